/*
 * Builds the settings entries for watches handled by UTEPed, choosing some entries by watch model
 * through QCYWatchManager. S8 models get a breath-screen entry first. Do-not-disturb is left out
 * for S2, S6, S8 and S11. Supported languages come from DeviceLanguageUtil, filtered by its UTE
 * check. The breath-screen entry opens StandbyDialActivity and shows its current time window as
 * text. The single instance comes from a lazy holder class.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel;

import android.content.Intent;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting.WatchMoreSettingBean;
import com.renmeza.earphonesetup.v3ui.activity.standby.StandbyDialActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchSettingInfoManager;
import com.renmeza.earphonesetup.v3ui.utils.DeviceLanguageUtil;

import java.util.ArrayList;

public class UTEPedSettingInfoManager extends WatchSettingInfoManager {
    public static UTEPedSettingInfoManager getInstance() {
        return UTEPedSettingInfoManager.InstanceHolder.instance;
    }

    @Override
    public ArrayList<WatchMoreSettingBean> getSupportSettingList(){
        ArrayList<WatchMoreSettingBean> list = new ArrayList<>();
        // 11-呼吸屏
        if (QCYWatchManager.getInstance().getCurWatchBean()!=null && QCYWatchManager.getInstance().isS8()) {
            WatchMoreSettingBean beanStandbyDial = new WatchMoreSettingBean(1, mContext.getString(R.string.txt_breath_screen_display));
            beanStandbyDial.setReadValueMethodName("readStandbyDial");
            beanStandbyDial.setMethodName("setStandbyDial");
            list.add(beanStandbyDial);
        }

        //1- 勿扰
        if (!QCYWatchManager.getInstance().isS2() && !QCYWatchManager.getInstance().isS6() && !QCYWatchManager.getInstance().isS8() && !QCYWatchManager.getInstance().isS11()){
            WatchMoreSettingBean bean1 = new WatchMoreSettingBean(1, mContext.getString(R.string.watch_setting_disturb));
            bean1.setReadValueMethodName("readDisturb");
            bean1.setMethodName("setDisturb");
            list.add(bean1);
        }
        //2- 亮屏
        WatchMoreSettingBean bean2 = new WatchMoreSettingBean(2, mContext.getString(R.string.watch_setting_raisbrightscreen));
        bean2.setReadValueMethodName("raisbrightScreen");
        bean2.setMethodName("setRaisbrightScreen");
        list.add(bean2);

        //5- 语言
        WatchMoreSettingBean bean3 = new WatchMoreSettingBean(1, mContext.getString(R.string.watch_setting_device_language));
        bean3.setReadValueMethodName("readDeviceLanguage");
        bean3.setMethodName("setDeviceLanguage");
        list.add(bean3);
        //6- 单位
        WatchMoreSettingBean bean4 = new WatchMoreSettingBean(1, mContext.getString(R.string.watch_setting_unit));
        bean4.setReadValueMethodName("readUnit");
        bean4.setMethodName("setUnit");
        list.add(bean4);
        //7- 时间系统
        WatchMoreSettingBean bean5 = new WatchMoreSettingBean(1, mContext.getString(R.string.watch_setting_timesystem));
        bean5.setReadValueMethodName("readHourType");
        bean5.setMethodName("setHourType");
        list.add(bean5);
        // 8-重置
        WatchMoreSettingBean bean6 = new WatchMoreSettingBean(1, mContext.getString(R.string.txt_reset));
        bean6.setReadValueMethodName(null);
        bean6.setMethodName("setReset");
        list.add(bean6);
        // 9-解绑
        WatchMoreSettingBean bean7 = new WatchMoreSettingBean(3, mContext.getString(R.string.watch_setting_unbind));
        bean7.setReadValueMethodName(null);
        bean7.setMethodName("setUnbind");
        list.add(bean7);

        return list;
    }

    @Override
    public ArrayList<Integer> getSupportLanguage(){
        // Keeps the languages that isUTELanguageSupport accepts, in the order DeviceLanguageUtil
        // lists them. The result can be empty.
        int[] languages = DeviceLanguageUtil.getSupportLanguage();
        ArrayList<Integer> list = new ArrayList<>();
        for (int language : languages) {
            if (DeviceLanguageUtil.isUTELanguageSupport(language)) {
                list.add(language);
            }
        }
        return list;
    }

    //S8 待机表盘
    public void setStandbyDial(){
        //待机表盘
        Intent intent = new Intent(mContext, StandbyDialActivity.class);
        // The window is edited in StandbyDialActivity, and this manager only reads the result back
        // through readStandbyDial.
        mContext.startActivity(intent);
    }
    //S8 待机表盘
    public String readStandbyDial(){
        final QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (watchBean != null){
            // standbyEnable 0 shows off, and allEnable 1 shows the whole-period text. Otherwise
            // the minutes-of-day are formatted as hours and minutes, for example start 1290 and
            // end 450 give "21:30~07:30".
            if (watchBean.standbyEnable == 0){
                return mContext.getString(R.string.watch_off);
            }else {
                if (watchBean.allEnable == 1){
                    return mContext.getString(R.string.txt_time_period1);
                }else {
                    return String.format("%02d:%02d~%02d:%02d", (watchBean.standbyStartMinute / 60), (watchBean.standbyStartMinute % 60), (watchBean.standbyEndMinute / 60), (watchBean.standbyEndMinute % 60));
                }
            }
        }else {
            // With no current watch this returns "".
            return "";
        }
    }


    /*
     *  单例模式
     */
    private static final class InstanceHolder {
        static final UTEPedSettingInfoManager instance = new UTEPedSettingInfoManager();
    }
}
