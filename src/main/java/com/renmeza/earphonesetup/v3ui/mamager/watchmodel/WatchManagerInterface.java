/*
 * Declares the operations a watch backend provides so callers can drive a watch through one type:
 * connecting and tearing down, pushing settings and messages, requesting syncs, reading stored
 * health and sport data, and asking which features the model supports. Some methods, such as
 * querySleepInfo, return their data directly. The many void commands can only pass results back
 * through channels declared here, such as the Handler from setHandler, the WatchInfoCallback from
 * setInfoCallBack, or callback parameters. Default methods either do nothing or return an empty or
 * fixed answer.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel;

import android.content.Context;
import android.os.Handler;

import com.evvirio.bluetooth.callback.MenuCallback;
import com.evvirio.bluetooth.model.EABleMenuPage;
import com.evvirio.bluetooth.model.EABleMusicRespond;
import com.renmeza.earphonesetup.v3ui.bean.BreatheBean;
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SleepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SportDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.WeatherBean;
import com.renmeza.earphonesetup.v3ui.listener.MultiCallBack;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.info.CustomizeSMSInfo;
import com.yc.pedometer.info.FemaleMenstrualCycleInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.info.SosCallInfo;
import com.yc.pedometer.info.SportsModesControlInfo;

import java.util.ArrayList;
import java.util.List;

public interface WatchManagerInterface {

    /**
     * Reads connection state from the current watch bean held by the QCYWatchManager singleton
     * rather than from the implementing object. An implementation that is not the current watch
     * still reports the current watch's state, and the result is false whenever no current watch
     * bean is set.
     */
    default boolean isConnected() {
        QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (curWatchBean != null) {
            return curWatchBean.isBleConnected();
        }
        return false;
    }

    void initManager(Context context, QCYWatchBean watchBean);

    void deleteDevicesAllData();

    void deleteWatchLocalDBData();

    void connectWatch(QCYWatchBean qcyWatchBean);

    void disconnectWatch();

    void destorySDK();

    void setHandler(Handler handler);

    void sendTextToBle(String title, int timeout);

    void setMenuPage(EABleMenuPage menu);

    void getMainMenu(MenuCallback callback);

    /**
     * The default returns a new empty list on each call, so a caller that adds to it changes
     * nothing seen by later calls.
     */
    default ArrayList<String> getOnLineFaceIDS() {
        return new ArrayList<>();
    }

    /**
     * The default returns an empty string rather than null, so callers can test for emptiness
     * without a null check.
     */
    default String getCurrentUseDialID() {
        return "";
    }

    /**
     * The default accepts any element count, including zero or negative, so callers proceed as if
     * there were always room.
     */
    default boolean checkFaceSpaceCount(int elementSize) {
        return true;
    }

    /**
     * The default does nothing: a backend that keeps it neither syncs nor reports an error.
     */
    default void syncTodayData() {
    }

    void sendUnitAndHourFormatToBLE(final int age, final int sex);

    void setTemperatureUnit(int age);

    void sendTodayTargetCommand(int kcals, int kms, int sportsTimes);

    void activeMoodAlgorithm();

    void queryMoodAlgorithmActiveState();

    /**
     * Most of these parameters share the types int or boolean, so swapped arguments still compile;
     * call sites must keep exactly this positional order.
     */
    void sendStepLenAndWeightToBLE(int length, int weight, int height, final int sex, final int step, double mStepCalibration, final boolean open, final boolean sleepOpen, final int sleepTarget, final boolean heartOpen, final int heartTarget, final boolean sedentaryOpen, final boolean coverOpen, final int sedentaryTime, final int sedentaryTarget, final boolean invisibleOpen);

    void findPhoneSwitch(boolean open);

    void sendQQWeChatVibrationCommand(int millis);

    void phoneRingStatus(boolean isStart);

    void sendEndCallToBle(boolean isWorry);

    void sendNoticeToBle(String packageName, String appName, int smsType, String text);

    void syncBLETime();

    void openShakeMode(boolean checked);

    void setLogEnable(Context context, boolean logEnable);

    void findWatch();

    void sendSongInformationToBle(EABleMusicRespond info);

    void openDeviceBt3(boolean openDeviceBlueTooth30);

    void queryDeviceBt3State();

    void sendPhoneNumber(String phone);

    void sendAccountId(int accountId);

    void sendEndCallReplySmsStatus(boolean isEndCallSMS);

    void requestSitSetting();

    void controlBandMusic(boolean notEmpty);

    void controlBandMusicVolume(int volume, final int totalVolume);

    void sendContactStart(List<ContactsInfo> phoneDirectoryData);

    void sendOffHookCommand();

    void readWatchPassword();

    void deleteAllContact();

    void queryCurrentlySportOpened();

    void queryMoodSensorType();

    void setMoodPressureAutomaticTest(final boolean open, final int value);

    void setMoodPressureAutomaticTest2(final boolean open, final int value, final int start, final int end);

    void setMoodPressureTimePeriod(final boolean open, final int startHour, final int endHour);

    void startTestMoodPressureFatigue(final boolean testMode, final int operatorState, String date);

    void readMoodPressureSetting();

    /**
     * Unlike the void sync methods, this query hands its result straight back to the caller
     * instead of through a callback or handler.
     */
    StepDataBean queryRunWalkInfo(String stringDateToday);

    void setOxygenTimePeriod(final boolean open, final int startHour, final int endHour);

    void setBreatheAutomaticTest(final boolean open, final int value);

    void setBreatheTimePeriod(final boolean open, final int startHour, final int endHour);

    void setOxygenAutomaticTest(final boolean open, final int value);

    void setOxygenAutomaticTest2(final boolean open, final int value, final int start, final int end);

    void deleteAllMoodPressureData();

    void syncAllBloodPressureData(String stringDateToday);


    List<BPVOneDayInfo> queryBloodPressureOneDayInfo(String date);

    void sendBloodPressureTestCommand(boolean startTestBoold);

    void syncMoodPressureData(String stringDateToday);

    int getSportOperatorState();

    void sendToReadBLEBattery();

    void sendToReadBLEVersion();

    void syncBreathRateData(String stringDateToday);
    void syncCustomizeSMS(List<CustomizeSMSInfo> customizeSMSInfoList);

    void deleteCustomizeSMS();

    /**
     * The default ignores the removed app's uid and package, so nothing is sent.
     */
    default void sendNoticeRemRemoved(final int appUid, final String appPackage) {
    }

    void queryBandSupSports();

    void syncSosCallContacts(List<SosCallInfo> contactsInfoList);

    boolean isSupportNewParameterSettingsFunction();

    void querySosCallContactsCount();

    void setWatchUnit(int deviceUnit);

    void setDisturbRemind(boolean openDisturbRemind, int beginTime, int endTime);

    void getDonDisturbInfo();

    void setRaisHandbrightScreenSwitch(boolean raiseToBrightScreen);

    boolean isSupportCustomizeSMSReply();

    boolean isUpdateSportHeartRateList();

    boolean isSupportCallReminder();

    void syncWeatherToBle(SevenDayWeatherInfo info);

    /**
     * The default discards errorType, so weather errors reach nothing unless a backend overrides
     * this.
     */
    default void setWeatherErrorInfo(int errorType) {
    }

    void getDailyGoal(WatchEACallBack callBack);

    SleepDataBean querySleepInfo(String dateYMD);

    void queryRateAllInfo();

    void query24HourRateAllInfo();

    void syncRateData(String dateYMD);

    void sendRateTestCommand(boolean startTest);

    void requestRateSetting();

    List<OxygenDataBean> queryOxygenDate(String dateYMD);

    void queryOxygenTestStatus();

    void setWatchHour(int watchHourType);

    boolean isSupportOxygen();

    boolean isSupportMoodPressureSetting();

    void queryQuickSwitchSupList();

    void setWatch24HourRate(boolean open24HourHeartRaceDetection);

    void queryQuickSwitchSupListStatus();

    void getWatchLanguage();

    void setOffScreenTime(int time);

    void setSedentaryRemind(boolean open, int time, int startTime, int endTime);

    int queryScreenTime();

    boolean isHuaweiHeartRateStatus();

    void setLostSwitch(boolean open);

    boolean isSupportQuaryLanuage();

    boolean isSupportReadWatchInfo();

    void requestWatchInfoSetting();

    void setInfoCallBack(WatchInfoCallback infoCallback);

    boolean isSupportSitTimeFunction();

    boolean isSupportAccountIdBind();

    boolean isSupportReadSitSetting();

    boolean isSupportMultipleSports();

    boolean isSupport110SportsModes();

    void setMultipleSportsModes(boolean open, int sportsType, int operatorState);

    void setWatchLanguage(int setLanguage);

    boolean isSupportReadTimeSystem();

    boolean isSupportReadRateSetting();

    boolean isSupportBreathe();

    boolean isSupportReadBreatheSetting();

    void requestBreatheSetting();

    void startOxygenTest(boolean testMode);

    boolean isSupportReadOxygenSetting();

    void requestOxygenSetting();

    boolean isSupportBreathRate();

    boolean isSupportMoodPressure();

    boolean isSupportMoodpressureFatigue();

    void controlMultipleSportsModes(SportsModesControlInfo sportsModesControlInfo);

    List<RateDayDataBean> query24HourRateDayInfo(String startDate);

    /**
     * There are two overloads. This one takes only the time string, and the next adds a sportsType
     * int in front, so passing an int first selects the filtered form.
     */
    List<SportDataBean> querySportsModes(String currentTimeString);

    List<SportDataBean> querySportsModes(int sportsType, String currentTimeString);

    boolean isSupportAlertMinHeart();

    void setAlertHeartRateOn(boolean open);

    void setAlertMaxHeart(int maxHeart);

    void setAlertMinHeart(int minHeart);

    boolean isSupportContacts();

    void syncWeatherToBle2(WeatherBean weatherBean);

    void syncOxygenData(String sleepDate);

    /**
     * Four int parameters in a row mean the compiler cannot catch transposed arguments, so keep
     * the order dialId, watchMode, timeIndex, dialStyleId.
     */
    void setStandbyDial(int dialId, int watchMode,int timeIndex, int dialStyleId);

    void readStandbyDial();

    boolean isSupportBandQuickSwitchSetting();

    boolean isSupportBloodPressureFunction();

    boolean isSupportMusicControl();

    boolean isSupportSOSContacts();

    boolean isSupportBandFindPhoneFunction();

    boolean isSupportBT30Agreement();

    /**
     * The default does no work and never invokes callBack, so callers cannot rely on the callback
     * firing for a backend that keeps it.
     */
    default void downloadBetaLogFiles(Context mContext, MultiCallBack callBack) {
    }

    /**
     * By default heart-rate sport warnings are reported as unsupported, and the matching setter
     * below ignores its arguments.
     */
    default boolean isSupportHeartSportWarn() {
        return false;
    }

    default void setHeartSportWarn(boolean isOpen, int remindFreq, int remindMaxLimt) {
    }

    default boolean isSportHeartRateAnalysisMins() {
        return false;
    }

    void syncWatchDial(String watchId, String watchIdUrl, String watchIdPassword, String watchIdName, QCYWatchManager.ChangeDialListener changeWatchDialListener);

    /**
     * The default ignores dialId, so no face is deleted.
     */
    default void deleteDailFace(String dialId) {
    }

    void startBreatheTest(boolean testMode);

    List<BreatheBean> queryBreatheDate(String dateYMD);

    void setWatchPassword(int enable, String password);

    void syncAllStepData(String date);

    void syncAllSleepData(String date);

    void syncMultipleSportsModes(String date);

    /**
     * Has the same parameter shape as FemaleMenstrualCycleUtils2.getFemaleMenstrualCycle in this
     * document, which returns one labelled entry per day over creak days starting at dateYMD.
     */
    List<FemaleMenstrualCycleInfo> getFemaleMenstrualCycle(String dateYMD, int days, int creak);

    int getLcdFullType();

    void setPhysiologicalPeriod(boolean isOpen, String startDate, int time, int too);

    /**
     * The default ignores all arguments and never calls callBack.
     */
    default void downloadGpsFile(int utc, int number, MultiCallBack callBack) {
    }

    /**
     * These today totals are returned as plain values with no callback; distance alone is a
     * double.
     */
    int querySportsStepCountToday();
    int querySportsCaloriesToday();

    double querySportsDistanceToday();

    int querySportsDurationToday();

    void unbindWatch();

}
