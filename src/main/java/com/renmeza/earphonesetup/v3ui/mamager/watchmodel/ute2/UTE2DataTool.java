/*
 * Pulls history from a watch over the UTE BLE connection, turns it into the app's LitePal beans
 * and reports results through WatchInfoCallback and EventBus. The singleton owns one
 * HandlerThread. The public read* methods only post a message holding a yyyyMMddHHmm start string,
 * and handleMessage runs the blocking SDK sync on that thread. It then passes the results to the
 * check* methods, which compare them with rows already stored, save new ones and, for most data
 * kinds, report the last item. Step records are rolled up into per-day and per-hour totals; sleep
 * records go into the shared sleepList, which checkSleepData turns into nights or naps before
 * clearing it. Workout results become SportDataBean rows through the static getSportDateBean
 * converters.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel.ute2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvirio.bluetooth.model.EABleSleepData;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.bean.MoodPressBean;
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.QSportsDataInfo;
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SleepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SleepInfoBean;
import com.renmeza.earphonesetup.v3ui.bean.SleepSnoozeDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SportDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepHourDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepWalkHourDataBean;
import com.renmeza.earphonesetup.v3ui.bean.easource.EAPressureSourceData;
import com.renmeza.earphonesetup.v3ui.bean.easource.EARateSourceData;
import com.renmeza.earphonesetup.v3ui.bean.easource.EASleepSourceData;
import com.renmeza.earphonesetup.v3ui.bean.easource.EAStepDailySourceData;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.SportManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.EADataTool;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.WatchInfoCallback;
import com.renmeza.earphonesetup.v3ui.utils.SportUtil;
import com.renmeza.qcylibrary.utils.LogToFile;
import com.renmeza.utils.SportExtKt;
import com.renmeza.utils.TimeUtils;
import com.yc.nadalsdk.bean.FitnessData;
import com.yc.nadalsdk.bean.FitnessHeartRateData;
import com.yc.nadalsdk.bean.FitnessOxygenData;
import com.yc.nadalsdk.bean.FitnessStepData;
import com.yc.nadalsdk.bean.RecordDetailData;
import com.yc.nadalsdk.bean.RecordSummaryReport;
import com.yc.nadalsdk.bean.Response;
import com.yc.nadalsdk.bean.SleepData;
import com.yc.nadalsdk.bean.StressData;
import com.yc.nadalsdk.bean.WorkoutData;
import com.yc.nadalsdk.ble.open.UteBleConnection;
import com.yc.pedometer.info.MoodPressureFatigueInfo;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Implements Handler.Callback so the data handler hands every message straight to handleMessage on
 * the background thread.
 */
public class UTE2DataTool implements Handler.Callback {
    private static final String TAG = "UTE2DataTool";
    /**
     * Copied from UTEWatchManager once, in the constructor.
     */
    @Nullable
    private QCYWatchBean curWatchBean;
    /**
     * Captured once when the singleton is built and used by every sync in handleMessage; this
     * class does not reassign it, so UTEWatchManager must already hold a connection at the first
     * getInstance call.
     */
    @Nullable
    private UteBleConnection mUteBleConnection;
    /**
     * Receives step, rate, status and sport results; it is null-checked at each use, and most
     * calls are moved to the UI thread with ThreadUtils.runOnUiThread.
     */
    @Nullable
    private WatchInfoCallback infoCallBack;

    /**
     * Wall-clock millis of the last accepted or finished step/heart/oxygen sync;
     * readDataListStepHeartOxygen refuses new requests within 30 seconds of it.
     */
    private long lastCommonDataSync = 0;
    /**
     * Single worker thread, started in the constructor, so queued syncs run one after another and
     * the blocking SDK calls stay off the main thread.
     */
    @Nullable private HandlerThread dataThread;
    @Nullable private Handler dataHandler;
    /**
     * Message codes (what) for dataHandler; the request methods post them and handleMessage
     * switches on them.
     */
    private static final int HANDLER_WATCH_ADD_STEP = 1;//同步步骤数据
    private static final int HANDLER_WATCH_ADD_HEART = 2;//同步心率数据
    private static final int HANDLER_WATCH_ADD_SlEEP = 3;//同步睡眠数据
    private static final int HANDLER_WATCH_ADD_MULTI_SPORT = 4;//同步运动数据
    private static final int HANDLER_WATCH_ADD_OXYGEN = 5;//同步血氧数据
    private static final int HANDLER_WATCH_ADD_PRESSURE = 6;//同步情绪压力数据
    private static final int HANDLER_WATCH_ADD_BLOOD_PRESSURE = 7;//同步血压数据
    private static final int HANDLER_WATCH_CHECK_STEP = 8;//校验步步骤数据
    private static final int HANDLER_WATCH_CHECK_HEART = 9;//校验心率数据
    private static final int HANDLER_WATCH_CHECK_SlEEP = 10;//校验睡眠数据
    private static final int HANDLER_WATCH_CHECK_MULTI_SPORT = 11;//校验运动数据
    private static final int HANDLER_WATCH_CHECK_OXYGEN = 12;//校验血氧数据
    private static final int HANDLER_WATCH_CHECK_PRESSURE = 13;//校验情绪压力数据
    private static final int HANDLER_WATCH_CHECK_BLOOD_PRESSURE = 14;//校验血压数据
    private static final int HANDLER_WATCH_READ_STEP_HEART_OXYGEN = 15;//同步心率: 步骤，心率，血氧数据
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile UTE2DataTool instance = null;

    private LinkedBlockingQueue<Integer> blockingQueue = new LinkedBlockingQueue<>(1);

    /**
     * Set to true each time readDataListStepHeartOxygen queues a sync.
     */
    public boolean uploadStepFlag = false; //开始同步步数等数据时置为true

    private CopyOnWriteArrayList<EAStepDailySourceData> stepList = new CopyOnWriteArrayList<>();
    /**
     * Shared buffer of converted sleep records, filled by the sleep sync and by testSleepData and
     * drained by checkSleepData, which clears it at the end.
     */
    private CopyOnWriteArrayList<EASleepSourceData> sleepList = new CopyOnWriteArrayList<>();//睡眠原始数据
    private CopyOnWriteArrayList<EAPressureSourceData> pressureList = new CopyOnWriteArrayList<>();//情绪压力数据

