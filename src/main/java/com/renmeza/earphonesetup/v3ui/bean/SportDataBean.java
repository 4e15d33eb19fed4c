/*
 * Models one workout record as a LitePal row and fills it from several device and protocol
 * payloads. The two static getSportDateBean factories look up a stored row whose startDateTime
 * matches the payload's start second and overwrite its fields, so a later save updates that row
 * instead of adding a second one; neither factory saves. The constructors instead build a fresh,
 * unsaved bean from a SportsModesInfo, a QSportsDataInfo, a RecordSummary with its detail records,
 * or a finish notification plus a real-time sample. The factories and the last two constructors
 * format dates as text: calendar as yyyyMMdd, start and end as yyyyMMddHHmmss, in the default time
 * zone.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.evvirio.bluetooth.model.EABleMultiData;
import com.quataza.protocol.api.component.workout.RecordDetail;
import com.quataza.protocol.api.component.workout.RecordSummary;
import com.quataza.protocol.api.component.workout.WorkoutFinishDataNotify;
import com.quataza.protocol.api.component.workout.WorkoutRealTimeDataNotify;
import com.renmeza.earphonesetup.v3ui.utils.SportUtil;
import com.renmeza.utils.SportExtKt;
import com.renmeza.utils.TimeUtils;
import com.yc.nadalsdk.bean.RecordSummaryReport;
import com.yc.pedometer.info.SportsModesInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 运动记录详情数据bean
 */
public class SportDataBean extends LitePalSupport {

    /**
     * Plain int mode code taken from each payload; the RecordSummary constructor gives the value 3
     * its own pace fallback.
     */
    private int currentSportsModes;//运动类型
    private String currentSportsModeName;//运动类型名称
    private int sportsModesRateCount;//心率区间次数

    /**
     * Day key written with yyyyMMdd from the start time and compared with equals in the merge
     * constructor, so both sides must use the same format.
     */
    private String calendar;//20200123 年月日
    /**
     * Unique column and the lookup key in both factories; since it is formatted to the second, two
     * payloads starting in the same second map to one row.
     */
    @Column(unique = true, defaultValue = "unknown")
    private String startDateTime;//开始时间 20200123151010
    private String endDateTime;//结束时间 20200125151010

    private int bleStepCount;//单次训练步数
    private int bleSportsCount;//单次训练次数
    private int bleSportsCalories;//单次训练的卡路里,单位大卡
    private float bleSportsDistance;//单次训练的距离，单位公里
    private int bleAverageRate;//单次训练的平均心率
    private int bleMaxRate;//单次训练最大心率
    private int bleMinRate;//单次训练最小心率
    private int bleAveragePace;//单次训练平均配速
    private int bleTimeInterval;//记录间隔
    private String bleAllRate;//单次训练的心率记录，每个心率之间都用英文逗号隔开

    private int bleRateReal;//实时心率
    private int time;//持续时间，单位秒

    private String file;//图片路径
    private String sportsModeImage;//分享图片，存图

    /**
     * Per-zone values in list order: the EABleMultiData factory writes five entries, the
     * RecordSummary constructor copies the device array, and the notification constructor derives
     * one entry per analysed value; the SportsModesInfo and QSportsDataInfo constructors leave it
     * null.
     */
    private List<Integer> heartRateZoneTime;//华为心率区间
    /**
     * Filled only by the RecordSummary constructor, the merge constructor and the setter;
     * otherwise null.
     */
    private int[] bleAllPace;//传给app配速
    /**
     * Set by the QSportsDataInfo, RecordSummary and notification constructors; the two factories
     * never touch it, so a reused row keeps its stored value.
     */
    private int avgSpeed;//传给app均速


