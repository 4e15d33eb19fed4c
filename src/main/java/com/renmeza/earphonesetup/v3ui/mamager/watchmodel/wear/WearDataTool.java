/*
 * Pulls step, heart-rate, blood-oxygen, sleep, stress and workout records from a connected
 * wearable and stores them in the local database through LitePal. Each public read method posts a
 * message carrying a yyyyMMddHHmm start string to a handler on a private "DataThread" looper.
 * handleMessage asks a device component for a frame count, fetches every frame, and converts the
 * samples into beans. Step, heart-rate, oxygen and mood-pressure lists go to the check methods,
 * which compare them with rows already stored and save only new data, while sleep and workout
 * beans are built and saved inline. Progress is reported through the WatchInfoCallback captured at
 * construction, through EventBus posts and through SportManager, and the static getSportDateBean
 * overloads map workout beans from another SDK into SportDataBean.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel.wear;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.evvirio.bluetooth.model.EABleSleepData;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evterio.mvvmlibs.tools.Logs;
import com.quataza.protocol.WearExternalManager;
import com.quataza.protocol.api.component.fitness.FitnessComponent;
import com.quataza.protocol.api.component.fitness.MotionFrame;
import com.quataza.protocol.api.component.fitness.SciSleepFrame;
import com.quataza.protocol.api.component.heartrate.HeartRateComponent;
import com.quataza.protocol.api.component.heartrate.StressFrame;
import com.quataza.protocol.api.component.workout.RecordDetail;
import com.quataza.protocol.api.component.workout.RecordSummary;
import com.quataza.protocol.api.component.workout.WorkoutComponent;
import com.quataza.protocol.api.component.workout.WorkoutRecord;
import com.quataza.protocol.api.interfaces.ProtocolResponse;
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
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.QcWearWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.WatchInfoCallback;
import com.renmeza.earphonesetup.v3ui.utils.SportUtil;
import com.renmeza.qcylibrary.utils.LogToFile;
import com.renmeza.utils.SportExtKt;
import com.renmeza.utils.TimeUtils;
import com.yc.nadalsdk.bean.RecordDetailData;
import com.yc.nadalsdk.bean.RecordSummaryReport;
import com.yc.nadalsdk.bean.WorkoutData;
import com.yc.nadalsdk.ble.open.UteBleConnection;
import com.yc.pedometer.info.MoodPressureFatigueInfo;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Implements Handler.Callback so that dataHandler sends every message here, on the background
 * looper rather than the UI thread.
 */
public class WearDataTool implements Handler.Callback {
    private static final String TAG = "WearDataTool";
    /**
     * Bound to dataThread's looper in the constructor, so everything posted through it runs one
     * message at a time, in order, on that thread.
     */
    private Handler dataHandler;
    private HandlerThread dataThread;
    /**
     * Message codes for dataHandler. handleMessage only has cases for ADD_SlEEP, ADD_MULTI_SPORT,
     * ADD_PRESSURE and READ_STEP_HEART_OXYGEN, so a message with any other code passes through the
     * switch without doing anything.
     */
    private static final int HANDLER_WATCH_ADD_STEP = 1;
    private static final int HANDLER_WATCH_ADD_HEART = 2;
    private static final int HANDLER_WATCH_ADD_SlEEP = 3;
    private static final int HANDLER_WATCH_ADD_MULTI_SPORT = 4;
    private static final int HANDLER_WATCH_ADD_OXYGEN = 5;
    private static final int HANDLER_WATCH_ADD_PRESSURE = 6;
    private static final int HANDLER_WATCH_ADD_BLOOD_PRESSURE = 7;

    private static final int HANDLER_WATCH_CHECK_STEP = 8;
    private static final int HANDLER_WATCH_CHECK_HEART = 9;
    private static final int HANDLER_WATCH_CHECK_SlEEP = 10;
    private static final int HANDLER_WATCH_CHECK_MULTI_SPORT = 11;
    private static final int HANDLER_WATCH_CHECK_OXYGEN = 12;
    private static final int HANDLER_WATCH_CHECK_PRESSURE = 13;
    private static final int HANDLER_WATCH_CHECK_BLOOD_PRESSURE = 14;
    private static final int HANDLER_WATCH_READ_STEP_HEART_OXYGEN = 15;    // 步数、心率、血氧


    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built instance.
     */
    private static volatile WearDataTool instance;

    private UteBleConnection mUteBleConnection;
    /**
     * Wall-clock milliseconds used by the 30-second throttle in readDataListStepHeartOxygen. It is
     * written when a request is queued and again when handleMessage finishes that request.
     */
    private long lastCommonDataSync = 0;
    private LinkedBlockingQueue<Integer> blockingQueue = new LinkedBlockingQueue<>(1);

    /**
     * Set to true each time a step/heart/oxygen read is queued. This class does not reset it
     * itself; other code reads and clears it through the public field.
     */
    public boolean uploadStepFlag = false;

    /**
     * Both values are read once from QcWearWatchManager in the constructor. If that manager later
     * swaps its callback, this singleton still holds the reference it was given first.
     */
    private WatchInfoCallback infoCallBack;
    private QCYWatchBean curWatchBean;

    private CopyOnWriteArrayList<EAStepDailySourceData> stepList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<EASleepSourceData> sleepList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<EAPressureSourceData> pressureList = new CopyOnWriteArrayList<>();
    /**
     * The thread must be started before getLooper is called, because HandlerThread only supplies
     * its looper once the thread is running. The handler is created with this as its callback.
     */
    private WearDataTool() {
        dataThread = new HandlerThread("DataThread");
        dataThread.start();
        dataHandler = new Handler(dataThread.getLooper(), this);
        infoCallBack = QcWearWatchManager.getInstance().getInfoCallBack();
        curWatchBean = QcWearWatchManager.getInstance().getCurWatchBean();
    }

    /**
     * Double-checked lazy creation: the first null test skips the lock on later calls, and the
     * second test inside the lock stops two racing threads from both constructing. The lock is
     * taken on EADataTool.class, so creation is serialized with any other code that locks on that
     * class object.
     */
    public static WearDataTool getInstance() {
        if (instance == null) {
            synchronized (EADataTool.class) {
                if (instance == null) {
                    instance = new WearDataTool();
                }
            }
        }
        return instance;
    }

    /**
     * 同步步数、心率、血氧数据
     * @param startDate 格式：yyyyMMddHHmm
     */
    public boolean readDataListStepHeartOxygen(String startDate) {
        Logs.w(TAG, "开始请求同步数据 " + startDate);
        // Queues a read only when more than 30 000 ms have passed since lastCommonDataSync and no
        // read message is still waiting in the queue. For example, with the last sync at 100 000
        // ms, a call at 125 000 ms gives 25 000, so it returns false and queues nothing. A message
        // that is already being handled is not counted by hasMessages, but the timestamp written
        // below blocks new calls for 30 s anyway.
        if (System.currentTimeMillis() - lastCommonDataSync > 30 * 1000 && !dataHandler.hasMessages(HANDLER_WATCH_READ_STEP_HEART_OXYGEN)) {
            // 离上次同步小于30秒，则不同步
            lastCommonDataSync = System.currentTimeMillis();
            uploadStepFlag = true;
            // The start string travels as msg.obj. If the handler cannot parse it as yyyyMMddHHmm,
            // it falls back to a window that starts seven days before now.
            Message message = dataHandler.obtainMessage(HANDLER_WATCH_READ_STEP_HEART_OXYGEN, startDate);
            dataHandler.sendMessage(message);
            return true;
        }
        return false;
    }
    /**
     * 同步睡眠数据
     * @param startDate 格式：yyyyMMddHHmm
     */
    public void readDataListSleep(String startDate) {
        Logs.w(TAG, "开始请求睡眠数据 " + startDate);
        // Sleep reads have no time throttle, only this check that stops a second message being
        // queued while one is still waiting.
        if (!dataHandler.hasMessages(HANDLER_WATCH_ADD_SlEEP)) {
            Message message = dataHandler.obtainMessage(HANDLER_WATCH_ADD_SlEEP, startDate);
            dataHandler.sendMessage(message);
        }
    }

    /**
     * 运动记录
     * @param startDate 格式：yyyyMMddHHmm
     */
    public void readDataListMultiSport(String startDate) {
        Logs.w(TAG, "开始请求锻炼数据 " + startDate);
        // Same duplicate-queue guard as the sleep read. A request that arrives while one is
        // pending is dropped rather than merged.
        if (!dataHandler.hasMessages(HANDLER_WATCH_ADD_MULTI_SPORT)) {
            Message message = dataHandler.obtainMessage(HANDLER_WATCH_ADD_MULTI_SPORT, startDate);
            dataHandler.sendMessage(message);
        }
    }

