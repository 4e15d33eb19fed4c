/*
 * Buffers health records that arrive from a watch over Bluetooth (daily activity, sleep, heart
 * rate, blood oxygen, stress and exercise), turns them into the app's own bean tables and reports
 * the outcome to a callback. Each add method drops duplicates within a batch's target list and,
 * for every kind except exercise, saves each new entry to a LitePal staging table; the step and
 * sleep buffers are reloaded from those tables when the singleton is created. The step, rate,
 * oxygen and pressure check methods first run a once-per-type server download on a background
 * thread, then convert the buffered entries, save them, empty the list and its staging table, and
 * notify the callback. Sleep and exercise skip the server step and convert directly on a
 * background thread. clsAllData discards every buffer along with its staging table.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel;

import android.util.Log;

import com.evvirio.bluetooth.model.EABleBloodOxygen;
import com.evvirio.bluetooth.model.EABleDailyData;
import com.evvirio.bluetooth.model.EABleHeartData;
import com.evvirio.bluetooth.model.EABleMultiData;
import com.evvirio.bluetooth.model.EABlePressureData;
import com.evvirio.bluetooth.model.EABleSleepData;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.network.callback.AbstractSimpleCallBack;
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
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.SportManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.qcylibrary.utils.LogToFile;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.TimeUtils;
import com.yc.pedometer.info.MoodPressureFatigueInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Lazily created singleton; all buffered state lives in the list fields below and is shared by
 * every caller of getInstance.
 */
public class EADataTool {
    private static final String TAG = "EADataTool";
    /**
     * volatile is what makes the double-checked locking in getInstance sound, so that no thread
     * sees a reference to a partly constructed instance.
     */
    private static volatile EADataTool instance = null;

    /**
     * Each list holds entries that have been received but not yet converted. Only step and sleep
     * are filled at construction; the others stay null until their add method first runs.
     */
    private CopyOnWriteArrayList<EAStepDailySourceData> stepList;
    private CopyOnWriteArrayList<EASleepSourceData> sleepList;
    private CopyOnWriteArrayList<EARateSourceData> heartList;
    private CopyOnWriteArrayList<EAOxygenSourceData> oxygenList;
    private CopyOnWriteArrayList<EAPressureSourceData> pressureList;
    /**
     * Holds the library's raw exercise objects; nothing in this class saves or reloads them, so
     * this list exists only in memory.
     */
    private CopyOnWriteArrayList<EABleMultiData> multiList;

    public static EADataTool getInstance() {
        if (null == instance) {
            synchronized (EADataTool.class) {
                if (null == instance) {
                    instance = new EADataTool();
                }
            }
        }
        return instance;
    }

    /**
     * The LitePal queries run on whichever thread first calls getInstance. Heart, oxygen, pressure
     * and exercise lists are not created here, so their check methods treat them as empty until an
     * add call creates them.
     */
    private EADataTool() {
        stepList = new CopyOnWriteArrayList<>();
        stepList.addAll(LitePal.findAll(EAStepDailySourceData.class));

        sleepList = new CopyOnWriteArrayList<>();
        sleepList.addAll(LitePal.findAll(EASleepSourceData.class));
    }

    /**
     * Null or empty batches are ignored. contains relies on the source-data class's equals, so a
     * record equal to one already buffered is neither buffered nor saved again, which keeps the
     * list and the staging table in step. Every record is logged, duplicates included.
     */
    public synchronized void addDataListStep(List<EABleDailyData> curStepDataArrayInfo) {
        if (curStepDataArrayInfo == null || curStepDataArrayInfo.isEmpty()) {
            return;
        }
        LogToFile.e(TAG, "添加活动数据 " + curStepDataArrayInfo.size() + ", " + Thread.currentThread());
        if (stepList == null) {
            stepList = new CopyOnWriteArrayList<>();
        }
        EAStepDailySourceData sourceData;
        for (EABleDailyData bleData : curStepDataArrayInfo) {
            sourceData = new EAStepDailySourceData(bleData);
            if (!stepList.contains(sourceData)) {
                stepList.add(sourceData);
                sourceData.save();
            }
            LogToFile.e(TAG, "今日活动的步数回调 " + bleData.getTime_stamp() + " " + bleData.getSteps());
        }
    }

