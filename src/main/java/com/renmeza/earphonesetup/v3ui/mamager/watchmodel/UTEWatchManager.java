/*
 * Adapts the app's common watch-manager interface to watches driven through the nadal SDK, where
 * every watch call is synchronous and returns a Response. Most command methods either send one
 * call through call or read and then advance the caller's command queue with runNextCMD, or
 * advance the queue at once when the watch has nothing to do. Some methods only return fixed
 * capability flags or query LitePal tables for data that UTE2DataTool has already stored. Watch
 * events arrive through notify listeners: measurement readings are stored and reported by status
 * code, and workout state and live data are forwarded with the sport type saved when the phone
 * started the workout. Shared state is the current watch bean, set by initManager or connectWatch
 * and filled in by reads, plus the callback and the running workout's heart-rate totals.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel;

import android.content.Context;
import android.os.Handler;

import com.evvirio.bluetooth.callback.MenuCallback;
import com.evvirio.bluetooth.model.EABleMenuPage;
import com.evvirio.bluetooth.model.EABleMusicRespond;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.bean.BreatheBean;
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.QSportsDataInfo;
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SleepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SportDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.WeatherBean;
import com.renmeza.earphonesetup.v3ui.bean.easource.EARateSourceData;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.ute2.FemaleMenstrualCycleUtils2;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.ute2.UTE2DataTool;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.ute2.UTE2WatchUtils;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.TimeUtils;
import com.yc.nadalsdk.bean.FitnessHeartRateData;
import com.yc.nadalsdk.bean.FitnessOxygenData;
import com.yc.nadalsdk.bean.Notify;
import com.yc.nadalsdk.bean.Response;
import com.yc.nadalsdk.bean.StressData;
import com.yc.nadalsdk.bean.WorkoutData;
import com.yc.nadalsdk.ble.open.UteBleClient;
import com.yc.nadalsdk.ble.open.UteBleConnection;
import com.yc.nadalsdk.listener.UteListenerManager;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.info.CustomizeSMSInfo;
import com.yc.pedometer.info.FemaleMenstrualCycleInfo;
import com.yc.pedometer.info.MoodPressureFatigueInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.info.SosCallInfo;
import com.yc.pedometer.info.SportsModesControlInfo;
import com.yc.pedometer.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * UTE Actions 系列手表（modelId 0xBxxx，S7）的管理类，经 nadal SDK（UteBleClient / UteBleConnection，
 * 同步调用，返回 Response）与手表通信；历史数据由 UTE2DataTool 读取并换算成 LitePal 记录。
 */
public class UTEWatchManager implements WatchManagerInterface {

    private static final String TAG = "UTEWatchManager";
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed manager, not a partly built one.
     */
    private static volatile UTEWatchManager instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building a manager, which would
     * register the notify listeners twice.
     */
    public static UTEWatchManager getInstance() {
        if (instance == null) {
            synchronized (UTEWatchManager.class) {
                if (instance == null) {
                    instance = new UTEWatchManager();
                }
            }
        }
        return instance;
    }

    public static boolean checkDevice(QCYWatchBean watchBean) {
        // Keeps only the top hex digit of the model id, e.g. 0xB123 & 0xF000 = 0xB000 gives true
        // and 0xA123 gives 0xA000, so false; a null bean is also false.
        return watchBean != null && (watchBean.getModelId() & 0xF000) == 0xB000;
    }

    /**
     * Holds the application context until initManager replaces it with the caller's context.
     */
    private Context mContext = MyApplication.getContext();
    private WatchInfoCallback infoCallBack;
    private QCYWatchBean curWatchBean;
    /**
     * Written only through setOTAing, which also copies the flag into QCYWatchManager.
     */
    private boolean isOTAing;
    /**
     * Empty until the first successful language query in syncBLETime, which replaces the whole
     * list; the getter hands out this live list.
     */
    private List<Integer> supportLanguageList = new ArrayList<>();
    /** 连接后的第一次对时完成时报告已连接（142）和对时完成（6） */
    private boolean reportConnected;
    /**
     * The client is taken once from the SDK; the connection itself is looked up fresh on each call
     * because it can be null while no watch is linked.
     */
    private final UteBleClient uteBleClient = UteBleClient.getUteBleClient();
    /** 手机发起的运动的类型 */
    private int lastSportType;
    /** 本次手机发起的运动中手表报来的心率之和与次数（开始时清零），实时数据的平均心率由此算出 */
    private int sportRateSum, sportRateCount;

