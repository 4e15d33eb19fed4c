/*
 * Walks the user through a numbered series of background-permission steps: battery-optimisation
 * exemption, auto-launch, the floating-window permission and location. The current step lives in
 * viewData; onNextPageAction advances it and swaps the picture and text, and the view data is
 * rebound so the layout follows. Buttons send the user to system or manufacturer settings screens,
 * and onResume re-checks the relevant permission when the user returns, advancing or finishing.
 * With start type 1 the flow continues to LoginActivity when it finishes, and back is blocked.
 */
package com.renmeza.earphonesetup.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityBackgroundSettingV2Binding;
import com.renmeza.earphonesetup.manager.AnimationManager;
import com.renmeza.earphonesetup.ui.help.CommonVideoActivity;
import com.renmeza.earphonesetup.ui.user.LoginActivity;
import com.renmeza.utils.BatteryPermissionChecker;
import com.renmeza.utils.FileUtils;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.floatwindow.FloatWindowPermissionChecker;

import java.io.InputStream;
import java.util.Locale;

import org.json.JSONObject;

public class BackgroundSettingActivityV2 extends BaseActivity {

    private ActivityBackgroundSettingV2Binding mBinding;
    /**
     * Holds the current step index; it is rebound to mBinding after every change so the layout
     * reflects the step.
     */
    private BackgroundSettingViewData viewData;
    private String title;
    /**
     * Read from the "StartType" extra, defaulting to 0; the value 1 makes finishing open
     * LoginActivity and disables back.
     */
    private int startType;
    private AnimationManager animationManager;