    //单例模式构建
    public static UTE2DataTool getInstance(){
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building an instance with its
        // own worker thread.
        if(instance == null){
            synchronized (EADataTool.class){
                if (instance == null){
                    instance = new UTE2DataTool();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the worker thread first, then copies the connection, callback and watch bean from
     * UTEWatchManager.
     */
    private UTE2DataTool() {
        dataThread = new HandlerThread("DataThread" );
        dataThread.start();
        // Passing this as the Callback routes every message on the DataThread looper to
        // handleMessage.
        dataHandler = new Handler(dataThread.getLooper(),this);

        mUteBleConnection = UTEWatchManager.getInstance().getUteBleConnection();
        infoCallBack = UTEWatchManager.getInstance().getInfoCallBack();
        curWatchBean = UTEWatchManager.getInstance().getCurWatchBean();
    }

    /**读取历史步骤：心率，步数，血氧*/
    public boolean readDataListStepHeartOxygen(String strDateTime) {
        Logs.w(TAG, "开始请求同步数据 " + strDateTime);
        // Two guards must both pass: at least 30 seconds since lastCommonDataSync, and no message
        // of this kind still waiting in the queue. Example: a call 10 s after an accepted one
        // returns false and posts nothing.
        if ((System.currentTimeMillis() - lastCommonDataSync) > 30 * 1000
                && !dataHandler.hasMessages(HANDLER_WATCH_READ_STEP_HEART_OXYGEN)) {
            // Stamped before posting, so a second call that arrives while the message is still
            // queued fails the time check.
            lastCommonDataSync = System.currentTimeMillis();
            uploadStepFlag = true;
            // msg.obj carries the raw start string; it is parsed only on the worker thread.
            Message message = dataHandler.obtainMessage(HANDLER_WATCH_READ_STEP_HEART_OXYGEN, strDateTime);
            dataHandler.sendMessage(message);
            return true;
        }
        // false tells the caller that nothing was queued.
        return false;
    }

    /**读一个睡眠列表*/
    public void readDataListSleep(String strDateTime) {
        Logs.w(TAG, "开始请求睡眠数据 " + strDateTime);
        // hasMessages only sees messages still waiting, so a request that arrives while a sleep
        // sync is running is queued and runs after it.
        if (!dataHandler.hasMessages(HANDLER_WATCH_ADD_SlEEP)) {
            Message message = dataHandler.obtainMessage(HANDLER_WATCH_ADD_SlEEP, strDateTime);
            dataHandler.sendMessage(message);
        }
    }

    /**读一个运动数据列表*/
    public void readDataListMultiSport(String strDateTime) {
        Logs.w(TAG, "开始请求锻炼数据 " + strDateTime);
        // Same queue-only deduplication as the sleep request.
        if (!dataHandler.hasMessages(HANDLER_WATCH_ADD_MULTI_SPORT)) {
            Message message = dataHandler.obtainMessage(HANDLER_WATCH_ADD_MULTI_SPORT, strDateTime);
            dataHandler.sendMessage(message);
        }
    }

    /**读取情绪压力*/
    public void readDataPressure(String strDateTime) {
        Logs.w(TAG, "开始请求情绪压力数据 " + strDateTime);
        // Same queue-only deduplication as the sleep request.
        if (!dataHandler.hasMessages(HANDLER_WATCH_ADD_PRESSURE)) {
            Message message = dataHandler.obtainMessage(HANDLER_WATCH_ADD_PRESSURE, strDateTime);
            dataHandler.sendMessage(message);
        }
    }

    /**
     * Converts the device step records to EAStepDailySourceData and saves those not already in
     * stepSourceList. It then rebuilds the daily StepDataBean rows for each day that appears in
     * stepData, using both the new source rows and the stored ones of those days. stepSourceList
     * holds the stored rows loaded by handleMessage, and contains uses the bean's equals to detect
     * duplicates.
     */
    public void checkStepData(List<FitnessStepData> stepData, List<EAStepDailySourceData> stepSourceList) {
        // Days present in this batch; only these days get their totals rebuilt, so stored rows of
        // any other day in stepSourceList are ignored.
        ArrayList<String> stepDay = new ArrayList<>();
        for (FitnessStepData fsd: stepData) {
            LogToFile.i(TAG, "处理步数数据 步数原始数据：" + new Gson().toJson(fsd));
            if (!stepDay.contains(fsd.getCalendar())) {
                stepDay.add(fsd.getCalendar());
            }
            EAStepDailySourceData stepSourceData = new EAStepDailySourceData();
            stepSourceData.setDayString(fsd.getCalendar());
            stepSourceData.setSteps(fsd.getStep());
            // Scaled by 100 here and divided by 100000 when totals are written, a net division by
            // 1000: a record distance of 1500 ends up as 1.5 in the day bean.
            stepSourceData.setDistance(fsd.getDistance() * 100);
            // The int cast truncates: 0.0125 kcal becomes 12, which the later division by 1000
            // turns back into 0.012.
            stepSourceData.setCalorie((int) (fsd.getCalories() * 1000)); //千卡 转成cal
            stepSourceData.setTime_stamp(fsd.getStartTime());
            // A null list is replaced with a new one so the merge below still works when nothing
            // was stored.
            if (stepSourceList == null) {
                stepSourceList = new ArrayList<>();
            }
            // Rows already present are neither added again nor saved again.
            if (!stepSourceList.contains(stepSourceData)) {
                stepSourceList.add(stepSourceData);
                // Each new source row is also persisted, so the next sync loads it among the
                // stored rows and does not add it a second time.
                stepSourceData.save();
            }
        }

        // Per-hour buckets of the day currently being summed; they are handed to the day bean and
        // cleared when the day changes.
        ArrayList<StepHourDataBean> oneHourArr = new ArrayList<>();
        ArrayList<StepWalkHourDataBean> walkHourArr = new ArrayList<>();

        // Oldest first, so the rows of one day sit together and totals can be flushed whenever the
        // day string changes.
        stepSourceList.sort((p1,p2)-> (int) (p1.getTime_stamp() - p2.getTime_stamp()));

        //归纳汇总步数数据，保存到数据库
        String strStepDay = "";
        // Running totals of the current day, kept in source units (cal, and distance ×100) until
        // they are written.
        int steps = 0;
        int duration = 0;
        float calories = 0;
        float distances = 0;
        // Index loop over the merged list, which includes the new rows appended above.
        for (int st = 0; st < stepSourceList.size(); st++) {
            EAStepDailySourceData stepDailySourceData = stepSourceList.get(st);
            if (stepDay.contains(stepDailySourceData.getDayString())) { //确认是需要建立起来的天
                String nowStrDay = stepDailySourceData.getDayString();

                // A change of day flushes the totals of the previous day; the first matching row
                // only sets strStepDay, because strStepDay is still empty at that point.
                if (!TextUtils.isEmpty(strStepDay) && !strStepDay.equals(nowStrDay)) {
                    //此条数据的时间与上一条数据的时间并不相同，认为要转存至数据库并更新数据库
                    StepDataBean findDBStepBean = LitePal.where("calendar = ?",strStepDay).findFirst(StepDataBean.class, true);
                    // An existing row for the day is updated in place, otherwise a new one is
                    // made, so each calendar day keeps one StepDataBean.
                    if (findDBStepBean == null) {
                        findDBStepBean = new StepDataBean();
                    }
                    // The same totals go into the plain, walk and run fields; the run hour list is
                    // left empty.
                    findDBStepBean.setCalendar(strStepDay);
                    findDBStepBean.setSteps(steps);
                    findDBStepBean.setCalories(calories / 1000);
                    findDBStepBean.setDistance(distances / 100000);
                    findDBStepBean.setWalkSteps(steps);
                    findDBStepBean.setWalkCalories(calories / 1000);
                    findDBStepBean.setWalkDistance(distances / 100000);
                    findDBStepBean.setWalkDurationTime(duration);
                    findDBStepBean.setRunSteps(steps);
                    findDBStepBean.setRunCalories(calories / 1000);
                    findDBStepBean.setRunDistance(distances / 100000);
                    findDBStepBean.setRunDurationTime(duration);
                    findDBStepBean.setStepOneHourArrayInfo(oneHourArr);
                    findDBStepBean.setStepWalkHourArrayInfo(walkHourArr);
                    findDBStepBean.setStepRunHourArrayInfo(new ArrayList<>());
                    // Saved before the hour lists are cleared below.
                    findDBStepBean.save();
                    LogToFile.w(TAG, "处理步数数据 保存到数据库" + new Gson().toJson(findDBStepBean));
                    oneHourArr.clear();
                    walkHourArr.clear();
                    steps = 0;
                    calories = 0;
                    distances = 0;
                    duration = 0;
                }
                // Accumulation comes after the flush check so that the current row counts toward
                // its own day, not the previous one.
                steps += stepDailySourceData.getSteps();
                calories += stepDailySourceData.getCalorie();
                distances += stepDailySourceData.getDistance();
                strStepDay = stepDailySourceData.getDayString();
                duration += stepDailySourceData.getDuration();

                // The day string is turned back into local midnight so the row's hour of day can
                // be derived.
                Calendar calendar = TimeUtils.getCalendarByString(strStepDay, "yyyyMMdd");
                // Hour slot as the minute that ends the hour: seconds since local midnight are
                // divided by 3600 and truncated to whole hours, then multiplied by 60, then 60 is
                // added. Example: 9000 s after midnight gives 2*60+60 = 180, the 02:00–03:00 slot.
                int stepTime = (int) ((stepDailySourceData.getTime_stamp() - (calendar.getTimeInMillis() / 1000)) / 3600 * 60 + 60);
                // Rows in the same hour are merged into one bucket, found by a linear search on
                // time.
                StepHourDataBean oneHourBean = null;
                for (StepHourDataBean hourDataBean1: oneHourArr)  {
                    if (hourDataBean1.getTime() == stepTime) {
                        oneHourBean = hourDataBean1;
                        break;
                    }
                }
                // A bucket is created the first time its hour is seen and summed into afterwards.
                if (oneHourBean == null) {
                    oneHourBean = new StepHourDataBean();
                    oneHourBean.setStep(stepDailySourceData.getSteps());
                    oneHourBean.setTime(stepTime);
                    // Hour buckets hold converted values (calories /1000, distance /100000), while
                    // the day totals stay in source units until flushed.
                    oneHourBean.setTotalCalories(stepDailySourceData.getCalorie() / 1000.f);
                    oneHourBean.setTotalDistances(stepDailySourceData.getDistance() / 100000.f);
                    oneHourArr.add(oneHourBean);
                } else {
                    oneHourBean.setStep(oneHourBean.getStep()+ stepDailySourceData.getSteps());
                    oneHourBean.setTotalCalories(oneHourBean.getTotalCalories() + stepDailySourceData.getCalorie() / 1000.f);
                    oneHourBean.setTotalDistances(oneHourBean.getTotalDistances() + stepDailySourceData.getDistance() / 100000.f);
                }

                // The walk buckets mirror the step buckets and also accumulate duration.
                StepWalkHourDataBean walkHourDataBean = null;
                for (StepWalkHourDataBean hourDataBean1: walkHourArr)  {
                    if (hourDataBean1.getTime() == stepTime) {
                        walkHourDataBean = hourDataBean1;
                        break;
                    }
                }
                if (walkHourDataBean == null) {
                    walkHourDataBean = new StepWalkHourDataBean();
                    walkHourDataBean.setWalkSteps(stepDailySourceData.getSteps());
                    walkHourDataBean.setTime(stepTime);
                    // The walk bucket spans the whole hour: start is 60 minutes before the slot
                    // key, e.g. 120 to 180.
                    walkHourDataBean.setEndWalkTime(stepTime);
                    walkHourDataBean.setStartWalkTime(stepTime - 60);
                    walkHourDataBean.setWalkCalories(stepDailySourceData.getCalorie() / 1000.f);
                    walkHourDataBean.setWalkDistances(stepDailySourceData.getDistance()/100000.f);
                    walkHourDataBean.setWalkDurationTime(stepDailySourceData.getDuration());
                    walkHourArr.add(walkHourDataBean);
                } else {
                    walkHourDataBean.setWalkSteps(walkHourDataBean.getWalkSteps()+ stepDailySourceData.getSteps());
                    walkHourDataBean.setWalkCalories(walkHourDataBean.getWalkCalories() + stepDailySourceData.getCalorie() / 1000.f);
                    walkHourDataBean.setWalkDistances(walkHourDataBean.getWalkDistances() + stepDailySourceData.getDistance() / 100000.f);
                    walkHourDataBean.setWalkDurationTime(walkHourDataBean.getWalkDurationTime() + stepDailySourceData.getDuration());
                }
                LogToFile.d(TAG, "处理步数数据 " +"日期："+ nowStrDay + ", steps:" + steps + ", calories:" + calories + ", distances:" + distances + ", durations:" + duration + ", oneHour:" + new Gson().toJson(oneHourBean));
            }
        }
        //最后一天的数据也需要转存到数据库中。
        if (steps > 0) {
            // The last day never meets a following day, so it is flushed here; the steps > 0 test
            // also means nothing is written when no row matched or the day summed to zero steps.
            StepDataBean findDBStepBean = LitePal.where("calendar = ?",strStepDay).findFirst(StepDataBean.class, true);
            if (findDBStepBean == null) {
                findDBStepBean = new StepDataBean();
            }
            findDBStepBean.setCalendar(strStepDay);
            findDBStepBean.setSteps(steps);
            findDBStepBean.setCalories(calories / 1000);
            findDBStepBean.setDistance(distances / 100000);
            findDBStepBean.setWalkSteps(steps);
            findDBStepBean.setWalkCalories(calories / 1000);
            findDBStepBean.setWalkDistance(distances / 100000);
            findDBStepBean.setWalkDurationTime(duration);
            findDBStepBean.setRunSteps(steps);
            findDBStepBean.setRunCalories(calories / 1000);
            findDBStepBean.setRunDistance(distances / 100000);
            findDBStepBean.setRunDurationTime(duration);
            findDBStepBean.setStepOneHourArrayInfo(oneHourArr);
            findDBStepBean.setStepWalkHourArrayInfo(walkHourArr);
            findDBStepBean.setStepRunHourArrayInfo(new ArrayList<>());
            findDBStepBean.save();

            // Copied into an effectively final local so the lambda can capture it.
            StepDataBean finalFindDBStepBean = findDBStepBean;
            // Only the last day written is reported to the callback, on the UI thread.
            ThreadUtils.runOnUiThread(() -> {
                if (infoCallBack != null) {
                    infoCallBack.onStepChange(finalFindDBStepBean);
                }
            });
            LogToFile.w(TAG, "处理步数数据 保存到数据库" + new Gson().toJson(findDBStepBean));
        }
    }

    /**
     * Saves heart-rate samples that are not already in rates, then reports the last sample of
     * rateList to the callback; an empty rateList saves and reports nothing.
     */
    public void checkRateData(ArrayList<EARateSourceData> rateList, List<RateDayDataBean> rates) {
        for (int i = 0; i < rateList.size(); i++) {
            EARateSourceData dataBean = rateList.get(i);
            RateDayDataBean dateBeans = new RateDayDataBean();
            dateBeans.setCalendar(dataBean.getCalendar());
            dateBeans.setTime(dataBean.getTime());
            dateBeans.setRate(dataBean.getHr_value());
            // contains depends on RateDayDataBean's equals; a null rates list means every sample
            // counts as new.
            if (rates == null || !rates.contains(dateBeans)) {
                // Only values from 1 to 253 are stored; 0, negatives and values of 254 or more are
                // dropped, but such a sample can still be the one reported below.
                if (dateBeans.getRate() > 0 && dateBeans.getRate() < 254) {
                    dateBeans.saveToDB();
                }
            }
            // The report happens once, for the last element, whether or not that element was
            // saved.
            if (i == rateList.size() - 1) {
                //通知一下，更新时间
                ThreadUtils.runOnUiThread(() -> {
                    if (infoCallBack != null) {
                        infoCallBack.onRateChange(1, dateBeans);
                    }
                });
            }
        }
    }

    /**
     * Saves blood-oxygen samples that are not already in oxygens and posts two EventBus events for
     * the last sample.
     */
    public void checkOxygenData(List<FitnessOxygenData> oxygenList, List<OxygenDataBean> oxygens) {
        for (int i = 0; i < oxygenList.size(); i++) {
            // Conversion from the SDK type is delegated to OxygenDataBean.getOxygenDateBean.
            OxygenDataBean oxygenDateBean = OxygenDataBean.getOxygenDateBean(oxygenList.get(i));
            // Equality is OxygenDataBean's equals; with a null list every sample is saved.
            if (oxygens == null || !oxygens.contains(oxygenDateBean)) {
                LogToFile.w(TAG, "处理血氧数据 保存到数据库" + new Gson().toJson(oxygenDateBean));
                oxygenDateBean.saveToDB();
            }
            if (i == oxygenList.size() - 1) {
                // The stop event is posted before the data event, which carries the last converted
                // sample.
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_OXYGEN_STOP));
                EventBus.getDefault().post(
                        new EventBusMessage(EventBusMessage.EVENT_WATCH_OXYGEN, "", 1, oxygenDateBean));
            }
        }
    }

    /**
     * Saves stress samples as MoodPressBean rows that carry only calendar, time and pressure
     * value, then publishes the last one.
     */
    public void checkPressureData(List<StressData> pressureList, List<MoodPressBean> moods) {
        for (int i = 0; i < pressureList.size(); i++) {
            StressData stress1 = pressureList.get(i);
            // Mood, fatigue, descriptions and test status are zero or empty, so the published info
            // carries only the pressure value.
            MoodPressBean moodPressBean = new MoodPressBean(stress1.getCalendar(),
                    stress1.getTime(), 0, stress1.getPressureValue(), 0, "", "",
                    "", 0);
            // The duplicate check uses MoodPressBean's equals; a null moods list means every
            // sample is saved.
            if (moods == null || !moods.contains(moodPressBean)) {
                LogToFile.w(TAG, "处理情绪压力数据 保存到数据库" + new Gson().toJson(moodPressBean));
                moodPressBean.saveToDB();
            }
            // Only the last sample is published.
            if (i == pressureList.size() - 1) {
                //这里发送更新的广播
                MoodPressureFatigueInfo moodPressureFatigueInfo = new MoodPressureFatigueInfo();
                // Copied field by field into a MoodPressureFatigueInfo, which is stored in
                // QCYWatchManager and posted on EventBus.
                moodPressureFatigueInfo.setCalendar(moodPressBean.getCalendar());
                moodPressureFatigueInfo.setTime(moodPressBean.getTime());
                moodPressureFatigueInfo.setMoodValue(moodPressBean.getMoodValue());
                moodPressureFatigueInfo.setPressureValue(moodPressBean.getPressureValue());
                moodPressureFatigueInfo.setFatigueValue(moodPressBean.getFatigueValue());
                moodPressureFatigueInfo.setMoodDes(moodPressBean.getMoodDes());
                moodPressureFatigueInfo.setPressureDes(moodPressBean.getPressureDes());
                moodPressureFatigueInfo.setFatigueDes(moodPressBean.getFatigueDes());
                moodPressureFatigueInfo.setTestResultStatus(moodPressBean.getTestResultStatus());
                QCYWatchManager.getInstance().setMoodPressureRealTime(moodPressureFatigueInfo);
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_MOOD_PRESSURE, moodPressureFatigueInfo));
            }
        }
    }

