// Stands in for the UTE pedometer SDK's command writer (com.yc.pedometer.sdk.WriteCommandToBLE): every command goes to
// the stand-in watch (UtePedWatch keeps it with its arguments). A sync moves the records the watch holds into the
// SDK's store and reports them to the app's listeners and callback; a watch face is taken with progress to the end;
// a measurement started with a reading the watch was given (UtePedWatch.putReading) ends with that reading, reported
// after the command as the watch would (on the main thread); a blood pressure or breathing rate it measured is kept
// for the next sync. A workout the app starts, pauses, resumes or ends is reported as the watch's sport status
// (OnResultSportsModes type 86: 4 running, 2 paused, 3 resumed, 0 ended), and what the watch counts during it (a
// SportsModesInfo given with putReading) as its live data (type 89) each time the app sends it its own figures.
package com.yc.pedometer.sdk;

import android.content.Context;

import com.yc.pedometer.info.*;
import com.yc.pedometer.listener.DeviceBt3Listener;
import com.yc.pedometer.listener.MoodPressureListener;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.listener.WatchSyncProgressListener;
import com.yc.pedometer.utils.MusicPushInfo;
import com.yc.pedometer.utils.SPUtil;

import java.util.List;

/**
 * Nothing is written over Bluetooth here, so each sync method reports its records and its OnResult
 * code to the listeners before it returns; a real Bluetooth LE write on Android is answered later,
 * through the GATT callbacks. Only the measurement and workout answers are posted to the main
 * thread, as they would come from a watch.
 */
public class WriteCommandToBLE {
    /** Online dial states the watch reports: configuration read, ready, sent, check failed. */
    public static final int DIAL_CONFIGURATION_OK = 0;
    public static final int DIAL_READY = 1;
    public static final int DIAL_SENT = 2;
    public static final int DIAL_CHECK_FAILED = 3;
    private static final int PACKET = 4096;
    private static WriteCommandToBLE instance;
    private final Context context;
    private WatchSyncProgressListener syncProgressListener;
    private DeviceBt3Listener deviceBt3Listener;
    private MoodPressureListener moodPressureListener;

