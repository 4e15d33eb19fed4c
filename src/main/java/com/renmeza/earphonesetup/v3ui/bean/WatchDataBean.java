/*
 * Holds the parsed form of a JSON payload with three parts: a "count" object of summary figures, a
 * "status" object of distribution values, and a "mongoUserWatchLogs" array of record entries. Gson
 * fills the fields by reflection, matching each JSON key to the field that carries the same
 * @SerializedName value, so a Java field name can differ from its key. The nested classes are
 * static, so they hold no reference to an outer instance and Gson can build them on their own.
 * After parsing, callers read values through the getters, and the setters let code build or change
 * an instance by hand. No method computes anything, so every value is exactly what was parsed or
 * set.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level container. A key missing from the JSON leaves its field null, so getCount, getStatus
 * and getMongoUserWatchLogs can each return null, and callers must check before reading nested
 * values.
 */
public class WatchDataBean {

    @SerializedName("count")
    private CountDTO count;
    @SerializedName("status")
    private StatusDTO status;
    /**
     * Gson reads this field's declared generic type to decide how to build each array element, so
     * the type argument must stay. With a raw List, the elements would come back as generic maps
     * instead of WatchDataCollection objects.
     */
    @SerializedName("mongoUserWatchLogs")
    private List<WatchDataCollection> mongoUserWatchLogs;

    public CountDTO getCount() {
        return count;
    }

    public void setCount(CountDTO count) {
        this.count = count;
    }

    public StatusDTO getStatus() {
        return status;
    }