    /**
     * Saves every workout after conversion by getSportDateBean, which reuses a stored row with the
     * same start string instead of adding a second one.
     */
    public void checkMultiData(ArrayList<WorkoutData> multiSports) {
        for (int i = 0; i < multiSports.size(); i++) {
            // save on the returned bean inserts a new row or updates the matched one.
            SportDataBean sportDateBean = getSportDateBean(multiSports.get(i));
            sportDateBean.save();
            LogToFile.i(TAG, "运动原始数据:" + new Gson().toJson(multiSports.get(i)));

            //第一条作为最近一次的运动数据
            if (i == 0) {
                // Only element 0 is handed to SportManager; the other workouts are just saved.
                SportManager.getInstance().setLastSportDataBean(sportDateBean);
            }
        }
    }

    /**
     * Converts one WorkoutData into a SportDataBean keyed by its yyyyMMddHHmmss start string. If
     * parsing fails, start falls back to now and end to now plus 30 minutes; these values only
     * feed the duration fallback, which then comes out as 1800 s.
     */
    public static SportDataBean getSportDateBean(WorkoutData workout) {
        //yyyyMMddHHmmss
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        // Seconds, not millis, because the duration fallback below subtracts these values
        // directly.
        long startTime = System.currentTimeMillis() / 1000;
        long endTime = startTime + 30 * 60;
        try {
            startTime = sdf.parse(workout.getStartTime()).getTime() / 1000;
        } catch (ParseException e) {
            Logs.e("UTEWatchManager", "workout.getStartTime()  Exception");
        }
        try {
            endTime = sdf.parse(workout.getEndTime()).getTime() / 1000;
        } catch (ParseException e) {
            Logs.e("UTEWatchManager", "workout.getEndTime()  Exception");
        }
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(new Date(startTime * 1000));
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        // The raw device strings are stored and used as the lookup key, so the same workout synced
        // twice maps to one row.
        String startDateTime = workout.getStartTime();
        String endDateTime = workout.getEndTime();

        // findFirst with false skips eager loading of associated data; a match is updated rather
        // than duplicated.
        SportDataBean findSportDateBean = LitePal.where("startDateTime = ?", startDateTime)
                .findFirst(SportDataBean.class, false);
        // A fresh bean is created when no stored workout shares the start string.
        if (findSportDateBean == null) {
            findSportDateBean = new SportDataBean();
        }
        findSportDateBean.setBleAveragePace(workout.getPace());
        findSportDateBean.setBleAverageRate(workout.getHeart());
        findSportDateBean.setBleMaxRate(workout.getMaxHeart());
        findSportDateBean.setBleMinRate(workout.getMinHeart());
        // Calories are truncated to int.
        findSportDateBean.setBleSportsCalories((int) workout.getCalories());
        // Distance is divided by 1000 and passed through SportUtil.format2Digits, e.g. 5234
        // becomes about 5.23.
        findSportDateBean.setBleSportsDistance((float) SportUtil.format2Digits(workout.getDistance() / 1000.0, true));
        findSportDateBean.setBleStepCount(workout.getStep());
        findSportDateBean.setBleSportsCount(workout.getCount());
        findSportDateBean.setCalendar(workout.getCalendar());
        findSportDateBean.setStartDateTime(startDateTime);
        findSportDateBean.setEndDateTime(endDateTime);
        findSportDateBean.setCurrentSportsModes(workout.getSportsType());

        // The device duration wins when it is positive; otherwise end minus start in seconds is
        // used, e.g. 1800 when both times failed to parse.
        if (workout.getDuration() > 0)
            findSportDateBean.setTime(workout.getDuration());
        else
            findSportDateBean.setTime((int) (endTime - startTime));

        //设置心率，配速
        try {
            // Per-point details arrive as a JSON string and are decoded into RecordDetailData
            // before SportExtKt builds the rate string and pace array; any exception here leaves
            // rate and pace unchanged and the bean is still returned.
            String recordDetailDataList = workout.getRecordDetailDataList();
            if (!TextUtils.isEmpty(recordDetailDataList)){
                Type type = new TypeToken<List<RecordDetailData>>() {}.getType();
                List<RecordDetailData> records = new Gson().fromJson(recordDetailDataList, type);
                String bleAllRate = SportExtKt.conversionBleAllRateS7(records);
                findSportDateBean.setBleAllRate(bleAllRate);
                // The pace array replaces the stored one only when it has elements.
                int[] bleAllPace = SportExtKt.conversionBleAllPaceS7(records);
                if (bleAllPace != null && bleAllPace.length > 0)
                    findSportDateBean.setBleAllPace(bleAllPace);
            }
        }catch (Exception e){

        }
        return findSportDateBean;
    }

