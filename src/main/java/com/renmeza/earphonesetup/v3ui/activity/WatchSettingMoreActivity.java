/*
 * Watch settings screen: raise-to-wake and find-phone switches, an off-screen time picker, factory
 * reset, unbind, and links to the language, unit, hour-format and device-info screens. Each watch
 * setting follows the same path: it is written to the current QCYWatchBean, saved locally, sent to
 * the watch through QCYWatchManager, and then uploaded with WatchHttpAPI.updateWatchInfo, naming
 * only the changed field. onResume redraws every row from the current watch bean. EventBus
 * messages either update the language label or rerun onResume. A camera-permission flow, routed
 * through EasyPermissions, opens the camera screen once permission is granted.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingMoreBinding;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.ClassicBtUtil;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.v3ui.utils.DeviceLanguageUtil;
import com.renmeza.earphonesetup.v3ui.weight.IntevalChooseDialog;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.SPManager;
import com.yc.pedometer.utils.LogUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 手表设置更多模块-包括界面
 */
@Deprecated
public class WatchSettingMoreActivity extends BaseTitleActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Inflated in onCreate before intiView runs, because every listener and onResume reach the
     * views through it.
     */
    private ActivityWatchsettingMoreBinding mBinding;
    /**
     * Supplies the current watch bean and sends changed settings to the watch.
     */
    private final QCYWatchManager qcyWatchManager = QCYWatchManager.getInstance();

    /**
     * Choices offered by the off-screen time dialog, shown with an "s" suffix: twelve values from
     * 5 to 60 in steps of 5.
     */
    private int[] intervalArray;
    private int intervalUnit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and intiView, which both use it.
        mBinding = ActivityWatchsettingMoreBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initTitleLayout(R.string.watch_setting_more);
        // Filled before intiView so the screen-time dialog always has values to offer.
        intervalArray = new int[]{5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60};
        intiView();
    }

    /**
     * Attaches click and switch listeners to every row, and sets the find-phone row's visibility
     * once, based on the watch's capabilities.
     */
    private void intiView() {
        mBinding.raisbrightSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a user touch counts. onResume's setChecked also fires this listener, but
            // isPressed is false then, so redrawing the screen never writes back to the watch or
            // the server.
            if (buttonView.isPressed()) {
                QCYWatchBean watchBean = qcyWatchManager.getCurWatchBean();
                // The setting can only reach the watch over an active BLE connection; without one
                // the switch is reverted and a toast is shown.
                if (watchBean != null && watchBean.isBleConnected()) {
                    watchBean.setHandBrightScreenSwitchOpen(isChecked);
                    watchBean.save();
                    // 同步手表
                    qcyWatchManager.setRaisHandbrightScreenSwitch(isChecked);
                    // The field-name array tells the server which bean property to update, here
                    // only handBrightScreenSwitchOpen.
                    WatchHttpAPI.updateWatchInfo(watchBean, new String[]{"handBrightScreenSwitchOpen"}, new WatchHttpAPI.JsonCallback() {
                        @Override
                        public void onFailure(Call call, int errorCode, String msg) {
                            LogUtils.e("抬腕亮屏设置失败");
                        }

                        @Override
                        public void onResponse(Call call, JSONObject response) throws IOException {
                            LogUtils.e("抬腕亮屏设置成功");
                        }
                    });
                } else {
                    // Puts the switch back to its previous state, because the change was neither
                    // saved nor sent.
                    buttonView.setChecked(!isChecked);
                    ToastManager.show(mContext, R.string.v2_history_disconnect);
                }
            }
        });

        // Stored only in local preferences, with no connection check and no sync to the watch;
        // onResume reads it back with a default of true.
        mBinding.findphoneSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 保存到SharedPreferences
            SPManager.getInstance().setBooleanValueToSP("findPhoneSwitch", isChecked);

        });

        mBinding.screentimeLayout.setOnClickListener((v) -> {
            // 显示弹框
            QCYWatchBean watchBean = qcyWatchManager.getCurWatchBean();
            // The picker opens only for a connected watch, because the chosen time is pushed to it
            // immediately.
            if (watchBean != null && watchBean.isBleConnected()) {
                IntevalChooseDialog dialog = IntevalChooseDialog.newInstance();
                dialog.setIntevalArray(intervalArray);
                // Preselects the watch's current off-screen time in the dialog.
                dialog.setCurInterval(watchBean.getOffScreenTime());
                dialog.setIntervalUnit(2);
                dialog.setCallBack(new IntevalChooseDialog.OnIntervalListener() {
                    @Override
                    public void onCallBack(int inteval) {
                        // The label, the local save, the watch command and the server upload all
                        // use the picked value, so all four stay in step.
                        watchBean.setOffScreenTime(inteval);
                        mBinding.screentimeMorebtn.setText("" + inteval + "s");
                        watchBean.save();
                        // 同步手表
                        qcyWatchManager.setOffScreenTime(watchBean.getOffScreenTime());
                        WatchHttpAPI.updateWatchInfo(watchBean, new String[]{"offScreenTime"}, new WatchHttpAPI.JsonCallback() {
                            @Override
                            public void onFailure(Call call, int errorCode, String msg) {
                                LogUtils.e("设置灭屏时间失败");
                            }

                            @Override
                            public void onResponse(Call call, JSONObject response) throws IOException {
                                LogUtils.e("设置灭屏时间成功");
                            }
                        });
                    }
                });
                dialog.show(getSupportFragmentManager(), "start");
            } else {
                ToastManager.show(mContext, R.string.v2_history_disconnect);
            }
        });