    /**
     * 同步压力数据
     *
     * @param startDate 格式：yyyyMMddHHmm
     */
    public void readDataPressure(String startDate) {
        Logs.w(TAG, "开始请求情绪压力数据 " + startDate);
        // Same duplicate-queue guard, this time for stress (mood-pressure) frames.
        if (!dataHandler.hasMessages(HANDLER_WATCH_ADD_PRESSURE)) {
            Message message = dataHandler.obtainMessage(HANDLER_WATCH_ADD_PRESSURE, startDate);
            dataHandler.sendMessage(message);
        }
    }


    /**
     * 保存步数数据
     *
     * @param list          准备保存的列表
     * @param repeat_s_list database 已经存在的步数列表
     */
    public void checkStepData(List<EAStepDailySourceData> list, List<EAStepDailySourceData> repeat_s_list) {
        // 保存详细数据
        int steps = 0;
        // The running totals below are for the calendar day currently being grouped. They are
        // written to a StepDataBean and zeroed each time the sorted samples move to a new day, and
        // once more after the loop for the last day.
        float calories = 0;
        float distances = 0;
        int durations = 0;
        String calendar = "";
        ArrayList<String> addCalendar = new ArrayList<String>();
        ArrayList<StepHourDataBean> oneHour_s_list = new ArrayList<>();
        ArrayList<StepWalkHourDataBean> stepWalkHourDataBeans = new ArrayList<>();
        // First pass: each incoming sample that is not already in repeat_s_list (as judged by the
        // bean's equals) is appended to that list and saved, so the list ends up holding the
        // stored samples plus the new ones.
        for (EAStepDailySourceData data : list) {
            String str = new Gson().toJson(data);
            LogToFile.i(TAG, "处理步数数据 " + "步数原始数据：" + str);
            // check相同日期
            if (!addCalendar.contains(data.getDayString())) {
                addCalendar.add(data.getDayString());
            }
            // check 是否存在
            if (repeat_s_list == null) {
                // A null list of existing samples is replaced by an empty one, so every incoming
                // sample counts as new.
                repeat_s_list = new ArrayList<>();
            }
            if (repeat_s_list.contains(data)) {
                continue;
            }
            // 原始数据
            repeat_s_list.add(data);
            // Raw per-sample rows are saved before any daily totals are built, so the stored
            // samples stay available to later syncs even if the aggregation below fails.
            data.save();
        }
        // 组合以小时为单位的数据
        repeat_s_list.sort(new Comparator<EAStepDailySourceData>() {
            @Override
            public int compare(EAStepDailySourceData o1, EAStepDailySourceData t1) {
                return (int)(o1.getTime_stamp() - t1.getTime_stamp());
            }
        });
        // repeat_s_list is now in ascending time_stamp order, so samples of one day are contiguous
        // and one running total per day is enough. Daily totals are rebuilt from all stored
        // samples of the day, not just the new ones.
        for (int i=0; i<repeat_s_list.size(); i++) {
            EAStepDailySourceData data = repeat_s_list.get(i);
            // 日期变化时，保存数据，初始化数据
            if (!TextUtils.isEmpty(calendar) && !calendar.equals(data.getDayString())) {
                // Reached when the day string changes: the totals gathered so far belong to the
                // previous day, held in calendar. The existing row for that day is loaded (with
                // associations) and overwritten, or a new one is created.
                StepDataBean stepDataBean = LitePal.where("calendar = ?", calendar).findFirst(StepDataBean.class, true);
                if (stepDataBean == null) {
                    stepDataBean = new StepDataBean();
                }
                stepDataBean.setCalendar(calendar);
                stepDataBean.setSteps(steps);
                // Calories and distance are summed in raw device units and divided by 1000 only
                // when stored. For example, samples of 1200 and 800 give a total of 2000, stored
                // as 2.0.
                stepDataBean.setCalories(calories / 1000f);
                stepDataBean.setDistance(distances / 1000f);
                // The walk and run fields both receive the same day totals as the overall fields,
                // and the run hour list is always stored as empty.
                stepDataBean.setWalkSteps(steps);
                stepDataBean.setWalkCalories(calories / 1000f);
                stepDataBean.setWalkDistance(distances / 1000f);
                stepDataBean.setWalkDurationTime(durations);
                stepDataBean.setRunSteps(steps);
                stepDataBean.setRunCalories(calories / 1000f);
                stepDataBean.setRunDistance(distances / 1000f);
                stepDataBean.setRunDurationTime(durations);
                stepDataBean.setStepOneHourArrayInfo(oneHour_s_list);
                stepDataBean.setStepWalkHourArrayInfo(stepWalkHourDataBeans);
                stepDataBean.setStepRunHourArrayInfo(new ArrayList<>());

                // save() must run before the clear() calls below, because the bean holds these
                // same list objects and clearing first would store empty hour lists.
                stepDataBean.save();
                LogToFile.w(TAG, "处理步数数据 " + "保存到数据库" + new Gson().toJson(stepDataBean));

                oneHour_s_list.clear();
                stepWalkHourDataBeans.clear();
                steps = 0;
                calories = 0;
                distances = 0;
                durations = 0;
            }
            // Runs after the day-change flush, so the current sample starts the new day's totals
            // instead of being added to the day that was just saved.
            steps += data.getSteps();
            calories += data.getCalorie();
            distances += data.getDistance();
            calendar = data.getDayString();
            durations += data.getDuration();

            // 获取当前日期0点的时间戳
            Calendar calendar1 = TimeUtils.getCalendarByString(calendar, "yyyyMMdd");
            // Midnight of the sample's day in seconds. The hour bucket is measured from it, so a
            // sample's bucket depends on the device clock's day string.
            long todayStartSecond = calendar1.getTimeInMillis() / 1000;
            // 时间戳对应第几小时
            int index = (int) (((data.getTime_stamp() - todayStartSecond) / 3600) * 60 + 1 * 60);
            StepHourDataBean oneHourBean = null;
            // Linear search for an hour bucket with the same index. There is at most one bucket
            // per index per day, because a new one is only added when none matches.
            for (StepHourDataBean hourDataBean : oneHour_s_list) {
                if (hourDataBean.getTime() == index) {
                    oneHourBean = hourDataBean;
                    break;
                }
            }
            // 数据初始化
            if (oneHourBean == null) {
                oneHourBean = new StepHourDataBean();
                oneHourBean.setStep(data.getSteps());
                oneHourBean.setTime(index);
                oneHourBean.setTotalCalories(data.getCalorie() / 1000f);
                oneHourBean.setTotalDistances(data.getDistance() / 1000f);
                oneHour_s_list.add(oneHourBean);
            } else {
                oneHourBean.setStep(oneHourBean.getStep() + data.getSteps());
                oneHourBean.setTotalCalories(oneHourBean.getTotalCalories() + (data.getCalorie() / 1000f));
                oneHourBean.setTotalDistances(oneHourBean.getTotalDistances() + (data.getDistance() / 1000f));
            }

            // 初始化步行
            StepWalkHourDataBean walkHourDataBean = null;
            for (StepWalkHourDataBean hourDataBean1 : stepWalkHourDataBeans) {
                if (hourDataBean1.getTime() == index) {
                    walkHourDataBean = hourDataBean1;
                    break;
                }
            }
            if (walkHourDataBean == null) {
                walkHourDataBean = new StepWalkHourDataBean();
                walkHourDataBean.setWalkSteps(data.getSteps());
                walkHourDataBean.setTime(index);
                // Each walk bucket covers the whole hour, ending at index and starting 60 minutes
                // earlier. For index 600 it spans 540 to 600.
                walkHourDataBean.setEndWalkTime(index);
                walkHourDataBean.setStartWalkTime(index - 1*60);
                walkHourDataBean.setWalkCalories(data.getCalorie() / 1000f);
                walkHourDataBean.setWalkDistances(data.getDistance() / 1000f);
                walkHourDataBean.setWalkDurationTime(data.getDuration());
                stepWalkHourDataBeans.add(walkHourDataBean);
            } else {
                walkHourDataBean.setWalkSteps(walkHourDataBean.getWalkSteps() + data.getSteps());
                walkHourDataBean.setWalkCalories(walkHourDataBean.getWalkCalories() + (data.getCalorie() / 1000f));
                walkHourDataBean.setWalkDistances(walkHourDataBean.getWalkDistances() + (data.getDistance() / 1000f));
                walkHourDataBean.setWalkDurationTime(walkHourDataBean.getWalkDurationTime() + data.getDuration());
            }

            LogToFile.d(TAG, "处理步数数据 " + "日期：" + calendar + ", steps:" + steps + ", calories:" + calories + ", distances:" + distances
                    + ", durations:" + durations + ", oneHour:" + new Gson().toJson(oneHourBean));
        }

        // The last day is written only when it has a positive step total. Days flushed inside the
        // loop are written whatever their step count, so a final day with only calories or
        // distance is not stored.
        if (steps > 0) {
            StepDataBean stepDataBean = LitePal.where("calendar = ?", calendar).findFirst(StepDataBean.class, true);
            if (stepDataBean == null) {
                stepDataBean = new StepDataBean();
            }
            stepDataBean.setCalendar(calendar);
            stepDataBean.setSteps(steps);
            stepDataBean.setCalories(calories / 1000f);
            stepDataBean.setDistance(distances / 1000f);
            stepDataBean.setWalkSteps(steps);
            stepDataBean.setWalkCalories(calories / 1000f);
            stepDataBean.setWalkDistance(distances / 1000f);
            stepDataBean.setWalkDurationTime(durations);
            stepDataBean.setRunSteps(steps);
            stepDataBean.setRunCalories(calories / 1000f);
            stepDataBean.setRunDistance(distances / 1000f);
            stepDataBean.setRunDurationTime(durations);
            stepDataBean.setStepOneHourArrayInfo(oneHour_s_list);
            stepDataBean.setStepWalkHourArrayInfo(stepWalkHourDataBeans);
            stepDataBean.setStepRunHourArrayInfo(new ArrayList<>());

            stepDataBean.save();
            LogToFile.w(TAG, "处理步数数据 " + "保存到数据库" + new Gson().toJson(stepDataBean));
        }
    }

