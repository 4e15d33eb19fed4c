// Stands in for EABleMultiData (com.evvirio.bluetooth.model): one workout the EA watch reports.
package com.evvirio.bluetooth.model;

public class EABleMultiData {
    private long begin_time_stamp;
    private long end_time_stamp;
    private SportType e_type;
    private int steps;
    private int calorie;
    private int distance;
    private int duration;
    private int average_heart_rate;
    private int average_heart_rate_max;
    private int average_heart_rate_min;
    private int average_pace;
    private int training_effect_normal;
    private int training_effect_warmUp;
    private int training_effect_fatconsumption;
    private int training_effect_aerobic;
    private int training_effect_anaerobic;
    private int training_effect_limit;

    public EABleMultiData() {
    }

    public long getBegin_time_stamp() {
        return begin_time_stamp;
    }

    public void setBegin_time_stamp(long begin_time_stamp) {
        this.begin_time_stamp = begin_time_stamp;
    }

    public long getEnd_time_stamp() {
        return end_time_stamp;
    }

    public void setEnd_time_stamp(long end_time_stamp) {
        this.end_time_stamp = end_time_stamp;
    }

    public SportType getE_type() {
        return e_type;
    }

    public void setE_type(SportType e_type) {
        this.e_type = e_type;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAverage_heart_rate() {
        return average_heart_rate;
    }

    public void setAverage_heart_rate(int average_heart_rate) {
        this.average_heart_rate = average_heart_rate;
    }

    public int getAverage_heart_rate_max() {
        return average_heart_rate_max;
    }

    public void setAverage_heart_rate_max(int average_heart_rate_max) {
        this.average_heart_rate_max = average_heart_rate_max;
    }

    public int getAverage_heart_rate_min() {
        return average_heart_rate_min;
    }

    public void setAverage_heart_rate_min(int average_heart_rate_min) {
        this.average_heart_rate_min = average_heart_rate_min;
    }

    public int getAverage_pace() {
        return average_pace;
    }

    public void setAverage_pace(int average_pace) {
        this.average_pace = average_pace;
    }

    public int getTraining_effect_normal() {
        return training_effect_normal;
    }

    public void setTraining_effect_normal(int training_effect_normal) {
        this.training_effect_normal = training_effect_normal;
    }

    public int getTraining_effect_warmUp() {
        return training_effect_warmUp;
    }

    public void setTraining_effect_warmUp(int training_effect_warmUp) {
        this.training_effect_warmUp = training_effect_warmUp;
    }

    public int getTraining_effect_fatconsumption() {
        return training_effect_fatconsumption;
    }

    public void setTraining_effect_fatconsumption(int training_effect_fatconsumption) {
        this.training_effect_fatconsumption = training_effect_fatconsumption;
    }

    public int getTraining_effect_aerobic() {
        return training_effect_aerobic;
    }

    public void setTraining_effect_aerobic(int training_effect_aerobic) {
        this.training_effect_aerobic = training_effect_aerobic;
    }

    public int getTraining_effect_anaerobic() {
        return training_effect_anaerobic;
    }

    public void setTraining_effect_anaerobic(int training_effect_anaerobic) {
        this.training_effect_anaerobic = training_effect_anaerobic;
    }

    public int getTraining_effect_limit() {
        return training_effect_limit;
    }

    public void setTraining_effect_limit(int training_effect_limit) {
        this.training_effect_limit = training_effect_limit;
    }


    /** The sport, by its number. */
    public enum SportType {
        walking(0), running(1), hiking(2), climbing(3), trail_running(4), indoor_walking(5), indoor_running(6), cycling(7),
        indoor_cycling(8), swimming(9), other(10);

        private final int value;

        SportType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
