/*
 * Settings screen that binds switches to flags stored through SPManager and keeps the two
 * push-notification preferences in step with both the server and MobPush. It also offers cache
 * clearing and logout, or registration for guest accounts, and opens related screens. onCreate
 * finds the views, attaches listeners, then loads the stored switch states and sets the title.
 * Logout and guest registration share one path: logOutAndClearData wipes the local session, then
 * showLoginActivity opens login and finishes the tracked activity stack.
 */
package com.renmeza.earphonesetup.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.mob.pushsdk.MobPush;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BackgroundSettingActivityV2;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.PushSwitchBean;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.utils.SettingUtils;
import com.renmeza.earphonesetup.v3ui.activity.earphone.ThemeListV2Activity;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.utils.ActivityStack;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.LoggerUtil;
import com.renmeza.utils.SPManager;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SettingActivity extends BaseTitleActivity {
    
    private TextView exitLoginTextView;
    /**
     * These map to the stored keys "notification_zx", "notification_gx" and "notification_xp"
     * respectively.
     */
    private Switch zxxxSwitch, cpgxxxSwitch, xptjSwitch;
    private LinearLayout notifyLayout;
    private Switch recordLocationSwitch, musicControlSwitch;
    private TextView accountTv;

    @Override
    public int getLayoutID() {
        return R.layout.activity_setting_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zxxxSwitch = findViewById(R.id.zxxx_switch);
        cpgxxxSwitch = findViewById(R.id.cpgx_switch);
        xptjSwitch = findViewById(R.id.xptj_switch);
        notifyLayout = findViewById(R.id.notification_layout);
        musicControlSwitch = findViewById(R.id.music_control_switch);
        recordLocationSwitch = findViewById(R.id.background_localation_switch);
        accountTv = findViewById(R.id.account_tv);
        String language = Locale.getDefault().getLanguage();
        // The notification section is shown only when the language code contains "zh". Elsewhere
        // it is hidden, although its switches are still initialised below.
        if (language.contains("zh")) {
            notifyLayout.setVisibility(View.VISIBLE);
        } else {
            notifyLayout.setVisibility(View.GONE);
        }
        // The server bean carries both flags, so this reads the other one from storage, defaulting
        // to true. For example, switching this off while "notification_zx" is true sends advert 0
        // and push message 1. The result is ignored because the callback is null.
        xptjSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPManager.getInstance().setBooleanValueToSP("notification_xp", isChecked);
            Log.e("MobPush", "xptjSwitch--isChecked:" + isChecked);
            boolean zx = SPManager.getInstance().getBooleanValueFromSP("notification_zx", true);
            PushSwitchBean pushSwitchBean = new PushSwitchBean();
            pushSwitchBean.setAdvertOnOff(isChecked ? 1 : 0);
            pushSwitchBean.setPushMessageOnOff(zx ? 1 : 0);
            HTTPApi.pushInfoSwitch(pushSwitchBean, null);
        });
        // This mirrors the listener above, with the roles of the two flags swapped. It also starts
        // or stops MobPush on the device, so turning push messages off takes effect locally as
        // well as on the server.
        zxxxSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPManager.getInstance().setBooleanValueToSP("notification_zx", isChecked);
            Log.e("MobPush", "zxxxSwitch--isChecked:" + isChecked);
            boolean xp = SPManager.getInstance().getBooleanValueFromSP("notification_xp", true);
            PushSwitchBean pushSwitchBean = new PushSwitchBean();
            pushSwitchBean.setAdvertOnOff(xp ? 1 : 0);
            pushSwitchBean.setPushMessageOnOff(isChecked ? 1 : 0);
            HTTPApi.pushInfoSwitch(pushSwitchBean, null);
            if (isChecked) {
                MobPush.restartPush();
            } else {
                MobPush.stopPush();
            }
        });
        // This flag is only stored locally. Nothing is sent to the server or to MobPush.
        cpgxxxSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SPManager.getInstance().setBooleanValueToSP("notification_gx", isChecked));

        exitLoginTextView = findViewById(R.id.exit_login_text);
        if (UserManager.getInstance().isLogin()) {
            exitLoginTextView.setVisibility(View.VISIBLE);
        } else {
            exitLoginTextView.setVisibility(View.GONE);
        }
        // The stored state is applied before the listener is attached. The isPressed check also
        // limits saves to real touches, so programmatic setChecked calls are never written back.
        recordLocationSwitch.setChecked(SPManager.getInstance().getBooleanValueFromSP("background_location", false));
        recordLocationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                SPManager.getInstance().setBooleanValueToSP("background_location", isChecked);
            }
        });
        // Defaults to shown. A user change also posts EVENT_MUSIC_CONTROL so that EventBus
        // subscribers can react.
        musicControlSwitch.setChecked(SPManager.getInstance().getBooleanValueFromSP("musicControlShow", true));
        musicControlSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                SPManager.getInstance().setBooleanValueToSP("musicControlShow", isChecked);
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_MUSIC_CONTROL));
            }
        });
        // This runs after the notification listeners are attached. Any switch whose current state
        // differs from the stored value fires its listener, which writes the value back and, for
        // two of the switches, calls pushInfoSwitch again.
        initNotifySwitch();
        initTitleLayout(R.string.user_setting);
        // Guests cannot tap the account row, and the logout text becomes a registration prompt.
        // Both cases are handled in onLogoutAction.
        boolean isGuest = UserManager.getInstance().isGuest();
        accountTv.setClickable(!isGuest);
        if (isGuest) {
            exitLoginTextView.setText(R.string.register_title);
        } else {
            exitLoginTextView.setText(R.string.user_exit);
        }
    }

    private void showAutoDialog() {
        Intent intent = new Intent(SettingActivity.this, AutoDialogActivity.class);
        startActivity(intent);
        // Passing 0 for both animations removes the transition when the dialog activity opens.
        overridePendingTransition(0,0);
    }

    private void startWindow() {
        LoggerUtil.e("设置 开始弹窗");
        BluetoothDisplayService.launchBluetoothServer(this);
    }

    /**
     * Applies the stored push preference to MobPush each time the screen is created. It then
     * reflects all three flags in the switches, treating unset flags as true.
     */
    private void initNotifySwitch() {
        boolean zx = SPManager.getInstance().getBooleanValueFromSP("notification_zx", true);
        if (zx) {
            MobPush.restartPush();
        } else {
            MobPush.stopPush();
        }
        boolean gx = SPManager.getInstance().getBooleanValueFromSP("notification_gx", true);
        boolean xp = SPManager.getInstance().getBooleanValueFromSP("notification_xp", true);
        zxxxSwitch.setChecked(zx);
        cpgxxxSwitch.setChecked(gx);
        xptjSwitch.setChecked(xp);
    }

    public void backClick(View view){
        onBackPressed();
    }

    public void onHelpAction(View view) {
        SettingUtils.openAPPHelpSetting(this);
    }

    public void onEarphoneDialogAction(View view) {
        Intent intent = new Intent(this, EarphonePopupActivity.class);
        startActivity(intent);
    }

    public void onYinsitiaokuanAction(View view) {
        SettingUtils.openUserPrivacy(this);
    }

    public void onShiyongxieyiAction(View view) {
        SettingUtils.openUserArgument(this);
    }

    public void onQingchuhuancunAction(View view) {
        String title = getString(R.string.clear_dialog_title);
        String content = "";
        String confirm = getString(R.string.button_ok);
        String cancel = getString(R.string.dialog_cancel);
        DialogUtilsV2.createMessageDialog(this, title, content, confirm, cancel, new DialogUtilsV2.CommonDialogListener() {
            @Override
            public boolean onOk() {
                // Clears these four stored flags along with the cache directory when the user
                // confirms.
                SPManager.getInstance().setBooleanValueToSP("donot_show_me_again", false);
                SPManager.getInstance().setBooleanValueToSP("today_goal_steps", false);
                SPManager.getInstance().setBooleanValueToSP("today_goal_calories", false);
                SPManager.getInstance().setBooleanValueToSP("today_goal_distance", false);
                // Derives the cache directory from the files path by text replacement. For
                // example, "/data/user/0/app/files" becomes "/data/user/0/app/cache".
                // String.replace changes every occurrence of "files" in the path, not just the
                // last one.
                String filePath = SettingUtils.getFilesPath(mContext).replace("files", "cache");
                SettingUtils.delete(filePath);
                return true;
            }
            @Override
            public boolean onCancel() {
                return true;
            }
        }).show();
    }

    public void onLogoutAction(View view) {
        boolean isGuest = UserManager.getInstance().isGuest();
        // Guests are offered registration, and signed-in users get a logout confirmation. Both
        // confirmations then run logOutAndClearData and showLoginActivity.
        if (isGuest) {
            showRegisterDialog();
        } else {
            onLogoutActionEvent();
        }
    }

    public void logOutAndClearData() {
        // The callbacks only log. The local session is cleared below right after this call,
        // whether the request succeeds or fails.
        HTTPApi.logOut(new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorCode, String errorMsg) {
                Log.e("UserFragment", "error" + errorMsg);
            }

            @Override
            public void onResponse(Call call, JSONObject json) throws IOException {
                Log.e("UserFragment", "success" + json.toString());
            }
        });
        // Removes the token in memory and in storage, the saved user info and the user id, and
        // empties both device lists. It then posts a refresh event so the main view redraws in the
        // signed-out state.
        UserManager.getInstance().setSavedToken("");
        SPManager.getInstance().setStringValueToSP("TOKEN", "");
        SPManager.getInstance().setStringValueToSP("UserInfo", "");
        SPManager.getInstance().setIntValueToSP("userID", 0);
        EarphoneListManager.getInstance().clear();
        QCYWatchManager.getInstance().clear();
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));
        LogToFile.e("LoginActivityLog", "login19");
    }

    public void showRegisterActivityV2() {
        Intent intent = new Intent(mContext, RegisterActivityV2.class);
        // The new activity is started before ActivityStack.finishAllActivity runs.
        intent.putExtra("isLoginWithEmail", true);
        startActivity(intent);
        ActivityStack.finishAllActivity();
    }

    public void showLoginActivity() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // launchType 2 is passed to LoginActivity, and the tracked activities are then finished,
        // as in showRegisterActivityV2.
        intent.putExtra("launchType", 2);
        startActivity(intent);
        ActivityStack.finishAllActivity();
    }

    public void showRegisterDialog() {
        // Neither an outside touch nor the back key dismisses this dialog. The first callback runs
        // on confirm and signs the guest out into the login screen, and the second runs on cancel
        // and does nothing.
        new XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asConfirm("", getResources().getString(R.string.register_account), getResources().getString(R.string.dialog_cancel), getResources().getString(R.string.dialog_ok), () -> {
                    logOutAndClearData();
                    showLoginActivity();
                }
                , () -> {
                }
                , false)
                .show();
    }

    public void onLogoutActionEvent() {
        // This behaves the same as showRegisterDialog, except that the message is the exit-login
        // text.
        new XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asConfirm("", getResources().getString(R.string.exit_login), getResources().getString(R.string.dialog_cancel), getResources().getString(R.string.dialog_ok), () -> {
                    logOutAndClearData();
                    showLoginActivity();
                }
                , () -> {
                }
                , false)
                .show();
    }

    //关于屏幕弹窗
    public void onBackgroundSettingAction(View view){
        startActivity(new Intent(this, BackgroundSettingActivityV2.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onZaixiankefuAction(View view){

    }

    public void onAccountAction(View view){

        // The account row is made non-clickable for guests in onCreate.
        startActivity(new Intent(mContext, AccountActivity.class));
    }

    public void onThemeSettingAction(View view){
        startActivity(new Intent(mContext, ThemeListV2Activity.class));
    }
}