    /**
     * Same conversion for a RecordSummaryReport, whose start and end are epoch seconds. Rate and
     * pace come from the sample list held by SportManager, not from the report.
     */
    public static SportDataBean getSportDateBean(RecordSummaryReport workout) {
        Logs.i("UTEWatchManager", "getSportDateBean--WorkoutData:" + new Gson().toJson(workout));
        //yyyyMMddHHmmss
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        // Used directly as epoch seconds, so no parsing fallback is needed.
        long startTime = workout.getStartTime();
        long endTime =  workout.getEndTime();
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(new Date(startTime * 1000));
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        // Seconds are multiplied by 1000 for Date and formatted in the default time zone; 1800 s
        // after a local midnight gives a string ending in 003000.
        String startDateTime = sdf.format(new Date(startTime * 1000));
        String endDateTime = sdf.format(new Date(endTime * 1000));

        // Matching on the formatted start string means a report and a WorkoutData with the same
        // start string update one row.
        SportDataBean findSportDateBean = LitePal.where("startDateTime = ?", startDateTime)
                .findFirst(SportDataBean.class, false);
        if (findSportDateBean == null) {
            findSportDateBean = new SportDataBean();
        }
        findSportDateBean.setBleAveragePace(workout.getAvgPace());
        findSportDateBean.setBleSportsCalories(workout.getCalorie());
        findSportDateBean.setBleSportsDistance((float) SportUtil.format2Digits(workout.getDistance() / 1000.0, true));
        findSportDateBean.setBleStepCount(workout.getStep());
        findSportDateBean.setBleSportsCount(workout.getStep());
        // The calendar day comes from the start time reset to local midnight.
        findSportDateBean.setCalendar(TimeUtils.TimeFormat(startCal, "yyyyMMdd"));
        findSportDateBean.setStartDateTime(startDateTime);
        findSportDateBean.setEndDateTime(endDateTime);
        findSportDateBean.setCurrentSportsModes(workout.getWorkoutType());

        // Same duration rule as the other overload.
        if (workout.getDuration() > 0)
            findSportDateBean.setTime(workout.getDuration());
        else
            findSportDateBean.setTime((int) (endTime - startTime));

        //设置心率，配速
        try {
            // Reads the live samples held by SportManager; nothing here comes from the report.
            List<QSportsDataInfo> list = SportManager.getInstance().getSportsModesInfoList();
            if (list != null && !list.isEmpty()) {
                findSportDateBean.setBleAllRate(SportUtil.getBleAllRate(list));
                // The average divides by the list size with null entries included: samples 120,
                // 130 and one null give 250/3 = 83 with integer division.
                int summ = 0;
                int s = list.size();
                for (int i=0;i<s;i++){
                    QSportsDataInfo info = list.get(i);
                    if (info != null)
                        summ += info.getBleRateReal();
                }
                findSportDateBean.setBleAverageRate(summ/s);
                // Pace values of the non-null samples are copied, in order, into an int array.
                List<Integer> pl = new ArrayList<>();
                for (int i=0;i<s;i++){
                    QSportsDataInfo info = list.get(i);
                    if (info != null)
                        pl.add(info.getBleAveragePace());
                }
                // The pace array is set only if at least one non-null sample exists.
                if (!pl.isEmpty()){
                    int[] bleAllPace = new int[pl.size()];
                    for (int i=0;i<pl.size();i++){
                        bleAllPace[i]=pl.get(i);
                    }
                    findSportDateBean.setBleAllPace(bleAllPace);
                }
            }
        }catch (Exception e){

        }
        return findSportDateBean;
    }

