/*
 * Base class for the watch's "more settings" screen: it reads the current watch's stored settings
 * as display text and applies changes to them. getManagerInstance picks a model-specific subclass
 * singleton by testing the current watch bean against each watch family's checkDevice in a fixed
 * order. Subclasses supply the setting list and the supported languages. Toggle setters follow one
 * sequence: update and save the bean, send the value to the watch through QCYWatchManager, report
 * the field to the server with WatchHttpAPI.updateWatchInfo, then tick the UI item; with no BLE
 * connection they only show a disconnected toast. Other entries open list activities or
 * confirmation dialogs through mContext.
 */
package com.renmeza.earphonesetup.v3ui.mamager;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.evterio.mvvmlibs.bus.RxBus;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.event.BusEvent;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.ClassicBtUtil;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.v3ui.activity.SettingHourTypeListActivity;
import com.renmeza.earphonesetup.v3ui.activity.SettingLanguageListActivity;
import com.renmeza.earphonesetup.v3ui.activity.SettingSecondActivity;
import com.renmeza.earphonesetup.v3ui.activity.SettingUnitListActivity;
import com.renmeza.earphonesetup.v3ui.activity.WatchInfoActivity;
import com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting.WatchMoreSettingBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.EASettingInfoManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.EAWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.JLSettingInfoManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.JLWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.QcSettingInfoManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.QcWearWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEPedSettingInfoManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEWatchSettingInfoManager;
import com.renmeza.earphonesetup.v3ui.utils.DeviceLanguageUtil;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.earphonesetup.v3ui.weight.IntevalChooseDialog;
import com.renmeza.earphonesetup.v3ui.weight.hjq.BaseDialog;
import com.renmeza.earphonesetup.v3ui.weight.hjq.WaitDialog;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class WatchSettingInfoManager {

    /**
     * Starts as the application context from the constructor; setContext can replace it, and every
     * activity launch, string lookup and dialog here uses it.
     */
    protected Context mContext;
    /**
     * Needed only by setScreenTime; if it is left null, that method builds the interval dialog but
     * never shows it.
     */
    protected FragmentManager fragmentManager;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The checks run in order, so a bean matching more than one family gets the first match; a
     * bean matching none falls back to UTEPedSettingInfoManager, and with no current watch the
     * result is null, which callers must handle.
     */
    public static WatchSettingInfoManager getManagerInstance() {
        QCYWatchBean bean = QCYWatchManager.getInstance().getCurWatchBean();
        if (bean != null) {
            if (EAWatchManager.checkDevice(bean)) {
                return EASettingInfoManager.getInstance();
            } else if (JLWatchManager.checkDevice(bean)) {
                return JLSettingInfoManager.getInstance();
            } else if (UTEWatchManager.checkDevice(bean)) {
                return UTEWatchSettingInfoManager.getInstance();
            } else if (QcWearWatchManager.checkDevice(bean)) {
                return QcSettingInfoManager.getInstance();
            }
            return UTEPedSettingInfoManager.getInstance();
        }
        return null;
    }

    public WatchSettingInfoManager() {
        mContext = MyApplication.getContext();
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public abstract ArrayList<WatchMoreSettingBean> getSupportSettingList();

    public abstract ArrayList<Integer> getSupportLanguage();

    /**
     * False when there is no current watch; otherwise the flag stored on the bean is returned.
     */
    public boolean raisbrightScreen() {
        QCYWatchBean bean = qcyWatchManager.getCurWatchBean();
        if (bean != null) {
            return bean.isHandBrightScreenSwitchOpen();
        }
        return false;
    }

    /**
     * Read from shared preferences with a default of true, so it does not depend on which watch is
     * current and reads on before the switch is first set.
     */
    public boolean canFindphone() {
        return SPManager.getInstance().getBooleanValueFromSP("findPhoneSwitch", true);
    }

    public String readScreenTime() {
        QCYWatchBean bean = qcyWatchManager.getCurWatchBean();
        if (bean != null) {
            // The stored value is in seconds, so an off-screen time of 10 is shown as "10s"; with
            // no watch the text is empty.
            return bean.getOffScreenTime() + "s";
        }
        return "";
    }

    public String readDeviceLanguage() {
        QCYWatchBean bean = qcyWatchManager.getCurWatchBean();
        if (bean != null) {
            // The bean's language value is mapped to a string resource id and then resolved
            // through mContext, so the text follows the context's locale.
            int lgid = DeviceLanguageUtil.getLanguageStringID(bean.getDeviceLanguage());
            return mContext.getString(lgid);
        }
        return "";
    }

    public String readUnit() {
        QCYWatchBean bean = qcyWatchManager.getCurWatchBean();
        if (bean != null) {
            // The bean's unit index is mapped to a string resource the same way as the language.
            int index = bean.getDeviceUnit();
            int ress = DeviceLanguageUtil.getUnitStringRes(index);
            return mContext.getString(ress);
        }
        return "";
    }

    public String readHourType() {
        QCYWatchBean bean = qcyWatchManager.getCurWatchBean();
        if (bean != null) {
            int index = bean.getDeviceHourType();
            int ress = DeviceLanguageUtil.getHourTypeStringRes(index);
            return mContext.getString(ress);
        }
        return "";
    }

    /**
     * Fetched once when the manager is constructed; most methods read the current watch through
     * it, while some call QCYWatchManager.getInstance() directly.
     */
    private QCYWatchManager qcyWatchManager = QCYWatchManager.getInstance();

    /**
     * Unlike the other toggles there is no connection check: the preference is stored and the item
     * ticked even when no watch is connected.
     */
    public void setCanFindphone(WatchMoreSettingBean item, boolean canFind) {
        SPManager.getInstance().setBooleanValueToSP("findPhoneSwitch", canFind);
        item.setChecked(canFind);
        QCYWatchManager.getInstance().searchingPhone(canFind);
    }

    public void setRaisbrightScreen(WatchMoreSettingBean item, boolean canFind) {
        QCYWatchBean bean = qcyWatchManager.getCurWatchBean();
        // Requires a current watch connected over BLE; the bean is saved locally before the value
        // is sent to the watch and the server, and a server failure is only logged, so the local
        // value and the ticked item stay changed.
        if (bean != null && bean.isBleConnected()) {
            bean.setHandBrightScreenSwitchOpen(canFind);
            bean.save();
            qcyWatchManager.setRaisHandbrightScreenSwitch(canFind);
            WatchHttpAPI.updateWatchInfo(bean, new String[]{"handBrightScreenSwitchOpen"}, new WatchHttpAPI.JsonCallback() {
                @Override
                public void onFailure(Call call, int errorCode, String error) {
                    LogUtils.e("抬腕亮屏设置失败");
                }

                @Override
                public void onResponse(Call call, JSONObject response) throws IOException {
                    LogUtils.e("抬腕亮屏设置成功");
                }
            });
            item.setChecked(canFind);
        } else {
            ToastManager.show(mContext, R.string.v2_history_disconnect);
        }
    }

    public void setScreenTime() {
        QCYWatchBean watch = qcyWatchManager.getCurWatchBean();
        if (watch != null && watch.isBleConnected()) {
            // Default choices in seconds. JL watches get 18 values from i + 3, so i = 0 gives 3
            // and i = 17 gives 20, covering 3 to 20; when isS7 is true the list is cut to 5, 10
            // and 15.
            int[] intervals = {5, 10, 15, 20, 30};
            if (JLWatchManager.checkDevice(watch)) {
                intervals = new int[18];
                for (int i = 0; i < 18; i++) {
                    intervals[i] = (i + 3);
                }
            } else if (QCYWatchManager.getInstance().isS7()) {
                intervals = new int[]{5, 10, 15};
            }

            IntevalChooseDialog dialog = IntevalChooseDialog.newInstance();
            dialog.setIntevalArray(intervals);
            // The watch's current off-screen time is handed to the dialog as the current choice.
            dialog.setCurInterval(watch.getOffScreenTime());
            dialog.setIntervalUnit(2);
            dialog.setCallBack(new IntevalChooseDialog.OnIntervalListener() {

                @Override
                public void onCallBack(int interval) {
                    LogToFile.e("更多设置", "设置灭屏时间完成");
                    watch.setOffScreenTime(interval);
                    watch.save();
                    qcyWatchManager.setOffScreenTime(watch.getOffScreenTime());
                    RxBus.getDefault().post(new BusEvent<>(20481, null));
                    WatchHttpAPI.updateWatchInfo(watch, new String[]{"offScreenTime"}, new WatchHttpAPI.JsonCallback() {
                        @Override
                        public void onFailure(Call call, int errorCode, String error) {
                            LogUtils.e("设置灭屏时间失败");
                        }

                        @Override
                        public void onResponse(Call call, JSONObject response) throws IOException {
                            LogUtils.e("设置灭屏时间成功");
                        }
                    });
                }

            });
            // The dialog needs a FragmentManager, which setFragmentManager must have provided.
            if (fragmentManager != null) {
                dialog.show(fragmentManager, "start");
            }
        } else {
            ToastManager.show(mContext, R.string.v2_history_disconnect);
        }
    }

    public void setDeviceLanguage() {
        // The subclass's language list is passed as an extra; the "type" extra is 1 here, 2 for
        // units and 3 for hour type on the list activities.
        ArrayList<Integer> languages = getSupportLanguage();
        Intent langu = new Intent(mContext, SettingLanguageListActivity.class);
        langu.putExtra("title", mContext.getString(R.string.watch_setting_device_language));
        langu.putExtra("type", 1);
        langu.putExtra("SupportLanguage", languages);
        mContext.startActivity(langu);
    }

    public void setUnit() {
        Intent unit = new Intent(mContext, SettingUnitListActivity.class);
        unit.putExtra("title", mContext.getString(R.string.watch_setting_unit));
        unit.putExtra("type", 2);
        mContext.startActivity(unit);
    }

    public void setDeviceInfo() {
        // Opens the info screen whenever a current device exists; unlike the toggles, a BLE
        // connection is not required.
        QCYWatchBean mConnectedDevice = QCYWatchManager.getInstance().getCurrentDevice();
        if (mConnectedDevice != null) {
            Intent deviceInfo = new Intent(mContext, WatchInfoActivity.class);
            mContext.startActivity(deviceInfo);
        }
    }

    public void setReset() {
        QCYWatchBean mConnectedDevice = QCYWatchManager.getInstance().getCurrentDevice();
        if (mConnectedDevice != null) {
            String deviceName = mConnectedDevice.getName() + " , mac:" + mConnectedDevice.getMac();
            DialogUtilsV2.createMessageDialog(mContext,
                    mContext.getString(R.string.txt_reset) + "?",
                    mContext.getString(R.string.txt_reset_message), mContext.getString(R.string.txt_reset),
                    mContext.getString(R.string.dialog_cancel),
                    new DialogUtilsV2.CommonDialogListener() {
                        @Override
                        public boolean onOk() {
                            // A return of 0 is the only case that posts bus event 20480; any other
                            // value closes the dialog without an event.
                            int ret = QCYWatchManager.getInstance().deleteDevicesAllData();
                            if (ret == 0) {
                                RxBus.getDefault().post(new BusEvent<>(20480, null));
                            }
                            return true;
                        }

                        @Override
                        public boolean onCancel() {
                            return true;
                        }
                    }).show();
        }
    }

    public void setUnbind() {
        QCYWatchBean mConnectedDevice = QCYWatchManager.getInstance().getCurrentDevice();
        if (mConnectedDevice != null) {
            String deviceName = mConnectedDevice.getName() + " , mac:" + mConnectedDevice.getMac();
            DialogUtilsV2.createMessageDialog(mContext,
                    mContext.getString(R.string.watch_setting_unbind_tip), "",
                    mContext.getString(R.string.watch_setting_unbind),
                    mContext.getString(R.string.dialog_cancel),
                    new DialogUtilsV2.CommonDialogListener() {
                        @Override
                        public boolean onOk() {
                            // waitDialog is a shared field: it is created on first use, shown, and
                            // cleared either by the delayed task 10000 ms (10 s) later or by a
                            // successful unbind response, whichever comes first.
                            if (waitDialog == null) {
                                waitDialog = new WaitDialog.Builder(mContext)
                                        .setMessage(R.string.dialog_loading)
                                        .create();
                            }
                            if (waitDialog != null) {
                                waitDialog.show();
                                ThreadUtils.getMainHandler().postDelayed(() -> {
                                    if (waitDialog != null) {
                                        waitDialog.dismiss();
                                        waitDialog = null;
                                    }
                                }, 10000);
                            }
                            // Both outcomes post the same two events and delete all local watch
                            // data, so the app drops the watch even when the server call fails;
                            // only a success dismisses the wait dialog early, otherwise the 10 s
                            // timer does.
                            QCYWatchManager.getInstance().unBindCurDevice(new WatchHttpAPI.JsonCallback() {
                                @Override
                                public void onFailure(Call call, int errorCode, String error) {
                                    Log.e("QCYWatchManager", "unBindCurDevice--onFailure");
                                    RxBus.getDefault().post(new BusEvent<>(20480, null));
                                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_REFRESH_DEVICEMAIN_FRAGMENT2, false));
                                    WatchUitls.deleteAllLocalData();
                                }

                                @Override
                                public void onResponse(Call call, JSONObject response) throws IOException {
                                    Log.e("QCYWatchManager", "unBindCurDevice--onResponse");
                                    if (waitDialog != null) {
                                        waitDialog.dismiss();
                                        waitDialog = null;
                                    }
                                    RxBus.getDefault().post(new BusEvent<>(20480, null));
                                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_REFRESH_DEVICEMAIN_FRAGMENT2, false));
                                    WatchUitls.deleteAllLocalData();
                                }
                            });
                            // A classic Bluetooth address stored under "BleMAC" plus the watch MAC
                            // is unpaired right after the unbind request is sent, without waiting
                            // for its result; if none is stored, this step is skipped.
                            String address = SPUtils.getInstance().getString("BleMAC" + mConnectedDevice.getMac(), "");
                            if (!TextUtils.isEmpty(address)) {
                                BluetoothAdapter mBluetoothAdapter = ClassisBluetoothManager.getInstance().getmBluetoothAdapter();
                                ClassicBtUtil.unPairDevices(mBluetoothAdapter, address);
                            }
                            return true;
                        }

                        @Override
                        public boolean onCancel() {
                            return true;
                        }
                    }).show();
        }
    }

    /**
     * Shared by setUnbind's callbacks and its delayed task; set back to null after each dismissal
     * so the next unbind builds a fresh dialog.
     */
    BaseDialog waitDialog = null;

    public void setHourType() {
        Intent langu;
        langu = new Intent(mContext, SettingHourTypeListActivity.class);
        langu.putExtra("title", mContext.getString(R.string.watch_setting_timesystem));
        langu.putExtra("type", 3);
        mContext.startActivity(langu);
    }

    public String readDisturb() {
        // This reads getCurrentDevice, while the other readers use getCurWatchBean.
        QCYWatchBean bean = qcyWatchManager.getCurrentDevice();
        if (bean != null) {
            // In the second do-not-disturb mode the two flags pick the text. With only the
            // firmware flag on, the whole day 0 to 1439 minutes shows as 00:00~23:59. With only
            // the app flag on, the stored window is shown. With both on or both off, the text is
            // "off". In the other mode only the app flag decides.
            if (WatchUitls.doNotDisturbMode2()) {
                if (bean.isDisturbFirmwareOpen() && !bean.isDisturbOpen()) {
                    return formatDisturbTime(0, 1439);
                } else if (!bean.isDisturbFirmwareOpen() && bean.isDisturbOpen()) {
                    return formatDisturbTime(bean.getDisturbStartMinute(), bean.getDisturbEndMinute());
                } else {
                    return mContext.getString(R.string.watch_off);
                }
            } else {
                if (bean.isDisturbOpen()) {
                    return formatDisturbTime(bean.getDisturbStartMinute(), bean.getDisturbEndMinute());
                } else {
                    return mContext.getString(R.string.watch_off);
                }
            }
        }
        return "";
    }

    /**
     * Minutes since midnight become HH:MM by dividing and taking the remainder by 60; for example
     * 1320 and 420 give "22:00~07:00". Locale.ENGLISH keeps the digits ASCII whatever the device
     * locale is.
     */
    public String formatDisturbTime(int disturbStartMinute, int disturbEndMinute) {
        return String.format(Locale.ENGLISH, "%02d:%02d~%02d:%02d",
                disturbStartMinute / 60, disturbStartMinute % 60, disturbEndMinute / 60, disturbEndMinute % 60);
    }

    public void setDisturb() {
        QCYWatchBean watch = qcyWatchManager.getCurWatchBean();
        // A BLE connection is required; the settings activity is opened with type 3.
        if (watch != null && watch.isBleConnected()) {
            Intent start = new Intent(mContext, SettingSecondActivity.class);
            start.putExtra("type", 3);
            mContext.startActivity(start);
        } else {
            ToastManager.show(mContext, R.string.v2_history_disconnect);
        }
    }

    /**
     * False when there is no current watch; otherwise the bean's anti-lost flag is returned.
     */
    public boolean readLostSwitch() {
        QCYWatchBean bean = qcyWatchManager.getCurWatchBean();
        if (bean != null) {
            return bean.isBandLostOpen();
        }
        return false;
    }

    public void setLostSwitch(WatchMoreSettingBean item, boolean canFind) {
        QCYWatchBean bean = qcyWatchManager.getCurWatchBean();
        // Same sequence as the raise-to-wake toggle: save locally, send to the watch, report
        // "bandLostOpen" to the server, tick the item; a server failure is only logged.
        if (bean != null && bean.isBleConnected()) {
            bean.setBandLostOpen(canFind);
            bean.save();
            qcyWatchManager.setLostSwitch(canFind);
            WatchHttpAPI.updateWatchInfo(bean, new String[]{"bandLostOpen"}, new WatchHttpAPI.JsonCallback() {
                @Override
                public void onFailure(Call call, int errorCode, String error) {
                    LogUtils.e("防丢设置失败");
                }

                @Override
                public void onResponse(Call call, JSONObject response) throws IOException {
                    LogUtils.e("防丢设置成功");
                }
            });
            item.setChecked(canFind);
        } else {
            ToastManager.show(mContext, R.string.v2_history_disconnect);
        }
    }

}
