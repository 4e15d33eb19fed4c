/*
 * Shows a find-phone notice. The OK button, onBackClick and the system back action all go through
 * onBackPressed, which reports to QCYWatchManager that the phone was found before closing. The
 * screen also closes itself without that report when an EventBus find-phone message with value 2
 * arrives. It registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renmeza.earphonesetup.databinding.ActivityFindphoneNotificationBinding;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPhoneNotificationActivity extends AppCompatActivity {

    private ActivityFindphoneNotificationBinding mBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityFindphoneNotificationBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Locks to portrait on every release except Android 8.0, API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mBinding.okBtn.setOnClickListener(v ->{
            onBackPressed();
        });


        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so finish() runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mesReceive(EventBusMessage message) {
        // 1034: 查找手机指令
        if (message.getCode() == EventBusMessage.EVENT_FINDPHONE) {
            // Value 2 calls finish() directly, bypassing onBackPressed, so phoneFinded is not sent
            // on this path.
            if (message.getValue() == 2L) {
                finish();
            }
        }
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Reports before the superclass closes the activity.
        QCYWatchManager.getInstance().phoneFinded();
        super.onBackPressed();
    }

}