    /**
     * Feeds a fixed JSON sample through the same conversion as the sleep sync and then through
     * checkSleepData, so the night and nap logic can run without a device.
     */
    public void testSleepData() {
        String sourceStr = """
                [{"calendar":"20240524","calendarTime":"2024-05-24 00:28","endTime":1716481740,"isSnooze":false,"sleepTime":0,"sleepType":7,"startTime":1716481740,"time":28},
                {"calendar":"20240524","calendarTime":"2024-05-24 00:29","endTime":1716481800,"isSnooze":false,"sleepTime":1,"sleepType":2,"startTime":1716481740,"time":29},
                {"calendar":"20240524","calendarTime":"2024-05-24 00:30","endTime":1716482040,"isSnooze":false,"sleepTime":4,"sleepType":2,"startTime":1716481800,"time":30},
                {"calendar":"20240524","calendarTime":"2024-05-24 00:34","endTime":1716483180,"isSnooze":false,"sleepTime":19,"sleepType":1,"startTime":1716482040,"time":34},
                {"calendar":"20240524","calendarTime":"2024-05-24 00:53","endTime":1716486180,"isSnooze":false,"sleepTime":50,"sleepType":2,"startTime":1716483180,"time":53},
                {"calendar":"20240524","calendarTime":"2024-05-24 01:43","endTime":1716486600,"isSnooze":false,"sleepTime":7,"sleepType":4,"startTime":1716486180,"time":103},
                {"calendar":"20240524","calendarTime":"2024-05-24 01:50","endTime":1716486840,"isSnooze":false,"sleepTime":4,"sleepType":2,"startTime":1716486600,"time":110},
                {"calendar":"20240524","calendarTime":"2024-05-24 01:54","endTime":1716487980,"isSnooze":false,"sleepTime":19,"sleepType":1,"startTime":1716486840,"time":114},
                {"calendar":"20240524","calendarTime":"2024-05-24 02:13","endTime":1716489960,"isSnooze":false,"sleepTime":33,"sleepType":2,"startTime":1716487980,"time":133},
                {"calendar":"20240524","calendarTime":"2024-05-24 02:46","endTime":1716490560,"isSnooze":false,"sleepTime":10,"sleepType":4,"startTime":1716489960,"time":166},
                {"calendar":"20240524","calendarTime":"2024-05-24 02:56","endTime":1716490920,"isSnooze":false,"sleepTime":6,"sleepType":2,"startTime":1716490560,"time":176},
                {"calendar":"20240524","calendarTime":"2024-05-24 03:02","endTime":1716492000,"isSnooze":false,"sleepTime":18,"sleepType":1,"startTime":1716490920,"time":182},
                {"calendar":"20240524","calendarTime":"2024-05-24 03:20","endTime":1716494820,"isSnooze":false,"sleepTime":47,"sleepType":2,"startTime":1716492000,"time":200},
                {"calendar":"20240524","calendarTime":"2024-05-24 04:07","endTime":1716495420,"isSnooze":false,"sleepTime":10,"sleepType":4,"startTime":1716494820,"time":247},
                {"calendar":"20240524","calendarTime":"2024-05-24 04:17","endTime":1716498720,"isSnooze":false,"sleepTime":55,"sleepType":2,"startTime":1716495420,"time":257},
                {"calendar":"20240524","calendarTime":"2024-05-24 05:12","endTime":1716499560,"isSnooze":false,"sleepTime":14,"sleepType":4,"startTime":1716498720,"time":312},
                {"calendar":"20240524","calendarTime":"2024-05-24 05:26","endTime":1716500880,"isSnooze":false,"sleepTime":22,"sleepType":1,"startTime":1716499560,"time":326},
                {"calendar":"20240524","calendarTime":"2024-05-24 05:48","endTime":1716501540,"isSnooze":false,"sleepTime":11,"sleepType":2,"startTime":1716500880,"time":348},
                {"calendar":"20240524","calendarTime":"2024-05-24 05:59","endTime":1716503100,"isSnooze":false,"sleepTime":26,"sleepType":4,"startTime":1716501540,"time":359},
                {"calendar":"20240524","calendarTime":"2024-05-24 06:25","endTime":1716503340,"isSnooze":false,"sleepTime":4,"sleepType":3,"startTime":1716503100,"time":385},
                {"calendar":"20240524","calendarTime":"2024-05-24 06:29","endTime":1716504300,"isSnooze":false,"sleepTime":16,"sleepType":2,"startTime":1716503340,"time":389},
                {"calendar":"20240524","calendarTime":"2024-05-24 06:45","endTime":1716509400,"isSnooze":false,"sleepTime":85,"sleepType":3,"startTime":1716504300,"time":405},
                {"calendar":"20240524","calendarTime":"2024-05-24 08:10","endTime":1716509460,"isSnooze":false,"sleepTime":1,"sleepType":2,"startTime":1716509400,"time":490},
                {"calendar":"20240524","calendarTime":"2024-05-24 08:11","endTime":1716510960,"isSnooze":false,"sleepTime":25,"sleepType":2,"startTime":1716509460,"time":491},
                {"calendar":"20240524","calendarTime":"2024-05-24 08:36","endTime":1716510960,"isSnooze":false,"sleepTime":0,"sleepType":8,"startTime":1716510960,"time":516},{"calendar":"20240524","calendarTime":"2024-05-24 12:53","endTime":1716526440,"isSnooze":true,"sleepTime":0,"sleepType":7,"startTime":1716526440,"time":773},
                {"calendar":"20240524","calendarTime":"2024-05-24 12:54","endTime":1716526500,"isSnooze":true,"sleepTime":1,"sleepType":2,"startTime":1716526440,"time":774},
                {"calendar":"20240524","calendarTime":"2024-05-24 12:55","endTime":1716528600,"isSnooze":true,"sleepTime":35,"sleepType":2,"startTime":1716526500,"time":775},
                {"calendar":"20240524","calendarTime":"2024-05-24 13:30","endTime":1716528600,"isSnooze":true,"sleepTime":0,"sleepType":8,"startTime":1716528600,"time":810}]""";
        // Gson maps the sample onto the SDK's SleepData type.
        List<SleepData> sleepDataList = new Gson().fromJson(sourceStr, new TypeToken<List<SleepData>>() {
        }.getType());
        for (SleepData sleepData : sleepDataList) {
            LogToFile.d(TAG, "添加睡眠数据 " + new Gson().toJson(sleepData));
            // Each record keeps only its start time and mapped node.
            EASleepSourceData sleepSourceData = new EASleepSourceData();
            sleepSourceData.setTime_stamp(sleepData.getStartTime());
            // Device sleep types are mapped to EABleSleepData.SleepMode values; any other type
            // becomes node 0.
            switch (sleepData.getSleepType()) {
                case 1: sleepSourceData.setE_sleep_node(EABleSleepData.SleepMode.deep.getValue()); break;
                case 2: sleepSourceData.setE_sleep_node(EABleSleepData.SleepMode.light.getValue()); break;
                case 3: sleepSourceData.setE_sleep_node(EABleSleepData.SleepMode.wake.getValue()); break;
                case 4: sleepSourceData.setE_sleep_node(EABleSleepData.SleepMode.rem.getValue()); break;
                case 7: sleepSourceData.setE_sleep_node(EABleSleepData.SleepMode.enter.getValue());break;
                case 8: sleepSourceData.setE_sleep_node(EABleSleepData.SleepMode.quit.getValue());break;
                default: sleepSourceData.setE_sleep_node(0); break;
            }
            // contains uses EASleepSourceData's equals, which stops a record already buffered from
            // entering twice.
            if (!sleepList.contains(sleepSourceData)) {
                sleepList.add(sleepSourceData);
            }
        }
        // The night builder is skipped when nothing was buffered.
        if (!sleepList.isEmpty()) {
            checkSleepData();
        }

        // Reports completion on the UI thread, as the sleep sync does.
        ThreadUtils.runOnUiThread(()-> {
            if (infoCallBack != null) {
                infoCallBack.onStatusResult(true, 5);
            }
        });
    }

