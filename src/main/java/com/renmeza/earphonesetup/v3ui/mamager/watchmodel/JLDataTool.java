/*
 * Collects health readings from a watch, turns their device-relative times into epoch seconds, and
 * buffers them in memory and in raw LitePal tables. Later it folds them into per-day beans for the
 * app. Public add and check methods only post messages, so conversion and buffering run one
 * message at a time in handleMessage on the DataThread looper. For steps, heart rate, oxygen and
 * stress, a check first calls syncDataFromServer, then aggregates the buffer on a ThreadUtils
 * single-thread task, clears it and reports through WatchInfoCallback. Sleep, workout and
 * blood-pressure checks are handled directly on DataThread.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvirio.bluetooth.model.EABleSleepData;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.network.callback.AbstractSimpleCallBack;
import com.renmeza.earphonesetup.v3ui.bean.BloodPressureDataBean;
import com.renmeza.earphonesetup.v3ui.bean.MoodPressBean;
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SleepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SleepInfoBean;
import com.renmeza.earphonesetup.v3ui.bean.SportDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepHourDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepWalkHourDataBean;
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean;
import com.renmeza.earphonesetup.v3ui.bean.WatchDataCollection;
import com.renmeza.earphonesetup.v3ui.bean.easource.EAOxygenSourceData;
import com.renmeza.earphonesetup.v3ui.bean.easource.EAPressureSourceData;
import com.renmeza.earphonesetup.v3ui.bean.easource.EARateSourceData;
import com.renmeza.earphonesetup.v3ui.bean.easource.EASleepSourceData;
import com.renmeza.earphonesetup.v3ui.bean.easource.EAStepDailySourceData;
import com.renmeza.earphonesetup.v3ui.mamager.SportManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.v3ui.utils.SportUtil;
import com.renmeza.qcylibrary.utils.LogToFile;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.TimeUtils;
import com.valrevia.smable3.entity.BleActivity;
import com.valrevia.smable3.entity.BleBloodOxygen;
import com.valrevia.smable3.entity.BleBloodPressure;
import com.valrevia.smable3.entity.BleHeartRate;
import com.valrevia.smable3.entity.BlePressure;
import com.valrevia.smable3.entity.BleSleep;
import com.valrevia.smable3.entity.BleWorkout2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Implementing Handler.Callback lets dataHandler route every posted message into handleMessage on
 * DataThread. The class is reached only through getInstance, so all callers share one set of
 * buffers.
 */
public class JLDataTool implements Handler.Callback{
    private static final String TAG = "JLDataTool";

    /**
     * Declared volatile so the double-checked locking in getInstance cannot publish a reference to
     * a half-built instance to another thread.
     */
    private static volatile JLDataTool instance;
    //2000-01-01 00:00:00
    private static long ALL_START_TIME = 946656000;
    /**
     * Codes 1 to 7 carry a raw device list in msg.obj to be converted and buffered. Codes 8 to 14
     * carry a CheckDataParams and start aggregation for the matching kind of data.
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

    /**
     * The thread is started in the constructor and its looper backs dataHandler, which every add
     * and check method posts to. Messages posted with sendMessage are handled in the order they
     * were sent.
     */
    private HandlerThread dataThread;
    private Handler dataHandler;
    /**
     * Public and set outside this class. The step check clears it and reports onStatusResult(true,
     * 2), but only when it was true, so that report is sent once per setting.
     */
    public boolean uploadStepFlag = false;
    //这些列表中的数据 都是从数据库中取出来 或 收到watch的数据
    private CopyOnWriteArrayList<EAStepDailySourceData> stepList = new CopyOnWriteArrayList<>();
    /**
     * Each buffer mirrors the rows of its raw table: the constructor fills it from the table, add
     * messages append to both, and a check clears both together.
     */
    private CopyOnWriteArrayList<EASleepSourceData> sleepList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<EARateSourceData> heartList = new CopyOnWriteArrayList<>();
    /**
     * Unlike the other buffers this one starts null, is created lazily, has no raw table and is
     * not preloaded. It therefore holds only workouts received since the process started.
     */
    private CopyOnWriteArrayList<BleWorkout2> multiList;
    private CopyOnWriteArrayList<EAOxygenSourceData> oxygenList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<EAPressureSourceData> pressureList = new CopyOnWriteArrayList<>();
    /**
     * Set to the last reading of the most recent blood-pressure batch and returned by the
     * blood-pressure check. clsAllData leaves it as it is.
     */
    private BloodPressureDataBean lastBloodPressure;