    public void setStatus(StatusDTO status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this object.
     */
    public List<WatchDataCollection> getMongoUserWatchLogs() {
        return mongoUserWatchLogs;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list by the caller are
     * visible here.
     */
    public void setMongoUserWatchLogs(List<WatchDataCollection> mongoUserWatchLogs) {
        this.mongoUserWatchLogs = mongoUserWatchLogs;
    }


    @Override
    public String toString() {
        // String concatenation prints "null" for any absent part, so this works on a partly filled
        // instance. The list part relies on each element's own toString.
        return "WatchDataBean{" +
                "count=" + count +
                ", status=" + status +
                ", mongoUserWatchLogs=" + mongoUserWatchLogs +
                '}';
    }

    /**
     * Summary figures read from the "count" object. Primitive fields fall back to 0 or 0.0 when a
     * key is absent, so a zero read from a getter cannot be told apart from a missing key. The
     * sample block below is plain documentation and is not read by Gson.
     */
    public static class CountDTO {
        /**
         * max : 98
         * min : 60
         * avg : 78
         * sleepTotalTimeAvg : 400
         * deepTimeAvg : 100
         * lightTimeAvg : 300
         * awakeAvg : 2
         * totalStep : 10000
         * totalCalories : 200
         * totalDistance : 33.5
         * highAve : 135
         * lowAve : 88
         * highMax : 148
         * lowMax : 101
         * highMin : 118
         * lowMin : 78
         * sleepTotalTimeStatus : 1
         * deepTimeProp : 100
         * deepTimeStatus : 2
         * lightTimeProp : 300
         * lightTimeStatus : 3
         * awakeTimeProp : 2
         * awakeTimeStatus : 4
         * beginTimeAvg : 1901349
         * endTimeAvg : 821349
         * starlevel : 3
         * starlevelmessage : 睡眠健康一般，建议调整规律作息，提高睡眠质量
         * beginTimeStatus : 1
         * endTimeStatus : 1
         * pressureMax:98
         * pressureMin:98
         * pressureAvg:98
         *
         */

        @SerializedName("max")
        private int max;
        /**
         * max and min are declared int. Gson's reader rejects a fractional JSON number such as
         * 98.5 for an int field with a parse error, while the double field avg next to them
         * accepts both whole and fractional numbers.
         */
        @SerializedName("min")
        private int min;
        @SerializedName("avg")
        private double avg;
        @SerializedName("sleepTotalTimeAvg")
        private double sleepTotalTimeAvg;
        @SerializedName("deepTimeAvg")
        private double deepTimeAvg;
        @SerializedName("lightTimeAvg")
        private double lightTimeAvg;
        @SerializedName("awakeAvg")
        private double awakeAvg;
        /**
         * Declared int like max and min, so a fractional value under this key fails parsing. The
         * calorie and distance totals below are doubles and take a value such as 33.5.
         */
        @SerializedName("totalStep")
        private int totalStep;
        @SerializedName("totalCalories")
        private double totalCalories;
        @SerializedName("totalDistance")
        private double totalDistance;
        /**
         * The JSON key is "highAve", while the field and its accessors use the bpv prefix. The
         * annotation string, not the field name, decides the mapping, so renaming the field is
         * harmless but editing the string breaks parsing. The same holds for the five fields that
         * follow.
         */
        @SerializedName("highAve")
        private double bpvHighAve;
        @SerializedName("lowAve")
        private double bpvLowAve;
        @SerializedName("highMax")
        private int bpvHighMax;
        @SerializedName("lowMax")
        private int bpvLowMax;
        @SerializedName("highMin")
        private int bpvHighMin;
        @SerializedName("lowMin")
        private int bpvLowMin;
        @SerializedName("sleepTotalTimeStatus")
        private int sleepTotalTimeStatus;
        @SerializedName("deepTimeProp")
        private double deepTimeProp;
        @SerializedName("deepTimeStatus")
        private int deepTimeStatus;
        @SerializedName("lightTimeProp")
        private double lightTimeProp;
        @SerializedName("lightTimeStatus")
        private int lightTimeStatus;
        @SerializedName("awakeTimeProp")
        private double awakeTimeProp;
        @SerializedName("awakeTimeStatus")
        private int awakeTimeStatus;
        /**
         * Stored as int, so the whole JSON number under this key must fit in the int range. A
         * sample such as 1901349 fits easily.
         */
        @SerializedName("beginTimeAvg")
        private int beginTimeAvg;
        @SerializedName("endTimeAvg")
        private int endTimeAvg;
        /**
         * The only float field in this class. A JSON value is parsed and then held at float
         * precision, and getStarlevel returns float.
         */
        @SerializedName("starlevel")
        private float starlevel;
        /**
         * The only reference-typed field here, so it is null rather than zero when the key is
         * absent.
         */
        @SerializedName("starlevelmessage")
        private String starlevelmessage;
        @SerializedName("beginTimeStatus")
        private int beginTimeStatus;
        @SerializedName("endTimeStatus")
        private int endTimeStatus;

        /**
         * These six fields are not in the sample key list above. Like the others, they stay at
         * zero when the payload lacks them.
         */
        @SerializedName("respiratoryrateMax")
        private int respiratoryrateMax;
        @SerializedName("respiratoryrateMin")
        private int respiratoryrateMin;
        @SerializedName("respiratoryrateAvg")
        private double respiratoryrateAvg;
        @SerializedName("remAvg")
        private double remAvg;
        @SerializedName("remStatus")
        private int remStatus;
        @SerializedName("remTimeProp")
        private double remTimeProp;

        /**
         * Pressure max and min are int while the average is double, matching the pattern of the
         * max, min and avg fields at the top.
         */
        @SerializedName("pressureMax")
        private int pressureMax;
        @SerializedName("pressureMin")
        private int pressureMin;
        @SerializedName("pressureAvg")
        private double pressureAvg;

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

        public double getRemAvg() {
            return remAvg;
        }

        public void setRemAvg(double remAvg) {
            this.remAvg = remAvg;
        }

        public int getRemStatus() {
            return remStatus;
        }

        public void setRemStatus(int remStatus) {
            this.remStatus = remStatus;
        }

        public double getRemTimeProp() {
            return remTimeProp;
        }

        public void setRemTimeProp(double remTimeProp) {
            this.remTimeProp = remTimeProp;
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

        public int getBeginTimeStatus() {
            return beginTimeStatus;
        }

        public void setBeginTimeStatus(int beginTimeStatus) {
            this.beginTimeStatus = beginTimeStatus;
        }

        public int getEndTimeStatus() {
            return endTimeStatus;
        }

        public void setEndTimeStatus(int endTimeStatus) {
            this.endTimeStatus = endTimeStatus;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public double getAvg() {
            return avg;
        }

        public void setAvg(double avg) {
            this.avg = avg;
        }

        /**
         * Accessor names follow the bpv field names, not the JSON keys "highAve" and the like, so
         * code searching by key name will not find these getters.
         */
        public double getBpvHighAve() {
            return bpvHighAve;
        }

        public void setBpvHighAve(double bpvHighAve) {
            this.bpvHighAve = bpvHighAve;
        }

        public double getBpvLowAve() {
            return bpvLowAve;
        }

        public void setBpvLowAve(double bpvLowAve) {
            this.bpvLowAve = bpvLowAve;
        }

        public int getBpvHighMax() {
            return bpvHighMax;
        }

        public void setBpvHighMax(int bpvHighMax) {
            this.bpvHighMax = bpvHighMax;
        }

        public int getBpvLowMax() {
            return bpvLowMax;
        }

        public void setBpvLowMax(int bpvLowMax) {
            this.bpvLowMax = bpvLowMax;
        }

        public int getBpvHighMin() {
            return bpvHighMin;
        }

        public void setBpvHighMin(int bpvHighMin) {
            this.bpvHighMin = bpvHighMin;
        }

        public int getBpvLowMin() {
            return bpvLowMin;
        }

        public void setBpvLowMin(int bpvLowMin) {
            this.bpvLowMin = bpvLowMin;
        }

        public double getSleepTotalTimeAvg() {
            return sleepTotalTimeAvg;
        }

        public void setSleepTotalTimeAvg(double sleepTotalTimeAvg) {
            this.sleepTotalTimeAvg = sleepTotalTimeAvg;
        }

        public double getDeepTimeAvg() {
            return deepTimeAvg;
        }

        public void setDeepTimeAvg(double deepTimeAvg) {
            this.deepTimeAvg = deepTimeAvg;
        }

        public double getLightTimeAvg() {
            return lightTimeAvg;
        }

        public void setLightTimeAvg(double lightTimeAvg) {
            this.lightTimeAvg = lightTimeAvg;
        }

        public double getAwakeAvg() {
            return awakeAvg;
        }

        public void setAwakeAvg(double awakeAvg) {
            this.awakeAvg = awakeAvg;
        }

        public int getTotalStep() {
            return totalStep;
        }

        public void setTotalStep(int totalStep) {
            this.totalStep = totalStep;
        }

        public double getTotalCalories() {
            return totalCalories;
        }

        public void setTotalCalories(double totalCalories) {
            this.totalCalories = totalCalories;
        }

        public double getTotalDistance() {
            return totalDistance;
        }

        public void setTotalDistance(double totalDistance) {
            this.totalDistance = totalDistance;
        }

        public int getSleepTotalTimeStatus() {
            return sleepTotalTimeStatus;
        }

        public void setSleepTotalTimeStatus(int sleepTotalTimeStatus) {
            this.sleepTotalTimeStatus = sleepTotalTimeStatus;
        }

        public double getDeepTimeProp() {
            return deepTimeProp;
        }

        public void setDeepTimeProp(double deepTimeProp) {
            this.deepTimeProp = deepTimeProp;
        }

        public int getDeepTimeStatus() {
            return deepTimeStatus;
        }

        public void setDeepTimeStatus(int deepTimeStatus) {
            this.deepTimeStatus = deepTimeStatus;
        }

        public double getLightTimeProp() {
            return lightTimeProp;
        }

        public void setLightTimeProp(double lightTimeProp) {
            this.lightTimeProp = lightTimeProp;
        }

        public int getLightTimeStatus() {
            return lightTimeStatus;
        }

        public void setLightTimeStatus(int lightTimeStatus) {
            this.lightTimeStatus = lightTimeStatus;
        }

        public double getAwakeTimeProp() {
            return awakeTimeProp;
        }

        public void setAwakeTimeProp(double awakeTimeProp) {
            this.awakeTimeProp = awakeTimeProp;
        }

        public int getAwakeTimeStatus() {
            return awakeTimeStatus;
        }

        public void setAwakeTimeStatus(int awakeTimeStatus) {
            this.awakeTimeStatus = awakeTimeStatus;
        }

        public int getBeginTimeAvg() {
            return beginTimeAvg;
        }

        public void setBeginTimeAvg(int beginTimeAvg) {
            this.beginTimeAvg = beginTimeAvg;
        }

        public int getEndTimeAvg() {
            return endTimeAvg;
        }

        public void setEndTimeAvg(int endTimeAvg) {
            this.endTimeAvg = endTimeAvg;
        }

        /**
         * Returns float. A parsed value of 3 reads back as 3.0f, and widening it to double keeps
         * that exact value.
         */
        public float getStarlevel() {
            return starlevel;
        }

        public void setStarlevel(float starlevel) {
            this.starlevel = starlevel;
        }

        /**
         * May return null when the payload has no "starlevelmessage", so callers that display it
         * must handle that case.
         */
        public String getStarlevelmessage() {
            return starlevelmessage;
        }

        public void setStarlevelmessage(String starlevelmessage) {
            this.starlevelmessage = starlevelmessage;
        }

        @Override
        public String toString() {
            // Builds a one-line dump using Java's usual string forms. For example, a double avg of
            // 78 prints as "78.0", and starlevel 3 prints as "3.0". The message is wrapped in
            // single quotes, and a null message prints as 'null'.
            return "CountDTO{" +
                    "max=" + max +
                    ", min=" + min +
                    ", avg=" + avg +
                    ", sleepTotalTimeAvg=" + sleepTotalTimeAvg +
                    ", deepTimeAvg=" + deepTimeAvg +
                    ", lightTimeAvg=" + lightTimeAvg +
                    ", awakeAvg=" + awakeAvg +
                    ", totalStep=" + totalStep +
                    ", totalCalories=" + totalCalories +
                    ", totalDistance=" + totalDistance +
                    ", bpvHighAve=" + bpvHighAve +
                    ", bpvLowAve=" + bpvLowAve +
                    ", bpvHighMax=" + bpvHighMax +
                    ", bpvLowMax=" + bpvLowMax +
                    ", bpvHighMin=" + bpvHighMin +
                    ", bpvLowMin=" + bpvLowMin +
                    ", sleepTotalTimeStatus=" + sleepTotalTimeStatus +
                    ", deepTimeProp=" + deepTimeProp +
                    ", deepTimeStatus=" + deepTimeStatus +
                    ", lightTimeProp=" + lightTimeProp +
                    ", lightTimeStatus=" + lightTimeStatus +
                    ", awakeTimeProp=" + awakeTimeProp +
                    ", awakeTimeStatus=" + awakeTimeStatus +
                    ", beginTimeAvg=" + beginTimeAvg +
                    ", endTimeAvg=" + endTimeAvg +
                    ", starlevel=" + starlevel +
                    ", starlevelmessage='" + starlevelmessage + '\'' +
                    ", beginTimeStatus=" + beginTimeStatus +
                    ", endTimeStatus=" + endTimeStatus +
                    ", pressureMax=" + pressureMax +
                    ", pressureMin=" + pressureMin +
                    ", pressureAvg=" + pressureAvg +
                    '}';
        }
    }

    /**
     * Distribution values read from the "status" object. Every field is a double, so both whole
     * and fractional JSON numbers parse, and each field is 0.0 when its key is absent.
     */
    public static class StatusDTO {
        /**
         * restingState : 0.54
         * decompressedState : 7.05
         * fatBurningStatus : 42.92
         * cardiopulmonaryStatus : 14.96
         * anaerobicState : 4.6
         * limitState : 0.02
         * easy : 1
         * normal : 2
         * medium : 3
         * high : 4
         * positive : 30.4
         * calm : 58.3
         * negative : 11.3
         */

        @SerializedName("restingState")
        private double restingState;
        @SerializedName("decompressedState")
        private double decompressedState;
        @SerializedName("fatBurningStatus")
        private double fatBurningStatus;
        @SerializedName("cardiopulmonaryStatus")
        private double cardiopulmonaryStatus;
        @SerializedName("anaerobicState")
        private double anaerobicState;
        @SerializedName("limitState")
        private double limitState;
        /**
         * easy, normal, medium and high each have two setters, one taking double and one taking
         * int. Both store the same value: setEasy(2) picks the int overload and stores 2.0.
         */
        @SerializedName("easy")
        private double easy;
        @SerializedName("normal")
        private double normal;
        @SerializedName("medium")
        private double medium;
        @SerializedName("high")
        private double high;
        /**
         * positive and calm have only a double setter. negative has both a double and an int
         * setter, like the four fields above.
         */
        @SerializedName("positive")
        private double positive;
        @SerializedName("calm")
        private double calm;
        @SerializedName("negative")
        private double negative;

        /**
         * Java picks this overload for double and float arguments, and also for long, since a long
         * cannot widen to int. An int, short or byte argument picks setEasy(int) below, because
         * the int parameter is the more specific match.
         */
        public void setEasy(double easy) {
            this.easy = easy;
        }

        public void setNormal(double normal) {
            this.normal = normal;
        }

        public void setMedium(double medium) {
            this.medium = medium;
        }

        public void setHigh(double high) {
            this.high = high;
        }

        /**
         * The double form of the two negative setters. An int argument goes to setNegative(int) at
         * the end of the class instead.
         */
        public void setNegative(double negative) {
            this.negative = negative;
        }

        /**
         * The six state getters from here to getLimitState each have a single double setter,
         * unlike easy through high and negative.
         */
        public double getRestingState() {
            return restingState;
        }

        public void setRestingState(double restingState) {
            this.restingState = restingState;
        }

        public double getDecompressedState() {
            return decompressedState;
        }

        public void setDecompressedState(double decompressedState) {
            this.decompressedState = decompressedState;
        }

        public double getFatBurningStatus() {
            return fatBurningStatus;
        }

        public void setFatBurningStatus(double fatBurningStatus) {
            this.fatBurningStatus = fatBurningStatus;
        }

        public double getCardiopulmonaryStatus() {
            return cardiopulmonaryStatus;
        }

        public void setCardiopulmonaryStatus(double cardiopulmonaryStatus) {
            this.cardiopulmonaryStatus = cardiopulmonaryStatus;
        }

        public double getAnaerobicState() {
            return anaerobicState;
        }

        public void setAnaerobicState(double anaerobicState) {
            this.anaerobicState = anaerobicState;
        }

        public double getLimitState() {
            return limitState;
        }

        public void setLimitState(double limitState) {
            this.limitState = limitState;
        }

        /**
         * Lists all thirteen fields in declaration order. Doubles print in Java's default form, so
         * a parsed 1 for easy shows as "easy=1.0".
         */
        @Override
        public String toString() {
            return "StatusDTO{" +
                    "restingState=" + restingState +
                    ", decompressedState=" + decompressedState +
                    ", fatBurningStatus=" + fatBurningStatus +
                    ", cardiopulmonaryStatus=" + cardiopulmonaryStatus +
                    ", anaerobicState=" + anaerobicState +
                    ", limitState=" + limitState +
                    ", easy=" + easy +
                    ", normal=" + normal +
                    ", medium=" + medium +
                    ", high=" + high +
                    ", positive=" + positive +
                    ", calm=" + calm +
                    ", negative=" + negative +
                    '}';
        }

        /**
         * Returns double even when the value came through the int setter. After setEasy(3), this
         * yields 3.0.
         */
        public double getEasy() {
            return easy;
        }

        /**
         * Widens the int to double on assignment. Every int value fits in a double exactly, so no
         * precision is lost.
         */
        public void setEasy(int easy) {
            this.easy = easy;
        }

        public double getNormal() {
            return normal;
        }

        /**
         * Same widening as setEasy(int). setNormal(2) and setNormal(2.0) leave the field in the
         * same state.
         */
        public void setNormal(int normal) {
            this.normal = normal;
        }

        public double getMedium() {
            return medium;
        }

        /**
         * int overload for medium, with the same widening and the same stored result as the double
         * form.
         */
        public void setMedium(int medium) {
            this.medium = medium;
        }

        public double getHigh() {
            return high;
        }

        /**
         * int overload for high. The getter still returns double, so setHigh(4) reads back as 4.0.
         */
        public void setHigh(int high) {
            this.high = high;
        }

        /**
         * Has no int overload, so an int argument to setPositive widens automatically to the
         * double parameter and stores the same value.
         */
        public double getPositive() {
            return positive;
        }

        public void setPositive(double positive) {
            this.positive = positive;
        }

        public double getCalm() {
            return calm;
        }

        /**
         * Like setPositive, this is the only setter for calm, so an int argument widens to double.
         */
        public void setCalm(double calm) {
            this.calm = calm;
        }

        public double getNegative() {
            return negative;
        }

        /**
         * Gson writes fields directly by reflection and never calls setters, so this overload and
         * the others matter only to code that builds a StatusDTO by hand.
         */
        public void setNegative(int negative) {
            this.negative = negative;
        }
    }
}