    /** 手表报来的手动测量：血氧的开始（3001）、停止（3002）和读数，心率的读数；读数像同步来的一样入库 */
    private final UteListenerManager.NotifyListener measureListener = notify -> {
        Object data = notify.getData();
        // An oxygen notification carries either a reading or a start/stop flag, so the payload's
        // type decides which case applies.
        if (notify.getType() == Notify.OXYGEN_MEASURE) {
            if (data instanceof FitnessOxygenData) {
                // The single reading is wrapped in a one-element list so it goes through the same
                // storage path as synced history.
                UTE2DataTool.getInstance().checkOxygenData(Collections.singletonList((FitnessOxygenData) data), null);
                if (infoCallBack != null) infoCallBack.onStatusResult(true, 124);
            } else {
                // Only Boolean.TRUE counts as a start; false, null or any other payload is posted
                // as a stop.
                EventBus.getDefault().post(new EventBusMessage(Boolean.TRUE.equals(data)
                        ? EventBusMessage.EVENT_WATCH_OXYGEN_START : EventBusMessage.EVENT_WATCH_OXYGEN_STOP));
            }
        } else if (notify.getType() == Notify.HEART_RATE_MEASURE && data instanceof FitnessHeartRateData) {
            FitnessHeartRateData heart = (FitnessHeartRateData) data;
            // The heart reading is copied into the source record type that checkRateData takes,
            // keeping the watch's calendar day and time.
            EARateSourceData rate = new EARateSourceData();
            rate.setCalendar(heart.getCalendar());
            rate.setTime(heart.getTime());
            rate.setHr_value(heart.getRate());
            // Copied into a modifiable ArrayList, whereas the oxygen path passes the immutable
            // singleton list directly.
            UTE2DataTool.getInstance().checkRateData(new ArrayList<>(Collections.singletonList(rate)), null);
            if (infoCallBack != null) infoCallBack.onStatusResult(true, 82);
        }
    };

    /**
     * Both listeners stay registered for the life of the singleton. workoutListener is declared
     * further down, but field initializers run before the constructor body, so it is already set
     * here.
     */
    private UTEWatchManager() {
        UteListenerManager.getInstance().addNotifyListener(measureListener);
        UteListenerManager.getInstance().addNotifyListener(workoutListener);
    }

    /**
     * Can return null when no watch is linked; call, read, syncBLETime and sendToReadBLEBattery
     * check for that before using it.
     */
    public UteBleConnection getUteBleConnection() {
        return uteBleClient.getUteBleConnection();
    }

    public WatchInfoCallback getInfoCallBack() {
        return infoCallBack;
    }

    public QCYWatchBean getCurWatchBean() {
        return curWatchBean;
    }

    public List<Integer> getSupportLanguageList() {
        return supportLanguageList;
    }

    /**
     * Keeps this manager's flag and the shared QCYWatchManager flag in step.
     */
    public void setOTAing(boolean otaing) {
        isOTAing = otaing;
        QCYWatchManager.getInstance().setOtaing(otaing);
    }

    @Override
    public boolean isConnected() {
        // Needs both a current bean, for its MAC, and a live SDK link to that MAC, so it turns
        // false once destorySDK clears the bean.
        return curWatchBean != null && uteBleClient.isConnected(curWatchBean.getMac());
    }

    private void runNextCMD() {
        // With no callback set the queue is not advanced and nothing else happens.
        if (infoCallBack != null) {
            infoCallBack.runNextCMD();
        }
    }

    /** 发出一条设置命令并记录结果，然后放行下一条 */
    private void done(String name, Response<?> response) {
        // A null response, sent when there is no connection, is logged as false. The queue
        // advances whatever the outcome, so a failed command never stalls the ones after it.
        LogToFile.d(TAG, name + " -> " + (response != null && response.isSuccess()));
        runNextCMD();
    }

    /** 连接存在时发出一条命令 */
    private void call(String name, java.util.function.Function<UteBleConnection, Response<?>> command) {
        UteBleConnection connection = getUteBleConnection();
        // The command is applied only to a non-null connection; otherwise done receives null and
        // logs a failure.
        done(name, connection == null ? null : command.apply(connection));
    }

    /** 连接存在时读一项，读到时交给 keep（记入当前手表），然后放行下一条 */
    private <T> void read(java.util.function.Function<UteBleConnection, Response<T>> query, java.util.function.Consumer<T> keep) {
        UteBleConnection connection = getUteBleConnection();
        Response<T> response = connection == null ? null : query.apply(connection);
        // keep runs only on a successful response while a watch bean is set, which lets the keep
        // lambdas write to curWatchBean directly; the queue advances in every case.
        if (response != null && response.isSuccess() && curWatchBean != null) keep.accept(response.getData());
        runNextCMD();
    }

    private static String now() {
        // Gives a twelve-digit stamp from year down to minute. The sync methods pass it to
        // UTE2DataTool in place of the date their caller gave.
        return TimeUtils.timeFormatLocale(Calendar.getInstance(), "yyyyMMddHHmm");
    }