    /**
     * Walks sleepList from the end back to the start, expecting a quit record after each night's
     * enter record. A quit opens a new SleepDataBean, the records between the enter and the quit
     * become segments, and the enter finalizes and saves the bean. Records met before any quit are
     * skipped, and the list is cleared at the end whatever was saved.
     */
    public void checkSleepData() {
        //对于一晚睡眠，手表上出给出的数据是：7进8出状态，夹在中间的深睡、浅睡、清醒、REM；7表示入睡，8表示起床，这两个状态的持续时间为0。
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        // Holds the epoch seconds of the quit record of the night being built.
        int outTime = 0;
        // Numbers segments in the order they are created, newest first, across the whole pass.
        int index = 0;
        SleepDataBean findSleepDateBean = null;

        // Walking backwards means the quit is met before the records it closes, and each segment's
        // later neighbour (i+1) is already known.
        for (int i = sleepList.size() - 1; i >= 0; i--) {
            EASleepSourceData itemBean = sleepList.get(i);
            // Seconds are multiplied by 1000L, so the product is computed in long.
            Date dateTime = new Date(itemBean.getTime_stamp() * 1000L);
            String strDay = sdf.format(dateTime);
            Calendar day = Calendar.getInstance();
            day.setTime(dateTime);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            // Seconds since local midnight of this record; divided by 60 below, this gives minutes
            // of the day, e.g. 00:28 gives 28.
            long peroid = ((dateTime.getTime() - day.getTime().getTime()) / 1000);

            //先判断模式。
            if (itemBean.e_sleep_node == EABleSleepData.SleepMode.quit.getValue()) {
                //出睡眠模式
                outTime = (int)itemBean.getTime_stamp();

                // A fresh bean per quit; its durations accumulate in seconds until the enter
                // record converts them.
                findSleepDateBean = new SleepDataBean();
                findSleepDateBean.setCalendar(strDay);
                // End time in minutes after midnight, e.g. 08:36 gives 516.
                findSleepDateBean.setEndTime((int)peroid / 60);
                findSleepDateBean.setSupportRem(false);
                findSleepDateBean.setSleepInfos(new ArrayList<>());
            } else if (itemBean.e_sleep_node == EABleSleepData.SleepMode.enter.getValue()) {
                //入睡眠模式
                if (findSleepDateBean != null) {
                    // The conversion happens here, on the enter record, so the duration sums are
                    // in seconds up to this point and in minutes afterwards.
                    findSleepDateBean.setBeginTime((int) peroid / 60);
                    // Total = (quit seconds − enter seconds − awake seconds)/60. Example: enter at
                    // 00:28 and quit at 08:36 are 29280 s apart; with 240 s awake this gives
                    // 29040/60 = 484 minutes.
                    findSleepDateBean.setSleepTotalTime((int) (outTime - itemBean.getTime_stamp() - findSleepDateBean.getAwakeTime()) / 60);
                    findSleepDateBean.setLightTime(findSleepDateBean.getLightTime() / 60);
                    findSleepDateBean.setRemTime(findSleepDateBean.getRemTime() / 60);
                    findSleepDateBean.setDeepTime(findSleepDateBean.getDeepTime() / 60);
                    findSleepDateBean.setAwakeTime(findSleepDateBean.getAwakeTime() / 60);
                    // The threshold is 180 minutes. Below it, a deep copy made by a Gson round
                    // trip is stored with the session as its single snooze and no segment list; at
                    // or above it, the full bean is saved.
                    if (findSleepDateBean.getSleepTotalTime() < 3 * 60) {
                        //认为是小睡.
                        SleepDataBean snoozeBean = new Gson().fromJson(new Gson().toJson(findSleepDateBean), SleepDataBean.class);
                        snoozeBean.setSnoozes(new ArrayList<>());
                        snoozeBean.setSleepInfos(null);
                        snoozeBean.getSnoozes().add(new SleepSnoozeDataBean(findSleepDateBean));
                        snoozeBean.save();
                    } else {
                        findSleepDateBean.save();
                    }
                    LogToFile.e(TAG, "保存一条睡眠数据:" + findSleepDateBean.toString());
                }
            } else {
                //其余的都是睡眠状态记录。
                if (i < sleepList.size() -1 && findSleepDateBean != null) {
                    // A segment needs a following record for its end, so the newest record cannot
                    // be one, and nothing is recorded until a quit has opened a bean.
                    SleepInfoBean sleepInfoBean = new SleepInfoBean(index);
                    index++;
                    // i+1 is the next record in time, because the walk goes backwards.
                    EASleepSourceData nextItemBean = sleepList.get(i+1);
                    Date nextDateTime = new Date(nextItemBean.getTime_stamp() * 1000L);
                    Calendar nextday = Calendar.getInstance();
                    nextday.setTime(nextDateTime);
                    nextday.set(Calendar.HOUR_OF_DAY, 0);
                    nextday.set(Calendar.MINUTE, 0);
                    nextday.set(Calendar.SECOND, 0);
                    // The next record's seconds since its own local midnight; a segment crossing
                    // midnight therefore gets an end minute smaller than its start.
                    int nextPeroid =(int) ((nextDateTime.getTime() - nextday.getTime().getTime()) / 1000);
                    sleepInfoBean.setStartTime((int)peroid/60);
                    sleepInfoBean.setEndTime(nextPeroid /60);
                    // Timestamp is the end of the segment in epoch seconds.
                    sleepInfoBean.setTimeStamp((int) (nextDateTime.getTime() / 1000));
                    sleepInfoBean.setColorIndex(esSleepMode2QCYMode(itemBean.e_sleep_node));
                    // Length in seconds from this record to the next; it is also added to the
                    // matching per-mode total below.
                    int gapTime = (int) ((nextDateTime.getTime() - dateTime.getTime()) / 1000);
                    sleepInfoBean.setUseTime(gapTime);
                    // Inserted at the front, so the backward walk still leaves the list in time
                    // order.
                    findSleepDateBean.getSleepInfos().add(0, sleepInfoBean);
                    // Only these four node values add to a total; any other node value still
                    // becomes a segment but counts toward no sum.
                    switch (itemBean.e_sleep_node) {
                        case 4: //浅睡模式
                            findSleepDateBean.setLightTime(findSleepDateBean.getLightTime() + gapTime);
                            break;
                        case 5: //深睡模式
                            findSleepDateBean.setDeepTime(findSleepDateBean.getDeepTime() + gapTime);
                            break;
                        case 3: //快速眼动模式
                            findSleepDateBean.setRemTime(findSleepDateBean.getRemTime() + gapTime);
                            break;
                        case 2: //清醒睡眠模式
                            findSleepDateBean.setAwakeCount(findSleepDateBean.getAwakeCount() + 1);
                            findSleepDateBean.setAwakeTime(findSleepDateBean.getAwakeTime() + gapTime);
                            break;
                        default:
                            break;
                    }
                }
            }
            LogToFile.e(TAG, "睡眠数据:" + sleepList.get(i).toString());
        }
        // Clears the buffer so the next sync starts empty; this includes records that never met a
        // matching quit or enter.
        sleepList.clear();
    }

