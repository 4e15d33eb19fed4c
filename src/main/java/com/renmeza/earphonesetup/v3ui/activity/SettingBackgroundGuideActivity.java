/*
 * A six-page guide walks the user through background, battery and notification setup, showing one
 * page at a time from an array of step layouts. Public handlers that take a View move between
 * pages through nextStep, which, when leaving step 3, loads the saved call, SMS and
 * app-notification switches into step 4's checkboxes. The "startType" intent extra decides whether
 * skipping moves on to later pages (0) or closes the screen. Step 4 saves the switches and
 * requests any missing runtime permissions; when a request is made, the advance to step 5 waits
 * for onRequestPermissionsResult. Step 5 records the outcome under "background_guid_setted".
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityWatchBackgroundGuideBinding;
import com.renmeza.earphonesetup.utils.SettingUtils;
import com.renmeza.earphonesetup.v3ui.mamager.APPNotificationMamager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.utils.PermissionUtil;
import com.renmeza.utils.SPManager;

import java.util.ArrayList;

public class SettingBackgroundGuideActivity extends BaseActivity {
    private ActivityWatchBackgroundGuideBinding mBinding;
    /**
     * Index i holds the page for step i + 1, so changeStepView depends on exactly six entries in
     * step order.
     */
    private View[] stepViews;
    /**
     * Stays 0 when the intent carries no "startType" extra; 0 keeps the guide going on skip, and
     * any other value closes it instead.
     */
    private int startType = 0;
    /**
     * One-based step number; 6 is the final page, the only one on which a tap on layoutAll closes
     * the screen.
     */
    private int curStep = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWatchBackgroundGuideBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        startType = getIntent().getIntExtra("startType", 0);

        stepViews = new View[]{mBinding.guide1Layout, mBinding.guide2Layout, mBinding.guide3Layout, mBinding.guide4Layout, mBinding.guide5Layout, mBinding.guide6Layout};
        changeStepView(1);

        mBinding.layoutAll.setOnClickListener(view -> {
            if (curStep == 6) {
                finish();
            }
        });

        // The SMS rows are shown only while the app box is ticked, because step4SettingAction
        // gathers SMS permissions only when both app and SMS boxes are ticked.
        mBinding.appCheckbox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                mBinding.smsTitleLayout.setVisibility(View.VISIBLE);
                mBinding.smsTipLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.smsTitleLayout.setVisibility(View.GONE);
                mBinding.smsTipLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shows only the page at index step - 1 and hides the rest, so a step outside 1..6 hides every
     * page. Step 6 also gets a translucent black background on the root.
     */
    private void changeStepView(int step) {
        curStep = step;
        for (int i = 0; i < stepViews.length; i++) {
            if (curStep - 1 == i) {
                stepViews[i].setVisibility(View.VISIBLE);
            } else {
                stepViews[i].setVisibility(View.GONE);
            }
        }

        if (curStep == 6) {
            mBinding.layoutAll.setBackgroundColor(0xb7000000);
        }
    }

    private void nextStep() {
        // Leaving step 3 means step 4 comes next, so its boxes are preset from the saved switches.
        // Checking appCheckbox also fires its listener, which syncs the SMS rows.
        if (curStep == 3) {
            boolean callOpen = APPNotificationMamager.isCallOpen();
            boolean smsOpen = APPNotificationMamager.isSMSOpen();
            boolean messageOpen = APPNotificationMamager.isMessageOpen();
            mBinding.callCheckbox.setChecked(callOpen);
            mBinding.smsCheckbox.setChecked(smsOpen);
            mBinding.appCheckbox.setChecked(messageOpen);

            if (startType == 0) {
                mBinding.step4Skipbtn.setText(R.string.skip);
            } else {
                mBinding.step4Skipbtn.setText(R.string.noti_close);
            }
        }
        int step = curStep + 1;
        changeStepView(step);
    }

    /**
     * With startType 0 this jumps past steps 2 to 5 straight to the final page; otherwise it
     * closes with no transition animation.
     */
    public void step1SkipAction(View view) {
        if (startType == 0) {
            changeStepView(6);
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    public void step1SettingAction(View view) {
        nextStep();
    }

    public void step2SkipAction(View view) {
        nextStep();
    }

    public void step2SettingAction(View view) {
        nextStep();
    }

    public void step3SkipAction(View view) {
        nextStep();
    }

    /**
     * Opens the system battery-optimization request and advances at once without waiting for its
     * result, so step 4 is already showing when the user returns.
     */
    public void step3SettingAction(View view) {
        onBatterySettingAction();
        nextStep();
    }

    public void step4SkipAction(View view) {
        if (startType == 0) {
            nextStep();
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Saves the three switches before any permission check. If permissions are missing, the
     * advance happens in onRequestPermissionsResult; otherwise it happens here, after the listener
     * settings are opened if needed.
     */
    public void step4SettingAction(View view) {
        boolean isCall = mBinding.callCheckbox.isChecked();
        if (isCall) {
            QCYWatchManager.getInstance().registerPhoneStateListener();
        }
        APPNotificationMamager.setCallNotify(isCall);
        APPNotificationMamager.setSMSNotify(mBinding.smsCheckbox.isChecked());
        APPNotificationMamager.setMessageNotifySwitch(mBinding.appCheckbox.isChecked());;

        //判断权限
        ArrayList<String> perms = new ArrayList<String>();
        if (mBinding.callCheckbox.isChecked()) {
            ArrayList<String> list = checkCallPermiss();
            if (!list.isEmpty()) {
                perms.addAll(list);
            }
        }

        // SMS permissions are gathered only when both the app and SMS boxes are ticked; ticking
        // SMS alone asks for nothing.
        if (mBinding.appCheckbox.isChecked()
                && mBinding.smsCheckbox.isChecked()) {
            ArrayList<String> list = checkSMSPermiss();
            if (!list.isEmpty()) {
                perms.addAll(list);
            }
            APPNotificationMamager.setMessageNotifySwitch(true);
        }

        if (!perms.isEmpty()) {
            String[] strings = new String[perms.size()];
            perms.toArray(strings);
            PermissionUtil.requestCommonPermission(this, strings);
        } else {
            //监听权限
            if (mBinding.appCheckbox.isChecked()) {
                boolean listenerEnabled = checkNotificationListener();
                if (!listenerEnabled) {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                    startActivity(intent);
                }
            }
            nextStep();
        }
    }

    /**
     * Skipping stores false under "background_guid_setted"; with startType 0 this moves on to the
     * final page 6.
     */
    public void step5SkipAction(View view) {
        SPManager.getInstance().setBooleanValueToSP("background_guid_setted", false);
        if (startType == 0) {
            nextStep();
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Ends the guide from step 5 without showing page 6 and stores true under
     * "background_guid_setted".
     */
    public void step5SettingAction(View view) {
        QCYWatchManager.getInstance().registerPhoneStateListener();
        SPManager.getInstance().setBooleanValueToSP("background_guid_setted", true);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults and requestCode are not checked, so the guide moves from step 4 to step 5
        // whether the user grants or denies. The watch's SMS setting is then pushed from the saved
        // switch.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //监听权限
        if (mBinding.appCheckbox.isChecked()) {
            boolean listenerEnabled = checkNotificationListener();
            if (!listenerEnabled) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                startActivity(intent);
            }
        }
        QCYWatchManager.getInstance().setSMSNotification(APPNotificationMamager.isSMSOpen());
        nextStep();
    }

    public void onBatterySettingAction() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The "package:" URI limits the battery-optimization request to this app.
        intent.setData(Uri.parse("package:"+mContext.getPackageName()));
        startActivity(intent);
    }

    public void onCallSelectAction(View view) {
        mBinding.callCheckbox.setChecked(!mBinding.callCheckbox.isChecked());
    }

    public void onSmsSelectAction(View view) {
        mBinding.smsCheckbox.setChecked(!mBinding.smsCheckbox.isChecked());
    }

    public void onAppSelectAction(View view) {
        mBinding.appCheckbox.setChecked(!mBinding.appCheckbox.isChecked());
    }

    /**
     * 判断是否有SMS权限
     */
    private ArrayList<String> checkSMSPermiss() {
        //短信权限
        boolean smsGranted = PermissionUtil.checkCommonPermission(mContext, Manifest.permission.RECEIVE_SMS);
        ArrayList<String> perms = new ArrayList<String>();
        if (!smsGranted) {
            perms.add(Manifest.permission.RECEIVE_SMS);
        }
        // READ_CONTACTS is added only alongside a missing RECEIVE_SMS; if SMS is already granted,
        // the list comes back empty even without contacts access.
        if (perms.size() > 0) {
            if (!PermissionUtil.checkContactPermission(mContext)) {
                perms.add(Manifest.permission.READ_CONTACTS);
            }
        }
        return perms;
    }

    /**
     * 判断是否有未开启的判断权限
     */
    private ArrayList<String> checkCallPermiss() {
        ArrayList<String> perms = new ArrayList<String>();
        //电话权限
        boolean answerCallGranted = PermissionUtil.checkAnswerCallPhonePermission(this);
        if (!answerCallGranted) {
            perms.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }
        // The phone group is requested when answer-call is missing or the call-log check fails.
        // For example, with answer-call granted and call log denied, the list has READ_CALL_LOG,
        // READ_PHONE_STATE and CALL_PHONE but not ANSWER_PHONE_CALLS.
        if (!answerCallGranted ||
                !PermissionUtil.checkCallLogPermission(this)) {
            perms.add(Manifest.permission.READ_CALL_LOG);
            perms.add(Manifest.permission.READ_PHONE_STATE);
            perms.add(Manifest.permission.CALL_PHONE);
        }

        // Contacts access is added only when some phone permission is already missing.
        if (perms.size() > 0) {
            //联系人权限
            if (!PermissionUtil.checkContactPermission(mContext)) {
                perms.add(Manifest.permission.READ_CONTACTS);
            }
        }
        return perms;
    }

    private boolean checkNotificationListener() {
        return SettingUtils.isNotificationListenerEnabled(this);
    }
}