    /** 通知：data 为 {标题, 内容} */
    private void notifyWatch(int type, String title, String content) {
        // Null title or content is replaced by an empty string before the pair is packed into the
        // notification.
        Notify notify = new Notify(type, new String[]{title == null ? "" : title, content == null ? "" : content});
        call("notifyMessage", c -> c.notifyMessage(notify));
    }

    @Override
    public void initManager(Context context, QCYWatchBean watchBean) {
        // Only stores the context and bean; no connection is made and the queue is not advanced.
        mContext = context;
        curWatchBean = watchBean;
    }

    @Override
    public void deleteDevicesAllData() {
        call("resetFactory", c -> c.resetFactory());
    }

    @Override
    public void deleteWatchLocalDBData() {
        WatchUitls.deleteAllLocalData2();
        runNextCMD();
    }

    @Override
    public void connectWatch(QCYWatchBean qcyWatchBean) {
        // A null bean is ignored without reporting anything or advancing the queue.
        if (qcyWatchBean == null) return;
        curWatchBean = qcyWatchBean;
        // Connection state is checked right after connect; status 20 is reported and time sync
        // starts only if the link is already up at that point.
        uteBleClient.connect(qcyWatchBean.getMac());
        if (isConnected()) {
            if (infoCallBack != null) infoCallBack.onStatusResult(true, 20);
            // Set just before syncBLETime so that this first sync reports 142 and 6 once.
            reportConnected = true;
            syncBLETime();
        }
    }

    @Override
    public void disconnectWatch() {
        // Status 19 is reported without checking whether the disconnect succeeded.
        uteBleClient.disconnect();
        if (infoCallBack != null) infoCallBack.onStatusResult(true, 19);
    }

    @Override
    public void destorySDK() {
        // Clearing the bean makes isConnected return false and makes read skip its keep step.
        uteBleClient.disconnect();
        curWatchBean = null;
    }

    @Override
    public void setHandler(Handler handler) {
    }

    @Override
    public void sendTextToBle(String title, int timeout) {
        // The text goes out as the notification body with an empty title.
        notifyWatch(timeout, "", title);
    }

    @Override
    public void setMenuPage(EABleMenuPage menu) {
        runNextCMD();
    }

    @Override
    public void getMainMenu(MenuCallback callback) {
        runNextCMD();
    }

    @Override
    public void sendUnitAndHourFormatToBLE(int age, int sex) {
        runNextCMD();
    }

    @Override
    public void setTemperatureUnit(int age) {
        runNextCMD();
    }

    @Override
    public void sendTodayTargetCommand(int kcals, int kms, int sportsTimes) {
        // sportsTimes becomes a flag: 1 gives true, every other value gives false.
        call("setDailyGoal", c -> c.setDailyGoal(kcals, kms, sportsTimes == 1));
    }

    @Override
    public void activeMoodAlgorithm() {
        runNextCMD();
    }

    @Override
    public void queryMoodAlgorithmActiveState() {
        runNextCMD();
    }

    @Override
    public void sendStepLenAndWeightToBLE(int height, int weight, int offScreenTime, int stepTask, int kcalTask, double distanceTask, boolean handBrightScreenSwitchOpen, boolean highestRateOpen, int highestRate, boolean male, int age, boolean bandLostOpen, boolean lowestRateOpen, int lowestRate, int celsiusFahrenheitValue, boolean isChinese) {
        // Of all the parameters, only height, weight, sex and age are sent to the watch.
        call("setUserInfo", c -> c.setUserInfo(height, weight, male, age));
    }

    @Override
    public void findPhoneSwitch(boolean open) {
        runNextCMD();
    }

    @Override
    public void sendQQWeChatVibrationCommand(int millis) {
        runNextCMD();
    }

    @Override
    public void phoneRingStatus(boolean isStart) {
        runNextCMD();
    }

    @Override
    public void sendEndCallToBle(boolean isWorry) {
        call("endCall", c -> c.endCall());
    }

    @Override
    public void sendNoticeToBle(String packageName, String appName, int smsType, String text) {
        // The package name is sent as the notification title and the app name as its body.
        notifyWatch(smsType, packageName, appName);
    }

