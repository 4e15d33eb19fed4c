/*
 * Holds one upload of watch health data: identity fields copied once from a QCYWatchBean in the
 * constructor, plus per-metric summary numbers (current, max, min, average) and lists of detailed
 * records that callers fill through setters. Identity fields such as mac, modelId and watchName
 * have getters but no setters, so the constructor is the only place in this class that assigns
 * them. No method reads one field to derive another, so every value is returned exactly as it was
 * stored. Only the three mood fields carry Gson @SerializedName annotations.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WatchDataCollection {

    /**
     * 心率测试
     * 心率自动检测
     * 血氧
     * 睡眠
     * 计步
     * 血压
     * 压力
     * 运动
     * 游泳
     * 呼吸率
     */
    public static final int DATATYPE_RATE_TEST = 1;
    public static final int DATATYPE_RATE_AUTOCHECK = 2;
    public static final int DATATYPE_OXYGEN = 3;
    public static final int DATATYPE_SLEEP = 4;
    public static final int DATATYPE_STEP = 5;
    public static final int DATATYPE_BPV = 6;
    public static final int DATATYPE_MOODPRESSURE = 7;
    public static final int DATATYPE_SPORT = 8;
    public static final int DATATYPE_SWIM = 9;
    /**
     * The codes run 1 through 9 and then jump to 11; no constant in this class uses 10.
     */
    public static final int DATATYPE_BREATH_RATE = 11;
    /**
     * Stored as an int, so counts above Integer.MAX_VALUE cannot be held; setStep stores whatever
     * it is given, including negative values, without any check.
     */
    private int step;

    public int getRespiratoryrateCurrent() {
        return respiratoryrateCurrent;
    }

    public void setRespiratoryrateCurrent(int respiratoryrateCurrent) {
        this.respiratoryrateCurrent = respiratoryrateCurrent;
    }

    public int getRespiratoryrateMax() {
        return respiratoryrateMax;
    }

    public void setRespiratoryrateMax(int respiratoryrateMax) {
        this.respiratoryrateMax = respiratoryrateMax;
    }

    public int getRespiratoryrateMin() {
        return respiratoryrateMin;
    }

    public void setRespiratoryrateMin(int respiratoryrateMin) {
        this.respiratoryrateMin = respiratoryrateMin;
    }

    public double getRespiratoryrateAvg() {
        return respiratoryrateAvg;
    }

    public void setRespiratoryrateAvg(double respiratoryrateAvg) {
        this.respiratoryrateAvg = respiratoryrateAvg;
    }

    /**
     * Current, max and min are ints while the average is a double, so an average such as 15.5
     * keeps its fraction while the extremes are whole numbers.
     */
    private int respiratoryrateCurrent;
    private int respiratoryrateMax;
    private int respiratoryrateMin;
    private double respiratoryrateAvg;


    public double getMoodPositive() {
        return moodPositive;
    }

    public void setMoodPositive(double moodPositive) {
        this.moodPositive = moodPositive;
    }

    public double getMoodCalm() {
        return moodCalm;
    }

    public void setMoodCalm(double moodCalm) {
        this.moodCalm = moodCalm;
    }

    public double getMoodNegative() {
        return moodNegative;
    }

    public void setMoodNegative(double moodNegative) {
        this.moodNegative = moodNegative;
    }

    @SerializedName("moodPositive")
    private double moodPositive;
    @SerializedName("moodCalm")
    private double moodCalm;
    @SerializedName("moodNegative")
    private double moodNegative;

    public int getPressureCurrent() {
        return pressureCurrent;
    }

    public void setPressureCurrent(int pressureCurrent) {
        this.pressureCurrent = pressureCurrent;
    }

    public int getPressureMax() {
        return pressureMax;
    }

    public void setPressureMax(int pressureMax) {
        this.pressureMax = pressureMax;
    }

    public int getPressureMin() {
        return pressureMin;
    }

    public void setPressureMin(int pressureMin) {
        this.pressureMin = pressureMin;
    }

    public double getPressureAvg() {
        return pressureAvg;
    }

    public void setPressureAvg(double pressureAvg) {
        this.pressureAvg = pressureAvg;
    }

    /**
     * Same current, max, min and average layout as the respiratory fields: whole-number extremes
     * and a fractional average, all defaulting to zero until set.
     */
    private int pressureCurrent;
    private int pressureMax;
    private int pressureMin;
    private double pressureAvg;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public StepDataBean getActivitys() {
        return activitys;
    }

    public void setActivitys(StepDataBean activitys) {
        this.activitys = activitys;
    }

    /**
     * There is no setter, so every instance reports the value from the field initializer of
     * appVersion.
     */
    public String getAppVersion() {
        return appVersion;
    }


    public ArrayList<OxygenDataBean> getBloodOxygens() {
        return bloodOxygens;
    }

    public void setBloodOxygens(ArrayList<OxygenDataBean> bloodOxygens) {
        this.bloodOxygens = bloodOxygens;
    }


    public ArrayList<MoodPressBean> getMoodPressureFatigueInfos() {
        return moodPressureFatigueInfos;
    }

    public void setMoodPressureFatigueInfos(ArrayList<MoodPressBean> moodPressureFatigueInfos) {
        this.moodPressureFatigueInfos = moodPressureFatigueInfos;
    }

    /**
     * Both are floats declared together, so both start at 0.0f; they are still two separate
     * values, each with its own getter and setter.
     */
    private float calories, distance;
    private StepDataBean activitys;
    /**
     * Assigned only by this initializer and exposed only through getAppVersion.
     */
    private String appVersion = "4.0.7";
    /**
     * These lists stay null until their setters run; each setter stores the caller's list
     * reference itself, so later changes to that list show through the getter.
     */
    private ArrayList<OxygenDataBean> bloodOxygens;
    private ArrayList<MoodPressBean> moodPressureFatigueInfos;



    /**
     * Same null-until-set rule as the other lists; the setter keeps the caller's list reference.
     */
    private ArrayList<BreatheBean> breatheBeans;

    public ArrayList<BreatheBean> getBreatheBeans() {
        return breatheBeans;
    }

    public void setBreatheBeans(ArrayList<BreatheBean> breatheBeans) {
        this.breatheBeans = breatheBeans;
    }



    /**
     * Stays null until setBloodPressures runs; the high and low summary fields further down are
     * separate values and are never computed from this list here.
     */
    private ArrayList<BloodPressureDataBean> bloodPressures;
    /**
     * Assigned only in the constructor; there is no setter for it.
     */
    private int bluetoothVer;
    /**
     * createTime is a String with a setter and is not checked or parsed here, while deviceName is
     * written only by the constructor.
     */
    private String createTime, deviceName;

    public double getAverageRate() {
        return averageRate;
    }

    public void setAverageRate(double averageRate) {
        this.averageRate = averageRate;
    }

    public int getHighestRate() {
        return highestRate;
    }

    public void setHighestRate(int highestRate) {
        this.highestRate = highestRate;
    }

    public int getLowestRate() {
        return lowestRate;
    }

    public void setLowestRate(int lowestRate) {
        this.lowestRate = lowestRate;
    }

    public int getAvgBloodOxygen() {
        return avgBloodOxygen;
    }

    public void setAvgBloodOxygen(int avgBloodOxygen) {
        this.avgBloodOxygen = avgBloodOxygen;
    }

    public int getMaxBloodOxygen() {
        return maxBloodOxygen;
    }

    public void setMaxBloodOxygen(int maxBloodOxygen) {
        this.maxBloodOxygen = maxBloodOxygen;
    }

    public int getMinBloodOxygen() {
        return minBloodOxygen;
    }

    public void setMinBloodOxygen(int minBloodOxygen) {
        this.minBloodOxygen = minBloodOxygen;
    }

    public int getStepTarget() {
        return stepTarget;
    }

    public void setStepTarget(int stepTarget) {
        this.stepTarget = stepTarget;
    }

    public int getKcalTarget() {
        return kcalTarget;
    }

    public void setKcalTarget(int kcalTarget) {
        this.kcalTarget = kcalTarget;
    }

    public int getDurationTarget() {
        return durationTarget;
    }

    public void setDurationTarget(int durationTarget) {
        this.durationTarget = durationTarget;
    }

    /**
     * averageRate is a double but highestRate and lowestRate are ints, while all three
     * blood-oxygen values are ints, so the average oxygen value holds no fraction.
     */
    private double averageRate;
    private int highestRate;
    private int lowestRate;
    private int avgBloodOxygen;
    private int maxBloodOxygen;
    private int minBloodOxygen;
    /**
     * The step, kcal and duration targets are ints; only distanceTarget is a double, so a target
     * such as 5.5 keeps its fraction.
     */
    private int stepTarget;
    private int kcalTarget;
    private int durationTarget;
    private double distanceTarget;

    public double getDistanceTarget() {
        return distanceTarget;
    }

    public void setDistanceTarget(double distanceTarget) {
        this.distanceTarget = distanceTarget;
    }

    /**
     * Copies identity data from watchBean once; later changes to watchBean do not reach this
     * object. A null watchBean throws NullPointerException at the first getter call, before any
     * field is assigned. varsionInfo is set to a fixed string here instead of being read from
     * watchBean, and the bean's getName value lands in watchName while getDeviceName fills
     * deviceName separately.
     */
    public WatchDataCollection(QCYWatchBean watchBean) {
        this.bluetoothVer = watchBean.getBluetoothVer();
        this.deviceName = watchBean.getDeviceName();
        this.firmwareVersion = watchBean.getFirmwareVersion();
        this.mac = watchBean.getMac();
        this.modelId = watchBean.getModelId();
        this.varsionInfo = "698";
        this.watchName = watchBean.getName();
    }

    public ArrayList<BloodPressureDataBean> getBloodPressures() {
        return bloodPressures;
    }

    public void setBloodPressures(ArrayList<BloodPressureDataBean> bloodPressures) {
        this.bloodPressures = bloodPressures;
    }

    public int getBluetoothVer() {
        return bluetoothVer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * No setter exists, so every instance reports 1.
     */
    private int deviceType = 1;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    private String firmwareVersion;
    /**
     * Null until setRateDayData runs; the setter keeps the caller's list reference.
     */
    private ArrayList<RateDayDataBean> rateDayData;

    public ArrayList<RateDayDataBean> getRateDayData() {
        return rateDayData;
    }

    public void setRateDayData(ArrayList<RateDayDataBean> rateDayData) {
        this.rateDayData = rateDayData;
    }

    public ArrayList<SportDataBean> getSportData() {
        return sportData;
    }

    public void setSportData(ArrayList<SportDataBean> sportData) {
        this.sportData = sportData;
    }

    public ArrayList<SwimDataBean> getSwimData() {
        return swimData;
    }

    public void setSwimData(ArrayList<SwimDataBean> swimData) {
        this.swimData = swimData;
    }

    public ArrayList<RateMinuteDataBean> getRateMinuteData() {
        return rateMinuteData;
    }

    public void setRateMinuteData(ArrayList<RateMinuteDataBean> rateMinuteData) {
        this.rateMinuteData = rateMinuteData;
    }

    /**
     * Null until setRateMinuteData runs, like the other detail lists.
     */
    private ArrayList<RateMinuteDataBean> rateMinuteData;


    public String getMac() {
        return mac;
    }

    public int getModelId() {
        return modelId;
    }

    private String mac;
    private int modelId;

    /**
     * Returns a single SleepDataBean, unlike the list-valued detail fields, and it is null until
     * set.
     */
    public SleepDataBean getSleepAnalysiss() {
        return sleepAnalysiss;
    }

    public void setSleepAnalysiss(SleepDataBean sleepAnalysiss) {
        this.sleepAnalysiss = sleepAnalysiss;
    }

    private SleepDataBean sleepAnalysiss;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Accepts any int; nothing here checks it against the DATATYPE_ constants.
     */
    private int type;

    public String getVarsionInfo() {
        return varsionInfo;
    }

    /**
     * Written only in the constructor, where it always receives the same fixed string.
     */
    private String varsionInfo;

    public String getWatchName() {
        return watchName;
    }

    private String watchName;

    public ArrayList<RideDataBean> getRideData() {
        return rideData;
    }

    public void setRideData(ArrayList<RideDataBean> rideData) {
        this.rideData = rideData;
    }

    /**
     * Null until setRideData runs; the setter keeps the caller's list reference.
     */
    private ArrayList<RideDataBean> rideData;

    private ArrayList<SportDataBean> sportData;

    private ArrayList<SwimDataBean> swimData;
    /**
     * Blood-pressure summary split into a high and a low series, each with a double average and
     * int max and min, all defaulting to zero.
     */
    private double highAvg;
    private double lowAvg;
    private int highMax;
    private int lowMax;
    private int highMin;
    private int lowMin;

    public double getLowAvg() {
        return lowAvg;
    }

    public void setLowAvg(double lowAvg) {
        this.lowAvg = lowAvg;
    }

    public int getHighMax() {
        return highMax;
    }

    public void setHighMax(int highMax) {
        this.highMax = highMax;
    }

    public int getLowMax() {
        return lowMax;
    }

    public void setLowMax(int lowMax) {
        this.lowMax = lowMax;
    }

    public int getHighMin() {
        return highMin;
    }

    public void setHighMin(int highMin) {
        this.highMin = highMin;
    }

    public int getLowMin() {
        return lowMin;
    }

    public void setLowMin(int lowMin) {
        this.lowMin = lowMin;
    }

    public double getHighAvg() {
        return highAvg;
    }

    public void setHighAvg(double highAvg) {
        this.highAvg = highAvg;
    }

    public int getChartPosition() {
        return chartPosition;
    }

    public void setChartPosition(int chartPosition) {
        this.chartPosition = chartPosition;
    }

    /**
     * A plain int with no link to any other field here; it defaults to 0.
     */
    private int chartPosition;

    /**
     * Prints most fields, lists through their own toString and null references as "null", but
     * leaves out the respiratory, mood, pressure, distanceTarget, breatheBeans and
     * moodPressureFatigueInfos values.
     */
    @Override
    public String toString() {
        return "WatchDataCollection{" +
                "step=" + step +
                ", calories=" + calories +
                ", distance=" + distance +
                ", activitys=" + activitys +
                ", appVersion='" + appVersion + '\'' +
                ", bloodOxygens=" + bloodOxygens +
                ", bloodPressures=" + bloodPressures +
                ", bluetoothVer=" + bluetoothVer +
                ", createTime='" + createTime + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", averageRate=" + averageRate +
                ", highestRate=" + highestRate +
                ", lowestRate=" + lowestRate +
                ", avgBloodOxygen=" + avgBloodOxygen +
                ", maxBloodOxygen=" + maxBloodOxygen +
                ", minBloodOxygen=" + minBloodOxygen +
                ", stepTarget=" + stepTarget +
                ", kcalTarget=" + kcalTarget +
                ", durationTarget=" + durationTarget +
                ", deviceType=" + deviceType +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", rateDayData=" + rateDayData +
                ", rateMinuteData=" + rateMinuteData +
                ", rideData=" + rideData +
                ", sportData=" + sportData +
                ", swimData=" + swimData +
                ", mac='" + mac + '\'' +
                ", modelId=" + modelId +
                ", sleepAnalysiss=" + sleepAnalysiss +
                ", type=" + type +
                ", varsionInfo='" + varsionInfo + '\'' +
                ", watchName='" + watchName + '\'' +
                ", highAvg=" + highAvg +
                ", lowAvg=" + lowAvg +
                ", highMax=" + highMax +
                ", lowMax=" + lowMax +
                ", highMin=" + highMin +
                ", lowMin=" + lowMin +
                ", chartPosition=" + chartPosition +
                '}';
    }
}
