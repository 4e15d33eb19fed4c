/*
 * Collects one kind of health record at a time for the watch currently selected in
 * QCYWatchManager, groups the records into WatchDataCollection objects by day, and hands them to
 * WatchHttpAPI as a JSON array. Each upload method first loads or creates the SyncStartTime row
 * for the watch's MAC. When that row's field for the data kind is empty, the method reads the
 * whole history; otherwise it reads one day at a time from the stored date up to today. EA and JL
 * devices are read from LitePal tables, and other devices are read from the SDK's UTESQLOperate
 * database and converted into app beans. A method returns true only after it has passed a
 * non-empty payload to WatchHttpAPI.
 */
package com.renmeza.earphonesetup.v3ui.mamager;

import com.google.gson.Gson;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.bean.BloodPressureDataBean;
import com.renmeza.earphonesetup.v3ui.bean.MoodPressBean;
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SleepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SportDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SyncStartTime;
import com.renmeza.earphonesetup.v3ui.bean.WatchDataCollection;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.EAWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.JLWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.SportUtil;
import com.renmeza.qcylibrary.utils.LogToFile;
import com.renmeza.utils.TimeUtils;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.sdk.UTESQLOperate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Lazily created singleton. The upload methods keep no state between calls apart from the SDK
 * database handle, and each call reads the current watch and its sync row again.
 */
public class WatchDataUploaderV0 {
    private static final String TAG = "WatchDataUploader";

    /**
     * Volatile so that the double-checked locking in getInstance cannot publish a partly
     * constructed object to another thread.
     */
    private static volatile WatchDataUploaderV0 instance = null;

    /**
     * SDK database handle for non-EA/JL watches, obtained once from the application context and
     * reused by each upload method.
     */
    private UTESQLOperate mySQLOperate;