    /**
     * Lazily creates the singleton. The synchronized block with a second null test stops two
     * threads from each starting their own DataThread.
     */
    public static JLDataTool getInstance() {
        if(instance == null) {
            synchronized (JLDataTool.class) {
                if(instance == null) {
                    instance = new JLDataTool();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the worker thread before anything can post to dataHandler, then rebases the device
     * epoch and preloads leftover raw rows.
     */
    private JLDataTool() {
        dataThread = new HandlerThread("DataThread");
        dataThread.start();
        dataHandler = new Handler(dataThread.getLooper(), this);

        // Replaces the static value with local midnight on 2000-01-01 in the device's time zone,
        // so converted timestamps follow the phone's zone. Calendar.set keeps the current
        // milliseconds, but the division by 1000 drops them. The static getSportDateBean reads
        // this field as well, so its times depend on whether the singleton has been created yet.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2000, 0, 1, 0, 0, 0);
        ALL_START_TIME = calendar.getTimeInMillis() / 1000;

        // Loads raw rows saved in earlier runs into the buffers on a background thread, so data
        // received but not yet aggregated survives a restart. Workouts are not loaded, and the
        // result is ignored.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Nullable
            @Override
            public Boolean doInBackground() throws Throwable {
                List<EAStepDailySourceData> stepData = LitePal.findAll(EAStepDailySourceData.class);
                stepList.addAll(stepData);

                List<EASleepSourceData> sleepData = LitePal.findAll(EASleepSourceData.class);
                sleepList.addAll(sleepData);

                List<EARateSourceData> heartData = LitePal.findAll(EARateSourceData.class);
                heartList.addAll(heartData);

                List<EAOxygenSourceData> oxygenData = LitePal.findAll(EAOxygenSourceData.class);
                oxygenList.addAll(oxygenData);

                List<EAPressureSourceData> pressureData = LitePal.findAll(EAPressureSourceData.class);
                pressureList.addAll(pressureData);
                return null;
            }

            @Override
            public void onSuccess(@Nullable Boolean result) {

            }
        });
    }

    /**
     * Enqueues the list for HANDLER_WATCH_ADD_STEP without touching it. The list reference itself
     * is handed to DataThread, so the caller should not change it afterwards. The handler casts it
     * to ArrayList, so it must be one.
     */
    public void addDataListStep(List<BleActivity> list) {
        Message message = dataHandler.obtainMessage(HANDLER_WATCH_ADD_STEP, list);
        dataHandler.sendMessage(message);
    }

    /**
     * Enqueues sleep nodes for conversion on DataThread. The nodes are buffered only, and
     * SleepDataBean records are built when checkSleepData runs.
     */
    public void addDataListSleep(List<BleSleep> list) {
        Message message = dataHandler.obtainMessage(HANDLER_WATCH_ADD_SlEEP, list);
        dataHandler.sendMessage(message);
    }

    /**
     * Enqueues heart-rate samples. The handler keeps only some of them, as explained at the
     * HANDLER_WATCH_ADD_HEART case.
     */
    public void addDataListHeart(List<BleHeartRate> list) {
        Message message = dataHandler.obtainMessage(HANDLER_WATCH_ADD_HEART, list);
        dataHandler.sendMessage(message);
    }

    /**
     * Enqueues workouts, which are buffered unchanged until checkMultiData converts them.
     */
    public void addDataListMulti(List<BleWorkout2> list) {
        Message message = dataHandler.obtainMessage(HANDLER_WATCH_ADD_MULTI_SPORT, list);
        dataHandler.sendMessage(message);
    }

    /**
     * Enqueues oxygen samples. Values of zero or less are dropped when the message is handled.
     */
    public void addDataListOxygen(List<BleBloodOxygen> list) {
        Message message = dataHandler.obtainMessage(HANDLER_WATCH_ADD_OXYGEN, list);
        dataHandler.sendMessage(message);
    }

    /**
     * Enqueues stress samples. Only values from 1 to 100 are kept when the message is handled.
     */
    public void addDataListPressure(List<BlePressure> list) {
        Message message = dataHandler.obtainMessage(HANDLER_WATCH_ADD_PRESSURE, list);
        dataHandler.sendMessage(message);
    }

    /**
     * Enqueues blood-pressure readings. These are saved straight to the database when handled,
     * with no buffering step.
     */
    public void addDataListBloodPressure(List<BleBloodPressure> list) {
        Message message = dataHandler.obtainMessage(HANDLER_WATCH_ADD_BLOOD_PRESSURE, list);
        dataHandler.sendMessage(message);
    }


    /**
     * Runs on the caller's thread, not DataThread, and is synchronized only against other callers
     * of this method. It empties every buffer and deletes the matching raw tables. multiList has
     * no table, so only its memory copy is cleared.
     */
    public synchronized void clsAllData() {
        if (stepList != null) {
            stepList.clear();
            LitePal.deleteAll(EAStepDailySourceData.class);
        }
        if (sleepList != null) {
            sleepList.clear();
            LitePal.deleteAll(EASleepSourceData.class);
        }
        if (heartList != null) {
            heartList.clear();
            LitePal.deleteAll(EARateSourceData.class);
        }
        if (multiList != null) {
            multiList.clear();
        }
        if (oxygenList != null) {
            oxygenList.clear();
            LitePal.deleteAll(EAOxygenSourceData.class);
        }
        if (pressureList != null) {
            pressureList.clear();
            LitePal.deleteAll(EAPressureSourceData.class);
        }
    }

    /**
     * Each check method wraps the watch bean and callback into CheckDataParams and queues them.
     * Results arrive later through the callback. A check queued after an add is handled after that
     * add, because both go through the same looper.
     */
    public void checkStepData(QCYWatchBean qcyWatchBean, WatchInfoCallback watchInfoCallback) {
        CheckDataParams checkDataParams = new CheckDataParams(qcyWatchBean, watchInfoCallback);
        Message message = dataHandler.obtainMessage(HANDLER_WATCH_CHECK_STEP, checkDataParams);
        dataHandler.sendMessage(message);
    }

    public void checkRateData(QCYWatchBean qcyWatchBean, WatchInfoCallback watchInfoCallback) {
        CheckDataParams checkDataParams = new CheckDataParams(qcyWatchBean, watchInfoCallback);
        Message message = dataHandler.obtainMessage(HANDLER_WATCH_CHECK_HEART, checkDataParams);
        dataHandler.sendMessage(message);
    }

    public void checkOxygenData(QCYWatchBean qcyWatchBean, WatchInfoCallback watchInfoCallback) {
        CheckDataParams checkDataParams = new CheckDataParams(qcyWatchBean, watchInfoCallback);
        Message message = dataHandler.obtainMessage(HANDLER_WATCH_CHECK_OXYGEN, checkDataParams);
        dataHandler.sendMessage(message);
    }

    public void checkPressureData(QCYWatchBean qcyWatchBean, WatchInfoCallback watchInfoCallback) {
        CheckDataParams checkDataParams = new CheckDataParams(qcyWatchBean, watchInfoCallback);
        Message message = dataHandler.obtainMessage(HANDLER_WATCH_CHECK_PRESSURE, checkDataParams);
        dataHandler.sendMessage(message);
    }

    public void checkMultiData(QCYWatchBean qcyWatchBean, WatchInfoCallback watchInfoCallback) {
        CheckDataParams checkDataParams = new CheckDataParams(qcyWatchBean, watchInfoCallback);
        Message message = dataHandler.obtainMessage(HANDLER_WATCH_CHECK_MULTI_SPORT, checkDataParams);
        dataHandler.sendMessage(message);
    }

    public void checkSleepData(QCYWatchBean qcyWatchBean, WatchInfoCallback watchInfoCallback) {
        CheckDataParams checkDataParams = new CheckDataParams(qcyWatchBean, watchInfoCallback);
        Message message = dataHandler.obtainMessage(HANDLER_WATCH_CHECK_SlEEP, checkDataParams);
        dataHandler.sendMessage(message);
    }

    /**
     * Fetches server records of one type and stores them locally, at most once per type while the
     * SharedPreferences flag "S4_ServerSync"+type stays true. In the skip path, on HTTP error and
     * on processing failure, callback.onNext(null) is called, so callers go on to their local
     * aggregation either way. A successful download passes the bean instead.
     */
    public void syncDataFromServer(QCYWatchBean curWatchBean, final int type, AbstractSimpleCallBack<WatchDataBean> callback) {
        ThreadUtils.executeBySingle(new ThreadUtils.Task<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                if (curWatchBean != null && !SPManager.getInstance().getBooleanValueFromSP("S4_ServerSync" + type, false)) {
                    // The request covers only today, formatted yyyyMMdd. For type 4 the start
                    // moves back seven calendar days, so a call made on day D asks for D-7 through
                    // D.
                    String endTime = TimeUtils.TimeFormat(Calendar.getInstance(), "yyyyMMdd");
                    String startTime = endTime;
                    if (type == 4) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.DATE, -7);
                        startTime = TimeUtils.TimeFormat(calendar, "yyyyMMdd");
                    }
                    WatchHttpAPI.getWatchData(curWatchBean, type, startTime, endTime, false, new AbstractSimpleCallBack<WatchDataBean>() {
                        @Override
                        public void onError(Throwable e) {
                            if (callback != null) {
                                callback.onNext(null);
                            }
                        }

                        @Override
                        public void onNext(WatchDataBean watchDataBean) {
                            // Parsing and saving are handed to the single-thread executor so they
                            // run one task at a time with the other work posted there.
                            ThreadUtils.executeBySingle(new ThreadUtils.Task<Boolean>() {
                                @Override
                                public Boolean doInBackground() throws Throwable {
                                    Log.e(TAG, "请求服务器数据线程：" + type + ", threadName:" + Thread.currentThread());
                                    //同步完以后就存起来
                                    SPManager.getInstance().setBooleanValueToSP("S4_ServerSync" + type, true);
                                    List<WatchDataCollection> mongoUserWatchLogs = watchDataBean.getMongoUserWatchLogs();
                                    if (mongoUserWatchLogs != null) {
                                        for (WatchDataCollection dataCollection : mongoUserWatchLogs) {
                                            if (dataCollection.getMoodPressureFatigueInfos() != null) {
                                                for (MoodPressBean bean : dataCollection.getMoodPressureFatigueInfos()) {
                                                    LogToFile.e(TAG, "MoodPressBean：" + new Gson().toJson(bean));
                                                    // Server records are marked with upload status 2
                                                    // before saving. Hourly step records built from
                                                    // watch data in the step check get 0 instead.
                                                    bean.setUploadStatus(2);
                                                    bean.saveToDB();
                                                }
                                            }

                                            if (dataCollection.getBloodOxygens() != null) {
                                                for (OxygenDataBean bean : dataCollection.getBloodOxygens()) {
                                                    LogToFile.e(TAG, "OxygenBean：" + new Gson().toJson(bean));
                                                    bean.setUploadStatus(2);
                                                    bean.saveToDB();
                                                }
                                            }

                                            //睡眠是整写整读
                                            if (dataCollection.getSleepAnalysiss() != null && type == 4) {
                                                LogToFile.e(TAG, "SleepAnalysis：" + new Gson().toJson(dataCollection.getSleepAnalysiss()));
                                                dataCollection.getSleepAnalysiss().setCalendar(dataCollection.getCreateTime());
                                                dataCollection.getSleepAnalysiss().save();
                                            }
                                            if (dataCollection.getRateDayData() != null) {
                                                for (RateDayDataBean bean : dataCollection.getRateDayData()) {
                                                    LogToFile.e(TAG, "Ratebean：" + new Gson().toJson(bean));
                                                    bean.setUploadStatus(2);
                                                    bean.saveToDB();
                                                }
                                            }
                                            // Activities are stored only for type 5. The walk
                                            // totals are copied into the overall steps, calories
                                            // and distance before saving.
                                            if (dataCollection.getActivitys() != null && type == 5) {
                                                StepDataBean activitys = dataCollection.getActivitys();
                                                activitys.setSteps(activitys.getWalkSteps());
                                                activitys.setCalories(activitys.getWalkCalories());
                                                activitys.setDistance(activitys.getWalkDistance());

                                                // Both hourly lists are iterated with no null test,
                                                // so server activity data must contain them.
                                                List<StepHourDataBean> stepOneHourArrayInfo = activitys.getStepOneHourArrayInfo();
                                                StepHourDataBean lastStepHourDataBean = null;
                                                // Turns per-hour values into running totals for the
                                                // day. For example, hourly steps of 100, 250 and 50
                                                // give stepCount values of 100, 350 and 400, and
                                                // calories and distance are accumulated the same
                                                // way.
                                                for (StepHourDataBean stepHourDataBean : stepOneHourArrayInfo) {
                                                    if (lastStepHourDataBean != null) {
                                                        stepHourDataBean.setStepCount(lastStepHourDataBean.getStepCount() + stepHourDataBean.getStep());
                                                        stepHourDataBean.setCaloriesCount(lastStepHourDataBean.getCaloriesCount() + stepHourDataBean.getTotalCalories());
                                                        stepHourDataBean.setDistancesCount(lastStepHourDataBean.getDistancesCount() + stepHourDataBean.getTotalDistances());
                                                    } else {
                                                        stepHourDataBean.setStepCount(stepHourDataBean.getStep());
                                                        stepHourDataBean.setCaloriesCount(stepHourDataBean.getTotalCalories());
                                                        stepHourDataBean.setDistancesCount(stepHourDataBean.getTotalDistances());
                                                    }
                                                    lastStepHourDataBean = stepHourDataBean;
                                                    stepHourDataBean.setUploadStatus(2);
                                                }
                                                List<StepWalkHourDataBean> walkHourDataBeans = activitys.getStepWalkHourArrayInfo();
                                                for (StepWalkHourDataBean stepHourDataBean : walkHourDataBeans) {
                                                    stepHourDataBean.setUploadStatus(2);
                                                }

                                                LogToFile.e(TAG, "ActivityBean：" + new Gson().toJson(dataCollection.getActivitys()));
                                                dataCollection.getActivitys().save();
                                            }
                                        }
                                    }
                                    //请求完以后数据还是会刷新一次
                                    LogToFile.e(TAG, "请求现在服务器的当天的数据成功，" + type);
                                    // Called from the worker thread after every collection is
                                    // saved. Saved rows are visible to the caller's own
                                    // aggregation step.
                                    if (callback != null) {
                                        callback.onNext(watchDataBean);
                                    }
                                    return true;
                                }

                                @Override
                                public void onSuccess(@Nullable Boolean result) {

                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onFail(@Nullable Throwable t) {
                                    if (callback != null) {
                                        callback.onNext(null);
                                    }
                                }
                            });
                        }

                    });
                } else {
                    if (callback != null) {
                        callback.onNext(null);
                    }
                }
                return true;
            }

            @Override
            public void onSuccess(@Nullable Boolean result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(@Nullable Throwable t) {

            }
        });

    }
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case HANDLER_WATCH_ADD_STEP: {
                // This case casts to ArrayList, while the other cases cast to List, so step lists
                // must be ArrayList instances.
                List<BleActivity> bleActivityList = (ArrayList<BleActivity>)msg.obj;
                if (bleActivityList == null || bleActivityList.isEmpty()) {
                    break;
                }

                if (stepList == null) {
                    stepList = new CopyOnWriteArrayList<>();
                }

                for (BleActivity activity : bleActivityList) {
                    LogToFile.e(TAG, "添加活动数据 " + activity + ", " + Thread.currentThread());
                    EAStepDailySourceData stepDailySourceData = new EAStepDailySourceData();
                    stepDailySourceData.setSteps(activity.getMStep());
                    stepDailySourceData.setDistance(activity.getMDistance());
                    stepDailySourceData.setCalorie(activity.getMCalorie());
                    // Device times are seconds counted from ALL_START_TIME. For example,
                    // getMTime() of 3600 becomes one hour after 2000-01-01 00:00 local time, in
                    // epoch seconds.
                    stepDailySourceData.setTime_stamp(ALL_START_TIME + activity.getMTime());

                    // Duplicates are detected with EAStepDailySourceData.equals. Only new samples
                    // are added to the buffer and saved, so a batch the watch sends again does not
                    // create more raw rows.
                    if (!stepList.contains(stepDailySourceData)) {
                        stepList.add(stepDailySourceData);
                        stepDailySourceData.save();
                    }
                    LogToFile.e(TAG, "今日活动的步数回调 " + stepDailySourceData.getTime_stamp() + " " + stepDailySourceData.getSteps());
                }

                break;
            }
            case HANDLER_WATCH_ADD_HEART: {
                List<BleHeartRate> heartRateList = (List<BleHeartRate>) msg.obj;
                if (heartRateList == null || heartRateList.isEmpty()) {
                    break;
                }
                if (heartList == null) {
                    heartList = new CopyOnWriteArrayList<>();
                }

                // Despite its name, maxTime holds the previous sample's second-of-day. A group
                // starts whenever that value does not rise, otherwise the sample widens the
                // current group's max (index 0) and min (index 1). For ascending samples at 08:00,
                // 09:00 and 10:00 (28800, 32400, 36000), the first opens a group and the rest join
                // it, so a sorted list yields one group per day.
                long maxTime = Long.MAX_VALUE;
                ArrayList<Integer[]> rateValues = new ArrayList<>();
                for (BleHeartRate heartRate : heartRateList) {
                    Date date = new Date((ALL_START_TIME + heartRate.getMTime()) * 1000);
                    //时间判断
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(date);
                    int toDaySecond2 = cal2.get(Calendar.HOUR_OF_DAY) * 3600 + cal2.get(Calendar.MINUTE) * 60 + cal2.get(Calendar.SECOND);
                    if (toDaySecond2 < maxTime) {
                        Integer[] value = new Integer[2];
                        value[0] = heartRate.getMBpm();
                        value[1] = heartRate.getMBpm();
                        maxTime = toDaySecond2;
                        rateValues.add(value);
                    } else {
                        Integer[] value = rateValues.get(rateValues.size() - 1);
                        if (value[0] < heartRate.getMBpm()) {
                            value[0] = heartRate.getMBpm();
                        }
                        if (value[1] > heartRate.getMBpm()) {
                            value[1] = heartRate.getMBpm();
                        }
                    }


                    LogToFile.e(TAG, "心率数据 判断最大最小值" + maxTime + " " + toDaySecond2 + " " + rateValues.size());
                }

                // dataEarn is the timestamp of the last kept sample. A sample is kept when 500 or
                // more seconds have passed since then, or when its bpm equals a group extreme. For
                // samples at 1000, 1200 and 1600 with bpm 70, 72 and 71 (group max 72, min 70):
                // the first is kept, the second is kept as the max, and the third, only 400 s
                // later and not an extreme, is dropped.
                long dataEarn = 0;

                for (BleHeartRate heartRate : heartRateList) {
                    EARateSourceData boRate = new EARateSourceData();
                    boRate.setHr_value(heartRate.getMBpm());
                    boRate.setTime_stamp(heartRate.getMTime() + ALL_START_TIME);
                    LogToFile.e(TAG, "收到心率数据 " + boRate.getTime_stamp() + " " + boRate.getHr_value());

                    boolean isMax = false;
                    boolean isMin = false;
                    for (int i = 0; i < rateValues.size(); i++) {
                        Integer[] value = rateValues.get(i);
                        // The bpm is compared with every group and the first match wins, so a
                        // value equal to another day's extreme also counts. When a group's max
                        // equals its min, the match is reported as max.
                        if (boRate.getHr_value() == value[0] || boRate.getHr_value() == value[1]) {
                            if (boRate.getHr_value() == value[0]) {
                                isMax = true;
                            } else {
                                isMin = true;
                            }
                            break;
                        }
                    }

                    if (boRate.getTime_stamp() - dataEarn >= 500 || isMax || isMin) {
                        dataEarn = boRate.getTime_stamp();
                        // If an equal sample is already buffered, its stored value is replaced
                        // only when the new bpm is more extreme in the matched direction: higher
                        // for a max, lower for a min. The row is saved again.
                        if (!heartList.contains(boRate)) {
                            heartList.add(boRate);
                            boRate.save();
                            LogToFile.e(TAG, "保存心率数据 " + boRate.getTime_stamp() + " " + boRate.getHr_value());
                        } else {
                            int idx = heartList.indexOf(boRate);
                            EARateSourceData rateSourceData = heartList.get(idx);
                            if ((isMax && (rateSourceData.getHr_value() < boRate.getHr_value())) ||
                                    (isMin && (rateSourceData.getHr_value() > boRate.getHr_value()))) {
                                rateSourceData.setHr_value(boRate.getHr_value());
                                rateSourceData.save();
                                LogToFile.e(TAG, "保存心率数据 修改原有的" + boRate.getTime_stamp() + " " + boRate.getHr_value());
                            }
                        }
                    }
                }

                break;
            }

