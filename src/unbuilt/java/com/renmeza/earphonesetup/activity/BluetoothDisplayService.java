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
import com.renmeza.utils.LogToFile;

import java.util.ArrayList;

/**
 * Keeps the earphone status notification in the foreground and, when a bound earphone connects
 * over classic Bluetooth, opens BluetoothWindowActivity for it, unless pop-ups are off
 * (MyApplication.isShowWindow), paused by a screen (setWindowPop(false)), or the model is in
 * noPopDevice.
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

    private final BroadcastReceiver connectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null && BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())) {
                onEarphoneConnected(device.getAddress());
            }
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
        LogToFile.e("BGService", "BluetoothDisplayService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(RemoteViewManager.getInstance().getBackgroundViewSmall())
                .setCustomBigContentView(RemoteViewManager.getInstance().getBackgroundView())
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        return START_STICKY;
    }

    private void onEarphoneConnected(String mac) {
        Devicebind earphone = EarphoneListManager.getInstance().getDeviceItemFromClassicMAC(mac);
        if (earphone == null || !windowPop || !MyApplication.isShowWindow) {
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
        intent.putExtra("earphone", earphone);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStarted = false;
        unregisterReceiver(connectReceiver);
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