    /**
     * Hides a view once its animation ends, using GONE so it no longer takes layout space.
     */
    private AnimationManager.AnimationFinishListener animationFinishListener = new AnimationManager.AnimationFinishListener() {
        @Override
        public void onAnimationFinish(View view) {
            view.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mBinding = ActivityBackgroundSettingV2Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        startType = getIntent().getIntExtra("StartType", 0);
        title = getIntent().getStringExtra("Title");
        title = "";

        animationManager = new AnimationManager(this);
        viewData = new BackgroundSettingViewData();
        initView();
        mBinding.setViewData(viewData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued message 6 so the handler does not deliver it after the activity is
        // gone.
        mHandler.removeMessages(6);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also cleared on pause, so a queued message 6 is not delivered while the screen is in the
        // background.
        mHandler.removeMessages(6);
    }

    @Override
    public void onBackPressed() {
        // With start type 1 the guide cannot be left by back, so the user must reach the end,
        // which then opens LoginActivity.
        if (startType == 1) {
            // back navigation is disabled for this start type
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        switch (msg.what) {
            case 6:
                break;
        }
    }

    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when the user comes back from a settings screen. For example, at step 1 with the
        // battery exemption now granted, it advances to step 2; at step 2 it advances without any
        // check.
        if (viewData.getCurStep() == 1
                && BatteryPermissionChecker.checkBattery()) {
            onNextPageAction(null);
        } else if (viewData.getCurStep() == 2) {
            onNextPageAction(null);
        } else if (viewData.getCurStep() == 3 && FloatWindowPermissionChecker.checkFloatWindowPermission()) {
            if (startType == 1) {
                LogToFile.e("LoginActivityLog","login2");
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
            finish();
        } else if (viewData.getCurStep() == 4 && checkLocationPermissions() == 0) {
            if (startType == 1) {
                LogToFile.e("LoginActivityLog","login3");
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    public void onNextPageAction(View view) {
        // The step is incremented first, and the switch then picks the content for the new step.
        // For example, step 1 becomes 2 and shows the location text.
        viewData.setCurStep(viewData.getCurStep() + 1);
        switch (viewData.getCurStep()) {
            case 0:
                mBinding.stepImgview.setImageResource(R.mipmap.help_01);
                mBinding.stepInfotext.setText(R.string.backset_step1);
                break;
            case 1:
                mBinding.stepImgview.setImageResource(R.mipmap.help_04);
                mBinding.stepInfotext.setText(R.string.backset_step2);
                break;
            case 2:
                mBinding.stepImgview.setImageResource(R.mipmap.help_01);
                String temp;
                // Joins two strings with a full stop that matches the locale: the full-width one
                // for any language code containing "zh", otherwise ".".
                if (Locale.getDefault().getLanguage().contains("zh")) {
                    temp = "。";
                } else {
                    temp = ".";
                }
                String step5 = getString(R.string.backset_step5) + temp + getString(R.string.txt_location_tip2);
                mBinding.stepInfotext.setText(step5);
                break;
            case 3:
                mBinding.stepImgview.setImageResource(R.mipmap.help_02);
                mBinding.stepInfotext.setText(R.string.backset_step3);
                break;
            case 4:
                // Reaching step 4 bumps the step once more, so a tap from step 3 ends on 5 with no
                // new image or text.
                viewData.setCurStep(viewData.getCurStep() + 1);
                break;
        }
        // Rebinding pushes the changed step into the layout; without it the step-dependent views
        // would not update.
        mBinding.setViewData(viewData);
    }

    public void onBatterySettingAction(View view) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // Targets this app's own package, so the system dialog asks to exempt exactly this app;
        // onResume then checks the result.
        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
        startActivity(intent);
    }

    public void onPopAction(View view) {
        // If the permission is already granted, the step is skipped at once instead of opening the
        // permission page.
        if (FloatWindowPermissionChecker.checkFloatWindowPermission()) {
            onNextPageAction(null);
        } else {
            FloatWindowPermissionChecker.tryJumpToPermissonPage(this);
        }
    }

    public void onPositionAction(View view) {
        requestBleScanPermission();
    }

    public void onLookStepAction(View view) {
        Intent intent = new Intent(this, CommonVideoActivity.class);
        intent.putExtra("StartType", 1);
        // The lower-cased manufacturer string is the lookup key into the bundled JSON help table.
        String manu = Build.MANUFACTURER.toLowerCase();
        InputStream inputStream = getResources().openRawResource(R.raw.qcy_lockhelp);
        JSONObject jsonObject = FileUtils.INSTANCE.readJsonFromInputStream(inputStream);

        JSONObject item = jsonObject.optJSONObject(manu);
        // Manufacturers with no entry in the table use the "qcydefault" entry instead.
        if (item == null) {
            item = jsonObject.optJSONObject("qcydefault");
        }
        // The video URL, title and info strings of the chosen entry are passed to the video
        // screen; optString gives an empty string for a missing field.
        intent.putExtra("URL", item.optString("videoUrl"));
        intent.putExtra("Title", item.optString("title"));
        intent.putExtra("Info", item.optString("info"));
        startActivity(intent);

    }

    public void onFinishAction(View view) {
        if (startType == 1) {
            LogToFile.e("LoginActivityLog","login4");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        finish();
    }

    public void onLaunchAction(View view) {
        Button button = (Button) view;
        // The tag marks that the button was pressed before. On the first press it is unset, so the
        // step does not advance; on later presses it is "true", so the step advances and the
        // settings screen opens again.
        if ("true".equals(view.getTag())) {
            onNextPageAction(null);
        }
        // After the first press the button is relabelled "next" and tagged, so the next tap moves
        // the guide on.
        button.setText(R.string.common_next);
        view.setTag("true");

        // Dispatches on a substring of the lower-cased manufacturer; any maker not matched gets
        // the standard app-details settings page.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("huawei")) {
            openHuaweiLaunchSetting();
        } else if (manufacturer.contains("xiaomi")) {
            openXiaomiLaunchSetting();
        } else if (manufacturer.contains("oppo")) {
            openOppoLaunchSetting();
        } else if (manufacturer.contains("vivo")) {
            openVivoLaunchSetting();
        } else if (manufacturer.contains("samsung")) {
            openSansumLaunchSetting();
        } else if (manufacturer.contains("meizu")) {
            openMeizuLaunchSetting();
        } else {
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(localIntent);
        }
    }

    private void openHuaweiLaunchSetting() {
        // The startup-manager screen sits at a different component from API 28 upward, so the SDK
        // level chooses the component name.
        int index = android.os.Build.VERSION.SDK_INT;
        try {
            Intent intent = new Intent();
            String compentName;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (index >= 28) {
                compentName = "com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity";
            } else {
                compentName = "com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity";
            }
            intent.setComponent(ComponentName.unflattenFromString(compentName));
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    private void openXiaomiLaunchSetting() {
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            startActivity(intent);
        } catch (Exception e) {
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(localIntent);
        }
    }

    private void openSansumLaunchSetting() {
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(ComponentName.unflattenFromString("com.samsung.android.sm/.app.dashboard.SmartManagerDashBoardActivity"));
            startActivity(intent);
        } catch (Exception e) {
            try {
                intent.setComponent(new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity"));
                startActivity(intent);
            } catch (Exception e1) {

            }
        }
    }

    private void openMeizuLaunchSetting() {
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity"));
            startActivity(intent);
        } catch (Exception e) {
            // The general permission screen is tried when the background-permission screen cannot
            // be started.
            try {
                intent.setComponent(ComponentName.unflattenFromString("com.meizu.safe/.permission.PermissionMainActivity"));
                startActivity(intent);
            } catch (Exception e1) {

            }
        }
    }

    private void openVivoLaunchSetting() {
        try {
            // A few named models use the tabbed permission screen with tab "1"; all other models
            // get the per-app permission detail screen.
            if (Build.MODEL.contains("Y85") && !Build.MODEL.contains("Y85A") || Build.MODEL.contains("vivo Y53L")) {
                Intent intent = new Intent();
                intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
                intent.putExtra("packagename", getPackageName());
                intent.putExtra("tabId", "1");
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                intent.setAction("secure.intent.action.softPermissionDetail");
                intent.putExtra("packagename", getPackageName());
                startActivity(intent);
            }
        } catch (Exception e) {
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(localIntent);
        }
    }

    private void openOppoLaunchSetting() {
        Intent intent = new Intent();
        try {
            // setFlags replaces any existing flags, unlike addFlags in the other helpers.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.renmeza.googleearphonesetup");
            intent.setComponent(new ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity"));
            startActivity(intent);
        } catch (Exception e) {
            // The second attempt reuses the same intent, so it still carries the "packageName"
            // extra from the first try, plus the new extras.
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("pkg_name", getPackageName());
                intent.putExtra("app_name", getString(R.string.app_name));
                intent.putExtra("class_name", "com.welab.notificationdemo.MainActivity");
                intent.setComponent(new ComponentName("com.coloros.notificationmanager", "com.coloros.notificationmanager.AppDetailPreferenceActivity"));
                startActivity(intent);
            } catch (Exception e1) {
                // When both vendor screens fail, this final fallback opens the app's standard
                // details settings page.
                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(localIntent);
            }
        }
    }

    private void initView() {
    }


}
