/*
 * Groups nine kinds of watch readings into one object that Gson fills from JSON, using the keys in
 * the @SerializedName annotations. Each top-level field is one section, and each section is a
 * nested class with the same shape: a long time plus a list of item records of a matching type.
 * These sections share that shape and nothing else. Gson fills the fields reflectively, so nothing
 * here validates, sorts or fills in defaults beyond Java's own. Callers read a section, then its
 * time and its list, and must be ready for any level to be missing.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WatchHomeData {
    /**
     * The JSON key is "breatheBean", with the Bean suffix, while the other eight sections use bare
     * keys such as "pressure". A section whose key is missing from the JSON stays null, so every
     * section getter below can return null.
     */
    @SerializedName("breatheBean")
    private BreatheBean breatheBean;

    @SerializedName("pressure")
    private PressureBean pressure;

    @SerializedName("mood")
    private MoodBean mood;

    @SerializedName("bloodPressure")
    private BloodPressureBean bloodPressure;

    @SerializedName("bloodOxygen")
    private BloodOxygenBean bloodOxygen;

    @SerializedName("heartRate")
    private HeartRateBean heartRate;

    @SerializedName("activity")
    private ActivityBean activity;

    @SerializedName("weight")
    private WeightBean weight;

    @SerializedName("sleepAnalysis")
    private SleepAnalysisBean sleepAnalysis;

    public BreatheBean getBreatheBean() {
        return breatheBean;
    }

    /**
     * Replaces the whole section at once. Nothing merges the old list with the new one, and the
     * same holds for every section setter here.
     */
    public void setBreatheBean(BreatheBean breatheBean) {
        this.breatheBean = breatheBean;
    }

    public PressureBean getPressure() {
        return pressure;
    }

    public void setPressure(PressureBean pressure) {
        this.pressure = pressure;
    }

    public MoodBean getMood() {
        return mood;
    }

    public void setMood(MoodBean mood) {
        this.mood = mood;
    }

    public BloodPressureBean getBloodPressure() {
        return bloodPressure;
    }

    public void setBloodPressure(BloodPressureBean bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public BloodOxygenBean getBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(BloodOxygenBean bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public HeartRateBean getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(HeartRateBean heartRate) {
        this.heartRate = heartRate;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public WeightBean getWeight() {
        return weight;
    }

    public void setWeight(WeightBean weight) {
        this.weight = weight;
    }

    public SleepAnalysisBean getSleepAnalysis() {
        return sleepAnalysis;
    }

    public void setSleepAnalysis(SleepAnalysisBean sleepAnalysis) {
        this.sleepAnalysis = sleepAnalysis;
    }

    /**
     * Every section class has exactly these two fields. time is a primitive long, so an absent key
     * reads as 0 rather than null, and callers cannot tell that apart from a 0 the JSON actually
     * sent.
     */
    public static class BreatheBean {
        @SerializedName("time")
        private long time;
        /**
         * The list key must match the JSON exactly. An absent key or a JSON null leaves this field
         * null, not an empty list, so iterate only after a null check.
         */
        @SerializedName("breatheBeans")
        private List<WatchHomeBreathe> breatheBeans;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        /**
         * Returns the list object the bean holds, not a copy. Adding or removing items through the
         * returned list changes this bean's contents, and the same applies to every list getter in
         * these section classes.
         */
        public List<WatchHomeBreathe> getBreatheBeans() {
            return breatheBeans;
        }

        public void setBreatheBeans(List<WatchHomeBreathe> breatheBeans) {
            this.breatheBeans = breatheBeans;
        }
    }

    public static class PressureBean {
        @SerializedName("time")
        private long time;
        @SerializedName("pressures")
        private List<WatchHomePressure> pressures;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public List<WatchHomePressure> getPressures() {
            return pressures;
        }

        public void setPressures(List<WatchHomePressure> pressures) {
            this.pressures = pressures;
        }
    }

    public static class MoodBean {
        @SerializedName("time")
        private long time;
        @SerializedName("moods")
        private List<WatchHomeMood> moods;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public List<WatchHomeMood> getMoods() {
            return moods;
        }

        public void setMoods(List<WatchHomeMood> moods) {
            this.moods = moods;
        }
    }

    public static class BloodPressureBean {
        @SerializedName("time")
        private long time;
        @SerializedName("bloodPressures")
        private List<WatchHomeBloodPressure> bloodPressures;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public List<WatchHomeBloodPressure> getBloodPressures() {
            return bloodPressures;
        }

        public void setBloodPressures(List<WatchHomeBloodPressure> bloodPressures) {
            this.bloodPressures = bloodPressures;
        }
    }

    public static class BloodOxygenBean {
        @SerializedName("time")
        private long time;
        @SerializedName("bloodOxygens")
        private List<WatchHomeBloodOxygen> bloodOxygens;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public List<WatchHomeBloodOxygen> getBloodOxygens() {
            return bloodOxygens;
        }

        public void setBloodOxygens(List<WatchHomeBloodOxygen> bloodOxygens) {
            this.bloodOxygens = bloodOxygens;
        }
    }

    public static class HeartRateBean {
        @SerializedName("time")
        private long time;
        @SerializedName("heartRates")
        private List<WatchHomeHeartRate> heartRates;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public List<WatchHomeHeartRate> getHeartRates() {
            return heartRates;
        }

        public void setHeartRates(List<WatchHomeHeartRate> heartRates) {
            this.heartRates = heartRates;
        }
    }

    /**
     * The list key is spelled "activitys", and the getter and setter carry the same spelling. JSON
     * that uses any other spelling is skipped by Gson and leaves the list null.
     */
    public static class ActivityBean {
        @SerializedName("time")
        private long time;
        @SerializedName("activitys")
        private List<WatchHomeActivity> activitys;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public List<WatchHomeActivity> getActivitys() {
            return activitys;
        }

        public void setActivitys(List<WatchHomeActivity> activitys) {
            this.activitys = activitys;
        }
    }

    public static class WeightBean {
        @SerializedName("time")
        private long time;
        /**
         * This list is read from "weightChanges", which is not a plural of the section key the way
         * "pressures" or "moods" are.
         */
        @SerializedName("weightChanges")
        private List<WatchHomeWeight> weightChanges;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public List<WatchHomeWeight> getWeightChanges() {
            return weightChanges;
        }

        public void setWeightChanges(List<WatchHomeWeight> weightChanges) {
            this.weightChanges = weightChanges;
        }
    }

    public static class SleepAnalysisBean {
        @SerializedName("time")
        private long time;
        /**
         * The list key is spelled "sleepAnalysiss". Its items are WatchHomeSleepAnalysis, whose
         * own time field is a String, unlike the long time in this section.
         */
        @SerializedName("sleepAnalysiss")
        private List<WatchHomeSleepAnalysis> sleepAnalysiss;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public List<WatchHomeSleepAnalysis> getSleepAnalysiss() {
            return sleepAnalysiss;
        }

        public void setSleepAnalysiss(List<WatchHomeSleepAnalysis> sleepAnalysiss) {
            this.sleepAnalysiss = sleepAnalysiss;
        }
    }
}