    @Override
    public void syncBLETime() {
        UteBleConnection connection = getUteBleConnection();
        if (connection == null) {
            runNextCMD();
            return;
        }
        // Time-zone hour value and minute offset both come from UTE2WatchUtils.
        Response<?> response = connection.syncTime(UTE2WatchUtils.getTimeZoneValue(), UTE2WatchUtils.getTimeZoneMinuteOffset());
        // The connect and time-synced statuses go out only when reportConnected is set by
        // connectWatch and the sync succeeded.
        if (reportConnected && infoCallBack != null && response != null && response.isSuccess()) {
            infoCallBack.onStatusResult(true, 142);
            infoCallBack.onStatusResult(true, 6);
        }
        // Cleared even when the sync fails, so a later time sync never reports the connection
        // again.
        reportConnected = false;
        Response<List<Integer>> languages = connection.getSupportLanguage();
        // A failed or empty language query keeps the previous list.
        if (languages != null && languages.isSuccess() && languages.getData() != null) {
            supportLanguageList = languages.getData();
        }
        runNextCMD();
    }

    @Override
    public void openShakeMode(boolean checked) {
        runNextCMD();
    }

    @Override
    public void setLogEnable(Context context, boolean logEnable) {
    }

    @Override
    public void findWatch() {
        call("findDevice", c -> c.findDevice());
    }

    @Override
    public void sendSongInformationToBle(EABleMusicRespond info) {
        if (info == null) {
            runNextCMD();
            return;
        }
        // The playing flag is true only for the playing status; any other status sends false.
        call("setMusicInfo", c -> c.setMusicInfo(info.getContent(), info.getE_status() == EABleMusicRespond.MusicStatus.playing));
    }

    @Override
    public void openDeviceBt3(boolean openDeviceBlueTooth30) {
        runNextCMD();
    }

    @Override
    public void queryDeviceBt3State() {
        runNextCMD();
    }

    @Override
    public void sendPhoneNumber(String phone) {
        runNextCMD();
    }

    @Override
    public void sendAccountId(int accountId) {
        runNextCMD();
    }

    @Override
    public void sendEndCallReplySmsStatus(boolean isEndCallSMS) {
        // The boolean is forwarded as is, turning end-call SMS replies on or off on the watch.
        call("setEndCallReply", c -> c.setEndCallReply(isEndCallSMS));
    }

    @Override
    public void requestSitSetting() {
        runNextCMD();
    }

    @Override
    public void controlBandMusic(boolean notEmpty) {
        // Resends the last track text stored in QCYWatchManager, or an empty string when there is
        // none, with notEmpty as the playing flag.
        EABleMusicRespond info = QCYWatchManager.getInstance().getLastMusicInfo();
        call("setMusicInfo", c -> c.setMusicInfo(info == null ? "" : info.getContent(), notEmpty));
    }

    @Override
    public void controlBandMusicVolume(int volume, int totalVolume) {
        runNextCMD();
    }

    @Override
    public void sendContactStart(List<ContactsInfo> phoneDirectoryData) {
        runNextCMD();
    }

    @Override
    public void sendOffHookCommand() {
        // Sends the same end-call command as sendEndCallToBle.
        call("endCall", c -> c.endCall());
    }

    @Override
    public void readWatchPassword() {
        runNextCMD();
    }

    @Override
    public void deleteAllContact() {
        runNextCMD();
    }

    @Override
    public void queryCurrentlySportOpened() {
        runNextCMD();
    }

    @Override
    public void queryMoodSensorType() {
        runNextCMD();
    }

    @Override
    public void setMoodPressureAutomaticTest(boolean open, int value) {
        // Forwards the on/off switch and interval value unchanged.
        call("setStressAutoTest", c -> c.setStressAutoTest(open, value));
    }

    @Override
    public void setMoodPressureAutomaticTest2(boolean open, int value, int start, int end) {
        runNextCMD();
    }

    @Override
    public void setMoodPressureTimePeriod(boolean open, int startHour, int endHour) {
        call("setStressTimePeriod", c -> c.setStressTimePeriod(open, startHour, endHour));
    }

    /** 手表测得的压力（通知 STRESS_TEST）作为实时结果交出 */
    private final UteListenerManager.NotifyListener stressTestListener = notify -> {
        // Other notification types, and any that arrive while no callback is set, are ignored.
        if (notify.getType() != UteBleConnection.STRESS_TEST || infoCallBack == null) return;
        // The cast relies on STRESS_TEST notifications carrying StressData.
        StressData data = (StressData) notify.getData();
        MoodPressureFatigueInfo info = new MoodPressureFatigueInfo();
        info.setCalendar(data.getCalendar());
        info.setTime(data.getTime());
        info.setPressureValue(data.getPressureValue());
        infoCallBack.onMoodPressureRealTime(info);
    };

    @Override
    public void startTestMoodPressureFatigue(boolean testMode, int operatorState, String date) {
        // Removing first means repeated starts never register the listener twice, and a stop
        // leaves it removed.
        UteListenerManager.getInstance().removeNotifyListener(stressTestListener);
        if (testMode) UteListenerManager.getInstance().addNotifyListener(stressTestListener);
        call("startStressTest", c -> c.startStressTest(testMode));
    }

