/*
 * Stores one day's pedometer summary as a LitePal record keyed by a yyyyMMdd calendar string,
 * holding totals, walk and run splits, and three lists of per-hour records. It is filled in one of
 * two ways: the constructor copies a device StepOneDayAllInfo, while getStepDataBean and
 * getStepDataBean2 fold one EAStepDailySourceData sample into the stored day. Each merge adds the
 * sample to the totals, the walk totals and the matching hour slot, or builds a fresh day when
 * none is stored. Hour slots are found with findOneHourInfo and findOneHourWalkInfo, which also
 * replace a null list so later adds land in the field. Nothing is written until the caller runs
 * save(), which writes the hour rows before the day row.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.google.gson.Gson;
import com.renmeza.earphonesetup.v3ui.bean.easource.EAStepDailySourceData;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.StepOneHourInfo;
import com.yc.pedometer.info.StepRunHourInfo;
import com.yc.pedometer.info.StepWalkHourInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class StepDataBean extends LitePalSupport {
    private long id;
    private String calendar; // yyyyMMdd
    private int steps = 0;
    private float distance = 0;
    private float calories = 0;

    /**
     * Hourly step records, one per slot; slots built from EA samples use the end of their hour in
     * minutes as time, e.g. 60 for the first hour of the day.
     */
    private ArrayList<StepHourDataBean> stepOneHourArrayInfo;
    private ArrayList<StepWalkHourDataBean> stepWalkHourArrayInfo;
    private ArrayList<StepRunHourDataBean> stepRunHourArrayInfo;
    /**
     * Run and walk splits of the day totals; EA samples are always counted as walking, so merges
     * never add to the run values.
     */
    private float runCalories;
    private float runDistance;
    private int runSteps;
    private int runDurationTime;
    private float walkCalories;
    private float walkDistance;
    private int walkSteps;
    private int walkDurationTime;

    public StepDataBean() {

    }

    /**
     * Copies the device's day totals as given and wraps each hourly entry in the matching bean; a
     * null hourly list from the device becomes an empty list, so all three lists are non-null
     * after this constructor.
     */
    public StepDataBean(StepOneDayAllInfo stepOneDayAllInfo) {
        this.calendar = stepOneDayAllInfo.getCalendar();
        this.calories = stepOneDayAllInfo.getCalories();
        this.distance = stepOneDayAllInfo.getDistance();
        this.steps = stepOneDayAllInfo.getStep();

        this.runCalories = stepOneDayAllInfo.getRunCalories();
        this.runDistance = stepOneDayAllInfo.getRunDistance();
        this.runSteps = stepOneDayAllInfo.getRunSteps();
        this.runDurationTime = stepOneDayAllInfo.getRunDurationTime();

        this.walkCalories = stepOneDayAllInfo.getWalkCalories();
        this.walkDistance = stepOneDayAllInfo.getWalkDistance();
        this.walkSteps = stepOneDayAllInfo.getWalkSteps();
        this.walkDurationTime = stepOneDayAllInfo.getWalkDurationTime();

        stepOneHourArrayInfo = new ArrayList<>();
        List<StepOneHourInfo> oneHourInfos = stepOneDayAllInfo.getStepOneHourArrayInfo();
        if (oneHourInfos != null) {
            for (StepOneHourInfo oneHourInfo : oneHourInfos) {
                StepHourDataBean stepHourDataBean = new StepHourDataBean(oneHourInfo);
                stepOneHourArrayInfo.add(stepHourDataBean);
            }
        }

        stepWalkHourArrayInfo = new ArrayList<>();
        List<StepWalkHourInfo> walkHourInfos = stepOneDayAllInfo.getStepWalkHourArrayInfo();
        if (walkHourInfos != null) {
            for (StepWalkHourInfo walkHourInfo : walkHourInfos) {
                StepWalkHourDataBean stepWalkHourDataBean = new StepWalkHourDataBean(walkHourInfo);
                stepWalkHourArrayInfo.add(stepWalkHourDataBean);
            }
        }

        stepRunHourArrayInfo = new ArrayList<>();
        List<StepRunHourInfo> runHourInfos = stepOneDayAllInfo.getStepRunHourArrayInfo();
        if (runHourInfos != null) {
            for (StepRunHourInfo runHourInfo : runHourInfos) {
                StepRunHourDataBean stepRunHourDataBean = new StepRunHourDataBean(runHourInfo);
                stepRunHourArrayInfo.add(stepRunHourDataBean);
            }
        }


    }



    /**
     * Same merge as getStepDataBean, except that a walk hour added to an already stored day gets
     * only its time and no start or end walk time.
     */
    public static StepDataBean getStepDataBean2(EAStepDailySourceData bean){
        String calendar = "";
        // The day key is formatted in the default time zone, so the same sample can map to a
        // different day if that zone differs.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        // The stamp is in seconds; multiplying by the long 1000L keeps the millisecond value in
        // long arithmetic so large stamps do not overflow int.
        Date date = new Date(bean.getTime_stamp() * 1000L);
        calendar = sdf.format(date);

        // Midnight of the sample's day is found by clearing hour, minute and second; milliseconds
        // are already zero because the stamp holds whole seconds.
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTime(date);
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        long todayStartTime = todayCalendar.getTime().getTime();
        long timeDistance = date.getTime() - todayStartTime;
        // Whole hours since midnight: a sample at 14:35 is 52,500,000 ms past midnight, so
        // hourDistance is 14 and its slot key is (14 + 1) * 60 = 900.
        long hourDistance = timeDistance / (60 * 60 * 1000);
        // 小时记录的时间以分钟为单位，取该小时结束时刻 (hourDistance + 1) * 60

        StepDataBean dataBean = LitePal.where("calendar = ?", calendar).findFirst(StepDataBean.class, true);
        // The stored day is loaded eagerly so its hour lists come with it; when found, the sample
        // is added to it, otherwise a new unsaved day is built from the sample alone.
        if (dataBean != null) {
            // Merging the same sample twice adds it twice; nothing here checks for duplicates.
            dataBean.setSteps(dataBean.getSteps() + bean.getSteps());

            // Sample calorie is scaled down by 1000 and distance by 100000, with the same factors
            // for day, walk and hour values so they stay comparable, e.g. a distance of 250000
            // adds 2.5.
            dataBean.setCalories(dataBean.getCalories() + (bean.getCalorie() / 1000f));
            dataBean.setDistance(dataBean.getDistance() + (bean.getDistance() / 100000.0f));

            // The sample carries no run/walk split, so it is all counted as walking and the run
            // totals are left as they are.
            dataBean.setWalkSteps(dataBean.getWalkSteps() + bean.getSteps());
            dataBean.setWalkDurationTime(dataBean.getWalkDurationTime() + bean.getDuration());
            dataBean.setWalkCalories(dataBean.getWalkCalories() + (bean.getCalorie() / 1000f));
            dataBean.setWalkDistance(dataBean.getWalkDistance() + (bean.getDistance() / 100000.0f));

            // Passing false asks for an exact slot match. This call also replaces a null hour list
            // with an empty one, which the add below needs: getStepOneHourArrayInfo returns a
            // throwaway empty list when the field is null.
            StepHourDataBean hourDataBean = dataBean.findOneHourInfo(((int) ((hourDistance + 1) * 60)), false);

            // No record for this hour yet, so the sample becomes a new slot appended to the day's
            // list.
            if (hourDataBean == null) {
                hourDataBean = new StepHourDataBean();
                hourDataBean.setStep(bean.getSteps());
                hourDataBean.setTime(((int) ((hourDistance + 1) * 60)));
                hourDataBean.setTotalCalories(bean.getCalorie() / 1000.0f);
                hourDataBean.setTotalDistances(bean.getDistance() / 100000.0f);
                dataBean.getStepOneHourArrayInfo().add(hourDataBean);
            } else {
                hourDataBean.setStep(hourDataBean.getStep() + bean.getSteps());
                hourDataBean.setTotalCalories(hourDataBean.getTotalCalories() + (bean.getCalorie() / 1000.0f));
                hourDataBean.setTotalDistances(hourDataBean.getTotalDistances() + (bean.getDistance() / 100000.0f));
            }

            // Walk hours use the same slot key; like findOneHourInfo, this call first replaces a
            // null walk list so the add below is kept.
            StepWalkHourDataBean hourWalkDataBean = dataBean.findOneHourWalkInfo(((int) ((hourDistance + 1) * 60)));
            if (hourWalkDataBean == null) {
                // A walk hour added to an existing day here gets no start or end walk time, unlike
                // the same branch in getStepDataBean.
                hourWalkDataBean = new StepWalkHourDataBean();
                hourWalkDataBean.setWalkSteps(bean.getSteps());
                hourWalkDataBean.setTime(((int) ((hourDistance + 1) * 60)));
                hourWalkDataBean.setWalkCalories(bean.getCalorie() / 1000.0f);
                hourWalkDataBean.setWalkDistances(bean.getDistance() / 100000.0f);
                hourWalkDataBean.setWalkDurationTime(bean.getDuration());
                dataBean.getStepWalkHourArrayInfo().add(hourWalkDataBean);
            } else {
                hourWalkDataBean.setWalkSteps(hourWalkDataBean.getWalkSteps() + bean.getSteps());
                hourWalkDataBean.setWalkCalories(hourWalkDataBean.getWalkCalories() + (bean.getCalorie() / 1000.0f));
                hourWalkDataBean.setWalkDistances(hourWalkDataBean.getWalkDistances() + (bean.getDistance() / 100000.0f));
                hourWalkDataBean.setWalkDurationTime(hourWalkDataBean.getWalkDurationTime() + bean.getDuration());
            }
        } else {
            // No stored day: a new one is built from this sample alone, with run totals at zero
            // and an empty run hour list so none of its lists is null.
            dataBean = new StepDataBean();
            dataBean.setCalendar(calendar);
            dataBean.setSteps(bean.getSteps());
            dataBean.setCalories(bean.getCalorie() / 1000f);
            dataBean.setDistance(bean.getDistance() / 100000f);

            dataBean.setWalkSteps(bean.getSteps());
            dataBean.setWalkDurationTime(bean.getDuration());
            dataBean.setWalkCalories(bean.getCalorie() / 1000f);
            dataBean.setWalkDistance(bean.getDistance() / 100000f);

            dataBean.setRunSteps(0);
            dataBean.setRunCalories(0);
            dataBean.setRunDurationTime(0);
            dataBean.setRunDistance(0f);


            // The first hour slot of the new day, keyed exactly as in the merge branch above.
            StepHourDataBean hourDataBean = new StepHourDataBean();
            hourDataBean.setStep(bean.getSteps());
            hourDataBean.setTime(((int) ((hourDistance + 1) * 60)));
            hourDataBean.setTotalCalories(bean.getCalorie() / 1000f);
            hourDataBean.setTotalDistances(bean.getDistance() / 100000f);

            ArrayList<StepHourDataBean> stepOneHourArrayInfo = new ArrayList<>();
            stepOneHourArrayInfo.add(hourDataBean);
            dataBean.setStepOneHourArrayInfo(stepOneHourArrayInfo);

            StepWalkHourDataBean hourWalkDataBean = new StepWalkHourDataBean();
            hourWalkDataBean.setWalkSteps(bean.getSteps());
            hourWalkDataBean.setTime(((int) ((hourDistance + 1) * 60)));
            // The new walk hour spans its whole slot, ending at the slot key and starting 60
            // minutes earlier, e.g. 840 to 900 for a sample at 14:35.
            hourWalkDataBean.setEndWalkTime(((int) ((hourDistance + 1) * 60)));
            hourWalkDataBean.setStartWalkTime(((int) ((hourDistance + 1) * 60 - 60)));
            hourWalkDataBean.setWalkCalories(bean.getCalorie() / 1000f);
            hourWalkDataBean.setWalkDistances(bean.getDistance() / 100000f);
            hourWalkDataBean.setWalkDurationTime(bean.getDuration());

            ArrayList<StepWalkHourDataBean> stepWalkHourArrayInfo = new ArrayList<>();
            stepWalkHourArrayInfo.add(hourWalkDataBean);
            dataBean.setStepWalkHourArrayInfo(stepWalkHourArrayInfo);

            dataBean.setStepRunHourArrayInfo(new ArrayList<>());
        }
        // The result is not saved here; callers must call save() to store the day and its hour
        // rows.
        return dataBean;
    }

    /**
     * Folds one EA sample into its day; it matches getStepDataBean2 except that a new walk hour
     * added to a stored day also gets its start and end walk time.
     */
    public static StepDataBean getStepDataBean(EAStepDailySourceData bean){
        String calendar = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        Date date = new Date(bean.getTime_stamp() * 1000L);
        calendar = sdf.format(date);

        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTime(date);
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        long todayStartTime = todayCalendar.getTime().getTime();
        long timeDistance = date.getTime() - todayStartTime;
        long hourDistance = timeDistance / (60 * 60 * 1000);
        // 小时记录的时间以分钟为单位，取该小时结束时刻 (hourDistance + 1) * 60

        StepDataBean dataBean = LitePal.where("calendar = ?", calendar).findFirst(StepDataBean.class, true);
        if (dataBean != null) {
            dataBean.setSteps(dataBean.getSteps() + bean.getSteps());

            dataBean.setCalories(dataBean.getCalories() + (bean.getCalorie() / 1000f));
            dataBean.setDistance(dataBean.getDistance() + (bean.getDistance() / 100000.0f));

            dataBean.setWalkSteps(dataBean.getWalkSteps() + bean.getSteps());
            dataBean.setWalkDurationTime(dataBean.getWalkDurationTime() + bean.getDuration());
            dataBean.setWalkCalories(dataBean.getWalkCalories() + (bean.getCalorie() / 1000f));
            dataBean.setWalkDistance(dataBean.getWalkDistance() + (bean.getDistance() / 100000.0f));

            StepHourDataBean hourDataBean = dataBean.findOneHourInfo(((int) ((hourDistance + 1) * 60)), false);

            if (hourDataBean == null) {
                hourDataBean = new StepHourDataBean();
                hourDataBean.setStep(bean.getSteps());
                hourDataBean.setTime(((int) ((hourDistance + 1) * 60)));
                hourDataBean.setTotalCalories(bean.getCalorie() / 1000.0f);
                hourDataBean.setTotalDistances(bean.getDistance() / 100000.0f);
                dataBean.getStepOneHourArrayInfo().add(hourDataBean);
            } else {
                hourDataBean.setStep(hourDataBean.getStep() + bean.getSteps());
                hourDataBean.setTotalCalories(hourDataBean.getTotalCalories() + (bean.getCalorie() / 1000.0f));
                hourDataBean.setTotalDistances(hourDataBean.getTotalDistances() + (bean.getDistance() / 100000.0f));
            }

            StepWalkHourDataBean hourWalkDataBean = dataBean.findOneHourWalkInfo(((int) ((hourDistance + 1) * 60)));
            if (hourWalkDataBean == null) {
                hourWalkDataBean = new StepWalkHourDataBean();
                hourWalkDataBean.setWalkSteps(bean.getSteps());
                // Start and end span the 60 minutes before the slot key, as for a walk hour in a
                // new day.
                hourWalkDataBean.setEndWalkTime(((int) ((hourDistance + 1) * 60)));
                hourWalkDataBean.setStartWalkTime(((int) ((hourDistance + 1) * 60 - 60)));
                hourWalkDataBean.setTime(((int) ((hourDistance + 1) * 60)));
                hourWalkDataBean.setWalkCalories(bean.getCalorie() / 1000.0f);
                hourWalkDataBean.setWalkDistances(bean.getDistance() / 100000.0f);
                hourWalkDataBean.setWalkDurationTime(bean.getDuration());
                dataBean.getStepWalkHourArrayInfo().add(hourWalkDataBean);
            } else {
                hourWalkDataBean.setWalkSteps(hourWalkDataBean.getWalkSteps() + bean.getSteps());
                hourWalkDataBean.setWalkCalories(hourWalkDataBean.getWalkCalories() + (bean.getCalorie() / 1000.0f));
                hourWalkDataBean.setWalkDistances(hourWalkDataBean.getWalkDistances() + (bean.getDistance() / 100000.0f));
                hourWalkDataBean.setWalkDurationTime(hourWalkDataBean.getWalkDurationTime() + bean.getDuration());
            }
        } else {
            dataBean = new StepDataBean();
            dataBean.setCalendar(calendar);
            dataBean.setSteps(bean.getSteps());
            dataBean.setCalories(bean.getCalorie() / 1000f);
            dataBean.setDistance(bean.getDistance() / 100000f);

            dataBean.setWalkSteps(bean.getSteps());
            dataBean.setWalkDurationTime(bean.getDuration());
            dataBean.setWalkCalories(bean.getCalorie() / 1000f);
            dataBean.setWalkDistance(bean.getDistance() / 100000f);

            dataBean.setRunSteps(0);
            dataBean.setRunCalories(0);
            dataBean.setRunDurationTime(0);
            dataBean.setRunDistance(0f);


            StepHourDataBean hourDataBean = new StepHourDataBean();
            hourDataBean.setStep(bean.getSteps());
            hourDataBean.setTime(((int) ((hourDistance + 1) * 60)));
            hourDataBean.setTotalCalories(bean.getCalorie() / 1000f);
            hourDataBean.setTotalDistances(bean.getDistance() / 100000f);

            ArrayList<StepHourDataBean> stepOneHourArrayInfo = new ArrayList<>();
            stepOneHourArrayInfo.add(hourDataBean);
            dataBean.setStepOneHourArrayInfo(stepOneHourArrayInfo);

            StepWalkHourDataBean hourWalkDataBean = new StepWalkHourDataBean();
            hourWalkDataBean.setWalkSteps(bean.getSteps());
            hourWalkDataBean.setTime(((int) ((hourDistance + 1) * 60)));
            hourWalkDataBean.setEndWalkTime(((int) ((hourDistance + 1) * 60)));
            hourWalkDataBean.setStartWalkTime(((int) ((hourDistance + 1) * 60 - 60)));
            hourWalkDataBean.setWalkCalories(bean.getCalorie() / 1000f);
            hourWalkDataBean.setWalkDistances(bean.getDistance() / 100000f);
            hourWalkDataBean.setWalkDurationTime(bean.getDuration());

            ArrayList<StepWalkHourDataBean> stepWalkHourArrayInfo = new ArrayList<>();
            stepWalkHourArrayInfo.add(hourWalkDataBean);
            dataBean.setStepWalkHourArrayInfo(stepWalkHourArrayInfo);

            dataBean.setStepRunHourArrayInfo(new ArrayList<>());
        }
        return dataBean;
    }


    /**
     * Sorts the hour list in place by time, then searches it. With isMustSame false only an exact
     * match is returned; with true, the exact match or else the latest earlier slot, e.g. slots
     * 60, 120, 240 and time 180 give 120, and null if every slot is later. A null list is replaced
     * by an empty one and null is returned.
     */
    public StepHourDataBean findOneHourInfo(int time, boolean isMustSame) {
        if (stepOneHourArrayInfo == null) { // 为空时初始化
            stepOneHourArrayInfo = new ArrayList<>();
            return null;
        }

        // The ascending order is what lets the isMustSame scan stop at the first later slot.
        Collections.sort(stepOneHourArrayInfo, (o1, o2) -> o1.getTime() - o2.getTime());
        StepHourDataBean stepOneHourInfo = null;
        for (StepHourDataBean hourInfo : stepOneHourArrayInfo) {
            if (isMustSame) {
                if (hourInfo.time > time) {
                    break;
                } else if (hourInfo.time == time){
                    stepOneHourInfo = hourInfo;
                    break;
                } else {
                    stepOneHourInfo = hourInfo;
                }
            } else if (hourInfo.time == time){
                stepOneHourInfo = hourInfo;
                break;
            }
        }
        return stepOneHourInfo;
    }

    /**
     * Exact-match lookup of a walk hour by time; it sorts the walk list in place first and, like
     * findOneHourInfo, replaces a null list with an empty one before returning null.
     */
    public StepWalkHourDataBean findOneHourWalkInfo(int time) {
        if (stepWalkHourArrayInfo == null) { // 为空时初始化
            stepWalkHourArrayInfo = new ArrayList<>();
            return null;
        }

        Collections.sort(stepWalkHourArrayInfo, (o1, o2) -> o1.getTime() - o2.getTime());
        StepWalkHourDataBean stepOneHourInfo = null;
        for (StepWalkHourDataBean hourInfo : stepWalkHourArrayInfo) {
            if (hourInfo.getTime() == time){
                stepOneHourInfo = hourInfo;
                break;
            }
        }
        return stepOneHourInfo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }

    public int getRunDurationTime() {
        return runDurationTime;
    }

    public void setRunDurationTime(int runDurationTime) {
        this.runDurationTime = runDurationTime;
    }

    public float getRunCalories() {
        return runCalories;
    }

    public void setRunCalories(float runCalories) {
        this.runCalories = runCalories;
    }

    public float getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(float runDistance) {
        this.runDistance = runDistance;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    public int getWalkDurationTime() {
        return walkDurationTime;
    }

    public void setWalkDurationTime(int walkDurationTime) {
        this.walkDurationTime = walkDurationTime;
    }

    public float getWalkCalories() {
        return walkCalories;
    }

    public void setWalkCalories(float walkCalories) {
        this.walkCalories = walkCalories;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(float walkDistance) {
        this.walkDistance = walkDistance;
    }

    /**
     * Sorts the stored list in place on every call and returns that same list, so adds through it
     * are kept; when the field is null, a new empty list is returned that is not stored, so adds
     * to it are lost.
     */
    public ArrayList<StepHourDataBean> getStepOneHourArrayInfo() {
        if (stepOneHourArrayInfo == null) {
            return new ArrayList<>();
        }
        Collections.sort(stepOneHourArrayInfo, (o1, o2) -> o1.time - o2.time);
        return stepOneHourArrayInfo;
    }

    public void setStepOneHourArrayInfo(ArrayList<StepHourDataBean> stepOneHourArrayInfo) {
        this.stepOneHourArrayInfo = stepOneHourArrayInfo;
    }

    /**
     * Returns the stored list unsorted, since run hours are ordered in the setter instead; a null
     * field yields a new list that is not stored.
     */
    public ArrayList<StepRunHourDataBean> getStepRunHourArrayInfo() {
        if (stepRunHourArrayInfo == null) {
            return new ArrayList<>();
        }
        return stepRunHourArrayInfo;
    }

    /**
     * Sorting happens in place, so the caller's list is reordered too.
     */
    public void setStepRunHourArrayInfo(ArrayList<StepRunHourDataBean> stepRunHourArrayInfo) {
        this.stepRunHourArrayInfo = stepRunHourArrayInfo;
        if (this.stepRunHourArrayInfo != null) {
            Collections.sort(this.stepRunHourArrayInfo, (o1, o2) -> o1.getTime() - o2.getTime());
        }
    }

    /**
     * No sorting here; walk hours are put in order by findOneHourWalkInfo and save(). A null field
     * yields a new list that is not stored.
     */
    public ArrayList<StepWalkHourDataBean> getStepWalkHourArrayInfo() {
        if (stepWalkHourArrayInfo == null) {
            return new ArrayList<>();
        }
        return stepWalkHourArrayInfo;
    }

    public void setStepWalkHourArrayInfo(ArrayList<StepWalkHourDataBean> stepWalkHourArrayInfo) {
        this.stepWalkHourArrayInfo = stepWalkHourArrayInfo;
    }

    /**
     * Serializes the bean, its hour lists included, to JSON with Gson.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Writes the hour rows first: each list is sorted by time and each entry is saved or updated
     * by matching the day's base id and its time, so saving the same day again updates its hour
     * rows instead of adding copies. LitePal's own save then writes the day record.
     */
    @Override
    public boolean save() {
        if (this.stepOneHourArrayInfo != null) {
            Collections.sort(stepOneHourArrayInfo, new Comparator<StepHourDataBean>() {
                @Override
                public int compare(StepHourDataBean o1, StepHourDataBean o2) {
                    return o1.time - o2.time;
                }
            });

            for (StepHourDataBean hourInfo : stepOneHourArrayInfo) {
                // The string arguments fill the ? placeholders in order; getBaseObjId() is read
                // here, before super.save() below runs.
                hourInfo.saveOrUpdate("stepdatabean_id = ? and time = ?", getBaseObjId() + "", hourInfo.getTime() + "");
            }
        }

        if (this.stepWalkHourArrayInfo != null) {
            Collections.sort(stepWalkHourArrayInfo, new Comparator<StepWalkHourDataBean>() {
                @Override
                public int compare(StepWalkHourDataBean o1, StepWalkHourDataBean o2) {
                    return o1.getTime() - o2.getTime();
                }
            });

            for (StepWalkHourDataBean hourInfo : stepWalkHourArrayInfo) {
                hourInfo.saveOrUpdate("stepdatabean_id = ? and time = ?", getBaseObjId() + "", hourInfo.getTime() + "");
            }
        }

        if (this.stepRunHourArrayInfo != null) {
            Collections.sort(stepRunHourArrayInfo, new Comparator<StepRunHourDataBean>() {
                @Override
                public int compare(StepRunHourDataBean o1, StepRunHourDataBean o2) {
                    return o1.getTime() - o2.getTime();
                }
            });

            for (StepRunHourDataBean hourInfo : stepRunHourArrayInfo) {
                hourInfo.saveOrUpdate("stepdatabean_id = ? and time = ?", getBaseObjId() + "", hourInfo.getTime() + "");
            }
        }
        return super.save();
    }
}