    private WriteCommandToBLE(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WriteCommandToBLE getInstance(Context context) {
        if (instance == null) {
            instance = new WriteCommandToBLE(context);
        }
        return instance;
    }

    private static ICallback callback() {
        return BluetoothLeService.instance().callback;
    }

    private static void result(int code) {
        ICallback c = callback();
        if (c != null) c.OnResult(true, code);
    }

    public void setWatchSyncProgressListener(WatchSyncProgressListener listener) {
        syncProgressListener = listener;
    }

    public void setDeviceBt3Listener(DeviceBt3Listener listener) {
        deviceBt3Listener = listener;
    }

    public void setMoodPressureListener(MoodPressureListener listener) {
        moodPressureListener = listener;
    }

    public void syncAllStepData() {
        UtePedWatch.command("syncAllStepData");
        StepChangeListener l = DataProcessing.instance().stepListener;
        for (StepOneDayAllInfo day : UtePedWatch.sync(StepOneDayAllInfo.class)) {
            if (l != null) l.onStepChange(day);
        }
        result(ICallback.OFFLINE_STEP_SYNC_OK);
    }

    public void syncAllStepData(String calendar) {
        syncAllStepData();
    }

    public void syncAllSleepData() {
        UtePedWatch.command("syncAllSleepData");
        UtePedWatch.sync(SleepTimeInfo.class);
        UtePedWatch.sync(CyweeSleepTimeInfo.class);
        SleepChangeListener l = DataProcessing.instance().sleepListener;
        if (l != null) l.onSleepChange();
        result(ICallback.OFFLINE_SLEEP_SYNC_OK);
    }

    public void syncAllSleepData(String calendar) {
        syncAllSleepData();
    }

    public void syncRateData() {
        UtePedWatch.command("syncRateData");
        UtePedWatch.sync(RateOneDayInfo.class);
        RateOf24HourRealTimeListener l = DataProcessing.instance().rate24HourListener;
        for (Rate24HourDayInfo rate : UtePedWatch.sync(Rate24HourDayInfo.class)) {
            if (l != null) l.onRateOf24HourHistoryChange(rate.getCalendar(), rate.getTime(), rate.getRate());
        }
        result(ICallback.OFFLINE_RATE_SYNC_OK);
    }

    public void syncRateData(String calendar) {
        syncRateData();
    }

    public void syncAllBloodPressureData() {
        UtePedWatch.command("syncAllBloodPressureData");
        BloodPressureChangeListener l = DataProcessing.instance().bloodPressureListener;
        for (BPVOneDayInfo bp : UtePedWatch.sync(BPVOneDayInfo.class)) {
            if (l != null) l.onBloodPressureChange(bp.getHightBloodPressure(), bp.getLowBloodPressure(), ICallback.OFFLINE_BLOOD_PRESSURE_SYNC_OK);
        }
        result(ICallback.OFFLINE_BLOOD_PRESSURE_SYNC_OK);
    }

    public void syncAllBloodPressureData(String calendar) {
        syncAllBloodPressureData();
    }

    public void syncOxygenData() {
        UtePedWatch.command("syncOxygenData");
        UtePedWatch.sync(OxygenInfo.class);
        result(ICallback.OFFLINE_OXYGEN_SYNC_OK);
    }

    public void syncOxygenData(String calendar) {
        syncOxygenData();
    }

    public void syncBreatheData(String calendar) {
        UtePedWatch.command("syncBreatheData", calendar);
        UtePedWatch.sync(BreatheInfo.class);
        result(ICallback.OFFLINE_BREATHE_SYNC_OK);
    }

    public void syncMultipleSportsModes() {
        UtePedWatch.command("syncMultipleSportsModes");
        ICallback c = callback();
        List<SportsModesInfo> synced = UtePedWatch.sync(SportsModesInfo.class);
        for (SportsModesInfo info : synced) {
            if (c != null) {
                c.OnResultSportsModes(true, info.getBleSportsCalories(), info.getBleSportsDistance(), info.getBleStepCount(), info);
            }
        }
        UTESQLOperate.writeTables();
        result(ICallback.OFFLINE_SPORTS_SYNC_OK);
    }

    public void syncMultipleSportsModes(String calendar) {
        syncMultipleSportsModes();
    }

    public void syncMoodPressureData(String calendar) {
        UtePedWatch.command("syncMoodPressureData", calendar);
        List<MoodPressureFatigueInfo> list = UtePedWatch.sync(MoodPressureFatigueInfo.class);
        if (moodPressureListener != null) {
            moodPressureListener.onMoodPressureSyncing();
            moodPressureListener.onMoodPressureSyncSuccess(list);
        }
    }

    public void sendToReadBLEBattery() {
        UtePedWatch.command("sendToReadBLEBattery");
        SPUtil.getInstance(context).setBleBatteryValue(UtePedWatch.battery);
        result(ICallback.READ_BATTERY_OK);
    }

    public void sendToReadBLEVersion() {
        UtePedWatch.command("sendToReadBLEVersion");
        SPUtil.getInstance(context).setImgLocalVersion(UtePedWatch.version);
        result(ICallback.READ_VERSION_OK);
    }

    private static OnlineDialListener dialListener() {
        return BluetoothLeService.instance().onlineDialListener;
    }

    public void readDeviceOnlineDialConfiguration() {
        UtePedWatch.command("readDeviceOnlineDialConfiguration");
        if (dialListener() != null) dialListener().onlineDialStatus(DIAL_CONFIGURATION_OK);
    }

    public void prepareSendOnlineDialData() {
        UtePedWatch.command("prepareSendOnlineDialData");
        if (dialListener() != null) dialListener().onlineDialStatus(DIAL_READY);
    }

    public void sendOnlineDialData(byte[] data) {
        UtePedWatch.command("sendOnlineDialData", data);
        if (data == null || data.length == 0) {
            if (dialListener() != null) dialListener().onlineDialStatus(DIAL_CHECK_FAILED);
            return;
        }
        // The whole watch face counts as sent within this call, in 4096-byte steps. For 10000
        // bytes, progress goes 40, 81, 100. No Bluetooth transfer happens between the steps.
        for (int sent = 0; sent < data.length; ) {
            sent = Math.min(data.length, sent + PACKET);
            if (syncProgressListener != null) syncProgressListener.WatchSyncProgress(sent * 100 / data.length);
        }
        if (dialListener() != null) dialListener().onlineDialStatus(DIAL_SENT);
    }

    public void activeMoodAlgorithm() {
        UtePedWatch.command("activeMoodAlgorithm");
    }

    public void closeShakeMode() {
        UtePedWatch.command("closeShakeMode");
    }

    public void controlBandMusic(int p0) {
        UtePedWatch.command("controlBandMusic", p0);
    }

    public void controlBandMusicVolume(int p0, int p1) {
        UtePedWatch.command("controlBandMusicVolume", p0, p1);
    }

    public void controlMultipleSportsModes(SportsModesControlInfo p0) {
        UtePedWatch.command("controlMultipleSportsModes", p0);
        if (p0.getSwitchStatus() == 22 || p0.getSwitchStatus() == 33) { // pause, resume
            sportsModes(86, p0.getSwitchStatus() == 22 ? 2 : 3, null);
        } else if (p0.getSwitchStatus() == 44 && workout != null) { // the app's figures: the watch answers with its own
            sportsModes(89, 4, workout);
        }
    }

    private int sportType; // the workout the watch runs: its sport,
    private SportsModesInfo workout; // and what it counts (null when it was given nothing to count)

    /** Reports the watch's sport status (type 86) or live data (89), after the command as the watch would. */
    private void sportsModes(int kind, int status, SportsModesInfo info) {
        int type = sportType;
        later(() -> {
            ICallback c = callback();
            if (c != null) c.OnResultSportsModes(true, kind, status, type, info);
        });
    }

    public void deleteAllContact() {
        UtePedWatch.command("deleteAllContact");
    }

    public void deleteDevicesAllData() {
        UtePedWatch.command("deleteDevicesAllData");
    }

    public void deleteMoodPressureData() {
        UtePedWatch.command("deleteMoodPressureData");
    }

    public void findBand(int p0) {
        UtePedWatch.command("findBand", p0);
    }

    public void moodPressureFatigueAutoTest(boolean p0, int p1) {
        UtePedWatch.command("moodPressureFatigueAutoTest", p0, p1);
    }

    public void moodPressureFatigueTimePeriod(boolean p0, int p1, int p2) {
        UtePedWatch.command("moodPressureFatigueTimePeriod", p0, p1, p2);
    }

    public void open24HourRate(boolean p0) {
        UtePedWatch.command("open24HourRate", p0);
    }

    public void openDeviceBt3(boolean p0) {
        UtePedWatch.command("openDeviceBt3", p0);
    }

    public void openShakeMode() {
        UtePedWatch.command("openShakeMode");
    }

    public void phoneRingStatus(boolean p0) {
        UtePedWatch.command("phoneRingStatus", p0);
    }

    public void queryBandSupSports() {
        UtePedWatch.command("queryBandSupSports");
    }

    public void queryBraceletLanguage() {
        UtePedWatch.command("queryBraceletLanguage");
    }

    public void queryCurrentlySportOpened() {
        UtePedWatch.command("queryCurrentlySportOpened");
    }

    public void queryDeviceBt3State() {
        UtePedWatch.command("queryDeviceBt3State");
    }

    public void queryMoodAlgorithmActiveState() {
        UtePedWatch.command("queryMoodAlgorithmActiveState");
    }

    public void queryMoodSensorType() {
        UtePedWatch.command("queryMoodSensorType");
    }

    public void queryOffScreenDialParameter() {
        UtePedWatch.command("queryOffScreenDialParameter");
    }

    public void queryOxygenTestStatus() {
        UtePedWatch.command("queryOxygenTestStatus");
    }

    public void queryQuickSwitchSupList() {
        UtePedWatch.command("queryQuickSwitchSupList");
    }

    public void queryQuickSwitchSupListStatus() {
        UtePedWatch.command("queryQuickSwitchSupListStatus");
    }

    public void querySosCallContactsCount() {
        UtePedWatch.command("querySosCallContactsCount");
    }

    public void sendAccountId(int p0) {
        UtePedWatch.command("sendAccountId", p0);
    }

    public void sendBloodPressureTestCommand(int p0) {
        UtePedWatch.command("sendBloodPressureTestCommand", p0);
        BPVOneDayInfo bp = p0 == 1 ? UtePedWatch.takeReading(BPVOneDayInfo.class) : null;
        BloodPressureChangeListener l = DataProcessing.instance().bloodPressureListener;
        if (bp != null && l != null) later(() -> l.onBloodPressureChange(bp.getHightBloodPressure(), bp.getLowBloodPressure(), ICallback.BLOOD_PRESSURE_TEST_FINISH));
        if (bp != null) { // the watch keeps what it measured, stamped with its clock, for the next sync
            UtePedWatch.put(BPVOneDayInfo.class, java.util.Collections.singletonList(new BPVOneDayInfo(
                    today(), minuteOfDay(), bp.getHightBloodPressure(), bp.getLowBloodPressure())));
        }
    }

    /** The watch's clock: today as yyyyMMdd, and the minute of the day. */
    private static String today() {
        return new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ENGLISH).format(new java.util.Date());
    }

