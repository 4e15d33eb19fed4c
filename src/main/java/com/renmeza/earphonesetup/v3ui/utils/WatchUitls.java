/*
 * Static helpers for a watch companion app: wiping locally stored health and sync records,
 * formatting pace, speed, distance and temperature to the connected watch's settings, classifying
 * that watch, and mapping weather icon codes. Most helpers read the current watch from the
 * QCYWatchManager singleton, and a device unit of 2 on that watch switches distance and pace
 * output to miles. The delete helpers call LitePal directly on the caller's thread, except
 * deleteAllLocalData, which moves the work to a single background thread. All methods are static
 * and keep no state of their own.
 */
package com.renmeza.earphonesetup.v3ui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.KeyValueBean;
import com.renmeza.earphonesetup.v3ui.bean.CustomDialBean;
import com.renmeza.earphonesetup.v3ui.bean.MoodPressBean;
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SleepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SleepInfoBean;
import com.renmeza.earphonesetup.v3ui.bean.SportDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepHourDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepRunHourDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepWalkHourDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SyncStartTime;
import com.renmeza.earphonesetup.v3ui.bean.easource.EAOxygenSourceData;
import com.renmeza.earphonesetup.v3ui.bean.easource.EARateSourceData;
import com.renmeza.earphonesetup.v3ui.bean.easource.EASleepSourceData;
import com.renmeza.earphonesetup.v3ui.bean.easource.EAStepDailySourceData;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.EAWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.JLWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.QcWearWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEWatchManager;
import com.renmeza.manager.ToastManager;
import com.renmeza.qcylibrary.utils.LogToFile;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.SportExtKt;
import com.renmeza.utils.StringUtils;
import com.yc.pedometer.utils.PedometerUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.litepal.LitePal;

public class WatchUitls {