    /**
     * Double-checked locking: the unsynchronized null test avoids taking the lock after the first
     * call, and the second test inside the lock stops two racing threads from each building an
     * instance.
     */
    public static WatchDataUploaderV0 getInstance(){
        if(instance == null) {
            synchronized (WatchDataUploaderV0.class) {
                if (instance == null) {
                    instance = new WatchDataUploaderV0();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to create the object. The application context is
     * used, so the handle does not hold on to any activity.
     */
    private WatchDataUploaderV0() {
        mySQLOperate = UTESQLOperate.getInstance(MyApplication.getContext());
    }

    /**
     * 上传多运动数据
     */
    public boolean uploadSportWatchData(SportDataBean curSportBean, final WatchHttpAPI.JsonCallback cb){
        // No current watch means nothing can be attributed to a device, so the method falls
        // through to return false without touching any database.
        QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (curWatchBean != null){
            // The sync row is keyed by MAC. A missing row is created and saved at once, so later
            // calls find it, and its empty service fields make this call upload the full history.
            SyncStartTime syncTime = LitePal.where("mac = ?", curWatchBean.getMac()).findFirst(SyncStartTime.class);
            Logs.d("同步对象：" + syncTime);
            if (syncTime == null){
                syncTime = new SyncStartTime(curWatchBean.getMac());
                syncTime.saveToDB();
            }

            LogUtils.e(TAG, "准备上传多运动数据 " + syncTime.getSportService() + ", " + Thread.currentThread());
            // The yyyyMMdd pattern matches the calendar column used in the per-day queries and the
            // createTime compared with todayDate below. If the pattern changes, both the lookups
            // and the today test stop matching.
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            String todayDate = df.format(new Date());

            List<SportDataBean> watchBeanList;
            // EA and JL watches store sport sessions in the app's own LitePal table. Every other
            // device falls to the SDK database branch further down.
            if (EAWatchManager.checkDevice(curWatchBean) || JLWatchManager.Companion.checkDevice(curWatchBean)) {
                // An empty sport field means there has been no earlier sync point, so every stored
                // session is taken, ordered by start time.
                if (syncTime.getSportService().isEmpty()) {
                    watchBeanList = LitePal.order("startDateTime").find(SportDataBean.class);
                } else {
                    Date curDate = new Date();
                    Date modifiedDate = SyncStartTime.getDate(syncTime.getSportService());
                    // The stored sync string is turned into a Date, and the day gap to now sets
                    // how many calendar days are queried.
                    int dayCount = TimeUtils.getDayApart(modifiedDate, curDate);
                    watchBeanList = new ArrayList<>();
                    // The loop is inclusive, so both the start day and today are queried. Example:
                    // if getDayApart returns 2, i takes 0, 1 and 2, adding 0, 86,400,000 and
                    // 172,800,000 ms to the start time, which gives three yyyyMMdd keys.
                    for (int i = 0; i <= dayCount; i++) {
                        long useTimeMillis = i * 24 * 60 * 60l * 1000l + modifiedDate.getTime();
                        String calendar = df.format(new Date(useTimeMillis));
                        List<SportDataBean> tempList = LitePal.where("calendar=?", calendar).order("startDateTime").find(SportDataBean.class);
                        if (tempList != null){
                            watchBeanList.addAll(tempList);
                        }
                    }
                }
                // Post-processing runs only on the EA/JL list. It changes the loaded beans in
                // memory and does not save them back.
                if (watchBeanList != null && watchBeanList.size() > 0) {
                    for (int i = 0; i < watchBeanList.size(); i++) {
                        SportDataBean watchBean = watchBeanList.get(i);
                        // curSportBean may be null, for example when no live session is being
                        // reported. The guard then skips the heart-rate merge but still lets the
                        // distance rule below run.
                        if (curSportBean != null && watchBean != null) {
                            if (curSportBean.getCalendar().equals(watchBean.getCalendar())) {
                                // A stored session on the same day whose time span overlaps the
                                // session passed in receives that session's full heart-rate data,
                                // so the uploaded record carries the rate series.
                                if (TimeUtils.hasMixed(curSportBean.getStartDateTime(), curSportBean.getEndDateTime(), watchBean.getStartDateTime(), watchBean.getEndDateTime())) {
                                    watchBean.setBleAllRate(curSportBean.getBleAllRate());
                                }
                            }
                        }
                        // Only EA devices get the distance rule. For sport modes that SportUtil
                        // says show no distance, the distance is forced to 0 before serializing.
                        if (watchBean != null && EAWatchManager.checkDevice(curWatchBean)){
                            if (SportUtil.showDistanceEA(watchBean.getCurrentSportsModes()) == false) {
                                watchBean.setBleSportsDistance(0);
                            }
                        }
                    }
                }
            } else {
                // Non-EA/JL path: sessions come from the SDK tables as SportsModesInfo and are
                // wrapped afterwards.
                List<SportsModesInfo> sportsModesInfos;
                if (syncTime.getSportService().isEmpty()) {
                    // With no sync point, every sport session the SDK has stored is read.
                    sportsModesInfos = mySQLOperate.querySportsModes();
                } else {
                    Date curDate = new Date();
                    Date modifiedDate = SyncStartTime.getDate(syncTime.getSportService());
                    int dayCount = TimeUtils.getDayApart(modifiedDate, curDate);

                    sportsModesInfos = new ArrayList<>();
                    for (int i = 0; i <= dayCount; i++) {
                        long useTimeMillis = i * 24 * 60 * 60l * 1000l + modifiedDate.getTime();
                        String time = df.format(new Date(useTimeMillis));
                        List<SportsModesInfo> tempList = mySQLOperate.querySportsModes(time);
                        if (tempList != null) {
                            sportsModesInfos.addAll(tempList);
                        }
                    }
                }

                watchBeanList = new ArrayList<>();
                if (sportsModesInfos != null) {
                    for (int j = 0; j < sportsModesInfos.size(); j++) {
                        // Each SDK record is wrapped with curSportBean, which may be null here,
                        // unlike the guarded EA/JL merge above.
                        watchBeanList.add(new SportDataBean(curSportBean, sportsModesInfos.get(j)));
                    }
                }
            }


            // Consecutive beans that share a calendar day go into one collection. A new collection
            // starts whenever the day changes, so sorted input gives one collection per day.
            ArrayList<WatchDataCollection> collections = new ArrayList<>();
            WatchDataCollection collection = null;
            if (watchBeanList != null) {
                String time = null;
                for (SportDataBean bean : watchBeanList) {
                    // Only the previous bean's day is compared, so non-adjacent repeats split.
                    // Example: days A, A, B, A give three collections, [A, A], [B] and [A].
                    if (collection != null && bean.getCalendar().equals(time)) {
                        collection.getSportData().add(bean);
                    } else {

                        // Start a new day bucket. time records the day of the open collection for
                        // the comparison on the next bean.
                        time = bean.getCalendar();
                        collection = new WatchDataCollection(curWatchBean);
                        collection.setCreateTime(bean.getCalendar());
                        // Type code 8 tags the collection as sport data in the uploaded JSON.
                        collection.setType(8);
                        ArrayList<SportDataBean> activeityDatas = new ArrayList<>();
                        activeityDatas.add(bean);
                        collection.setSportData(activeityDatas);
                        collections.add(collection);
                    }

                    // The targets are set on every pass, but they always come from the same watch,
                    // so the collection ends up with the current watch's goals either way.
                    collection.setStepTarget(curWatchBean.getStepTask());
                    collection.setKcalTarget(curWatchBean.getCalTask());
                    collection.setDurationTarget(curWatchBean.getSportDurationTask());
                    collection.setDistanceTarget(curWatchBean.getDistanceTarget());
                }

                // Reached when the source list is empty. Nothing is sent, and false tells the
                // caller no request was made.
                if (collections.isEmpty()) {
                    LogToFile.e(TAG, "运动数据为空，不上传");
                    return false;
                }
                JSONArray jsonArray = new JSONArray();
                for (WatchDataCollection watchDataCollection : collections) {
                    try {
                        Gson gson = new Gson();
                        // Gson serializes the collection, and the result is re-parsed into a
                        // JSONObject so individual target keys can be removed before sending.
                        JSONObject watchJson = new JSONObject(gson.toJson(watchDataCollection));
                        // 只有当天的数据才带目标值
                        if (watchDataCollection.getCreateTime().equals(todayDate) == false) {
                            watchJson.remove("stepTarget");
                            watchJson.remove("kcalTarget");
                            watchJson.remove("durationTarget");
                            watchJson.remove("distanceTarget");
                        }
                        jsonArray.put(watchJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.e(TAG, "上传多运动数据" + jsonArray.toString());
                // Sport data goes to its own endpoint. true means the request was handed to
                // WatchHttpAPI, not that the server accepted it, and the callback reports the
                // outcome.
                WatchHttpAPI.uploadSportData(jsonArray.toString(), cb);
                return true;
            }
            // Only reachable if watchBeanList is null, which the EA/JL findAll path could return.
            return false;
        }
        return false;
    }

    /**
     * 上传血压数据
     */
    public boolean uploadBloodPressureWatchData(final WatchHttpAPI.JsonCallback cb){
        // Blood pressure always comes from the SDK database, whatever the device type, so there is
        // no EA/JL branch here.
        QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (curWatchBean != null){
            SyncStartTime syncTime = LitePal.where("mac = ?", curWatchBean.getMac()).findFirst(SyncStartTime.class);
            Logs.d("同步对象：" + syncTime);
            if (syncTime == null){
                syncTime = new SyncStartTime(curWatchBean.getMac());
                syncTime.saveToDB();
            }

            LogUtils.e(TAG, "准备上传血压数据 " + syncTime.getBloodPressureService() + ", " + Thread.currentThread());
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            String todayDate = df.format(new Date());

            List<BPVOneDayInfo> sportsModesInfos;
            // An empty blood-pressure sync field means the full history. Otherwise the day-by-day
            // window from the sync date up to today is used, following the same inclusive loop as
            // the sport upload.
            if (syncTime.getBloodPressureService().isEmpty()){
                sportsModesInfos = mySQLOperate.queryAllBloodPressureInfo();
            } else {
                Date curDate = new Date();
                Date modifiedDate = SyncStartTime.getDate(syncTime.getBloodPressureService());
                int dayCount = TimeUtils.getDayApart(modifiedDate, curDate);

                sportsModesInfos = new ArrayList<>();
                // i runs from 0 to dayCount inclusive, so a gap of 0 still queries today once.
                for (int i = 0; i <= dayCount; i++) {
                    long useTimeMillis = i * 24 * 60 * 60l * 1000l + modifiedDate.getTime();
                    String time = df.format(new Date(useTimeMillis));
                    List<BPVOneDayInfo> tempList = mySQLOperate.queryBloodPressureOneDayInfo(time);
                    if (tempList != null){
                        sportsModesInfos.addAll(tempList);
                    }
                }
            }

            ArrayList<WatchDataCollection> collections = new ArrayList<>();
            WatchDataCollection collection = null;
            if (sportsModesInfos != null) {
                String time = null;
                // Grouped by consecutive calendar day, as in the sport upload. Each SDK record is
                // converted into a BloodPressureDataBean as it is added.
                for (BPVOneDayInfo stepBean : sportsModesInfos) {
                    if (collection != null && stepBean.getCalendar().equals(time)) {
                        collection.getBloodPressures().add(new BloodPressureDataBean(stepBean));
                    } else {

                        time = stepBean.getCalendar();
                        collection = new WatchDataCollection(curWatchBean);
                        collection.setCreateTime(stepBean.getCalendar());
                        // Type code 6 tags blood-pressure collections.
                        collection.setType(6);
                        ArrayList<BloodPressureDataBean> activeityDatas = new ArrayList<>();
                        activeityDatas.add(new BloodPressureDataBean(stepBean));
                        collection.setBloodPressures(activeityDatas);
                        collections.add(collection);
                    }

                    collection.setStepTarget(curWatchBean.getStepTask());
                    collection.setKcalTarget(curWatchBean.getCalTask());
                    collection.setDurationTarget(curWatchBean.getSportDurationTask());
                    collection.setDistanceTarget(curWatchBean.getDistanceTarget());
                }
                // An empty SDK result leaves no collections. The method logs and returns false
                // without calling the API.
                if (collections.isEmpty()) {
                    LogToFile.e(TAG, "血压数据为空，不上传");
                    return false;
                }
                JSONArray jsonArray = new JSONArray();
                for (WatchDataCollection watchDataCollection : collections) {
                    try {
                        Gson gson = new Gson();
                        JSONObject watchJson = new JSONObject(gson.toJson(watchDataCollection));
                        // 只有当天的数据才带目标值
                        if (watchDataCollection.getCreateTime().equals(todayDate) == false) {
                            watchJson.remove("stepTarget");
                            watchJson.remove("kcalTarget");
                            watchJson.remove("durationTarget");
                            watchJson.remove("distanceTarget");
                        }
                        jsonArray.put(watchJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.e(TAG, "上传血压数据" + jsonArray.toString());
                // Blood pressure and all later kinds share the general uploadWatchData endpoint.
                // Only sport uses uploadSportData.
                WatchHttpAPI.uploadWatchData(jsonArray.toString(), cb);
                return true;
            }

        }
        // Also returned when there is no current watch or the SDK query returned null.
        return false;
    }

    /**
     * 上传血氧数据
     */
    public boolean uploadOxygenWatchData(final WatchHttpAPI.JsonCallback cb){

        QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (curWatchBean != null){
            SyncStartTime syncTime = LitePal.where("mac = ?", curWatchBean.getMac()).findFirst(SyncStartTime.class);
            Logs.d("同步对象：" + syncTime);
            if (syncTime == null){
                syncTime = new SyncStartTime(curWatchBean.getMac());
                syncTime.saveToDB();
            }

            LogUtils.e(TAG, "准备上传血氧数据 " + syncTime.getOxygenService() + ", " + Thread.currentThread());
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            String todayDate = df.format(new Date());

            List<OxygenDataBean> stepDatas;
            // EA and JL watches keep oxygen beans in LitePal. Other devices convert SDK OxygenInfo
            // records.
            if (EAWatchManager.checkDevice(curWatchBean) || JLWatchManager.Companion.checkDevice(curWatchBean)) {
                if (syncTime.getOxygenService().isEmpty()) {
                    // LitePal's eager flag also loads associated rows, so any nested readings of
                    // each bean come along for serialization.
                    stepDatas = LitePal.findAll(OxygenDataBean.class, true);
                } else {
                    Date curDate = new Date();
                    Date modifiedDate = SyncStartTime.getDate(syncTime.getOxygenService());
                    int dayCount = TimeUtils.getDayApart(modifiedDate, curDate);
                    stepDatas = new ArrayList<>();
                    for (int i = 0; i <= dayCount; i++) {
                        long useTimeMillis = i * 24 * 60 * 60l * 1000l + modifiedDate.getTime();
                        String calendar = df.format(new Date(useTimeMillis));
                        // findFirst takes at most one oxygen bean per calendar day in the windowed
                        // case, whereas the full-history case takes every row.
                        OxygenDataBean stepDataBean = LitePal.where("calendar=?", calendar).findFirst(OxygenDataBean.class, true);
                        if (stepDataBean != null){
                            stepDatas.add(stepDataBean);
                        }
                    }
                }
            } else {
                // SDK path: records for each day in the window are gathered, then each is wrapped
                // in an OxygenDataBean.
                List<OxygenInfo> oxygenInfos;
                if (syncTime.getOxygenService().isEmpty()) {
                    oxygenInfos = mySQLOperate.queryOxygenAll();
                } else {
                    Date curDate = new Date();
                    Date modifiedDate = SyncStartTime.getDate(syncTime.getOxygenService());
                    int dayCount = TimeUtils.getDayApart(modifiedDate, curDate);

                    oxygenInfos = new ArrayList<>();
                    for (int i = 0; i <= dayCount; i++) {
                        long useTimeMillis = i * 24 * 60 * 60l * 1000l + modifiedDate.getTime();
                        String time = df.format(new Date(useTimeMillis));
                        List<OxygenInfo> tempList = mySQLOperate.queryOxygenDate(time);
                        if (tempList != null) {
                            oxygenInfos.addAll(tempList);
                        }
                    }
                }
                stepDatas = new ArrayList<>();
                if (oxygenInfos != null) {
                    for (OxygenInfo oxygenInfo : oxygenInfos) {
                        stepDatas.add(new OxygenDataBean(oxygenInfo));
                    }
                }
            }

            ArrayList<WatchDataCollection> collections = new ArrayList<>();
            WatchDataCollection collection = null;
            if (stepDatas != null) {
                String time = null;
                for (OxygenDataBean stepBean : stepDatas) {
                    // Beans with no calendar day cannot be grouped or given a createTime, so they
                    // are skipped entirely.
                    if (stepBean.getCalendar() == null) {
                        continue;
                    }
                    // Seeds time with the first usable day. With collection still null, the first
                    // bean still opens a new collection below.
                    if (time == null){
                        time = stepBean.getCalendar();
                    }
                    if (collection != null && stepBean.getCalendar().equals(time)) {
                        collection.getBloodOxygens().add(stepBean);
                    } else {

                        time = stepBean.getCalendar();
                        collection = new WatchDataCollection(curWatchBean);
                        collection.setCreateTime(stepBean.getCalendar());
                        // Type code 3 tags blood-oxygen collections.
                        collection.setType(3);
                        ArrayList<OxygenDataBean> activeityDatas = new ArrayList<>();
                        activeityDatas.add(stepBean);
                        collection.setBloodOxygens(activeityDatas);
                        collections.add(collection);
                    }

                    collection.setStepTarget(curWatchBean.getStepTask());
                    collection.setKcalTarget(curWatchBean.getCalTask());
                    collection.setDurationTarget(curWatchBean.getSportDurationTask());
                    collection.setDistanceTarget(curWatchBean.getDistanceTarget());
                }
                if (collections.isEmpty()) {
                    LogToFile.e(TAG, "血氧数据为空，不上传");
                    return false;
                }
                JSONArray jsonArray = new JSONArray();
                for (WatchDataCollection watchDataCollection : collections) {
                    try {
                        Gson gson = new Gson();
                        JSONObject watchJson = new JSONObject(gson.toJson(watchDataCollection));
                        // 只有当天的数据才带目标值
                        if (watchDataCollection.getCreateTime().equals(todayDate) == false) {
                            watchJson.remove("stepTarget");
                            watchJson.remove("kcalTarget");
                            watchJson.remove("durationTarget");
                            watchJson.remove("distanceTarget");
                        }
                        jsonArray.put(watchJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.e(TAG, "上传血氧数据" + jsonArray.toString());
                // Sends the per-day oxygen collections with today's targets kept only on the
                // collection whose createTime equals today.
                WatchHttpAPI.uploadWatchData(jsonArray.toString(), cb);
                return true;
            }

        }
        return false;
    }

    /**
     * 上传睡眠数据
     */
    public boolean uploadSleepWatchData(final WatchHttpAPI.JsonCallback cb){
        QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (curWatchBean != null){
            SyncStartTime syncTime = LitePal.where("mac = ?", curWatchBean.getMac()).findFirst(SyncStartTime.class);
            Logs.d("同步对象：" + syncTime);
            if (syncTime == null){
                syncTime = new SyncStartTime(curWatchBean.getMac());
                syncTime.saveToDB();
            }

            LogUtils.e(TAG, "准备上传睡眠数据 " + syncTime.getSleepService() + ", " + Thread.currentThread());
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            String todayDate = df.format(new Date());

            ArrayList<SleepDataBean> sleepActivites;
            // Sleep, like the other kinds except blood pressure and mood, is read from LitePal for
            // EA/JL watches and from the SDK otherwise.
            if (EAWatchManager.checkDevice(curWatchBean) || JLWatchManager.Companion.checkDevice(curWatchBean)) {
                if (syncTime.getSleepService().isEmpty()) {
                    // The eager load brings associated sleep rows with each SleepDataBean, so the
                    // serialized record includes them.
                    sleepActivites = (ArrayList<SleepDataBean>) LitePal.findAll(SleepDataBean.class, true);
                } else {
                    sleepActivites = new ArrayList<>();
                    Date curDate = new Date();
                    Date modifiedDate = SyncStartTime.getDate(syncTime.getSleepService());
                    int dayCount = TimeUtils.getDayApart(modifiedDate, curDate);
                    for (int i = 0; i <= dayCount; i++) {
                        long useTimeMillis = i * 24 * 60 * 60l * 1000l + modifiedDate.getTime();
                        String calendar = df.format(new Date(useTimeMillis));
                        // At most one sleep record per day is taken in the windowed case.
                        SleepDataBean tempSleep = LitePal.where("calendar = ?", calendar).findFirst(SleepDataBean.class, true);
                        if (tempSleep != null) {
                            sleepActivites.add(tempSleep);
                        }
                    }
                }
            } else {
                sleepActivites = new ArrayList<>();

                List<SleepTimeInfo> sleepTimeInfos;
                if (syncTime.getSleepService().isEmpty()) {
                    // With no sync point, all sleep days stored by the SDK are read.
                    sleepTimeInfos = mySQLOperate.queryAllSleepInfo();
                } else {
                    Date curDate = new Date();
                    Date modifiedDate = SyncStartTime.getDate(syncTime.getSleepService());
                    int dayCount = TimeUtils.getDayApart(modifiedDate, curDate);

                    sleepTimeInfos = new ArrayList<>();
                    for (int i = 0; i <= dayCount; i++) {
                        long useTimeMillis = i * 24 * 60 * 60l * 1000l + modifiedDate.getTime();
                        String time = df.format(new Date(useTimeMillis));
                        // The SDK returns a single SleepTimeInfo per day here, and days with no
                        // record are skipped.
                        SleepTimeInfo sleepTimeInfo = mySQLOperate.querySleepInfo(time);
                        if (sleepTimeInfo != null) {
                            sleepTimeInfos.add(sleepTimeInfo);
                        }
                    }
                }

                if (sleepTimeInfos != null) {
                    for (SleepTimeInfo info : sleepTimeInfos) {
                        // Conversion needs the application context, passed from MyApplication.
                        sleepActivites.add(new SleepDataBean(MyApplication.getContext(), info));
                    }
                }
            }

            if (sleepActivites != null){
                ArrayList<WatchDataCollection> collections = new ArrayList<>();
                // Sleep is not grouped: each SleepDataBean becomes its own collection, so two
                // beans with the same day give two entries in the array.
                for (SleepDataBean sleepDataBean : sleepActivites){
                    WatchDataCollection collection = new WatchDataCollection(curWatchBean);
                    collection.setCreateTime(sleepDataBean.getCalendar());
                    // Type code 4 tags sleep collections, and the bean is attached as the sleep
                    // analysis object instead of a list.
                    collection.setType(4);
                    collection.setSleepAnalysiss(sleepDataBean);
                    collections.add(collection);

                    collection.setStepTarget(curWatchBean.getStepTask());
                    collection.setKcalTarget(curWatchBean.getCalTask());
                    collection.setDurationTarget(curWatchBean.getSportDurationTask());
                    collection.setDistanceTarget(curWatchBean.getDistanceTarget());
                }
                if (collections.isEmpty()) {
                    LogToFile.e(TAG, "睡眠数据为空，不上传");
                    return false;
                }
                JSONArray jsonArray = new JSONArray();
                for (WatchDataCollection watchDataCollection : collections){
                    try {
                        Gson gson = new Gson();
                        JSONObject watchJson = new JSONObject(gson.toJson(watchDataCollection));
                        // 只有当天的数据才带目标值
                        if (watchDataCollection.getCreateTime().equals(todayDate) == false){
                            watchJson.remove("stepTarget");
                            watchJson.remove("kcalTarget");
                            watchJson.remove("durationTarget");
                            watchJson.remove("distanceTarget");
                        }
                        jsonArray.put(watchJson);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
                LogUtils.e(TAG, "上传睡眠数据" + jsonArray.toString());
                // Sends one JSON object per sleep record. A record that failed JSON conversion is
                // simply missing from the array.
                WatchHttpAPI.uploadWatchData(jsonArray.toString(), cb);
                return true;
            }
        }
        return false;
    }

    /**
     * 上传自动心率数据
     */
    public boolean uploadAutoRateWatchData(final WatchHttpAPI.JsonCallback cb){
        QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (curWatchBean != null){
            SyncStartTime syncTime = LitePal.where("mac = ?", curWatchBean.getMac()).findFirst(SyncStartTime.class);
            Logs.d("同步对象：" + syncTime);
            if (syncTime == null){
                syncTime = new SyncStartTime(curWatchBean.getMac());
                syncTime.saveToDB();
            }

            LogUtils.e(TAG, "准备上传心率数据 " + syncTime.getRateService() + ", " + Thread.currentThread());
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            String todayDate = df.format(new Date());

            ArrayList<RateDayDataBean> rateDayDataBeans;
            // Heart-rate data for EA/JL watches comes from LitePal, and other devices use the
            // SDK's 24-hour rate tables.
            if (EAWatchManager.checkDevice(curWatchBean) || JLWatchManager.Companion.checkDevice(curWatchBean)) {
                if (syncTime.getRateService().isEmpty()) {
                    // Unlike the oxygen and sleep reads, this findAll is not eager, so only the
                    // rate rows themselves are loaded.
                    rateDayDataBeans = (ArrayList<RateDayDataBean>) LitePal.findAll(RateDayDataBean.class);
                } else {
                    rateDayDataBeans = new ArrayList<>();
                    Date curDate = new Date();
                    Date modifiedDate = SyncStartTime.getDate(syncTime.getRateService());
                    int dayCount = TimeUtils.getDayApart(modifiedDate, curDate);
                    for (int i = 0; i <= dayCount; i++) {
                        long useTimeMillis = i * 24 * 60 * 60l * 1000l + modifiedDate.getTime();
                        String calendar = df.format(new Date(useTimeMillis));
                        // All rate rows for each day in the window are collected. A day can
                        // contribute several rows, which are then grouped below.
                        List<RateDayDataBean> tempList = LitePal.where("calendar = ?", calendar).find(RateDayDataBean.class);
                        if (tempList != null) {
                            rateDayDataBeans.addAll(tempList);
                        }
                    }
                }
            } else {
                List<Rate24HourDayInfo> rate24HourDayInfos;
                if (syncTime.getRateService().isEmpty()) {
                    // The SDK branch reads every stored 24-hour rate day, then wraps each record
                    // in a RateDayDataBean.
                    rate24HourDayInfos = mySQLOperate.query24HourRateAllInfo();
                } else {
                    Date curDate = new Date();
                    Date modifiedDate = SyncStartTime.getDate(syncTime.getRateService());
                    int dayCount = TimeUtils.getDayApart(modifiedDate, curDate);

                    rate24HourDayInfos = new ArrayList<>();
                    for (int i = 0; i <= dayCount; i++) {
                        long useTimeMillis = i * 24 * 60 * 60l * 1000l + modifiedDate.getTime();
                        String time = df.format(new Date(useTimeMillis));
                        List<Rate24HourDayInfo> tempList = mySQLOperate.query24HourRateDayInfo(time);
                        if (tempList != null) {
                            rate24HourDayInfos.addAll(tempList);
                        }
                    }
                }

                rateDayDataBeans = new ArrayList<>();
                if (rate24HourDayInfos != null) {
                    for (Rate24HourDayInfo info : rate24HourDayInfos) {
                        rateDayDataBeans.add(new RateDayDataBean(info));
                    }
                }
            }

            if (rateDayDataBeans != null){
                ArrayList<WatchDataCollection> collections = new ArrayList<>();
                WatchDataCollection collection = null;
                String time = null;
                // Consecutive rate beans on the same day are merged into one collection's rate
                // list, as in the sport grouping.
                for (RateDayDataBean rateOneBean : rateDayDataBeans){
                    if (collection != null && rateOneBean.getCalendar().equals(time)){
                        collection.getRateDayData().add(rateOneBean);
                    } else {
                        time = rateOneBean.getCalendar();
                        collection = new WatchDataCollection(curWatchBean);
                        collection.setCreateTime(rateOneBean.getCalendar());
                        // Type code 2 tags heart-rate collections.
                        collection.setType(2);
                        ArrayList<RateDayDataBean> activeityDatas = new ArrayList<>();
                        activeityDatas.add(rateOneBean);
                        collection.setRateDayData(activeityDatas);

                        collections.add(collection);
                    }

                    collection.setStepTarget(curWatchBean.getStepTask());
                    collection.setKcalTarget(curWatchBean.getCalTask());
                    collection.setDurationTarget(curWatchBean.getSportDurationTask());
                    collection.setDistanceTarget(curWatchBean.getDistanceTarget());
                }
                if (collections.isEmpty()) {
                    LogToFile.e(TAG, "自动心率数据为空，不上传");
                    return false;
                }
                JSONArray jsonArray = new JSONArray();
                for (WatchDataCollection watchDataCollection : collections){
                    try {
                        Gson gson = new Gson();
                        JSONObject watchJson = new JSONObject(gson.toJson(watchDataCollection));
                        // 只有当天的数据才带目标值
                        if (watchDataCollection.getCreateTime().equals(todayDate) == false){
                            watchJson.remove("stepTarget");
                            watchJson.remove("kcalTarget");
                            watchJson.remove("durationTarget");
                            watchJson.remove("distanceTarget");
                        }
                        jsonArray.put(watchJson);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
                LogUtils.e(TAG, "上传自动心率数据" + jsonArray.toString());
                // Hands the rate payload to the general endpoint, and true is returned regardless
                // of the later HTTP result.
                WatchHttpAPI.uploadWatchData(jsonArray.toString(), cb);
                return true;
            }
        }
        return false;
    }

    /**
     * 上传步数数据
     */
    public boolean uploadStepWatchData(final WatchHttpAPI.JsonCallback cb){

        QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (curWatchBean != null){

            SyncStartTime syncTime = LitePal.where("mac = ?", curWatchBean.getMac()).findFirst(SyncStartTime.class);
            Logs.d("同步对象：" + syncTime);
            if (syncTime == null){
                syncTime = new SyncStartTime(curWatchBean.getMac());
                syncTime.saveToDB();
            }

            LogUtils.e(TAG, "准备上传步数数据 " + syncTime.getStepService() + ", " + Thread.currentThread());

            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            String todayDate = df.format(new Date());
            // Steps are converted to JSON inside the main loop, so the array is filled directly
            // and no intermediate collection list is kept.
            JSONArray jsonArray = new JSONArray();

            List<StepDataBean> stepDatas;
            // EA/JL step beans are read eagerly from LitePal. Other devices use the SDK's daily
            // run and walk summaries.
            if (EAWatchManager.checkDevice(curWatchBean) || JLWatchManager.Companion.checkDevice(curWatchBean)) {
                if (syncTime.getStepService().isEmpty()) {
                    stepDatas = LitePal.findAll(StepDataBean.class, true);
                } else {
                    Date curDate = new Date();
                    Date modifiedDate = SyncStartTime.getDate(syncTime.getStepService());
                    int dayCount = TimeUtils.getDayApart(modifiedDate, curDate);
                    stepDatas = new ArrayList<>();
                    for (int i = 0; i <= dayCount; i++) {
                        long useTimeMillis = i * 24 * 60 * 60l * 1000l + modifiedDate.getTime();
                        String calendar = df.format(new Date(useTimeMillis));
                        // One step bean per day at most in the windowed case, matching one daily
                        // summary per day.
                        StepDataBean stepDataBean = LitePal.where("calendar=?", calendar).findFirst(StepDataBean.class, true);
                        if (stepDataBean != null){
                            stepDatas.add(stepDataBean);
                        }
                    }
                }
            } else {
                List<StepOneDayAllInfo> stepTimeInfos;
                if (syncTime.getStepService().isEmpty()) {
                    // With no sync point, every day summary the SDK holds is read.
                    stepTimeInfos = mySQLOperate.queryRunWalkAllDay();
                } else {
                    Date curDate = new Date();
                    Date modifiedDate = SyncStartTime.getDate(syncTime.getStepService());
                    int dayCount = TimeUtils.getDayApart(modifiedDate, curDate);

                    stepTimeInfos = new ArrayList<>();
                    for (int i = 0; i <= dayCount; i++) {
                        long useTimeMillis = i * 24 * 60 * 60l * 1000l + modifiedDate.getTime();
                        String time = df.format(new Date(useTimeMillis));
                        // The SDK gives one StepOneDayAllInfo per day, and missing days are
                        // skipped.
                        StepOneDayAllInfo strInfo = mySQLOperate.queryRunWalkInfo(time);
                        if (strInfo != null) {
                            stepTimeInfos.add(strInfo);
                        }
                    }
                }

                stepDatas = new ArrayList<>();
                if (stepTimeInfos != null) {
                    for (StepOneDayAllInfo info : stepTimeInfos) {
                        stepDatas.add(new StepDataBean(info));
                    }
                }
            }

            if (stepDatas != null){
                // One collection per step bean, with no grouping, so each day's summary is a
                // separate JSON object.
                for (StepDataBean stepDataBean: stepDatas){
                    WatchDataCollection collection = new WatchDataCollection(curWatchBean);
                    // Calories, steps and distance are also copied to the collection's top level,
                    // alongside the bean attached as activities.
                    collection.setCalories(stepDataBean.getCalories());
                    collection.setStep(stepDataBean.getSteps());
                    collection.setCreateTime(stepDataBean.getCalendar());
                    collection.setDistance(stepDataBean.getDistance());
                    // Type code 5 tags step collections.
                    collection.setType(5);
                    collection.setActivitys(stepDataBean);

                    collection.setStepTarget(curWatchBean.getStepTask());
                    collection.setKcalTarget(curWatchBean.getCalTask());
                    collection.setDurationTarget(curWatchBean.getSportDurationTask());
                    collection.setDistanceTarget(curWatchBean.getDistanceTarget());

                    // A JSONException drops only this day. The emptiness check below counts only
                    // objects that converted successfully.
                    try {
                        Gson gson = new Gson();
                        JSONObject watchJson = new JSONObject(gson.toJson(collection));
                        // 只有当天的数据才带目标值
                        if (stepDataBean.getCalendar().equals(todayDate) == false){
                            watchJson.remove("stepTarget");
                            watchJson.remove("kcalTarget");
                            watchJson.remove("durationTarget");
                            watchJson.remove("distanceTarget");
                        }
                        jsonArray.put(watchJson);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
            // Emptiness is judged on the JSON array itself, so both "no step data" and "every
            // conversion failed" return false without a request.
            if (jsonArray.length() <= 0) {
                LogToFile.e(TAG, "步数数据为空，不上传");
                return false;
            }
            LogToFile.e(TAG, "上传步数数据" + jsonArray.toString());
            // This log goes to LogToFile rather than LogUtils, so the full step payload is written
            // to the log file.
            WatchHttpAPI.uploadWatchData(jsonArray.toString(), cb);
            return true;
        }
        return false;
    }

    /**
     * 上传情绪数据
     */
    public boolean uploadMoodPressureWatchData(final WatchHttpAPI.JsonCallback cb){
        QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (curWatchBean != null){
            SyncStartTime syncTime = LitePal.where("mac = ?", curWatchBean.getMac()).findFirst(SyncStartTime.class);
            Logs.d("同步对象：" + syncTime);
            if (syncTime == null){
                syncTime = new SyncStartTime(curWatchBean.getMac());
                syncTime.saveToDB();
            }
            LogUtils.e(TAG, "准备上传压力数据 " + syncTime.getMoodPressureService() + ", " + Thread.currentThread());
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            String todayDate = df.format(new Date());

            ArrayList<MoodPressBean> moodPressBeans;
            // Mood and pressure data always comes from LitePal's MoodPressBean table, with no
            // device check and no SDK path.
            if (syncTime.getMoodPressureService().isEmpty()) {
                // Full history when the mood sync field is empty.
                moodPressBeans = (ArrayList<MoodPressBean>) LitePal.findAll(MoodPressBean.class);
            } else {
                Date curDate = new Date();
                Date modifiedDate = SyncStartTime.getDate(syncTime.getMoodPressureService());
                int dayCount = TimeUtils.getDayApart(modifiedDate, curDate);

                moodPressBeans = new ArrayList<>();
                for (int i = 0; i <= dayCount; i++) {
                    long useTimeMillis = i * 24 * 60 * 60l * 1000l + modifiedDate.getTime();
                    String time = df.format(new Date(useTimeMillis));
                    // All mood rows for each day in the window are added, in the order LitePal
                    // returns them, since no sort is requested.
                    List<MoodPressBean> tempList = LitePal.where("calendar=?", time).find(MoodPressBean.class);
                    if (tempList != null) {
                        moodPressBeans.addAll(tempList);
                    }
                }
            }

            ArrayList<WatchDataCollection> collections = new ArrayList<>();
            WatchDataCollection collection = null;
            if (moodPressBeans != null) {
                String time = null;
                for (MoodPressBean moodPressBean : moodPressBeans) {
                    // Rows without a calendar day are skipped, as in the oxygen upload, because
                    // they cannot be grouped.
                    if (moodPressBean.getCalendar() == null) {
                        continue;
                    }
                    if (time == null){
                        time = moodPressBean.getCalendar();
                    }
                    // Consecutive same-day rows share one collection. Without an ordering on the
                    // query, one day's rows split into separate collections if other days' rows
                    // come between them.
                    if (collection != null && moodPressBean.getCalendar().equals(time)) {
                        collection.getMoodPressureFatigueInfos().add(moodPressBean);
                    } else {

                        time = moodPressBean.getCalendar();
                        collection = new WatchDataCollection(curWatchBean);
                        collection.setCreateTime(moodPressBean.getCalendar());
                        // Type code 7 tags mood and pressure collections.
                        collection.setType(7);
                        ArrayList<MoodPressBean> activeityDatas = new ArrayList<>();
                        activeityDatas.add(moodPressBean);
                        collection.setMoodPressureFatigueInfos(activeityDatas);
                        collections.add(collection);
                    }

                    collection.setStepTarget(curWatchBean.getStepTask());
                    collection.setKcalTarget(curWatchBean.getCalTask());
                    collection.setDurationTarget(curWatchBean.getSportDurationTask());
                    collection.setDistanceTarget(curWatchBean.getDistanceTarget());
                }

                // No usable mood rows means no request and a false return.
                if (collections.isEmpty()) {
                    LogToFile.e(TAG, "情绪数据为空，不上传");
                    return false;
                }
                JSONArray jsonArray = new JSONArray();
                for (WatchDataCollection watchDataCollection : collections) {
                    try {
                        Gson gson = new Gson();
                        JSONObject watchJson = new JSONObject(gson.toJson(watchDataCollection));
                        // 只有当天的数据才带目标值
                        if (watchDataCollection.getCreateTime().equals(todayDate) == false) {
                            watchJson.remove("stepTarget");
                            watchJson.remove("kcalTarget");
                            watchJson.remove("durationTarget");
                            watchJson.remove("distanceTarget");
                        }
                        jsonArray.put(watchJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.e(TAG, "上传情绪数据" + jsonArray.toString());
                // Sends the grouped mood collections to the general endpoint, keeping targets only
                // on today's collection.
                WatchHttpAPI.uploadWatchData(jsonArray.toString(), cb);
                return true;
            }

        }
        // Returned when there is no current watch or the LitePal result was null.
        return false;
    }
}