    private static int minuteOfDay() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return now.get(java.util.Calendar.HOUR_OF_DAY) * 60 + now.get(java.util.Calendar.MINUTE);
    }

    private static void later(Runnable answer) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(answer);
    }

    public void sendContactStart(List<ContactsInfo> p0) {
        UtePedWatch.command("sendContactStart", p0);
    }

    public void sendDeviceParametersInfoToBLE(DeviceParametersInfo p0) {
        UtePedWatch.command("sendDeviceParametersInfoToBLE", p0);
    }

    public void sendDisturbToBle(boolean p0, boolean p1, boolean p2, int p3, int p4, int p5, int p6) {
        UtePedWatch.command("sendDisturbToBle", p0, p1, p2, p3, p4, p5, p6);
    }

    public void sendEndCallReplySmsStatus(boolean p0) {
        UtePedWatch.command("sendEndCallReplySmsStatus", p0);
    }

    public void sendEndCallToBle(boolean p0) {
        UtePedWatch.command("sendEndCallToBle", p0);
    }

    public void sendOffHookCommand() {
        UtePedWatch.command("sendOffHookCommand");
    }

    public void sendPhoneNumber(String p0) {
        UtePedWatch.command("sendPhoneNumber", p0);
    }

    public void sendQQWeChatVibrationCommand(int p0) {
        UtePedWatch.command("sendQQWeChatVibrationCommand", p0);
    }

    public void sendRateTestCommand(int p0) {
        UtePedWatch.command("sendRateTestCommand", p0);
    }

    public void sendSedentaryRemindCommand(int p0, int p1, int p2, int p3, int p4, int p5, boolean p6) {
        UtePedWatch.command("sendSedentaryRemindCommand", p0, p1, p2, p3, p4, p5, p6);
    }

    public void sendSongInformationToBle(MusicPushInfo p0) {
        UtePedWatch.command("sendSongInformationToBle", p0);
    }

    public void sendStepLenAndWeightToBLE(int p0, int p1, int p2, int p3, boolean p4, boolean p5, int p6, boolean p7, int p8, boolean p9, boolean p10, int p11, int p12, boolean p13) {
        UtePedWatch.command("sendStepLenAndWeightToBLE", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13);
    }

    public void sendTextToBle(String p0, int p1) {
        UtePedWatch.command("sendTextToBle", p0, p1);
    }

    public void sendTodayTargetCommand(int p0, int p1, int p2) {
        UtePedWatch.command("sendTodayTargetCommand", p0, p1, p2);
    }

    public void sendUnitAndHourFormatToBLE(int p0, int p1) {
        UtePedWatch.command("sendUnitAndHourFormatToBLE", p0, p1);
    }

    public void setMultipleSportsModes(boolean p0, int p1, int p2) {
        UtePedWatch.command("setMultipleSportsModes", p0, p1, p2);
        sportType = p1;
        workout = p0 ? UtePedWatch.takeReading(SportsModesInfo.class) : null;
        sportsModes(86, p0 ? 4 : 0, null);
    }

    public void setOffScreenDialPeriod(int p0, int p1, int p2, int p3) {
        UtePedWatch.command("setOffScreenDialPeriod", p0, p1, p2, p3);
    }

    public void setOffScreenDialSwitchStatus(int p0) {
        UtePedWatch.command("setOffScreenDialSwitchStatus", p0);
    }

    public void setPhysiologicalPeriod(boolean p0, String p1, int p2, int p3) {
        UtePedWatch.command("setPhysiologicalPeriod", p0, p1, p2, p3);
    }

    public void startBreatheTest() {
        UtePedWatch.command("startBreatheTest");
        BreatheInfo given = UtePedWatch.takeReading(BreatheInfo.class);
        BreatheInfo reading = given == null ? null // stamped with the watch's clock
                : new BreatheInfo(today(), minuteOfDay(), given.getBreatheValue(), given.getBreatheValueStatus());
        com.yc.pedometer.listener.BreatheRealListener l = BluetoothLeService.instance().breatheListener;
        if (reading != null && l != null) later(() -> l.onBreatheResult(1, reading));
        if (reading != null) UtePedWatch.put(BreatheInfo.class, java.util.Collections.singletonList(reading)); // for the next sync
    }

    public void startOxygenTest() {
        UtePedWatch.command("startOxygenTest");
        OxygenInfo reading = UtePedWatch.takeReading(OxygenInfo.class);
        com.yc.pedometer.listener.OxygenRealListener l = BluetoothLeService.instance().oxygenListener;
        if (reading != null && l != null) later(() -> l.onTestResult(1, reading));
    }

    public void startTestMoodPressureFatigue(int p0, String p1) {
        UtePedWatch.command("startTestMoodPressureFatigue", p0, p1);
        MoodPressureFatigueInfo reading = UtePedWatch.takeReading(MoodPressureFatigueInfo.class);
        MoodPressureListener l = moodPressureListener;
        if (reading != null && l != null) later(() -> l.onMoodPressureRealTime(reading));
    }

    public void stopBreatheTest() {
        UtePedWatch.command("stopBreatheTest");
    }

    public void stopOxygenTest() {
        UtePedWatch.command("stopOxygenTest");
    }

    public void stopTestMoodPressureFatigue(MoodPressureFatigueInfo p0) {
        UtePedWatch.command("stopTestMoodPressureFatigue", p0);
    }

    public void syncBLETime() {
        UtePedWatch.command("syncBLETime");
        result(ICallback.TIME_SYNC_OK);
    }

    public void syncBandLanguage(int p0) {
        UtePedWatch.command("syncBandLanguage", p0);
    }

    public void syncBreatheAutomaticTest(boolean p0, int p1) {
        UtePedWatch.command("syncBreatheAutomaticTest", p0, p1);
    }

    public void syncBreatheTimePeriod(boolean p0, int p1, int p2) {
        UtePedWatch.command("syncBreatheTimePeriod", p0, p1, p2);
    }

    public void syncCustomizeSMS(List<CustomizeSMSInfo> p0) {
        UtePedWatch.command("syncCustomizeSMS", p0);
    }

    public void syncOxygenAutomaticTest(boolean p0, int p1) {
        UtePedWatch.command("syncOxygenAutomaticTest", p0, p1);
    }

    public void syncOxygenTimePeriod(boolean p0, int p1, int p2) {
        UtePedWatch.command("syncOxygenTimePeriod", p0, p1, p2);
    }

    public void syncSosCallContacts(List<SosCallInfo> p0) {
        UtePedWatch.command("syncSosCallContacts", p0);
    }

    public void syncWeatherToBle(SevenDayWeatherInfo p0) {
        UtePedWatch.command("syncWeatherToBle", p0);
    }
}