    /**
     * Timestamps are seconds; multiplying by 1000L yields long milliseconds for Date. Max and min
     * heart rate come from the payload's average max and min fields, and bleRateReal repeats the
     * average.
     */
    public static SportDataBean getSportDateBean(EABleMultiData multiData) {

        // Fresh formatters on each call; they use the default time zone, so one timestamp can land
        // on another calendar day on a device set to a different zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        Date startTimeStamp = new Date(multiData.getBegin_time_stamp() * 1000L);
        String calendar = dateFormat.format(startTimeStamp);

        Calendar cal = Calendar.getInstance();
        cal.setTime(startTimeStamp);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        // Minutes since local midnight of the start day: a start at 15:10:10 gives 54610 s, which
        // divides by 60 to 910 with the remainder dropped.
        long timeDiff = (startTimeStamp.getTime() - cal.getTime().getTime()) / (1000 * 60);

        String startTime = timeFormat.format(new Date(multiData.getBegin_time_stamp() * 1000L));
        String endTime = timeFormat.format(new Date(multiData.getEnd_time_stamp() * 1000L));

        // The false argument turns off eager loading of associated models; only the first row with
        // this exact start string is used.
        SportDataBean sportDataBean = LitePal.where("startDateTime = ?", startTime).findFirst(SportDataBean.class, false);
        // No match gives a new bean; either way the caller must save it for the change to persist.
        if (sportDataBean == null) {
            sportDataBean = new SportDataBean();
        }

        sportDataBean.setBleAveragePace(multiData.getAverage_pace());
        sportDataBean.setBleAverageRate(multiData.getAverage_heart_rate());
        sportDataBean.setBleMaxRate(multiData.getAverage_heart_rate_max());
        sportDataBean.setBleMinRate(multiData.getAverage_heart_rate_min());
        sportDataBean.setBleRateReal(multiData.getAverage_heart_rate());
        // Integer division truncates: 2500 cal becomes 2 kcal, and anything under 1000 becomes 0.
        sportDataBean.setBleSportsCalories(multiData.getCalorie() / 1000);//单位cal，转化为kcal
        // The float cast comes before the division so the fraction survives: 123456 / 100000 gives
        // 1.23456 before SportUtil.formateFloat2Bit is applied.
        float bleSportsDistance = SportUtil.formateFloat2Bit((float) multiData.getDistance() / 100000);
        sportDataBean.setBleSportsDistance(bleSportsDistance);//单位cm，转化为km

        sportDataBean.setBleStepCount(multiData.getSteps());

        sportDataBean.setCalendar(calendar);
        sportDataBean.setStartDateTime(startTime);
        sportDataBean.setEndDateTime(endTime);
        sportDataBean.setCurrentSportsModes(multiData.getE_type().getValue());
        // Falls back to end minus start only when the payload duration is 0 or negative, e.g.
        // begin 1000 and end 1600 give 600 seconds.
        if (multiData.getDuration() > 0) {
            sportDataBean.setTime(multiData.getDuration());
        } else {
            sportDataBean.setTime((int) (multiData.getEnd_time_stamp() - multiData.getBegin_time_stamp()));
        }
        // Five slots in fixed order; the first adds the normal and warm-up values, so 60 and 120
        // give 180, and each of the other four takes one payload field.
        List<Integer> zoneList = new ArrayList<>();
        zoneList.add(multiData.getTraining_effect_normal() + multiData.getTraining_effect_warmUp());
        zoneList.add(multiData.getTraining_effect_fatconsumption());
        zoneList.add(multiData.getTraining_effect_aerobic());
        zoneList.add(multiData.getTraining_effect_anaerobic());
        zoneList.add(multiData.getTraining_effect_limit());
        sportDataBean.setHeartRateZoneTime(zoneList);

        return sportDataBean;

    }


    /**
     * Same start-time lookup as the other factory, but calories are stored without dividing, and
     * pace, avgSpeed and heartRateZoneTime are never set, so a reused row keeps its earlier values
     * for those and a new bean keeps defaults.
     */
    public static SportDataBean getSportDateBean(RecordSummaryReport multiData) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        Date startTimeStamp = new Date(multiData.getStartTime() * 1000L);
        String calendar = dateFormat.format(startTimeStamp);

        Calendar cal = Calendar.getInstance();
        cal.setTime(startTimeStamp);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        long timeDiff = (startTimeStamp.getTime() - cal.getTime().getTime()) / (1000 * 60);

        String startTime = timeFormat.format(new Date(multiData.getStartTime() * 1000L));
        String endTime = timeFormat.format(new Date(multiData.getEndTime() * 1000L));

        SportDataBean sportDataBean = LitePal.where("startDateTime = ?", startTime).findFirst(SportDataBean.class, false);
        if (sportDataBean == null) {
            sportDataBean = new SportDataBean();
        }

