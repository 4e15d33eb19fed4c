/*
 * Android fragment for the watch settings list. Its rows open the dial, health, reminder, upgrade,
 * weather and camera screens, or send a find-watch command, and most rows that talk to the watch
 * first check the current watch's BLE connection, showing a disconnect toast if it is down.
 * onResume fills the row labels from the current watch bean, the notification manager, the weather
 * bean and a shared-preferences flag, then asks the watch manager to read the firmware version.
 * The version reply comes back over EventBus, which is registered in onCreate and unregistered in
 * onDestroy, and it starts an HTTP update check. That check's result is posted back over EventBus
 * and also shows or hides the update dialog view and the red flag. Camera permission goes through
 * the EasyPermissions callbacks, while location checks are handed to the host V2MainActivity.
 */
package com.renmeza.earphonesetup.v3ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.renmeza.base.BaseFragment;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.FragmentWatchSettingBinding;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.KeyValueBean;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.v3ui.activity.SettingBackgroundGuideActivity;
import com.renmeza.earphonesetup.v3ui.activity.SettingHealthMonitorActivity;
import com.renmeza.earphonesetup.v3ui.activity.SettingSecondActivity;
import com.renmeza.earphonesetup.v3ui.activity.WatchOTAActivity;
import com.renmeza.earphonesetup.v3ui.activity.WatchSettingCameraActivity;
import com.renmeza.earphonesetup.v3ui.activity.WeatherActivity;
import com.renmeza.earphonesetup.v3ui.activity.dial.DialMarketActivity;
import com.renmeza.earphonesetup.v3ui.activity.settings2.NoticeRemindActivity;
import com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting.WatchSettingMoreActivity2;
import com.renmeza.earphonesetup.v3ui.activity.settings2.phone.TelephoneActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.WeatherBean;
import com.renmeza.earphonesetup.v3ui.mamager.APPNotificationMamager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.litepal.LitePal;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Implements EasyPermissions.PermissionCallbacks so that onRequestPermissionsResult can forward
 * results, which EasyPermissions then routes to onPermissionsGranted or onPermissionsDenied below.
 */