            case HANDLER_WATCH_ADD_SlEEP:
                List<BleSleep> sleepLst = (List<BleSleep>) msg.obj;
                if (sleepLst == null || sleepLst.isEmpty()) {
                    break;
                }
                LogToFile.e(TAG, "添加睡眠数据 " + sleepLst.size());
                if (sleepList == null) {
                    sleepList = new CopyOnWriteArrayList<>();
                }

                for (BleSleep bleSleep : sleepLst) {
                    EASleepSourceData sleepData = new EASleepSourceData();
                    sleepData.setTime_stamp(bleSleep.getMTime() + ALL_START_TIME);

                    // Device modes 1, 2, 3, 17 and 34 map to the deep, light, wake, enter and quit
                    // values. Any other mode is stored as 0, which the sleep check ignores unless
                    // 0 matches one of the values it handles.
                    int sleepMode = 0;
                    switch (bleSleep.getMMode()) {
                        case 1:
                            //深睡
                            sleepMode = EABleSleepData.SleepMode.deep.getValue();
                            break;
                        case 2:
                            //浅睡
                            sleepMode = EABleSleepData.SleepMode.light.getValue();
                            break;
                        case 3:
                            //醒来
                            sleepMode = EABleSleepData.SleepMode.wake.getValue();
                            break;
                        case 17:
                            //入睡
                            sleepMode = EABleSleepData.SleepMode.enter.getValue();
                            break;
                        case 34:
                            //退出睡眠
                            sleepMode = EABleSleepData.SleepMode.quit.getValue();
                            break;
                        default:
                            break;
                    }
                    sleepData.setE_sleep_node(sleepMode);
                    // Duplicates are detected with EASleepSourceData.equals, so nodes the watch
                    // sends again are neither buffered twice nor saved twice.
                    if (!sleepList.contains(sleepData)) {
                        sleepList.add(sleepData);
                        sleepData.save();
                    }
                }

