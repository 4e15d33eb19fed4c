/*
 * Shows a transient pop-up with an earphone's connection-step image and first step text, looked up
 * by the BLE MAC in the "deviceBind" extra. It closes itself when a BLE-connected event arrives,
 * when timeout message 43 is handled (posted for 25 s for QCC devices, 15 s otherwise), or on back
 * and close clicks. Each of these paths goes through onBackPressed, which plays the hide animation
 * and finishes only when that animation ends.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityShowBletipBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowBleTipActivity extends BaseActivity {
    Animation hideAnimation;
    private ActivityShowBletipBinding mBinding;
    private Devicebind currentEarphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityShowBletipBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        showAnim();
        // Without the extra, or when no device matches the MAC, currentEarphone stays null: the
        // content is left empty and the 15 s timeout applies.
        if (getIntent().hasExtra("deviceBind")) {
            String mac = getIntent().getStringExtra("deviceBind");
            currentEarphone = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
            initView();
        }
        if (currentEarphone != null && currentEarphone.isQCCDevice()) {
            mHandler.sendEmptyMessageDelayed(43, 25000L);
        } else {
            mHandler.sendEmptyMessageDelayed(43, 15000L);
        }
    }

    @Override
    protected void setScreenOrientation() {
        // Portrait is requested on every version except API 26 exactly.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void initView() {
        if (currentEarphone == null) return;
        // The controller autoplays, so an animated step image runs on its own.
        Uri uri = Uri.parse(currentEarphone.getStepImg());
        AbstractDraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        mBinding.deviceIconimage.setController(mDraweeController);
        try {
            // getStepString is parsed as a JSON array; only the first step's "describe" text is
            // shown.
            JSONArray jsonArray = new JSONArray(currentEarphone.getStepString());
            JSONObject jsonObject1 = jsonArray.optJSONObject(0);
            String content1 = jsonObject1.optString("describe");
            mBinding.connectInfo1Text.setText(content1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending timeout so it does not fire after the screen is gone.
        mHandler.removeMessages(43);
    }

    @Override
    public void mesReceive(EventBusMessage message) {
        super.mesReceive(message);
        switch (message.getCode()) {
            case EventBusMessage.EVENT_BLE_CONNECTED: {
                onBackPressed();
                break;
            }
        }
    }

    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        switch (msg.what) {
            // 43 is the timeout posted in onCreate.
            case 43: {
                onBackPressed();
                break;
            }
        }
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back presses, the timeout and the connected event all leave through the hide animation
        // instead of finishing at once.
        hideAnim();
    }

    //显示动画
    public void showAnim() {
        String phoneFactory = Build.MANUFACTURER.toLowerCase();
        // Meizu devices at API 28 or lower skip the entry animation and show the layout directly.
        if (Build.VERSION.SDK_INT <= 28 && phoneFactory.contains("meizu")) return;
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_show_200);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        mBinding.rootLayout.startAnimation(alphaAnimation);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.window_show);
        mBinding.contentLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //隐藏动画
    public void hideAnim() {
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_hide_200);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        mBinding.rootLayout.startAnimation(alphaAnimation);

        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.window_hide);
        mBinding.contentLayout.startAnimation(hideAnimation);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the content and finishes; overridePendingTransition(0, 0) suppresses the
                // system exit transition, since the fade has already played.
                mBinding.contentLayout.setVisibility(View.GONE);
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void onCloseAction(View view) {
        onBackPressed();
    }
}