// 恢复出厂设置
        mBinding.resetLayout.setOnClickListener((v) -> {
            QCYWatchBean currentWatchBind = QCYWatchManager.getInstance().getCurrentDevice();
            if (currentWatchBind != null) {
                String deviceInfo = currentWatchBind.getName() + " , mac:" + currentWatchBind.getMac();
                DialogUtilsV2.CommonDialogListener commonDialogListener = new DialogUtilsV2.CommonDialogListener() {
                    @Override
                    public boolean onOk() {
                        // Local data and the binding are cleared only when deleteDevicesAllData
                        // returns 0. Any other result leaves everything as it was, yet onOk still
                        // returns true.
                        if (QCYWatchManager.getInstance().deleteDevicesAllData() == 0) {
                            QCYWatchManager.getInstance().deleteWatchLocalDBData();
                            QCYWatchManager.getInstance().unBindCurDevice(new WatchHttpAPI.JsonCallback() {
                                @Override
                                public void onFailure(Call call, int errorCode, String msg) {
                                    Log.e("QCYWatchManager", "unBindCurDevice--onFailure");
                                }

                                @Override
                                public void onResponse(Call call, JSONObject response) throws IOException {
                                    Log.e("QCYWatchManager", "unBindCurDevice--onResponse");
                                    // The screen closes and the device page refresh is posted only
                                    // after a successful unbind response. On failure the activity
                                    // stays open and only a log line is written.
                                    WatchSettingMoreActivity.this.finish();
                                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_REFRESH_DEVICEMAIN_FRAGMENT2, false));
                                }
                            });
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel() {
                        return true;
                    }
                };
                DialogUtilsV2.createMessageDialog(mContext, getString(R.string.txt_reset) + "?", getString(R.string.txt_reset_message),
                        getString(R.string.txt_reset), getString(R.string.dialog_cancel), commonDialogListener).show();
            }
        });

        // 解绑
        mBinding.unbindLayout.setOnClickListener((v) -> {
            QCYWatchBean currentWatchBind = QCYWatchManager.getInstance().getCurrentDevice();
            if (currentWatchBind != null) {
                String deviceInfo = currentWatchBind.getName() + " , mac:" + currentWatchBind.getMac();
                DialogUtilsV2.CommonDialogListener commonDialogListener = new DialogUtilsV2.CommonDialogListener() {
                    @Override
                    public boolean onOk() {
                        // Unbinding does not delete the device data. The request is asynchronous,
                        // so the classic Bluetooth unpairing below runs before the server answers.
                        QCYWatchManager.getInstance().unBindCurDevice(new WatchHttpAPI.JsonCallback() {
                            @Override
                            public void onFailure(Call call, int errorCode, String msg) {
                                Log.e("QCYWatchManager", "unBindCurDevice--onFailure");
                            }

                            @Override
                            public void onResponse(Call call, JSONObject response) throws IOException {
                                Log.e("QCYWatchManager", "unBindCurDevice--onResponse");
                                WatchSettingMoreActivity.this.finish();
                                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_REFRESH_DEVICEMAIN_FRAGMENT2, false));

                            }
                        });
                        // Looks up an address stored under a key built from the watch MAC. When
                        // nothing is stored, the empty default skips the unpairing.
                        String bleMac = SPUtils.getInstance().getString("BleMAC" + currentWatchBind.getMac(), "");
                        if (!TextUtils.isEmpty(bleMac)) {
                            ClassicBtUtil.unPairDevices(ClassisBluetoothManager.getInstance().getmBluetoothAdapter(), bleMac);
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel() {
                        return true;
                    }
                };
                DialogUtilsV2.createMessageDialog(mContext, getString(R.string.watch_setting_unbind_tip), "",
                        getString(R.string.watch_setting_unbind), getString(R.string.dialog_cancel), commonDialogListener).show();
            }
        });

        // 设备语言
        mBinding.languageLayout.setOnClickListener((v) -> {
            // Each list screen receives its own title plus a distinct type number: 1 here, 2 for
            // units and 3 for hour format.
            Intent intent = new Intent(mContext, SettingLanguageListActivity.class);
            intent.putExtra("title", getString(R.string.watch_setting_device_language));
            intent.putExtra("type", 1);
            startActivity(intent);
        });

        // 尺寸单位
        mBinding.unitLayout.setOnClickListener((v) -> {
            Intent intent = new Intent(mContext, SettingUnitListActivity.class);
            intent.putExtra("title", getString(R.string.watch_setting_unit));
            intent.putExtra("type", 2);
            startActivity(intent);
        });

