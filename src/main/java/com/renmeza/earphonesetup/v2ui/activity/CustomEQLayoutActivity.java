/*
 * Shows the custom EQ editor as an animated overlay for the SysEQSeted passed in the intent under
 * "SysEQSeted". Saving or deleting in the editor plays the hide animation and posts
 * EVENT_ACTION_REFRESHEQSHOW on the default EventBus so other subscribers can refresh their EQ
 * display. Back presses, the back button and a disconnect of the current device all go through
 * hideAnim. The activity finishes only when that animation ends.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityCustomeqBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted;
import com.renmeza.earphonesetup.view.EqViewV2;

import org.greenrobot.eventbus.EventBus;

public class CustomEQLayoutActivity extends BaseActivity {
    private ActivityCustomeqBinding activityBinding;
    /**
     * Holds the EQ being edited; it comes from the intent and gets custom image paths before it
     * reaches the editor view.
     */
    private SysEQSeted sysEQSeted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding = ActivityCustomeqBinding.inflate(getLayoutInflater());
        setContentView(activityBinding.getRoot());

        // The extra is required: without it the field stays null and the setter calls below throw
        // NullPointerException.
        if (getIntent().hasExtra("SysEQSeted")) {
            sysEQSeted = (SysEQSeted) getIntent().getSerializableExtra("SysEQSeted");
        }

        activityBinding.eqcustomLayout.setListener(new EqViewV2.OnEqViewTouchEvent() {
            @Override
            public void onTouchDown(EqViewV2 v, int action) {
            }

            @Override
            public void onTouchMove(EqViewV2 v, int index, int action) {
            }

            @Override
            public void onTouchEnd(EqViewV2 v, int index, int action) {
            }

            // Save and delete take the same path: close the overlay and ask other screens to
            // redraw their EQ.
            @Override
            public void onSaveAction(EqViewV2 v) {
                hideAnim();
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHEQSHOW));
            }

            @Override
            public void onDeleteAction(EqViewV2 v) {
                hideAnim();
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHEQSHOW));
            }
        });
        showAnim();
        // These asset paths replace whatever images the passed EQ carried, so the editor shows the
        // custom icons.
        sysEQSeted.setDefaultImage("asset:///image/v2ic_eq_custom.png");
        sysEQSeted.setCheckImage("asset:///image/v2ic_eq_check_custom.png");

        activityBinding.eqcustomLayout.setCurShowEQ(sysEQSeted);
    }

    @Override
    protected void setScreenOrientation() {
        // Portrait is locked on every API level except 26, where no orientation request is made.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void mesReceive(EventBusMessage event) {
        super.mesReceive(event);
        // The message carries the MAC of the disconnected device. Only a match with the current
        // device closes the screen; with no current device the event is ignored.
        if (event.getCode() == EventBusMessage.EVENT_BLE_DISCONNECTED) {
            Devicebind device = EarphoneListManager.getInstance().getCurDevice();
            if(device == null){
                return;
            }
            if (event.getMessage().equals(device.getBleMac())) {
                onBackPressed();
            }
        } else if (event.getCode() == EventBusMessage.EVENT_ACTION_TEST_DRAWLINE) {
            double[] eqData = (double[]) event.getObj();
            initChartData(eqData);
        }
    }

    @Override
    protected void onMessageReceive(EventBusMessage event) {
        super.onMessageReceive(event);
    }

    public void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Does not call super, so back never finishes at once; hideAnim finishes the activity after
     * its animation ends.
     */
    @Override
    public void onBackPressed() {
        hideAnim();
    }

    public void showAnim() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        // On devices whose manufacturer contains "meizu" at API 28 or lower, no show animation
        // runs and the overlay appears at once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && manufacturer.contains("meizu")) {
            return;
        }
        Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_show_200);
        activityBinding.rootLayout.startAnimation(showAnimation);

        Animation showAnimation1 = AnimationUtils.loadAnimation(this, R.anim.keyfunclist_show);
        // A tension of 1.0 makes the editor move slightly past its end position and settle back.
        showAnimation1.setInterpolator(new OvershootInterpolator(1.0f));
        activityBinding.eqcustomLayout.startAnimation(showAnimation1);
        showAnimation1.setAnimationListener(new Animation.AnimationListener() {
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

    /**
     * Kept as a field while its end listener is pending; each hideAnim call replaces it.
     */
    Animation hideAnimation;

    public void hideAnim() {
        Log.e("KeyFunctionSelect", "HideAnim");
        Animation alphaHideAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_hide_200);
        activityBinding.rootLayout.startAnimation(alphaHideAnimation);

        this.hideAnimation = AnimationUtils.loadAnimation(this, R.anim.keyfunclist_hide);
        // AnticipateInterpolator pulls the editor back slightly before the hide motion starts.
        hideAnimation.setInterpolator(new AnticipateInterpolator(1.0f));

        activityBinding.eqcustomLayout.startAnimation(hideAnimation);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Hides the editor, finishes, and passes 0, 0 to overridePendingTransition so no
            // window exit animation plays after the fade that already ran.
            @Override
            public void onAnimationEnd(Animation animation) {
                activityBinding.eqcustomLayout.setVisibility(View.GONE);
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initChartData(double[] eqData) {
    }

}
