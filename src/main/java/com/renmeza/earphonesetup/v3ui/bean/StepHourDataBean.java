/*
 * Holds one hour's steps, calories and distance as a LitePal row that StepDataBean looks up, sums
 * into and saves by its time value; it is built either from a device hourly entry or through
 * setters.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.renmeza.base.MyApplication;
import com.renmeza.qcylibrary.utils.LogToFile;
import com.yc.pedometer.info.StepOneHourInfo;
import com.yc.pedometer.utils.PedometerUtils;

import org.litepal.crud.LitePalSupport;

public class StepHourDataBean extends LitePalSupport {
    private int uploadStatus;
    private float totalCalories = 0;
    private float totalDistances = 0;


    /**
     * Kept apart from step and the total fields; nothing in this class links them.
     */
    public int stepCount;
    public int step;

    /**
     * Slot key that StepDataBean sorts, matches and saves on; being public, it is read directly by
     * StepDataBean's comparators.
     */
    public int time;

    private float caloriesCount = 0;
    private float distancesCount = 0;

    public StepHourDataBean() {

    }

    /**
     * Copies time and step from the device entry and derives calories and distance from the step
     * count alone through PedometerUtils.
     */
    public StepHourDataBean(StepOneHourInfo stepOneHourInfo) {
        this.time = stepOneHourInfo.getTime();
        this.step = stepOneHourInfo.getStep();

        this.totalCalories = PedometerUtils.getInstance(MyApplication.getContext()).calculateCalories(step, 0);
        this.totalDistances = PedometerUtils.getInstance(MyApplication.getContext()).calculateDistance(step, 0);
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public float getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(float totalCalories) {
        this.totalCalories = totalCalories;
    }

    public float getTotalDistances() {
        return totalDistances;
    }

    public void setTotalDistances(float totalDistances) {
        this.totalDistances = totalDistances;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public float getCaloriesCount() {
        return caloriesCount;
    }

    public void setCaloriesCount(float caloriesCount) {
        this.caloriesCount = caloriesCount;
    }

    public float getDistancesCount() {
        return distancesCount;
    }

    public void setDistancesCount(float distancesCount) {
        this.distancesCount = distancesCount;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    @Override
    public String toString() {
        return "StepHourDataBean{" +
                "step=" + step +
                ", time=" + time +
                ", totalCalories=" + totalCalories +
                ", totalDistances=" + totalDistances +
                '}';
    }

    @Override
    public boolean save() {
        // Logs the step and time of each row written, then stores it through LitePal as usual.
        LogToFile.d("StepHourDataBean", "保存到数据库： step= " + step + ", time = " + time);
        return super.save();
    }
}
