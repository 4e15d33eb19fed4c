/*
 * Decides, for each sport type code, which workout figures a screen shows (distance, steps, count,
 * pace, speed, step frequency) and whether a sport uses GPS. It switches first on
 * WatchUitls.getWatchType() and then on that device's table of type codes. The class keeps no
 * fields and reads the watch type on every call; a watch type outside the five handled codes makes
 * each switch on it return false. getNoSaveDataFlag combines these tables with duration, distance,
 * calories, steps and stairs to decide whether a finished workout is dropped. The remaining
 * methods encode and decode heart-rate hex strings, round to two decimals and split values into
 * percentages.
 */
package com.renmeza.earphonesetup.v3ui.utils;

import android.text.TextUtils;
import android.util.Log;

import com.evvirio.bluetooth.model.EABleAppScreenSport;
import com.evterio.mvvmlibs.tools.Logs;
import com.evterio.mvvmlibs.tools.NumberUtil;
import com.renmeza.earphonesetup.http.res.SportsTypes;
import com.renmeza.earphonesetup.v3ui.bean.QSportsDataInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SportUtil {
    //是否需要展示距离
    public static boolean showDistance(int sportType) {
        // Each known watch type hands off to its own table. Type 32768 uses showStepsUTE, so for
        // that type distance and steps always agree.
        boolean showFlag = false;
        switch (WatchUitls.getWatchType()) {
            case 32768: // UTE
                showFlag = showStepsUTE(sportType);
                break;
            case 40960: // JL
                showFlag = showDistanceJL(sportType);
                break;
            case 36864: // APEX
                showFlag = showDistanceEA(sportType);
                break;
            case 45056: // UTE actions
                showFlag = showDistanceUTEActions(sportType);
                break;
            case 49152: // QC
                showFlag = showDistanceQc(sportType);
                break;

        }
        return showFlag;
    }

    //是否需要展示步数
    public static boolean showSteps(int sportType) {
        // Same dispatch as showDistance, but with each device's step table.
        boolean showFlag = false;
        switch (WatchUitls.getWatchType()) {
            case 32768: // UTE
                showFlag = showStepsUTE(sportType);
                break;
            case 40960: // JL
                showFlag = showStepsJL(sportType);
                break;
            case 36864: // APEX
                showFlag = showStepsEA(sportType);
                break;
            case 45056: // UTE actions
                showFlag = showStepsUTEActions(sportType);
                break;
            case 49152: // QC
                showFlag = showStepsQC(sportType);
                break;

        }
        return showFlag;
    }

    //另外设置需要展示计数的运动类型
    public static boolean showCount(int sportType) {
        // Uses literal sets instead of tables. Types 40960 and 36864 never show a count; for
        // example, type 49152 with sport 135 returns true.
        boolean showFlag = false;
        switch (WatchUitls.getWatchType()) {
            case 32768: // UTE
                if (sportType == 4 || sportType == 3) {
                    showFlag = true;
                }
                break;
            case 40960: // JL
                break;
            case 36864: // APEX


                break;
            case 45056: // UTE actions
                if (sportType == 3 || sportType == 41 || sportType == 141) {
                    showFlag = true;
                }


                break;
            case 49152: // QC

                if (sportType == 21 || sportType == 135) {
                    showFlag = true;
                }
                break;

        }
        return showFlag;
    }

    //是否需要展示配速
    public static boolean showPace(int sportType) {
        // For types 45056 and 49152, pace follows the distance table exactly; type 40960 also uses
        // distance but removes sports 13 and 89.
        boolean showFlag = false;
        switch (WatchUitls.getWatchType()) {
            case 32768: // UTE
                showFlag = showPaceUTE(sportType);
                break;
            case 40960: // JL
                showFlag = showPaceJL(sportType);
                break;
            case 36864: // APEX
                showFlag = showPaceEA(sportType);
                break;
            case 45056: // UTE actions
                showFlag = showPaceUTEActions(sportType);
                break;
            case 49152: // QC
                showFlag = showPaceQc(sportType);
                break;

        }
        return showFlag;
    }


    // 是否需要展示步数（EA）
    public static boolean showStepsEA(int sportType) {
        boolean showFlag = false;
        // sportType is used as an enum ordinal. Any value outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException instead of returning false.
        EABleAppScreenSport.EABleAppSportType sportTypes = EABleAppScreenSport.EABleAppSportType.values()[sportType];
        switch (sportTypes) {
            case ourdoor_walking://户外步行 00
            case ourdoor_running://户外跑步 01
            case ourdoor_on_foot://户外徒步 02
            case ourdoor_on_mountaineering://户外登山 03
            case ourdoor_trail_running://户外越野跑 04
            case indoor_walking://室内步行 05
            case indoor_running://室内跑步 06
            case rowing://划船 07
            case elliptical://椭圆机 08
            case train_stair://踏步机 09
            case mark_time://原地踏步 0A
            case other_climb://其他-爬梯 0B
                showFlag = true;
                break;
        }
        return showFlag;
    }

    // 是否为GPS运动
    public static boolean isGPSSport(int sportType) {
        // Only types 45056 and 49152 can return true; the other three types always report a
        // non-GPS sport.
        boolean showFlag = false;
        switch (WatchUitls.getWatchType()) {
            case 32768: // UTE
                break;
            case 40960: // JL
                break;
            case 36864: // APEX
                break;
            case 45056: // UTE actions
                showFlag = isGPSSportUTEActions(sportType);
                break;
            case 49152: // QC
                showFlag = isGPSSportQc(sportType);
                break;

        }
        return showFlag;
    }

    /**
     * A null sportsTypes, a null type or a non-numeric type is caught and logged, and the check
     * falls back to 1. Sport 1 is in both GPS tables, so for example "abc" reports GPS on types
     * 45056 and 49152.
     */
    public static boolean isGPSSport(SportsTypes sportsTypes) {
        int sportTypeValue = 1; // 默认GPS

        try {
            sportTypeValue = Integer.parseInt(sportsTypes.getType());
        } catch (Exception e) {
            Logs.e("showGPSsUTEActions:" + e);
        }
        return SportUtil.isGPSSport(sportTypeValue);
    }

    //是否需要展示距离（EA）
    public static boolean showDistanceEA(int sportType) {
        boolean step = false;
        // Same ordinal rule as showStepsEA. The listed cases fall through into default, which only
        // breaks, so step stays true.
        EABleAppScreenSport.EABleAppSportType sportTypes = EABleAppScreenSport.EABleAppSportType.values()[sportType];
        switch (sportTypes) {
            case ourdoor_walking://户外步行 00
            case ourdoor_running://户外跑步 01
            case ourdoor_on_foot://户外徒步 02
            case ourdoor_on_mountaineering://户外登山 03
            case ourdoor_trail_running://户外越野跑 04
                step = true;
            default:
                break;
        }
        return step;
    }

    //是否需要展示速度
    public static boolean showSpeed(int sportType) {
        // True only for watch type 49152 with sport 3.
        boolean showFlag = false;
        switch (WatchUitls.getWatchType()) {
            case 32768: // UTE
                break;
            case 40960: // JL
                break;
            case 36864: // APEX
                break;
            case 45056: // UTE actions
                break;
            case 49152: // QC
                if (sportType == 3) {
                    showFlag = true;
                }
                break;
            default:
                break;
        }
        return showFlag;
    }

    // 配速（qc 99)
    public static boolean showPaceQc(int sportType) {
        return showDistanceQc(sportType);
    }

    // 配速（UTE actions)
    public static boolean showPaceUTEActions(int sportType) {
        // Pace has the same set as showDistanceUTEActions.
        return showDistanceUTEActions(sportType);
    }

    // 配速（JL）
    public static boolean showPaceJL(int sportType) {
        boolean flag = false;
        // 13 and 89 are in showDistanceJL, yet they are forced to false here, so those sports show
        // distance without pace.
        if (sportType == 13 || sportType == 89) {
            return false;
        }
        flag = showDistanceJL(sportType);
        return flag;

    }

    //是否需要展示配速（EA）
    // 包含距离
    public static boolean showPaceEA(int sportType) {
        return showDistanceEA(sportType);
    }


    //是否需要展示步频（厂商 JL APEX）
    public static boolean showStepFrequency(int sportType) {
        // Only types 40960 and 36864 have a step-frequency table; the others always return false.
        boolean showFlag = false;
        switch (WatchUitls.getWatchType()) {
            case 32768: // UTE
                break;
            case 40960: // JL
                showFlag = showStepFrequencyJL(sportType);
                break;
            case 36864: // APEX
                showFlag = showStepFrequencyEA(sportType);
                break;
            case 45056: // UTE actions
                break;
            case 49152: // QC
                break;
        }
        return showFlag;
    }

    //是否需要展示步频（JL）
    // 与步数一致
    public static boolean showStepFrequencyJL(int sportType) {
        // Step frequency uses the same set as showStepsJL.
        return showStepsJL(sportType);
    }

    //是否需要展示步频（EA）
    public static boolean showStepFrequencyEA(int sportType) {
        // Same as showStepsEA but without indoor_walking, rowing and elliptical; it has the same
        // ordinal range rule.
        boolean step = false;
        EABleAppScreenSport.EABleAppSportType sportTypes = EABleAppScreenSport.EABleAppSportType.values()[sportType];
        switch (sportTypes) {
            case ourdoor_walking://户外步行 00
            case ourdoor_running://户外跑步 01
            case ourdoor_on_foot://户外徒步 02
            case ourdoor_on_mountaineering://户外登山 03
            case ourdoor_trail_running://户外越野跑 04
            case indoor_running://室内跑步 06
            case train_stair://踏步机 09
            case mark_time://原地踏步 0A
            case other_climb://其他-爬梯 0B
                step = true;
                break;
            default:
                break;
        }
        return step;
    }

    /**
     * 是否不保存数据
     * 有距离的运动看距离，其余看时间、卡路里、步数等。
     */
    //以时间为准单位秒 步数为准
    public static boolean getNoSaveDataFlag(int duration, float distance, int calories, int sportsMode, int steps, int stairs) {
        // True means the workout should not be saved. The comments treat distance as kilometres. A
        // watch type with no case leaves the flag false, so the workout is kept.
        boolean noSaveFlag = false;
        int type = WatchUitls.getWatchType();
        // Computed for every type but read only by the 32768, 45056 and 49152 branches.
        boolean showDistance = SportUtil.showDistance(sportsMode);
        switch (type) {
            case 32768: // UTE
                //有距离的运动：运动时间小于60秒 或距离小于 0.1不保存
                //其他运动：运动时间小于60秒 或卡路里等于0 不保存
                noSaveFlag = duration < 60 || Double.compare(distance, 0.1) < 0;
                // Worked out and logged for every 32768 workout, but used only when the sport has
                // no distance. For example, a sport with distance that lasts 90 s over 0.05 gives
                // true, and calories do not matter.
                boolean otherNoSaveFalg = duration < 60 || calories <= 0;
                Log.e("BindWatchManager", "onLongClickFinish--sportsModes:" + sportsMode + "--distanceNoSaveFalg:" + noSaveFlag + "--otherNoSaveFalg:" + otherNoSaveFalg);
                if (!showDistance) {
                    noSaveFlag = otherNoSaveFalg;
                }
                break;
            case 40960: // JL
                //最小时间是120s，之后按步数或卡路里判断
                if (duration < 120) {//两分钟
                    noSaveFlag = true;
                } else {
                    // Past two minutes, sports in endStepsJL need at least 100 steps and others
                    // need more than 4 calories. For example, sport 7 with 150 s and 80 steps is
                    // dropped.
                    final boolean showStepJL = endStepsJL(sportsMode);  //步数只要大于100
                    Log.e("SDKTestkkkik", "duration:" + duration + "--showStep:" + showStepJL + "--step:" + steps + "--calories:" + calories);
                    noSaveFlag = showStepJL ? steps < 100 : calories <= 4;
                }
                break;
            case 36864: // APEX
                //最小时间是60s
                noSaveFlag = duration < 60;
                // This type judges duration alone; distance, calories and steps are ignored.
                break;
            case 45056: // UTE actions
                if (showDistance) {
                    //时间小于60s或距离小于0.2km就不保存
                    noSaveFlag = duration < 60 || Double.compare(distance, 0.2) < 0;
                } else {
                    // Non-distance sports need at least 60 s and more than 1 calorie.
                    noSaveFlag = duration < 60 || calories <= 1;
                }

                //结束时间小于60s或结束时卡路里小于或等于1就不保存，其余正常保存
                break;
            case 49152: // QC
                // For type 49152, distance sports are judged by distance only, with no minimum
                // time.
                if (showDistance) {
                    //<100米的运动不保存
                    noSaveFlag = Double.compare(distance, 0.1) < 0;
                } else {
                    // Sports without distance each get their own rule: 21 needs 10 stairs, 6 needs
                    // 0.025 distance, 8 needs 60 s, and every other sport needs 300 s.
                    if (sportsMode == 21) {
                        noSaveFlag = stairs < 10;
                    } else if (sportsMode == 6) {
                        noSaveFlag = Double.compare(distance, 0.025) < 0;
                    } else if (sportsMode == 8) {
                        noSaveFlag = duration < 60;
                    } else {
                        noSaveFlag = duration < 300;
                    }
                }
                break;

        }
        return noSaveFlag;
    }


    /***
     * 心率数据解析
     * @return
     */
    public static List<Integer> getBleAllRateList(String bleAllRate) {
        List<Integer> list = new ArrayList<>();
        // Null or empty input gives an empty list.
        if (!TextUtils.isEmpty(bleAllRate)) {
            // 每两位十六进制为一个心率值
            bleAllRate = bleAllRate.replaceAll("(.{2})", "$1,");
            // replaceAll puts a comma after every two characters, and split drops the trailing
            // empty piece; for example "5a3c" becomes "5a,3c," and then ["5a","3c"].
            String[] hrs = bleAllRate.split(",");
            // A string holding a single two-digit value yields one piece and so an empty list.
            if (hrs.length > 1) {
                for (int i = 0; i < hrs.length; i++) {
                    // A non-hex piece throws NumberFormatException to the caller. An odd-length
                    // string leaves a one-character last piece, which is still parsed. For example
                    // "5a" gives 90 and "3c" gives 60.
                    int hr = Integer.parseInt(hrs[i], 16);
                    // Zero readings are left out, so the list can be shorter than the number of
                    // pieces.
                    if (hr > 0) {
                        list.add(hr);
                    }
                }
            }
        }
        return list;
    }

    /**
     * @param mPointList
     * @description 保存信号数据 - 心率
     */
    public static String getBleAllRate(List<QSportsDataInfo> mPointList) {
        // Builds the hex string that getBleAllRateList reads back. Null list entries are skipped,
        // and an empty or null list gives "".
        StringBuffer sb = new StringBuffer();
        if (mPointList != null && mPointList.size() > 0) {
            for (int i = 0; i < mPointList.size(); i++) {
                QSportsDataInfo pointInfo = mPointList.get(i);
                if (pointInfo != null) {
                    String rate = Integer.toHexString(pointInfo.getBleRateReal());
                    // Pads to two digits so that single-digit values stay aligned; for example 9
                    // becomes "09" and 90 becomes "5a".
                    if (rate.length() < 2) {
                        rate = "0" + rate;
                    }
                    sb.append(rate);
                }
            }
        }
        return sb.toString();
    }


    /***
     * 格式化百分比
     * @param percent
     * @return
     */
    public static String formatePercent(double percent) {
        // Formats with two as the digit argument and appends a percent sign.
        return NumberUtil.format(percent, 2) + "%";
    }

    /**
     * Formats through NumberUtil with two digits and no fill, then parses back. Any exception
     * returns the input unchanged.
     */
    public static float formateFloat2Bit(float value) {
        try {
            String value2Bit = NumberUtil.format(value, 2, false);
            value = Float.parseFloat(value2Bit);
        } catch (Exception e) {
        }
        return value;
    }

    /***
     * 格式化小数位数
     * @param value
     * @return
     */
    public static double format2Digits(double value, boolean isFill0) {
        // Like formateFloat2Bit but for double, and it passes isFill0 through; a failure returns
        // the original value.
        try {
            String value2Bit = NumberUtil.format(value, 2, isFill0);
            value = Double.parseDouble(value2Bit);
        } catch (Exception e) {
        }
        return value;
    }

    /***
     * 格式化小数位数2Bit
     * @param value
     * @return
     */
    public static double formateDouble2Bit(double value, boolean isFill0) {
        // Gives the same result as format2Digits: the formatted value, or the input if formatting
        // or parsing throws.
        double value2Bit = value;
        try {
            value2Bit = Double.parseDouble(NumberUtil.format(value, 2, isFill0));
        } catch (Exception e) {
            value2Bit = value;
        }
        return value2Bit;
    }

    /***
     * 获取百分比
     * @param datas 原始数据List
     * @param scale 小数点后几位
     * @param <T> 数据类型
     * @return 百分比
     */
    public static <T> List<Double> getPercentList(List<T> datas, int scale) {

        // Shares 100% among the items so the rounded parts add up exactly, by the
        // largest-remainder method. Each element's toString must parse as a double, or
        // NumberFormatException is thrown.
        double total = 0.0;
        for (T value : datas) {
            total += Double.parseDouble(value.toString());
        }

        // A zero total, including an empty list, returns one 0.0 rather than one entry per item.
        if (total == 0) {
            return Collections.singletonList(0.0);
        }

        // Works in units of 1/accuracy percent; for example scale 1 makes 100% equal 1000 units.
        double accuracy = Math.pow(10, scale);
        int length = datas.size();
        double[] data = new double[length];
        for (int i = 0; i < datas.size(); i++) {
            data[i] = Double.parseDouble(datas.get(i).toString()) / total * accuracy * 100;
        }

        // The target number of units, which the floored parts must reach.
        double total2 = accuracy * 100;

        int length2 = datas.size();
        //取整数值
        double[] integer = new double[length2];
        for (int i = 0; i < length; i++) {
            integer[i] = Math.floor(data[i]);
        }

        //整数部分之和
        double left = 0.0;
        int lengthLeft = datas.size();
        for (int i = 0; i < lengthLeft; i++) {
            left += integer[i];
        }

        //算出小数点部分
        int lengthMicro = datas.size();
        double[] micro = new double[lengthMicro];
        for (int i = 0; i < lengthLeft; i++) {
            micro[i] = data[i] - integer[i];
        }

        // 把差额依次补给小数部分最大的项
        while (left < total2) {
            // The comparison is strict, so ties go to the earliest index, and if every remainder
            // is zero, index 0 takes the unit.
            int indexOfMax = 0;
            double max = 0.0;
            for (int i = 0; i < lengthMicro; i++) {
                if (micro[i] > max) {
                    indexOfMax = i;
                    max = micro[i];
                }
            }
            integer[indexOfMax] += 1.0;
            // Clearing the remainder stops the same item from getting a second unit before the
            // others.
            micro[indexOfMax] = 0.0;
            left++;
        }

        List<Double> resList = new ArrayList<>(datas.size());
        for (int i = 0; i < lengthLeft; i++) {
            // Worked example: [1,1,1] at scale 0 gives 33.33 each, which floors to 33 with a sum
            // of 99. The single missing unit goes to index 0, so the result is [34.0, 33.0, 33.0].
            double dou = integer[i] / accuracy;
            resList.add(dou);
        }
        return resList;
    }

    /***
     * * 一些体育运动类型数据结束时候是否以步数判断
     * @param sportType
     * @return
     */
    public static boolean endStepsJL(int sportType) {
        // Lists the 40960 sports whose save check in getNoSaveDataFlag counts steps instead of
        // calories. Each of them is also in showStepsJL.
        boolean showFlag = false;
        switch (sportType) {
            case 7:
            case 8:
            case 9:
            case 12:
            case 13:

            case 19:
            case 20:

            case 50:

            case 61:
                showFlag = true;
                break;
        }
        return showFlag;
    }


    // 是否为GPS运动（QC）
    public static boolean isGPSSportQc(int sportType) {
        // True for sports 1, 2, 3, 4, 8, 11, 12 and 14.
        boolean showFlag = false;
        switch (sportType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
            case 14:
                showFlag = true;
                break;
            case 11:
            case 12:
                showFlag = true;
                break;
        }
        return showFlag;
    }


    // 是否为GPS运动（UTE actions）
    public static boolean isGPSSportUTEActions(int sportType) {
        // True for sports 1, 2, 8, 35 and 36.
        boolean showFlag = false;
        switch (sportType) {
            case 1:
            case 2:
                showFlag = true;
                break;
            case 8:
            case 35:
            case 36:
                showFlag = true;
                break;
        }
        return showFlag;
    }

    /***
     * 是否需要显示距离，配速，速度
     * @param sportType
     * @return
     */
    public static boolean needDistanceSpeedPace(int sportType) {
        // Does not look at the watch type; only sports 1 and 9 return true.
        boolean showFlag = false;
        switch (sportType) {
            case 9:
                showFlag = true;
                break;
            case 1:
                showFlag = true;
                break;

        }
        return showFlag;
    }

    // 是否需要展示距离（厂商 JL）
    public static boolean showDistanceJL(int sportType) {
        // Also decides pace for type 40960 through showPaceJL, except for sports 13 and 89.
        boolean flag = false;
        switch (sportType) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:

            case 17:
            case 96:
            case 97:
            case 98:

            case 19:

            case 20:

            case 22:

            case 50:
            case 51:

            case 53:
            case 61:

            case 63:
            case 86:
            case 89:
            case 100:
            case 101:
                flag = true;
                break;
        }
        return flag;
    }


    // 是否需要展示距离（厂商 Qc 99）
    // 需要展示距离 001 002 003 004 005 006 008 011 012 013 014
    public static boolean showDistanceQc(int sportType) {
        // Also serves as the pace table for type 49152 and as the distance check in
        // getNoSaveDataFlag.
        boolean showFlag = false;
        switch (sportType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 11:
            case 12:
            case 13:
            case 14:
                showFlag = true;
                break;
        }
        return showFlag;
    }


    // 是否需要展示距离（厂商 UTE actions）
    public static boolean showDistanceUTEActions(int sportType) {
        // Also serves as the pace table for type 45056.
        boolean showFlag = false;
        switch (sportType) {
            case 1:
            case 2:
            case 21:
            case 35:
            case 36:
            case 8:
            case 26:
            case 27:
                showFlag = true;
                break;
        }
        return showFlag;
    }


    // 是否需要展示配速（厂商 UTE）
    public static boolean showPaceUTE(int sportType) {
        // Holds the same ten codes as showStepsUTE.
        boolean showFlag = false;
        switch (sportType) {
            case 1:
            case 21:
            case 29:
            case 35:
            case 104:
            case 115:
            case 8:
            case 9:
            case 26:
            case 27:
                showFlag = true;
                break;
        }
        return showFlag;
    }

    // 是否需要展示速度（厂商 UTE actions）
    public static boolean showSpeedUTEActions(int sportType) {
        // True only for sport 2.
        boolean showFlag = false;
        switch (sportType) {
            case 2:
                showFlag = true;
                break;
        }
        return showFlag;
    }

    // 是否需要展示步数（厂商 JL）
    public static boolean showStepsJL(int sportType) {
        // Sports with no case fall to the empty default and stay false. This set also drives
        // showStepFrequencyJL.
        boolean showFlag = false;
        switch (sportType) {
            case 7:
            case 8:
            case 9:
            case 12:
            case 13:
            case 66:
            case 67:
            case 105:
            case 106:

            case 16:
            case 17:
            case 18:
            case 19:
            case 20:

            case 22:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 53:
            case 56:
            case 61:
            case 64:
            case 88:
            case 91:
            case 102:
            case 115:

            case 25:
            case 26:
            case 27:

            case 33:
            case 34:
            case 35:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:

            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
                showFlag = true;
                break;
            default:
        }
        return showFlag;
    }

    // 是否需要展示步数（厂商 Qc 99）
    public static boolean showStepsQC(int sportType) {
        // Sport 3 is absent here even though it has distance and GPS in this device's tables.
        boolean showFlag = false;
        switch (sportType) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 134:
            case 11:
            case 12:
            case 13:
            case 14:
                showFlag = true;
                break;
        }
        return showFlag;
    }


    // 是否需要展示步数（厂商 UTE）
    public static boolean showStepsUTE(int sportType) {
        // For watch type 32768 this table answers both the step and the distance question.
        boolean showFlag = false;
        switch (sportType) {
            case 1:
            case 21:
            case 29:
            case 35:
            case 104:
            case 115:
            case 8:
            case 9:
            case 26:
            case 27:

                showFlag = true;
                break;
        }
        return showFlag;
    }

    // 是否需要展示步数（厂商 UTE actions）
    public static boolean showStepsUTEActions(int sportType) {
        // Sport 31 shows steps but not distance, while 2 shows distance but not steps.
        boolean showFlag = false;
        switch (sportType) {
            case 31:
            case 1:
            case 21:
            case 35:
            case 8:
            case 26:
            case 27:
            case 36:
                showFlag = true;
                break;
        }
        return showFlag;
    }

}
