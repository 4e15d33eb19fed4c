/*
 * An activity that runs only when secondRun is true. In that case onCreate shows a layout,
 * replaces all WorkManager work with a CompressWorker that repeats every 15 minutes, and listens
 * for screen on and off events. Screen-on pushes the task to the back, and screen-off starts the
 * Bluetooth display service. onResume also starts that service whenever the flag is set. With the
 * flag false, onCreate finishes at once. An EventBus subscription lets other code close the
 * activity.
 */
package com.renmeza.earphonesetup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.blankj.utilcode.util.BarUtils;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceLaunchActivity extends Activity {

    private void log(String logStr) {
        LogToFile.d("LedLineLog", logStr);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogToFile.e("activitiesee", "launchActivity onResume");
        try {
            if (SPManager.getInstance().getBooleanValueFromSP("secondRun", false)) {
                LogToFile.e("BGService", "启动LaunchActivity，启动后台服务");
                Intent intent = new Intent(this, BluetoothDisplayService.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startForegroundService(intent);
            }
        } catch (Exception e){

        }
    }


    private BroadcastReceiver mainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents or actions are ignored, which also keeps the equals calls below from
            // throwing.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                try {
                    log("serviceLaunch LEDlive Revicve " + intent.getAction());
                    // Passing true moves the whole task behind others whether or not this activity
                    // is its root, without finishing it.
                    moveTaskToBack(true);
                } catch (Exception e) {

                }
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                try {
                    LogToFile.e("BGService","关闭屏幕，启动后台服务");
                    Intent serviceIntent = new Intent(ServiceLaunchActivity.this, BluetoothDisplayService.class);
                    serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startForegroundService(serviceIntent);
                } catch (Exception e) {

                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogToFile.e("activitiesee", "launchActivity onCreate");
        //底部状态栏透明
        BarUtils.transparentNavBar(this);
        //顶部状态栏透明
        BarUtils.transparentStatusBar(this);
        if (SPManager.getInstance().getBooleanValueFromSP("secondRun",false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setContentView(R.layout.activity_servicelaunch);
            try {
                // Cancelling first means each onCreate leaves a single periodic request instead of
                // stacking another. It also cancels any other work this app has enqueued.
                WorkManager.getInstance().cancelAllWork();
                // Fifteen minutes is the shortest interval WorkManager allows for periodic work.
                PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(CompressWorker.class, 15, TimeUnit.MINUTES).build();
                WorkManager.getInstance().enqueue(workRequest);
            } catch (Exception e) {

            } finally {
                // Registering in finally means screen events are handled even if scheduling
                // throws.
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                ContextCompat.registerReceiver(this, mainReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
            }

        } else {
            finish();
        }
        // This registration runs on both branches, even right after finish(), so the unregister in
        // onDestroy always has a matching register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        // Back sends the task to the background instead of finishing, so the activity and its
        // receiver stay alive.
        moveTaskToBack(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogToFile.e("activitiesee", "launchActivity onPause");
    }

    @Override
    protected void onDestroy() {
        LogToFile.e("activitiesee", "launchActivity onDestory");
        // This check mirrors onCreate, because the receiver was registered only when the flag was
        // true.
        if (SPManager.getInstance().getBooleanValueFromSP("secondRun", false)) {
            // Announces the teardown with a broadcast whose action is the plain string
            // ServiceDestroy.
            sendBroadcast(new Intent("ServiceDestroy"));
            unregisterReceiver(mainReceiver);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventBusMessage eventBusMessage) {
        // Only EVENT_CLOSE_LAUNCHACTIVITY closes the activity, with no exit animation.
        if (eventBusMessage.getCode() == EventBusMessage.EVENT_CLOSE_LAUNCHACTIVITY) {
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
