/*
 * Builds the settings entries shown for watches driven through the EABle SDK, and implements the
 * vibration-strength read and write that those entries name. Each entry stores, as plain strings,
 * the name of a method that reads the current value and one that applies a change. Building the
 * list also asks a connected watch for its combination info and posts bus event 20481 when it
 * arrives. setVibrate does the same after a change, so the two paths share one refresh signal.
 * Vibration is saved on the current QCYWatchBean, sent to the watch and uploaded to the server, in
 * that order. The single instance comes from a lazy holder class.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel;

import android.content.Intent;

import com.evvirio.bluetooth.callback.CombinationCallback;
import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.enumeration.EABleConnectState;
import com.evvirio.bluetooth.model.EABleCombination;
import com.evvirio.bluetooth.model.EABleDeviceLanguage;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.evterio.mvvmlibs.bus.RxBus;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.event.BusEvent;
import com.renmeza.earphonesetup.v3ui.activity.settings2.memu.MenuActivity;
import com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting.WatchMoreSettingBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.v3ui.mamager.WatchSettingInfoManager;
import com.renmeza.earphonesetup.v3ui.weight.CommonChooseDialog;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.LogToFile;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class EASettingInfoManager extends WatchSettingInfoManager {
    /**
     * Returns the holder's instance, which the JVM creates once when InstanceHolder is first
     * loaded, so the first call here builds it without explicit locking.
     */
    public static EASettingInfoManager getInstance() {
        return EASettingInfoManager.InstanceHolder.instance;
    }

    @Override
    public ArrayList<WatchMoreSettingBean> getSupportSettingList(){
        // The order of the add calls below fixes the order of the returned list. The disturb,
        // vibrate and other entries pass 1 to the constructor, raise-to-wake passes 2 and unbind
        // passes 3.
        ArrayList<WatchMoreSettingBean> list = new ArrayList<>();
        //1- 勿扰
        WatchMoreSettingBean bean0 = new WatchMoreSettingBean(1, mContext.getString(R.string.watch_setting_disturb));
        bean0.setReadValueMethodName("readDisturb");
        bean0.setMethodName("setDisturb");
        list.add(bean0);
        //2- 亮屏
        WatchMoreSettingBean bean1 = new WatchMoreSettingBean(2, mContext.getString(R.string.watch_setting_raisbrightscreen));
        bean1.setReadValueMethodName("raisbrightScreen");
        bean1.setMethodName("setRaisbrightScreen");
        list.add(bean1);
        //3- 亮屏时长
        WatchMoreSettingBean bean2 = new WatchMoreSettingBean(1, mContext.getString(R.string.watch_setting_screen_time));
        bean2.setReadValueMethodName("readScreenTime");
        bean2.setMethodName("setScreenTime");
        list.add(bean2);
        //4- 震动
        WatchMoreSettingBean bean3 = new WatchMoreSettingBean(1, mContext.getString(R.string.watch_setting_vibrate));
        bean3.setReadValueMethodName("readVibrate");
        bean3.setMethodName("setVibrate");
        list.add(bean3);
        //5- 语言
        WatchMoreSettingBean bean4 = new WatchMoreSettingBean(1, mContext.getString(R.string.watch_setting_device_language));
        bean4.setReadValueMethodName("readDeviceLanguage");
        bean4.setMethodName("setDeviceLanguage");
        list.add(bean4);
        //6- 单位
        WatchMoreSettingBean bean5 = new WatchMoreSettingBean(1, mContext.getString(R.string.watch_setting_unit));
        bean5.setReadValueMethodName("readUnit");
        bean5.setMethodName("setUnit");
        list.add(bean5);
        //7- 时间系统
        WatchMoreSettingBean bean6 = new WatchMoreSettingBean(1, mContext.getString(R.string.watch_setting_timesystem));
        bean6.setReadValueMethodName("readHourType");
        bean6.setMethodName("setHourType");
        list.add(bean6);
        // 8-重置
        WatchMoreSettingBean bean7 = new WatchMoreSettingBean(1, mContext.getString(R.string.txt_reset));
        // Reset and unbind get a null read method because they only act and have no current value
        // to show.
        bean7.setReadValueMethodName(null);
        bean7.setMethodName("setReset");
        list.add(bean7);
        // 9-解绑
        WatchMoreSettingBean bean8 = new WatchMoreSettingBean(3, mContext.getString(R.string.watch_setting_unbind));
        bean8.setReadValueMethodName(null);
        bean8.setMethodName("setUnbind");
        list.add(bean8);
        //已连接时重新读取组合信息，收到后通知界面刷新
        if (EABleManager.getInstance().getDeviceConnectState() == EABleConnectState.STATE_CONNECTED) {
            EAWatchManager.getInstance().requestWatchCombinationInfo(new CombinationCallback() {
                @Override
                public void combinationInfo(EABleCombination eaBleCombination) {
                    // 20481 is the same event code that setVibrate posts after a change, and its
                    // payload is null.
                    RxBus.getDefault().post(new BusEvent<String>(20481,null));
                }

                @Override
                public void mutualFail(int i) {

                }
            });
        }
        return list;
    }

    @Override
    public ArrayList<Integer> getSupportLanguage(){
        ArrayList<EABleDeviceLanguage.LanguageType> eaLanguages = EAWatchManager.getInstance().getSupportLanguageList();
        Logs.i("EAWatchManager", "S4 S12 读取语言列表，getSupportLanguage:" + new Gson().toJson(eaLanguages));
        ArrayList<Integer> languages = new ArrayList<>();
        // When the watch reports languages, only those are mapped. When the list is null or empty,
        // every value of the SDK's LanguageType enum is mapped instead. In both branches a mapped
        // code below 0 means there is no app equivalent, and that language is skipped.
        if (eaLanguages !=null && !eaLanguages.isEmpty()) {
            for (EABleDeviceLanguage.LanguageType eaLanguage:
                    eaLanguages) {
                int qcyLanguage = EAWatchManager.eaLanguage2QCYLanguage(eaLanguage);
                if (qcyLanguage >=0){
                    languages.add(qcyLanguage);
                }
            }
        }else {
            EABleDeviceLanguage.LanguageType[] allTypes = EABleDeviceLanguage.LanguageType.values();
            for (EABleDeviceLanguage.LanguageType eaLanguage:
                    allTypes) {
                int qcyLanguage = EAWatchManager.eaLanguage2QCYLanguage(eaLanguage);
                if (qcyLanguage >=0){
                    languages.add(qcyLanguage);
                }
            }
        }
        return languages;
    }

    //获取震动强弱
    public String readVibrate(){
        // With no current watch this returns "", and it does not check the connection, so it shows
        // the last saved value.
        final QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (watchBean != null){
            return getVibrateString(watchBean.getVibrate());
        }
        return "";
    }

    /**
     * Maps the stored level 0 to 3 to weak, normal, strong and off. Any other value gives "".
     */
    private String getVibrateString(int vibrateValue){
        switch (vibrateValue){
            case 0:
                return mContext.getString(R.string.watch_setting_vibrate_weak);
            case 1:
                return mContext.getString(R.string.watch_setting_vibrate_normal);
            case 2:
                return mContext.getString(R.string.watch_setting_vibrate_strong);
            case 3:
                return mContext.getString(R.string.watch_setting_vibrate_off);
        }
        return "";
    }

    //设置震动强弱
    public void setVibrate(){
        final QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        // Changing the level needs both a current watch and a BLE connection. Otherwise only the
        // disconnect toast is shown.
        if (watchBean != null && watchBean.isBleConnected()) {

            //设置震动强度   0 弱 1 中 2 强 3-关闭
            final String[] str = new String[]{getVibrateString(0), getVibrateString(1), getVibrateString(2), getVibrateString(3)};
            CommonChooseDialog dialog = CommonChooseDialog.newInstance();
            dialog.setTitle(mContext.getString(R.string.watch_setting_vibrate));

            dialog.setStringArray(str);
            // An out-of-range stored level preselects str[3]. For example, -1 or 5 both show "off"
            // as the current choice.
            dialog.setCurValue(str[watchBean.getVibrate()>=0 && watchBean.getVibrate() <=3?watchBean.getVibrate():3]);

            dialog.setCallBack(new CommonChooseDialog.OnCommonDialogListener() {
                @Override
                public void onCallBack(String text, int index) {
                    LogToFile.e("更多设置", "设置震动完成");
                    // The level is saved locally first, then sent to the watch, then a refresh is
                    // posted, and finally only the "vibrate" field is uploaded. A failed upload is
                    // only logged, and the local and watch values are not rolled back.
                    watchBean.setVibrate(index);
                    watchBean.save();
                    EAWatchManager.getInstance().setVibrate(watchBean.getVibrate());
                    RxBus.getDefault().post(new BusEvent<String>(20481,null));
                    WatchHttpAPI.updateWatchInfo(watchBean, new String[]{"vibrate"}, new WatchHttpAPI.JsonCallback() {
                        @Override
                        public void onFailure(Call call, int errId, String errMsg) {
                            LogUtils.e("设置震动强度失败");
                        }

                        @Override
                        public void onResponse(Call call, JSONObject json) throws IOException {
                            LogUtils.e("设置震动强度成功");
                        }
                    });

                }
            });
            // Without a fragmentManager the dialog silently does not appear, and no toast is
            // given.
            if (fragmentManager != null){
                dialog.show(fragmentManager, "start");
            }
        }else {
            ToastManager.show(mContext, R.string.v2_history_disconnect);
        }
    }
    //设置常用菜单
    public void setMenuInfo(){
        // Opens the menu screen in a new activity. Nothing is returned, and the watch connection
        // is not checked first.
        Intent intent = new Intent(mContext, MenuActivity.class);
        mContext.startActivity(intent);
    }

    /*
     *  单例模式
     */
    private static final class InstanceHolder {
        static final EASettingInfoManager instance = new EASettingInfoManager();
    }
}