        // Average is the integer midpoint of the two peaks, e.g. 161 and 100 give 261 / 2 = 130.
        int average_heart_rate = (multiData.getHrAbsMaxPeak() + multiData.getHrAbsMinPeak()) / 2;
        sportDataBean.setBleAverageRate(average_heart_rate);
        sportDataBean.setBleMaxRate(multiData.getHrAbsMaxPeak());
        sportDataBean.setBleMinRate(multiData.getHrAbsMinPeak());
        sportDataBean.setBleRateReal(average_heart_rate);
        sportDataBean.setBleSportsCalories(multiData.getCalorie());
        // Raw distance divided by 1000 with the fraction kept, e.g. 5230 gives 5.23, then passed
        // to SportUtil.formateFloat2Bit.
        float bleSportsDistance = SportUtil.formateFloat2Bit((float) multiData.getDistance() / 1000);
        sportDataBean.setBleSportsDistance(bleSportsDistance);

        sportDataBean.setBleStepCount(multiData.getStep());

        sportDataBean.setCalendar(calendar);
        sportDataBean.setStartDateTime(startTime);
        sportDataBean.setEndDateTime(endTime);
        sportDataBean.setCurrentSportsModes(multiData.getWorkoutType());
        if (multiData.getDuration() > 0) {
            sportDataBean.setTime(multiData.getDuration());
        } else {
            sportDataBean.setTime((int) (multiData.getEndTime() - multiData.getStartTime()));
        }