    /**
     * Maps a node value to the colour index stored on SleepInfoBean; values outside 2–5 give -1.
     */
    public static int esSleepMode2QCYMode(int e_sleep_node) {
        switch (e_sleep_node) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 1;
            case 5:
                return 0;
            default: return -1;
        }
    }

    /**
     * 根据情绪值，判断情绪压力的状态
     */
    public static int getPressureType(int pressureValue) {
        return 0;
    }

    /**
     * Runs on DataThread. Each case parses the yyyyMMddHHmm string in msg.obj and syncs from one
     * hour before it until now, or over the last seven days if parsing fails. It then stores what
     * comes back and reports to the callback.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case HANDLER_WATCH_READ_STEP_HEART_OXYGEN: {
                //同步心率血氧步骤数据
                String strDateTime = (String) msg.obj;
                // Uses the default locale, unlike the Locale.US formatter in the sport case.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
                // Epoch seconds held in an int, which is how the SDK sync calls receive them.
                int endTimeMills = (int) (System.currentTimeMillis() / 1000);
                // Seven days is 604800 seconds; this is the default start of the window and the
                // cutoff for deleting old step source rows.
                int weekAgoTimeMills = endTimeMills - 7 * 24 * 3600;
                int startTimeMills = weekAgoTimeMills;
                int dayStartTimeMills = weekAgoTimeMills;
                String mStrDate = "";
                try {
                    Date firstDate = format.parse(strDateTime);
                    Calendar calendar = Calendar.getInstance();
                    // Going back one hour before taking midnight means a start string of 00:30
                    // becomes 23:30 on the previous day, so dayStartTimeMills and mStrDate point
                    // at the previous day's midnight and all stored rows of that day are loaded.
                    calendar.setTime(new Date(firstDate.getTime() - 3600 * 1000L));
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    // Local midnight of the day the sync window starts on. Stored step source rows after this
                    // point are loaded for duplicate checking.
                    dayStartTimeMills = (int)(calendar.getTimeInMillis() / 1000);
                    // Sync start is one hour before the given time, e.g. 10:15 gives 09:15.
                    startTimeMills = (int) (firstDate.getTime() / 1000) - 3600; //从指定时间前1小时开始同步
                    // That midnight formatted as yyyyMMddHHmm is the text the rate and oxygen
                    // queries compare against.
                    mStrDate = TimeUtils.timeFormatLocale(calendar, "yyyyMMddHHmm");
                } catch (ParseException e) {
                    //转换异常，从七天前开始同步
                }
                Logs.d(TAG, "同步数据 " + startTimeMills);
                // Blocking call on the worker thread.
                Response<FitnessData> fitnessDataResponse =
                        mUteBleConnection.syncFitnessHistoryData(startTimeMills, endTimeMills);
                // A failed response skips all storage; the callbacks below still fire.
                if (fitnessDataResponse.isSuccess()) {
                    FitnessData data = fitnessDataResponse.getData();
                    // Steps are handled only when the device returned at least one; stored source
                    // rows older than a week are deleted first, which keeps a one-week history.
                    if (data != null && data.getStepData() != null && !data.getStepData().isEmpty()) {
                        //同步到步骤数据
                        LitePal.deleteAll(EAStepDailySourceData.class, "time_stamp < ?", "" + weekAgoTimeMills);
                        // Stored rows from dayStartTimeMills on are loaded so checkStepData can
                        // skip records it already has.
                        List<EAStepDailySourceData> stepDataList = LitePal.where("time_stamp >= ?", ""+dayStartTimeMills )
                                .find(EAStepDailySourceData.class,true);
                        // checkStepData also saves the new source rows and reports the last day.
                        checkStepData(data.getStepData(), stepDataList);
                    }
                    if (data != null && data.getHeartRateData() != null && !data.getHeartRateData().isEmpty()) {
                        // Heart data passes through two loops: the first groups records into runs
                        // and finds each run's max and min, the second turns records into
                        // EARateSourceData and keeps only run extremes or samples at least 500 s
                        // apart.
                        ArrayList<EARateSourceData> rateSourceDateBeans = new ArrayList<>();
                        ArrayList<Integer[]> hourHeartRangeHeartMax = new ArrayList<>();
                        // Holds the time of day, in seconds, of the record that opened the current
                        // run; starting at Long.MAX_VALUE makes the first record open one.
                        long maxHeartRate = Long.MAX_VALUE;
                        // The first pass only builds the run list; records are converted in the
                        // second loop.
                        for (FitnessHeartRateData tmpFhrData: data.getHeartRateData()) {
                            LogToFile.d(TAG, "收到心率数据 " + new Gson().toJson(tmpFhrData));
                            Date nowTime = new Date(tmpFhrData.getStartTime() * 1000L);
                            Calendar nowToDayCal = Calendar.getInstance();
                            nowToDayCal.setTime(nowTime);
                            // Seconds since local midnight, e.g. 01:30:00 gives 5400.
                            int nowTimeOfDaySeven = nowToDayCal.get(Calendar.HOUR_OF_DAY) * 3600 + nowToDayCal.get(Calendar.MINUTE) * 60
                                    + nowToDayCal.get(Calendar.SECOND);
                            // A new run starts when a record's time of day is earlier than that of
                            // the record that opened the current run. Example: records at 01:00,
                            // 02:00 and then 00:30 set the reference to 3600, merge the 7200
                            // record into that run, and open a new run at 1800.
                            if (nowTimeOfDaySeven < maxHeartRate) {
                                hourHeartRangeHeartMax.add(new Integer[] {tmpFhrData.getHeartRateMax(), tmpFhrData.getHeartRateMin()});
                                maxHeartRate = nowTimeOfDaySeven;
                            } else {
                                // Widens the current run: the max only goes up and the min only
                                // goes down.
                                Integer[] maxMinHeart = hourHeartRangeHeartMax.get(hourHeartRangeHeartMax.size() - 1);
                                if (maxMinHeart[0] < tmpFhrData.getHeartRateMax()) {
                                    maxMinHeart[0] = tmpFhrData.getHeartRateMax();
                                }
                                if (maxMinHeart[1] > tmpFhrData.getHeartRateMin()) {
                                    maxMinHeart[1] = tmpFhrData.getHeartRateMin();
                                }
                            }
                            LogToFile.d(TAG, "心率数据 判断最大最小值" + maxHeartRate + " " + nowTimeOfDaySeven + " " + hourHeartRangeHeartMax.size());
                        }
                        // Epoch seconds of the last kept sample; starting at 0 lets the first
                        // record pass the spacing test.
                        long lastSaveTimeMills = 0;
                        // Second pass over the same records in the same order.
                        for (FitnessHeartRateData tmpFhrData: data.getHeartRateData()) {
                            EARateSourceData mRateSourceData = new EARateSourceData();
                            mRateSourceData.hr_value = tmpFhrData.getRate();
                            mRateSourceData.time_stamp = tmpFhrData.getStartTime();
                            mRateSourceData.calendar =  tmpFhrData.calendar;
                            mRateSourceData.time = tmpFhrData.getTime();
                            LogToFile.d(TAG, "收到心率数据 " + new Gson().toJson(tmpFhrData));
                            boolean maxFlag = false;
                            boolean minFlag = false;
                            // The first run whose max or min equals this record's is used; a max
                            // match takes precedence and sets hr_value to the max, otherwise
                            // hr_value is set to the min.
                            for (Integer[] rangeHeart: hourHeartRangeHeartMax) {
                                if (tmpFhrData.getHeartRateMax() == rangeHeart[0] || tmpFhrData.getHeartRateMin() == rangeHeart[1]) {
                                    if (tmpFhrData.getHeartRateMax() == rangeHeart[0]) {
                                        maxFlag = true;
                                        mRateSourceData.setHr_value(tmpFhrData.getHeartRateMax());
                                    } else {
                                        minFlag = true;
                                        mRateSourceData.setHr_value(tmpFhrData.getHeartRateMin());
                                    }
                                    break;
                                }
                            }

                            // Unflagged records closer than 500 seconds to the last kept one are
                            // dropped; flagged records always pass.
                            if (mRateSourceData.time_stamp - lastSaveTimeMills < 500 && !maxFlag && !minFlag) { //间隔太近或者不在转换之列则跳过
                                continue;
                            }
                            // Only kept samples move the reference point, so spacing is measured
                            // from the last kept one.
                            lastSaveTimeMills = mRateSourceData.time_stamp;
                            // contains uses EARateSourceData's equals; for a duplicate, the stored
                            // value is raised for a max match or lowered for a min match and
                            // otherwise left as is.
                            if (!rateSourceDateBeans.contains(mRateSourceData)) {
                                rateSourceDateBeans.add(mRateSourceData);
                                LogToFile.d(TAG, "保存心率数据 " + mRateSourceData.getTime_stamp() + " " + mRateSourceData.getHr_value());
                            } else {
                                //修改原有心率数据
                                EARateSourceData rateSourceData = rateSourceDateBeans.get(rateSourceDateBeans.indexOf(mRateSourceData));
                                if ((maxFlag && rateSourceData.hr_value < mRateSourceData.hr_value)
                                        || (minFlag && rateSourceData.hr_value > mRateSourceData.hr_value)) {
                                    rateSourceData.hr_value = mRateSourceData.hr_value;
                                    LogToFile.d(TAG, "保存心率数据 修改原有的" + mRateSourceData.getTime_stamp() + " " + mRateSourceData.getHr_value());
                                }
                            }
                        }
                        if (!rateSourceDateBeans.isEmpty()) {
                            // Stored rates on or after the window's day are loaded so
                            // checkRateData can skip those already saved.
                            List<RateDayDataBean> rateDateBeans = LitePal.where("calendar >= ?", mStrDate)
                                    .find(RateDayDataBean.class, true);
                            checkRateData(rateSourceDateBeans, rateDateBeans);
                        }
                    }
                    //添加血氧数据
                    if (data != null && data.getOxygenData() != null && !data.getOxygenData().isEmpty()) {
                        // Oxygen uses a strict comparison of startDate against the same text.
                        List<OxygenDataBean> oxygens = LitePal.where("startDate > ?", mStrDate)
                                .find(OxygenDataBean.class, true);
                        checkOxygenData(data.getOxygenData(), oxygens);
                    }
                }
                // Completion is reported even when the sync failed or returned nothing; three
                // status codes are sent in a row on the UI thread.
                ThreadUtils.runOnUiThread(()-> {
                    if (infoCallBack != null) {
                        infoCallBack.onStatusResult(true, 82);
                        infoCallBack.onStatusResult(true, 2);
                        infoCallBack.onStatusResult(true, 124);
                    }
                });
                com.renmeza.utils.LogToFile.d(TAG, new Gson().toJson(fitnessDataResponse));
                // Stamped again on completion, so the 30 second guard in
                // readDataListStepHeartOxygen also counts from the end of the sync.
                lastCommonDataSync = System.currentTimeMillis();
            }
                break;
            case HANDLER_WATCH_ADD_SlEEP:
            {
                //添加睡眠数据
                String strDateTime = (String) msg.obj;
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
                int endTimeMills = (int) (System.currentTimeMillis() / 1000);
                // Sleep window: one hour before the given time, or seven days back when the string
                // does not parse; no day alignment is needed here.
                int startTimeMills = endTimeMills - 7 * 24 * 3600;
                try {
                    Date firstDate = format.parse(strDateTime);
                    startTimeMills = (int) (firstDate.getTime() / 1000) - 3600; //从指定时间前1小时开始同步
                } catch (ParseException e) {
                    //转换异常，从七天前开始同步
                }
                Response<List<SleepData>> listResponse =
                        mUteBleConnection.syncSleepHistoryData(startTimeMills, endTimeMills);
                // Only a successful, non-empty response fills the buffer.
                if (listResponse.isSuccess() && listResponse.getData() != null && !listResponse.getData().isEmpty()) {
                    if (sleepList == null) {
                        sleepList = new CopyOnWriteArrayList<>();
                    }
                    // Same type mapping as testSleepData; contains filters exact repeats already
                    // in the buffer.
                    for (SleepData sleepData : listResponse.getData()) {
                        LogToFile.d(TAG, "添加睡眠数据 " + new Gson().toJson(sleepData));
                        EASleepSourceData sleepSourceData = new EASleepSourceData();
                        sleepSourceData.setTime_stamp(sleepData.getStartTime());
                        switch (sleepData.getSleepType()) {
                            case 1: sleepSourceData.setE_sleep_node(EABleSleepData.SleepMode.deep.getValue()); break;
                            case 2: sleepSourceData.setE_sleep_node(EABleSleepData.SleepMode.light.getValue()); break;
                            case 3: sleepSourceData.setE_sleep_node(EABleSleepData.SleepMode.wake.getValue()); break;
                            case 4: sleepSourceData.setE_sleep_node(EABleSleepData.SleepMode.rem.getValue()); break;
                            case 7: sleepSourceData.setE_sleep_node(EABleSleepData.SleepMode.enter.getValue());break;
                            case 8: sleepSourceData.setE_sleep_node(EABleSleepData.SleepMode.quit.getValue());break;
                            default: sleepSourceData.setE_sleep_node(0); break;
                        }
                        if (!sleepList.contains(sleepSourceData)) {
                            sleepList.add(sleepSourceData);
                        }
                    }
                    if (!sleepList.isEmpty()) {
                        // checkSleepData consumes and clears the buffer on this same thread.
                        checkSleepData();
                    }
                }

                // Reported whether or not data came back.
                ThreadUtils.runOnUiThread(()-> {
                    if (infoCallBack != null) {
                        infoCallBack.onStatusResult(true, 5);
                    }
                });
            }
                break;
            case HANDLER_WATCH_ADD_MULTI_SPORT:
            {
                //添加运动数据
                String strDateTime = (String) msg.obj;
                // Locale.US makes the digits parse the same whatever the default locale is.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
                int endTimeMills = (int) (System.currentTimeMillis() / 1000);
                // Same seven-day fallback as the other cases.
                int startTimeMills = endTimeMills - 7 * 24 * 3600;
                try {
                    Date firstDate = format.parse(strDateTime);
                    startTimeMills = (int) (firstDate.getTime() / 1000) - 3600; //从指定时间前1小时开始同步
                } catch (ParseException e) {
                    //转换异常，从七天前开始同步
                }
                // Raw Response: the data is cast to List and copied into a WorkoutData list, so
                // each element is treated as WorkoutData.
                Response workouts =
                        mUteBleConnection.syncWorkoutHistoryData(startTimeMills, endTimeMills);
                Logs.i("同步S7运动数据：" + new Gson().toJson(workouts));
                if (workouts.isSuccess() && workouts.getData() != null && !((List) workouts.getData()).isEmpty() ) {
                    ArrayList<WorkoutData> workoutDateList = new ArrayList<>();
                    workoutDateList.addAll((Collection) workouts.getData());
                    if (!workoutDateList.isEmpty()) {
                        checkMultiData(workoutDateList);
                    }
                }
                // The sport callback runs on the UI thread after every sync attempt.
                ThreadUtils.runOnUiThread(()-> {
                    if (infoCallBack != null) {
                        infoCallBack.OnResultSportsModes(true, 88, 0, 0, null);
                    }
                });
            }
                break;
            case HANDLER_WATCH_ADD_PRESSURE:
            {
                //添加情绪压力数据
                String strDateTime = (String) msg.obj;
                // Default-locale formatter, as in the step and sleep cases.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
                int endTimeMills = (int) (System.currentTimeMillis() / 1000);
                int startTimeMills = endTimeMills - 7 * 24 * 3600;
                String mStrDate = "";
                try {
                    // Unlike the step case, midnight is taken of the given day itself, not an hour
                    // earlier.
                    Date firstDate = format.parse(strDateTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(firstDate);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    startTimeMills = (int) (firstDate.getTime() / 1000) - 3600; //从指定时间前1小时开始同步
                    // Same yyyyMMddHHmm lower bound for the stored-mood query as in the step case.
                    mStrDate = TimeUtils.timeFormatLocale(calendar, "yyyyMMddHHmm");

                } catch (ParseException e) {
                    //转换异常，从七天前开始同步
                }
                // Raw Response again; its data is cast to List and passed on as StressData.
                Response response =
                        mUteBleConnection.syncStressHistoryData(startTimeMills, endTimeMills);
                if (response.isSuccess() && response.getData() != null && !((List) response.getData()).isEmpty()) {
                    LogToFile.d(TAG, "添加情绪压力数据 " + ((List) response.getData()).size());
                    // Stored moods on or after that day are loaded so checkPressureData can skip
                    // those already saved.
                    List<MoodPressBean> moods = LitePal.where("calendar >= ?", mStrDate)
                            .find(MoodPressBean.class, true);
                    checkPressureData((List) response.getData(), moods);
                }

                // Called directly on DataThread rather than posted to the UI thread, and with null
                // even after a failed sync.
                if (infoCallBack != null) {
                    infoCallBack.onMoodPressureSyncSuccess(null);
                }
            }
                break;
        }
        // false lets Handler continue to its own handleMessage; the Handler built in the
        // constructor is not subclassed, so that step does nothing.
        return false;
    }

    /**
     * Inner holder that pairs a watch bean with a callback.
     */
    private class CheckDataParams {
        QCYWatchBean qcyWatchBean;
        WatchInfoCallback watchInfoCallback;

        public CheckDataParams(QCYWatchBean qcyWatchBean, WatchInfoCallback watchInfoCallback) {
            this.qcyWatchBean = qcyWatchBean;
            this.watchInfoCallback = watchInfoCallback;
        }
    }
}