    /**
     * Runs deleteAllLocalData2 on ThreadUtils' single-thread executor, then deletes the saved
     * watch records and calls cleanWatchManagerInterface, so the per-watch data is removed before
     * the watch list; the Boolean result is ignored in onSuccess.
     */
    public static void deleteAllLocalData() {
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                deleteAllLocalData2();

                LitePal.deleteAll(QCYWatchBean.class);
                QCYWatchManager.getInstance().cleanWatchManagerInterface();
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
            }
        });
    }

    /**
     * Runs on the caller's thread: it resets four server-sync flags in SPManager to false, then
     * deletes sync start times, key-value rows, every processed health table and the raw EA source
     * tables.
     */
    public static void deleteAllLocalData2() {

        SPManager.getInstance().setBooleanValueToSP("S4_ServerSync2", false);
        SPManager.getInstance().setBooleanValueToSP("S4_ServerSync3", false);
        SPManager.getInstance().setBooleanValueToSP("S4_ServerSync5", false);
        SPManager.getInstance().setBooleanValueToSP("S4_ServerSync7", false);

        LitePal.deleteAll(SyncStartTime.class);
        LitePal.deleteAll(KeyValueBean.class);

        LitePal.deleteAll(MoodPressBean.class);
        LitePal.deleteAll(StepDataBean.class);
        LitePal.deleteAll(StepWalkHourDataBean.class);
        LitePal.deleteAll(StepHourDataBean.class);
        LitePal.deleteAll(StepRunHourDataBean.class);
        LitePal.deleteAll(RateDayDataBean.class);
        LitePal.deleteAll(SleepInfoBean.class);
        LitePal.deleteAll(SleepDataBean.class);
        LitePal.deleteAll(OxygenDataBean.class);
        LitePal.deleteAll(SportDataBean.class);
        LitePal.deleteAll(CustomDialBean.class);


        LitePal.deleteAll(EAStepDailySourceData.class);
        LitePal.deleteAll(EARateSourceData.class);
        LitePal.deleteAll(EASleepSourceData.class);
        LitePal.deleteAll(EAOxygenSourceData.class);

    }

    /**
     * 清除本地数据库缓存
     */
    public static void deleteAllLocalDataEAWatch() {
        // Unlike deleteAllLocalData2, this leaves the SPManager sync flags and KeyValueBean rows
        // in place and writes a log line to file first.
        LogToFile.e("deleteAllLocalDataEAWatch","删除本地数据库--deleteAllLocalDataEAWatch");

        LitePal.deleteAll(SyncStartTime.class);

        LitePal.deleteAll(MoodPressBean.class);
        LitePal.deleteAll(StepDataBean.class);
        LitePal.deleteAll(StepWalkHourDataBean.class);
        LitePal.deleteAll(StepHourDataBean.class);
        LitePal.deleteAll(StepRunHourDataBean.class);
        LitePal.deleteAll(RateDayDataBean.class);
        LitePal.deleteAll(SleepInfoBean.class);
        LitePal.deleteAll(SleepDataBean.class);
        LitePal.deleteAll(OxygenDataBean.class);
        LitePal.deleteAll(SportDataBean.class);
        LitePal.deleteAll(CustomDialBean.class);


        LitePal.deleteAll(EAStepDailySourceData.class);
        LitePal.deleteAll(EARateSourceData.class);
        LitePal.deleteAll(EASleepSourceData.class);
        LitePal.deleteAll(EAOxygenSourceData.class);

    }

    /**
     * Yields seconds per distance unit: for unit 2 the distance is first converted to miles and
     * rounded to 2 decimals. Example: 1800 s over 5.0 km gives speed 360, formatted as "06'00\"";
     * distances of 0.01 or less return the placeholder instead of dividing.
     */
    public static String getSportPaceFormat(long sportTimeSeconds, double sportDistance, QCYWatchBean watchBean) {
        if (watchBean != null && watchBean.getDeviceUnit() == 2) {
            sportDistance = WatchUitls.getImperialValue(sportDistance, 2);
        }

        if (sportDistance > 0.01f) {
            // The cast to int drops any fraction of a second before formatting.
            double speed = sportTimeSeconds * 1.0f / sportDistance;
            return getSportPaceFormat((int) speed);
        }

        return "--'--\"";
    }


    /**
     * 格式化 s/km
     */
    public static String getSportPaceFormat(int secondsPerKm) {
        // Example: 365 gives mi 6 and ss 5, so "06'05\""; minutes are capped at 99 while seconds
        // are kept, and an input of 0 shows "--'--\"".
        int mi = secondsPerKm / 60;
        int ss = secondsPerKm % 60;
        if (mi > 99) mi = 99;
        String miStr = mi > 9 ? (mi + "") : ("0" + mi);
        String ssStr = ss > 9 ? (ss + "") : ("0" + ss);

        if (mi == 0 && ss == 0) {
            miStr = "--";
            ssStr = "--";
        }

        return miStr + "'" + ssStr + "\"";
    }

    /**
     * A celsiusFahrenheit of 0 returns Celsius unchanged; any other value gives Fahrenheit. For 37
     * °C the result is 98.6, which S9 watches round to 99 and others truncate to 98.
     */
    public static int getTempValue(int celsiusFahrenheit, int tempCelsius) {
        if (celsiusFahrenheit == 0) {
            return tempCelsius;
        } else {
            if (QCYWatchManager.getInstance().isS9()) {
                return (int) Math.round(32 + 1.8 * tempCelsius);
            } else {
                return (int) (32 + 1.8 * tempCelsius);
            }
        }
    }

    /**
     * Uses the current watch's unit setting and falls back to Celsius (0) when no watch is set.
     */
    public static String getTempString(int tempCelsius) {
        QCYWatchBean bean = QCYWatchManager.getInstance().getCurWatchBean();
        return WatchUitls.getTempString(bean != null ? bean.getCelsiusFahrenheitValue() : 0, tempCelsius);
    }

    public static String getTempString(int celsiusFahrenheit, int tempCelsius) {
        int tempValue = getTempValue(celsiusFahrenheit, tempCelsius);
        return tempValue + ((celsiusFahrenheit == 0) ? "℃" : "℉");
    }

    /**
     * Both distance and calories are delegated to PedometerUtils, built with the application
     * context.
     */
    public static float calculateDistance(int steps, int height) {
        return PedometerUtils.getInstance(MyApplication.getContext()).calculateDistance(steps, height);
    }

    public static float calculateCalories(int steps, int height) {
        return PedometerUtils.getInstance(MyApplication.getContext()).calculateCalories(steps, height);
    }

    /**
     * Converts seconds per km to km/h: 300 s/km gives 3600 / 300 = 12.0; zero or negative input
     * returns 0 instead of dividing.
     */
    public static double convertPaceToSpeed(int secondsPerKm) {
        if (secondsPerKm > 0) {
            return 3600.0 / secondsPerKm;
        }

        return 0;
    }

    /**
     * Returns hours per distance unit: 1800 s over 5.0 gives 1800 / 3600 / 5 = 0.1; distances of
     * 0.01 or less return 0.
     */
    public static float getSportPace(long sportTimeSeconds, float sportDistance) {
        if (sportDistance > 0.01f) {
            return sportTimeSeconds * 1.0f / 3600 / sportDistance;
        }

        return 0;
    }

    /**
     * Converts with SportExtKt, then rounds to prec decimals by scaling by 10^prec, rounding and
     * dividing back; a negative prec skips rounding.
     */
    public static double getImperialValue(double value, int prec) {
        value = SportExtKt.metricToImperial(value);

        if (prec < 0) {
            return value;
        }
        double p = Math.pow(10, prec);
        return Math.round(value * p) / p;
    }

    /**
     * Mirror of getImperialValue, converting imperial to metric before the same optional rounding.
     */
    public static double getMetricValue(double value, int prec) {
        value = SportExtKt.imperialToMetric(value);

        if (prec < 0) {
            return value;
        }
        double p = Math.pow(10, prec);
        return Math.round(value * p) / p;
    }

    /**
     * For unit 2 the value is taken as miles and multiplied by 1.609344 into km: 3.1 with prec 2
     * gives 4.9889664, scaled to 498.9, rounded to 499, so 4.99. Otherwise the value is only
     * rounded.
     */
    public static double transformMetricValue(QCYWatchBean watchBean, double value, int prec) {
        if (watchBean != null && watchBean.getDeviceUnit() == 2) {
            if (prec < 0) {
                return (value * 1.609344);
            }
            double p = Math.pow(10, prec);
            return Math.round((value * 1.609344) * p) / p;
        } else {
            if (prec < 0) {
                return value;
            }
            double p = Math.pow(10, prec);
            return Math.round(value * p) / p;
        }
    }

    /**
     * 运动时长按分钟计算的配速
     */
    public static float getSportsModesControlInfoPace(long paceMeterSeconds, float sportDistance) {
        // Returns minutes per distance unit: 600 s over 2.0 gives 600 / 60 / 2 = 5.0; distances of
        // 0.01 or less return 0.
        if (sportDistance > 0.01f) {
            return paceMeterSeconds * 1.0f / 60 / sportDistance;
        }

        return 0;
    }

    /**
     * 手表速度值（0.1 单位）换算为每公里秒数配速，最大 3600
     */
    public static int paceFromSpeedS7(int speedFromWatch) {
        // Example: 100 from the watch is 10.0 per second, so pace 1000 / 10 = 100 s. A speed of 0
        // divides to Infinity, which the int cast turns into Integer.MAX_VALUE and the cap clamps
        // to 3600.
        int pace = (int) (1000.0 / (speedFromWatch / 10.0));
        return pace > 3600 ? 3600 : pace;
    }

    /**
     * Formats the metric pace first; for unit 2 it replaces that with seconds per mile from
     * getImperialSpeedValue, rounded on S9 watches and truncated on others.
     */
    public static String getSportPaceFormat(int secondsPerKm, QCYWatchBean watchBean) {
        String format = getSportPaceFormat(secondsPerKm);

        if (watchBean != null && watchBean.getDeviceUnit() == 2) {
            double paceImperial = WatchUitls.getImperialSpeedValue(secondsPerKm);
            int secondsPerMile = (int) paceImperial;

            if (QCYWatchManager.getInstance().isS9()) {
                secondsPerMile = (int) Math.round(paceImperial);
            }
            Logs.i("QcWearWatchManager", "格式化配速,secondsPerKm:" + secondsPerKm + "，imperialPaceValue：" + paceImperial + "，miPace：" + secondsPerMile + "，miPace2：" + secondsPerMile);
            format = getSportPaceFormat(secondsPerMile);
        }
        return format;
    }


    /**
     * km/h from convertPaceToSpeed; for unit 2 it is scaled by metricToImperial(1) to give the
     * per-mile speed.
     */
    public static double getSportSpeedFormat(int secondsPerKm, QCYWatchBean watchBean) {
        double speed = WatchUitls.convertPaceToSpeed(secondsPerKm);
        if (watchBean != null && watchBean.getDeviceUnit() == 2) {
            speed = WatchUitls.convertPaceToSpeed(secondsPerKm) * SportExtKt.metricToImperial(1);
        }
        return speed;
    }

    /**
     * Turns seconds per km into seconds per mile. EA watches divide by 0.62128 and add 0.5, so a
     * later int cast rounds: 300 becomes 482.87 + 0.5, which truncates to 483. Other watches
     * divide by metricToImperial(1).
     */
    public static double getImperialSpeedValue(double value) {
        boolean sWatch = isEAWatch();
        if (sWatch) {
            return (value / 0.62128) + 0.5;
        }
        return value / (SportExtKt.metricToImperial(1));
    }

    /**
     * 提示服务器请求失败信息
     */
    public static void toastServerOnFailure(String from, String error) {
        // Joins the origin label and error text and shows them through ToastManager with the
        // application context.
        String msg = from + ", Error msg:" + error;
        ToastManager.show(MyApplication.getContext(), msg);
    }


    /**
     * Chooses the mile unit string for unit 2 and the default distance unit string otherwise,
     * including when no watch is given.
     */
    public static String getDistanceUnit(Context context, QCYWatchBean watchBean) {
        if (watchBean != null && watchBean.getDeviceUnit() == 2) {
            return context.getString(R.string.distance_unit_mi);
        } else {
            return context.getString(R.string.distance_unit);
        }
    }


    /**
     * Keeps the text before the first "(": "Watch (A1)" gives "Watch ", and a name that starts
     * with "(" gives "". A null or empty name is returned as is, and no watch gives "".
     */
    public static String splitProductName(QCYWatchBean watchBean) {
        if (watchBean != null) {
            String name = watchBean.getName();
            if (!TextUtils.isEmpty(name)) {
                String[] infos = name.split("\\(");
                if (infos != null && infos.length > 0) {
                    name = infos[0];
                }
            }
            return name;
        } else {
            return "";
        }
    }

    /**
     * Imperial values are rounded to 2 decimals and printed with String.valueOf, so 3.1 shows as
     * "3.1"; metric values go through StringUtils.decimalFormatLastTwo.
     */
    public static String getDistanceValue(double value, QCYWatchBean watchBean) {
        if (watchBean != null && watchBean.getDeviceUnit() == 2) {
            return String.valueOf(WatchUitls.getImperialValue(value, 2));
        } else {
            return StringUtils.decimalFormatLastTwo(value);
        }
    }


    /**
     * For unit 2 the mile unit is put into the distance_tip_replace template; if formatting
     * throws, or the unit is not 2, the plain distance_tip string is returned.
     */
    public static String getDistanceUnitTip(Context context, QCYWatchBean watchBean) {
        try {
            if (watchBean != null && watchBean.getDeviceUnit() == 2) {
                return String.format(context.getString(R.string.distance_tip_replace), context.getString(R.string.distance_unit_mi));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.getString(R.string.distance_tip);
    }

    /**
     * Both today-target support checks return true in every case.
     */
    public static boolean isSupportDistanceTodayTarget() {
        return true;
    }

    public static boolean isSupportCalTodayTarget() {
        return true;
    }

    /**
     * Locale.ENGLISH keeps "." as the decimal separator whatever the device locale is: 3.456 gives
     * "3.46".
     */
    public static String format2Bits(float dt) {
        return String.format(Locale.ENGLISH, "%.2f", dt);
    }

    public static String format2Bits(double dt) {
        return String.format(Locale.ENGLISH, "%.2f", dt);
    }

    /**
     * Mood values 0, 1 and 2 map to negative, normal and positive strings; any other value, or a
     * null context, gives "".
     */
    public static String getMoodMsg(Context context, int moodValue) {
        if (context != null) {
            if (moodValue == 0) {
                return context.getString(R.string.emotion_negative);
            } else if (moodValue == 1) {
                return context.getString(R.string.emotion_normal);
            } else if (moodValue == 2) {
                return context.getString(R.string.emotion_positive);
            }
        }
        return "";
    }

    /*
     * 是否是易奥华手表
     */
    public static boolean isEAWatch() {
        // Each of the watch-family checks passes the current watch to its manager's checkDevice
        // and returns false when no watch is set.
        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (watchBean != null) {
            return EAWatchManager.checkDevice(watchBean);
        }
        return false;
    }

    public static boolean isUTEActsWatch() {
        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (watchBean != null) {
            return UTEWatchManager.checkDevice(watchBean);
        }
        return false;
    }

    public static boolean isJLS3Watch() {
        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (watchBean != null) {
            return JLWatchManager.Companion.checkDevice(watchBean);
        }
        return false;
    }

    public static boolean isQCWearWatch() {
        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (watchBean != null) {
            return QcWearWatchManager.checkDevice(watchBean);
        }
        return false;
    }

    /**
     * The watch type is the top four bits of the model id; this returns true for 0x9000, 0xA000,
     * 0xB000 and 0xC000.
     */
    public static boolean exerciseTimeBasedOnWatch(){
        int watchType = getWatchType();
        return watchType == 0x9000 || watchType == 0xA000 || watchType == 0xB000 || watchType == 0xC000;
    }

    /**
     * The same set as exerciseTimeBasedOnWatch, without 0xC000.
     */
    public static boolean doNotDisturbMode2(){
        int watchType = getWatchType();
        return watchType == 0x9000 || watchType == 0xA000 || watchType == 0xB000;
    }

    /**
     * Reads getCurrentDevice rather than getCurWatchBean; with no device it returns -1, which
     * matches none of the type constants checked above.
     */
    public static int getWatchType() {
        QCYWatchBean currentDevice = QCYWatchManager.getInstance().getCurrentDevice();
        if (currentDevice != null) {
            int modelId = currentDevice.getModelId();
            return getWatchType(modelId);
        }
        return -1;
    }

    /**
     * Only types 0x8000, 0x9000 and 0xA000 are logged, under the labels UTE, EA and JL; any other
     * type logs nothing.
     */
    public static void logWatchType() {
        int watchType = getWatchType();

        if (watchType == 0x8000) {
            Logs.d("logWatchType", "WatchType.UTE");
        } else if (watchType == 0x9000) {
            Logs.d("logWatchType", "WatchType.EA");
        } else if (watchType == 0xA000) {
            Logs.d("logWatchType", "WatchType.JL");
        }
    }

    /**
     * Example: model id 0x9123 masked with 0xF000 gives type 0x9000.
     */
    public static int getWatchType(int modelId){
        return modelId & 0xF000;
    }

    /**
     * Parses a 12-digit yyyyMMddHHmm string in the default time zone to epoch milliseconds; null,
     * empty or unparsable input returns 0. A new formatter is made on each call.
     */
    public static long getTimeFromString(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        long time = 0;
        if (dateString != null && !dateString.isEmpty()) {
            try {
                Date date = simpleDateFormat.parse(dateString);
                time = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    /**
     * 和风天气图标码转换为手表支持的图标码，无对应时原样返回
     */
    public static String changeHeFenIcon2Watch(String code) {
        // Codes are compared as integers, so "0150" also maps to "100". Text that is not a number,
        // or null, makes parseInt throw, the exception is swallowed and the input is returned
        // unchanged. Example: "399" gives "300" and "999" gives "999".
        try {
            int iconCode = Integer.parseInt(code);
            switch (iconCode) {
                case 150:
                    return "100";

                case 350:
                case 399:
                    return "300";
                case 351:
                    return "301";
                case 499:
                    return "400";
                case 456:
                    return "406";

                case 457:
                    return "407";

                case 314:
                    return "306";
                case 315:
                    return "307";
                case 316:
                    return "310";
                case 317:
                    return "311";
                case 318:
                    return "312";

                case 152:
                    return "102";
                case 151:
                case 153:
                    return "101";
            }

            // Codes not matched by the switch are checked here in groups, for example 511 to 513
            // give "502"; anything still unmatched falls through to return the original code.
            if (iconCode == 509 || iconCode == 510 || iconCode == 514 || iconCode == 515) {
                return "501";
            } else if (iconCode == 511 || iconCode == 512 || iconCode == 513) {
                return "502";
            } else if (iconCode == 408) {
                return "401";
            } else if (iconCode == 409) {
                return "402";
            } else if (iconCode == 410) {
                return "403";
            }
        } catch (Exception e) {
        }
        return code;
    }

}