                break;

            case HANDLER_WATCH_ADD_MULTI_SPORT: {
                List<BleWorkout2> bleWorkoutList = (List<BleWorkout2>) msg.obj;
                if (bleWorkoutList == null || bleWorkoutList.isEmpty()) {
                    break;
                }
                LogToFile.e(TAG, "--------添加锻炼数据 " + bleWorkoutList.size());
                if (multiList == null) {
                    multiList = new CopyOnWriteArrayList<>();
                }
                // Workouts are appended without a duplicate test. Duplicates fold together later,
                // because getSportDateBean reuses any stored row with the same start time.
                multiList.addAll(bleWorkoutList);

                break;
            }
            case HANDLER_WATCH_ADD_OXYGEN: {
                List<BleBloodOxygen> oxygenLst = (List<BleBloodOxygen>) msg.obj;
                if (oxygenLst == null || oxygenLst.isEmpty()) {
                    break;
                }
                LogToFile.e(TAG, "添加血氧数据 " + oxygenLst.size());
                if (oxygenList == null) {
                    oxygenList = new CopyOnWriteArrayList<>();
                }
                for (BleBloodOxygen oxygen : oxygenLst) {
                    // Readings of zero or below are skipped and never reach the buffer or the
                    // table.
                    if (oxygen.getMValue() > 0) {
                        EAOxygenSourceData bloodOxygen = new EAOxygenSourceData();
                        bloodOxygen.setBlood_oxygen_value(oxygen.getMValue());
                        bloodOxygen.setTime_stamp(oxygen.getMTime() + ALL_START_TIME);
                        if (!oxygenList.contains(bloodOxygen)) {
                            oxygenList.add(bloodOxygen);
                            bloodOxygen.save();
                            LogToFile.e(TAG, "保存血氧数据 " + bloodOxygen.getTime_stamp() + " " + bloodOxygen.getBlood_oxygen_value());
                        }
                    }
                }
                break;
            }
            case HANDLER_WATCH_ADD_PRESSURE: {
                List<BlePressure> pressureLst = (List<BlePressure>) msg.obj;
                if (pressureLst == null || pressureLst.isEmpty()) {
                    break;
                }
                LogToFile.e(TAG, "添加压力数据 " + pressureLst.size());
                if (pressureList == null) {
                    pressureList = new CopyOnWriteArrayList<>();
                }
                for (BlePressure pressure : pressureLst) {
                    // Only readings from 1 to 100 inclusive are kept. Others are dropped without
                    // logging.
                    if (pressure.getMValue() > 0 && pressure.getMValue() <= 100) {
                        EAPressureSourceData pressureSourceData = new EAPressureSourceData();
                        pressureSourceData.setTime_stamp(pressure.getMTime() + ALL_START_TIME);
                        pressureSourceData.setStess_value(pressure.getMValue());
                        // getPressureType returns 0 for every value, so each record gets e_type 0,
                        // which the pressure check maps to mood type -1.
                        pressureSourceData.setE_type(getPressureType(pressure.getMValue()));

                        if (!pressureList.contains(pressureSourceData)) {
                            pressureList.add(pressureSourceData);
                            pressureSourceData.save();
                        }
                        LogToFile.e(TAG, "压力数据的回调 " + pressureSourceData.getTime_stamp() + " " + pressureSourceData.getStess_value() + " " + pressureSourceData.getE_type());
                    }
                }

                break;
            }
            case HANDLER_WATCH_ADD_BLOOD_PRESSURE: {
                // This local variable hides the pressureList field inside this case, so the name
                // here means the incoming blood-pressure list.
                List<BleBloodPressure> pressureList = (List<BleBloodPressure>) msg.obj;
                if (pressureList == null || pressureList.isEmpty()) {
                    break;
                }
                // Each reading is saved as a new row with no duplicate test, so a batch sent again
                // is stored again.
                LogToFile.e(TAG, "处理血压数据，因为不需要过多处理，接收到直接保存到数据库 " + pressureList.size());
                for (BleBloodPressure pressure : pressureList) {
                    BloodPressureDataBean bean = new BloodPressureDataBean();
                    bean.setHightBloodPressure(pressure.getMSystolic());
                    bean.setLowBloodPressure(pressure.getMDiastolic());
                    // secondTime is seconds since local midnight. A reading at 07:30:15 gives
                    // 7*3600 + 30*60 + 15 = 27015, and the bean's calendar is that day as
                    // yyyyMMdd.
                    long time = pressure.getMTime() + ALL_START_TIME;
                    Date date = new Date(time * 1000);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    int secondTime = (int) ((date.getTime() - calendar.getTime().getTime()) / 1000);
                    bean.setCalendar(new SimpleDateFormat("yyyyMMdd").format(date));
                    bean.setBloodPressureTime(secondTime);
                    bean.save();
                    // After the loop this holds the last reading in the batch, which is what the
                    // blood-pressure check reports.
                    lastBloodPressure = bean;
                }
                break;
            }
            case HANDLER_WATCH_CHECK_STEP: {
                CheckDataParams checkDataParams = (CheckDataParams) msg.obj;

                // With steps buffered, the server's type-5 data is pulled first so that day beans
                // exist before local samples are merged. With an empty buffer, only a pending
                // uploadStepFlag is answered.
                if (stepList != null && !stepList.isEmpty()) {
                    syncDataFromServer(checkDataParams.qcyWatchBean, 5, new AbstractSimpleCallBack<WatchDataBean>() {
                        @Override
                        public void onError(Throwable e) {
                            // syncDataFromServer as written delivers every outcome through onNext,
                            // including failures as a null bean.
                            uploadStepFlag = false;
                        }

                        @Override
                        public void onNext(WatchDataBean watchDataBean) {
                            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<StepDataBean>() {
                                @Nullable
                                @Override
                                public StepDataBean doInBackground() throws Throwable {
                                    // Runs on the ThreadUtils single-thread executor, not
                                    // DataThread, and reads the shared buffer while add messages
                                    // may still append to it.
                                    if (stepList.isEmpty()) {
                                        return null;
                                    } else {
                                        StepDataBean tempBean = null;
                                        for (int j = 0; j < stepList.size(); j++) {
                                            //整点 或者 最后一次
                                            EAStepDailySourceData stepDailySourceData = stepList.get(j);
                                            // Only samples exactly on the hour, one second before
                                            // it, or last in the buffer are merged. With 35999 and
                                            // 36000 both qualifying, the hour ending at 10:00 is
                                            // covered either way. Samples that do not qualify are
                                            // still dropped when the buffer is cleared below.
                                            if (stepDailySourceData.getTime_stamp() % 3600 == 0 || (stepDailySourceData.getTime_stamp() + 1) % 3600 == 0 || j == stepList.size() - 1) {
                                                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                                                long timeStamp = stepDailySourceData.getTime_stamp();
                                                // Moving back one second files a sample taken on the
                                                // hour under the hour that just ended. A 10:00:00
                                                // sample becomes 09:59:59, on the same day in hour
                                                // 9. The step is skipped when TimeUtils.isZeroTime
                                                // reports the timestamp or it is not positive.
                                                if (!TimeUtils.isZeroTime(timeStamp) && timeStamp > 0) {
                                                    timeStamp -= 1;
                                                }
                                                Date step_date = new Date(timeStamp * 1000);
                                                String todayDate = sdf.format(step_date);
                                                //时间判断
                                                Calendar cal2 = Calendar.getInstance();
                                                cal2.setTime(step_date);
                                                cal2.set(cal2.HOUR_OF_DAY, 0);
                                                cal2.set(cal2.MINUTE, 0);
                                                cal2.set(cal2.SECOND, 0);
                                                // 当前小时开始和结束时对应的当天分钟数
                                                int secondTime = (int) ((step_date.getTime() - cal2.getTime().getTime()) / 3600 / 1000 * 60);
                                                int secondTime2 = (int) ((step_date.getTime() - cal2.getTime().getTime()) / 3600 / 1000 * 60 + 60);
                                                // Loads the day bean with its associations (true),
                                                // so its hourly lists can be searched and extended
                                                // before saving.
                                                StepDataBean stepDataBean = LitePal.where("calendar = ?", todayDate).findFirst(StepDataBean.class, true);
                                                if (stepDataBean != null) {
                                                    // The sample holds the day's running totals, so they
                                                    // overwrite the day figures. Calories are divided by
                                                    // 10000 and distance by 1E07 to match the bean's
                                                    // scale.
                                                    stepDataBean.setSteps(stepDailySourceData.getSteps());
                                                    stepDataBean.setCalories((float) stepDailySourceData.getCalorie() / 10000.0F);
                                                    stepDataBean.setDistance(stepDailySourceData.getDistance() / 1E07F);
                                                    stepDataBean.setWalkSteps(stepDailySourceData.getSteps());
                                                    stepDataBean.setWalkCalories((float) stepDailySourceData.getCalorie() / 10000.0F);
                                                    stepDataBean.setWalkDistance(stepDailySourceData.getDistance() / 1E07F);

                                                    // The cumulative counts stored at the start of this
                                                    // hour are the baseline, and the hour's increment is
                                                    // the new total minus that baseline. For example, a
                                                    // baseline of 1200 steps at minute 540 and a total
                                                    // of 1500 gives 300 steps for the hour ending at
                                                    // minute 600.
                                                    StepHourDataBean preBean = stepDataBean.findOneHourInfo(secondTime, true);
                                                    int preSteps = 0;
                                                    float preDistance = 0;
                                                    float preCalories = 0;
                                                    if (preBean != null) {
                                                        preSteps = preBean.getStepCount();
                                                        preDistance = preBean.getDistancesCount();
                                                        preCalories = preBean.getCaloriesCount();
                                                    }

                                                    StepHourDataBean stepHourDataBean = stepDataBean.findOneHourInfo(secondTime2, false);
                                                    if (stepHourDataBean == null) {
                                                        stepHourDataBean = new StepHourDataBean();
                                                        stepHourDataBean.setTime(secondTime2);
                                                        stepDataBean.getStepOneHourArrayInfo().add(stepHourDataBean);
                                                    }
                                                    int pushStep = stepDailySourceData.getSteps() - preSteps;
                                                    // A negative increment, such as after the device
                                                    // total restarts below the baseline, falls back to
                                                    // the whole current total instead of a negative
                                                    // value. Calories and distance follow the same rule.
                                                    if (pushStep < 0) {
                                                        pushStep = stepDailySourceData.getSteps();
                                                    }
                                                    float pushCalories = (float) stepDailySourceData.getCalorie() / 10000.0F - preCalories;
                                                    if (pushCalories < 0) {
                                                        pushCalories = (float) stepDailySourceData.getCalorie() / 10000.0F;
                                                    }
                                                    float pushDistance = stepDailySourceData.getDistance() / 1E07F - preDistance;
                                                    if (pushDistance < 0) {
                                                        pushDistance = stepDailySourceData.getDistance() / 1E07F;
                                                    }
                                                    stepHourDataBean.setStep(pushStep);
                                                    stepHourDataBean.setTotalCalories(pushCalories);
                                                    stepHourDataBean.setTotalDistances(pushDistance);
                                                    // Both the hourly increment and the running day
                                                    // total are stored, because the next hour's baseline
                                                    // is read from these cumulative fields.
                                                    stepHourDataBean.setStepCount(stepDailySourceData.getSteps());
                                                    stepHourDataBean.setCaloriesCount((float) stepDailySourceData.getCalorie() / 10000.0F);
                                                    stepHourDataBean.setDistancesCount(stepDailySourceData.getDistance() / 1E07F);
                                                    // Upload status 0 marks the hour for upload again,
                                                    // even when the bean came from the server with
                                                    // status 2.
                                                    stepHourDataBean.setUploadStatus(0);//新加数据 状态重置

                                                    //数据库hourbean
                                                    StepWalkHourDataBean stepWalkHourDataBean = stepDataBean.findOneHourWalkInfo(secondTime2);
                                                    if (stepWalkHourDataBean == null) {
                                                        stepWalkHourDataBean = new StepWalkHourDataBean();
                                                        stepWalkHourDataBean.setTime(secondTime2);
                                                        stepWalkHourDataBean.setEndWalkTime(secondTime2);
                                                        stepWalkHourDataBean.setStartWalkTime(secondTime2 - 1 * 60);
                                                        stepDataBean.getStepWalkHourArrayInfo().add(stepWalkHourDataBean);
                                                    }

                                                    // The walking figures take the raw difference from
                                                    // the baseline, without the fallback used for the
                                                    // hourly bean.
                                                    stepWalkHourDataBean.setWalkSteps(stepDailySourceData.getSteps() - preSteps);
                                                    stepWalkHourDataBean.setWalkCalories((float) stepDailySourceData.getCalorie() / 10000.0F - preCalories);
                                                    stepWalkHourDataBean.setWalkDistances(stepDailySourceData.getDistance() / 1E07F - preDistance);
                                                    stepWalkHourDataBean.setUploadStatus(0);//新加数据 状态重置

                                                } else {
                                                    // No stored day exists, so the bean is built from
                                                    // scratch with one hourly entry, one walking entry
                                                    // and an empty run list.
                                                    stepDataBean = new StepDataBean();
                                                    stepDataBean.setCalendar(todayDate);
                                                    stepDataBean.setSteps(stepDailySourceData.getSteps());
                                                    stepDataBean.setCalories((float) stepDailySourceData.getCalorie() / 10000.0F);
                                                    stepDataBean.setDistance(stepDailySourceData.getDistance() / 1E07F);

                                                    stepDataBean.setWalkSteps(stepDailySourceData.getSteps());
                                                    stepDataBean.setWalkCalories((float) stepDailySourceData.getCalorie() / 10000.0F);
                                                    stepDataBean.setWalkDistance(stepDailySourceData.getDistance() / 1E07F);
                                                    // This lookup runs on a bean that has not been saved
                                                    // and has no hourly list set yet. Its distance
                                                    // baseline reads getTotalDistances, where the branch
                                                    // above reads getDistancesCount.
                                                    StepHourDataBean preBean = stepDataBean.findOneHourInfo(secondTime, true);
                                                    int preSteps = 0;
                                                    float preDistance = 0;
                                                    float preCalories = 0;
                                                    if (preBean != null) {
                                                        preSteps = preBean.getStepCount();
                                                        preDistance = preBean.getTotalDistances();
                                                        preCalories = preBean.getCaloriesCount();
                                                    }

                                                    StepHourDataBean stepHourDataBean = new StepHourDataBean();
                                                    stepHourDataBean.setTime(secondTime2);
                                                    int pushStep = stepDailySourceData.getSteps() - preSteps;
                                                    if (pushStep < 0) {
                                                        pushStep = stepDailySourceData.getSteps();
                                                    }
                                                    float pushCalories = (float) stepDailySourceData.getCalorie() / 10000.0F - preCalories;
                                                    if (pushCalories < 0) {
                                                        pushCalories = (float) stepDailySourceData.getCalorie() / 10000.0F;
                                                    }
                                                    float pushDistance = stepDailySourceData.getDistance() / 1E07F - preDistance;
                                                    if (pushDistance < 0) {
                                                        pushDistance = stepDailySourceData.getDistance() / 1E07F;
                                                    }
                                                    stepHourDataBean.setStep(pushStep);
                                                    stepHourDataBean.setTotalCalories(pushCalories);
                                                    stepHourDataBean.setTotalDistances(pushDistance);
                                                    stepHourDataBean.setStepCount(stepDailySourceData.getSteps());
                                                    stepHourDataBean.setCaloriesCount((float) stepDailySourceData.getCalorie() / 10000.0F);
                                                    stepHourDataBean.setDistancesCount(stepDailySourceData.getDistance() / 1E07F);
                                                    ArrayList<StepHourDataBean> stepOneHourArrayInfo = new ArrayList<>();
                                                    stepOneHourArrayInfo.add(stepHourDataBean);
                                                    stepDataBean.setStepOneHourArrayInfo(stepOneHourArrayInfo);

                                                    //数据库hourbean
                                                    StepWalkHourDataBean stepWalkHourDataBean = new StepWalkHourDataBean();
                                                    stepWalkHourDataBean.setTime(secondTime2);
                                                    stepWalkHourDataBean.setEndWalkTime(secondTime2);
                                                    stepWalkHourDataBean.setStartWalkTime(secondTime2 - 1 * 60);

                                                    stepWalkHourDataBean.setWalkSteps(stepDailySourceData.getSteps() - preSteps);
                                                    stepWalkHourDataBean.setWalkCalories((float) stepDailySourceData.getCalorie() / 10000.0F - preCalories);
                                                    stepWalkHourDataBean.setWalkDistances(stepDailySourceData.getDistance() / 1E07F - preDistance);
                                                    ArrayList<StepWalkHourDataBean> stepWalkInfo = new ArrayList<>();
                                                    stepWalkInfo.add(stepWalkHourDataBean);
                                                    stepDataBean.setStepWalkHourArrayInfo(stepWalkInfo);
                                                    stepDataBean.setStepRunHourArrayInfo(new ArrayList<>());
                                                }
                                                // Saving cascades to the hourly lists attached
                                                // above. tempBean ends up as the last day written,
                                                // which is what onStepChange receives.
                                                stepDataBean.save();
                                                tempBean = stepDataBean;
                                            }

                                            Log.e(TAG, "日常:" + stepList.get(j).toString());
                                        }
                                        // Every buffered sample and its raw row are removed here,
                                        // including those skipped by the hour test above.
                                        stepList.clear();
                                        LitePal.deleteAll(EAStepDailySourceData.class);

                                        return tempBean;
                                    }

                                }

                                @Override
                                public void onSuccess(@Nullable StepDataBean result) {
                                    // ThreadUtils delivers onSuccess on the main thread. A pending
                                    // flag is answered with status 2 whether or not any day bean
                                    // was written.
                                    if (uploadStepFlag) {
                                        uploadStepFlag = false;
                                        if (checkDataParams.watchInfoCallback != null) {
                                            checkDataParams.watchInfoCallback.onStatusResult(true, 2);
                                        }
                                    }


                                    // onStepChange fires only when at least one sample passed the
                                    // hour test and a day bean was saved.
                                    if (result != null) {
                                        if (checkDataParams.watchInfoCallback != null) {
                                            checkDataParams.watchInfoCallback.onStepChange(result);
                                        }
                                    }
                                }
                            });


                        }

                    });
                } else {
                    //是否在等
                    if (uploadStepFlag) {
                        // Nothing is buffered, so a waiting caller gets the same status 2 reply at
                        // once, on DataThread.
                        uploadStepFlag = false;
                        if (checkDataParams.watchInfoCallback != null) {
                            checkDataParams.watchInfoCallback.onStatusResult(true, 2);
                        }
                    }
                }
                break;
            }
            case HANDLER_WATCH_CHECK_HEART: {
                CheckDataParams checkDataParams = (CheckDataParams) msg.obj;
                if (heartList != null && !heartList.isEmpty()) {
                    // Server heart data (type 2) is pulled first, then every buffered sample is
                    // converted to a RateDayDataBean on the single-thread executor.
                    syncDataFromServer(checkDataParams.qcyWatchBean, 2, new AbstractSimpleCallBack<WatchDataBean>() {
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(WatchDataBean watchDataBean) {
                            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<RateDayDataBean>() {
                                @Nullable
                                @Override
                                public RateDayDataBean doInBackground() throws Throwable {
                                    RateDayDataBean tempBean = null;
                                    if (heartList != null && !heartList.isEmpty()) {
                                        for (int j = 0; j < heartList.size(); j++) {
                                            // Only rates from 1 to 253 are saved. tempBean keeps
                                            // the last saved one, or stays null if none qualified.
                                            RateDayDataBean rateDayDataBean = RateDayDataBean.getRateDayDateBean(heartList.get(j));
                                            if (rateDayDataBean.getRate() > 0 && rateDayDataBean.getRate() < 254) {
                                                rateDayDataBean.saveToDB();
                                                tempBean = rateDayDataBean;
                                            }

                                            LogToFile.e(TAG, "心率:" + new Gson().toJson(heartList.get(j)).toString());
                                        }
                                        // Rejected samples are removed too, so each buffered
                                        // sample gets one chance to be stored.
                                        heartList.clear();//无论如何数据都得清空
                                        LitePal.deleteAll(EARateSourceData.class);
                                    }

                                    return tempBean;
                                }

                                @Override
                                public void onSuccess(@Nullable RateDayDataBean result) {
                                    // Status 82 is sent first, then onRateChange(1, result) with a
                                    // possibly null result, both on the main thread.
                                    if (checkDataParams.watchInfoCallback != null) {
                                        checkDataParams.watchInfoCallback.onStatusResult(true, 82);
                                    }
                                    if (checkDataParams.watchInfoCallback != null) {
                                        checkDataParams.watchInfoCallback.onRateChange(1, result);
                                    }
                                }
                            });

                        }

                    });
                } else {
                    if (checkDataParams.watchInfoCallback != null) {
                        // The empty path posts to the UI thread itself, matching the thread the
                        // non-empty path's onSuccess uses.
                        ThreadUtils.runOnUiThread(() -> checkDataParams.watchInfoCallback.onStatusResult(true, 82));
                    }
                }
                break;
            }
            case HANDLER_WATCH_CHECK_SlEEP: {
                CheckDataParams checkDataParams = (CheckDataParams) msg.obj;
                // sleepIdx numbers stage segments across the whole buffer and is not reset for
                // each night. dataBean is the record being assembled, and exitTime is its quit
                // timestamp in epoch seconds.
                int sleepIdx = 0;
                SleepDataBean dataBean = null;
                long exitTime = 0;

                if (sleepList != null && !sleepList.isEmpty()) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    // The buffer is walked from newest to oldest. A quit node opens a record,
                    // stage nodes add segments, and the enter node that follows closes and saves
                    // the record. Stage nodes met before any quit node, or as the newest node, are
                    // skipped.
                    for (int i = sleepList.size() - 1; i >= 0; i--) {
                        EASleepSourceData sleepData = sleepList.get(i);

                        Date date = new Date(sleepData.getTime_stamp() * 1000);
                        String todayDate = sdf.format(date);
                        //时间判断
                        Calendar cal2 = Calendar.getInstance();
                        cal2.setTime(date);
                        cal2.set(cal2.HOUR_OF_DAY, 0);
                        cal2.set(cal2.MINUTE, 0);
                        cal2.set(cal2.SECOND, 0);
                        // secondTime is seconds since local midnight of this node. Dividing by 60
                        // gives the minute-of-day values stored in the bean.
                        int secondTime = (int) ((date.getTime() - cal2.getTime().getTime()) / 1000);
                        //倒序遍历，遇到退出睡眠时新建一条睡眠记录
                        if (sleepData.e_sleep_node == EABleSleepData.SleepMode.quit.getValue()) {
                            exitTime = sleepData.getTime_stamp();
                            dataBean = new SleepDataBean();
                            dataBean.setCalendar(todayDate);
                            dataBean.setEndTime(secondTime / 60);
                            dataBean.setSupportRem(false);
                            dataBean.setSleepInfos(new ArrayList<>());
                        } else if (sleepData.e_sleep_node == EABleSleepData.SleepMode.enter.getValue()) { //退出以后肯定是开始睡眠,这时候保存一条睡眠
                            if (dataBean != null) {
                                // The begin minute is the enter node's minute plus one. The total
                                // is the seconds from enter to quit, less the awake seconds, in
                                // minutes. For enter at 23:00 and quit at 07:00 (28800 s) with 600
                                // awake seconds, the total is (28800 - 600) / 60 = 470.
                                dataBean.setBeginTime(secondTime / 60 + 1);
                                dataBean.setSleepTotalTime((int) ((exitTime - sleepData.getTime_stamp() - dataBean.getAwakeTime()) / 60));
                                // Stage durations are summed in seconds while segments are added
                                // and turned into minutes only here, just before saving.
                                dataBean.setLightTime(dataBean.getLightTime() / 60);
                                dataBean.setRemTime(dataBean.getRemTime() / 60);
                                dataBean.setDeepTime(dataBean.getDeepTime() / 60);
                                dataBean.setAwakeTime(dataBean.getAwakeTime() / 60);
                                dataBean.save();
                                LogToFile.e(TAG, "保存一条睡眠数据:" + new Gson().toJson(dataBean));

                            }
                        } else {
                            // Each segment runs from this node to the next newer node in the
                            // buffer, which is why the newest node cannot start one.
                            if (i < sleepList.size() - 1 && dataBean != null) {
                                sleepIdx++;
                                //深睡、浅睡、REM、醒
                                SleepInfoBean sleepInfo = new SleepInfoBean(sleepIdx - 1);
                                Date nextDate = new Date(sleepList.get(i + 1).getTime_stamp() * 1000);

                                Calendar nextCal = Calendar.getInstance();
                                nextCal.setTime(nextDate);
                                nextCal.set(nextCal.HOUR_OF_DAY, 0);
                                nextCal.set(nextCal.MINUTE, 0);
                                nextCal.set(nextCal.SECOND, 0);
                                // The millisecond difference is cast to int before dividing.
                                // Within one day it stays under 86,400,000, which fits in an int.
                                int nextSecondTime = (int) (nextDate.getTime() - nextCal.getTime().getTime()) / 1000;

                                sleepInfo.setStartTime(secondTime / 60);
                                sleepInfo.setEndTime(nextSecondTime / 60);
                                sleepInfo.setTimeStamp((int) (nextDate.getTime() / 1000));
                                sleepInfo.setColorIndex(esSleepMode2QCYMode(sleepData.getE_sleep_node()));
                                int sleepLong = (int) ((nextDate.getTime() - date.getTime()) / 1000);
                                // Segments are found newest first, so inserting at index 0 leaves
                                // the list in time order.
                                dataBean.getSleepInfos().add(0, sleepInfo); //集合中是倒叙
                                // Cases 2 to 5 are raw e_sleep_node values. Case 2 counts as an
                                // awake spell, adding to both the awake count and the awake
                                // seconds, and the other three add to REM, light and deep time as
                                // the switch shows.
                                switch (sleepData.getE_sleep_node()) {
                                    case 2:
                                        dataBean.setAwakeCount(dataBean.getAwakeCount() + 1);
                                        dataBean.setAwakeTime(dataBean.getAwakeTime() + sleepLong);
                                        break;
                                    case 3:
                                        dataBean.setRemTime(dataBean.getRemTime() + sleepLong);
                                        break;
                                    case 4:
                                        dataBean.setLightTime(dataBean.getLightTime() + sleepLong);
                                        break;
                                    case 5:
                                        dataBean.setDeepTime(dataBean.getDeepTime() + sleepLong);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }


                        LogToFile.e(TAG, "睡眠数据:" + sleepList.get(i).toString());
                    }
                    // The raw sleep table is deleted asynchronously, while the memory buffer is
                    // cleared at once.
                    sleepList.clear();
                    LitePal.deleteAllAsync(EASleepSourceData.class);

                }
                // Status 5 is posted to the UI thread even when no sleep nodes were buffered.
                if (checkDataParams.watchInfoCallback != null) {
                    ThreadUtils.runOnUiThread(() -> checkDataParams.watchInfoCallback.onStatusResult(true, 5));
                }
                break;
            }
            case HANDLER_WATCH_CHECK_MULTI_SPORT: {
                CheckDataParams checkDataParams = (CheckDataParams) msg.obj;
                if (multiList != null && !multiList.isEmpty()) {
                    // Each workout is converted and saved. Because getSportDateBean reuses a row
                    // with the same start time, a workout buffered twice updates one row.
                    for (int i = 0; i < multiList.size(); i++) {

                        SportDataBean sportDataBean = getSportDateBean(multiList.get(i));

                        sportDataBean.save();
                        LogToFile.i(TAG, "----------运动数据:" + multiList.get(i).toString());
                        // The workout at index 0, the earliest in the buffer, is handed to
                        // SportManager as the last sport.
                        if (i == 0) {
                            SportManager.getInstance().setLastSportDataBean(sportDataBean);
                        }
                    }
                    multiList.clear();
                }

                if (checkDataParams.watchInfoCallback != null) {
                    // Status 88 is posted to the UI thread whether or not any workouts were saved.
                    ThreadUtils.runOnUiThread(() -> checkDataParams.watchInfoCallback.OnResultSportsModes(true, 88, 0, 0, null));
                }
                break;
            }
            case HANDLER_WATCH_CHECK_OXYGEN: {
                CheckDataParams checkDataParams = (CheckDataParams) msg.obj;
                if (oxygenList != null && !oxygenList.isEmpty()) {
                    // Server oxygen data (type 3) is pulled first, then buffered samples are
                    // converted and saved on the single-thread executor.
                    syncDataFromServer(checkDataParams.qcyWatchBean, 3, new AbstractSimpleCallBack<WatchDataBean>() {
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(WatchDataBean watchDataBean) {
                            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                                @Nullable
                                @Override
                                public Boolean doInBackground() throws Throwable {
                                    if (oxygenList != null && !oxygenList.isEmpty()) {
                                        for (int j = 0; j < oxygenList.size(); j++) {
                                            OxygenDataBean oxygenDataBean = OxygenDataBean.getOxygenDateBean(oxygenList.get(j));
                                            oxygenDataBean.saveToDB();
                                            LogToFile.e(TAG, "血氧数据:" + oxygenList.get(j).toString());
                                            // The two EventBus events are posted only for the last
                                            // buffered sample, carrying that sample's converted
                                            // bean.
                                            if (j == oxygenList.size() - 1) {
                                                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_OXYGEN_STOP));
                                                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_OXYGEN, "", 1, oxygenDataBean));
                                            }
                                        }
                                        oxygenList.clear();
                                        LitePal.deleteAll(EAOxygenSourceData.class);

                                    }

                                    return true;
                                }

                                @Override
                                public void onSuccess(@Nullable Boolean result) {
                                    if (checkDataParams.watchInfoCallback != null) {
                                        // Status 124 is sent from onSuccess on the main thread.
                                        // The empty path below sends it directly from DataThread
                                        // instead.
                                        checkDataParams.watchInfoCallback.onStatusResult(true, 124);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    if (checkDataParams.watchInfoCallback != null) {
                        checkDataParams.watchInfoCallback.onStatusResult(true, 124);
                    }
                }
                break;
            }
            case HANDLER_WATCH_CHECK_PRESSURE: {
                CheckDataParams checkDataParams = (CheckDataParams) msg.obj;
                if (pressureList != null && !pressureList.isEmpty()) {
                    // Server stress data (type 7) is pulled first, then each buffered sample
                    // becomes a MoodPressBean.
                    syncDataFromServer(checkDataParams.qcyWatchBean, 7, new AbstractSimpleCallBack<WatchDataBean>() {
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(WatchDataBean watchDataBean) {
                            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<ArrayList<MoodPressBean>>() {
                                @Nullable
                                @Override
                                public ArrayList<MoodPressBean> doInBackground() throws Throwable {
                                    ArrayList<MoodPressBean> moodPressList = new ArrayList<>();
                                    if (pressureList != null && !pressureList.isEmpty()) {
                                        for (int j = 0; j < pressureList.size(); j++) {
                                            EAPressureSourceData pressureSourceData = pressureList.get(j);
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                                            String todayDate = sdf.format(new Date(pressureSourceData.getTime_stamp() * 1000));
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTime(new Date(pressureSourceData.getTime_stamp() * 1000));
                                            // The minute of day is hours times 60 plus minutes, so
                                            // a sample at 14:25 gives 865.
                                            int minuteTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                                            int type = -1;
                                            // e_type maps to mood type as 0 to -1, 1 to 2, 2 to 1,
                                            // and 3 or 4 to 0. Any other value keeps the starting
                                            // -1.
                                            switch (pressureSourceData.getE_type()) {
                                                case 0:
                                                    type = -1;
                                                    break;
                                                case 1:
                                                    type = 2;
                                                    break;
                                                case 2:
                                                    type = 1;
                                                    break;
                                                case 3:
                                                case 4:
                                                    type = 0;
                                                    break;
                                                default:
                                                    break;
                                            }

                                            MoodPressBean bean = new MoodPressBean(todayDate, minuteTime, type, pressureSourceData.getStess_value(), 0, "", "", "", 0);
                                            LogToFile.e(TAG, "情绪压力数据:" + pressureSourceData.toString());
                                            moodPressList.add(bean);
                                            // These beans are saved with save rather than the
                                            // saveToDB used for server-sourced beans.
                                            bean.save();

                                        }
                                        pressureList.clear();
                                        LitePal.deleteAll(EAPressureSourceData.class);
                                    }

                                    return moodPressList;
                                }

                                @Override
                                public void onSuccess(@Nullable ArrayList<MoodPressBean> result) {
                                    if (checkDataParams.watchInfoCallback != null) {
                                        // Receives the list built from the buffer, which is empty
                                        // only if the buffer emptied between the check and the
                                        // task.
                                        checkDataParams.watchInfoCallback.onMoodPressureSyncSuccess(result);
                                    }
                                }
                            });


                        }

                    });
                } else {
                    if (checkDataParams.watchInfoCallback != null) {
                        // With nothing buffered, the callback gets null from DataThread and no
                        // server request is made.
                        checkDataParams.watchInfoCallback.onMoodPressureSyncSuccess(null);
                    }
                }
                break;
            }

            case HANDLER_WATCH_CHECK_BLOOD_PRESSURE: {
                CheckDataParams checkDataParams = (CheckDataParams) msg.obj;
                // Reports the most recent reading from memory on DataThread. If no readings have
                // arrived since the process started, nothing is called.
                if (lastBloodPressure != null && checkDataParams.watchInfoCallback != null) {
                    checkDataParams.watchInfoCallback.onBloodPressureChange(4, lastBloodPressure);
                }
            }
        }
        return false;
    }

    /**
     * Converts one workout into a SportDataBean without saving it. The caller saves it. A stored
     * row with the same yyyyMMddHHmmss start time is loaded and overwritten, so a workout received
     * again updates its row instead of adding one.
     */
    public static SportDataBean getSportDateBean(BleWorkout2 multiList) {
        // Locale.ENGLISH keeps the digits in these date strings ASCII, so they match stored
        // startDateTime values whatever the device locale.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        long finalStartTime = ALL_START_TIME + multiList.getMStart();
        long endTime = ALL_START_TIME + multiList.getMEnd();
        Date date = new Date(finalStartTime * 1000);
        String yearMonthDay = sdf.format(date);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);
        cal2.set(cal2.HOUR_OF_DAY, 0);
        cal2.set(cal2.MINUTE, 0);
        cal2.set(cal2.SECOND, 0);
        long secondTime = (date.getTime() - cal2.getTime().getTime()) / 60000;

        String startTime = yearMonthDayFormat.format(new Date(finalStartTime * 1000));
        String nextEndTime = yearMonthDayFormat.format(new Date(endTime * 1000));
        SportDataBean sportDataBean = LitePal.where("startDateTime = ?", startTime).findFirst(SportDataBean.class, false);
        if (sportDataBean == null) {
            sportDataBean = new SportDataBean();
        }
        sportDataBean.setBleAveragePace(multiList.getMPace());
        sportDataBean.setBleAverageRate(multiList.getMAvgBpm());
        sportDataBean.setBleMaxRate(multiList.getMMaxBpm());
        sportDataBean.setBleMinRate(multiList.getMMinBpm());
        sportDataBean.setBleRateReal(multiList.getMAvgBpm());
        // Calories are divided by 1000. Distance is divided by 1000 and then passed through
        // SportUtil.formateFloat2Bit.
        sportDataBean.setBleSportsCalories(multiList.getMCalorie() / 1000);
        sportDataBean.setBleSportsDistance(SportUtil.formateFloat2Bit((float) multiList.getMDistance() / 1000));
        sportDataBean.setBleStepCount(multiList.getMStep());
        sportDataBean.setCalendar(yearMonthDay);
        sportDataBean.setStartDateTime(startTime);
        sportDataBean.setEndDateTime(nextEndTime);
        sportDataBean.setCurrentSportsModes(multiList.getMMode());
        // A positive device duration is used as is. Otherwise the time is end minus start in the
        // device's own units.
        if (multiList.getMDuration() > 0) {
            sportDataBean.setTime(multiList.getMDuration());
        } else {
            sportDataBean.setTime(multiList.getMEnd() - multiList.getMStart());
        }

        return sportDataBean;

    }

    /**
     * Ignores pressureValue and returns 0 for every input, so every stress record gets type 0.
     */
    public static int getPressureType(int pressureValue) {
        // TODO: 压力类型的判断
        return 0;
    }

    /**
     * 睡眠状态 转换
     * 0=深睡，1=浅睡，2=醒来
     */
    public static int esSleepMode2QCYMode(int esSleepMode) {
        //3为REM、4为浅睡、5为深睡；
        int targetSleepMode = -1;
        // Maps raw node values to the app's codes: 5 to 0, 4 to 1, 3 to 3 and 2 to 2. Anything
        // else, including enter and quit nodes, gives -1.
        switch (esSleepMode) {
            case 5:
                targetSleepMode = 0;
                break;
            case 4:
                targetSleepMode = 1;
                break;
            case 3:
                targetSleepMode = 3;
                break;
            case 2:
                targetSleepMode = 2;
                break;
            default:
                break;
        }

        return targetSleepMode;
    }

    /**
     * Carries the watch bean and callback through msg.obj from a check method to handleMessage. As
     * an inner class, each instance also keeps a reference to the singleton.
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
