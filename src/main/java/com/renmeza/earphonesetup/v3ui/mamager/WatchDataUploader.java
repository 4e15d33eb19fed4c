/*
 * Reads the current watch's stored health records and posts them to the server as JSON arrays of
 * WatchDataCollection objects, grouped by calendar day. Sport, blood pressure and sleep data are
 * built and sent on the caller's thread. Heart rate, steps, blood oxygen, mood and breathing rate
 * are posted as messages to five dedicated HandlerThreads and built in handleMessage. Each path
 * first looks up the watch's SyncStartTime row by MAC: an empty date for that data kind means
 * every stored record is read, otherwise each day from the stored date through today is queried,
 * from the UTESQLOperate SDK database when UTEPedManager.checkDevice is true and from LitePal
 * tables otherwise. On the queued paths an uploadStatus of 2 marks rows the server accepted, and a
 * handler thread waits for the HTTP result before taking its next message.
 */
package com.renmeza.earphonesetup.v3ui.mamager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.bean.BloodPressureDataBean;
import com.renmeza.earphonesetup.v3ui.bean.BreatheBean;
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
import com.renmeza.earphonesetup.v3ui.bean.SyncStartTime;
import com.renmeza.earphonesetup.v3ui.bean.WatchDataCollection;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.EAWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.JLWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEPedManager;
import com.renmeza.earphonesetup.v3ui.utils.SportUtil;
import com.renmeza.qcylibrary.utils.LogToFile;
import com.renmeza.utils.TimeUtils;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.BreatheInfo;
import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.sdk.UTESQLOperate;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Implements Handler.Callback so that all five Handlers built in the constructor deliver into the
 * one handleMessage below, each on its own looper thread.
 */
public class WatchDataUploader implements Handler.Callback{

    private static final String TAG = "WatchDataUploader";
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed uploader, including its already started handler threads.
     */
    private static volatile WatchDataUploader instance;
    /**
     * Shared by the SDK-backed branches of the synchronous upload methods and of handleMessage, so
     * it can be used from the caller's thread and from several handler threads at the same time.
     */
    private final UTESQLOperate mySQLOperate;
    /**
     * Message codes for handleMessage. Each code is only posted to its matching handler, so a
     * given data kind is always built on the same thread.
     */
    private static final int HANDLER_WATH_HEART = 1;
    private static final int HANDLER_WATH_STEP = 2;
    private static final int HANDLER_WATH_OXYGEN = 3;
    private static final int HANDLER_WATH_MOOD = 4;
    private static final int HANDLER_WATH_BREATHRATE = 5;
    /**
     * One thread per queued data kind. Uploads of different kinds can run in parallel, while
     * repeated requests for one kind wait behind each other in that thread's looper queue.
     */
    private HandlerThread heartThread;
    private HandlerThread stepThread;
    private HandlerThread oxygenThread;
    private HandlerThread moodThread;
    private HandlerThread breathRateThread;
    private Handler heartHandler;
    private Handler stepHandler;
    private Handler oxygenHandler;
    private Handler moodHandler;
    private Handler breathRateHandler;


    /**
     * Lazily creates the single uploader. The first call reads MyApplication.getContext() for the
     * SDK database and starts all five handler threads; later calls return the same object.
     */
    public static WatchDataUploader getInstance() {
        if (instance == null) {
            synchronized (WatchDataUploader.class) {
                if (instance == null) {
                    instance = new WatchDataUploader();
                }
            }
        }
        return instance;
    }


    /**
     * Each HandlerThread is started before getLooper() is called, because getLooper() waits for a
     * started thread to create its looper and returns null for one that was never started. Passing
     * this as the callback sends every message into handleMessage.
     */
    private WatchDataUploader() {
        mySQLOperate = UTESQLOperate.getInstance(MyApplication.getContext());
        heartThread = new HandlerThread("uploadThread-heart");
        heartThread.start();
        heartHandler = new Handler(heartThread.getLooper(), this);
        stepThread = new HandlerThread("uploadThread-step");
        stepThread.start();
        stepHandler = new Handler(stepThread.getLooper(), this);

        oxygenThread = new HandlerThread("uploadThread-oxygen");
        oxygenThread.start();
        oxygenHandler = new Handler(oxygenThread.getLooper(), this);

        moodThread = new HandlerThread("uploadThread-mood");
        moodThread.start();
        moodHandler = new Handler(moodThread.getLooper(), this);

        breathRateThread = new HandlerThread("uploadThread-breathrate");
        breathRateThread.start();
        breathRateHandler = new Handler(breathRateThread.getLooper(), this);

    }


