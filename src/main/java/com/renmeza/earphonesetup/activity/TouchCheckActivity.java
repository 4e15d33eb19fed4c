/*
 * Runs an earphone touch test. The current device is put into test mode on the headset client, and
 * a grid of TouchCheckView items is built from the comma-separated funcIDs in the touchCheckJson
 * intent extra. A 60-second timer, kept as handler message 25, shows an exit dialog when no test
 * event arrives in time. Test-mode notifications for this device restart the timer, cancel it and
 * show the dialog, or forward the touch code on the event bus. Test mode is turned off again in
 * onDestroy.
 */
package com.renmeza.earphonesetup.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.view.controlpan.TouchCheckView;
import com.renmeza.manager.ThreadPoolManager;
import com.renmeza.manager.ToastManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TouchCheckActivity extends BaseActivity {
    private LinearLayout touchItemlayout;
    private TextView infoTextView;
    private JSONObject touchJSONObect;
    private Dialog exitDialog;
    private Devicebind earphone;
    /**
     * Idle limit in milliseconds: 60 * 1000 = 60000, one minute.
     */
    private final static int TouchTimeOut = 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        earphone = EarphoneListManager.getInstance().getCurDevice();
        try {
            // The extra is parsed before initView, because initView reads touchTip, info and
            // funcIDs from it.
            touchJSONObect = new JSONObject(getIntent().getStringExtra("touchCheckJson"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initView();
        // Without a current device the items are still shown, but test mode and the timer are
        // never started.
        if (earphone == null) {
            ToastManager.show(TouchCheckActivity.this, R.string.toast_getdata_error);
            return;
        }
        QCYConnectManager.getInstance(mContext).getQcyHeadsetClient().setTestMode(earphone.getBleMac(), true);
        // message 25 shows the exit dialog when no touch arrives in time
        mHandler.removeMessages(25);
        mHandler.sendEmptyMessageDelayed(25, TouchTimeOut);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sleeps 5 seconds on a pool thread, then posts EVENT_REMOVE_DELAY; this happens on every
        // resume, not only the first.
        ThreadPoolManager.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                EventBusMessage busMessage = new EventBusMessage(EventBusMessage.EVENT_REMOVE_DELAY);
                EventBus.getDefault().post(busMessage);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (earphone != null) {
            QCYConnectManager.getInstance(mContext).getQcyHeadsetClient().setTestMode(earphone.getBleMac(), false);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventBusMessage eventBusMessage) {
        if (eventBusMessage.getCode() == EventBusMessage.EVENT_BLE_ON_NOTIFY_TESTMODE) {
            // Only notifications whose message equals this device's BLE MAC are handled.
            if (eventBusMessage.getMessage().equals(earphone.getBleMac())) {
                int touchMode = (int) eventBusMessage.getValue();
                // Mode 1 restarts the one-minute timer and closes any open exit dialog.
                if (touchMode == 1) {
                    mHandler.removeMessages(25);
                    mHandler.sendEmptyMessageDelayed(25, TouchTimeOut);
                    hideDialog();
                } else if (touchMode == 2) {
                    mHandler.removeMessages(25);
                    showDialog();
                } else {
                    Log.e("TouchCheckActivity", "touch Mode " + touchMode);
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_TOUCH_RECEIVE, touchMode));
                    mHandler.removeMessages(25);
                    mHandler.sendEmptyMessageDelayed(25, TouchTimeOut);
                }
            }
        }
    }

    private void initView() {
        infoTextView = findViewById(R.id.info_text);
        // Falls back to the info text when touchTip is absent or empty.
        String touchTip = touchJSONObect.optString("touchTip");
        if (touchTip == null || touchTip.isEmpty()) {
            touchTip = touchJSONObect.optString("info");
        }
        infoTextView.setText(touchTip);
        touchItemlayout = findViewById(R.id.content_layout);
        refreshContent();
    }



    /**
     * Splits on commas, and each piece that is not an integer becomes -1: "3,x,7" gives [3, -1,
     * 7]. parseInt does not trim, so "3, 7" gives [3, -1]. An empty input gives [-1].
     */
    public static int[] getSupportFunc(String supportFiunc) {
        String[] funcIds = supportFiunc.split(",");
        int[] result = new int[funcIds.length];
        for (int i = 0; i < funcIds.length; i++) {
            try {
                result[i] = Integer.parseInt(funcIds[i]);
            } catch (Exception e) {
                result[i] = -1;
            }
        }
        return result;
    }

    private void refreshContent() {
        int[] funcIds = getSupportFunc(touchJSONObect.optString("funcIDs"));
        // two touch items per row
        for (int i = 0; i < funcIds.length; i += 2) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            TouchCheckView touchCheckView1 = new TouchCheckView(this, funcIds[i]);
            layout.addView(touchCheckView1, layoutParams);
            if (i + 1 < funcIds.length) {
                TouchCheckView touchCheckView2 = new TouchCheckView(this, funcIds[i + 1]);
                layout.addView(touchCheckView2, layoutParams);
            }
            touchItemlayout.addView(layout, layoutParams);
        }
    }


    private void loadGIFImage(SimpleDraweeView draweeView, String url) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(true)
                .build();
        draweeView.setController(controller);
    }

    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_touchcheck;
    }

    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        // Message 25 is the idle timeout scheduled in onCreate and onMessageReceive.
        switch (msg.what) {
            case 25:
                showDialog();
                break;
        }
    }

    /**
     * Any exception thrown while dismissing is swallowed.
     */
    private void hideDialog() {
        try {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    private void showDialog() {
        try {
            // A new dialog is built on every call and only the latest is kept in exitDialog, so
            // hideDialog can close only that one.
            exitDialog = DialogUtilsV2.createExitTouchTest(TouchCheckActivity.this, new DialogUtilsV2.CommonDialogListener() {
                @Override
                public boolean onOk() {
                    // OK turns test mode on again; the timer restarts only with the next mode-1 or
                    // touch notification.
                    QCYConnectManager.getInstance(TouchCheckActivity.this.mContext).getQcyHeadsetClient().setTestMode(earphone.getBleMac(), true);
                    return true;
                }

                @Override
                public boolean onCancel() {
                    // Cancel leaves the screen; onDestroy then turns test mode off.
                    onBackPressed();
                    return true;
                }
            });
            exitDialog.show();
            Log.e("TouchCheckActivity", "showdialog");
        } catch (Exception e) {
            Log.e("TouchCheckActivity", "error showdialog");
        }
    }
}