// 时间制式
        mBinding.timestyleLayout.setOnClickListener((v) -> {
            Intent intent = new Intent(mContext, SettingHourTypeListActivity.class);
            intent.putExtra("title", getString(R.string.watch_setting_timesystem));
            intent.putExtra("type", 3);
            startActivity(intent);
        });

        // 关于设备
        mBinding.aboutLayout.setOnClickListener((v)->{
            // Device info opens only when a current device exists; otherwise the tap does nothing.
            if (QCYWatchManager.getInstance().getCurrentDevice() != null){
                startActivity(new Intent(this,WatchInfoActivity.class));
            }
        });

        // 查找手机
        if (qcyWatchManager.isSupportBandFindPhoneFunction()){
            // The find-phone row is shown only when the watch reports support. This is checked
            // once at creation, not on resume.
            mBinding.findphoneLayout.setVisibility(View.VISIBLE);
        }else {
            mBinding.findphoneLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen-time row is hidden on every resume, so its picker cannot be reached from this
        // screen.
        mBinding.screentimeLayout.setVisibility(View.GONE);

        QCYWatchBean watchBean = qcyWatchManager.getCurWatchBean();
        if (watchBean != null) {
            // Firing the listener here is harmless, because the isPressed check above ignores
            // changes made in code.
            mBinding.raisbrightSwitch.setChecked(watchBean.isHandBrightScreenSwitchOpen());
            mBinding.screentimeMorebtn.setText(watchBean.getOffScreenTime() + "s");
            int watchUnit = watchBean.getDeviceUnit();
            mBinding.unitMorebtn.setText(DeviceLanguageUtil.getUnitStringRes(watchUnit));
            int hourType = watchBean.getDeviceHourType();
            mBinding.timestyleMorebtn.setText(DeviceLanguageUtil.getHourTypeStringRes(hourType));

            // Defaults to on when nothing has been stored yet.
            boolean findPhoneSwitchOpen = SPManager.getInstance().getBooleanValueFromSP("findPhoneSwitch", true);
            mBinding.findphoneSwitch.setChecked(findPhoneSwitchOpen);
        }

        // Sits outside the null check, so the language label refreshes even without a watch bean.
        int language = qcyWatchManager.getWatchLanguage();
        mBinding.languageMorebtn.setText(DeviceLanguageUtil.getLanguageStringID(language));
    }

    @Override
    protected void onMessageReceive(EventBusMessage message) {
        super.onMessageReceive(message);

        if (message.getCode() == EventBusMessage.EVENT_WATCH_DEVICELANGUAGE) {
            // The language event carries the new language code as its value, so this is cheaper
            // than a full onResume.
            int lang = (int) message.getValue();
            mBinding.languageMorebtn.setText(DeviceLanguageUtil.getLanguageStringID(lang));
        } else if (message.getCode() == EventBusMessage.EVENT_FASTSTATUS_RECEIVE) {
            // A fast-status message reuses onResume to redraw every row from the updated watch
            // bean.
            onResume();
        }
    }

    public void backClick(View v) {
        onBackPressed();
    }

    /**
     * Passed back through onRequestPermissionsResult so EasyPermissions can match the result to
     * this request.
     */
    public final static int RC_CAMERA_PERM = 132;

    /**
     * Asks for the camera permission directly, without showing a rationale. The outcome arrives in
     * onPermissionsGranted or onPermissionsDenied.
     */
    public void requestCameraPerm() {
        String[] params = new String[]{Manifest.permission.CAMERA};
        PermissionRequest request = new PermissionRequest.Builder(this, RC_CAMERA_PERM, params)
                .build();
        request.getHelper().directRequestPermissions(RC_CAMERA_PERM, Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back into this activity's
        // PermissionCallbacks methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e("Permission", "onPermissionsGranted:" + requestCode + ":" + perms.size());
        // Any grant opens the camera screen; the request code is not checked.
        Intent intent = new Intent(mContext, WatchSettingCameraActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.e("Permission", "onPermissionsDenied:" + requestCode + ":" + perms.size());

        // Only a permanent denial ("don't ask again") leads to the app settings dialog; any other
        // denial is just logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