    /**
     * Before buffering, each enter node is paired with a later quit node, and both are relabelled
     * as wake. The relabelling mutates the caller's objects in place, so a quit node that was
     * changed earlier is wrapped as wake when the outer loop reaches it.
     */
    public synchronized void addDataListSleep(List<EABleSleepData> sleepDataArrayInfo) {
        if (sleepDataArrayInfo != null && !sleepDataArrayInfo.isEmpty()) {
            if (sleepList == null) {
                sleepList = new CopyOnWriteArrayList<>();
            }
            EABleSleepData sleepData;
            for (int i = 0; i < sleepDataArrayInfo.size(); i++) {
                sleepData = sleepDataArrayInfo.get(i);
                LogToFile.e(TAG, "添加睡眠数据 " + new Gson().toJson(sleepData));
                if (sleepData.getE_sleep_node() == EABleSleepData.SleepMode.enter) {
                    boolean findIndex = false;
                    // Scans forward from the enter node and stops at the first quit node that
                    // passes the test. For example, an enter at 1000 and a quit at 2000 give 1000
                    // - 2000 = -1000, which is below 3600, so both become wake.
                    for (int j = i + 1; !findIndex && j < sleepDataArrayInfo.size(); j++) {
                        if (sleepDataArrayInfo.get(j).getE_sleep_node() == EABleSleepData.SleepMode.quit) {
                            long timeStamp = sleepData.getTime_stamp();
                            if (timeStamp - sleepDataArrayInfo.get(j).getTime_stamp() < 3600) {
                                sleepData.setE_sleep_node(EABleSleepData.SleepMode.wake);
                                sleepDataArrayInfo.get(j).setE_sleep_node(EABleSleepData.SleepMode.wake);
                                findIndex = true;
                            }
                        }
                    }
                }
                // The wrap happens after any relabelling, so the stored entry carries the wake
                // mode. Duplicates are handled by equals, as in the step list.
                EASleepSourceData sourceData = new EASleepSourceData(sleepData);
                if (!sleepList.contains(sourceData)) {
                    sleepList.add(sourceData);
                    sourceData.save();
                }
            }
        }
    }

    /**
     * No value range is checked here; heart rates outside 1 to 253 are only dropped later, when
     * checkRateData converts them.
     */
    public synchronized void addDataListHeart(List<EABleHeartData> hrDayDataArrayInfo) {
        if (hrDayDataArrayInfo == null || hrDayDataArrayInfo.isEmpty()) {
            return;
        }
        LogToFile.e(TAG, "添加心率数据 " + hrDayDataArrayInfo.size());
        if (heartList == null) {
            heartList = new CopyOnWriteArrayList<>();
        }
        EARateSourceData sourceData;
        for (EABleHeartData bleData : hrDayDataArrayInfo) {
            sourceData = new EARateSourceData(bleData);
            if (!heartList.contains(sourceData)) {
                heartList.add(sourceData);
                sourceData.save();
            }
            LogToFile.e(TAG, "心率数据的回调 " + bleData.getTime_stamp() + " " + bleData.getHr_value());
        }
    }

    /**
     * The emptiness test appears twice: the first only logs and the second returns. Unlike the
     * other add methods, the batch is appended as is, with no equality check and no saving.
     */
    public synchronized void addDataListMulti(List<EABleMultiData> d) {
        if (d == null || d.isEmpty()) {
            LogToFile.e(TAG, "--------锻炼数据为空");
        }

        if (d == null || d.isEmpty()) {
            return;
        }

        LogToFile.e(TAG, "--------添加锻炼数据 " + d.size());
        if (multiList == null) {
            multiList = new CopyOnWriteArrayList<>();
        }
        multiList.addAll(d);
    }