    @Override
    public void readMoodPressureSetting() {
        runNextCMD();
    }

    @Override
    public StepDataBean queryRunWalkInfo(String stringDateToday) {
        // First step record stored for that date; the true flag makes LitePal also load its
        // associated records.
        return LitePal.where("calendar = ?", stringDateToday).findFirst(StepDataBean.class, true);
    }

    @Override
    public void setOxygenTimePeriod(boolean open, int startHour, int endHour) {
        runNextCMD();
    }

    @Override
    public void setBreatheAutomaticTest(boolean open, int value) {
        runNextCMD();
    }

    @Override
    public void setBreatheTimePeriod(boolean open, int startHour, int endHour) {
        runNextCMD();
    }

    @Override
    public void setOxygenAutomaticTest(boolean open, int value) {
        runNextCMD();
    }

    @Override
    public void setOxygenAutomaticTest2(boolean open, int value, int start, int end) {
        runNextCMD();
    }

    @Override
    public void deleteAllMoodPressureData() {
        runNextCMD();
    }

    @Override
    public void syncAllBloodPressureData(String stringDateToday) {
        runNextCMD();
    }

    @Override
    public List<BPVOneDayInfo> queryBloodPressureOneDayInfo(String date) {
        // Returns an empty list rather than null, so callers can iterate without a check.
        return new ArrayList<>();
    }

    @Override
    public void sendBloodPressureTestCommand(boolean startTestBoold) {
        runNextCMD();
    }

    @Override
    public void syncMoodPressureData(String stringDateToday) {
        // The date argument is not used; the read is stamped with the current minute from now().
        UTE2DataTool.getInstance().readDataPressure(now());
        runNextCMD();
    }

    @Override
    public int getSportOperatorState() {
        return 0;
    }

    @Override
    public void sendToReadBLEBattery() {
        UteBleConnection connection = getUteBleConnection();
        if (connection == null) {
            runNextCMD();
            return;
        }
        // Read synchronously; a null connection skips straight to advancing the queue.
        Response<Integer> response = connection.getBattery();
        if (response != null && response.isSuccess() && response.getData() != null) {
            // The battery level is saved in SPUtil before status 10 is reported; on failure
            // nothing is saved and the queue still advances.
            SPUtil.getInstance(MyApplication.getContext()).setBleBatteryValue(response.getData());
            if (infoCallBack != null) infoCallBack.onStatusResult(true, 10);
        }
        runNextCMD();
    }

    @Override
    public void sendToReadBLEVersion() {
        // The firmware version is stored on the current bean, then status 7 is reported.
        read(UteBleConnection::getFirmwareVersion, version -> {
            curWatchBean.setFirmwareVersion(version);
            if (infoCallBack != null) infoCallBack.onStatusResult(true, 7);
        });
    }

    @Override
    public void syncBreathRateData(String stringDateToday) {
        runNextCMD();
    }

    @Override
    public void syncCustomizeSMS(List<CustomizeSMSInfo> customizeSMSInfoList) {
        List<String> replies = new ArrayList<>();
        // One reply per entry, in list order; the list itself must not be null.
        for (CustomizeSMSInfo info : customizeSMSInfoList) {
            replies.add(info.getSmsContent());
        }
        call("setQuickReply", c -> c.setQuickReply(replies));
    }

    @Override
    public void deleteCustomizeSMS() {
        // Sending an empty list clears every quick reply on the watch.
        call("setQuickReply", c -> c.setQuickReply(new ArrayList<>()));
    }

    @Override
    public void queryBandSupSports() {
        runNextCMD();
    }

    @Override
    public void syncSosCallContacts(List<SosCallInfo> contactsInfoList) {
        runNextCMD();
    }

    @Override
    public boolean isSupportNewParameterSettingsFunction() {
        return false;
    }

    @Override
    public void querySosCallContactsCount() {
        runNextCMD();
    }

    @Override
    public void setWatchUnit(int deviceUnit) {
        call("setUnit", c -> c.setUnit(deviceUnit));
    }

    @Override
    public void setDisturbRemind(boolean openDisturbRemind, int beginTime, int endTime) {
        call("setDoNotDisturb", c -> c.setDoNotDisturb(openDisturbRemind, beginTime, endTime));
    }

    @Override
    public void getDonDisturbInfo() {
        // Copies the watch's do-not-disturb switch and its begin and end minutes onto the current
        // bean.
        read(UteBleConnection::getDoNotDisturb, disturb -> {
            curWatchBean.setDisturbOpen(disturb.isOpen());
            curWatchBean.setDisturbStartMinute(disturb.getBeginMinute());
            curWatchBean.setDisturbEndMinute(disturb.getEndMinute());
        });
    }

