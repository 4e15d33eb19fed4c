/*
 * Animated chooser for the earphone popup window with three options: suppress it for one hour,
 * suppress it for one day, or turn it off. The first two options start BluetoothDisplayService,
 * set isShowWindow to true and store showWindowTime as now plus the chosen span.
 * EarphonePopupActivity treats that timestamp as "paused until". The third option writes false,
 * cancels all WorkManager work and stops the service. Each flag is written both to SPManager and
 * to MyApplication.isShowWindow. Every choice, the cancel button and back all close the screen
 * through hideAnim, which finishes the activity only after the hide animation ends.
 */
package com.renmeza.earphonesetup.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.renmeza.base.BaseActivity;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.adapter.AutoDialogAdapter;
import com.renmeza.earphonesetup.databinding.ActivityAutoDialogBinding;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.LoggerUtil;
import com.renmeza.utils.SPManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 自动弹窗设置界面
 */
public class AutoDialogActivity extends BaseActivity {

    private ActivityAutoDialogBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAutoDialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        showAnim();
        initView();
    }

    @Override
    protected void setScreenOrientation() {
        // Portrait is locked on every Android version except API 26 (O), where the requested
        // orientation is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void initView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        // The order of these strings must match the position switch below: 0 is one hour, 1 is one
        // day and 2 is never.
        List<String> stringList = new ArrayList<>();
        stringList.add(mContext.getResources().getString(R.string.within_one_hour));
        stringList.add(mContext.getResources().getString(R.string.within_a_day));
        stringList.add(mContext.getResources().getString(R.string.never_pop_up));

        AutoDialogAdapter adapter = new AutoDialogAdapter(stringList);
        mBinding.recyclerView.setAdapter(adapter);

        adapter.setAdapterListener((view, position) -> {
            switch (position){
                case 0:
                    oneHourAction();
                    break;
                case 1:
                    oneDayAction();
                    break;
                case 2:
                    noLongerAction();
                    break;
            }
            // Every choice also closes the chooser with the animated exit.
            hideAnim();
        });

        // Cancel closes the chooser without touching the stored settings.
        mBinding.cancelBtn.setOnClickListener(view -> {hideAnim();});
    }

    // 不再提示事件
    private void noLongerAction() {
        // The persisted value and the in-memory flag are both updated, so the running process and
        // the next launch agree.
        SPManager.getInstance().setBooleanValueToSP("isShowWindow",false);
        MyApplication.isShowWindow = false;
        stopWindow();
    }

    private void oneDayAction() {
        // The service is started before the flags are written, even though popups stay suppressed
        // until showtime.
        startWindow();
        SPManager.getInstance().setBooleanValueToSP("isShowWindow",true);
        MyApplication.isShowWindow = true;
        // 24*60*60*1000 is 86,400,000 ms, which still fits in an int before it is added to the
        // long time; for example, now T gives T + 86,400,000.
        long showtime = new Date().getTime()+ 24*60*60*1000;
        SPManager.getInstance().setLongValueToSP("showWindowTime",showtime);
    }

    private void oneHourAction() {
        startWindow();
        SPManager.getInstance().setBooleanValueToSP("isShowWindow",true);
        MyApplication.isShowWindow = true;
        // 60*60*1000 is 3,600,000 ms, so popups are suppressed for one hour from now.
        long showtime = new Date().getTime()+ 60*60*1000;
        SPManager.getInstance().setLongValueToSP("showWindowTime",showtime);
    }

    private void startWindow()
    {
        LoggerUtil.e("自动弹窗设置 开始弹窗");
        BluetoothDisplayService.launchBluetoothServer(this);
    }

    private void stopWindow()
    {
        // cancelAllWork cancels every unfinished WorkManager job of the app, not only the work
        // tied to this popup.
        WorkManager.getInstance().cancelAllWork();
        LogToFile.e("BGService","不在弹窗选择，关闭后台服务");
        Intent mintent = new Intent(this, BluetoothDisplayService.class);
        stopService(mintent);
    }

    /**
     * 弹窗显示动画
     */
    public void showAnim() {
        // On Meizu devices at API 28 or lower the entry animation is skipped and the content
        // simply appears; hideAnim has no such check.
        if(Build.MANUFACTURER.toLowerCase().contains("meizu")) {
            if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.P) {
                return;
            }
        }
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_show_200);
        mBinding.rootLayout.startAnimation(alphaAnimation);
        Animation showAnimation  = AnimationUtils.loadAnimation(this, R.anim.keyfunclist_show);
        // Overshoot tension 1.0 lets the content slide slightly past its end point and then
        // settle.
        showAnimation.setInterpolator(new OvershootInterpolator(1.0f));
        mBinding.contentLayout.startAnimation(showAnimation);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Rebuilt on each hideAnim call; its listener finishes the activity.
     */
    Animation hideAnimation;

    public void hideAnim() {
        Log.e("KeyFunctionSelect", "HideAnim");
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_hide_200);
        mBinding.rootLayout.startAnimation(alphaAnimation);
        hideAnimation  = AnimationUtils.loadAnimation(this, R.anim.keyfunclist_hide);
        // Anticipate tension 1.0 pulls the content back slightly before it moves out.
        hideAnimation.setInterpolator(new AnticipateInterpolator(1.0f));
        mBinding.contentLayout.startAnimation(hideAnimation);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The activity finishes only when the animation has ended, and
                // overridePendingTransition(0,0) removes the system exit transition so only the
                // custom animation is seen.
                mBinding.contentLayout.setVisibility(View.GONE);
                AutoDialogActivity.this.finish();
                overridePendingTransition(0,0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void onBackClick(View view)
    {
        // The layout's back control closes the chooser with the same animation as cancel.
        hideAnim();
    }

}
