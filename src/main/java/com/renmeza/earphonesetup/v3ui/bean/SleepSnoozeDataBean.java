/*
 * Holds one nap as a LitePal row with its own totals and sleep segments. It is built from the
 * pedometer library's daily result, copied from a SleepDataBean, or filled through setters. Two
 * naps are equal when calendar, beginTime and endTime match, which SleepDataBean.save() relies on
 * through indexOf and removeAll. save() looks for a stored nap with the same calendar and
 * beginTime. When both naps have segments and their last end times differ, it merges them into
 * this object, joined by an awake gap segment, then saves the segments and this row and removes
 * the old row.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.evterio.mvvmlibs.tools.Logs;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.utils.GetFunctionList;

import java.util.ArrayList;
import java.util.Objects;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * 睡眠 小睡 数据
 */
public class SleepSnoozeDataBean extends LitePalSupport {
    private String calendar; // 日期
    private int sleepTotalTime; // 总的睡眠  时间 【分钟】
    private int lightTime; // 浅睡 时间 【分钟】
    private int deepTime; // 深睡 时间 【分钟】
    private int awakeTime; // 唤醒 时间 【分钟】
    private int awakeCount; // 唤醒 次数
    private int beginTime; // 开始 时间
    private int endTime; // 结束 时间
    /**
     * Segments of this nap. When save() merges, this may become the stored nap's list object.
     */
    private ArrayList<SleepInfoBean> sleepInfos;
    private int remTime; // rem 时间 【分钟】
    private boolean isSupportRem; // 是否支持 rem

    public SleepSnoozeDataBean() {
    }

    /**
     * Also reads the REM flag from the device function list.
     */
    public SleepSnoozeDataBean(Context context, SleepTimeInfo info) {
        this(info);
        isSupportRem = GetFunctionList.isSupportFunction_Seven(context, 8);
    }

    public SleepSnoozeDataBean(SleepTimeInfo info) {
        this.calendar = info.getCalendar();
        this.lightTime = info.getLightTime();
        this.deepTime =info.getDeepTime();
        this.awakeTime = info.getAwakeTime();
        this.awakeCount = info.getAwakeCount();
        this.beginTime = info.getBeginTime();
        this.endTime = info.getEndTime();
        this.remTime = info.getRemTime();
        // Awake minutes are subtracted, so 120 total with 15 awake stores 105.
        this.sleepTotalTime = info.getSleepTotalTime() - awakeTime;
        if(info.getSleepInfoList() != null && info.getSleepInfoList().size() > 0){
            sleepInfos = new ArrayList<>();
            for (int i = 0; i < info.getSleepInfoList().size(); i++) {
                SleepInfoBean base = new SleepInfoBean(i);
                base.setColorIndex(info.getSleepInfoList().get(i).getColorIndex());
                base.setStartTime(info.getSleepInfoList().get(i).getStartTime());
                base.setEndTime(info.getSleepInfoList().get(i).getEndTime());
                sleepInfos.add(base);
            }
        }
    }