    @Override
    public void setRaisHandbrightScreenSwitch(boolean raiseToBrightScreen) {
        call("setRaiseWrist", c -> c.setRaiseWrist(raiseToBrightScreen));
    }

    @Override
    public boolean isSupportCustomizeSMSReply() {
        return false;
    }

    @Override
    public boolean isUpdateSportHeartRateList() {
        return false;
    }

    @Override
    public boolean isSupportCallReminder() {
        return true;
    }

    @Override
    public void syncWeatherToBle(SevenDayWeatherInfo info) {
        runNextCMD();
    }

    @Override
    public void getDailyGoal(WatchEACallBack callBack) {
        runNextCMD();
    }

    @Override
    public SleepDataBean querySleepInfo(String dateYMD) {
        return LitePal.where("calendar = ?", dateYMD).findFirst(SleepDataBean.class, true);
    }

    @Override
    public void queryRateAllInfo() {
        runNextCMD();
    }

    @Override
    public void query24HourRateAllInfo() {
        runNextCMD();
    }

    @Override
    public void syncRateData(String dateYMD) {
        runNextCMD();
    }

    @Override
    public void sendRateTestCommand(boolean startTest) {
        // The flag is forwarded unchanged to start or stop a heart-rate measurement on the watch.
        call("setHeartRateMeasure", c -> c.setHeartRateMeasure(startTest));
    }

    @Override
    public void requestRateSetting() {
        runNextCMD();
    }

    @Override
    public List<OxygenDataBean> queryOxygenDate(String dateYMD) {
        return LitePal.where("calendar = ?", dateYMD).order("time").find(OxygenDataBean.class);
    }

    @Override
    public void queryOxygenTestStatus() {
        runNextCMD();
    }

    @Override
    public void setWatchHour(int watchHourType) {
        // Type 2 gives true for the flag and every other value gives false.
        call("setHourFormat", c -> c.setHourFormat(watchHourType == 2));
    }

    @Override
    public boolean isSupportOxygen() {
        return true;
    }

    @Override
    public boolean isSupportMoodPressureSetting() {
        return true;
    }

    @Override
    public void queryQuickSwitchSupList() {
        runNextCMD();
    }

    @Override
    public void setWatch24HourRate(boolean open24HourHeartRaceDetection) {
        call("setHeartRateMonitor", c -> c.setHeartRateMonitor(open24HourHeartRaceDetection));
    }

    @Override
    public void queryQuickSwitchSupListStatus() {
        runNextCMD();
    }

    @Override
    public void getWatchLanguage() {
        // The watch's language is stored on the current bean after a successful read.
        read(UteBleConnection::getLanguage, language -> curWatchBean.setDeviceLanguage(language));
    }

    @Override
    public void setOffScreenTime(int time) {
        // The value is forwarded unchanged as the watch's screen-on time.
        call("setScreenOnTime", c -> c.setScreenOnTime(time));
    }

    @Override
    public void setSedentaryRemind(boolean open, int time, int startTime, int endTime) {
        call("setSedentaryRemind", c -> c.setSedentaryRemind(open, time, startTime, endTime));
    }

    @Override
    public int queryScreenTime() {
        return 0;
    }

    @Override
    public boolean isHuaweiHeartRateStatus() {
        return false;
    }

    @Override
    public void setLostSwitch(boolean open) {
        runNextCMD();
    }

    @Override
    public boolean isSupportQuaryLanuage() {
        return false;
    }

    @Override
    public boolean isSupportReadWatchInfo() {
        return false;
    }

    @Override
    public void requestWatchInfoSetting() {
        // The watch's screen-on time is read and stored in the bean's off-screen time field.
        read(UteBleConnection::getScreenOnTime, time -> curWatchBean.setOffScreenTime(time));
    }

    @Override
    public void setInfoCallBack(WatchInfoCallback infoCallback) {
        this.infoCallBack = infoCallback;
    }

    @Override
    public boolean isSupportSitTimeFunction() {
        return true;
    }

    @Override
    public boolean isSupportAccountIdBind() {
        return false;
    }

    @Override
    public boolean isSupportReadSitSetting() {
        return false;
    }

    @Override
    public boolean isSupportMultipleSports() {
        return true;
    }

    @Override
    public boolean isSupport110SportsModes() {
        return false;
    }

    @Override
    public void setMultipleSportsModes(boolean open, int sportsType, int operatorState) {
        // Only a start saves the sport type and zeroes the heart-rate totals; a stop leaves them,
        // so late workout data still uses them.
        if (open) {
            lastSportType = sportsType;
            sportRateSum = sportRateCount = 0;
        }
        // Uses the same codes as the watch's workout states: 1 starts and 4 ends.
        call("controlWorkout", c -> c.controlWorkout(sportsType, open ? 1 : 4));
    }