    /**
     * 心率数据
     *
     * @param list          准备保存的列表
     * @param repeat_s_list database 已经存在的心率列表
     */
    public void checkRateData(ArrayList<EARateSourceData> list, List<RateDayDataBean> repeat_s_list) {
        // Thins heart-rate samples before storing them. A sample is kept if it is at least 500 s
        // after the last kept one, or if its value equals a maximum or minimum found in the first
        // pass. The kept samples become RateDayDataBean rows unless an equal row is already
        // stored.
        ArrayList<EARateSourceData> rateSourceData = new ArrayList<>();
        ArrayList<Integer[]> rateLimitList = new ArrayList<>();

        // Starts at Long.MAX_VALUE so that the first sample always opens a group. Each group is a
        // {max, min} pair.
        long lastTs1 = Long.MAX_VALUE;
        for (EARateSourceData data : list) {
            Date date = new Date(data.getTime_stamp() * 1000);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            long hour = cal.get(Calendar.HOUR_OF_DAY);
            long minute = cal.get(Calendar.MINUTE);
            long second = cal.get(Calendar.SECOND);
            // Seconds since local midnight. For example, 08:30:15 gives 8 * 3600 + 30 * 60 + 15 =
            // 30 615.
            long dayToTs = hour * 3600 + minute * 60 + second;

            // A new group opens only when a sample's time of day is earlier than that of the
            // sample that opened the current group, and lastTs1 is only updated here. With samples
            // at 08:00 and 09:00 and then 07:00 the next day, the 07:00 sample opens a second
            // group. Later samples update the current group's max and min in place.
            if (dayToTs < lastTs1) {
                rateLimitList.add(new Integer[]{data.getHr_value(), data.getHr_value()});
                lastTs1 = dayToTs;
            } else {
                Integer[] item = rateLimitList.get(rateLimitList.size() - 1);
                if (item[0] < data.getHr_value()) {
                    item[0] = data.getHr_value();
                }
                if (item[1] > data.getHr_value()) {
                    item[1] = data.getHr_value();
                }
            }
        }

        // Timestamp of the last kept sample. It starts at 0, so the first sample always passes the
        // spacing test.
        long lastTs = 0L;
        for (EARateSourceData data : list) {
            EARateSourceData sourceData = new EARateSourceData();
            sourceData.hr_value = data.getHr_value();
            sourceData.time_stamp = data.getTime_stamp();
            sourceData.calendar = data.calendar;
            sourceData.time = data.getTime();

            boolean choseMax = false;
            boolean choseMin = false;
            // Groups are checked in order and the first one whose max or min equals this value
            // decides. A value that is the maximum of any group sets choseMax; otherwise a match
            // with a minimum sets choseMin.
            for (int i = 0; i < rateLimitList.size(); i++) {
                Integer[] item = rateLimitList.get(i);
                if (data.getHr_value() == item[0] || data.getHr_value() == item[1]) {
                    if (data.getHr_value() == item[0]) {
                        choseMax = true;
                        sourceData.setHr_value(data.getHr_value());
                    } else {
                        choseMin = true;
                        sourceData.setHr_value(data.getHr_value());
                    }
                    break;
                }
            }
            // time_stamp is in seconds (it is multiplied by 1000 to build a Date above), so this
            // holds when the sample is 500 s or more after the last kept one. For example, with
            // the last kept sample at 1000, a sample at 1300 is dropped unless it is an extreme,
            // and one at 1500 is kept.
            boolean judge10s = sourceData.time_stamp - lastTs >= 0.5 * 1000;
            if (judge10s || choseMax || choseMin) {
                lastTs = sourceData.time_stamp;
                // If an equal sample is already kept (by EARateSourceData equals), no second entry
                // is added. The kept value is only raised for a max match or lowered for a min
                // match.
                if (rateSourceData.contains(sourceData)) {
                    EARateSourceData eaRateSourceData = rateSourceData.get(rateSourceData.indexOf(sourceData));
                    if ((choseMax && eaRateSourceData.getHr_value() < sourceData.getHr_value())
                            || (choseMin && eaRateSourceData.getHr_value() > sourceData.getHr_value())) {
                        eaRateSourceData.setHr_value(sourceData.getHr_value());

                        LogToFile.d(TAG, "保存心率数据 " + "修改原有的" + sourceData.getTime_stamp() + " " + sourceData.getHr_value());
                    }
                } else {
                    rateSourceData.add(sourceData);
                    LogToFile.d(TAG, "保存心率数据 " + sourceData.getTime_stamp() + " " + sourceData.getHr_value());
                }
            }
        }

        for (EARateSourceData data : rateSourceData) {
            RateDayDataBean rateDayDataBean = new RateDayDataBean();
            rateDayDataBean.setCalendar(data.getCalendar());
            rateDayDataBean.setTime(data.getTime());
            rateDayDataBean.setRate(data.getHr_value());

            // Rows already stored are skipped using RateDayDataBean equals, and only rates from 1
            // to 253 are written.
            if (repeat_s_list == null || !repeat_s_list.contains(rateDayDataBean)) {
                if (rateDayDataBean.getRate() > 0 && rateDayDataBean.getRate() < 254) {
                    rateDayDataBean.saveToDB();
                }
            }
        }
    }

