/*
 * Connects the app's common watch interface to the EA Bluetooth SDK (EABleManager), for watches
 * whose modelId has 9 as its top hex digit. Most command methods finish by calling runNextCMD,
 * either through the shared nextCallback once the SDK answers or directly when the watch has no
 * matching command, so the queue held by infoCallBack moves one step. Data the watch pushes
 * arrives through dataReportCallback and motionDataReportCallback: motion lists are stored in
 * EADataTool, and transmissionComplete has EADataTool turn them into LitePal rows, which the query
 * methods read back by calendar date. The instance keeps state that the callbacks read:
 * curWatchBean, infoCallBack, the manual-test flags and the running sport heart-rate sums.
 * initManager or connectWatch and setInfoCallBack must run before commands, and after a connect
 * the time sync is what reports the connection as ready.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel;

import android.content.Context;
import android.os.Handler;

import com.evvirio.bluetooth.callback.BatterInfoCallback;
import com.evvirio.bluetooth.callback.CombinationCallback;
import com.evvirio.bluetooth.callback.DataReportCallback;
import com.evvirio.bluetooth.callback.DataResponseCallback;
import com.evvirio.bluetooth.callback.GeneralCallback;
import com.evvirio.bluetooth.callback.GoalCallback;
import com.evvirio.bluetooth.callback.MenuCallback;
import com.evvirio.bluetooth.callback.MotionDataReportCallback;
import com.evvirio.bluetooth.callback.RestScreenCallback;
import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.enumeration.CommonFlag;
import com.evvirio.bluetooth.enumeration.EABleConnectState;
import com.evvirio.bluetooth.enumeration.EABleSportStatus;
import com.evvirio.bluetooth.enumeration.QueryWatchInfoType;
import com.evvirio.bluetooth.enumeration.TimeZone;
import com.evvirio.bluetooth.enumeration.UnitFormat;
import com.evvirio.bluetooth.listener.EABleConnectListener;
import com.evvirio.bluetooth.model.EABleBTSwitch;
import com.evvirio.bluetooth.model.EABleBatInfo;
import com.evvirio.bluetooth.model.EABleBloodOxygen;
import com.evvirio.bluetooth.model.EABleCombination;
import com.evvirio.bluetooth.model.EABleDailyData;
import com.evvirio.bluetooth.model.EABleDailyGoal;
import com.evvirio.bluetooth.model.EABleDevUnit;
import com.evvirio.bluetooth.model.EABleDeviceLanguage;
import com.evvirio.bluetooth.model.EABleGpsData;
import com.evvirio.bluetooth.model.EABleHabitRecord;
import com.evvirio.bluetooth.model.EABleHeartData;
import com.evvirio.bluetooth.model.EABleHr;
import com.evvirio.bluetooth.model.EABleMenuPage;
import com.evvirio.bluetooth.model.EABleMotionHr;
import com.evvirio.bluetooth.model.EABleMtu;
import com.evvirio.bluetooth.model.EABleMultiData;
import com.evvirio.bluetooth.model.EABleMusicControl;
import com.evvirio.bluetooth.model.EABleMusicRespond;
import com.evvirio.bluetooth.model.EABleAppScreenSport;
import com.evvirio.bluetooth.model.EABleNotification;
import com.evvirio.bluetooth.model.EABlePaceData;
import com.evvirio.bluetooth.model.EABlePersonInfo;
import com.evvirio.bluetooth.model.EABlePressureData;
import com.evvirio.bluetooth.model.EABleQueryMusic;
import com.evvirio.bluetooth.model.EABleReportMonitorData;
import com.evvirio.bluetooth.model.EABleReportSportData;
import com.evvirio.bluetooth.model.EABleRestingRateData;
import com.evvirio.bluetooth.model.EABleSedentariness;
import com.evvirio.bluetooth.model.EABleSleepData;
import com.evvirio.bluetooth.model.EABleSleepScore;
import com.evvirio.bluetooth.model.EABleSocialResponse;
import com.evvirio.bluetooth.model.EABleStepFrequencyData;
import com.evvirio.bluetooth.model.EABleSwitch;
import com.evvirio.bluetooth.model.EABleSyncTime;
import com.evvirio.bluetooth.model.EABleTimelyData;
import com.evvirio.bluetooth.model.EABleWatchInfo;
import com.evvirio.bluetooth.model.EABleWeather;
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
import com.renmeza.earphonesetup.v3ui.bean.easource.EAOxygenSourceData;
import com.renmeza.earphonesetup.v3ui.bean.easource.EARateSourceData;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.ute2.FemaleMenstrualCycleUtils2;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.MusicControlUtils;
import com.renmeza.utils.SettingUtils;
import com.renmeza.utils.TimeUtils;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.info.CustomizeSMSInfo;
import com.yc.pedometer.info.FemaleMenstrualCycleInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.info.SosCallInfo;
import com.yc.pedometer.info.SportsModesControlInfo;
import com.yc.pedometer.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * EA 系列手表（modelId 0x9xxx，S4、S12）的管理类，经 EA SDK（EABleManager）与手表通信。
 * 手表上报的数据先交给 EADataTool 缓存，一次传输结束后由 EADataTool 换算成 LitePal 记录。
 */
public class EAWatchManager implements WatchManagerInterface {

    private static final String TAG = "EAWatchManager";
    /** QCY 语言编号与 EA 语言枚举名的对应 */
    private static final Map<String, Integer> LANGUAGES = new HashMap<>();