    /**
     * Same buffering pattern as heart rate, with no range check on the oxygen value.
     */
    public synchronized void addDataListOxygen(List<EABleBloodOxygen> d) {
        if (d == null || d.isEmpty()) {
            return;
        }
        LogToFile.e(TAG, "添加血氧数据 " + d.size());
        if (oxygenList == null) {
            oxygenList = new CopyOnWriteArrayList<>();
        }
        EAOxygenSourceData sourceData;
        for (EABleBloodOxygen bleData : d) {
            sourceData = new EAOxygenSourceData(bleData);
            if (!oxygenList.contains(sourceData)) {
                oxygenList.add(sourceData);
                sourceData.save();
            }
            LogToFile.e(TAG, "血氧数据的回调 " + bleData.getTime_stamp() + " " + bleData.getBlood_oxygen_value());
        }
    }

    /**
     * Same buffering pattern; the logged type name comes from the record's enum, while the
     * buffered copy exposes an int type that checkPressureData maps to a mood value.
     */
    public synchronized void addDataListPressure(List<EABlePressureData> d) {
        if (d == null || d.isEmpty()) {
            return;
        }
        LogToFile.e(TAG, "添加压力数据 " + d.size());

        if (pressureList == null) {
            pressureList = new CopyOnWriteArrayList<>();
        }
        EAPressureSourceData sourceData = null;
        for (EABlePressureData bleData : d) {
            sourceData = new EAPressureSourceData(bleData);
            if (!pressureList.contains(sourceData)) {
                pressureList.add(sourceData);
                sourceData.save();
            }
            LogToFile.e(TAG, "压力数据的回调 " + bleData.getTime_stamp() + " " + bleData.getStess_value() + " " + bleData.getE_type().name());
        }
    }

    /**
     * Lists that are still null are skipped, and so are their staging-table deletions. Exercise
     * has no staging table, so only its memory list is cleared.
     */
    public synchronized void clsAllData() {
        if (stepList != null) {
            stepList.clear();
            LitePal.deleteAll(EAStepDailySourceData.class);
        }
        if (sleepList != null) {
            sleepList.clear();
            LitePal.deleteAll(EASleepSourceData.class);;
        }
        if (heartList != null) {
            heartList.clear();
            LitePal.deleteAll(EARateSourceData.class);;
        }
        if (multiList != null) {
            multiList.clear();
        }
        if (oxygenList != null) {
            oxygenList.clear();
            LitePal.deleteAll(EAOxygenSourceData.class);;
        }
        if (pressureList != null) {
            pressureList.clear();
            LitePal.deleteAll(EAPressureSourceData.class);;
        }
    }