    /**
     * 保存血氧数据
     *
     * @param list          准备保存的列表
     * @param repeat_s_list database 已经存在的血氧列表
     */
    public void checkOxygenData(List<OxygenDataBean> list, List<OxygenDataBean> repeat_s_list) {
        // Saves each reading not already stored. The events are posted from the last element, so
        // an empty list saves nothing and posts nothing.
        for (int i = 0; i < list.size(); i++) {
            OxygenDataBean data = list.get(i);
            if (repeat_s_list == null || !repeat_s_list.contains(data)) {
                LogToFile.w(TAG, "处理血氧数据 " + "保存到数据库" + new Gson().toJson(data));
                data.saveToDB();
            }
            // After the last element, a stop event is posted first and then the newest reading as
            // payload, so listeners receive both once per call, whether or not that last reading
            // was new.
            if (i == list.size() - 1) {
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_OXYGEN_STOP));
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_OXYGEN, "", 1, data));

            }
        }
    }

    /**
     * 保存情绪压力数据
     *
     * @param list          准备保存的列表
     * @param repeat_s_list database 已经存在的情绪压力列表
     */
    public void checkPressureData(List<MoodPressBean> list, List<MoodPressBean> repeat_s_list) {
        // Same save-if-absent loop as oxygen. Only the last element feeds the real-time display,
        // so an empty list does nothing.
        for (int i = 0; i < list.size(); i++) {
            MoodPressBean data = list.get(i);
            if (repeat_s_list == null || !repeat_s_list.contains(data)) {
                LogToFile.w(TAG, "处理情绪压力数据 " + "保存到数据库" + new Gson().toJson(data));
                data.saveToDB();
            }
            // The last bean is copied field by field into a MoodPressureFatigueInfo, stored as the
            // real-time value in QCYWatchManager, and posted on EventBus.
            if (i == list.size() - 1) {
                MoodPressureFatigueInfo moodPressureFatigueInfo = new MoodPressureFatigueInfo();
                moodPressureFatigueInfo.setCalendar(data.getCalendar());
                moodPressureFatigueInfo.setTime(data.getTime());
                moodPressureFatigueInfo.setMoodValue(data.getMoodValue());
                moodPressureFatigueInfo.setPressureValue(data.getPressureValue());
                moodPressureFatigueInfo.setFatigueValue(data.getFatigueValue());
                moodPressureFatigueInfo.setMoodDes(data.getMoodDes());
                moodPressureFatigueInfo.setPressureDes(data.getPressureDes());
                moodPressureFatigueInfo.setFatigueDes(data.getFatigueDes());
                moodPressureFatigueInfo.setTestResultStatus(data.getTestResultStatus());
                QCYWatchManager.getInstance().setMoodPressureRealTime(moodPressureFatigueInfo);
                // 工具页实时数据
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_MOOD_PRESSURE, moodPressureFatigueInfo));
            }
        }
    }



    /**
     * 处理运动数据
     */
    public void checkMultiData(ArrayList<WorkoutData> results) {
        // Each workout is converted and saved in list order. getSportDateBean throws a
        // RuntimeException when a start or end time cannot be parsed, which stops the loop and
        // leaves the earlier workouts saved.
        for (int i = 0; i < results.size(); i++) {
            SportDataBean sportDateBean = getSportDateBean(results.get(i));
            sportDateBean.save();
            LogToFile.i(TAG, "运动原始数据:" + new Gson().toJson(results.get(i)));
            // The first element of the list, not the latest by time, becomes SportManager's last
            // sport record.
            if (i == 0) {
                SportManager.getInstance().setLastSportDataBean(sportDateBean);
            }
        }
    }


    /**
     * Runs on DataThread. The device component calls below are made one after another on this
     * thread, so a long sync holds back every other queued message until it returns.
     */
    @Override
    public boolean handleMessage(Message msg) {
        String string = "";
        switch (msg.what) {
            case HANDLER_WATCH_ADD_SlEEP: {
                if (msg.obj != null) {
                    string = (String) msg.obj;
                }

                // A parsed start moves startTime to one hour before it and turns string into its
                // yyyyMMdd day. If parsing fails, the seven-day default stays and string keeps the
                // raw message text.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                int nowTime = (int) (System.currentTimeMillis() / 1000);
                int startTime = nowTime - 60 * 60 * 24 * 7;           // 现在时间前七天 秒时间戳
                String nowDay = simpleDateFormat2.format(new Date());
                try {
                    Date date = simpleDateFormat.parse(string);
                    // The one-hour margin before the requested start lets a frame that began
                    // shortly before it still fall inside the query.
                    startTime = ((int) (date.getTime() / 1000)) - 60 * 60;
                    string = simpleDateFormat2.format(date);
                } catch (ParseException e) {
                }

                // 请求数据
                FitnessComponent fitnessComponent = WearExternalManager.getFitnessComponent();
                int sciSleepFrameIndex = 0;
                if (fitnessComponent != null) {
                    // The response holds a frame count. Frames are then fetched by index from 0 to
                    // count - 1, and nothing is deleted or written unless the count is non-null.
                    ProtocolResponse<Integer> response = fitnessComponent.getSciSleepFrameIndex(startTime, nowTime);
                    com.renmeza.utils.LogToFile.d(TAG, "请求睡眠数据开始结束时间 " + startTime + "," + nowTime);
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            sciSleepFrameIndex = response.getData();
                            com.renmeza.utils.LogToFile.d(TAG, "请求睡眠数据总帧数 " + sciSleepFrameIndex);
                            // 先删除原有睡眠数据
                            LitePal.deleteAll(SleepDataBean.class, "calendar >= ? and calendar <= ?", string, nowDay);
                            // Stored sleep rows from the start day through today were deleted just
                            // before this loop, and yyyyMMdd strings compare in date order.
                            // Because the deletion comes first, a failure while fetching frames
                            // leaves that range empty until the next sync.
                            for (int i = 0; i < sciSleepFrameIndex; i++) {
                                ProtocolResponse<SciSleepFrame> frame = fitnessComponent.getSciSleepFrame(i);
                                if (frame.getData() != null) {
                                    List<SciSleepFrame.SciSleep> sciSleepList = frame.getData().getSciSleepList();
                                    for (SciSleepFrame.SciSleep sci : sciSleepList) {
                                        com.renmeza.utils.LogToFile.d(TAG, "SCISleepItem=" + new Gson().toJson(sci));

                                        int exitSleepStamp = sci.getExitSleepStamp();
                                        int startSleepStamp = sci.getEnterSleepStamp();
                                        // Each record is filed under the day it ends, so a night
                                        // that runs past midnight belongs to the wake-up day.
                                        String sciDay = simpleDateFormat2.format(new Date(1000L * exitSleepStamp));
                                        Calendar startCal = Calendar.getInstance(Locale.getDefault());
                                        startCal.setTime(new Date(startSleepStamp * 1000L));
                                        // Minutes since local midnight. Falling asleep at 23:30
                                        // gives 1410, and waking at 07:10 gives an endTime of 430.
                                        int beginTime = startCal.get(Calendar.HOUR_OF_DAY) * 60 + (startCal.get(Calendar.MINUTE));
                                        Calendar endCal = Calendar.getInstance();
                                        endCal.setTime(new Date((long) exitSleepStamp * 1000));
                                        int endTime = endCal.get(Calendar.HOUR_OF_DAY) * 60 + (endCal.get(Calendar.MINUTE));

                                        // Records of the same day accumulate into one bean, which
                                        // may already have been saved by an earlier record in this
                                        // loop. A new bean takes this record's begin and end as
                                        // its starting values.
                                        SleepDataBean sleepDataBean = LitePal.where("calendar = ?", sciDay).findFirst(SleepDataBean.class, true);
                                        if (sleepDataBean == null) {
                                            sleepDataBean = new SleepDataBean();
                                            sleepDataBean.setCalendar(sciDay);
                                            sleepDataBean.setBeginTime(beginTime);
                                            sleepDataBean.setEndTime(endTime);
                                        }
                                        // Type 1 records go to the snooze list with their own
                                        // totals. Every other type adds to the main night's totals
                                        // and state list.
                                        if (sci.getType() != 1) {    // 非小睡
                                            ArrayList<SleepInfoBean> sleepInfos = sleepDataBean.getSleepInfos();
                                            if (sleepInfos == null) {
                                                sleepInfos = new ArrayList<>();
                                                sleepDataBean.setSleepInfos(sleepInfos);
                                            }
                                            // Total sleep is the record's time minus its awake
                                            // time. Light, deep, awake and REM minutes are added
                                            // to the day's running values.
                                            sleepDataBean.setSleepTotalTime(sleepDataBean.getSleepTotalTime() + sci.getTimes() - sci.getAwake());
                                            sleepDataBean.setLightTime(sleepDataBean.getLightTime() + sci.getLightSleep());
                                            sleepDataBean.setDeepTime(sleepDataBean.getDeepTime() + sci.getDeepSleep());
                                            sleepDataBean.setAwakeTime(sleepDataBean.getAwakeTime() + sci.getAwake());
                                            sleepDataBean.setRemTime(sleepDataBean.getRemTime() + sci.getEyeMove());

                                            com.renmeza.utils.LogToFile.d(TAG, "sciItem:" + new Gson().toJson(sci));

                                            // The begin time of a night that crosses midnight wins
                                            // over one that does not. For example, a stored span
                                            // of 60..300 followed by a record of 1410..430 sets
                                            // begin to 1410. Otherwise the earlier begin is kept,
                                            // and the end below always moves to the later value.
                                            if (sleepDataBean.getBeginTime() < sleepDataBean.getEndTime() && beginTime > endTime) {
                                                sleepDataBean.setBeginTime(beginTime);
                                            } else if (sleepDataBean.getBeginTime() > beginTime) {
                                                sleepDataBean.setBeginTime(beginTime);
                                            }
                                            if (sleepDataBean.getEndTime() < endTime) {
                                                sleepDataBean.setEndTime(endTime);
                                            }
                                            LogToFile.d("睡眠数据处理中", "日期：" + sleepDataBean.getCalendar()
                                                    + "，开始时间:" + sleepDataBean.getBeginTime() + ", 结束时间：" + sleepDataBean.getEndTime());

                                            List<SciSleepFrame.SciSleep.SleepState> states = sci.getStates();
                                            // 初始化sleepState
                                            if (!states.isEmpty()) {
                                                // The first state's minute is the end of the lead-in
                                                // segment from falling asleep. That segment's
                                                // useTime is the seconds from falling asleep to the
                                                // first state.
                                                SciSleepFrame.SciSleep.SleepState first = states.get(0);
                                                Calendar stateCal = Calendar.getInstance();
                                                stateCal.setTime(new Date(first.getTimestamp() * 1000L));
                                                int timeOffset1 = stateCal.get(Calendar.HOUR_OF_DAY) * 60 + (stateCal.get(Calendar.MINUTE));
                                                LogToFile.w("睡眠数据处理中","时间偏移0：" + beginTime + ", 时间偏移1:" + timeOffset1);

                                                SleepInfoBean sleepStateDataBean = new SleepInfoBean(0);
                                                sleepStateDataBean.setStartTime(beginTime);
                                                sleepStateDataBean.setEndTime(timeOffset1);
                                                sleepStateDataBean.setTimeStamp(first.getTimestamp());
                                                sleepStateDataBean.setColorIndex(EABleSleepData.SleepMode.enter.getValue());
                                                sleepStateDataBean.setUseTime(first.getTimestamp() - startSleepStamp);
                                                int lastStartTs = first.getTimestamp();

                                                // Each pass closes the interval that ends at the
                                                // next state's timestamp. Its colour comes from
                                                // state i1, the state in force during that interval,
                                                // and its useTime is the seconds since the previous
                                                // state change.
                                                for (int i1 = 0; i1 < states.size() - 1; i1++) {
                                                    SciSleepFrame.SciSleep.SleepState second = states.get(i1 + 1);
                                                    Calendar secondCal = Calendar.getInstance();
                                                    secondCal.setTime(new Date(second.getTimestamp() * 1000L));

                                                    int offset = secondCal.get(Calendar.HOUR_OF_DAY) * 60 + (secondCal.get(Calendar.MINUTE));

                                                    SleepInfoBean bean = new SleepInfoBean(i1 + 1);
                                                    // beginTime was already copied into the day bean
                                                    // above, so reusing it here as the running start of
                                                    // each segment does not change the stored night's
                                                    // begin time.
                                                    bean.setStartTime(beginTime);
                                                    bean.setEndTime(offset);
                                                    bean.setTimeStamp(second.getTimestamp());
                                                    bean.setUseTime(second.getTimestamp() - lastStartTs);
                                                    // Device state values map to colour indexes as 0→2,
                                                    // 1→3, 2→1 and 3→0, and any other value falls back
                                                    // to 2. The same table is repeated for the last
                                                    // segment and for snoozes.
                                                    switch (states.get(i1).getValue()) {
                                                        case 0: bean.setColorIndex(2); break;
                                                        case 1: bean.setColorIndex(3); break;
                                                        case 2: bean.setColorIndex(1); break;
                                                        case 3: bean.setColorIndex(0); break;
                                                        default: bean.setColorIndex(2);
                                                    }
                                                    com.renmeza.utils.LogToFile.w("睡眠数据处理中", "开始偏移：" + beginTime + "，结束偏移:" + offset + ",类型：" + bean.getColorIndex()
                                                            +", 用时：" + (second.getTimestamp() - lastStartTs));
                                                    sleepInfos.add(bean);
                                                    lastStartTs = second.getTimestamp();

                                                    // The next segment starts where this one ended.
                                                    beginTime = offset;
                                                }
                                                // 最后一个
                                                SciSleepFrame.SciSleep.SleepState last = states.get(states.size() - 1);
                                                // The last state runs from its start to the record's
                                                // end minute. Its timestamp is the exit time, and
                                                // its useTime is the minute span times 60.
                                                SleepInfoBean lastBean = new SleepInfoBean(states.size());
                                                lastBean.setStartTime(beginTime);
                                                lastBean.setEndTime(endTime);
                                                lastBean.setTimeStamp(exitSleepStamp);
                                                lastBean.setUseTime((endTime - beginTime) * 60);
                                                switch (last.getValue()) {
                                                    case 0: lastBean.setColorIndex(2); break;
                                                    case 1: lastBean.setColorIndex(3); break;
                                                    case 2: lastBean.setColorIndex(1); break;
                                                    case 3: lastBean.setColorIndex(0); break;
                                                    default: lastBean.setColorIndex(2);
                                                }
                                                sleepInfos.add(lastBean);

                                                LogToFile.w("睡眠数据处理中", "开始偏移：" + beginTime + "，结束偏移:" + (endTime - 1) + ",类型：" + lastBean.getColorIndex());
                                            }
                                        } else {
                                            // The snooze list is created on first use and attached
                                            // to the day bean, so the snoozes are saved together
                                            // with the main sleep row.
                                            ArrayList<SleepSnoozeDataBean> snoozes = sleepDataBean.getSnoozes();
                                            if (snoozes == null) {
                                                snoozes = new ArrayList<>();
                                                sleepDataBean.setSnoozes(snoozes);
                                            }
                                            SleepSnoozeDataBean sleepDataBean1 = new SleepSnoozeDataBean();
                                            sleepDataBean1.setCalendar(sciDay);
                                            sleepDataBean1.setBeginTime(beginTime);
                                            sleepDataBean1.setEndTime(endTime);
                                            // If an equal snooze already exists (by
                                            // SleepSnoozeDataBean equals, built from day, begin
                                            // and end), that object is reused and its totals are
                                            // overwritten rather than added, unlike the main-sleep
                                            // branch.
                                            if (snoozes.contains(sleepDataBean1)) {
                                                sleepDataBean1 = snoozes.get(snoozes.indexOf(sleepDataBean1));
                                            }
                                            sleepDataBean1.setRemTime(sci.getEyeMove());
                                            sleepDataBean1.setAwakeTime(sci.getAwake());
                                            sleepDataBean1.setDeepTime(sci.getDeepSleep());
                                            sleepDataBean1.setLightTime(sci.getLightSleep());
                                            sleepDataBean1.setSleepTotalTime(sci.getTimes());
                                            ArrayList<SleepInfoBean> sleepInfos = new ArrayList<>();
                                            sleepDataBean1.setSleepInfos(sleepInfos);
                                            snoozes.add(sleepDataBean1);

                                            List<SciSleepFrame.SciSleep.SleepState> states = sci.getStates();
                                            // 初始化sleepState
                                            if (!states.isEmpty()) {
                                                SciSleepFrame.SciSleep.SleepState first = states.get(0);
                                                Calendar stateCal = Calendar.getInstance();
                                                stateCal.setTime(new Date(first.getTimestamp() * 1000L));
                                                int timeOffset1 = stateCal.get(Calendar.HOUR_OF_DAY) * 60 + (stateCal.get(Calendar.MINUTE));
                                                LogToFile.w("睡眠数据处理中小睡","时间偏移0：" + beginTime + ", 时间偏移1:" + timeOffset1);

                                                SleepInfoBean sleepStateDataBean = new SleepInfoBean(0);
                                                sleepStateDataBean.setStartTime(beginTime);
                                                sleepStateDataBean.setEndTime(timeOffset1);
                                                sleepStateDataBean.setTimeStamp(first.getTimestamp());
                                                sleepStateDataBean.setColorIndex(EABleSleepData.SleepMode.enter.getValue());
                                                sleepStateDataBean.setUseTime(first.getTimestamp() - startSleepStamp);
                                                sleepInfos.add(sleepStateDataBean);
                                                int lastStartTs = first.getTimestamp();

                                                // Unlike the main-sleep loop, snoozes advance
                                                // timeOffset1 as the running start, and the lead-in
                                                // segment is added to the list.
                                                for (int i1 = 0; i1 < states.size() - 1; i1++) {
                                                    SciSleepFrame.SciSleep.SleepState second = states.get(i1 + 1);
                                                    Calendar secondCal = Calendar.getInstance();
                                                    secondCal.setTime(new Date(second.getTimestamp() * 1000L));

                                                    int offset = secondCal.get(Calendar.HOUR_OF_DAY) * 60 + (secondCal.get(Calendar.MINUTE));

                                                    SleepInfoBean bean = new SleepInfoBean(i1 + 1);
                                                    bean.setStartTime(timeOffset1);
                                                    bean.setEndTime(offset);
                                                    bean.setTimeStamp(second.getTimestamp());
                                                    bean.setUseTime(second.getTimestamp() - lastStartTs);
                                                    switch (states.get(i1).getValue()) {
                                                        case 0: bean.setColorIndex(2); break;
                                                        case 1: bean.setColorIndex(3); break;
                                                        case 2: bean.setColorIndex(1); break;
                                                        case 3: bean.setColorIndex(0); break;
                                                        default: bean.setColorIndex(2);
                                                    }
                                                    LogToFile.w("睡眠数据处理中小睡", "开始偏移：" + timeOffset1 + "，结束偏移:" + offset + ",类型：" + bean.getColorIndex());
                                                    sleepInfos.add(bean);
                                                    lastStartTs = second.getTimestamp();

                                                    timeOffset1 = offset;
                                                }
                                                // 最后一个
                                                SciSleepFrame.SciSleep.SleepState last = states.get(states.size() - 1);
                                                SleepInfoBean lastBean = new SleepInfoBean(states.size());
                                                lastBean.setStartTime(timeOffset1);
                                                // The last snooze segment ends one minute before the
                                                // exit minute, and its timestamp is the exit time
                                                // minus 60 s.
                                                lastBean.setEndTime(endTime - 1);
                                                lastBean.setTimeStamp(exitSleepStamp - 60);
                                                lastBean.setUseTime((endTime - timeOffset1) * 60);
                                                switch (last.getValue()) {
                                                    case 0: lastBean.setColorIndex(2); break;
                                                    case 1: lastBean.setColorIndex(3); break;
                                                    case 2: lastBean.setColorIndex(1); break;
                                                    case 3: lastBean.setColorIndex(0); break;
                                                    default: lastBean.setColorIndex(2);
                                                }
                                                sleepInfos.add(lastBean);

                                                LogToFile.w("睡眠数据处理中小睡", "开始偏移：" + timeOffset1 + "，结束偏移:" + (endTime - 1) + ",类型：" + lastBean.getColorIndex());
                                                LogToFile.w("睡眠数据处理中小睡", "开始偏移：" + (endTime - 1) + "，结束偏移:" + endTime);
                                            }
                                        }
                                        LogToFile.i("睡眠数据处理中", new Gson().toJson(sleepDataBean));
                                        // Saved after every record rather than once per day, so
                                        // the next record of the same day reloads the updated row
                                        // by calendar.
                                        sleepDataBean.save();
                                    }
                                }
                            }
                        }
                    }
                }
                // Reported on the UI thread whether or not the device answered or any frames were
                // read.
                ThreadUtils.runOnUiThread(() -> {
                    if (infoCallBack != null) {
                        infoCallBack.onStatusResult(true, 5);
                    }
                });
                break;
            }
            case HANDLER_WATCH_ADD_MULTI_SPORT: {
                if (msg.obj != null) {
                    string = (String) msg.obj;
                }
                // Same parsing as the sleep case: one hour before the parsed start, or seven days
                // back if the text cannot be parsed.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
                int nowTime = (int) (System.currentTimeMillis() / 1000);
                int startTime = nowTime - 60 * 60 * 24 * 7;           // 现在时间前七天 秒时间戳
                try {
                    Date date = simpleDateFormat.parse(string);
                    startTime = ((int) (date.getTime() / 1000)) - 60 * 60;
                } catch (ParseException e) {
                }

                WorkoutComponent workoutComponent = WearExternalManager.getWorkoutComponent();
                if (null != workoutComponent) {
                    // A failed response is only logged. The data is still read, and a null or
                    // empty list skips the per-record work.
                    ProtocolResponse<List<WorkoutRecord>> response = workoutComponent.getRecordList(startTime, nowTime);
                    if (!response.isSuccess()) {
                        Logs.e(TAG, "S9同步到锻炼数据失败，recordList：" + new Gson().toJson(response));
                    }
                    List<WorkoutRecord> recordList = response.getData();
                    if (null != recordList && !recordList.isEmpty()) {
                        Logs.d(TAG, "S9同步到锻炼数据，开始时间:" + string + ", size=" + recordList.size());
                        // 下载GPS文件等

                        for (int i = 0; i < recordList.size(); i++) {
                            WorkoutRecord workoutRecord = recordList.get(i);
                            int recordId = workoutRecord.getRecordId();
                            // Each record needs a summary call plus one detail call per index from
                            // 0 to getRecordIndex() - 1. Null details are left out of the list.
                            ProtocolResponse<RecordSummary> responseRecordSummary = workoutComponent.getRecordSummary(recordId);
                            if (!responseRecordSummary.isSuccess()) {
                                Logs.e(TAG, "S9同步到锻炼数据失败，responseRecordSummary：" + new Gson().toJson(responseRecordSummary));
                            }
                            RecordSummary recordSummary = responseRecordSummary.getData();
                            Logs.i(TAG, "S9同步到锻炼数据,recordSummary:" + new Gson().toJson(recordSummary));
                            List<RecordDetail> detailInfoList = new ArrayList<>();
                            int recordIndex = workoutRecord.getRecordIndex();
                            for (int j = 0; j < recordIndex; j++) {
                                RecordDetail recordDetail = QcWearWatchManager.getInstance().getRecordDetail(recordId, j);
                                if (recordDetail != null) {
                                    detailInfoList.add(recordDetail);
                                }
                            }
                            // Records without a summary are not stored, and they do not become the
                            // last sport record even when they are first in the list.
                            if (recordSummary != null) {
                                SportDataBean sportBean = new SportDataBean(recordSummary, detailInfoList);
                                sportBean.save();
                                Logs.w(TAG, "S9锻炼数据保存数据库：" + new Gson().toJson(sportBean));
                                if (i == 0) {
                                    SportManager.getInstance().setLastSportDataBean(sportBean);
                                }
                                // GPS-type workouts also start a GPS file download keyed by record
                                // id and summary start time. No completion callback is passed.
                                if (SportUtil.isGPSSport(sportBean.getCurrentSportsModes())) {
                                    QcWearWatchManager.getInstance().downloadRecordGpsFile(recordId, recordSummary.getStartTime(), null);
                                }
                            }
                        }
                    }
                }
                // Unlike the sleep and step cases, this callback runs directly on DataThread
                // rather than through runOnUiThread. It fires even when no component is available.
                if (infoCallBack != null) {
                    infoCallBack.OnResultSportsModes(true, 88, 0, 0, null);
                }
                break;
            }
            case HANDLER_WATCH_READ_STEP_HEART_OXYGEN: {
                if (msg.obj != null) {
                    string = (String) msg.obj;
                }
                // On success, dayStart is local midnight of the start day in seconds, startTime is
                // one hour before the start, and dayStartString is that midnight as yyyyMMddHHmm,
                // ending in 0000.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
                int nowTime = (int) (System.currentTimeMillis() / 1000);
                int weekAgo = nowTime - 60 * 60 * 24 * 7;           // 现在时间前七天 秒时间戳
                int dayStart;
                int startTime;
                String dayStartString;
                try {
                    Date date = simpleDateFormat.parse(string);
                    // 起始日期0点
                    Calendar dayCal = Calendar.getInstance();
                    dayCal.setTime(date);
                    dayCal.set(Calendar.HOUR_OF_DAY, 0);
                    dayCal.set(Calendar.MINUTE, 0);
                    dayCal.set(Calendar.SECOND, 0);
                    // Stored step samples after this midnight are reloaded below, so the whole
                    // start day's totals are rebuilt even though the device query begins later.
                    dayStart = (int) (dayCal.getTimeInMillis() / 1000);
                    startTime = (int) ((date.getTime() / 1000)) -  60*60;
                    dayStartString = TimeUtils.timeFormatLocale(dayCal, "yyyyMMddHHmm");
                } catch (ParseException e) {
                    // If the start cannot be parsed, the query and the reload of stored data both
                    // begin seven days back, and dayStartString is left empty.
                    dayStart = weekAgo;
                    startTime = weekAgo;
                    dayStartString = "";
                }
                Logs.d(TAG, "同步数据 " + dayStart);

                // 请求数据
                FitnessComponent fitnessComponent = WearExternalManager.getFitnessComponent();
                int motionFrameIndex = 0;
                if (fitnessComponent != null) {
                    // One motion frame list carries steps, heart rate and blood oxygen together,
                    // so a single device query feeds all three checks below.
                    ProtocolResponse<Integer> response = fitnessComponent.getMotionFrameIndex(startTime, nowTime);
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            motionFrameIndex = response.getData();
                            List<EAStepDailySourceData> stepList = new ArrayList<>();
                            ArrayList<EARateSourceData> rateDataList = new ArrayList<>();
                            List<OxygenDataBean> oxygenDataList = new ArrayList<>();
                            SimpleDateFormat simpleDateFormatStep = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                            for (int i = 0; i < motionFrameIndex; i++) {
                                ProtocolResponse<MotionFrame> frame = fitnessComponent.getMotionFrame(i);
                                MotionFrame motionFrame = frame.getData();
                                if (motionFrame != null) {
                                    for (MotionFrame.Motion motion : motionFrame.getMotionList()) {
                                        // Motion offsets are minutes from the frame start,
                                        // converted to seconds. For example, offset 15 adds 900 s.
                                        long currentTimeStamp = motionFrame.getStartTime() + (motion.getOffset()) * 60;
                                        Date date = new Date(currentTimeStamp * 1000);
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(date);

                                        // string is reused from here on as the sample's yyyyMMdd
                                        // day, replacing the request text.
                                        string = simpleDateFormatStep.format(date);
                                        String startDate = simpleDateFormat.format(date);

                                        Logs.d("Motion: date=" + motionFrame.getStartTime()
                                                + ", offset=" + motion.getOffset()
                                                + ", step=" + motion.getStep()
                                                + ", calorie" + motion.getCalorie()
                                                + ", distance=" + motion.getDistance()
                                                + ", BloodOxygen=" + motion.getBloodOxygen()
                                                + ", Offset=" + motion.getOffset()
                                                + ", HeartRate" + motion.getHeartRate()
                                        );

                                        // 步数数据
                                        if (motion.getStep() > 0 || motion.getCalorie() > 0 || motion.getDistance() > 0) {
                                            // A step sample is kept when any of steps, calories or
                                            // distance is positive. Its duration is not set here.
                                            EAStepDailySourceData sourceData = new EAStepDailySourceData();
                                            sourceData.setTime_stamp(currentTimeStamp);
                                            sourceData.setDayString(string);
                                            sourceData.setSteps(motion.getStep());
                                            sourceData.setDistance(motion.getDistance());
                                            sourceData.setCalorie(motion.getCalorie());
                                            stepList.add(sourceData);
                                        }

                                        // 心率数据
                                        if (motion.getHeartRate() > 0 && motion.getHeartRate() < 255) {
                                            // Only heart rates from 1 to 254 become samples, with
                                            // time stored as minutes since midnight. For example,
                                            // 14:05 is 845.
                                            int hour = cal.get(Calendar.HOUR_OF_DAY);
                                            // 分钟
                                            int minute = cal.get(Calendar.MINUTE);
                                            EARateSourceData sourceData = new EARateSourceData();
                                            sourceData.hr_value = motion.getHeartRate();
                                            sourceData.time_stamp = currentTimeStamp;
                                            sourceData.calendar = string;
                                            sourceData.time = hour * 60 + minute;
                                            rateDataList.add(sourceData);
                                        }

                                        // 血氧数据
                                        if (motion.getBloodOxygen() > 0 && motion.getBloodOxygen() < 255) {
                                            // Oxygen readings use the same 1 to 254 filter and
                                            // minute-of-day time, plus the full yyyyMMddHHmm start
                                            // date that the stored-row lookup below compares
                                            // against.
                                            OxygenDataBean oxygenDataBean = new OxygenDataBean();
                                            oxygenDataBean.setOxygenValue(motion.getBloodOxygen());
                                            oxygenDataBean.setCalendar(string);
                                            oxygenDataBean.setStartDate(startDate);
                                            int minute = cal.get(Calendar.HOUR_OF_DAY) * 60
                                                    + cal.get(Calendar.MINUTE);
                                            oxygenDataBean.setTime(minute);
                                            oxygenDataList.add(oxygenDataBean);
                                        }
                                    }
                                }
                            }

                            // Raw step samples older than seven days are pruned on every sync,
                            // before the day totals are rebuilt from what remains.
                            LitePal.deleteAll(EAStepDailySourceData.class, "time_stamp < ?", "" + weekAgo);
                            checkStepData(stepList, LitePal.where("time_stamp > ?", "" + dayStart).find(EAStepDailySourceData.class, true));
                            if (!rateDataList.isEmpty()) {
                                // Cuts yyyyMMddHHmm down to yyyyMMdd for comparison with
                                // RateDayDataBean calendar values. A shorter string is used as it
                                // is.
                                String rateDayString = dayStartString.length() > 8 ? dayStartString.substring(0, 8) : dayStartString;
                                checkRateData(rateDataList, LitePal.where("calendar >= ?", rateDayString).find(RateDayDataBean.class, true));
                                LogUtils.d(TAG, "心率：" + new Gson().toJson(rateDataList));
                            }
                            if (!oxygenDataList.isEmpty()) {
                                // Stored oxygen rows are those whose startDate sorts after the
                                // start-day midnight string. Because both are fixed-width
                                // yyyyMMddHHmm, the string order matches time order.
                                checkOxygenData(oxygenDataList, LitePal.where("startDate > ?", dayStartString).find(OxygenDataBean.class, true));
                                LogUtils.d(TAG, "血氧：" + new Gson().toJson(oxygenDataList));
                            }
                        }
                    }
                }
                Logs.d(TAG, "同步数据" + "完成 " + dayStart);
                // Copied into an effectively final local so the lambda posted to the UI thread can
                // read it.
                int finalMotionFrameIndex = motionFrameIndex;
                ThreadUtils.runOnUiThread(() -> {
                    if (infoCallBack != null) {
                        // Which fixed triple of status codes is reported depends only on whether
                        // the device returned any motion frames, not on how many rows were saved.
                        if (finalMotionFrameIndex > 0) {
                            infoCallBack.onStatusResult(true, 82);
                            infoCallBack.onStatusResult(true, 2);
                            infoCallBack.onStatusResult(true, 124);
                        } else {
                            infoCallBack.onStatusResult(true, 95);
                            infoCallBack.onStatusResult(true, 92);
                            infoCallBack.onStatusResult(true, 213);
                        }
                    }
                });
                // Written again at the end, so the 30-second throttle counts from when this sync
                // finished rather than from when it was queued.
                lastCommonDataSync = System.currentTimeMillis();
                break;
            }

            // 处理情绪压力
            case HANDLER_WATCH_ADD_PRESSURE: {

                if (msg.obj != null) {
                    string = (String) msg.obj;
                }
                // A parsed start gives a query start one hour earlier and turns string into the
                // yyyyMMdd day used to load stored rows below.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                int nowTime = (int) (System.currentTimeMillis() / 1000);
                int startTime = nowTime - 60 * 60 * 24 * 7;           // 现在时间前七天 秒时间戳
                try {
                    Date date = simpleDateFormat.parse(string);
                    startTime = ((int) (date.getTime() / 1000)) - 60 * 60;
                    string = simpleDateFormat2.format(date);
                } catch (ParseException e) {
                }
                Logs.d(TAG, "同步情绪压力数据 " + string);

                HeartRateComponent heartRateComponent = WearExternalManager.getHeartRateComponent();
                if (null != heartRateComponent) {
                    // Stress data follows the same count-then-fetch-by-index pattern as the
                    // fitness frames.
                    ProtocolResponse<Integer> response = heartRateComponent.getStressFrameIndex(startTime, nowTime);
                    if (response.isSuccess() && response.getData() != null) {
                        int stressFrameIndex = response.getData();
                        List<MoodPressBean> moodDataList = new ArrayList<>();
                        for (int i = 0; i < stressFrameIndex; i++) {
                            ProtocolResponse<StressFrame> frame = heartRateComponent.getStressFrame(i);
                            StressFrame stressFrame = frame.getData();
                            if (null != stressFrame) {
                                for (StressFrame.Stress stress : stressFrame.getStressList()) {
                                    // Only scores above 0 are kept.
                                    if (stress.getScore() > 0) {
                                        int time = stress.getTimestamp();
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(new Date(1000L * time));
                                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                        int minute = calendar.get(Calendar.MINUTE);

                                        // Day and minute of day come from the stress timestamp.
                                        // The score is the fourth constructor argument; the other
                                        // numbers are 0 and the texts empty.
                                        MoodPressBean moodPressBean = new MoodPressBean(simpleDateFormat2.format(new Date(1000L * time)), hour*60+minute, 0, stress.getScore(), 0, "", "", "", 0);
                                        moodDataList.add(moodPressBean);
                                    }
                                }
                            }
                        }
                        // Stored rows from the start day on are passed in so that
                        // checkPressureData skips readings already saved.
                        checkPressureData(moodDataList, LitePal.where("calendar >= ?", string).find(MoodPressBean.class, true));
                    }
                }

                // Always reported on DataThread with a null argument, even when no component was
                // available or no frames were read.
                if (infoCallBack != null) {
                    infoCallBack.onMoodPressureSyncSuccess(null);
                }
                break;
            }
        }
        // Returning false lets Handler run its own handleMessage afterwards; dataHandler is a
        // plain Handler, so that adds no work.
        return false;
    }

    /**
     * Builds or updates a SportDataBean from a WorkoutData. Start and end are strings in
     * yyyyMMddHHmmss, and the start string is the key used to find an existing row, so syncing the
     * same workout again overwrites it instead of adding one.
     */
    public static SportDataBean getSportDateBean(WorkoutData data ) {
        // 保存运动数据
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        long startMs = 0L;
        try {
            // A start or end time that does not match the pattern is rethrown as a
            // RuntimeException, so callers such as checkMultiData stop at that workout.
            startMs = simpleDateFormat.parse(data.getStartTime()).getTime();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        long endMs = 0;
        try {
            endMs = simpleDateFormat.parse(data.getEndTime()).getTime();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        Date date = new Date(1000L * startMs);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        String startDateTime = data.getStartTime();
        String endDateTime = data.getEndTime();
        // Looked up without eager loading of associations. Every field set below overwrites the
        // stored values, and the caller performs the save.
        SportDataBean sportDataBean = LitePal.where("startDateTime = ?", startDateTime).findFirst(SportDataBean.class, false);
        if (sportDataBean == null) {
            sportDataBean = new SportDataBean();
        }

        sportDataBean.setBleAveragePace(data.getPace());
        sportDataBean.setBleAverageRate(data.getHeart());
        sportDataBean.setBleMaxRate(data.getMaxHeart());
        sportDataBean.setBleMinRate(data.getMinHeart());
        sportDataBean.setBleSportsCalories((int)(data.getCalories()));
        // Distance is divided by 1000 and passed through SportUtil.format2Digits before narrowing
        // to float. For example, 5234 becomes 5.234 before formatting.
        sportDataBean.setBleSportsDistance((float) SportUtil.format2Digits(data.getDistance() / 1000.0, true));
        sportDataBean.setBleStepCount(data.getStep());
        sportDataBean.setBleSportsCount(data.getCount());
        sportDataBean.setCalendar(data.getCalendar());
        sportDataBean.setStartDateTime(startDateTime);
        sportDataBean.setEndDateTime(endDateTime);
        sportDataBean.setCurrentSportsModes(data.getSportsType());
        int time = data.getDuration();
        // A positive device duration is used as given. Otherwise the time is the difference of the
        // two parsed values, converted to seconds.
        if (data.getDuration() > 0) {
            sportDataBean.setTime(time);
        } else {
            sportDataBean.setTime((int) ((endMs - startMs) / 1000));
        }

        try {
            String recordDetailDataList = data.getRecordDetailDataList();
            // Per-point detail data arrives as a JSON list and is parsed with a TypeToken. Any
            // exception here is swallowed, leaving the rate and pace arrays as they were.
            if (!TextUtils.isEmpty(recordDetailDataList)) {
                Type listType = new TypeToken<List<RecordDetailData>>() {}.getType();
                List<RecordDetailData> results1 = new Gson().fromJson(recordDetailDataList, listType);
                sportDataBean.setBleAllRate(SportExtKt.conversionBleAllRateS7(results1));
                int[] bleAllPaceS7 = SportExtKt.conversionBleAllPaceS7(results1);
                // Pace is only replaced when the conversion yields a non-empty array, so an
                // earlier stored pace array survives an empty result.
                if (bleAllPaceS7 != null && bleAllPaceS7.length > 0) {
                    sportDataBean.setBleAllPace(bleAllPaceS7);
                }
            }
        } catch (Exception e) {
        }
        return sportDataBean;
    }

    /**
     * Same mapping for a summary report whose start and end are epoch seconds. They are formatted
     * into yyyyMMddHHmmss, so rows from both overloads share one key format.
     */
    public static SportDataBean getSportDateBean(RecordSummaryReport data ) {
        Logs.i("UTEWatchManager", "getSportDateBean--WorkoutData:" + new Gson().toJson(data));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        long startMs = data.getStartTime();
        long endMs = data.getEndTime();
        Date date = new Date(startMs * 1000L);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        // For example, a start of 1 800 000 000 s is multiplied by 1000 and formatted in the
        // device's default time zone, so the key depends on that zone.
        String startDateTime = simpleDateFormat.format(new Date(startMs * 1000L));
        String endDateTime = simpleDateFormat.format(new Date(endMs * 1000L));
        SportDataBean sportDataBean = LitePal.where("startDateTime = ?", startDateTime).findFirst(SportDataBean.class, false);
        if (sportDataBean == null) {
            sportDataBean = new SportDataBean();
        }

        sportDataBean.setBleAveragePace(data.getAvgPace());
        sportDataBean.setBleSportsCalories(data.getCalorie());
        sportDataBean.setBleSportsDistance((float) SportUtil.format2Digits(data.getDistance() / 1000.0, true));
        sportDataBean.setBleStepCount(data.getStep());
        // The calendar is set to the current day at the moment of conversion, not to the workout's
        // start date.
        sportDataBean.setCalendar(TimeUtils.TimeFormat(Calendar.getInstance(), "yyyyMMdd"));
        sportDataBean.setStartDateTime(startDateTime);
        sportDataBean.setEndDateTime(endDateTime);
        sportDataBean.setCurrentSportsModes(data.getWorkoutType());
        if (data.getDuration() > 0) {
            sportDataBean.setTime(data.getDuration());
        } else {
            // A non-positive duration falls back to end minus start; both are in seconds, so no
            // division is needed here.
            sportDataBean.setTime((int) (endMs - startMs));
        }

        try {
            // Heart-rate and pace series come from SportManager's current sports-mode list, not
            // from the report. An empty or null list leaves those fields untouched, and any
            // exception is swallowed.
            List<QSportsDataInfo> sportsModesInfoList = SportManager.getInstance().getSportsModesInfoList();
            if (sportsModesInfoList != null && !sportsModesInfoList.isEmpty()) {
                sportDataBean.setBleAllRate(SportUtil.getBleAllRate(sportsModesInfoList));
                int rates = 0;
                int count = sportsModesInfoList.size();
                for (int i=0; i< count; i++) {
                    QSportsDataInfo qSportsDataInfo = sportsModesInfoList.get(i);
                    if (qSportsDataInfo != null) {
                        rates += qSportsDataInfo.getBleRateReal();
                    }
                }
                // Integer average over the list size. For example, rates 120 and 131 give 251 / 2
                // = 125. Null entries add nothing to the sum but still count toward the size.
                sportDataBean.setBleAverageRate(rates/count);
                List<Integer> mPaceList = new ArrayList<>();
                for (int i=0; i< count; i++) {
                    QSportsDataInfo qSportsDataInfo = sportsModesInfoList.get(i);
                    if (qSportsDataInfo != null) {
                        mPaceList.add(qSportsDataInfo.getBleAveragePace());
                    }
                }
                // Paces of the non-null entries are copied into an int array in list order, and
                // the array is set only when at least one exists.
                if (!mPaceList.isEmpty()) {
                    int[] bleAllPace = new int[mPaceList.size()];
                    for (int i=0; i<mPaceList.size(); i++) {
                        bleAllPace[i] = mPaceList.get(i);
                    }
                    sportDataBean.setBleAllPace(bleAllPace);
                }
            }
        } catch (Exception e) {
        }
        return sportDataBean;
    }

    /**
     * Returns 0 for every input value.
     */
    public static int getPressureType(int v) {
        return 0;
    }
}