    static {
        // names and codes are parallel arrays matched by index, so they must keep the same order
        // and length. The loop runs to names.length, so a shorter codes array throws
        // ArrayIndexOutOfBoundsException while the class is loading. The keys are matched against
        // LanguageType.name(), so a spelling that differs from the SDK enum constant never matches
        // and maps to -1.
        String[] names = {"chinese", "english", "korean", "japanese", "german", "spanish", "french", "italian",
                "portuguese", "arabic", "polish", "russian", "dutch", "turkish", "indonesian", "thai", "czech",
                "traditional_chinese", "hebrew", "persian", "filipino", "malay", "swedish", "greek", "vietnamese"};
        int[] codes = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 13, 14, 15, 16, 19, 21, 22, 23, 24, 40, 41, 64, 74, 90, 99};
        for (int i = 0; i < names.length; i++) {
            LANGUAGES.put(names[i], codes[i]);
        }
    }

    /**
     * volatile makes a manager published by one thread fully visible to the unlocked first check
     * in getInstance on other threads.
     */
    private static volatile EAWatchManager instance;

    /**
     * Double-checked locking: the first null check skips the lock once the instance exists. The
     * second check, inside the lock, stops two threads that both saw null from each building a
     * manager.
     */
    public static EAWatchManager getInstance() {
        if (instance == null) {
            synchronized (EAWatchManager.class) {
                if (instance == null) {
                    instance = new EAWatchManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the top hex digit of modelId is tested. For example, 0x9A12 & 0xF000 = 0x9000 matches,
     * while 0x8A12 gives 0x8000 and does not; a null bean is always false.
     */
    public static boolean checkDevice(QCYWatchBean watchBean) {
        return watchBean != null && (watchBean.getModelId() & 0xF000) == 0x9000;
    }

    /** EA 语言转 QCY 语言编号，没有对应时为 -1 */
    public static int eaLanguage2QCYLanguage(EABleDeviceLanguage.LanguageType languageType) {
        // The lookup goes by the enum constant's name, so traditional_chinese gives 23. Both a
        // null type and a name missing from the table give -1.
        Integer code = languageType == null ? null : LANGUAGES.get(languageType.name());
        return code == null ? -1 : code;
    }

    /**
     * Starts as the application context and is replaced by initManager. It is passed to
     * connectToPeripheral and used to read the phone's volume.
     */
    private Context mContext = MyApplication.getContext();
    /**
     * Receiver of status codes, sport and measurement results, and owner of the command queue. It
     * may be null, and every use checks for that first.
     */
    private WatchInfoCallback infoCallBack;
    /**
     * Set by initManager and connectWatch and cleared by destorySDK. Callbacks read goal, hour
     * type, heart limit and temperature unit from it, and write the firmware version, daily goal
     * and screen time back into it.
     */
    private QCYWatchBean curWatchBean;
    /**
     * Written only through setOTAing, which also copies the value to QCYWatchManager so both
     * managers agree.
     */
    private boolean isOTAing;
    private EABleWatchInfo watchDeviceInfo;
    /**
     * Replaced by a fresh copy on each combination reply that carries languages. It keeps its
     * previous contents when the reply is null or has no language list.
     */
    private ArrayList<EABleDeviceLanguage.LanguageType> supportLanguageList = new ArrayList<>();
    /** 连接后的第一次对时完成时报告已连接（142）和对时完成（6） */
    private boolean reportConnected;
    /** 手动测量（血氧、心率）进行中：手表报来的读数交给测量页面 */
    private boolean oxygenTesting;
    /**
     * Set by sendRateTestCommand and cleared by the first non-empty heartData batch that arrives
     * while it is set, so only one reading per test is forwarded.
     */
    private boolean rateTesting;
    /** 手机发起的运动的类型（EABleAppSportType 的序号） */
    private int lastSportType;
    /** 本次手机发起的运动中手表报来的心率之和与次数（开始时清零），实时数据的平均心率由此算出 */
    private int sportRateSum, sportRateCount;

    /**
     * Every command path ends here so the queue in infoCallBack can send its next command. Without
     * a callback nothing advances, which is why setInfoCallBack must come before queued commands.
     */
    private void runNextCMD() {
        if (infoCallBack != null) {
            infoCallBack.runNextCMD();
        }
    }

    /**
     * Shared by most setting commands. The success flag and reason are ignored, and mutualFail
     * also advances the queue, so a rejected setting never stalls later commands; the caller
     * cannot tell success from failure.
     */
    private final GeneralCallback nextCallback = new GeneralCallback() {
        @Override
        public void result(boolean success, int reason) {
            runNextCMD();
        }

        @Override
        public void mutualFail(int errCode) {
            LogToFile.e(TAG, "mutualFail " + errCode);
            runNextCMD();
        }
    };

    /**
     * Checks only the SDK's link state. isConnected also requires curWatchBean, so it turns false
     * after destorySDK even if the link is still closing.
     */
    private boolean isDeviceConnected() {
        return EABleManager.getInstance().getDeviceConnectState() == EABleConnectState.STATE_CONNECTED;
    }

    @Override
    public boolean isConnected() {
        return curWatchBean != null && isDeviceConnected();
    }

    /**
     * Clears or sets the OTA flag here and in QCYWatchManager together; otaFail relies on this to
     * reset both.
     */
    public void setOTAing(boolean otaing) {
        isOTAing = otaing;
        QCYWatchManager.getInstance().setOtaing(otaing);
    }

    public EABleWatchInfo getWatchDeviceInfo() {
        return watchDeviceInfo;
    }

    /**
     * Returns the live list rather than a copy. Because requestWatchCombinationInfo replaces the
     * list instead of editing it, a caller holding an older reference keeps the older contents.
     */
    public ArrayList<EABleDeviceLanguage.LanguageType> getSupportLanguageList() {
        return supportLanguageList;
    }

    /** 震动强度（0 关闭，1-3 由弱到强） */
    public void setVibrate(int level) {
        // The level goes to the SDK unchanged; nothing here limits it to 0–3.
        EABleManager.getInstance().setVibrationIntensity(level, nextCallback);
    }

    /** 读取手表的组合信息（版本、电量、语言等） */
    public void requestWatchCombinationInfo(CombinationCallback combinationCallback) {
        // Refreshes supportLanguageList before forwarding the reply. It does not advance the queue
        // itself, so callers on the queue, such as getWatchLanguage, must do so in their own
        // callback. A null combinationCallback is allowed, as after the first time sync.
        EABleManager.getInstance().queryWatchInfo(QueryWatchInfoType.combination, new CombinationCallback() {
            @Override
            public void combinationInfo(EABleCombination eaBleCombination) {
                LogToFile.i(TAG, "combinationInfo " + eaBleCombination);
                if (eaBleCombination != null && eaBleCombination.getLanguages() != null) {
                    supportLanguageList = new ArrayList<>(eaBleCombination.getLanguages());
                }
                if (combinationCallback != null) combinationCallback.combinationInfo(eaBleCombination);
            }

            @Override
            public void mutualFail(int errCode) {
                if (combinationCallback != null) combinationCallback.mutualFail(errCode);
            }
        });
    }

    /**
     * Translates SDK connection events into status codes for infoCallBack. Only a successful
     * connect triggers further work (the time sync).
     */
    private final EABleConnectListener connectListener = new EABleConnectListener() {
        @Override
        public void deviceConnected() {
            // The order matters: reportConnected is set before syncBLETime, so the sync reply can
            // recognise that it is the first one after this connect and send the extra status
            // reports.
            LogToFile.w(TAG, "deviceConnected");
            if (infoCallBack != null) infoCallBack.onStatusResult(true, 20);
            reportConnected = true;
            syncBLETime();
        }

        @Override
        public void connectError(int errCode) {
            // Connect errors, timeouts and watch-not-found all call this listener's own
            // deviceDisconnect, so the app sees one disconnect status (19). The error code is
            // dropped.
            deviceDisconnect();
        }

        @Override
        public void connectTimeOut() {
            deviceDisconnect();
        }

        @Override
        public void deviceDisconnect() {
            LogToFile.w(TAG, "deviceDisconnect");
            if (infoCallBack != null) infoCallBack.onStatusResult(true, 19);
        }

        @Override
        public void deviceNotFind() {
            deviceDisconnect();
        }

        // Location off, Bluetooth off and unsupported BLE produce no status report, so
        // infoCallBack is not told of these outcomes.
        @Override
        public void notOpenLocation() {
        }

        @Override
        public void unopenedBluetooth() {
        }

        @Override
        public void unsupportedBLE() {
        }
    };

    /** 手表主动上报：一次传输结束后把缓存的数据换算入库 */
    public final DataReportCallback dataReportCallback = new DataReportCallback() {
        // The checks run in a fixed order over the lists cached by motionDataReportCallback, each
        // given the current bean and callback. The closing runNextCMD releases the queue that
        // requestMotionData left waiting after its request succeeded.
        @Override
        public void transmissionComplete() {
            LogToFile.e(TAG, "transmissionComplete");
            EADataTool tool = EADataTool.getInstance();
            tool.checkStepData(curWatchBean, infoCallBack);
            tool.checkRateData(curWatchBean, infoCallBack);
            tool.checkOxygenData(curWatchBean, infoCallBack);
            tool.checkPressureData(curWatchBean, true, infoCallBack);
            tool.checkMultiData(curWatchBean, infoCallBack);
            tool.checkSleepData(curWatchBean, infoCallBack);
            runNextCMD();
        }

        @Override
        public void answerIncoming() {
            SettingUtils.answerRingingCall();
        }

        @Override
        public void appSportData(EABleReportSportData eaBleReportSportData) {
            // Builds one live sample for a sport started from the phone; the sport type comes from
            // lastSportType, recorded in setMultipleSportsModes, not from the report.
            QSportsDataInfo info = new QSportsDataInfo();
            info.setCurrentSportsModes(lastSportType);
            info.setBleRateReal(eaBleReportSportData.getValue());
            sportRateSum += eaBleReportSportData.getValue();
            // The count is incremented before dividing, so the divisor is at least 1. Readings 80
            // then 95 give averages 80 and then 175 / 2 = 87 (integer division truncates).
            info.setBleAverageRate(sportRateSum / ++sportRateCount);
            info.setBleStepCount(eaBleReportSportData.getSteps());
            // Calorie uses integer division, so 2500 becomes 2 and 999 becomes 0. Distance uses
            // float division, so 150000 becomes 1.5.
            info.setBleSportsCalories(eaBleReportSportData.getCalorie() / 1000);
            info.setBleSportsDistance(eaBleReportSportData.getDistance() / 100000f);
            info.setDuration(eaBleReportSportData.getDuration());
            if (infoCallBack != null) infoCallBack.OnResultSportsModes(true, 89, 4, lastSportType, info);
        }

        @Override
        public void appSportStatus(EABleSportStatus eaBleSportStatus) {
            // 手表的运动状态转成 App 的：1 运动中，2 暂停，3 继续，0 结束
            int state = eaBleSportStatus == EABleSportStatus.start ? 1 : eaBleSportStatus == EABleSportStatus.pause ? 2
                    : eaBleSportStatus == EABleSportStatus.resume ? 3 : 0;
            // Forwarded with the same sport type as the live data, so the app can match status and
            // samples.
            if (infoCallBack != null) infoCallBack.OnResultSportsModes(true, 86, state, lastSportType, null);
        }

        @Override
        public void brightScreenStatus(EABleSwitch eaBleSwitch) {
        }

        @Override
        public void btStatus(EABleBTSwitch eaBleBTSwitch) {
        }

        @Override
        public void circadian() {
        }

        // Camera, photo and find-phone events carry no data and are forwarded only as fixed status
        // codes. The other empty handlers drop their events.
        @Override
        public void connectCamera() {
            if (infoCallBack != null) infoCallBack.onStatusResult(true, 181);
        }

        @Override
        public void disturbStatus(EABleSwitch eaBleSwitch) {
        }

        @Override
        public void endTakePhoto() {
            if (infoCallBack != null) infoCallBack.onStatusResult(true, 180);
        }

        @Override
        public void hangUpIncoming() {
        }

        @Override
        public void mtu(EABleMtu eaBleMtu) {
        }

        @Override
        public void musicControl(EABleMusicControl eaBleMusicControl) {
            // Values outside 1–4 are ignored.
            switch (eaBleMusicControl.getValue()) {
                case 1: //播放
                    MusicControlUtils.startMusic();
                    break;
                case 2: //暂停
                    MusicControlUtils.pauseMusic();
                    break;
                case 3: //上一首
                    MusicControlUtils.previousMusic();
                    break;
                case 4: //下一首
                    MusicControlUtils.nextMusic();
                    break;
            }
        }

        @Override
        public void mutualFail(int errCode) {
        }

        @Override
        public void otaFail() {
            // Clears the OTA flag both here and in QCYWatchManager through setOTAing.
            setOTAing(false);
        }

        @Override
        public void queryMusic(EABleQueryMusic eaBleQueryMusic) {
            // Answers with the last music info QCYWatchManager holds. If that is null,
            // sendSongInformationToBle sends nothing and only advances the queue.
            sendSongInformationToBle(QCYWatchManager.getInstance().getLastMusicInfo());
        }

        @Override
        public void reportMonitorData(EABleReportMonitorData eaBleReportMonitorData) {
        }

        @Override
        public void searchPhone() {
            if (infoCallBack != null) infoCallBack.onStatusResult(true, 62);
        }

        @Override
        public void socialResponse(EABleSocialResponse eaBleSocialResponse) {
        }

        @Override
        public void startBTConnect() {
        }

        @Override
        public void stopSearchPhone() {
            if (infoCallBack != null) infoCallBack.onStatusResult(true, 184);
        }

        @Override
        public void stopSearchWatch() {
        }

        @Override
        public void takePhoto() {
            if (infoCallBack != null) infoCallBack.onStatusResult(true, 60);
        }

        @Override
        public void timelyData(EABleTimelyData eaBleTimelyData) {
        }

        @Override
        public void updateAgps() {
        }

        @Override
        public void updateWeather() {
            // Re-sends the cached weather when the watch asks for it. With no cached weather
            // nothing is sent and runNextCMD is not called.
            WeatherBean weatherBean = QCYWatchManager.getInstance().getWeatherBean();
            if (weatherBean != null) syncWeatherToBle2(weatherBean);
        }
    };

    /** 手表上报的运动健康数据，先缓存到 EADataTool */
    public final MotionDataReportCallback motionDataReportCallback = new MotionDataReportCallback() {
        // Motion reports only append to EADataTool's caches, and e_status is ignored. Conversion
        // to stored records waits for transmissionComplete. GPS, step frequency, pace, resting
        // rate, habit, motion heart rate and sleep score lists are discarded.
        @Override
        public void dailyExerciseData(List<EABleDailyData> list, CommonFlag e_status) {
            EADataTool.getInstance().addDataListStep(list);
        }

        @Override
        public void sleepData(List<EABleSleepData> list, CommonFlag e_status) {
            EADataTool.getInstance().addDataListSleep(list);
        }

        @Override
        public void heartData(List<EABleHeartData> list, CommonFlag e_status) {
            EADataTool.getInstance().addDataListHeart(list);
            // During a manual test the last entry of the batch is taken as the result. For
            // example, a batch of readings 72, 75, 78 reports 78 and clears the flag. A null or
            // empty batch leaves the test pending.
            if (rateTesting && list != null && !list.isEmpty()) {
                rateTesting = false;
                EABleHeartData last = list.get(list.size() - 1);
                RateDayDataBean rate = RateDayDataBean.getRateDayDateBean(new EARateSourceData(last));
                if (infoCallBack != null) infoCallBack.onRateChange(last.getHr_value(), rate);
            }
        }

        @Override
        public void gpsData(List<EABleGpsData> list, CommonFlag e_status) {
        }

        @Override
        public void multiMotionData(List<EABleMultiData> list, CommonFlag e_status) {
            EADataTool.getInstance().addDataListMulti(list);
        }

        @Override
        public void bloodOxygenData(List<EABleBloodOxygen> list, CommonFlag e_status) {
            EADataTool.getInstance().addDataListOxygen(list);
            // Same rule as for heart rate: only the first non-empty batch after
            // startOxygenTest(true) is reported, and the last item in it is used.
            if (oxygenTesting && list != null && !list.isEmpty()) {
                oxygenTesting = false;
                EABleBloodOxygen last = list.get(list.size() - 1);
                // The stop event is posted before the result is delivered, so listeners see the
                // measurement end even if infoCallBack is null.
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_OXYGEN_STOP));
                OxygenDataBean oxygen = OxygenDataBean.getOxygenDateBean(new EAOxygenSourceData(last));
                if (infoCallBack != null) infoCallBack.onOxygenTestResult(last.getBlood_oxygen_value(), oxygen);
            }
        }

        @Override
        public void pressureData(List<EABlePressureData> list, CommonFlag e_status) {
            EADataTool.getInstance().addDataListPressure(list);
        }

        @Override
        public void stepFrequencyData(List<EABleStepFrequencyData> list, CommonFlag e_status) {
        }

        @Override
        public void speedData(List<EABlePaceData> list, CommonFlag e_status) {
        }

        @Override
        public void restingHeartRateData(List<EABleRestingRateData> list, CommonFlag e_status) {
        }

        @Override
        public void getHabitData(List<EABleHabitRecord> list, CommonFlag e_status) {
        }

        @Override
        public void motionHr(List<EABleMotionHr> list, CommonFlag e_status) {
        }

        @Override
        public void mutualFail(int errCode) {
        }

        @Override
        public void sleepScore(List<EABleSleepScore> list, CommonFlag e_status) {
        }
    };

    /**
     * Sums one field over all of today's SportDataBean rows; with no rows the result is 0. Today's
     * key comes from the same TimeUtils format used to select the rows.
     */
    private static int sumToday(String column) {
        String today = TimeUtils.TimeFormat(Calendar.getInstance(), null);
        int sum = 0;
        for (SportDataBean bean : LitePal.where("calendar = ?", today).find(SportDataBean.class)) {
            // "steps" and "calories" pick their getters; any other string, including "duration",
            // falls to default and sums getTime.
            switch (column) {
                case "steps":
                    sum += bean.getBleStepCount();
                    break;
                case "calories":
                    sum += bean.getBleSportsCalories();
                    break;
                default:
                    sum += bean.getTime();
                    break;
            }
        }
        return sum;
    }

    /**
     * Null title or content becomes an empty string before the SDK sees it. Every notification
     * path advances the queue through nextCallback.
     */
    private void pushNotification(EABleNotification.NotificationType type, String title, String content) {
        EABleNotification notification = new EABleNotification();
        notification.setE_type(type);
        notification.setTitle(title == null ? "" : title);
        notification.setContent(content == null ? "" : content);
        EABleManager.getInstance().pushInfo2Watch(notification, nextCallback);
    }

    @Override
    public void initManager(Context context, QCYWatchBean watchBean) {
        mContext = context;
        curWatchBean = watchBean;
    }

    @Override
    public void deleteDevicesAllData() {
        // Resets the watch only. Local rows and EADataTool caches stay until
        // deleteWatchLocalDBData runs.
        EABleManager.getInstance().resetFactory(nextCallback);
    }

    @Override
    public void deleteWatchLocalDBData() {
        // Empties the EADataTool caches as well as the stored records, so a later
        // transmissionComplete cannot write rows from data received before the delete.
        EADataTool.getInstance().clsAllData();
        WatchUitls.deleteAllLocalDataEAWatch();
    }

    @Override
    public void connectWatch(QCYWatchBean qcyWatchBean) {
        // A null bean returns at once without advancing the queue. The bean is stored before
        // connecting so the listener and both report callbacks see it.
        if (qcyWatchBean == null) return;
        curWatchBean = qcyWatchBean;
        EABleManager.getInstance().connectToPeripheral(qcyWatchBean.getMac(), mContext, connectListener, 128, dataReportCallback, motionDataReportCallback, false);
    }

    @Override
    public void disconnectWatch() {
        EABleManager.getInstance().disconnectPeripheral();
    }

    @Override
    public void destorySDK() {
        // Clearing the bean makes isConnected false. Later time syncs then default to 24-hour
        // format, and bean-based reads return defaults.
        EABleManager.getInstance().disconnectPeripheral();
        curWatchBean = null;
    }

    @Override
    public void setHandler(Handler handler) {
    }

    @Override
    public void sendTextToBle(String title, int timeout) {
        // The text becomes the content of a social notification with an empty title; timeout is
        // ignored.
        pushNotification(EABleNotification.NotificationType.social, "", title);
    }

    @Override
    public void setMenuPage(EABleMenuPage menu) {
        EABleManager.getInstance().setMenuPage(menu, nextCallback);
    }

    @Override
    public void getMainMenu(MenuCallback callback) {
        // The caller's MenuCallback gets the reply directly, and the queue is not advanced here.
        EABleManager.getInstance().queryWatchInfo(QueryWatchInfoType.page, callback);
    }

    @Override
    public void sendUnitAndHourFormatToBLE(int age, int sex) {
        // The EA watch has no command for this, so the queue advances at once. Each method below
        // that calls only runNextCMD follows the same rule.
        runNextCMD();
    }

    @Override
    public void setTemperatureUnit(int age) {
        runNextCMD();
    }

    @Override
    public void sendTodayTargetCommand(int kcals, int kms, int sportsTimes) {
        EABleDailyGoal goal = new EABleDailyGoal();
        goal.setType(kcals);
        goal.setGoal(kms);
        goal.setOpen(sportsTimes == 1);
        EABleManager.getInstance().setDailyGoal(goal, nextCallback);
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
        // Only height, weight, sex (1 for male, 0 otherwise) and age reach the watch; the other
        // parameters are ignored.
        EABlePersonInfo personInfo = new EABlePersonInfo();
        personInfo.setHeight(height);
        personInfo.setWeight(weight);
        personInfo.setSex(male ? 1 : 0);
        personInfo.setAge(age);
        EABleManager.getInstance().setPersonInfo(personInfo, nextCallback);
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
        // A stop hangs up on the watch; a start sends nothing and just advances the queue.
        if (!isStart) EABleManager.getInstance().hangUpCall(nextCallback);
        else runNextCMD();
    }

    @Override
    public void sendEndCallToBle(boolean isWorry) {
        EABleManager.getInstance().hangUpCall(nextCallback);
    }

    @Override
    public void sendNoticeToBle(String packageName, String appName, int smsType, String text) {
        if (packageName == null) packageName = "";
        // smsType 0 becomes an incoming-call alert titled with appName. 3 becomes an SMS with
        // packageName as title and appName as content. Every other value becomes a social
        // notification with the same fields.
        if (smsType == 0) {
            pushNotification(EABleNotification.NotificationType.incomingcall, appName, "");
        } else if (smsType == 3) {
            pushNotification(EABleNotification.NotificationType.sms, packageName, appName);
        } else {
            pushNotification(EABleNotification.NotificationType.social, packageName, appName);
        }
    }

    @Override
    public void syncBLETime() {
        // Copies the phone's local date, time and zone into the watch's time structure. The reply
        // drives the first-connect reporting.
        EABleSyncTime eaBleSyncTime = new EABleSyncTime();
        Calendar calendar = Calendar.getInstance();
        eaBleSyncTime.setYear(calendar.get(Calendar.YEAR));
        // Calendar months run 0–11 while the watch takes 1–12, so January, which is 0, is sent as
        // 1.
        eaBleSyncTime.setMonth(calendar.get(Calendar.MONTH) + 1);
        eaBleSyncTime.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        eaBleSyncTime.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        eaBleSyncTime.setMinute(calendar.get(Calendar.MINUTE));
        eaBleSyncTime.setSecond(calendar.get(Calendar.SECOND));
        // The offset is taken at the current instant, so daylight saving is included. A positive
        // offset is east, a negative one west, and 0 is zero.
        int offset = calendar.getTimeZone().getOffset(calendar.getTimeInMillis());
        eaBleSyncTime.setE_time_zone(offset > 0 ? TimeZone.east : offset < 0 ? TimeZone.west : TimeZone.zero);
        // For +5:30 the offset is 19800000 ms, giving hour 19800000 / 3600000 = 5 and minute
        // (19800000 − 18000000) / 60000 = 30. A west offset uses the same absolute values.
        int zoneHour = Math.abs(offset) / 1000 / 60 / 60;
        eaBleSyncTime.setTime_zone_hour(zoneHour);
        eaBleSyncTime.setTime_zone_minute(Math.max(Math.abs(offset) - zoneHour * 3600 * 1000, 0) / 1000 / 60);
        eaBleSyncTime.setE_sync_mode(EABleSyncTime.SyncMode.normal);
        // A 12-hour display is sent only when the bean's hour type is 2; without a bean the watch
        // gets 24-hour format.
        boolean hour12 = curWatchBean != null && curWatchBean.getDeviceHourType() == 2;
        eaBleSyncTime.setE_hour_system(hour12 ? EABleSyncTime.HourSystem.hour_12 : EABleSyncTime.HourSystem.hour_24);
        EABleManager.getInstance().setTimeSync(eaBleSyncTime, new GeneralCallback() {
            @Override
            public void result(boolean b, int i) {
                LogToFile.d(TAG, "setTimeSync done");
                // Reports only while reportConnected is set, then starts a combination query with
                // no callback to refresh the language list.
                if (reportConnected && infoCallBack != null) {
                    infoCallBack.onStatusResult(true, 142);
                    infoCallBack.onStatusResult(true, 6);
                    requestWatchCombinationInfo(null);
                }
                // The flag is cleared after any successful reply, so later syncs stay silent.
                // mutualFail leaves it set, so the next sync that gets a reply still reports the
                // connection.
                reportConnected = false;
                runNextCMD();
            }
        
            @Override
            public void mutualFail(int errCode) {
                LogToFile.e(TAG, "setTimeSync fail " + errCode);
                runNextCMD();
            }
        });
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
        // Makes the watch signal its location; the result only advances the queue.
        EABleManager.getInstance().searchWatch(nextCallback);
    }

    @Override
    public void sendSongInformationToBle(EABleMusicRespond info) {
        if (info == null) {
            runNextCMD();
            return;
        }
        // Overwrites the volume on the object passed in, so the cached music info held by
        // QCYWatchManager carries the new volume afterwards.
        info.setVolume(SettingUtils.getCurVolume(mContext));
        EABleManager.getInstance().musicQueryResponse(info, new DataResponseCallback() {
            @Override
            public void mutualSuccess() {
                runNextCMD();
            }
        
            @Override
            public void mutualFail(int errCode) {
                runNextCMD();
            }
        });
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
        // The flag goes to the SDK as a switch; the watch's reply only advances the queue.
        EABleSwitch eaBleSwitch = new EABleSwitch();
        eaBleSwitch.setOpen(isEndCallSMS);
        EABleManager.getInstance().setEndCallReplySwitch(eaBleSwitch, nextCallback);
    }

    @Override
    public void requestSitSetting() {
        runNextCMD();
    }

    @Override
    public void controlBandMusic(boolean notEmpty) {
        // Reuses and edits the cached music info when it exists; otherwise an empty response
        // carries only the play status.
        EABleMusicRespond respond = QCYWatchManager.getInstance().getLastMusicInfo();
        if (respond == null) respond = new EABleMusicRespond();
        respond.setE_status(notEmpty ? EABleMusicRespond.MusicStatus.playing : EABleMusicRespond.MusicStatus.stop_play);
        sendSongInformationToBle(respond);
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
        EABleManager.getInstance().hangUpCall(nextCallback);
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
        // value is passed unchanged as the monitor interval; the 2 variant also sends a start and
        // end minute.
        EABleSwitch eaBleSwitch = new EABleSwitch();
        eaBleSwitch.setOpen(open);
        eaBleSwitch.setInterval(value);
        EABleManager.getInstance().setPressureMonitor(eaBleSwitch, nextCallback);
    }

    @Override
    public void setMoodPressureAutomaticTest2(boolean open, int value, int start, int end) {
        EABleSwitch eaBleSwitch = new EABleSwitch();
        eaBleSwitch.setOpen(open);
        eaBleSwitch.setInterval(value);
        eaBleSwitch.setStartMinute(start);
        eaBleSwitch.setEndMinute(end);
        EABleManager.getInstance().setPressureMonitor(eaBleSwitch, nextCallback);
    }

    @Override
    public void setMoodPressureTimePeriod(boolean open, int startHour, int endHour) {
        runNextCMD();
    }

    @Override
    public void startTestMoodPressureFatigue(boolean testMode, int operatorState, String date) {
        // 测得的压力随数据上报（pressureData、transmissionComplete）交给 EADataTool，由它发出结果
        EABleManager.getInstance().pressureTest(testMode, nextCallback);
    }

    @Override
    public void readMoodPressureSetting() {
        runNextCMD();
    }

    @Override
    public StepDataBean queryRunWalkInfo(String stringDateToday) {
        // The true argument makes LitePal load the row's associated records too; it returns null
        // when that date has no row.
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
        // The same switch layout as the pressure monitor, sent to the blood-oxygen monitor.
        EABleSwitch eaBleSwitch = new EABleSwitch();
        eaBleSwitch.setOpen(open);
        eaBleSwitch.setInterval(value);
        EABleManager.getInstance().setBloodOxygenMonitor(eaBleSwitch, nextCallback);
    }

    @Override
    public void setOxygenAutomaticTest2(boolean open, int value, int start, int end) {
        EABleSwitch eaBleSwitch = new EABleSwitch();
        eaBleSwitch.setOpen(open);
        eaBleSwitch.setInterval(value);
        eaBleSwitch.setStartMinute(start);
        eaBleSwitch.setEndMinute(end);
        EABleManager.getInstance().setBloodOxygenMonitor(eaBleSwitch, nextCallback);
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
        // Blood pressure is not supported here, so every date gives an empty list rather than
        // null.
        return new ArrayList<>();
    }

    @Override
    public void sendBloodPressureTestCommand(boolean startTestBoold) {
        runNextCMD();
    }

    @Override
    public void syncMoodPressureData(String stringDateToday) {
        runNextCMD();
    }

    @Override
    public int getSportOperatorState() {
        return 0;
    }

    @Override
    public void sendToReadBLEBattery() {
        EABleManager.getInstance().queryWatchInfo(QueryWatchInfoType.battery_info, new BatterInfoCallback() {
            @Override
            public void batterInfo(EABleBatInfo eaBleBatInfo) {
                // Stores the level for other screens to read before reporting status 10. Only then
                // does the queue advance.
                SPUtil.getInstance(MyApplication.getContext()).setBleBatteryValue(eaBleBatInfo.getLevel());
                if (infoCallBack != null) infoCallBack.onStatusResult(true, 10);
                runNextCMD();
            }
        
            @Override
            public void mutualFail(int errCode) {
                runNextCMD();
            }
        });
    }

    @Override
    public void sendToReadBLEVersion() {
        EABleManager.getInstance().queryWatchInfo(QueryWatchInfoType.watch_info, new com.evvirio.bluetooth.callback.WatchInfoCallback() {
            @Override
            public void watchInfo(EABleWatchInfo eaBleWatchInfo) {
                // Stores the reply even when it is null, but copies the firmware version into the
                // bean only for a non-null reply.
                watchDeviceInfo = eaBleWatchInfo;
                if (curWatchBean != null && eaBleWatchInfo != null) {
                    curWatchBean.setFirmwareVersion(eaBleWatchInfo.getFirmwareVersion());
                }
                if (infoCallBack != null) infoCallBack.onStatusResult(true, 7);
                runNextCMD();
            }
        
            @Override
            public void mutualFail(int errCode) {
                runNextCMD();
            }
        });
    }

    @Override
    public void syncBreathRateData(String stringDateToday) {
        runNextCMD();
    }

    @Override
    public void syncCustomizeSMS(List<CustomizeSMSInfo> customizeSMSInfoList) {
        List<String> replies = new ArrayList<>();
        // The replies keep the list's order. Only the message text is sent.
        for (CustomizeSMSInfo info : customizeSMSInfoList) {
            replies.add(info.getSmsContent());
        }
        EABleManager.getInstance().setQuickReply(replies, nextCallback);
    }

    @Override
    public void deleteCustomizeSMS() {
        // Sending an empty list clears the watch's quick replies.
        EABleManager.getInstance().setQuickReply(new ArrayList<>(), nextCallback);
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
        EABleDevUnit eaBleDevUnit = new EABleDevUnit();
        // 1 selects metric; any other value selects British units.
        eaBleDevUnit.setE_format(deviceUnit == 1 ? UnitFormat.metric : UnitFormat.british);
        EABleManager.getInstance().setUnifiedUnit(eaBleDevUnit, nextCallback);
    }

    @Override
    public void setDisturbRemind(boolean openDisturbRemind, int beginTime, int endTime) {
        EABleSwitch eaBleSwitch = new EABleSwitch();
        eaBleSwitch.setOpen(openDisturbRemind);
        // The begin and end times are passed unchanged as start and end minutes.
        eaBleSwitch.setStartMinute(beginTime);
        eaBleSwitch.setEndMinute(endTime);
        EABleManager.getInstance().setNotDisturb(eaBleSwitch, nextCallback);
    }

    @Override
    public void getDonDisturbInfo() {
        runNextCMD();
    }

    @Override
    public void setRaisHandbrightScreenSwitch(boolean raiseToBrightScreen) {
        EABleSwitch eaBleSwitch = new EABleSwitch();
        eaBleSwitch.setOpen(raiseToBrightScreen);
        // Raise-to-wake is sent as the watch's gesture switch.
        EABleManager.getInstance().setGestureSwitch(eaBleSwitch, nextCallback);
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
        // Updates the bean and calls the caller's callback, but never advances the queue, so it
        // must not be issued as a queued command.
        EABleManager.getInstance().queryWatchInfo(QueryWatchInfoType.daily_goal, new GoalCallback() {
            @Override
            public void goalInfo(EABleDailyGoal eaBleDailyGoal) {
                if (curWatchBean != null) curWatchBean.setDailyGoal(eaBleDailyGoal);
                if (callBack != null) callBack.onSuccess(eaBleDailyGoal);
            }
        
            @Override
            public void mutualFail(int errCode) {
                if (callBack != null) callBack.onFail(errCode);
            }
        });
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
        // The flag is set before the command is sent, so a heart-rate batch arriving before the
        // SDK answers is already treated as the test result. A stop clears it.
        rateTesting = startTest;
        EABleManager.getInstance().setHeartRateMeasure(startTest, nextCallback);
    }

    @Override
    public void requestRateSetting() {
        runNextCMD();
    }

    @Override
    public List<OxygenDataBean> queryOxygenDate(String dateYMD) {
        // Rows come back ordered by time, and the list is empty for a date without data.
        return LitePal.where("calendar = ?", dateYMD).order("time").find(OxygenDataBean.class);
    }

    @Override
    public void queryOxygenTestStatus() {
        runNextCMD();
    }

    @Override
    public void setWatchHour(int watchHourType) {
        // The argument is ignored. syncBLETime reads the hour type from curWatchBean, so the bean
        // must already hold the new value when this is called.
        syncBLETime();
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
        EABleSwitch eaBleSwitch = new EABleSwitch();
        eaBleSwitch.setOpen(open24HourHeartRaceDetection);
        // The 24-hour detection flag becomes the heart-rate monitor switch.
        EABleManager.getInstance().setHeartRateMonitor(eaBleSwitch, nextCallback);
    }

    @Override
    public void queryQuickSwitchSupListStatus() {
        runNextCMD();
    }

    @Override
    public void getWatchLanguage() {
        // Wraps the combination query so the queue advances on both reply and failure. The
        // language list updates before runNextCMD.
        requestWatchCombinationInfo(new CombinationCallback() {
            @Override
            public void combinationInfo(EABleCombination eaBleCombination) {
                runNextCMD();
            }

            @Override
            public void mutualFail(int errCode) {
                runNextCMD();
            }
        });
    }

    @Override
    public void setOffScreenTime(int time) {
        // The time is passed to the SDK unchanged.
        EABleManager.getInstance().setRestScreenTime(time, nextCallback);
    }

    @Override
    public void setSedentaryRemind(boolean open, int time, int startTime, int endTime) {
        EABleSedentariness sedentariness = new EABleSedentariness();
        // Start and end are minutes of the day, split into hour and minute. For example, 570
        // becomes 9:30 and 1350 becomes 22:30.
        sedentariness.setSw(open ? 1 : 0);
        sedentariness.setInterval(time);
        sedentariness.setBegin_hour(startTime / 60);
        sedentariness.setBegin_minute(startTime % 60);
        sedentariness.setEnd_hour(endTime / 60);
        sedentariness.setEnd_minute(endTime % 60);
        EABleManager.getInstance().setSedentariness(sedentariness, nextCallback);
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
        return true;
    }

    @Override
    public boolean isSupportReadWatchInfo() {
        return true;
    }

    @Override
    public void requestWatchInfoSetting() {
        EABleManager.getInstance().queryWatchInfo(QueryWatchInfoType.black_screen_time, new RestScreenCallback() {
            @Override
            public void restScreen(int timeout) {
                // Stores the screen-off timeout in the bean before advancing; a failure leaves the
                // bean unchanged.
                if (curWatchBean != null) curWatchBean.setOffScreenTime(timeout);
                runNextCMD();
            }
        
            @Override
            public void mutualFail(int errCode) {
                runNextCMD();
            }
        });
    }

    @Override
    public void setInfoCallBack(WatchInfoCallback infoCallback) {
        // Must be called before queued commands, because runNextCMD does nothing while this is
        // null.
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
        return true;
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
        // Only a start records the type and resets the heart-rate sums. A stop reuses
        // lastSportType from the start, so its sportsType argument has no effect.
        if (open) {
            lastSportType = sportsType;
            sportRateSum = sportRateCount = 0;
        }
        setAppSport(open ? EABleSportStatus.start : EABleSportStatus.stop);
    }

    /** 手机发起的运动：开始、暂停、继续、结束，手表以 appSportStatus 回报 */
    private void setAppSport(EABleSportStatus status) {
        EABleAppScreenSport sport = new EABleAppScreenSport();
        // lastSportType must be a valid index into EABleAppSportType; a larger or negative value
        // throws ArrayIndexOutOfBoundsException before anything is sent.
        sport.setE_type(EABleAppScreenSport.EABleAppSportType.values()[lastSportType]);
        EABleManager.getInstance().setAppSport(sport, status, nextCallback);
    }

    @Override
    public void setWatchLanguage(int setLanguage) {
        // Searches the enum for the type whose code equals setLanguage. For example, 14 selects
        // russian. A code with no match, such as 11, sends nothing and only advances the queue.
        for (EABleDeviceLanguage.LanguageType type : EABleDeviceLanguage.LanguageType.values()) {
            if (eaLanguage2QCYLanguage(type) == setLanguage) {
                EABleDeviceLanguage language = new EABleDeviceLanguage();
                language.setE_type(type);
                EABleManager.getInstance().setDeviceLanguage(language, nextCallback);
                return;
            }
        }
        runNextCMD();
    }

    @Override
    public boolean isSupportReadTimeSystem() {
        return true;
    }

    @Override
    public boolean isSupportReadRateSetting() {
        return true;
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
        // The flag is set before the SDK answers, so a failed start still leaves it set until an
        // oxygen batch arrives or a stop is sent.
        oxygenTesting = testMode;
        EABleManager.getInstance().setBloodOxygenMeasure(testMode, new GeneralCallback() {
            @Override
            public void result(boolean success, int reason) {
                // The start or stop event is posted only when the watch accepts the command; the
                // queue advances either way.
                if (success) EventBus.getDefault().post(new EventBusMessage(testMode
                        ? EventBusMessage.EVENT_WATCH_OXYGEN_START : EventBusMessage.EVENT_WATCH_OXYGEN_STOP));
                runNextCMD();
            }

            @Override
            public void mutualFail(int errCode) {
                LogToFile.e(TAG, "startOxygenTest mutualFail " + errCode);
                runNextCMD();
            }
        });
    }

    @Override
    public boolean isSupportReadOxygenSetting() {
        return true;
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
        // A null control info counts as status 0, so, like any status other than 22 or 33, it only
        // advances the queue.
        if (status == 22) setAppSport(EABleSportStatus.pause);
        else if (status == 33) setAppSport(EABleSportStatus.resume);
        else runNextCMD();
    }

    @Override
    public List<RateDayDataBean> query24HourRateDayInfo(String startDate) {
        return LitePal.where("calendar = ?", startDate).order("time").find(RateDayDataBean.class);
    }

    @Override
    public List<SportDataBean> querySportsModes(String currentTimeString) {
        // Newest sport first by start time; the two-argument form also filters by sport type,
        // passed as a string because LitePal's where takes string arguments.
        return LitePal.where("calendar = ?", currentTimeString).order("startDateTime desc").find(SportDataBean.class);
    }

    @Override
    public List<SportDataBean> querySportsModes(int sportsType, String currentTimeString) {
        return LitePal.where("calendar = ? and currentSportsModes = ?", currentTimeString, String.valueOf(sportsType)).order("startDateTime desc").find(SportDataBean.class);
    }

    @Override
    public boolean isSupportAlertMinHeart() {
        return false;
    }

    @Override
    public void setAlertHeartRateOn(boolean open) {
        // Keeps the bean's current maximum; without a bean the limit sent is 160.
        setHeartLimit(open, curWatchBean == null ? 160 : curWatchBean.getMaxHeart());
    }

    @Override
    public void setAlertMaxHeart(int maxHeart) {
        // Keeps the bean's current on/off state; without a bean the alert is sent as off.
        setHeartLimit(curWatchBean != null && curWatchBean.isAlertHeartRateOn(), maxHeart);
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
        if (weatherBean == null || weatherBean.getNowWeather() == null) {
            runNextCMD();
            return;
        }
        EABleWeather eaBleWeather = new EABleWeather();
        // Without a current reading nothing is sent and the queue just advances.
        eaBleWeather.setCurrent_temperature(weatherBean.getNowWeather().getTemp());
        // Fahrenheit only when the bean's value is 1; any other value or no bean gives centigrade.
        eaBleWeather.setTemperatureUnit(curWatchBean != null && curWatchBean.getCelsiusFahrenheitValue() == 1
                ? EABleWeather.TemperatureUnit.fahrenheit : EABleWeather.TemperatureUnit.centigrade);
        ArrayList<EABleWeather.EABleWeatherItem> days = new ArrayList<>();
        if (weatherBean.getWeather() != null) {
            // One item per forecast day, in the bean's order, with only the high and low
            // temperatures. A null forecast list sends an empty day list.
            for (WeatherBean.Weather weather : weatherBean.getWeather()) {
                EABleWeather.EABleWeatherItem item = new EABleWeather.EABleWeatherItem();
                item.setMax_temperature(weather.getTempMax());
                item.setMin_temperature(weather.getTempMin());
                days.add(item);
            }
        }
        eaBleWeather.setS_day(days);
        EABleManager.getInstance().setWeather(eaBleWeather, nextCallback);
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
        // Dial transfer is not supported: the listener gets -1 at once, and runNextCMD is not
        // called.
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
        // Step sync and multi-sport sync use the same full motion request, so either one refreshes
        // all cached data types.
        requestMotionData();
    }

    /** 请求手表上的全部运动健康数据；手表传完（transmissionComplete）交给 EADataTool 后才放行下一条命令 */
    private void requestMotionData() {
        EABleManager.getInstance().requestMotionData(new GeneralCallback() {
            @Override
            public void result(boolean success, int reason) {
                // On success the queue stays held until transmissionComplete arrives. A rejected
                // or failed request advances it at once so the queue does not hang.
                if (!success) runNextCMD();
            }

            @Override
            public void mutualFail(int errCode) {
                LogToFile.e(TAG, "requestMotionData fail " + errCode);
                runNextCMD();
            }
        });
    }

    @Override
    public void syncAllSleepData(String date) {
        // No separate request is sent; sleep records are cached only when a sleepData report
        // arrives.
        runNextCMD();
    }

    @Override
    public void syncMultipleSportsModes(String date) {
        requestMotionData();
    }

    @Override
    public List<FemaleMenstrualCycleInfo> getFemaleMenstrualCycle(String dateYMD, int days, int creak) {
        return FemaleMenstrualCycleUtils2.getFemaleMenstrualCycle(dateYMD, days, creak);
    }

    @Override
    public int getLcdFullType() {
        // Without a bean the shape is 0.
        return curWatchBean == null ? 0 : curWatchBean.screenShape;
    }

    @Override
    public void setPhysiologicalPeriod(boolean isOpen, String startDate, int time, int too) {
        runNextCMD();
    }

    @Override
    public int querySportsStepCountToday() {
        return sumToday("steps");
    }

    @Override
    public int querySportsCaloriesToday() {
        return sumToday("calories");
    }

    @Override
    public double querySportsDistanceToday() {
        // Kept apart from sumToday because distance is a double. It sums all of today's sport rows
        // and gives 0.0 when there are none.
        String today = TimeUtils.TimeFormat(Calendar.getInstance(), null);
        double distance = 0;
        for (SportDataBean bean : LitePal.where("calendar = ?", today).find(SportDataBean.class)) {
            distance += bean.getBleSportsDistance();
        }
        return distance;
    }

    @Override
    public int querySportsDurationToday() {
        // "duration" is not a named case in sumToday, so its default branch sums getTime.
        return sumToday("duration");
    }

    @Override
    public void unbindWatch() {
        // Unbinds on the watch only; local data and curWatchBean stay.
        EABleManager.getInstance().unbindDevice(nextCallback);
    }

    /**
     * The on/off flag becomes 1 or 0. The maximum is sent as given, with no range check.
     */
    private void setHeartLimit(boolean open, int max) {
        EABleHr eaBleHr = new EABleHr();
        eaBleHr.setSw(open ? 1 : 0);
        eaBleHr.setMax_hr(max);
        EABleManager.getInstance().setHeartRateLimit(eaBleHr, nextCallback);
    }
}
