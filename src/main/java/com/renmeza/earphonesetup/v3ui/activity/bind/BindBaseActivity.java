/*
 * Common base for the device-binding screens. It registers each screen on a shared activity stack
 * so the flow can be closed all at once, then calls the subclass's initData and initListener in
 * that order. It also offers helpers used through the flow: a one-minute timeout that offers a
 * Bluetooth restart, a Bluetooth and scan-permission check, the watch QR-code path with its camera
 * permission, and a vendor-ID lookup in product JSON arrays. Permission results go through
 * EasyPermissions, which calls back into this class.
 */
package com.renmeza.earphonesetup.v3ui.activity.bind;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.listener.OnDialogListener;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.SettingUtils;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.BindActivityStack;
import com.renmeza.utils.SPManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public abstract class BindBaseActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the camera permission; the annotation on scanWatchQRcodeTask uses it to run
     * that method again after the permission is granted.
     */
    public static final int RC_CAMERA_PERM = 132;

    /**
     * Filled only when loadEarphoneWatchListData's callback runs; before then these are null.
     */
    public JSONArray allWatchs;
    public JSONArray allEarphones;
    public JSONArray allSpeakers;
    public JSONArray allAccessorys;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered before initData and initListener so that a finishAllActivity
        // call made during setup also closes it.
        BindActivityStack.getInstance().addActivity(this);

        // Subclasses rely on this order: initData creates the adapters that initListener attaches
        // handlers to.
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public abstract void initListener();

    public abstract void initData();

    public void loadEarphoneWatchListData() {
        ControlpanelJSONManager.getInstance().requestCommonProductList(new ControlpanelJSONManager.OnProductListReceive2() {
            @Override
            public void onAllListReceive(JSONArray jsonArrayEarphone, JSONArray jsonArrayWatch, JSONArray jsonArraySpeaker, JSONArray jsonArrayAccessory) {
                allWatchs = jsonArrayWatch;
                allEarphones = jsonArrayEarphone;

                allSpeakers = jsonArraySpeaker;
                allAccessorys = jsonArrayAccessory;

            }
        });
    }

    /**
     * Any pending timeout is removed first, so each call restarts the full 60 000 ms window. When
     * message 32 arrives, handlerManager shows the Bluetooth restart dialog.
     */
    public void startTimeOut1Min() {
        mHandler.removeMessages(32);
        mHandler.sendEmptyMessageDelayed(32, 60 * 1000);
    }

    //检测蓝牙环境
    public void checkEnvironment(View layout) {
        // When Bluetooth is off, the method asks the user to turn it on and returns without
        // changing the layout's visibility.
        if (!ClassisBluetoothManager.getInstance().isBluetoothEnable()) {
            try {
                // The stored dialog keeps a second prompt from stacking on the first. It is reset
                // on either button so a later check can show it again.
                if (requestBluetoothDialog == null) {
                    requestBluetoothDialog = DialogUtilsV2.createMessageDialog(
                            this,
                            getResources().getString(R.string.main_openbluetooth),
                            getResources().getString(R.string.main_openbluetooth_tip),
                            getString(R.string.button_ok),
                            getString(R.string.dialog_cancel),
                            new DialogUtilsV2.CommonDialogListener() {
                                @Override
                                public boolean onOk() {
                                    ClassisBluetoothManager.getInstance().openBluetooth();
                                    requestBluetoothDialog = null;
                                    return true;
                                }

                                @Override
                                public boolean onCancel() {
                                    requestBluetoothDialog = null;
                                    return true;
                                }
                            }
                    );
                    requestBluetoothDialog.show();
                }
            } catch (Exception e) {
            }

            return;
        }

        // The layout is shown only while the scan permission is missing, so it works as a
        // permission prompt area.
        if (SettingUtils.hasScanPermission()) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }

    public Dialog requestBluetoothDialog;

    //重启蓝牙
    public void showRestartBluetoothDialog() {
        DialogUtilsV2.createMessageDialog(
                this,
                getString(R.string.v2_dialog_noearphone_title),
                getString(R.string.v2_dialog_noearphone_tip),
                getString(R.string.v2_company_retry),
                getString(R.string.add_search_rebtn),
                new DialogUtilsV2.CommonDialogListener() {
                    @Override
                    public boolean onCancel() {
                        // The cancel button turns Bluetooth off and back on after a 1000 ms delay.
                        // The OK button only closes the dialog.
                        ClassisBluetoothManager.getInstance().closeBluetooth();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ClassisBluetoothManager.getInstance().openBluetooth();
                            }
                        }, 1000);

                        return true;
                    }

                    @Override
                    public boolean onOk() {
                        return true;
                    }
                }).show();
    }

    @Override
    public void handlerManager(Message msg) {
        if (msg.what == 32) {
            this.showRestartBluetoothDialog();
        }
    }

    /**
     * Reads hex as an unsigned base-16 number, for example "1A" gives 26 and "ff" gives 255. Empty
     * or non-hex text throws NumberFormatException.
     */
    public int hexToDec(String hex) {
        return Integer.parseInt(hex, 16);
    }

    // 跳转到扫描所有设备界面
    public void finishAndGoScanAllDeviceActivity() {
        Log.e("BindWatchManager", "---finishAndGoScanAllDeviceActivity");
        // The watch is unpaired before the bind screens close, and then the scan screen opens
        // fresh.
        QCYWatchManager.getInstance().clickToUnpair();

        BindActivityStack.getInstance().finishAllActivity();
        Intent intent = new Intent(this, ScanAllDeviceActivity.class);
        startActivity(intent);
    }


    public void checkWatchBindTip() {
        // Both choices go on to the QR-code scan; declining also stores a flag so the tip is not
        // shown again.
        BindWatchManager.getInstance().checkWatchScanTip(this, new OnDialogListener() {
            @Override
            public void onAgree() {
                scanWatchQRcodeTask();
            }

            @Override
            public void onDisagree() {
                SPManager.getInstance().setBooleanValueToSP("donot_show_me_again", true);
                scanWatchQRcodeTask();
            }
        });
    }


    //扫描二维码
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void scanWatchQRcodeTask() {
        // Without the camera permission, an explanation dialog appears first, and only its OK
        // button starts the system request.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(this, QRcodeWatchV3Activity.class);
            startActivity(intent);
        } else {
            DialogUtilsV2.createMessageDialog(
                    this,
                    getString(R.string.rationale_camera),
                    getString(R.string.permission_camera_tip),
                    getString(R.string.v2_dialog_location_start),
                    getString(R.string.dialog_cancel),
                    new DialogUtilsV2.CommonDialogListener() {
                        @Override
                        public boolean onCancel() {
                            return true;
                        }

                        @Override
                        public boolean onOk() {
                            requestCameraPerm();
                            return true;
                        }
                    }).show();
        }
    }

    /**
     * Returns the first entry whose "vendorID" equals vendorID, or null when the array is null or
     * has no match. Entries that fail to parse are logged and skipped, so one bad entry does not
     * stop the search.
     */
    public JSONObject checkVendorID(int vendorID,  JSONArray productsArray) {
        if (productsArray != null) {
            for (int i = 0; i < productsArray.length(); i++) {
                try {
                    JSONObject jsonObject = productsArray.getJSONObject(i);
                    int vendor = jsonObject.getInt("vendorID");
                    if (vendor == vendorID) {
                       return jsonObject;
                    }
                } catch (Exception e) {
                    Log.e("DisplayService", "checkVendorID, 解析JSON错误,Exception:" + e);
                }
            }
        }
        return null;
    }

    public void requestCameraPerm() {
        PermissionRequest requstCameraRequstCamera = new PermissionRequest
                .Builder(this, RC_CAMERA_PERM, Manifest.permission.CAMERA)
                .build();
        // The request goes straight to the system, skipping EasyPermissions' own rationale,
        // because scanWatchQRcodeTask has already shown one.
        requstCameraRequstCamera.getHelper().directRequestPermissions(RC_CAMERA_PERM, Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied and reruns scanWatchQRcodeTask once the camera permission is
        // granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e("Permission", "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.e("Permission", "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // If a permission was denied with "don't ask again", the app can no longer request it, so
        // the user is sent to the app settings screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
