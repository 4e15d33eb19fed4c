/*
 * Holds one day's main sleep record as a LitePal row, keyed in practice by its calendar string,
 * with its sleep segments and its short naps attached as child rows. Instances are built from the
 * pedometer library's daily sleep result, or from its sectioned result, which sorts sections into
 * main sleep and naps. Reads go through findFirstBean or findAllBean, which reload each nap's
 * segments by foreign key. save() first looks for a stored row with the same calendar. With none,
 * it saves the children and then itself; otherwise it merges into the stored row, rebuilds the
 * totals from the merged segments and saves that row instead.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.yc.pedometer.info.CyweeSleepSectionInfo;
import com.yc.pedometer.info.CyweeSleepTimeInfo;
import com.yc.pedometer.info.SleepInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.utils.GetFunctionList;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class SleepDataBean extends LitePalSupport {
    private long id;//数据库Id
    private String calendar; // 日期
    /**
     * Main-sleep segments in order, or null when the source had none. Their colour index drives
     * the totals rebuilt in save().
     */
    private ArrayList<SleepInfoBean> sleepInfos; //核心数据
    /**
     * Sections shorter than 180 minutes, kept out of the day totals. Of the constructors, only the
     * sectioned one fills this.
     */
    private ArrayList<SleepSnoozeDataBean> snoozes;//打瞌睡数据
    /**
     * Counts only asleep minutes. The constructors subtract awake time, and save() sums only the
     * deep, light and REM segments.
     */
    private int sleepTotalTime; // 总的睡眠  时间 【分钟】
    private int lightTime; // 浅睡 时间 【分钟】
    private int deepTime; // 深睡 时间 【分钟】
    private int awakeTime; // 唤醒 时间 【分钟】
    private int awakeCount; // 唤醒 次数
    private int beginTime; // 开始 时间
    private int endTime; // 结束 时间
    private int remTime; // rem 时间 【分钟】
    /**
     * Of the constructors, only the Context one sets this; the others leave it false.
     */
    private boolean isSupportRem; // 是否支持 rem

    public SleepDataBean() {
    }


    /**
     * Same as the SleepTimeInfo constructor, plus the REM flag read from the device function list
     * for the given context.
     */
    public SleepDataBean(Context context, SleepTimeInfo info) {
        this(info);
        isSupportRem = GetFunctionList.isSupportFunction_Seven(context, 8);
    }

    /**
     * Copies the daily totals and turns each library segment into a SleepInfoBean; snoozes stays
     * null.
     */
    public SleepDataBean(SleepTimeInfo info) {
        this.calendar = info.getCalendar();
        this.lightTime = info.getLightTime();
        this.deepTime =info.getDeepTime();
        this.awakeTime = info.getAwakeTime();
        this.awakeCount = info.getAwakeCount();
        this.beginTime = info.getBeginTime();
        this.endTime = info.getEndTime();
        this.remTime = info.getRemTime();
        // Awake minutes are taken out so the total is time asleep, e.g. 480 reported with 30 awake
        // stores 450.
        this.sleepTotalTime = info.getSleepTotalTime() - awakeTime;
        if(info.getSleepInfoList() != null && info.getSleepInfoList().size() > 0){
            sleepInfos = new ArrayList<>();
            for (int i = 0; i < info.getSleepInfoList().size(); i++) {
                // Each segment is created with its position in the source list.
                SleepInfoBean base = new SleepInfoBean(i);
                base.setColorIndex(info.getSleepInfoList().get(i).getColorIndex());
                base.setStartTime(info.getSleepInfoList().get(i).getStartTime());
                base.setEndTime(info.getSleepInfoList().get(i).getEndTime());
                sleepInfos.add(base);
            }
        }
    }

    /**
     * Each section's segments are converted first. The section then either becomes a nap or is
     * added into this day's totals, which start at zero.
     */
    public SleepDataBean(CyweeSleepTimeInfo info){
        this.calendar = info.getCalendar();
        List<CyweeSleepSectionInfo> infos = info.getCyweeSleepSectionInfos();
        if(infos != null && !infos.isEmpty()){
            sleepInfos = new ArrayList<>();
            snoozes = new ArrayList<>();
            // i keeps counting across all sections, nap ones included, so segment indexes stay
            // unique within the whole day.
            int i = 0;
            // Records whether beginTime has been taken. Only the first main section sets it, while
            // every main section overwrites endTime, so the range runs from the first main
            // section's start to the last one's end.
            boolean isFirst = false;
            for (CyweeSleepSectionInfo sleepInfo : infos){
                List<SleepInfo> base = sleepInfo.getSleepInfoList();
                ArrayList<SleepInfoBean> list = new ArrayList<>();
                for (SleepInfo del : base){
                    SleepInfoBean bean = new SleepInfoBean(i);
                    bean.setColorIndex(del.getColorIndex());
                    bean.setStartTime(del.getStartTime());
                    bean.setEndTime(del.getEndTime());
                    list.add(bean);
                    i++;
                }
                // 不足 180 分钟的段落按小睡保存
                if(sleepInfo.getSleepTotalTime() < 180){
                    // A nap keeps the section's own totals as given, with awake time still inside
                    // sleepTotalTime, and holds its own list of the converted segments. E.g.
                    // sections of 420 and 90 minutes give one main part and one nap.
                    SleepSnoozeDataBean bean = new SleepSnoozeDataBean();
                    bean.setLightTime(sleepInfo.getLightTime());
                    bean.setDeepTime(sleepInfo.getDeepTime());
                    bean.setAwakeTime(sleepInfo.getAwakeTime());
                    bean.setAwakeCount(sleepInfo.getAwakeCount());
                    bean.setBeginTime(sleepInfo.getStartTime());
                    bean.setEndTime(sleepInfo.getEndTime());
                    bean.setRemTime(sleepInfo.getRemTime());
                    bean.setSleepTotalTime(sleepInfo.getSleepTotalTime());
                    bean.setSleepInfos(new ArrayList<>());
                    bean.getSleepInfos().addAll(list);
                    snoozes.add(bean);
                    // Skips the totals below, so nap minutes never reach the day's figures.
                    continue;
                }

                // If every section is a nap, sleepInfos stays an empty list and beginTime and
                // endTime stay 0.
                sleepInfos.addAll(list);
                this.lightTime += sleepInfo.getLightTime();
                this.deepTime +=sleepInfo.getDeepTime();
                this.awakeTime += sleepInfo.getAwakeTime();
                this.awakeCount += sleepInfo.getAwakeCount();
                if(!isFirst){
                    this.beginTime = sleepInfo.getStartTime();
                    isFirst = true;
                }
                this.endTime = sleepInfo.getEndTime();
                this.remTime += sleepInfo.getRemTime();
                // Each section adds its total minus its awake time, matching the SleepTimeInfo
                // constructor.
                this.sleepTotalTime += sleepInfo.getSleepTotalTime() - sleepInfo.getAwakeTime();
            }
        }
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public ArrayList<SleepInfoBean> getSleepInfos() {
        return sleepInfos;
    }

    public void setSleepInfos(ArrayList<SleepInfoBean> sleepInfos) {
        this.sleepInfos = sleepInfos;
    }

    public ArrayList<SleepSnoozeDataBean> getSnoozes() {
        return snoozes;
    }

    public void setSnoozes(ArrayList<SleepSnoozeDataBean> snoozes) {
        this.snoozes = snoozes;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSleepTotalTime() {
        return sleepTotalTime;
    }

    public void setSleepTotalTime(int sleepTotalTime) {
        this.sleepTotalTime = sleepTotalTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getRemTime() {
        return remTime;
    }

    public void setRemTime(int remTime) {
        this.remTime = remTime;
    }

    public boolean isSupportRem() {
        return isSupportRem;
    }

    public void setSupportRem(boolean supportRem) {
        isSupportRem = supportRem;
    }

    /**
     * 打印数据
     */
    @Override
    public String toString() {
        // Serialises every field with Gson, the segment and nap lists included.
        return "SleepDataBean" + (new Gson()).toJson(this);
    }

    /**
     * Loads every day row with its associations eagerly. For each nap it then queries segments by
     * the sleepsnoozedatabean_id column and attaches them; a nap with no segments found keeps what
     * the eager load gave it.
     */
    public static List<SleepDataBean> findAllBean(){
        List<SleepDataBean> beans = LitePal.findAll(SleepDataBean.class, true);
        for (SleepDataBean dataBean : beans){
            if(dataBean != null) {
                if (dataBean.snoozes != null && !dataBean.snoozes.isEmpty()) {
                    for (SleepSnoozeDataBean snoozeDataBean : dataBean.snoozes) {
                        List<SleepInfoBean> bases = LitePal.where("sleepsnoozedatabean_id=?", "" + snoozeDataBean.getBaseID()).find(SleepInfoBean.class, true);
                        if (bases != null && !bases.isEmpty()) {
                            snoozeDataBean.setSleepInfos((ArrayList<SleepInfoBean>) bases);
                        }
                    }
                }
            }
        }
        return beans;
    }

    /**
     * Same nap-segment reload as findAllBean, for the first row whose calendar matches. Returns
     * null when no row matches.
     */
    public static SleepDataBean findFirstBean(String calendar){
        SleepDataBean bean = LitePal.where("calendar = ?", calendar).findFirst(SleepDataBean.class, true);
        if (bean!=null){
            if(bean.snoozes != null && !bean.snoozes.isEmpty()){
                for (SleepSnoozeDataBean snoozeDataBean : bean.snoozes){
                    List<SleepInfoBean> bases = LitePal.where("sleepsnoozedatabean_id=?", "" + snoozeDataBean.getBaseID()).find(SleepInfoBean.class,true);
                    if (bases != null && !bases.isEmpty()) {
                        snoozeDataBean.setSleepInfos((ArrayList<SleepInfoBean>) bases);
                    }
                }
            }
            return bean;
        }
        return null;
    }

    /**
     * Saves segments and naps before the row itself so each child has an id when LitePal records
     * the links. Naps go through their own save(), which may merge them with a stored nap.
     */
    private boolean superSave() {
        if(sleepInfos != null) {
            for (SleepInfoBean base : sleepInfos) {
                base.save();
            }
        }
        if(snoozes != null){
            for (SleepSnoozeDataBean snoozeDataBean: snoozes){
                snoozeDataBean.save();
            }
        }
        return super.save();
    }

    /**
     * Keeps one row per calendar. If a row for this day exists, it merges into that row and saves
     * it, so this object is not stored itself; otherwise it saves the children and then this
     * object.
     */
    @Override
    public boolean save(){
        SleepDataBean bean = findFirstBean(calendar);
        if(bean != null){
            // These locals shadow the fields. From here, sleepInfos and snoozes without "this."
            // mean the stored row's lists.
            ArrayList<SleepInfoBean> sleepInfos = bean.sleepInfos;
            ArrayList<SleepSnoozeDataBean> snoozes = bean.snoozes;
            // With no stored segments, the incoming list is taken as it is.
            if(sleepInfos == null){
                sleepInfos = this.sleepInfos;
                bean.setSleepInfos(sleepInfos);
            }else {
                // Deletes stored segments the incoming list also holds, by SleepInfoBean equality,
                // or all of them when the incoming list is null. removeAll then addAll puts the
                // incoming objects in place of equal ones and appends the rest.
                for (SleepInfoBean base : sleepInfos) {
                    if (this.sleepInfos == null || this.sleepInfos.contains(base)) {
                        base.delete();
                    }
                }
                if(this.sleepInfos != null) {
                    sleepInfos.removeAll(this.sleepInfos);
                    sleepInfos.addAll(this.sleepInfos);
                }
            }
            if(snoozes == null){
                snoozes = this.snoozes;
                bean.setSnoozes(snoozes);
            }else {
                // A stored snooze is deleted when the incoming list has an equal one that is not
                // the same row. Equality is calendar, beginTime and endTime. removeAll/addAll then
                // swaps equal snoozes for the incoming objects and appends new ones.
                for (SleepSnoozeDataBean snoozeDataBean : snoozes) {
                    // indexOf uses the nap equality on calendar, beginTime and endTime. A null
                    // incoming list deletes every stored nap.
                    int i = this.snoozes == null ? -1 : this.snoozes.indexOf(snoozeDataBean);
                    if (this.snoozes == null || i >= 0 && this.snoozes.get(i).getBaseID() != snoozeDataBean.getBaseID()) {
                        snoozeDataBean.delete();
                    }
                }
                if(this.snoozes != null) {
                    snoozes.removeAll(this.snoozes);
                    snoozes.addAll(this.snoozes);
                }
            }
            int sleepTotalTime = 0; // 总的睡眠  时间 【分钟】
            int lightTime = 0; // 浅睡 时间 【分钟】
            int deepTime = 0; // 深睡 时间 【分钟】
            int awakeTime = 0; // 唤醒 时间 【分钟】
            int awakeCount = 0; // 唤醒 次数
            int beginTime = 0; // 开始 时间
            int endTime = 0; // 结束 时间
            int remTime = 0; // rem 时间 【分钟】
            // Totals are rebuilt from the merged segments, not added to the stored figures. Begin
            // and end default to the first and last segment, then move to the segments with the
            // smallest and largest timestamps.
            if(sleepInfos != null && !sleepInfos.isEmpty()) {
                beginTime = sleepInfos.get(0).getStartTime();
                endTime = sleepInfos.get(sleepInfos.size() - 1).getEndTime();
                // Starts at the current time in seconds, so only a segment stamped earlier than
                // now can set beginTime.
                long firstTimeStamp = System.currentTimeMillis() / 1000;
                long lastTimeStamp = 0;
                for (SleepInfoBean bean1 : sleepInfos) {
                    if (bean1.getTimeStamp() < firstTimeStamp) {
                        firstTimeStamp = bean1.getTimeStamp();
                        beginTime = bean1.getStartTime();
                    }
                    if (bean1.getTimeStamp() > lastTimeStamp) {
                        lastTimeStamp = bean1.getTimeStamp();
                        endTime = bean1.getEndTime();
                    }
                    // Colour 0 is deep, 1 light and 3 REM, all counted as sleep. Colour 2 is awake
                    // and also adds one wake-up; any other value adds nothing.
                    switch (bean1.getColorIndex()) {
                        case 0:
                            sleepTotalTime += bean1.getUseTime();
                            deepTime += bean1.getUseTime();
                            break;
                        case 1:
                            sleepTotalTime += bean1.getUseTime();
                            lightTime += bean1.getUseTime();
                            break;
                        case 2:
                            awakeTime += bean1.getUseTime();
                            awakeCount += 1;
                            break;
                        case 3:
                            sleepTotalTime += bean1.getUseTime();
                            remTime += bean1.getUseTime();
                            break;
                    }
                }
                // Sums are divided by 60 with integer division, e.g. 5430 becomes 90. awakeCount
                // is a count and is stored as it is.
                bean.setLightTime(lightTime / 60);
                bean.setAwakeCount(awakeCount);
                bean.setDeepTime(deepTime / 60);
                bean.setAwakeTime(awakeTime / 60);
                bean.setRemTime(remTime / 60);
                bean.setBeginTime(beginTime);
                bean.setEndTime(endTime);
            }
            if (snoozes != null && !snoozes.isEmpty()) {
            }
            // This is set outside the check, so an empty merged list gives a total of 0 while the
            // other stored totals keep their values.
            bean.setSleepTotalTime(sleepTotalTime / 60);
            // Saves the stored row, with its merged lists, instead of this object.
            bean.superSave();
        }else{
            if(sleepInfos != null){
                // No row exists for this calendar yet. Segments are saved in one batch, naps one
                // by one through their own merge logic, and then this row.
                LitePal.saveAll(sleepInfos);
            }
            if (snoozes != null){
                for (SleepSnoozeDataBean snoozeDataBean : snoozes){
                    snoozeDataBean.save();
                }
            }
            return super.save();
        }
        return true;
    }
}