public class WatchSettingFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate; they stay null when the fragment was built with the
     * no-arg constructor and no arguments were set.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Set in onCreateView; onResume, scrollBottom and eventMessageReceive all read its views, so
     * they rely on onCreateView having run first.
     */
    private FragmentWatchSettingBinding mBinding;

    public WatchSettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WatchSettingFragment.
     */
    public static WatchSettingFragment newInstance(String param1, String param2) {
        WatchSettingFragment fragment = new WatchSettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments set here survive the fragment being re-created by the framework, which is why
        // onCreate reads them back instead of using fields.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when the fragment was created without newInstance, so the two
        // params are only read when a bundle exists.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Paired with unregister in onDestroy, so this object receives EventBusMessage posts from
        // creation until destruction, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = FragmentWatchSettingBinding.inflate(inflater, container, false);

        //点击表盘
        mBinding.faceLayout.setOnClickListener(v -> {
            // The dial row opens without any connection check, unlike the health, reminder,
            // upgrade, camera and find rows.
            Intent intent = new Intent(getContext(), DialMarketActivity.class);
            startActivity(intent);
        });
        //健康监测
        mBinding.healthItemlayout.setOnClickListener(view -> {
            // The current watch is fetched at click time rather than captured when the view was
            // built, so a watch that connects after this screen opened is honored.
            QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
            if (watchBean != null && watchBean.isBleConnected()) {
                Intent intent = new Intent(getContext(), SettingHealthMonitorActivity.class);
                startActivity(intent);
            } else {
                ToastManager.show(getContext(), R.string.v2_history_disconnect);
            }
        });
        //通知提醒
        mBinding.notificationItemlayout.setOnClickListener(view -> {
            // The notification and incoming-call rows open their screens whether or not a watch is
            // connected.
            Intent intent = new Intent(requireContext(), NoticeRemindActivity.class);
            startActivity(intent);
        });

        //来电提醒
        mBinding.incomingcallItemlayout.setOnClickListener(view -> {
            Intent intent = new Intent(requireContext(), TelephoneActivity.class);
            startActivity(intent);
        });

        //初始化表盘
        mBinding.faceLayout.setVisibility(View.VISIBLE);
        // The watch icon is set only once, here, when the view is created; if no current watch
        // exists yet, the face icon keeps its layout default.
        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (watchBean != null) {
            LogUtils.e("curVersion--" + new Gson().toJson(watchBean));
            mBinding.faceWatchicon.setImageURI(watchBean.getIcon());
        }
        //久坐提醒
        mBinding.sedentaryItemlayout.setOnClickListener(view -> {
            QCYWatchBean watchBean1 = QCYWatchManager.getInstance().getCurWatchBean();
            if (watchBean1 != null && watchBean1.isBleConnected()) {
                // SettingSecondActivity serves several settings, chosen by the "type" extra: 2
                // here for the sedentary reminder and 3 in the do-not-disturb row below.
                Intent intent = new Intent(getContext(), SettingSecondActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            } else {
                ToastManager.show(getContext(), R.string.v2_history_disconnect);
            }
        });
        //勿扰模式
        mBinding.disturbItemlayout.setOnClickListener(view -> {
            QCYWatchBean watchBean12 = QCYWatchManager.getInstance().getCurWatchBean();
            if (watchBean12 != null && watchBean12.isBleConnected()) {
                Intent intent = new Intent(getContext(), SettingSecondActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            } else {
                ToastManager.show(getContext(), R.string.v2_history_disconnect);
            }
        });
        //更多设置
        mBinding.moreItemlayout.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), WatchSettingMoreActivity2.class);
            startActivity(intent);
        });
        //检查升级
        mBinding.upgradeItemlayout.setOnClickListener(view -> {
            QCYWatchBean watchBean13 = QCYWatchManager.getInstance().getCurWatchBean();
            if (watchBean13 != null && watchBean13.isBleConnected()) {
                Intent intent = new Intent(getContext(), WatchOTAActivity.class);
                // The upgrade screen receives the firmware version cached on the watch bean as
                // "curVersion", which may be older than what readVersion later reports.
                intent.putExtra("curVersion", watchBean13.getFirmwareVersion());
                startActivity(intent);
            } else {
                ToastManager.show(getContext(), R.string.v2_history_disconnect);
            }
        });
        //后台权限
        mBinding.bgPermissionItemlayout.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), SettingBackgroundGuideActivity.class);
            // startType 1 is passed to the background guide, and overridePendingTransition(0, 0)
            // after startActivity turns off the transition animation for this launch only.
            intent.putExtra("startType", 1);
            startActivity(intent);
            if (getActivity() != null) {
                //取消界面动画
                getActivity().overridePendingTransition(0, 0);
            }
        });
        //天气
        mBinding.weatherItemlayout.setOnClickListener(view -> {
            // checkLocationPermissions returns 0 only when hosted by V2MainActivity and that
            // activity reports permission; any other host yields -1, so the click falls to
            // requestLocationPermission. With permission but no cached weather bean, a
            // location-error toast is shown instead.
            if (checkLocationPermissions() == 0) {
                WeatherBean weatherBean = QCYWatchManager.getInstance().getWeatherBean();
                if (weatherBean != null) {
                    Intent intent = new Intent(getContext(), WeatherActivity.class);
                    intent.putExtra("WeatherBean", weatherBean);
                    startActivity(intent);
                } else {
                    ToastManager.show(getContext(), R.string.watchsetting_locationerror);
                }
            } else {
                requestLocationPermission();
            }
        });
        //拍照
        mBinding.takephotoItemlayout.setOnClickListener(view -> {
            // This row reads getCurrentDevice, while the other rows read getCurWatchBean.
            QCYWatchBean currentDevice = QCYWatchManager.getInstance().getCurrentDevice();
            if (currentDevice != null && currentDevice.isBleConnected()) {
                // With camera permission already granted, the camera screen opens directly;
                // otherwise a custom rationale dialog runs first and its OK button starts the
                // system request.
                if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
                    //已有权限，打开拍照的activity
                    Intent intent = new Intent(requireContext(), WatchSettingCameraActivity.class);
                    startActivity(intent);
                } else {
                    DialogUtilsV2.createMessageDialog(requireContext(), getString(R.string.rationale_camera), getString(R.string.permission_camera_tip), getString(R.string.v2_dialog_location_start), getString(R.string.dialog_cancel), new DialogUtilsV2.CommonDialogListener() {
                        @Override
                        public boolean onOk() {
                            requestCameraPerm();
                            return true;
                        }

                        @Override
                        public boolean onCancel() {
                            return true;
                        }
                    }).show();
                }
            } else {
                ToastManager.show(requireContext(), R.string.v2_history_disconnect);
            }
        });
        //查找手表
        mBinding.findwatchItemlayout.setOnClickListener(view -> {
            // The find command is sent only over a live BLE connection, and the toast confirms it
            // was issued; it does not confirm that the watch responded.
            if (QCYWatchManager.getInstance().getCurWatchBean() != null && QCYWatchManager.getInstance().getCurWatchBean().isBleConnected()) {
                QCYWatchManager.getInstance().findWatch();
                ToastManager.show(requireContext(), getString(R.string.watch_tip_findwatch));
            } else {
                //手表未连接
                ToastManager.show(requireContext(), getString(R.string.watch_not_connected));
            }
        });

        return mBinding.getRoot();
    }

    /**
     * directRequestPermissions asks the system straight away without EasyPermissions' own
     * rationale, because the DialogUtilsV2 dialog has already explained the camera need.
     */
    public void requestCameraPerm() {
        PermissionRequest request = new PermissionRequest.Builder(WatchSettingFragment.this, RC_CAMERA_PERM, Manifest.permission.CAMERA).build();
        request.getHelper().directRequestPermissions(request.getRequestCode(), request.getPerms());
    }

    /**
     * Request code for the camera request; the granted and denied callbacks log it but do not
     * branch on it.
     */
    public static final int RC_CAMERA_PERM = 132;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which splits it into granted and denied lists
        // and calls the matching callback on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.e("Permission", "onPermissionsGranted:" + requestCode + ":" + perms.size());
        // Opens the camera screen for any granted result, whatever the request code is.
        Intent intent = new Intent(requireContext(), WatchSettingCameraActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.e("Permission", "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Only a permanent denial ("don't ask again") leads to the AppSettingsDialog pointing at
        // the app's system settings; an ordinary denial just logs and does nothing further.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * 检查定位权限
     *
     * @return 0:有权限; 不在 V2MainActivity 中时返回 -1
     */
    public int checkLocationPermissions() {
        // The permission state lives in V2MainActivity; under any other host this method cannot
        // check and reports -1.
        if (getActivity() instanceof V2MainActivity) {
            return ((V2MainActivity) getActivity()).checkLocationPermissions();
        }
        return -1;
    }

    public void requestLocationPermission() {
        // Does nothing when the host is not V2MainActivity, so the weather row then has no visible
        // effect.
        if (getActivity() instanceof V2MainActivity) {
            ((V2MainActivity) getActivity()).requestLocationPermission();
        }
    }

    public void scrollBottom() {
        // Scrolls to y = 1000 pixels; ScrollView clamps the target, so shorter content simply
        // stops at its real bottom.
        mBinding.rootScrollview.smoothScrollTo(0, 1000);
    }

    @Override
    public void onResume() {
        System.currentTimeMillis();
        super.onResume();
        LogToFile.e("WatchSettingFragment", "onResume");
        APPNotificationMamager.isMessageOpen();
        // Every label below is recomputed on each call, which lets eventMessageReceive call
        // onResume again to refresh the screen.
        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (watchBean != null) {
            if (watchBean.isSedentaryOpen()) {
                // Start and end are minutes since midnight, split into hours and minutes; for
                // example, start 1350 and end 480 give 22:30 and 08:00, shown as "22:30~08:00".
                String str = String.format("%02d:%02d~%02d:%02d", watchBean.getSedentaryStartMinute() / 60, watchBean.getSedentaryStartMinute() % 60, watchBean.getSedentaryEndMinute() / 60, watchBean.getSedentaryEndMinute() % 60);
                mBinding.sedentaryMorebtn.setText(str);
            } else {
                mBinding.sedentaryMorebtn.setText(R.string.watch_off);
            }
            if (watchBean.isDisturbOpen()) {
                String disturbRange = String.format("%02d:%02d~%02d:%02d", watchBean.getDisturbStartMinute() / 60, watchBean.getDisturbStartMinute() % 60, watchBean.getDisturbEndMinute() / 60, watchBean.getDisturbEndMinute() % 60);
                mBinding.disturbMorebtn.setText(disturbRange);
            } else {
                mBinding.disturbMorebtn.setText(R.string.watch_off);
            }
            // The cached firmware version is shown at once, then readVersion asks the watch; its
            // answer arrives as EVENT_WATCH_VERSION_RECEIVE, which replaces this text and starts
            // the update check.
            mBinding.versionTextview.setText("V" + watchBean.getFirmwareVersion());
            QCYWatchManager.getInstance().readVersion();
        } else {
            // With no current watch, both time-range labels are cleared, but the version label
            // keeps whatever it showed before.
            mBinding.sedentaryMorebtn.setText("");
            mBinding.disturbMorebtn.setText("");
        }
        if (APPNotificationMamager.isCallOpen()) {
            mBinding.incomingcallMorebtn.setText(R.string.watch_on);
        } else {
            mBinding.incomingcallMorebtn.setText(R.string.watch_off);
        }
        // Guards the weather label against a fragment that is no longer attached, since onResume
        // can also be called from the event handler.
        if (getContext() != null) {
            if (PermissionUtils.isGranted("LOCATION")) {
                WeatherBean weatherBean = QCYWatchManager.getInstance().getWeatherBean();
                if (weatherBean != null) {
                    // With location granted, the label shows the city name from the cached
                    // weather; when nothing is cached, it shows the location-error text instead.
                    mBinding.weatherMorebtn.setText(weatherBean.getNowWeather().getCityName());
                } else {
                    mBinding.weatherMorebtn.setText(R.string.watchsetting_locationerror);
                }
            } else {
                mBinding.weatherMorebtn.setText(R.string.watchsetting_nolocationpermiss);
            }
        }
        // The "background_guid_setted" preference defaults to false, so the row reads as a "go to"
        // prompt until that flag is stored as true.
        if (SPManager.getInstance().getBooleanValueFromSP("background_guid_setted", false)) {
            mBinding.bgPermissionMorebtn.setText(R.string.watch_setting_setted);
        } else {
            mBinding.bgPermissionMorebtn.setText(R.string.v2_connectbluetooth_goto);
        }
    }

    /**
     * MAIN thread mode delivers messages on the UI thread, so this handler can touch views
     * directly; only the HTTP callbacks below go through post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageReceive(EventBusMessage msg) {
        if (msg.getCode() == EventBusMessage.EVENT_WATCH_VERSION_RECEIVE) {
            // For this code the message text is the firmware version string reported by the watch.
            mBinding.versionTextview.setText("V" + msg.getMessage());
            QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
            if (watchBean != null) {
                // The update check runs only when a current watch exists; without one, only the
                // version label changes.
                WatchHttpAPI.checkWatchNewVersion(watchBean, new WatchHttpAPI.JsonCallback() {
                    @Override
                    public void onFailure(@Nullable Call call, int code, @NonNull String message) {
                        // Value 2 on code EVENT_WATCH_SHOWUPDATEDIALOG means "no update to show". This fragment also
                        // receives its own post and hides the dialog view on it.
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_SHOWUPDATEDIALOG, "",
                                2, null));
                        // The view update is posted to the dialog view, so it runs on the UI
                        // thread whichever thread invoked this callback.
                        try {
                            mBinding.watchUpdateDialogView.post(() -> {
                                mBinding.watchUpdateDialogView.setVisibility(View.GONE);
                                mBinding.redFlagview.setVisibility(View.GONE);
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(@Nullable Call call, JSONObject jsonObject) throws IOException {
                        // A response without a "data" object is treated like a failure: value 2 is
                        // posted, and both the dialog and the red flag are hidden.
                        if (jsonObject.optJSONObject("data") != null) {
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            // Starts as true, so upgrade type 1 always counts as new; any other
                            // type consults the stored key-value record.
                            boolean isNewVersion = true;
                            //ota升级类型
                            if (jsonObject1.optInt("upgradeType") != 1) {
                                //查找数据库，看是否显示红点
                                KeyValueBean keyValueBean = LitePal.where("key = ?", watchBean.getMac() + jsonObject1.optInt("modelId") + jsonObject1.optString("currentVersion")).findFirst(KeyValueBean.class);
                                // The key joins the MAC, model id and current version with no
                                // separator; for example, MAC "M", modelId 7 and version "1.2"
                                // give "M71.2".
                                if (keyValueBean != null) {
                                    // A stored record decides whether this version is still shown
                                    // as new for this watch.
                                    isNewVersion = keyValueBean.isBooleanValue();
                                } else {
                                    //没有就创建一个
                                    keyValueBean = new KeyValueBean();
                                    keyValueBean.setKey(watchBean.getMac() + jsonObject1.optInt("modelId") + jsonObject1.optString("currentVersion"));
                                    keyValueBean.setBooleanValue(true);
                                    keyValueBean.save();
                                }
                            }
                            // Value 1 asks subscribers to show the update with the data object,
                            // and value 2 asks them to hide it; a new version with the watch
                            // disconnected counts as hide.
                            if (isNewVersion && watchBean.isBleConnected()) {
                                //发送显示升级红点的广播
                                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_SHOWUPDATEDIALOG, "",
                                        1, jsonObject1));
                            } else {
                                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_SHOWUPDATEDIALOG, "",
                                        2, jsonObject1));
                            }
                            try {
                                // Copied into a final local because the posted lambda cannot
                                // capture isNewVersion, which is reassigned above.
                                boolean finalIsNewVersion = isNewVersion;
                                mBinding.watchUpdateDialogView.post(() -> {
                                    if (finalIsNewVersion) {
                                        // The connection is checked again when the posted runnable
                                        // runs, because the watch may have disconnected while the
                                        // request was in flight.
                                        if (watchBean.isBleConnected()) {
                                            mBinding.watchUpdateDialogView.setVisibility(View.VISIBLE);
                                            mBinding.watchUpdateDialogView.setInfoJson(jsonObject.optJSONObject("data"));
                                        }
                                    } else {
                                        // When the version is not new, the dialog is hidden, but
                                        // the red flag set below is still shown.
                                        mBinding.watchUpdateDialogView.setVisibility(View.GONE);
                                    }
                                    //只要请求接口成功，都给我显示红点
                                    mBinding.redFlagview.setVisibility(View.VISIBLE);
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Reached when "data" is missing; this posts the same hide message as
                            // onFailure.
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_SHOWUPDATEDIALOG, "",
                                    2, null));
                            try {
                                // The view changes are posted to the UI thread, because this
                                // callback may not run on it.
                                mBinding.watchUpdateDialogView.post(() -> {
                                    mBinding.watchUpdateDialogView.setVisibility(View.GONE);
                                    mBinding.redFlagview.setVisibility(View.GONE);
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } else if (msg.getCode() == EventBusMessage.EVENT_FASTSTATUS_RECEIVE) {
            // Code EVENT_FASTSTATUS_RECEIVE re-runs onResume to refresh every label from the current watch state.
            onResume();
        } else if (msg.getCode() == EventBusMessage.EVENT_WATCH_SHOWUPDATEDIALOG) {
            // This fragment reacts here only to value 2, including its own posts from above; value
            // 1 needs no handling here, because the posted runnable already shows the dialog.
            if ((int) msg.getValue() == 2) {
                mBinding.watchUpdateDialogView.setVisibility(View.GONE);
            }
        }
    }
}
