/*
 * Settings screen for the earphone popup window: it shows whether automatic popup is on, paused
 * until a given time, or off, and it shows the theme in use. onCreate binds the views and requests
 * the theme list for the current device, or for a device built from the first earphone JSON when
 * none is selected. The response's festival and in-use themes are written to JSON files, and the
 * theme name is shown. The popup state is kept in the SPManager keys isShowWindow and
 * showWindowTime and in MyApplication.isShowWindow, which AutoDialogActivity also writes.
 * changeTipShow rebuilds the labels and switch from that state on every onResume, so a choice made
 * in the chooser appears on return. Theme changes made elsewhere arrive as
 * EVENT_CHANGE_POPUP_THEME messages.
 */
package com.renmeza.earphonesetup.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.base.BaseActivity;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.JSONRequestManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v3ui.activity.earphone.ThemeListV2Activity;
import com.renmeza.utils.LoggerUtil;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 耳机弹窗
 */
public class EarphonePopupActivity extends BaseActivity {

    private LinearLayout dialogLayout;
    private Switch openSwitch;
    private TextView autoPopTextView,noPopTextView;
    private ImageView backImage;

    private ConstraintLayout themeLayout;
    private TextView nowTheme;

    /**
     * Latest theme data, replaced by each HTTP response and by each theme-change event.
     */
    private JSONObject themeDataJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earphone_popup);


        initView();
        initData();
    }


    private void initData() {
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        // Without a selected device, a Devicebind is filled from the first earphone JSON, so the
        // request still has a device name.
        if (devicebind == null)
        {
            devicebind = new Devicebind();
            devicebind.setInfoFromJson(true, ControlpanelJSONManager.getInstance().getFirtEarphoneJson());
        }

        // The progress view is shown here, and both callbacks hide it again on the UI thread.
        showLoadingProgressView();
        HTTPApi.getAllThemeList(devicebind.getName(), new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errno, String msg) {
                // 请求失败，隐藏加载进度
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                });

                Log.e("Service",msg);
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {

                // optJSONObject returns null for a missing key; each theme file is written only
                // when its object is present, so a missing one leaves any earlier file in place.
                themeDataJson = jsonObject.optJSONObject("data");
                JSONObject festivalTheme = themeDataJson.optJSONObject("festivalThemes");
                String savePath = "";
                if (festivalTheme != null) {
                    savePath = JSONRequestManager.getFilesDir() + "json/" + "festivalTheme.json";
                    File saveFile = new File(savePath);
                    // Each write replaces the file; an IOException, such as a missing json
                    // directory, leaves onResponse before the UI update below.
                    FileOutputStream fos = new FileOutputStream(saveFile);
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    fos.write(festivalTheme.toString().getBytes());
                    fos.close();
                }

                JSONObject useTheme = themeDataJson.optJSONObject("use");

                if (useTheme != null) {
                    savePath = JSONRequestManager.getFilesDir() + "json/" + "useTheme.json";
                    File saveFile = new File(savePath);
                    FileOutputStream fos = new FileOutputStream(saveFile);
                    fos.write(useTheme.toString().getBytes());
                    fos.close();
                }

                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    // The label is left as it was when the response has no "use" theme.
                    if (useTheme != null){
                        nowTheme.setText(useTheme.optString("themeName"));
                    }
                });

            }
        });
    }

    private void initView() {
        dialogLayout = findViewById(R.id.dialog_layout);
        openSwitch = findViewById(R.id.open_switch);
        autoPopTextView = findViewById(R.id.autoinfo_text);
        noPopTextView = findViewById(R.id.nopop_text);
        backImage = findViewById(R.id.back_img);
        themeLayout = findViewById(R.id.theme_layout);

        nowTheme = findViewById(R.id.now_theme);

        backImage.setOnClickListener(view -> {
            // 返回
            finish();
        });

        dialogLayout.setOnClickListener(view -> {
            // When the switch is on, tapping the row opens the chooser; when it is off, tapping
            // asks for confirmation before turning popups on.
            if (openSwitch.isChecked()){
                showAutoDialog();
            }else {
                DialogUtilsV2.createMessageDialog(this, getString(R.string.common_tip),
                        getString(R.string.v2_dialog_autopop_msg),
                        getString(R.string.dialog_ok),
                        getString(R.string.dialog_cancel),
                        new DialogUtilsV2.CommonDialogListener() {
                            @Override
                            public boolean onOk() {
                                // Clearing showWindowTime to 0 ends any pause, since the current
                                // time is never below 0, so changeTipShow shows the
                                // automatic-popup state.
                                SPManager.getInstance().setLongValueToSP("showWindowTime",0);
                                SPManager.getInstance().setBooleanValueToSP("isShowWindow",true);
                                MyApplication.isShowWindow = true;
                                startWindow();
                                changeTipShow();

                                return true;
                            }

                            @Override
                            public boolean onCancel() {
                                return true;
                            }
                        }).show();
            }
        });

        openSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            // setChecked calls from changeTipShow also fire this listener; only touches made by
            // the user get past this check, so refreshing the UI never starts the service or opens
            // the chooser.
            if (!compoundButton.isPressed()) {
                return;
            }

            // Every user toggle clears any pending pause time first.
            SPManager.getInstance().setLongValueToSP("showWindowTime",0);

            if (b){
                SPManager.getInstance().setBooleanValueToSP("isShowWindow",true);
                MyApplication.isShowWindow = true;
                startWindow();
                changeTipShow();
            }else {
                // Switching off writes nothing here; the chooser decides, and when it closes,
                // onResume runs changeTipShow, which resets the switch from the stored state.
                showAutoDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, including after AutoDialogActivity finishes.
        changeTipShow();
    }

    /**
     * 设置状态改变
     */
    private void showAutoDialog()
    {
        Intent intent = new Intent(EarphonePopupActivity.this,AutoDialogActivity.class);
        startActivity(intent);
        // No system transition is used, so the chooser's own entry animation is the only one seen.
        overridePendingTransition(0,0);
    }

    private void startWindow()
    {
        LoggerUtil.e("弹窗设置 开始弹窗");
        BluetoothDisplayService.launchBluetoothServer(this);
    }

    /**
     * 根据状态改变显示的label
     */
    private void changeTipShow() {
        // Example: with isShowWindow true and showWindowTime one hour ahead, the switch is off and
        // the pause end time is shown; with showWindowTime 0 or already past, the switch is on;
        // with isShowWindow false, the never-pop label is shown.
        if (openSwitch != null) {
            if (MyApplication.isShowWindow) {
                long singTime = new Date().getTime();
                long showWinTime = SPManager.getInstance().getLongValueFromSP("showWindowTime");
                if (singTime < showWinTime) {
                    // 不再弹窗状态
                    openSwitch.setChecked(false);
                    themeLayout.setVisibility(View.GONE);
                    noPopTextView.setVisibility(View.VISIBLE);
                    autoPopTextView.setVisibility(View.GONE);

                    // The pause end time is shown in the form year-month-day hours:minutes and
                    // inserted into user_nopop_tip.
                    String displayTime = TimeUtils.TimeStampDate(showWinTime, "yyyy-MM-dd HH:mm");
                    String info = getResources().getString(R.string.user_nopop_tip,displayTime);
                    noPopTextView.setText(info);

                }else {
                    // 自动弹窗
                    autoPopTextView.setVisibility(View.VISIBLE);
                    autoPopTextView.setText(getResources().getString(R.string.user_autoinfo));
                    noPopTextView.setVisibility(View.GONE);
                    openSwitch.setChecked(true);
                    themeLayout.setVisibility(View.VISIBLE);
                }
            }else {
                // 不再弹窗
                openSwitch.setChecked(false);
                themeLayout.setVisibility(View.GONE);
                autoPopTextView.setVisibility(View.VISIBLE);
                autoPopTextView.setText(getResources().getString(R.string.set_never_pop));
                noPopTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点击跳转主题设置界面
     */
    public void onThemeSettingAction(View view){
        // A theme chosen there comes back through onMessageReceive as a theme-change event.
        Intent intent = new Intent(EarphonePopupActivity.this, ThemeListV2Activity.class);
        startActivity(intent);
    }


    @Override
    protected void onMessageReceive(EventBusMessage eventBusMessage) {
        super.onMessageReceive(eventBusMessage);
        if (eventBusMessage != null && eventBusMessage.getCode() == EventBusMessage.EVENT_CHANGE_POPUP_THEME) {
            // The event message is the theme JSON as text; its "use" object is read in the same
            // way as in the HTTP response.
            String info = eventBusMessage.getMessage();
            try {
                themeDataJson = new JSONObject(info);
                JSONObject useTheme = themeDataJson.optJSONObject("use");
                if (useTheme != null){
                    nowTheme.setText(useTheme.optString("themeName"));
                }
            } catch (JSONException e) {
                // When parsing fails, the exception is thrown before assignment, so themeDataJson
                // and the label keep their previous values.
                e.printStackTrace();
            }
        }
    }
}
