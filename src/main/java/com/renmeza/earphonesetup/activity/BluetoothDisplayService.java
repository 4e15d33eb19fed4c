package com.renmeza.earphonesetup.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.RemoteViewManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.MusicControlUtils;
import com.renmeza.utils.SPManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Keeps the earphone status notification in the foreground and, when a bound earphone connects
 * over classic Bluetooth, opens BluetoothWindowActivity for it, unless pop-ups are off
 * (MyApplication.isShowWindow), snoozed ("one hour" / "one day": SP showWindowTime not yet reached),
 * paused by a screen (setWindowPop(false)), or the model is in noPopDevice. The notification's
 * buttons (RemoteViewManager: the large view's actions, and the same with "2" for the small view)
 * open the earphone page, the manuals or toggle the music; it
 * is redrawn when RemoteViewManager posts event 59; event 45 (batteries read) of the earphone it
 * shows puts the new batteries in it.
 */
public class BluetoothDisplayService extends Service {

    private static final String CHANNEL_ID = "earphone_status";
    private static final int NOTIFICATION_ID = 1001;

    public static boolean isStarted = false;
    /** Set while the pop-up is choosing a new earphone, so its search keeps running. */
    public static boolean isSelectNewEarphone = false;
    /** Earphones of the model being bound, which must not pop up meanwhile. */
    public static ArrayList<Devicebind> noPopDevice = new ArrayList<>();

    private static boolean windowPop = true;

    public static void setWindowPop(boolean pop) {
        windowPop = pop;
    }

    public static void launchBluetoothServer(Context context) {
        Intent intent = new Intent(context, BluetoothDisplayService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private static final String[] BUTTONS = {"KeyFuncSetting", "EQSetting", "Instructions", "NotifyMusicControl", "NotifyANC", "NotifyPass"};

    private final BroadcastReceiver connectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null && BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())) {
                onEarphoneConnected(device.getAddress());
            }
        }
    };

    private final BroadcastReceiver buttonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction() == null ? "" : intent.getAction().replaceAll("2$", "");
            Intent open;
            switch (action) {
                case "NotifyMusicControl":
                    MusicControlUtils.startOrPauseMusic();
                    return;
                case "Instructions":
                    open = new Intent(context, DescriptionActivity.class);
                    break;
                default:
                    // Key functions, EQ and noise control are set on the earphone page.
                    open = new Intent(context, V2MainActivity.class).putExtra("StartType", 0);
                    break;
            }
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(open);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        registerReceiver(connectReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED));
        IntentFilter buttons = new IntentFilter();
        for (String action : BUTTONS) {
            buttons.addAction(action);
            buttons.addAction(action + "2");
        }
        // The notification's PendingIntents are implicit broadcasts of this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(buttonReceiver, buttons, RECEIVER_EXPORTED);
        } else {
            registerReceiver(buttonReceiver, buttons);
        }
        EventBus.getDefault().register(this);
        LogToFile.e("BGService", "BluetoothDisplayService onCreate");
    }

    private Notification buildNotification() {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(RemoteViewManager.getInstance().getBackgroundViewSmall())
                .setCustomBigContentView(RemoteViewManager.getInstance().getBackgroundView())
                .setOngoing(true)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, buildNotification());
        return START_STICKY;
    }

    /**
     * Event 59: RemoteViewManager changed the notification's views. Event 45: an earphone's
     * batteries were read; when it is the one shown and they changed, the views are set again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        if (message.getCode() == EventBusMessage.EVENT_BLE_REFRESH_REMOTEVIEW) {
            getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, buildNotification());
        } else if (message.getCode() == EventBusMessage.EVENT_BLE_ON_NOTIFY_BATTERY && message.getObj() instanceof Devicebind) {
            Devicebind device = (Devicebind) message.getObj();
            RemoteViewManager views = RemoteViewManager.getInstance();
            if (views.checkSameMAC(device.getMac()) && views.checkBattery(device)) {
                views.setBackgroundInfo(device.getName(), true, device.getMac(), device);
            }
        }
    }

    private void onEarphoneConnected(String mac) {
        Devicebind earphone = EarphoneListManager.getInstance().getDeviceItemFromClassicMAC(mac);
        if (earphone == null || !windowPop || !MyApplication.isShowWindow
                || System.currentTimeMillis() < SPManager.getInstance().getLongValueFromSP("showWindowTime")) {
            return;
        }
        for (Devicebind item : noPopDevice) {
            if (item.getName() != null && item.getName().equals(earphone.getName())) {
                return;
            }
        }
        Intent intent = new Intent(this, BluetoothWindowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("startTime", System.currentTimeMillis());
        intent.putExtra("macAddress", earphone.getMac());
        intent.putExtra("otherAddress", earphone.getOtherMac());
        intent.putExtra("name", earphone.getName());
        // The window's connecting animation and pictures of the model.
        intent.putExtra("animationName", earphone.getAnimationName());
        intent.putExtra("animation", earphone.getAnimationPoints());
        intent.putExtra("leftUrl", earphone.getLeftImg());
        intent.putExtra("rightUrl", earphone.getRightImg());
        intent.putExtra("boxUrl", earphone.getBoxImg());
        intent.putExtra("earphone", earphone);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStarted = false;
        unregisterReceiver(connectReceiver);
        unregisterReceiver(buttonReceiver);
        EventBus.getDefault().unregister(this);
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