    /** 手机发起的运动中手表的通知：状态（1 开始，2 继续，3 暂停，4 结束）和实时数据 */
    private final UteListenerManager.NotifyListener workoutListener = notify -> {
        // Nothing is forwarded while no callback is set, so both state changes and live data are
        // dropped then.
        if (infoCallBack == null) return;
        if (notify.getType() == Notify.WORKOUT_STATE) {
            int state = (Integer) notify.getData();
            // 转成 App 的状态：1 运动中，2 暂停，3 继续，0 结束
            infoCallBack.OnResultSportsModes(true, 86, state == 1 ? 1 : state == 3 ? 2 : state == 2 ? 3 : 0, lastSportType, null);
        } else if (notify.getType() == Notify.WORKOUT_DATA) {
            WorkoutData data = (WorkoutData) notify.getData();
            QSportsDataInfo info = new QSportsDataInfo();
            info.setCurrentSportsModes(lastSportType);
            info.setBleRateReal(data.getHeart());
            // Running average using integer division: readings 120, 130 and 125 give 120/1 = 120,
            // 250/2 = 125, 375/3 = 125. The pre-increment also keeps the divisor from being zero.
            sportRateSum += data.getHeart();
            info.setBleAverageRate(sportRateSum / ++sportRateCount);
            info.setBleStepCount(data.getStep());
            info.setBleSportsCalories((int) data.getCalories());
            // The distance is divided by 1000 as a float, e.g. 2500 becomes 2.5.
            info.setBleSportsDistance(data.getDistance() / 1000f);
            info.setBleAveragePace(data.getPace());
            info.setDuration(data.getDuration());
            // Each data packet is reported under status 89 with state 4 and the saved sport type.
            infoCallBack.OnResultSportsModes(true, 89, 4, lastSportType, info);
        }
    };

    @Override
    public void setWatchLanguage(int setLanguage) {
        call("setLanguage", c -> c.setLanguage(setLanguage));
    }

    @Override
    public boolean isSupportReadTimeSystem() {
        return true;
    }

    @Override
    public boolean isSupportReadRateSetting() {
        return false;
    }

    @Override
    public boolean isSupportBreathe() {
        return false;
    }

    @Override
    public boolean isSupportReadBreatheSetting() {
        return false;
    }

    @Override
    public void requestBreatheSetting() {
        runNextCMD();
    }

    @Override
    public void startOxygenTest(boolean testMode) {
        call("setOxygenMeasure", c -> c.setOxygenMeasure(testMode));
    }

    @Override
    public boolean isSupportReadOxygenSetting() {
        return false;
    }

    @Override
    public void requestOxygenSetting() {
        runNextCMD();
    }

    @Override
    public boolean isSupportBreathRate() {
        return false;
    }

    @Override
    public boolean isSupportMoodPressure() {
        return true;
    }

    @Override
    public boolean isSupportMoodpressureFatigue() {
        return false;
    }

    @Override
    public void controlMultipleSportsModes(SportsModesControlInfo sportsModesControlInfo) {
        // 22 暂停，33 继续
        int status = sportsModesControlInfo == null ? 0 : sportsModesControlInfo.getSwitchStatus();
        // Switch status 22 sends watch code 3 (pause) and 33 sends 2 (resume) for the saved sport
        // type; any other status, or a null info, only advances the queue.
        if (status == 22 || status == 33) {
            call("controlWorkout", c -> c.controlWorkout(lastSportType, status == 22 ? 3 : 2));
        } else {
            runNextCMD();
        }
    }

    @Override
    public List<RateDayDataBean> query24HourRateDayInfo(String startDate) {
        // One date's readings, sorted by time in ascending order.
        return LitePal.where("calendar = ?", startDate).order("time").find(RateDayDataBean.class);
    }

    @Override
    public List<SportDataBean> querySportsModes(String currentTimeString) {
        // One date's workouts, newest first.
        return LitePal.where("calendar = ?", currentTimeString).order("startDateTime desc").find(SportDataBean.class);
    }

    @Override
    public List<SportDataBean> querySportsModes(int sportsType, String currentTimeString) {
        // The sport type is bound as a string to match the column.
        return LitePal.where("calendar = ? and currentSportsModes = ?", currentTimeString, String.valueOf(sportsType)).order("startDateTime desc").find(SportDataBean.class);
    }

    @Override
    public boolean isSupportAlertMinHeart() {
        return false;
    }