        return sportDataBean;

    }


    /**
     * Used by the factories for a new row and by LitePal, which instantiates rows reflectively
     * when loading them.
     */
    public SportDataBean() {

    }

    /**
     * Copies sportsModesInfo through the constructor below, then may take bleAllPace from an
     * earlier bean; sportsModesInfo must be non-null because it is read first.
     */
    public SportDataBean(SportDataBean sportDataBean, SportsModesInfo sportsModesInfo) {
        this(sportsModesInfo);
        // A null earlier bean leaves a plain copy with bleAllPace null.
        if (Objects.isNull(sportDataBean)) {
            return;
        }
        // Pace carries over only when both records have the same calendar string and
        // TimeUtils.hasMixed reports that the two start-end ranges overlap; the earlier bean's
        // calendar must be non-null here.
        if (sportDataBean.getCalendar().equals(sportsModesInfo.getCalendar()) &&
                TimeUtils.hasMixed(sportDataBean.getStartDateTime(), sportDataBean.getEndDateTime(),
                        sportsModesInfo.getStartDateTime(), sportsModesInfo.getEndDateTime())) {
            //时间段重叠时沿用原记录的配速数据
            setBleAllPace(sportDataBean.getBleAllPace());
        }
    }

    /**
     * Field-by-field copy; name, file and image become empty strings, bleAllPace,
     * heartRateZoneTime and avgSpeed stay null or 0, and time comes from getDuration.
     */
    public SportDataBean(SportsModesInfo sportsModesInfo) {
        this.currentSportsModes = sportsModesInfo.getCurrentSportsModes();
        this.currentSportsModeName = "";
        this.sportsModesRateCount = sportsModesInfo.getSportsModesRateCount();

        this.calendar = sportsModesInfo.getCalendar();
        this.startDateTime = sportsModesInfo.getStartDateTime();
        this.endDateTime = sportsModesInfo.getEndDateTime();

        this.bleStepCount = sportsModesInfo.getBleStepCount();
        this.bleSportsCount = sportsModesInfo.getBleSportsCount();
        this.bleSportsCalories = sportsModesInfo.getBleSportsCalories();
        this.bleSportsDistance = sportsModesInfo.getBleSportsDistance();

        this.bleAverageRate = sportsModesInfo.getBleAverageRate();
        this.bleMaxRate = sportsModesInfo.getBleMaxRate();
        this.bleMinRate = sportsModesInfo.getBleMinRate();
        this.bleAveragePace = sportsModesInfo.getBleAveragePace();
        this.bleTimeInterval = sportsModesInfo.getBleTimeInterval();

        this.bleAllRate = sportsModesInfo.getBleAllRate();
        this.bleRateReal = sportsModesInfo.getBleRateReal();
        this.time = sportsModesInfo.getDuration();

        this.file = "";
        this.sportsModeImage = "";
    }


    /**
     * Null input yields a bean with every field at its default instead of an exception; unlike the
     * SportsModesInfo copy, this one also takes avgSpeed.
     */
    public SportDataBean(QSportsDataInfo qSportsDataInfo) {
        if (qSportsDataInfo != null) {
            this.currentSportsModes = qSportsDataInfo.getCurrentSportsModes();
            this.currentSportsModeName = "";
            this.sportsModesRateCount = qSportsDataInfo.getSportsModesRateCount();

            this.calendar = qSportsDataInfo.getCalendar();
            this.startDateTime = qSportsDataInfo.getStartDateTime();
            this.endDateTime = qSportsDataInfo.getEndDateTime();

            this.bleStepCount = qSportsDataInfo.getBleStepCount();
            this.bleSportsCount = qSportsDataInfo.getBleSportsCount();
            this.bleSportsCalories = qSportsDataInfo.getBleSportsCalories();
            this.bleSportsDistance = qSportsDataInfo.getBleSportsDistance();

            this.bleAverageRate = qSportsDataInfo.getBleAverageRate();
            this.bleMaxRate = qSportsDataInfo.getBleMaxRate();
            this.bleMinRate = qSportsDataInfo.getBleMinRate();
            this.bleAveragePace = qSportsDataInfo.getBleAveragePace();
            this.bleTimeInterval = qSportsDataInfo.getBleTimeInterval();

            this.bleAllRate = qSportsDataInfo.getBleAllRate();
            this.bleRateReal = qSportsDataInfo.getBleRateReal();
            this.time = qSportsDataInfo.getDuration();
            this.avgSpeed = qSportsDataInfo.getAvgSpeed();

            this.file = "";
            this.sportsModeImage = "";
        }
    }

    /**
     * Step count fills both step and sports count, and the single average heart rate fills
     * average, max, min and real-time rate. Distance is divided by 1000 with no rounding helper.
     */
    public SportDataBean(RecordSummary summaryBean, List<RecordDetail> recordDetails) {
        // Casting to long before multiplying keeps the millisecond product in long arithmetic.
        Date startDate = new Date((long) summaryBean.getStartTime() * 1000);
        Date endDate = new Date((long) summaryBean.getEndTime() * 1000);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat savedTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

        String calendar = dateFormat.format(startDate);

        this.currentSportsModes = summaryBean.getWorkoutType();
        this.currentSportsModeName = "";
        this.sportsModesRateCount = 0;

        this.calendar = calendar;
        this.startDateTime = savedTimeFormat.format(startDate);
        this.endDateTime = savedTimeFormat.format(endDate);

        this.bleStepCount = summaryBean.getStep();
        this.bleSportsCount = summaryBean.getStep();
        this.bleSportsCalories = summaryBean.getCalorie();
        this.bleSportsDistance = ((float) summaryBean.getDistance()) / 1000;

        this.bleAverageRate = summaryBean.getAvgHeart();
        this.bleMaxRate = summaryBean.getAvgHeart();
        this.bleMinRate = summaryBean.getAvgHeart();
        // Only mode 3 falls back when the summary pace is 0, converting average speed with
        // SportExtKt.speedToPace.
        if (currentSportsModes == 3) {
            this.bleAveragePace = summaryBean.getAvgPace();
            if (this.bleAveragePace == 0) {
                // Ceiling rounds any fraction up, so a converted 5.2 is stored as 6.
                this.bleAveragePace = (int) Math.ceil(SportExtKt.speedToPace(summaryBean.getAvgSpeed()));
            }
        } else {
            this.bleAveragePace = summaryBean.getAvgPace();
        }
        this.avgSpeed = summaryBean.getAvgSpeed();
        this.bleTimeInterval = 0;

        this.bleRateReal = summaryBean.getAvgHeart();
        this.time = summaryBean.getActiveTime();

        this.file = "";
        this.sportsModeImage = "";

        this.bleAllRate = "";

        List<Integer> zoneList = new ArrayList<>();
        // getHeartRateZoneTime() must not be null; its entries are copied in order into a new
        // list, so later changes to the array don't reach the bean.
        for (int i = 0; i < summaryBean.getHeartRateZoneTime().length; i++) {
            zoneList.add(summaryBean.getHeartRateZoneTime()[i]);
        }
        this.heartRateZoneTime = zoneList;

        // Records of all detail entries are joined in list order before conversion; with null or
        // empty details bleAllRate stays "" and bleAllPace null.
        if (recordDetails != null && !recordDetails.isEmpty()) {
            List<RecordDetail.Record> recordList = new ArrayList<>();
            for (int i = 0; i < recordDetails.size(); i++) {
                RecordDetail recordDetail = recordDetails.get(i);
                recordList.addAll(recordDetail.getRecordList());
            }
            this.bleAllRate = SportExtKt.conversionBleAllRateS9(recordList);
            this.bleAllPace = SportExtKt.conversionBleAllPaceS9(recordList);
        }

    }

    /**
     * All three heart-rate fields take the single real-time reading, while pace and speed are
     * derived from the finish notification's duration and distance.
     */
    public SportDataBean(WorkoutFinishDataNotify finishNotify, WorkoutRealTimeDataNotify realTimeNotify, List<QSportsDataInfo> qSportsDataInfos) {
        Date startDate = new Date((long) finishNotify.getStartTime() * 1000);
        Date endDate = new Date((long) finishNotify.getEndTime() * 1000);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat savedTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

        String calendar = dateFormat.format(startDate);

        this.currentSportsModes = finishNotify.getWorkoutType();
        this.currentSportsModeName = "";
        this.sportsModesRateCount = 0;

        this.calendar = calendar;
        this.startDateTime = savedTimeFormat.format(startDate);
        this.endDateTime = savedTimeFormat.format(endDate);

        this.bleStepCount = finishNotify.getStep();
        this.bleSportsCount = finishNotify.getStep();
        this.bleSportsCalories = finishNotify.getCalorie();
        // Raw distance divided by 10000.0 in double arithmetic, e.g. 50000 gives 5.0.
        double distance = finishNotify.getDistance() / 10000.0;
        this.bleSportsDistance = (float) distance;

        this.bleAverageRate = realTimeNotify.getHeartRate();
        this.bleMaxRate = realTimeNotify.getHeartRate();
        this.bleMinRate = realTimeNotify.getHeartRate();

        realTimeNotify.getPace();
        int during = finishNotify.getDuration();
        // Duration over the scaled distance, rounded: 1800 over 5.0 gives 360.
        this.bleAveragePace = (int) Math.round(during / distance);
        // Integer division on the raw distance, e.g. 50000 / 1800 = 27; a zero duration gives 0
        // instead of dividing by zero.
        this.avgSpeed = during != 0 ? finishNotify.getDistance() / during : 0;
        this.bleTimeInterval = 0;

        this.bleAllRate = "";
        this.time = during;

        this.file = "";
        this.sportsModeImage = "";

        // Collects each sample's bleRateReal in order; a null or empty list, or an empty analysis
        // result, leaves heartRateZoneTime null.
        if (qSportsDataInfos != null && !qSportsDataInfos.isEmpty()) {
            List<Integer> hr_data = new ArrayList<>();
            for (QSportsDataInfo qSportsDataInfo : qSportsDataInfos) {
                hr_data.add(qSportsDataInfo.getBleRateReal());
            }
            List<Double> heartRateData = SportExtKt.getHeartRateAnalysisHuawei(hr_data);
            if (heartRateData != null && !heartRateData.isEmpty()) {
                List<Integer> zoneList = new ArrayList<>();
                for (int i = 0; i < heartRateData.size(); i++) {
                    Double rate = heartRateData.get(i);
                    // Reads time, assigned just above from the duration, so that assignment must
                    // stay before this loop; each value is scaled as a percentage of time, e.g.
                    // 25.0 of 1800 gives 450, truncated toward zero.
                    zoneList.add((int) (rate * time / 100));
                }
                this.heartRateZoneTime = zoneList;
            }
        }
    }

    public int getCurrentSportsModes() {
        return currentSportsModes;
    }

    public void setCurrentSportsModes(int currentSportsModes) {
        this.currentSportsModes = currentSportsModes;
    }

    public int getSportsModesRateCount() {
        return sportsModesRateCount;
    }

    public void setSportsModesRateCount(int sportsModesRateCount) {
        this.sportsModesRateCount = sportsModesRateCount;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public int getBleStepCount() {
        return bleStepCount;
    }

    public void setBleStepCount(int bleStepCount) {
        this.bleStepCount = bleStepCount;
    }

    public int getBleSportsCount() {
        return bleSportsCount;
    }

    public void setBleSportsCount(int bleSportsCount) {
        this.bleSportsCount = bleSportsCount;
    }

    public int getBleSportsCalories() {
        return bleSportsCalories;
    }

    public void setBleSportsCalories(int bleSportsCalories) {
        this.bleSportsCalories = bleSportsCalories;
    }

    public float getBleSportsDistance() {
        return bleSportsDistance;
    }

    public void setBleSportsDistance(float bleSportsDistance) {
        this.bleSportsDistance = bleSportsDistance;
    }

    public int getBleAverageRate() {
        return bleAverageRate;
    }

    public void setBleAverageRate(int bleAverageRate) {
        this.bleAverageRate = bleAverageRate;
    }

    public int getBleMaxRate() {
        return bleMaxRate;
    }

    public void setBleMaxRate(int bleMaxRate) {
        this.bleMaxRate = bleMaxRate;
    }

    public int getBleMinRate() {
        return bleMinRate;
    }

    public void setBleMinRate(int bleMinRate) {
        this.bleMinRate = bleMinRate;
    }

    public int getBleAveragePace() {
        return bleAveragePace;
    }

    public void setBleAveragePace(int bleAveragePace) {
        this.bleAveragePace = bleAveragePace;
    }

    public int getBleTimeInterval() {
        return bleTimeInterval;
    }

    public void setBleTimeInterval(int bleTimeInterval) {
        this.bleTimeInterval = bleTimeInterval;
    }

    public String getBleAllRate() {
        return bleAllRate;
    }

    public void setBleAllRate(String bleAllRate) {
        this.bleAllRate = bleAllRate;
    }

    public int getBleRateReal() {
        return bleRateReal;
    }

    public void setBleRateReal(int bleRateReal) {
        this.bleRateReal = bleRateReal;
    }

    public String getCurrentSportsModeName() {
        return currentSportsModeName;
    }

    public void setCurrentSportsModeName(String currentSportsModeName) {
        this.currentSportsModeName = currentSportsModeName;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getSportsModeImage() {
        return sportsModeImage;
    }

    public void setSportsModeImage(String sportsModeImage) {
        this.sportsModeImage = sportsModeImage;
    }

    public int[] getBleAllPace() {
        return bleAllPace;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show here too.
     */
    public void setBleAllPace(int[] bleAllPace) {
        this.bleAllPace = bleAllPace;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<Integer> getHeartRateZoneTime() {
        return heartRateZoneTime;
    }

    /**
     * The list is kept by reference, not copied.
     */
    public void setHeartRateZoneTime(List<Integer> heartRateZoneTime) {
        this.heartRateZoneTime = heartRateZoneTime;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    /**
     * Leaves out heartRateZoneTime and avgSpeed; bleAllPace goes through Arrays.toString, which
     * prints "null" when unset.
     */
    @Override
    public String toString() {
        return "SportDataBean{" +
                "currentSportsModes=" + currentSportsModes +
                ", currentSportsModeName='" + currentSportsModeName + '\'' +
                ", sportsModesRateCount=" + sportsModesRateCount +
                ", calendar='" + calendar + '\'' +
                ", startDateTime='" + startDateTime + '\'' +
                ", endDateTime='" + endDateTime + '\'' +
                ", time=" + time +
                ", bleStepCount=" + bleStepCount +
                ", bleSportsCount=" + bleSportsCount +
                ", bleSportsCalories=" + bleSportsCalories +
                ", bleSportsDistance=" + bleSportsDistance +
                ", bleAverageRate=" + bleAverageRate +
                ", bleMaxRate=" + bleMaxRate +
                ", bleMinRate=" + bleMinRate +
                ", bleAveragePace=" + bleAveragePace +
                ", bleTimeInterval=" + bleTimeInterval +
                ", bleAllRate='" + bleAllRate + '\'' +
                ", bleAllPace=" + Arrays.toString(bleAllPace) +
                ", bleRateReal=" + bleRateReal +
                ", file='" + file + '\'' +
                ", sportsModeImage='" + sportsModeImage + '\'' +
                '}';
    }
}