    /**
     * Returns false and does nothing when no steps are buffered. Otherwise it schedules the work
     * and returns true at once, before any conversion has happened.
     */
    public boolean checkStepData(QCYWatchBean curWatchBean, WatchInfoCallback infoCallBack) {

        if (stepList == null || stepList.isEmpty()) {
            return false;
        }
        syncDataFromServer(curWatchBean, 5, new AbstractSimpleCallBack<WatchDataBean>() {
            @Override
            public void onNext(WatchDataBean watchDataBean) {
                // The parameter is ignored. syncDataFromServer calls onNext with null when the
                // download is skipped or fails, so buffered steps are converted in every case.
                if (!stepList.isEmpty()) {
                    //确保时间按照从小到大的顺序
                    stepList.sort(new Comparator<EAStepDailySourceData>() {
                        @Override
                        public int compare(EAStepDailySourceData o1, EAStepDailySourceData o2) {
                            return (int) (o1.getTime_stamp() - o2.getTime_stamp());
                        }
                    });
                    for (int i = 0; i < stepList.size(); i++) {
                        LogToFile.e(TAG, "日常:" + stepList.get(i).toString());
                        StepDataBean dataBean = StepDataBean.getStepDataBean(stepList.get(i));
                        LogToFile.i(TAG, "保存今日活动:" + new Gson().toJson(dataBean));
                        dataBean.save();
                    }
                    // The list and its staging table are emptied only after every entry has been
                    // saved. The status callback fires only when the list was non-empty at this
                    // point.
                    stepList.clear();
                    LitePal.deleteAll(EAStepDailySourceData.class);
                    if (infoCallBack != null) {
                        infoCallBack.onStatusResult(true, 2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        return true;
    }

    /**
     * Uses server type 2. Unlike the step path, this callback reports status even if another call
     * has already drained the list.
     */
    public boolean checkRateData(QCYWatchBean curWatchBean, WatchInfoCallback infoCallBack) {
        if (heartList == null || heartList.isEmpty()) {
            return false;
        }
        syncDataFromServer(curWatchBean, 2, new AbstractSimpleCallBack<WatchDataBean>() {
            @Override
            public void onNext(WatchDataBean watchDataBean) {
                if (heartList != null && !heartList.isEmpty()) {
                    for (int i = 0; i < heartList.size(); i++) {
                        RateDayDataBean dataBean = RateDayDataBean.getRateDayDateBean(heartList.get(i));
                        // Only rates strictly between 0 and 253 are saved; a 0 or a 255, for
                        // example, is skipped but still cleared with the rest.
                        if (dataBean.getRate() > 0 && dataBean.getRate() < 254) {
                            dataBean.saveToDB();
                        }
                        LogToFile.e(TAG, "心率:" + heartList.get(i).toString());
                    }
                    heartList.clear();
                    LitePal.deleteAll(EARateSourceData.class);
                }

                if (infoCallBack != null) {
                    infoCallBack.onStatusResult(true, 82);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        return true;
    }

    /**
     * Uses server type 3. Every buffered oxygen entry is converted and saved without any value
     * filter, and the status is reported even when the list is already empty.
     */
    public boolean checkOxygenData(QCYWatchBean curWatchBean, WatchInfoCallback infoCallBack) {
        if (oxygenList == null || oxygenList.isEmpty()) {
            return false;
        }
        syncDataFromServer(curWatchBean, 3, new AbstractSimpleCallBack<WatchDataBean>() {
            @Override
            public void onNext(WatchDataBean watchDataBean) {
                if (oxygenList != null && !oxygenList.isEmpty()) {
                    for (int i = 0; i < oxygenList.size(); i++) {
                        OxygenDataBean dataBean = OxygenDataBean.getOxygenDateBean(oxygenList.get(i));
                        dataBean.saveToDB();
                        LogToFile.e(TAG, "血氧数据:" + oxygenList.get(i).toString());
                    }
                    oxygenList.clear();
                    LitePal.deleteAll(EAOxygenSourceData.class);
                }

                if (infoCallBack != null) {
                    infoCallBack.onStatusResult(true, 124);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        return true;
    }

    /**
     * Returns true in both branches. When nothing is buffered, the background task still reports
     * to the callback, passing the most recently stored MoodPressBean or an empty list if none
     * exists.
     */
    public boolean checkPressureData(QCYWatchBean curWatchBean, boolean isEA, WatchInfoCallback infoCallBack) {
        if (pressureList == null || pressureList.isEmpty()) {
            // 数据已经清理过了，取上次保存的一条数据
            ThreadUtils.executeBySingle(new ThreadUtils.Task<Boolean>() {
                @Override
                public Boolean doInBackground() throws Throwable {
                    if(infoCallBack != null) {
                        MoodPressBean tmpBean = LitePal.findLast(MoodPressBean.class);
                        ArrayList<MoodPressBean> moodPressBeans = new ArrayList<>();
                        if (tmpBean != null) {
                            moodPressBeans.add(tmpBean);
                        }
                        infoCallBack.onMoodPressureSyncSuccess(moodPressBeans);
                    }
                    return true;
                }

                @Override
                public void onSuccess(Boolean result) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFail(Throwable t) {

                }
            });
            return true;
        }
        // Uses server type 7. Every converted bean is both saved and collected into the list that
        // is passed to the callback.
        syncDataFromServer(curWatchBean, 7, new AbstractSimpleCallBack<WatchDataBean>() {
            @Override
            public void onNext(WatchDataBean watchDataBean) {
                //转化并发送当前的压力情绪数据
                ArrayList<MoodPressBean> list = new ArrayList<>();
                // After the loop this holds the last bean in list order, which feeds the real-time
                // cache. The list is not sorted, so that bean need not have the latest timestamp.
                MoodPressBean tempBean = null;
                if (pressureList != null && !pressureList.isEmpty()) {
                    EAPressureSourceData sourceData;
                    // Each record yields a local yyyyMMdd date and minutes since local midnight; a
                    // stamp at 14:05 gives 14 * 60 + 5 = 845.
                    SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                    Calendar calendar = null;
                    Date dNow;
                    String date;
                    int time;
                    int moodValue;
                    for (int i = 0; i < pressureList.size(); i++) {
                        sourceData = pressureList.get(i);
                        dNow = new Date(sourceData.getTime_stamp() * 1000L);
                        date = sf.format(dNow);
                        calendar = Calendar.getInstance();
                        calendar.setTime(new Date(sourceData.getTime_stamp() * 1000L));
                        time = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                        // Maps the buffered type to a mood value: 1 becomes 2, 2 becomes 1, 3 and
                        // 4 become 0, and anything else becomes -1.
                        switch (sourceData.getE_type()) {
                            case 1:
                                moodValue = 2;
                                break;
                            case 2:
                                moodValue = 1;
                                break;
                            case 3:
                            case 4:
                                moodValue = 0;
                                break;
                            default:
                                moodValue = -1;
                                break;
                        }

                        // The remaining constructor arguments are fixed zeros and empty strings;
                        // only date, minute, mood and stress come from the record.
                        tempBean = new MoodPressBean(date, time, moodValue, sourceData.getStess_value(), 0,
                                "", "", "", 0);
                        LogToFile.e(TAG, "情绪压力数据:" + sourceData.toString());
                        list.add(tempBean);
                        tempBean.save();
                    }

                    // 保存到缓存中
                    MoodPressureFatigueInfo realInfo = QCYWatchManager.getInstance().getMoodPressureRealTime();
                    if (realInfo == null) {
                        realInfo = new MoodPressureFatigueInfo();
                    }
                    realInfo.setPressureValue(tempBean.getPressureValue());
                    realInfo.setMoodValue(tempBean.getMoodValue());
                    realInfo.setCalendar(tempBean.getCalendar());
                    // getTime can return null, and this line turns that into 0 instead of failing
                    // on unboxing.
                    realInfo.setTime(tempBean.getTime() == null ? 0 : tempBean.getTime());
                    QCYWatchManager.getInstance().setMoodPressureRealTime(realInfo);
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_MOOD_PRESSURE, realInfo));
                    if (isEA) {
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_MOOD_PRESS_DATA, realInfo));
                    }

                    pressureList.clear();
                    LitePal.deleteAll(EAPressureSourceData.class);
                }

                // Receives an empty list if the buffer was drained before this callback ran.
                if (infoCallBack != null) {
                    infoCallBack.onMoodPressureSyncSuccess(list);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        return true;
    }

    /**
     * Exercise entries are converted straight away with no server request. The method returns
     * false only when nothing is buffered.
     */
    public boolean checkMultiData(QCYWatchBean curWatchBean, WatchInfoCallback infoCallBack) {
        if (multiList == null || multiList.isEmpty()) {
            LogToFile.e(TAG, "----------multiList == null || multiList.isEmpty()");
            return false;
        }
        ThreadUtils.executeBySingle(new ThreadUtils.Task<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                if (multiList != null && !multiList.isEmpty()) {
                    for (int i = 0; i < multiList.size(); i++) {
                        SportDataBean dataBean = SportDataBean.getSportDateBean(multiList.get(i));
                        dataBean.save();
                        LogToFile.i(TAG, "----------运动数据:" + multiList.get(i).toString());
                        // The first entry in list order becomes the sport manager's last sport
                        // record.
                        if (i == 0) {
                            SportManager.getInstance().setLastSportDataBean(dataBean);
                        }
                    }
                    // The callback fires before the list is cleared. There is no staging table to
                    // delete, because exercise entries are never saved.
                    if (infoCallBack != null) {
                        infoCallBack.OnResultSportsModes(true, 88, 0, 0, null);
                    }
                    multiList.clear();
                }
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
        return true;
    }

    /**
     * Conversion assumes the buffer runs newest to oldest within each night. A quit node opens a
     * SleepDataBean, the stage nodes after it add segments, and an enter node closes and saves the
     * bean. Nodes before the first quit are ignored, as are enter nodes with no open bean.
     */
    public boolean checkSleepData(QCYWatchBean curWatchBean, WatchInfoCallback infoCallBack) {
        if (sleepList == null || sleepList.isEmpty()) {
            return false;
        }
        ThreadUtils.executeBySingle(new ThreadUtils.Task<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                if (sleepList != null && !sleepList.isEmpty()) {
                    EASleepSourceData sourceData;
                    SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                    SleepDataBean tmpSleepBean = null;
                    SleepInfoBean infoBean = null;
                    long tmpEndTimeStamp = 0;
                    int dateInt = 0, time = 0, time2 = 0;
                    Date dNow2 = null;
                    int tmpIndex = 0;
                    Date tmpDate;

                    Calendar calendar = null;
                    for (int i = 0; i < sleepList.size(); i++) {
                        sourceData = sleepList.get(i);
                        tmpDate = new Date(sourceData.getTime_stamp() * 1000L);
                        // dateInt is the node's local yyyyMMdd as a number, and time is seconds
                        // since local midnight. The cast to int applies to the millisecond
                        // difference before dividing by 1000; one day's milliseconds stay well
                        // inside the int range.
                        dateInt = Integer.parseInt(sf.format(tmpDate));
                        calendar = Calendar.getInstance();
                        calendar.setTime(tmpDate);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        time = (int) (tmpDate.getTime() - calendar.getTime().getTime()) / 1000;
                        // The bean is dated by the quit node's day, and its end time is stored in
                        // minutes since midnight.
                        if (EABleSleepData.SleepMode.quit.getValue() == sourceData.e_sleep_node) {
                            tmpEndTimeStamp = sourceData.getTime_stamp();
                            tmpSleepBean = new SleepDataBean();
                            tmpSleepBean.setCalendar(String.valueOf(dateInt));
                            tmpSleepBean.setEndTime(time / 60);
                            tmpSleepBean.setSupportRem(true);
                            tmpSleepBean.setSleepInfos(new ArrayList<>());
                        } else if (sourceData.e_sleep_node == EABleSleepData.SleepMode.enter.getValue()) {
                            if (tmpSleepBean != null) {
                                tmpSleepBean.setBeginTime(time / 60);
                                int realSleepTime = (int) ((tmpEndTimeStamp - sourceData.getTime_stamp() - tmpSleepBean.getAwakeTime()) / 60);
                                tmpSleepBean.setSleepTotalTime(realSleepTime);

                                tmpSleepBean.setLightTime(tmpSleepBean.getLightTime() / 60);
                                tmpSleepBean.setRemTime(tmpSleepBean.getRemTime() / 60);
                                tmpSleepBean.setDeepTime(tmpSleepBean.getDeepTime() / 60);
                                tmpSleepBean.setAwakeTime(tmpSleepBean.getAwakeTime() / 60);

                                tmpSleepBean.save();
                                LogToFile.e(TAG, "保存一条睡眠数据:" + tmpSleepBean.toString());
                            }
                        } else if (i > 0) {
                            if (tmpSleepBean != null) {
                                infoBean = new SleepInfoBean(tmpIndex++);
                                dNow2 = new Date(sleepList.get(i - 1).getTime_stamp() * 1000L);
                                Calendar calendar2 = Calendar.getInstance();
                                calendar2.setTime(dNow2);
                                calendar2.set(Calendar.HOUR_OF_DAY, 0);
                                calendar2.set(Calendar.MINUTE, 0);
                                calendar2.set(Calendar.SECOND, 0);
                                time2 = (int) (dNow2.getTime() - calendar2.getTime().getTime()) / 1000;
                                infoBean.setStartTime(time / 60);
                                infoBean.setEndTime(time2 / 60);
                                infoBean.setTimeStamp((int) (dNow2.getTime() / 1000));
                                infoBean.setColorIndex(esSleepMode2QCYMode(sourceData.e_sleep_node));
                                int timeValue = (int) ((dNow2.getTime() - tmpDate.getTime()) / 1000);
                                infoBean.setUseTime(timeValue);
                                tmpSleepBean.getSleepInfos().add(0, infoBean);

                                // 累加一些数据
                                switch (sourceData.e_sleep_node) {
                                    case 2:
                                        tmpSleepBean.setAwakeCount(tmpSleepBean.getAwakeCount() + 1);
                                        tmpSleepBean.setAwakeTime(tmpSleepBean.getAwakeTime() + timeValue);
                                        break;
                                    case 3:
                                        tmpSleepBean.setRemTime(tmpSleepBean.getRemTime() + timeValue);
                                        break;
                                    case 4:
                                        tmpSleepBean.setLightTime(tmpSleepBean.getLightTime() + timeValue);
                                        break;
                                    case 5:
                                        tmpSleepBean.setDeepTime(tmpSleepBean.getDeepTime() + timeValue);
                                        break;
                                }
                            }
                        }
                        LogToFile.e(TAG, "睡眠数据:" + sleepList.get(i).toString());
                    }

                    // The status is reported before the buffer and its staging table are emptied.
                    if (infoCallBack != null) {
                        infoCallBack.onStatusResult(true, 5);
                    }
                    sleepList.clear();
                    LitePal.deleteAll(EASleepSourceData.class);
                }
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
        return true;
    }



    /**
     * 请求服务器数据
     */
    private void syncDataFromServer(QCYWatchBean curWatchBean, int type, AbstractSimpleCallBack<WatchDataBean> callback) {

        ThreadUtils.executeBySingle(new ThreadUtils.Task<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                // The SharedPreferences flag is keyed by type. Once it is set, and also when no
                // watch is given, no request is made and the callback receives null.
                if (curWatchBean != null && !SPManager.getInstance().getBooleanValueFromSP("S4_ServerSync" + type, false)) {
                    String nowDay = TimeUtils.TimeFormat(Calendar.getInstance(), "yyyyMMdd");
                    String beforeDay = nowDay;
                    // Type 4 requests the seven days up to today; every other type requests today
                    // only.
                    if (type == 4) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.DATE, -7);
                        beforeDay = TimeUtils.TimeFormat(calendar, "yyyyMMdd");
                    }
                    WatchHttpAPI.getWatchData(curWatchBean, type, beforeDay, nowDay, false, new AbstractSimpleCallBack<WatchDataBean>() {
                        @Override
                        public void onNext(WatchDataBean watchDataBean) {
                            // The response is handled in a separate single-thread task, and the
                            // callback is invoked from inside it.
                            ThreadUtils.executeBySingle(new ThreadUtils.Task<Boolean>() {
                                @Override
                                public Boolean doInBackground() throws Throwable {
                                    Log.e(TAG, "请求服务器数据线程：" + type + ", threadName:" + Thread.currentThread());

                                    // The flag is set before any record is saved, so it stays set
                                    // even if saving then throws.
                                    SPManager.getInstance().setBooleanValueToSP("S4_ServerSync" + type, true);
                                    List<WatchDataCollection> watchDataCollections = watchDataBean.getMongoUserWatchLogs();
                                    if (watchDataCollections != null) {
                                        for (WatchDataCollection collection : watchDataCollections) {   //一天
                                            if (collection.getMoodPressureFatigueInfos() != null) {
                                                for (MoodPressBean decode : collection.getMoodPressureFatigueInfos()) {
                                                    LogToFile.e(TAG, "MoodPressBean：" + new Gson().toJson(decode));
                                                    // Records that come from the server are marked with
                                                    // upload status 2 before they are saved.
                                                    decode.setUploadStatus(2);
                                                    decode.saveToDB();
                                                }
                                            }
                                            if (collection.getBloodOxygens() != null) {
                                                for (OxygenDataBean decode : collection.getBloodOxygens()) {
                                                    LogToFile.e(TAG, "OxygenBean：" + new Gson().toJson(decode));
                                                    decode.setUploadStatus(2);
                                                    decode.saveToDB();
                                                }
                                            }
                                            // A sleep analysis is saved only for type 4, dated
                                            // with the collection's creation time.
                                            if (collection.getSleepAnalysiss() != null && type == 4) {
                                                LogToFile.e(TAG, "SleepAnalysis：" + new Gson().toJson(collection.getSleepAnalysiss()));
                                                collection.getSleepAnalysiss().setCalendar(collection.getCreateTime());
                                                collection.getSleepAnalysiss().save();
                                            }
                                            if (collection.getRateDayData() != null) {
                                                for (RateDayDataBean rateDayDataBean : collection.getRateDayData()) {
                                                    LogToFile.e(TAG, "Ratebean：" + new Gson().toJson(rateDayDataBean));
                                                    rateDayDataBean.setUploadStatus(2);
                                                    rateDayDataBean.saveToDB();
                                                }
                                            }
                                            // An activity record is saved only for type 5; its
                                            // overall steps, calories and distance are copied from
                                            // the walk figures.
                                            if (collection.getActivitys() != null && type == 5) {
                                                StepDataBean stepDataBean = collection.getActivitys();
                                                stepDataBean.setSteps(stepDataBean.getWalkSteps());
                                                stepDataBean.setCalories(stepDataBean.getWalkCalories());
                                                stepDataBean.setDistance(stepDataBean.getWalkDistance());
                                                for (StepHourDataBean bean : stepDataBean.getStepOneHourArrayInfo()) {
                                                    bean.setUploadStatus(2);
                                                }
                                                for (StepWalkHourDataBean bean : stepDataBean.getStepWalkHourArrayInfo()) {
                                                    bean.setUploadStatus(2);
                                                }
                                                LogToFile.e(TAG, "ActivityBean：" + new Gson().toJson(collection.getActivitys()));
                                                collection.getActivitys().save();
                                            }
                                        }
                                    }
                                    LogToFile.e(TAG, "请求现在服务器的当天的数据成功，" + type);
                                    // Runs after all server records are saved, so the check
                                    // methods write their buffered data after the server copies.
                                    if (null != callback) {
                                        callback.onNext(watchDataBean);
                                    }
                                    return true;
                                }

                                @Override
                                public void onSuccess(Boolean result) {

                                }

                                @Override
                                public void onCancel() {

                                }

                                // If handling the response throws, the callback still receives
                                // null, so the buffered data is converted anyway.
                                @Override
                                public void onFail(Throwable t) {
                                    if (null != callback) {
                                        callback.onNext(null);
                                    }
                                }
                            });

                        }

                        // A failed request also ends in onNext with null, which means a check
                        // method's own onError is never reached through this path.
                        @Override
                        public void onError(Throwable e) {
                            if (null != callback) {
                                callback.onNext(null);
                            }
                        }
                    });
                } else {
                    // This is the skip path for an already-synced type or a missing watch.
                    if (null != callback) {
                        callback.onNext(null);
                    }
                }
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    /**
     * Turns a buffered sleep node value into the segment colour index: 5 becomes 0, 4 becomes 1, 2
     * and 3 stay as they are, and anything else becomes -1.
     */
    public static int esSleepMode2QCYMode(int input) {
        switch (input) {
            case 5:
                return 0;
            case 4:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return -1;
        }
    }
}