    @Override
    public void setAlertHeartRateOn(boolean open) {
        // Keeps the stored maximum heart rate while switching the alert, or uses 160 when no watch
        // bean is set.
        int max = curWatchBean == null ? 160 : curWatchBean.getMaxHeart();
        call("setHeartRateAlert", c -> c.setHeartRateAlert(open, max));
    }

    @Override
    public void setAlertMaxHeart(int maxHeart) {
        // Keeps the current alert on/off state while changing the limit; with no watch bean the
        // alert is sent as off.
        boolean open = curWatchBean != null && curWatchBean.isAlertHeartRateOn();
        call("setHeartRateAlert", c -> c.setHeartRateAlert(open, maxHeart));
    }

    @Override
    public void setAlertMinHeart(int minHeart) {
        runNextCMD();
    }

    @Override
    public boolean isSupportContacts() {
        return false;
    }

    @Override
    public void syncWeatherToBle2(WeatherBean weatherBean) {
        if (weatherBean != null) {
            // Both weather sends happen only for a non-null bean; the connection is passed even if
            // null, and the queue advances either way.
            UTE2WatchUtils.setTodayWeather(curWatchBean, getUteBleConnection(), weatherBean);
            UTE2WatchUtils.setFutureWeather(getUteBleConnection(), weatherBean);
        }
        runNextCMD();
    }

    @Override
    public void syncOxygenData(String sleepDate) {
        runNextCMD();
    }

    @Override
    public void setStandbyDial(int dialId, int watchMode,int timeIndex, int dialStyleId) {
        runNextCMD();
    }

    @Override
    public void readStandbyDial() {
        runNextCMD();
    }

    @Override
    public boolean isSupportBandQuickSwitchSetting() {
        return false;
    }

    @Override
    public boolean isSupportBloodPressureFunction() {
        return false;
    }

    @Override
    public boolean isSupportMusicControl() {
        return true;
    }

    @Override
    public boolean isSupportSOSContacts() {
        return false;
    }

    @Override
    public boolean isSupportBandFindPhoneFunction() {
        return true;
    }

    @Override
    public boolean isSupportBT30Agreement() {
        return false;
    }

    @Override
    public void syncWatchDial(String watchId, String watchIdUrl, String watchIdPassword, String watchIdName, QCYWatchManager.ChangeDialListener changeWatchDialListener) {
        // Reports -1 to the listener at once without any transfer, and does not advance the
        // command queue.
        if (changeWatchDialListener != null) changeWatchDialListener.onTransmissionResult(-1);
    }

    @Override
    public void startBreatheTest(boolean testMode) {
        runNextCMD();
    }

    @Override
    public List<BreatheBean> queryBreatheDate(String dateYMD) {
        return new ArrayList<>();
    }

    @Override
    public void setWatchPassword(int enable, String password) {
        runNextCMD();
    }

    @Override
    public void syncAllStepData(String date) {
        // Steps, heart rate and oxygen are read together, stamped with the current minute; the
        // date argument is not used.
        UTE2DataTool.getInstance().readDataListStepHeartOxygen(now());
        runNextCMD();
    }

    @Override
    public void syncAllSleepData(String date) {
        // Stamped with the current minute; the date argument is not used.
        UTE2DataTool.getInstance().readDataListSleep(now());
        runNextCMD();
    }

    @Override
    public void syncMultipleSportsModes(String date) {
        // Stamped with the current minute; the date argument is not used.
        UTE2DataTool.getInstance().readDataListMultiSport(now());
        runNextCMD();
    }

    @Override
    public List<FemaleMenstrualCycleInfo> getFemaleMenstrualCycle(String dateYMD, int days, int creak) {
        // Computed entirely by FemaleMenstrualCycleUtils2 from the given date, day count and creak
        // value.
        return FemaleMenstrualCycleUtils2.getFemaleMenstrualCycle(dateYMD, days, creak);
    }

    @Override
    public int getLcdFullType() {
        // The current bean's screen shape, or 0 when no watch bean is set.
        return curWatchBean == null ? 0 : curWatchBean.screenShape;
    }

    @Override
    public void setPhysiologicalPeriod(boolean isOpen, String startDate, int time, int too) {
        // All four values are forwarded to the watch unchanged.
        call("setMenstrualCycle", c -> c.setMenstrualCycle(isOpen, startDate, time, too));
    }

    @Override
    public int querySportsStepCountToday() {
        return 0;
    }

    @Override
    public int querySportsCaloriesToday() {
        return 0;
    }

    @Override
    public double querySportsDistanceToday() {
        return 0;
    }

    @Override
    public int querySportsDurationToday() {
        return 0;
    }

    @Override
    public void unbindWatch() {
        // Sends the unbind command; the bean and connection kept here are not changed.
        call("unbind", c -> c.unbind());
    }

}
