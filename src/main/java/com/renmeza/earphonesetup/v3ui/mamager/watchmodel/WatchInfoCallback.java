/*
 * Declares the callbacks through which watch data and states are delivered to an implementer.
 * These cover contacts and SOS contacts, heart rate, sleep, breathing, blood oxygen, steps, blood
 * pressure, mood and pressure, SMS content, sports modes, Bluetooth switch states and sync status.
 * Measurement callbacks pass app bean types, while contact, SMS, device-state and mood-sensor
 * callbacks pass the pedometer SDK's info classes directly. runNextCMD, nextCMDDelayed and
 * shoudRunCMD carry no data. They take nothing, a delay in milliseconds and a Runnable,
 * respectively.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel;

import com.renmeza.earphonesetup.v3ui.bean.BloodPressureDataBean;
import com.renmeza.earphonesetup.v3ui.bean.BreatheBean;
import com.renmeza.earphonesetup.v3ui.bean.MoodPressBean;
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean;
import com.renmeza.earphonesetup.v3ui.bean.QSportsDataInfo;
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean;
import com.renmeza.earphonesetup.v3ui.bean.RateMinuteDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepDataBean;
import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.info.CustomizeSMSInfo;
import com.yc.pedometer.info.DeviceBt3StateInfo;
import com.yc.pedometer.info.MoodPressureFatigueInfo;
import com.yc.pedometer.info.MoodSensorInterfaceInfo;

import java.util.List;

public interface WatchInfoCallback {
    /**
     * This annotation type has no members and is not applied to any method in this interface.
     */
    @interface OxygenResultState {}
    void onContactsStatusListener(int maxContactsNum, int maxCallContactsNum);//获取手表下发的联系人最大数目
    void onSosContactsSync(int status);//获取手表下发的SOS联系人同步状态
    void onContactSelectListener(List<ContactsInfo> contactsInfos);//选择的联系人数据
    void runNextCMD();
    void onRateChange(int personRate, RateDayDataBean item);
    void onRateOf24HourChange(boolean success,RateMinuteDataBean rateMinuteDataBean);
    void onRateOf24HourHistoryChange(RateDayDataBean rateDayDataBean);
    void onSleepChange();
    void onBreatheTestResult(int highBloodPressure, BreatheBean data);
    void onOxygenTestResult(int bloodOxygen, OxygenDataBean data);
    void onStepChange(StepDataBean data);
    void onBloodPressureChange(int result_code, BloodPressureDataBean data);
    /**
     * The delay is given in milliseconds, as the parameter name states.
     */
    void nextCMDDelayed(long timeMis);
    void onQuerySosContactsCount(int count);//获取sos联系人数
    /**
     * 开关状态更新
     * @param switchCMD 开关类型
     * @param open 是否打开
     */
    void onDeviceBt3Switch(boolean open, int switchCMD);
    //获取设备信息
    void onDeviceBt3State(DeviceBt3StateInfo deviceInfo);
    void onMoodPressureSensor(MoodSensorInterfaceInfo deviceInfo);

    void onMoodPressureStatus(boolean open, int status);
    /**
     * The four arguments are an int result code and three separate flags for running, success and
     * last.
     */
    void onDataResult(int result, boolean running, boolean success, boolean last);
    void onMoodPressureRealTime(MoodPressureFatigueInfo result);
    void onMoodPressureSyncing();
    void onMoodPressureSyncSuccess(List<MoodPressBean> list);
    void onMoodPressureSyncFail();


    //获取短信内容
    void onSmsCallback(int result, CustomizeSMSInfo customizeSMSInfo);
    void OnResultSportsModes(boolean success, int dateType, int sportsNumber, int hasMoreData, QSportsDataInfo qSportsDataInfo);

    /**
     * Takes a single flag that is true while a sync is in progress.
     */
    void onSyncStatusChange(boolean syncing);

    void onStatusResult(boolean state, int statusTpe);
    /**
     * Hands the implementer a Runnable rather than data.
     */
    void shoudRunCMD(Runnable run);
}