    /**
     * 上传多运动映射对象
     */
    public boolean uploadSportWatchData(SportDataBean bean,WatchHttpAPI.JsonCallback cb){
        // Runs entirely on the caller's thread. Returns false when no watch is current or nothing
        // is left to send, and true as soon as the request is handed to WatchHttpAPI; the server's
        // answer reaches cb, which is passed on unchanged.
        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (watchBean == null){
            return false;
        }else{
            if(watchBean.isNoUpload()){
                //是否存为绑定设备 是存为已绑定
                watchBean.saveToDB(true);
            }
            // One SyncStartTime row per MAC holds a last-upload date string for each data kind;
            // this class only reads those strings. When no row exists yet a new one is created and
            // saved, so later rounds find it.
            SyncStartTime startTime = LitePal.where("mac = ?", watchBean.getMac()).findFirst(SyncStartTime.class);
            LogToFile.e("同步对象", "同步对象：" + startTime);
            if (startTime == null){
                startTime = new SyncStartTime(watchBean.getMac());
                startTime.saveToDB();
            }

            List<SportDataBean> modesList = null;
            // Day keys are eight-digit yyyyMMdd strings. They are matched against the calendar
            // columns of the stores and compared with today later on to decide which collections
            // keep their goal fields.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            String today = simpleDateFormat.format(new Date());


            LogToFile.w(TAG, "准备上传多运动数据 " + startTime.getSportService() + ", " + Thread.currentThread());

            // For watches that pass UTEPedManager.checkDevice, sport records live in the SDK
            // database and are read through mySQLOperate, then wrapped in SportDataBean together
            // with the passed bean; other watches' records come from LitePal.
            if (UTEPedManager.checkDevice(watchBean)){
                List<SportsModesInfo> modes = null;
                if (startTime.getSportService().isEmpty()){
                    modes = mySQLOperate.querySportsModes();
                }else{
                    // Catch-up by day: the loop formats lastTime plus i days for i from 0 through
                    // day inclusive, so the stored day itself is read again. With day = 2 it
                    // queries the stored day and the two days after it. The L suffix makes the
                    // millisecond offset a long; with int only, i times 86,400,000 would overflow
                    // from i = 25.
                    Date lastTime = SyncStartTime.getDate(startTime.getSportService());
                    int day = TimeUtils.getDayApart(lastTime, new Date());
                    List<SportsModesInfo> infos = new ArrayList<>();

                    for (int i = 0;i <= day; i ++){
                        String cmodes = simpleDateFormat.format(new Date(lastTime.getTime() + i * 24 * 60 * 60 * 1000L));
                        List<SportsModesInfo> temp = mySQLOperate.querySportsModes(cmodes);
                        if (temp != null){
                            infos.addAll(temp);
                        }
                    }
                    modes = infos;
                }
                modesList = new ArrayList<>();
                //只保留日期有效的数据
                if (modes != null){
                    for (int i = 0;i < modes.size();i++){
                        SportsModesInfo modesInfo = modes.get(i);
                        // Keeps only SDK rows whose calendar is a non-empty eight-character string
                        // starting with 20, so rows with a missing or malformed date never become
                        // upload entries. The add on the next line belongs to this unbraced if.
                        if (!TextUtils.isEmpty(modesInfo.getCalendar()) && modesInfo.getCalendar().length() == 8 && modesInfo.getCalendar().startsWith("20"))
                        modesList.add(new SportDataBean(bean, modesInfo));
                    }
                }
            }else{
                //判断有无上传记录
                if (startTime.getSportService().isEmpty()){
                    //如果没有上传记录
                    modesList = LitePal.order("startDateTime").find(SportDataBean.class);
                    LogToFile.w(TAG, "未记录时间，获取全部多运动数据 " + modesList.size() + ", " + Thread.currentThread());
                }else{
                    //有上传记录
                    Date lastTime = SyncStartTime.getDate(startTime.getSportService());
                    int day = TimeUtils.getDayApart(lastTime, new Date());
                    //查询上次上传时间后的所有数据
                    modesList = new ArrayList<>();

                    LogToFile.w(TAG, "有记录时间，需要上传天数 " + day + ", " + Thread.currentThread());
                    // Each day's LitePal rows are ordered by startDateTime and days are appended
                    // in ascending order, so records of the same day stay next to each other for
                    // the grouping loop below.
                    for (int i = 0;i <= day; i ++){
                        String cmodes = simpleDateFormat.format(new Date(lastTime.getTime() + i * 24 * 60 * 60 * 1000L));
                        List<SportDataBean> infos = LitePal
                                .where("calendar=?", cmodes)
                                .order("startDateTime")
                                .find(SportDataBean.class);
                        if (infos != null && !infos.isEmpty()){
                            modesList.addAll(infos);
                        }
                    }
                }

                //将数据填充到多运动里面去

                if (!modesList.isEmpty()){
                    for (int i = 0;i < modesList.size(); i++){
                        SportDataBean temp = modesList.get(i);
                        // Copies the passed bean's getBleAllRate value onto each stored record of
                        // the same calendar day whose start and end TimeUtils.hasMixed reports as
                        // mixed with the bean's start and end. Records on other days are left
                        // alone, and a null bean skips this step.
                        if (bean != null && temp != null && bean.getCalendar().equals(temp.getCalendar())){
                            if (TimeUtils.hasMixed(bean.getStartDateTime(),bean.getEndDateTime(),
                                    temp.getStartDateTime(), temp.getEndDateTime())){
                                temp.setBleAllRate(bean.getBleAllRate());
                            }
                        }
                        // Distance is set to 0 for any mode for which SportUtil.showDistance
                        // returns false. Only the in-memory object changes; it is not saved here,
                        // so the stored record keeps its distance.
                        if (temp != null && !SportUtil.showDistance(temp.getCurrentSportsModes())){
                            temp.setBleSportsDistance(0);
                        }
                    }
                }
            }

            //转换为多运动数据数据
            ArrayList<WatchDataCollection> arrayList = new ArrayList<>();
            // 多运动数据
            WatchDataCollection collectionSport = null;
            // last holds the calendar of the collection being filled. Only neighbouring records of
            // the same day are merged: days A, A, B, A give three collections A, B, A, so one
            // collection per day needs the list in date order.
            String last = null;
            if (modesList != null) {
                for (SportDataBean modes : modesList) {
                    Logs.i("运动数据 SportDataBean: " + new Gson().toJson(modes));
                    if (collectionSport != null && modes.getCalendar().equals(last)) {
                        // 合并
                        collectionSport.getSportData().add(modes);
                    } else {
                        last = modes.getCalendar();
                        collectionSport = new WatchDataCollection(watchBean);
                        collectionSport.setCreateTime(modes.getCalendar());
                        collectionSport.setType(8);
                        ArrayList<SportDataBean> sportDataBeans = new ArrayList<>();
                        sportDataBeans.add(modes);
                        collectionSport.setSportData(sportDataBeans);
                        arrayList.add(collectionSport);
                    }
                    // Goal values are written onto every collection, including ones reached
                    // through the merge branch; the JSON step below removes them again for every
                    // day except today.
                    collectionSport.setStepTarget(watchBean.getStepTask());
                    collectionSport.setKcalTarget(watchBean.getCalTask());
                    collectionSport.setDurationTarget(watchBean.getSportDurationTask());
                    collectionSport.setDistanceTarget(watchBean.getDistanceTarget());
                }

                if (arrayList.isEmpty()) {
                    LogToFile.e(TAG, "运动数据为空，不上传");
                    // 不上传
                    return false;
                } else {

                    // Each collection is turned into JSON by Gson and reparsed as a JSONObject so
                    // keys can be removed. For any collection whose createTime differs from today
                    // the four goal keys are removed, so only today's entry carries goals. A
                    // collection that fails to parse is logged and left out while the rest are
                    // still sent.
                    JSONArray uArray = new JSONArray();
                    for (WatchDataCollection collection : arrayList) {
                        try {
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(collection));
                            if (!collection.getCreateTime().equals(today)){
                                jsonObject.remove("stepTarget");
                                jsonObject.remove("kcalTarget");
                                jsonObject.remove("durationTarget");
                                jsonObject.remove("distanceTarget");
                            }
                            uArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    LogUtils.w(TAG, "上传多运动数据" + uArray.toString());
                    Logs.i("上传多运动数据" + uArray.toString());
                    // Sport data is sent through uploadSportData, while the other kinds use
                    // uploadWatchDataNew. The true returned here means the request was issued, not
                    // that the server accepted it.
                    WatchHttpAPI.uploadSportData(uArray.toString(), cb);
                    return true;
                }
            }else{
                return false;
            }

        }
    }




    /**
     * 上传血压数据
     */
    public boolean uploadBloodPressureWatchData(WatchHttpAPI.JsonCallback cb) {
        // Blood pressure is read only from the SDK database through mySQLOperate, with no device
        // check and no uploadStatus bookkeeping, so which days are sent depends only on the stored
        // blood-pressure date.
        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (watchBean == null){
            return false;
        }else{
            if(watchBean.isNoUpload()){
                //是否存为绑定设备 是存为已绑定
                watchBean.saveToDB(true);
            }
            SyncStartTime startTime = LitePal.where("mac = ?", watchBean.getMac()).findFirst(SyncStartTime.class);
            LogToFile.e("同步对象", "同步对象：" + startTime);
            if (startTime == null){
                startTime = new SyncStartTime(watchBean.getMac());
                startTime.saveToDB();
            }
            List<BPVOneDayInfo> bloodPressureList;
            LogUtils.w(TAG, "准备上传血压数据 " + startTime.getBloodPressureService() + ", " + Thread.currentThread());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            String today = simpleDateFormat.format(new Date());
            //判断有无上传记录
            if (startTime.getBloodPressureService().isEmpty()){
                //如果没有上传记录
                bloodPressureList = mySQLOperate.queryAllBloodPressureInfo();
            }else{
                //有上传记录
                Date lastTime = SyncStartTime.getDate(startTime.getBloodPressureService());
                int day = TimeUtils.getDayApart(lastTime, new Date());
                //查询上次上传时间后的所有数据
                bloodPressureList = new ArrayList<>();
                for (int i = 0;i <= day; i ++){
                    String bp = simpleDateFormat.format(new Date(lastTime.getTime() + i * 24 * 60 * 60 * 1000L));
                    List<BPVOneDayInfo> infos = mySQLOperate.queryBloodPressureOneDayInfo(bp);
                    if (infos != null){
                        bloodPressureList.addAll(infos);
                    }
                }
            }
            //转换为血压数据
            ArrayList<WatchDataCollection> arrayList = new ArrayList<>();
            // 血压数据
            WatchDataCollection collectionBp = null;
            String last = null;
            if (bloodPressureList != null) {
                // Each BPVOneDayInfo becomes one BloodPressureDataBean; consecutive infos with the
                // same calendar share one collection of type 6, using the same neighbour-only
                // grouping as the sport data.
                for (BPVOneDayInfo bpv : bloodPressureList) {

                    if (collectionBp != null && bpv.getCalendar().equals(last)) {
                        // 合并
                        // 日期相同，在原有基础上添加
                        collectionBp.getBloodPressures().add(new BloodPressureDataBean(bpv));
                    } else {
                        // 日期不相同 创建一个新的
                        last = bpv.getCalendar();
                        collectionBp = new WatchDataCollection(watchBean);
                        collectionBp.setCreateTime(bpv.getCalendar());
                        collectionBp.setType(6);
                        ArrayList<BloodPressureDataBean> bloodPressureDataBeans = new ArrayList<>();
                        bloodPressureDataBeans.add(new BloodPressureDataBean(bpv));
                        collectionBp.setBloodPressures(bloodPressureDataBeans);
                        arrayList.add(collectionBp);
                    }
                    collectionBp.setStepTarget(watchBean.getStepTask());
                    collectionBp.setKcalTarget(watchBean.getCalTask());
                    collectionBp.setDurationTarget(watchBean.getSportDurationTask());
                    collectionBp.setDistanceTarget(watchBean.getDistanceTarget());
                }

                if (arrayList.isEmpty()) {
                    LogToFile.e(TAG, "血压数据为空，不上传");
                    // 不上传
                    return false;
                } else {

                    JSONArray uArray = new JSONArray();
                    for (WatchDataCollection collection : arrayList) {
                        try {
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(collection));
                            if (!collection.getCreateTime().equals(today)){
                                jsonObject.remove("stepTarget");
                                jsonObject.remove("kcalTarget");
                                jsonObject.remove("durationTarget");
                                jsonObject.remove("distanceTarget");
                            }
                            uArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    LogUtils.w(TAG, "上传血压数据" + uArray.toString());
                    WatchHttpAPI.uploadWatchDataNew(uArray.toString(), cb);
                    return true;
                }
            }else{
                return false;
            }
        }
    }

    /**
     * 上传呼吸率数据
     */
    public boolean uploadBreathRateWatchData(WatchHttpAPI.JsonCallback cb) {
        // Only queues the request: the data are read and sent later on the breathing-rate thread.
        // The return value is therefore always true, and cb hears about the outcome only if a
        // request is actually sent.
        Message message = breathRateHandler.obtainMessage(HANDLER_WATH_BREATHRATE, cb);
        breathRateHandler.sendMessage(message);
        return true;
    }


    /**
     * 上传血氧数据数据
     */
    public boolean uploadOxygenWatchData(WatchHttpAPI.JsonCallback cb) {
        // obtainMessage stores cb in msg.obj, and the oxygen case in handleMessage casts it back.
        // Messages for the same kind run one after another in the order they were posted.
        Message message = oxygenHandler.obtainMessage(HANDLER_WATH_OXYGEN, cb);
        oxygenHandler.sendMessage(message);
        return true;
    }
    /**
     * 上传睡眠数据数据
     */
    public boolean uploadSleepWatchData(WatchHttpAPI.JsonCallback cb) {
        // Like the sport upload, this runs on the caller's thread and returns true once the
        // request is handed to WatchHttpAPI, false when there is no watch or no data.
        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (watchBean == null){
            return false;
        }else{
            if(watchBean.isNoUpload()){
                //是否存为绑定设备 是存为已绑定
                watchBean.saveToDB(true);
            }
            SyncStartTime startTime = LitePal.where("mac = ?", watchBean.getMac()).findFirst(SyncStartTime.class);
            LogToFile.e("同步对象", "同步对象：" + startTime);
            if (startTime == null){
                startTime = new SyncStartTime(watchBean.getMac());
                startTime.saveToDB();
            }
            List<SleepDataBean> sleepBeans = null;

            LogToFile.e(TAG, "准备上传睡眠数据 " + startTime.getSleepService() + ", " + Thread.currentThread());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String today = simpleDateFormat.format(new Date());
            // For these watches sleep is read through UTEPedManager. In the catch-up loop each day
            // yields at most one SleepDataBean, and a null result means that day is skipped.
            if (UTEPedManager.checkDevice(watchBean)){
                sleepBeans = new ArrayList<>();
                //判断有无上传记录
                if (startTime.getSleepService().isEmpty()){
                    //如果没有上传记录
                    sleepBeans.addAll(UTEPedManager.getInstance().queryAllSleepInfo());
                }else{
                    //有上传记录
                    Date lastTime = SyncStartTime.getDate(startTime.getSleepService());
                    int day = TimeUtils.getDayApart(lastTime, new Date());
                    //查询上次上传时间后的所有数据
                    sleepBeans= new ArrayList<>();
                    for (int i = 0;i <= day; i ++){
                        String cmodes = simpleDateFormat.format(new Date(lastTime.getTime() + i * 24 * 60 * 60 * 1000L));
                        SleepDataBean infos = UTEPedManager.getInstance().querySleepInfo(cmodes);
                        if (infos != null){
                            sleepBeans.add(infos);
                        }
                    }

                }
            }else{
                //判断有无上传记录
                if (startTime.getSleepService().isEmpty()){
                    //如果没有上传记录
                    sleepBeans = SleepDataBean.findAllBean();
                }else{
                    sleepBeans = new ArrayList<>();
                    //有上传记录
                    Date lastTime = SyncStartTime.getDate(startTime.getSleepService());
                    int day = TimeUtils.getDayApart(lastTime, new Date());
                    //查询上次上传时间后的所有数据
                    for (int i = 0;i <= day; i ++){
                        String cmodes = simpleDateFormat.format(new Date(lastTime.getTime() + i * 24 * 60 * 60 * 1000L));
                        // For other watches SleepDataBean.findFirstBean returns one bean per day
                        // key, and days without a bean add nothing to the list.
                        SleepDataBean bean = SleepDataBean.findFirstBean(cmodes);
                        if (bean != null){
                            sleepBeans.add(bean);
                        }
                    }
                }
            }
            if (!EAWatchManager.checkDevice(watchBean)){
                JLWatchManager.Companion.checkDevice(watchBean);
            }


            //转换为睡眠数据数据
            if (sleepBeans != null) {
                ArrayList<WatchDataCollection> arrayList = new ArrayList<>();
                for (SleepDataBean modes : sleepBeans) {
                    // Sorts each day's sleep segments in place by ascending getTimeStamp before
                    // serialization, so the segments appear in time order in the JSON and the bean
                    // objects keep that order afterwards.
                    modes.getSleepInfos().sort(new Comparator<SleepInfoBean>() {
                        @Override
                        public int compare(SleepInfoBean sleepInfoBean, SleepInfoBean t1) {
                            return sleepInfoBean.getTimeStamp() - t1.getTimeStamp();
                        }
                    });
                    // Sleep is not merged by day: every SleepDataBean gets its own collection of
                    // type 4, so two beans with the same calendar produce two entries in the
                    // request.
                    WatchDataCollection collectionSleep = new WatchDataCollection(watchBean);
                    collectionSleep.setCreateTime(modes.getCalendar());
                    collectionSleep.setType(4);
                    collectionSleep.setSleepAnalysiss(modes);
                    arrayList.add(collectionSleep);
                    collectionSleep.setStepTarget(watchBean.getStepTask());
                    collectionSleep.setKcalTarget(watchBean.getCalTask());
                    collectionSleep.setDurationTarget(watchBean.getSportDurationTask());
                    collectionSleep.setDistanceTarget(watchBean.getDistanceTarget());
                }

                if (arrayList.isEmpty()) {
                    LogToFile.e(TAG, "睡眠数据为空，不上传");
                    // 不上传
                    return false;
                } else {

                    JSONArray uArray = new JSONArray();
                    for (WatchDataCollection collection : arrayList) {
                        try {
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(collection));
                            if (!collection.getCreateTime().equals(today)){
                                jsonObject.remove("stepTarget");
                                jsonObject.remove("kcalTarget");
                                jsonObject.remove("durationTarget");
                                jsonObject.remove("distanceTarget");
                            }
                            uArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    LogToFile.e(TAG, "上传睡眠数据" + uArray.toString());
                    WatchHttpAPI.uploadWatchDataNew(uArray.toString(), cb);
                    return true;
                }
            }else{
                return false;
            }
        }
    }




    /**
     * 上传自动心率数据
     */
    public boolean uploadAutoRateWatchData(WatchHttpAPI.JsonCallback cb) {
        Message message = heartHandler.obtainMessage(HANDLER_WATH_HEART, cb);
        heartHandler.sendMessage(message);
        return true;
    }


    public boolean uploadStepWatchData(WatchHttpAPI.JsonCallback cb) {
        Message message = stepHandler.obtainMessage(HANDLER_WATH_STEP, cb);
        stepHandler.sendMessage(message);
        return true;
    }

    public boolean uploadMoodPressureWatchData(WatchHttpAPI.JsonCallback cb) {
        Message message = moodHandler.obtainMessage(HANDLER_WATH_MOOD, cb);
        moodHandler.sendMessage(message);
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on whichever handler thread received the message. The two hour lists at the top
        // collect the step and walk hour entries sent in one step upload, so its success callback
        // can mark them; they are new on every call.
        List<StepDataBean> stepDataBeans = new ArrayList<>();
        List<StepHourDataBean> allStepHourDataTmp = new ArrayList<>();
        List<StepWalkHourDataBean> allStepWalkHourDataTmp = new ArrayList<>();
        String last = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // today is formatted once per message, so a message handled across midnight compares every
        // day against the date at its start.
        String today = simpleDateFormat.format(new Date());
        switch (msg.what) {
            case HANDLER_WATH_HEART: {
                // cb is called without a null check on this path, so callers of
                // uploadAutoRateWatchData must pass a non-null callback. When there is no watch or
                // no data, cb is not called at all.
                WatchHttpAPI.JsonCallback cb = (WatchHttpAPI.JsonCallback) msg.obj;
                QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
                if (watchBean == null){
                    return false;
                }
                if(watchBean.isNoUpload()){
                    //是否存为绑定设备 是存为已绑定
                    watchBean.saveToDB(true);
                }
                SyncStartTime startTime = LitePal.where("mac = ?", watchBean.getMac()).findFirst(SyncStartTime.class);
                LogToFile.e("同步对象", "心率同步对象：" + startTime);
                if (startTime == null){
                    startTime = new SyncStartTime(watchBean.getMac());
                    startTime.saveToDB();
                }
                List<RateDayDataBean> dayDataBeans;
                LogToFile.w(TAG, "准备上传心率数据 " + startTime.getRateService() + ", " + Thread.currentThread());
                //判断有无上传记录
                if (UTEPedManager.checkDevice(watchBean)){
                    List<Rate24HourDayInfo> rate24HourDayInfos ;
                    if (startTime.getRateService().isEmpty()){
                        //如果没有上传记录
                        rate24HourDayInfos = mySQLOperate.query24HourRateAllInfo();
                    }else{
                        //有上传记录
                        Date lastTime = SyncStartTime.getDate(startTime.getRateService());
                        int day = TimeUtils.getDayApart(lastTime, new Date());
                        //查询上次上传时间后的所有数据
                        rate24HourDayInfos = new ArrayList<>();
                        for (int i = 0;i <= day; i ++){
                            String rate = simpleDateFormat.format(new Date(lastTime.getTime() + i * 24 * 60 * 60 * 1000L));
                            List<Rate24HourDayInfo> infos = mySQLOperate.query24HourRateDayInfo(rate);
                            if (infos != null){
                                rate24HourDayInfos.addAll(infos);
                            }
                        }
                    }
                    //转换为RateDayData数据
                    dayDataBeans = new ArrayList<>();
                    if (rate24HourDayInfos != null) {
                        for (Rate24HourDayInfo rate24HourDayInfo : rate24HourDayInfos) {
                            // Skips SDK samples the server already confirmed: a LitePal row with
                            // uploadStatus 2 and the same calendar and time means that sample was
                            // accepted. The time is bound as a string, and SQLite treats == as
                            // equality.
                            RateDayDataBean temp = LitePal
                                    .where("uploadStatus == 2 and calendar = ? and time = ?", rate24HourDayInfo.getCalendar(),
                                            "" + rate24HourDayInfo.getTime())
                                    .findFirst(RateDayDataBean.class);
                            //服务器上没有这条数据上传
                            if (temp == null){
                                RateDayDataBean rateDayDataBean = new RateDayDataBean(rate24HourDayInfo);
                                dayDataBeans.add(rateDayDataBean);
                            }
                        }
                    }
                }else{
                    //判断有无上传记录
                    if (startTime.getRateService().isEmpty()){
                        //如果没有上传记录
                        dayDataBeans =  LitePal
                                .where("uploadStatus != 2")
                                .find(RateDayDataBean.class);
                    }else{
                        //有上传记录
                        Date lastTime = SyncStartTime.getDate(startTime.getRateService());
                        int day = TimeUtils.getDayApart(lastTime, new Date());
                        //查询上次上传时间后的所有数据
                        dayDataBeans = new ArrayList<>();
                        for (int i = 0;i <= day; i ++){
                            String cmodes = simpleDateFormat.format(new Date(lastTime.getTime() + i * 24 * 60 * 60 * 1000L));
                            List<RateDayDataBean> infos = LitePal
                                    .where("uploadStatus != 2 and calendar = ?", cmodes)
                                    .find(RateDayDataBean.class);
                            if (infos != null){
                                dayDataBeans.addAll(infos);
                            }
                        }
                    }
                }

                //转换为心率数据
                ArrayList<WatchDataCollection> arrayList = new ArrayList<>();
                // 心率数据
                WatchDataCollection collection = null;
                last = null;
                if (dayDataBeans != null) {
                    for (RateDayDataBean rateDayBean : dayDataBeans) {
                        // Each bean is set to 1 and saved before any request; for beans built from
                        // SDK samples this save is their first write to LitePal. Rows left at 1
                        // still match the uploadStatus != 2 queries, so they are read again if
                        // this round does not confirm them.
                        rateDayBean.setUploadStatus(1);
                        rateDayBean.save();
                        if (collection != null && rateDayBean.getCalendar().equals(last)) {
                            // 合并
                            // 日期相同，在原有基础上添加
                            collection.getRateDayData().add(rateDayBean);
                        } else {
                            // 日期不相同 创建一个新的
                            last = rateDayBean.getCalendar();
                            collection = new WatchDataCollection(watchBean);
                            collection.setCreateTime(rateDayBean.getCalendar());
                            collection.setType(2);
                            ArrayList<RateDayDataBean> rateDayDataBeans = new ArrayList<>();
                            rateDayDataBeans.add(rateDayBean);
                            collection.setRateDayData(rateDayDataBeans);
                            arrayList.add(collection);
                        }
                        collection.setStepTarget(watchBean.getStepTask());
                        collection.setKcalTarget(watchBean.getCalTask());
                        collection.setDurationTarget(watchBean.getSportDurationTask());
                        collection.setDistanceTarget(watchBean.getDistanceTarget());
                    }

                    if (arrayList.isEmpty()) {
                        LogToFile.e(TAG, "自动心率数据为空，不上传");
                        // 不上传
                        return false;
                    } else {

                        JSONArray uArray = new JSONArray();
                        // At most ten collections go into one request, taken from the end of the
                        // list and walked backwards. With 13 collections at indices 0 to 12, count
                        // is 10 and i runs from 12 down to 3; indices 0 to 2 are not sent, their
                        // beans stay at 1 and are not in sentDayDataBeans, so they come back next
                        // round.
                        int count = Math.min(arrayList.size(), 10);
                        List<RateDayDataBean> sentDayDataBeans = new ArrayList<>();
                        for (int i = arrayList.size() - 1; i >= arrayList.size() - count; i--) {
                            WatchDataCollection collection1 = arrayList.get(i);
                            sentDayDataBeans.addAll(collection1.getRateDayData());
                            try {
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(collection1));
                                if (!collection1.getCreateTime().equals(today)){
                                    jsonObject.remove("stepTarget");
                                    jsonObject.remove("kcalTarget");
                                    jsonObject.remove("durationTarget");
                                    jsonObject.remove("distanceTarget");
                                }
                                uArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        LogToFile.w(TAG, "上传自动心率数据" + uArray.toString());
                        // The queue of capacity one lets this handler thread wait for the HTTP
                        // result: take() blocks until a callback branch offers a value, so the
                        // next queued heart-rate message cannot start while these rows are still
                        // at 1. The offered number is never read.
                        LinkedBlockingQueue<Integer> blockingQueue = new LinkedBlockingQueue<>(1);
                        List<RateDayDataBean> finalDayDataBeans = sentDayDataBeans;
                        WatchHttpAPI.uploadWatchDataNew(uArray.toString(), new WatchHttpAPI.JsonCallback() {
                            @Override
                            public void onFailure(Call call, int code, String msg) {
                                blockingQueue.offer(1);
                                LogToFile.e(TAG, "上传自动心率数据 失败" + code +", msg=" + msg);
                                cb.onFailure(call, code, msg);
                            }

                            @Override
                            public void onResponse(Call call, JSONObject response) throws IOException {
                                // A request counts as accepted only when the response's data field
                                // is boolean true. optBoolean returns false when the field is
                                // missing or not a boolean, so such a reply goes to cb as a
                                // failure with code 400.
                                boolean l = response.optBoolean("data");
                                if (!l){
                                    LogToFile.e(TAG, "上传心率数据返回失败" + response);
                                    cb.onFailure(call, 400, "");
                                    blockingQueue.offer(1);
                                }else{
                                    LogToFile.e(TAG, "上传自动心率数据 成功" + response);
                                    // Only the beans actually sent are promoted to 2 and saved;
                                    // beans from collections beyond the ten-collection cap are not
                                    // in this list and stay at 1.
                                    for (RateDayDataBean rateDayDataBean : finalDayDataBeans) {
                                        rateDayDataBean.setUploadStatus(2);
                                        rateDayDataBean.save();
                                    }
                                    cb.onResponse(call, response);
                                    blockingQueue.offer(2);
                                }
                            }
                        });
                        // If the thread is interrupted, the wait ends early, the exception is
                        // printed and the case reaches break while the request may still be
                        // running.
                        try {
                            blockingQueue.take();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case HANDLER_WATH_STEP: {
                // cbs is used without a null check, so step uploads need a non-null callback. When
                // no day qualifies, only a log line is written and cbs is not called.
                WatchHttpAPI.JsonCallback cbs = (WatchHttpAPI.JsonCallback) msg.obj;
                QCYWatchBean sbean = QCYWatchManager.getInstance().getCurWatchBean();
                if (sbean != null){
                    if(sbean.isNoUpload()){
                        //是否存为绑定设备 是存为已绑定
                        sbean.saveToDB(true);
                    }
                    SyncStartTime startTime = LitePal.where("mac = ?", sbean.getMac()).findFirst(SyncStartTime.class);
                    LogToFile.e("同步对象", "同步对象：" + startTime);
                    if (startTime == null){
                        startTime = new SyncStartTime(sbean.getMac());
                        startTime.saveToDB();
                    }
                    LogToFile.w(TAG, "准备上传步数数据 " + startTime.getStepService() + ", " + Thread.currentThread());

                    // For these watches the day summaries come from the SDK database and are
                    // wrapped in new StepDataBean objects; in the catch-up loop days are appended
                    // oldest first, and the sending loop below walks the list from its end.
                    if (UTEPedManager.checkDevice(sbean)){
                        List<StepOneDayAllInfo> datas = null;
                        stepDataBeans = new ArrayList<>();
                        //判断有无上传记录
                        if (startTime.getStepService().isEmpty()){
                            //如果没有上传记录
                            datas = mySQLOperate.queryRunWalkAllDay();
                        }else{
                            Date lastTime = SyncStartTime.getDate(startTime.getStepService());
                            int day = TimeUtils.getDayApart(lastTime, new Date());
                            datas = new ArrayList<>();
                            for (int i = 0;i <= day; i ++){
                                String steps = simpleDateFormat.format(new Date(lastTime.getTime() + i * 24 * 60 * 60 * 1000L));
                                StepOneDayAllInfo temp = mySQLOperate.queryRunWalkInfo(steps);
                                if (temp != null){
                                    temp.getStepOneHourArrayInfo();
                                    datas.add(temp);
                                }
                            }
                        }

                        if (datas != null) {
                            for (StepOneDayAllInfo bean : datas) {
                                StepDataBean stepDataBean = new StepDataBean(bean);
                                stepDataBeans.add(stepDataBean);
                            }
                        }
                    }else{
                        //判断有无上传记录
                        if (startTime.getStepService().isEmpty()){
                            //如果没有上传记录
                            stepDataBeans = LitePal.findAll(StepDataBean.class, true);
                        }else{
                            //有上传记录
                            Date lastTime = SyncStartTime.getDate(startTime.getStepService());
                            int day = TimeUtils.getDayApart(lastTime, new Date());
                            //查询上次上传时间后的所有数据
                            stepDataBeans = new ArrayList<>();
                            for (int i = 0;i <= day; i ++){
                                String cmodes = simpleDateFormat.format(new Date(lastTime.getTime() + i * 24 * 60 * 60 * 1000L));
                                // The true argument asks LitePal to load the bean's associated
                                // rows eagerly, which the hour lists read below rely on.
                                StepDataBean infos = LitePal
                                        .where("calendar=?", cmodes)
                                        .findFirst(StepDataBean.class, true);
                                if (infos != null){
                                    stepDataBeans.add(infos);
                                }
                            }
                        }
                    }


                    JSONArray sarray = new JSONArray();
                    if (stepDataBeans != null) {
                        int count = Math.min(stepDataBeans.size(), 10);
                        // Walks the list backwards and stops after at most ten days with hours to
                        // send, newest first. Days with nothing to send do not use up the ten, and
                        // older days wait for a later round.
                        for (int i = stepDataBeans.size() - 1; i >= 0 && sarray.length() < count; i--) {
                            StepDataBean dayStep = stepDataBeans.get(i);
                            List<StepHourDataBean> beans = dayStep.getStepOneHourArrayInfo();
                            List<StepHourDataBean> temps = new ArrayList<>();
                            for (int j = 0; j < beans.size(); j++) {
                                StepHourDataBean hourDataBean = beans.get(j);
                                if (hourDataBean.step > 0){
                                    // The last entry of today is always resent, even when
                                    // already confirmed, because that hour may still be gaining
                                    // steps. Hours with zero steps are never sent and never change
                                    // status. Status 1 marks an hour as in flight. Only status 2
                                    // is skipped, so an hour left at 1 by a failed request is sent
                                    // again next time.
                                    if (hourDataBean.getUploadStatus() != 2 || (j == beans.size() - 1 && today.equals(dayStep.getCalendar()))) {
                                        hourDataBean.setUploadStatus(1);
                                        hourDataBean.save();
                                        temps.add(hourDataBean);
                                        allStepHourDataTmp.add(hourDataBean);
                                    }
                                }
                            }
                            // A day enters the request only when at least one step hour qualified.
                            // Its hour list is then replaced in memory by just those hours, so the
                            // JSON carries only unsent hours plus any resent last hour of today;
                            // dayStep itself is not saved here.
                            if (!temps.isEmpty()){
                                dayStep.setStepOneHourArrayInfo(new ArrayList<>(temps));
                                List<StepWalkHourDataBean> walkHourDataBeans = dayStep.getStepWalkHourArrayInfo();
                                List<StepWalkHourDataBean> temps1 = new ArrayList<>();
                                for (int j = 0; j < walkHourDataBeans.size(); j++) {
                                    StepWalkHourDataBean hourDataBean = walkHourDataBeans.get(j);
                                    // Walk hours follow a looser rule than step hours: any entry
                                    // not at 2 is sent, and the final entry is always sent
                                    // whatever its day or step count. They are gathered only for
                                    // days that already qualified through their step hours.
                                    if (hourDataBean.getUploadStatus() != 2 || j == walkHourDataBeans.size() - 1) {
                                        hourDataBean.setUploadStatus(1);
                                        hourDataBean.save();
                                        temps1.add(hourDataBean);
                                        allStepWalkHourDataTmp.add(hourDataBean);
                                    }
                                }
                                dayStep.setStepWalkHourArrayInfo(new ArrayList<>(temps1));
                                // One collection of type 5 per day, holding the day's totals from
                                // dayStep and the filtered hour lists, with goals attached and
                                // later removed for days other than today.
                                WatchDataCollection collectionStep = new WatchDataCollection(sbean);
                                collectionStep.setCalories(dayStep.getCalories());
                                collectionStep.setStep(dayStep.getSteps());
                                collectionStep.setCreateTime(dayStep.getCalendar());
                                collectionStep.setDistance(dayStep.getDistance());
                                collectionStep.setType(5);
                                collectionStep.setActivitys(dayStep);
                                collectionStep.setStepTarget(sbean.getStepTask());
                                collectionStep.setKcalTarget(sbean.getCalTask());
                                collectionStep.setDurationTarget(sbean.getSportDurationTask());
                                collectionStep.setDistanceTarget(sbean.getDistanceTarget());
                                try {
                                    JSONObject jsonObject = new JSONObject(new Gson().toJson(collectionStep));
                                    if (!dayStep.getCalendar().equals(today)){
                                        jsonObject.remove("stepTarget");
                                        jsonObject.remove("kcalTarget");
                                        jsonObject.remove("durationTarget");
                                        jsonObject.remove("distanceTarget");
                                    }
                                    sarray.put(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                        }
                    }
                    if (sarray.length() > 0) {
                        LogToFile.d(TAG, "上传步数数据" + sarray.toString());
                        LinkedBlockingQueue<Integer> blockingQueue = new LinkedBlockingQueue<>(1);
                        WatchHttpAPI.uploadWatchDataNew(sarray.toString(), new WatchHttpAPI.JsonCallback() {
                            @Override
                            public void onFailure(Call call, int code, String msg) {
                                LogToFile.e(TAG, "上传步数数据失败"+code+":"+msg);
                                cbs.onFailure(call, code, msg);
                                blockingQueue.offer(1);
                            }

                            @Override
                            public void onResponse(Call call, JSONObject response) throws IOException {
                                boolean l = response.optBoolean("data");
                                if (!l){
                                    LogToFile.e(TAG, "上传步数数据返回失败" + response);
                                    cbs.onFailure(call, 400, "");
                                    blockingQueue.offer(1);
                                }else{
                                    LogToFile.e(TAG, "上传步数数据成功" + response);

                                    // 最后一条不标记为已上传
                                    for (int i = 0;i < allStepHourDataTmp.size()-1;i ++){
                                        StepHourDataBean hourStepData = allStepHourDataTmp.get(i);

                                        hourStepData.setUploadStatus(2);
                                        hourStepData.save();
                                    }

                                    // The walk-hour list gets the same treatment on its own, so
                                    // the entry it keeps back is the final walk entry gathered,
                                    // which need not match the step entry kept back above.
                                    for (int i = 0;i < allStepWalkHourDataTmp.size()-1;i ++){
                                        StepWalkHourDataBean walkHourStepData = allStepWalkHourDataTmp.get(i);
                                        walkHourStepData.setUploadStatus(2);
                                        walkHourStepData.save();
                                    }

                                    cbs.onResponse(call, response);
                                    blockingQueue.offer(2);
                                }
                            }
                        });
                        try {
                            blockingQueue.take();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    else{
                        LogToFile.e(TAG, "步数数据为空，不上传");
                    }
                }else{
                    // No current watch: the case returns before reading anything, and cbs is not
                    // called.
                    return false;
                }
                break;
            }
            case HANDLER_WATH_OXYGEN: {
                // cbe is checked for null before each use on this path, so a null callback is
                // accepted for oxygen uploads.
                WatchHttpAPI.JsonCallback cbe = (WatchHttpAPI.JsonCallback) msg.obj;
                QCYWatchBean watchBean1 = QCYWatchManager.getInstance().getCurWatchBean();
                if (watchBean1 == null){
                    return false;
                }
                if(watchBean1.isNoUpload()){
                    //是否存为绑定设备 是存为已绑定
                    watchBean1.saveToDB(true);
                }
                SyncStartTime startTime = LitePal.where("mac = ?", watchBean1.getMac()).findFirst(SyncStartTime.class);
                LogToFile.e("同步对象", "同步对象：" + startTime);
                if (startTime == null){
                    startTime = new SyncStartTime(watchBean1.getMac());
                    startTime.saveToDB();
                }
                LogUtils.w(TAG, "准备上传血氧数据 " + startTime.getOxygenService() + ", " + Thread.currentThread());
                List<OxygenDataBean> oxygenDataBeans;

                if (UTEPedManager.checkDevice(watchBean1)){
                    List<OxygenInfo> oxygenInfos;
                    //判断有无上传记录
                    if (startTime.getOxygenService().isEmpty()){
                        //如果没有上传记录
                        oxygenInfos = mySQLOperate.queryOxygenAll();
                    }else{
                        //有上传记录
                        Date lastTime = SyncStartTime.getDate(startTime.getOxygenService());
                        int day = TimeUtils.getDayApart(lastTime, new Date());
                        //查询上次上传时间后的所有数据
                        oxygenInfos = new ArrayList<>();
                        for (int i = 0;i <= day; i ++){
                            String oxigen = simpleDateFormat.format(new Date(lastTime.getTime() + i * 24 * 60 * 60 * 1000L));
                            List<OxygenInfo> infos = mySQLOperate.queryOxygenDate(oxigen);
                            if (infos != null){
                                oxygenInfos.addAll(infos);
                            }
                        }
                    }
                    //转换为OxygenDataBean数据
                    oxygenDataBeans = new ArrayList<>();
                    if (oxygenInfos != null) {
                        for (OxygenInfo oxygenInfo : oxygenInfos) {
                            LogToFile.d(TAG, new Gson().toJson(oxygenInfo));
                            // SDK samples without a calendar are dropped here, and samples already
                            // stored with status 2 for the same calendar and time are skipped, so
                            // only unconfirmed samples become OxygenDataBean objects.
                            if (oxygenInfo.getCalendar() != null){
                                OxygenDataBean oxygenDataBean = LitePal
                                        .where("uploadStatus == 2 and calendar = ? and time = ?", oxygenInfo.getCalendar(),
                                                "" + oxygenInfo.getTime()).findFirst(OxygenDataBean.class);
                                //服务器上没有这条数据上传
                                if (oxygenDataBean == null){
                                    OxygenDataBean hour = new OxygenDataBean(oxygenInfo);
                                    oxygenDataBeans.add(hour);
                                }
                            }
                        }
                    }
                }else{
                    //判断有无上传记录
                    if (startTime.getOxygenService().isEmpty()){
                        //如果没有上传记录
                        oxygenDataBeans = LitePal
                                .where("uploadStatus != 2")
                                .find(OxygenDataBean.class, true);
                    }else{
                        //有上传记录
                        Date lastTime = SyncStartTime.getDate(startTime.getOxygenService());
                        int day = TimeUtils.getDayApart(lastTime, new Date());
                        //查询上次上传时间后的所有数据
                        oxygenDataBeans = new ArrayList<>();
                        for (int i = 0;i <= day; i ++){
                            String cmodes = simpleDateFormat.format(new Date(lastTime.getTime() + i * 24 * 60 * 60 * 1000L));
                            List<OxygenDataBean> infos = LitePal
                                    .where("uploadStatus != 2 and calendar=?", cmodes)
                                    .find(OxygenDataBean.class, true);
                            if (infos != null){
                                oxygenDataBeans.addAll(infos);
                            }
                        }
                    }
                }

                //转换为血氧数据数据
                ArrayList<WatchDataCollection> earrayList = new ArrayList<>();
                // 血氧数据
                WatchDataCollection ecollection = null;
                last = null;
                if (oxygenDataBeans != null) {
                    for (OxygenDataBean oxygenInfo : oxygenDataBeans) {
                        // Records with a null calendar are left out of the grouping. Because the
                        // merge test also needs ecollection to exist, the first kept record still
                        // opens a new collection even though last was set to its calendar just
                        // before.
                        if (oxygenInfo.getCalendar() == null) continue;
                        if (last == null) last = oxygenInfo.getCalendar();
                        // Status 1 is set only in memory here; unlike the heart-rate case these
                        // rows are not saved until the success callback writes 2.
                        oxygenInfo.setUploadStatus(1);
                        if (ecollection != null && oxygenInfo.getCalendar().equals(last)) {
                            // 合并
                            // 日期相同，在原有基础上添加
                            ecollection.getBloodOxygens().add(oxygenInfo);
                        } else {
                            // 日期不相同 创建一个新的
                            last = oxygenInfo.getCalendar();
                            ecollection = new WatchDataCollection(watchBean1);
                            ecollection.setCreateTime(oxygenInfo.getCalendar());
                            ecollection.setType(3);
                            ArrayList<OxygenDataBean> oxygenInfos1 = new ArrayList<>();
                            oxygenInfos1.add(oxygenInfo);
                            ecollection.setBloodOxygens(oxygenInfos1);
                            earrayList.add(ecollection);
                        }
                        ecollection.setStepTarget(watchBean1.getStepTask());
                        ecollection.setKcalTarget(watchBean1.getCalTask());
                        ecollection.setDurationTarget(watchBean1.getSportDurationTask());
                        ecollection.setDistanceTarget(watchBean1.getDistanceTarget());
                    }

                    if (earrayList.isEmpty()) {
                        LogToFile.e(TAG, "血氧数据为空，不上传");
                        // 不上传
                        return false;
                    } else {

                        JSONArray uArray = new JSONArray();
                        for (WatchDataCollection colle : earrayList) {
                            try {
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(colle));
                                if (!colle.getCreateTime().equals(today)){
                                    jsonObject.remove("stepTarget");
                                    jsonObject.remove("kcalTarget");
                                    jsonObject.remove("durationTarget");
                                    jsonObject.remove("distanceTarget");
                                }
                                uArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        LogUtils.d(TAG, "上传血氧数据" + uArray.toString());

                        LinkedBlockingQueue<Integer> blockingQueue = new LinkedBlockingQueue<>(1);
                        // finalOxygenInfos is the whole fetched list, including records skipped
                        // above for a null calendar, so on success all of them are saved with
                        // status 2. There is no ten-collection cap here: every grouped day goes
                        // into one request.
                        List<OxygenDataBean> finalOxygenInfos = oxygenDataBeans;
                        WatchHttpAPI.uploadWatchDataNew(uArray.toString(), new WatchHttpAPI.JsonCallback() {
                            @Override
                            public void onFailure(Call call, int code, String msg) {
                                LogUtils.e(TAG, "上传血氧数据失败"+code+msg);
                                if (cbe != null) {
                                    cbe.onFailure(call, code, msg);
                                }
                                blockingQueue.offer(1);
                            }

                            @Override
                            public void onResponse(Call call, JSONObject response) throws IOException {
                                // Same acceptance test as the other queued uploads: a missing or
                                // false data field is reported to cbe as code 400 and nothing is
                                // marked.
                                boolean l = response.optBoolean("data");
                                if (!l){
                                    LogToFile.e(TAG, "上传血氧数据返回失败" + response);
                                    if (cbe != null) {
                                        cbe.onFailure(call, 400, "");
                                    }
                                    blockingQueue.offer(1);
                                }else{

                                    LogUtils.e(TAG, "上传血氧数据成功" + response);
                                    for (OxygenDataBean finalOxygenInfo : finalOxygenInfos) {
                                        finalOxygenInfo.setUploadStatus(2);
                                        finalOxygenInfo.save();
                                    }
                                    if (cbe != null) {
                                        cbe.onResponse(call, response);
                                    }
                                    blockingQueue.offer(2);
                                }
                            }
                        });
                        try {
                            blockingQueue.take();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case HANDLER_WATH_MOOD: {
                // Mood records come only from LitePal: there is no device branch and no in-flight
                // status 1, so unsent rows simply stay below 2 until a successful upload. cbm is
                // checked for null before use.
                WatchHttpAPI.JsonCallback cbm = (WatchHttpAPI.JsonCallback) msg.obj;
                QCYWatchBean watchBean2 = QCYWatchManager.getInstance().getCurWatchBean();
                if (watchBean2 == null){
                    return false;
                }
                if(watchBean2.isNoUpload()){
                    //是否存为绑定设备 是存为已绑定
                    watchBean2.saveToDB(true);
                }
                SyncStartTime startTime1 = LitePal.where("mac = ?", watchBean2.getMac()).findFirst(SyncStartTime.class);
                LogToFile.e("同步对象", "同步对象：" + startTime1);
                if (startTime1 == null){
                    startTime1 = new SyncStartTime(watchBean2.getMac());
                    startTime1.saveToDB();
                }
                LogUtils.w(TAG, "准备上传压力数据 " + startTime1.getMoodPressureService() + ", " + Thread.currentThread());
                List<MoodPressBean> moodPressureBeans;
                //判断有无上传记录
                if (startTime1.getMoodPressureService().isEmpty()){
                    //如果没有上传记录
                    moodPressureBeans =  LitePal
                            .where("uploadStatus != 2")
                            .find(MoodPressBean.class);
                }else{
                    //有上传记录
                    Date lastTime = SyncStartTime.getDate(startTime1.getMoodPressureService());
                    int day = TimeUtils.getDayApart(lastTime, new Date());
                    //查询上次上传时间后的所有数据
                    moodPressureBeans = new ArrayList<>();
                    for (int i = 0;i <= day; i ++){
                        String cmodes = simpleDateFormat.format(new Date(lastTime.getTime() + i * 24 * 60 * 60 * 1000L));
                        List<MoodPressBean> infos = LitePal
                                .where("uploadStatus != 2 and calendar=?", cmodes)
                                .find(MoodPressBean.class);
                        if (infos != null){
                            moodPressureBeans.addAll(infos);
                        }
                    }
                }

                //转换为情绪数据
                ArrayList<WatchDataCollection> marrayList = new ArrayList<>();
                // 情绪数据
                WatchDataCollection mcollection = null;
                last = null;

                if (moodPressureBeans != null) {
                    for (MoodPressBean moodPressureBean : moodPressureBeans) {

                        if (moodPressureBean.getCalendar() == null) continue;
                        // Null-calendar records are skipped, and the first kept record opens a
                        // collection of type 7; later records join it only while their calendar
                        // matches the previous one.
                        if (last == null) last = moodPressureBean.getCalendar();
                        if (mcollection != null && moodPressureBean.getCalendar().equals(last)) {
                            // 合并
                            // 日期相同，在原有基础上添加
                            mcollection.getMoodPressureFatigueInfos().add(moodPressureBean);
                        } else {
                            // 日期不相同 创建一个新的
                            last = moodPressureBean.getCalendar();
                            mcollection = new WatchDataCollection(watchBean2);
                            mcollection.setCreateTime(moodPressureBean.getCalendar());
                            mcollection.setType(7);
                            ArrayList<MoodPressBean> moodPressureInfos = new ArrayList<>();
                            moodPressureInfos.add(moodPressureBean);
                            mcollection.setMoodPressureFatigueInfos(moodPressureInfos);
                            marrayList.add(mcollection);
                        }
                        mcollection.setStepTarget(watchBean2.getStepTask());
                        mcollection.setKcalTarget(watchBean2.getCalTask());
                        mcollection.setDurationTarget(watchBean2.getSportDurationTask());
                        mcollection.setDistanceTarget(watchBean2.getDistanceTarget());
                    }

                    if (marrayList.isEmpty()) {
                        LogToFile.e(TAG, "情绪数据为空，不上传");
                        // 不上传
                        return false;
                    } else {

                        JSONArray uArray = new JSONArray();
                        for (WatchDataCollection colle : marrayList) {
                            try {
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(colle));
                                if (!colle.getCreateTime().equals(today)){
                                    jsonObject.remove("stepTarget");
                                    jsonObject.remove("kcalTarget");
                                    jsonObject.remove("durationTarget");
                                    jsonObject.remove("distanceTarget");
                                }
                                uArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        LogUtils.d(TAG, "上传情绪数据" + uArray.toString());

                        LinkedBlockingQueue<Integer> blockingQueue = new LinkedBlockingQueue<>(1);
                        // finalBeans covers every fetched row, including ones skipped for a null
                        // calendar, and all of them are saved with status 2 on success.
                        List<MoodPressBean> finalBeans = moodPressureBeans;
                        WatchHttpAPI.uploadWatchDataNew(uArray.toString(), new WatchHttpAPI.JsonCallback() {
                            @Override
                            public void onFailure(Call call, int code, String msg) {
                                LogUtils.e(TAG, "上传情绪数据失败 " + code + ", " + msg);
                                if (cbm != null) {
                                    cbm.onFailure(call, code, msg);
                                }
                                blockingQueue.offer(1);
                            }

                            @Override
                            public void onResponse(Call call, JSONObject response) throws IOException {
                                boolean l = response.optBoolean("data");
                                if (!l){
                                    LogToFile.e(TAG, "上传步数数据返回失败");
                                    if (cbm != null) {
                                        cbm.onFailure(call, 400, "");
                                    }
                                    blockingQueue.offer(1);
                                }else{
                                    LogUtils.e(TAG, "上传情绪数据成功" + response);
                                    for (MoodPressBean bean : finalBeans) {
                                        bean.setUploadStatus(2);
                                        bean.save();
                                    }
                                    if (cbm != null) {
                                        cbm.onResponse(call, response);
                                    }
                                    blockingQueue.offer(2);
                                }
                            }
                        });
                        try {
                            blockingQueue.take();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case HANDLER_WATH_BREATHRATE: {
                // Breathing rate follows the oxygen pattern: SDK samples for these watches,
                // LitePal rows otherwise, with a null-checked callback and a wait on the HTTP
                // result.
                WatchHttpAPI.JsonCallback cbb = (WatchHttpAPI.JsonCallback) msg.obj;
                QCYWatchBean watchBean3 = QCYWatchManager.getInstance().getCurWatchBean();
                if (watchBean3 == null){
                    return false;
                }
                if(watchBean3.isNoUpload()){
                    //是否存为绑定设备 是存为已绑定
                    watchBean3.saveToDB(true);
                }
                SyncStartTime startTime2 = LitePal.where("mac = ?", watchBean3.getMac()).findFirst(SyncStartTime.class);
                LogToFile.e("同步对象", "同步对象：" + startTime2);
                if (startTime2 == null){
                    startTime2 = new SyncStartTime(watchBean3.getMac());
                    startTime2.saveToDB();
                }
                LogToFile.w(TAG, "准备上传呼吸率数据 " + startTime2.getBreathRateService() + ", " + Thread.currentThread());
                List<BreatheBean> breatheBeans;

                if (UTEPedManager.checkDevice(watchBean3)){
                    List<BreatheInfo> breatheInfos;
                    //判断有无上传记录
                    if (startTime2.getBreathRateService().isEmpty()){
                        //如果没有上传记录
                        breatheInfos = mySQLOperate.queryBreatheAll();
                    }else{
                        //有上传记录
                        Date lastTime = SyncStartTime.getDate(startTime2.getBreathRateService());
                        int day = TimeUtils.getDayApart(lastTime, new Date());
                        //查询上次上传时间后的所有数据
                        breatheInfos = new ArrayList<>();
                        for (int i = 0;i <= day; i ++){
                            String rate = simpleDateFormat.format(new Date(lastTime.getTime() + i * 24 * 60 * 60 * 1000L));
                            List<BreatheInfo> infos = mySQLOperate.queryBreatheDate(rate);
                            if (infos != null){
                                breatheInfos.addAll(infos);
                            }
                        }
                    }
                    //转换为呼吸率数据
                    breatheBeans = new ArrayList<>();
                    if (breatheInfos != null) {
                        for (BreatheInfo breatheInfo : breatheInfos) {
                            BreatheBean temp = LitePal
                                    .where("uploadStatus == 2 and calendar = ? and time = ?",
                                            breatheInfo.getCalendar(),
                                            "" + breatheInfo.getTime())
                                    .findFirst(BreatheBean.class);
                            //服务器上没有这条数据上传
                            if (temp == null){
                                // Unconfirmed SDK samples become BreatheBean objects through the
                                // companion factory. Unlike the oxygen branch, a null calendar is
                                // not filtered here; such beans are dropped later in the grouping
                                // loop.
                                BreatheBean breatheDayBean = BreatheBean.Companion.createBreathBean(breatheInfo);
                                breatheBeans.add(breatheDayBean);
                            }
                        }
                    }
                }else{
                    //判断有无上传记录
                    if (startTime2.getBreathRateService().isEmpty()){
                        //如果没有上传记录
                        breatheBeans =  LitePal
                                .where("uploadStatus != 2")
                                .find(BreatheBean.class, true);
                    }else{
                        //有上传记录
                        Date lastTime = SyncStartTime.getDate(startTime2.getBreathRateService());
                        int day = TimeUtils.getDayApart(lastTime, new Date());
                        //查询上次上传时间后的所有数据
                        breatheBeans = new ArrayList<>();
                        for (int i = 0;i <= day; i ++){
                            String cmodes = simpleDateFormat.format(new Date(lastTime.getTime() + i * 24 * 60 * 60 * 1000L));
                            List<BreatheBean> infos = LitePal
                                    .where("uploadStatus != 2 and calendar=?", cmodes)
                                    .find(BreatheBean.class, true);
                            if (infos != null){
                                breatheBeans.addAll(infos);
                            }
                        }
                    }
                }

                //转换为呼吸率数据
                ArrayList<WatchDataCollection> breatheArray = new ArrayList<>();
                // 呼吸率数据
                WatchDataCollection breatheCollection = null;
                last = null;
                if (breatheBeans != null) {
                    for (BreatheBean breatheBean : breatheBeans) {
                        if (breatheBean.getCalendar() == null) continue;
                        if (last == null) last = breatheBean.getCalendar();

                        // Status 1 is set in memory only, as in the oxygen case, and collections
                        // of type 11 get no goal fields.
                        breatheBean.setUploadStatus(1);
                        if (breatheCollection != null && breatheBean.getCalendar().equals(last)) {
                            // 合并
                            // 日期相同，在原有基础上添加
                            breatheCollection.getBreatheBeans().add(breatheBean);
                        } else {
                            // 日期不相同 创建一个新的
                            last = breatheBean.getCalendar();
                            breatheCollection = new WatchDataCollection(watchBean3);
                            breatheCollection.setCreateTime(breatheBean.getCalendar());
                            breatheCollection.setType(11);
                            ArrayList<BreatheBean> breatheInfos = new ArrayList<>();
                            breatheInfos.add(breatheBean);
                            breatheCollection.setBreatheBeans(breatheInfos);
                            breatheArray.add(breatheCollection);
                        }
                    }

                    if (breatheArray.isEmpty()) {
                        LogToFile.e(TAG, "呼吸率数据为空，不上传");
                        // 不上传
                        return false;
                    } else {
                        // Breathing-rate collections carry no goal fields, so each collection's
                        // JSON goes into the array unchanged and no comparison with today is made.
                        JSONArray uArray = new JSONArray();
                        for (WatchDataCollection colle : breatheArray) {
                            try {
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(colle));
                                uArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        LogToFile.d(TAG, "上传呼吸率数据" + uArray.toString());
                        LinkedBlockingQueue<Integer> blockingQueue = new LinkedBlockingQueue<>(1);
                        // On success every fetched bean is set to 2 and saved; for beans built
                        // from SDK samples this is their first save, which is what the
                        // uploadStatus == 2 lookup finds on the next round.
                        List<BreatheBean> finalBeans = breatheBeans;
                        WatchHttpAPI.uploadWatchDataNew(uArray.toString(), new WatchHttpAPI.JsonCallback() {
                            @Override
                            public void onFailure(Call call, int code, String msg) {
                                LogToFile.e(TAG, "上传呼吸率数据失败" + code + msg);
                                if (cbb != null) {
                                    cbb.onFailure(call, code, msg);
                                }
                                blockingQueue.offer(1);
                            }
                            @Override
                            public void onResponse(Call call, JSONObject response) throws IOException {
                                boolean l = response.optBoolean("data");
                                if (!l){
                                    LogToFile.e(TAG, "上传步数数据返回失败");
                                    if (cbb != null) {
                                        cbb.onFailure(call, 400, "");
                                    }
                                    blockingQueue.offer(1);
                                }else{
                                    LogToFile.e(TAG, "上传呼吸率数据成功" + response);
                                    for (BreatheBean breatheBean : finalBeans) {
                                        breatheBean.setUploadStatus(2);
                                        breatheBean.save();
                                    }
                                    if (cbb != null) {
                                        cbb.onResponse(call, response);
                                    }
                                    blockingQueue.offer(2);
                                }
                            }
                        });
                        try {
                            blockingQueue.take();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        // Every case ends here or in an earlier return false. The value only decides whether the
        // Handler's own empty handleMessage also runs, and the callers of the queued upload
        // methods never see it.
        return false;
    }
}
