/*
 * Maps numeric language type IDs to support checks and display labels, and maps setting codes to
 * unit and hour-format labels. getSupportLanguage gives the candidate IDs. For each ID,
 * isUTELanguageSupport asks BandLanguageUtil whether it is displayed, and getLanguageStringID
 * supplies the label resource. Every ID in the list has a case in both switches.
 */
package com.renmeza.earphonesetup.v3ui.utils;

import com.renmeza.earphonesetup.R;
import com.yc.pedometer.utils.BandLanguageUtil;

/**
 * 类描述：支持语言
 */
public class DeviceLanguageUtil {

    /**
     * The list is in display order, not numeric order; 23 comes right after 2.
     */
    public static int[] getSupportLanguage() {
        //UTE 支持语言ID
        return new int[]{
                1,
                2,
                23,
                3,
                4,
                5,
                6,
                7,
                8,
                9,
                10,
                12,
                13,
                16,
                14,
                15,
                19,
                22,
                64,
                40, //波斯语
                24, //希伯来语
                90, //希腊语
                88, //乌克兰语
                99, //越语
                17
        };
    }



    /**
     * Each supported type passes a single-bit mask to one of BandLanguageUtil's display groups. In
     * group 1, type n uses 1 << (n - 1). For example, type 9 gives 1 << 8 = 256 and type 14 gives
     * 1 << 13 = 8192. Types 40, 64, 88, 90 and 99 use groups 2 to 5 with their own masks.
     */
    public static boolean isUTELanguageSupport(int languageType) {
        switch (languageType) {
            case 0:
                // Type 0 is reported as supported without asking the library.
                return true;
            case 2:
                return BandLanguageUtil.isBandLanguageDisplay1(2);
            case 4:
                return BandLanguageUtil.isBandLanguageDisplay1(8);
            case 6:
                return BandLanguageUtil.isBandLanguageDisplay1(32);
            case 5:
                return BandLanguageUtil.isBandLanguageDisplay1(16);
            case 9:
                return BandLanguageUtil.isBandLanguageDisplay1(256);
            case 7:
                return BandLanguageUtil.isBandLanguageDisplay1(64);
            case 3:
                return BandLanguageUtil.isBandLanguageDisplay1(4);
            case 10:
                return BandLanguageUtil.isBandLanguageDisplay1(512);
            case 8:
                return BandLanguageUtil.isBandLanguageDisplay1(128);
            case 14:
                return BandLanguageUtil.isBandLanguageDisplay1(8192);
            case 1:
                return BandLanguageUtil.isBandLanguageDisplay1(1);
            case 99:
                return BandLanguageUtil.isBandLanguageDisplay5(4);
            case 13:
                return BandLanguageUtil.isBandLanguageDisplay1(4096);
            case 15:
                return BandLanguageUtil.isBandLanguageDisplay1(16384);
            case 12:
                return BandLanguageUtil.isBandLanguageDisplay1(2048);
            case 16:
                return BandLanguageUtil.isBandLanguageDisplay1(32768);
            case 17:
                return BandLanguageUtil.isBandLanguageDisplay1(65536);
            case 22:
                return BandLanguageUtil.isBandLanguageDisplay1(2097152);
            case 23:
                return BandLanguageUtil.isBandLanguageDisplay1(4194304);
            case 19:
                return BandLanguageUtil.isBandLanguageDisplay1(262144);
            case 24:
                return BandLanguageUtil.isBandLanguageDisplay1(8388608);
            case 40:
                return BandLanguageUtil.isBandLanguageDisplay2(32768);
            case 64:
                return BandLanguageUtil.isBandLanguageDisplay3(32768);
            case 88:
                return BandLanguageUtil.isBandLanguageDisplay4(32768);
            case 90:
                return BandLanguageUtil.isBandLanguageDisplay4(131072);
            default:
                // Unknown types are unsupported. This includes 21 and 74, which have labels below
                // but no check here.
                return false;
        }

    }

    /**
     * Unmatched types return the empty string resource, not 0, so the result is always a valid
     * string ID.
     */
    public static int getLanguageStringID(int languageType) {

        switch (languageType) {
            case 1:
                return R.string.language_cn;
            case 3:
                return R.string.language_ko;
            case 2:
                return R.string.language_en;
            case 4:
                return R.string.language_ja;
            case 5:
                return R.string.language_de;
            case 6:
                return R.string.language_es;
            case 7:
                return R.string.language_fr;
            case 8:
                return R.string.language_it;
            case 9:
                return R.string.language_pt;
            case 10:
                return R.string.language_ar;
            case 14:
                return R.string.language_ru;
            case 23: //繁体
                return R.string.language_hk;
            case 99:
                return R.string.language_vi;
            case 12:
                return R.string.language_hi;
            case 15:
                return R.string.language_nl;
            case 13: //波兰语
                return R.string.language_pl;
            case 16: //土耳其
                return R.string.language_tr;
            case 17: //孟加拉国
                return R.string.language_bn;
            case 21: //泰国
                return R.string.language_th;
            case 22: //捷克
                return R.string.language_cs;
            case 19: //印度尼西亚
                return R.string.language_in;
            case 24: //希伯
                return R.string.language_iw;
            case 74: //瑞典语
                return R.string.language_sv;
            case 64:
                return R.string.language_ms;
            case 40: //波斯语
                return R.string.language_fa;
            case 88: //乌克兰语
                return R.string.language_uk;
            case 90: //希腊语
                return R.string.language_el;
            default:
                return R.string.empty_string;
        }
    }

    public static int getUnitStringRes(int unit) {
        // Only code 2 selects imperial. Every other value, including 0 and negatives, falls back
        // to metric.
        return switch (unit) {
            case 2 -> R.string.watch_setting_imperial;
            default -> R.string.watch_setting_metrice;
        };
    }

    public static int getHourTypeStringRes(int unit) {
        // The condition reduces to unit != 2, so 12-hour is chosen only for 2 and everything else
        // shows 24-hour.
        return (unit == 1 || unit != 2) ? R.string.watch_setting_hour24 : R.string.watch_setting_hour12;
    }

    public static int getUnitTempResID(int currentUnitType) {
        // Only 1 selects Fahrenheit. Any other code shows Celsius.
        return switch (currentUnitType) {
            case 1 -> R.string.units_temperature_fahrenheit;
            default -> R.string.units_temperature_celsius;
        };
    }

}