    /**
     * Copies a day record's totals. The segment list is the same object, not a copy, so a change
     * made through either bean shows in both.
     */
    public SleepSnoozeDataBean(SleepDataBean sleepDataBean){
        this.calendar = sleepDataBean.getCalendar();
        this.sleepTotalTime = sleepDataBean.getSleepTotalTime();
        this.lightTime = sleepDataBean.getLightTime();
        this.deepTime = sleepDataBean.getDeepTime();
        this.awakeCount = sleepDataBean.getAwakeCount();
        this.awakeTime = sleepDataBean.getAwakeTime();
        this.beginTime = sleepDataBean.getBeginTime();
        this.endTime = sleepDataBean.getEndTime();
        this.remTime = sleepDataBean.getRemTime();
        this.isSupportRem = sleepDataBean.isSupportRem();
        this.sleepInfos = sleepDataBean.getSleepInfos();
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
     * Exposes LitePal's row id for this object, which SleepDataBean compares to tell stored naps
     * apart.
     */
    public long getBaseID(){
        return getBaseObjId();
    }

    @Override
    public String toString() {
        // Lists fields by hand; remTime and isSupportRem are not included.
        return "SleepSnoozeDataBean{" +
                ", calendar='" + calendar + '\'' +
                ", sleepTotalTime=" + sleepTotalTime +
                ", lightTime=" + lightTime +
                ", deepTime=" + deepTime +
                ", awakeTime=" + awakeTime +
                ", awakeCount=" + awakeCount +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", sleepInfos=" + sleepInfos +
                '}';
    }

    @Override
    public boolean save(){
        // Matches on calendar and beginTime only and loads segments eagerly. endTime may differ,
        // and that is the case merged below.
        SleepSnoozeDataBean base = LitePal.where("calendar = ? and beginTime = ?", this.calendar, "" + beginTime).findFirst(SleepSnoozeDataBean.class, true);
        if(base != null){
            ArrayList<SleepInfoBean> list = base.sleepInfos;
            // Merging needs segments on both sides. Otherwise the stored data is not carried over,
            // and this object replaces the row as it is.
            if(list != null && list.size() > 0 && sleepInfos != null && sleepInfos.size() > 0){
                int oldStartTime = base.sleepInfos.get(0).getStartTime();
                int oldEndTime = list.get(list.size() - 1).getEndTime();
                int newStartTime = this.sleepInfos.get(0).getStartTime();
                int newEndTime = this.sleepInfos.get(this.sleepInfos.size() - 1).getEndTime();
                // Equal end times mean the same nap again, so nothing is added.
                if(oldEndTime != newEndTime){
                    // 合并新旧两段数据，中间补一段清醒
                    this.sleepTotalTime += base.getSleepTotalTime();
                    this.lightTime += base.getLightTime();
                    this.deepTime += base.getDeepTime();
                    this.awakeTime += base.getAwakeTime();
                    this.awakeCount += base.getAwakeCount();
                    this.remTime += base.getRemTime();
                    // The stored nap ends later, so this nap's segments come first, then an awake
                    // gap, then the stored segments. E.g. new segments 100–200 and stored 250–300
                    // give a gap of 200–250, awakeTime up by 50 and one more wake-up.
                    if(oldEndTime > newEndTime){
                        int size = this.sleepInfos.size();
                        this.endTime = base.getEndTime();
                        // The gap takes index size, right after this nap's segments, and the
                        // stored segments are renumbered from size + 1.
                        SleepInfoBean sleepInfoBean = new SleepInfoBean(size);
                        sleepInfoBean.setColorIndex(2);
                        sleepInfoBean.setStartTime(newEndTime);
                        sleepInfoBean.setEndTime(oldStartTime);
                        this.sleepInfos.add(sleepInfoBean);
                        awakeTime += oldStartTime - newEndTime;
                        awakeCount += 1;
                        for(int i = 0 ; i < base.sleepInfos.size(); i ++ ){
                            base.sleepInfos.get(i).setDataSetIndex(size + 1 + i);
                            this.sleepInfos.add(base.sleepInfos.get(i));
                        }
                    }else{
                        // The stored nap ends earlier, so its segments come first, then the gap
                        // from its end to this nap's start, then this nap's segments.
                        this.beginTime = oldStartTime;
                        int size = base.sleepInfos.size();

                        SleepInfoBean sleepInfoBean = new SleepInfoBean(size);
                        sleepInfoBean.setColorIndex(2);
                        sleepInfoBean.setStartTime(oldEndTime);
                        sleepInfoBean.setEndTime(newStartTime);
                        base.sleepInfos.add(sleepInfoBean);
                        awakeTime += newStartTime - oldEndTime;
                        awakeCount += 1;
                        for(int i = 0 ; i < this.sleepInfos.size(); i ++ ){
                            this.sleepInfos.get(i).setDataSetIndex(size + 1 + i);
                            base.sleepInfos.add(this.sleepInfos.get(i));
                        }
                        // this now holds the stored list object, so the save below writes the
                        // merged segments.
                        this.sleepInfos = base.sleepInfos;
                    }
                }
            }

            // Segments are saved before the row so they have ids when the row records its links.
            if(this.sleepInfos != null){
                LitePal.saveAll(this.sleepInfos);
            }
        }else{
            if(sleepInfos != null){
                LitePal.saveAll(sleepInfos);
            }
        }
        // Logs the whole nap as JSON at error level before it is written.
        Log.e("kkkkkkk", "保存 小睡数据：" + (new Gson()).toJson(this));
        boolean saved = super.save();
        // A stored row other than this one is replaced. It is deleted only now, after the segments
        // taken over from it were linked to this row, so they stay.
        if (base != null && base.getBaseID() != getBaseObjId()) {
            LitePal.deleteAll(SleepSnoozeDataBean.class, "id = ?", "" + base.getBaseID());
        }
        return saved;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SleepSnoozeDataBean that = (SleepSnoozeDataBean) o;
        // id and the totals are ignored, so a stored nap and an unsaved one with the same day and
        // range are equal. hashCode uses the same three fields.
        boolean isTrue = beginTime == that.beginTime  && endTime  == that.endTime && Objects.equals(calendar, that.calendar);
        // Logs every comparison, so a list search over naps logs once for each element it checks.
        Logs.d("UTE2DataTool", "判断小睡是否相等：" + isTrue + "\n" + (new Gson()).toJson(this) + "\n" + (new Gson()).toJson(o));
        return isTrue;
    }

    @Override
    public int hashCode() {
        return Objects.hash( calendar, beginTime, endTime);
    }
}
