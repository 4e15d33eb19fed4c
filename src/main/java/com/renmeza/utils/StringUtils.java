/*
 * Stateless string helpers built on precompiled regexes, BigDecimal rounding and Android spans.
 * They cover account-input validators, a numeric version comparison, padded and rounded number
 * text, and a builder that makes bracketed agreement titles clickable.
 */
package com.renmeza.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具：MAC/版本号判断、数字格式化、账号格式校验、协议链接
 */
public class StringUtils {

    /**
     * Six colon-separated hex pairs in either case; no other separator passes.
     */
    private static final Pattern BLE_MAC = Pattern.compile("^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$");
    /**
     * The domain needs at least one dot after the at sign.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern PHONE_CN = Pattern.compile("^1\\d{10}$");
    /**
     * Digits only, five to fifteen of them; a leading plus fails.
     */
    private static final Pattern PHONE_GLOBAL = Pattern.compile("^\\d{5,15}$");
    /**
     * Lookaheads demand a letter and a digit; allowed characters are printable ASCII without
     * space.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,16}$");
    /** 协议链接的 tag，按在文案中出现的顺序：服务条款、隐私政策、MobTech 隐私政策 */
    private static final String[] LINK_TAGS = {"fwtk", "yszc", "mob"};

    /** 是否为有效的蓝牙 MAC（全 0 视为无效） */
    public static boolean isBleMac(String mac) {
        return mac != null && BLE_MAC.matcher(mac).matches() && !"00:00:00:00:00:00".equals(mac);
    }

    /** newVersion 是否比 curVersion 新（curVersion 为空时视为有新版本） */
    public static boolean isAppNewVersion(String curVersion, String newVersion) {
        if (TextUtils.isEmpty(curVersion)) return true;
        if (TextUtils.isEmpty(newVersion)) return false;
        // Everything except digits and dots is stripped, then segments compare numerically: 1.2.9
        // against v1.2.10 compares 9 with 10 and returns true. Missing or empty segments count as
        // 0, so 1.2 against 1.2.0 gives false. A segment too large for a long throws
        // NumberFormatException.
        String[] cur = curVersion.replaceAll("[^0-9.]", "").split("\\.");
        String[] next = newVersion.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(cur.length, next.length); i++) {
            long c = i < cur.length && !cur[i].isEmpty() ? Long.parseLong(cur[i]) : 0;
            long n = i < next.length && !next[i].isEmpty() ? Long.parseLong(next[i]) : 0;
            if (n != c) return n > c;
        }
        return false;
    }

    public static boolean isEmpty(CharSequence text) {
        // Whitespace-only text also counts as empty.
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE_CN.matcher(phone).matches();
    }

    public static boolean isPhoneNumberGlobal(int areaCode, String phone) {
        // Area code 86 uses the mainland rule; other codes only check the digit count.
        if (areaCode == 86) return isPhoneNumber(phone);
        return phone != null && PHONE_GLOBAL.matcher(phone).matches();
    }

    /** 6-16 位，字母和数字都要有 */
    public static boolean isPasswordMatch(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static String addZero(int value) {
        // Only 0 to 9 get the zero: 7 gives 07, while 12 and -5 are unchanged.
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /** 两位整数：5 -> "05" */
    public static String decimalTwoFormat(int value) {
        return String.format(Locale.ENGLISH, "%02d", value);
    }

    public static String decimalTwoFormat(long value) {
        return String.format(Locale.ENGLISH, "%02d", value);
    }

    /** 取整（四舍五入） */
    public static String decimalFormat(double value) {
        return new BigDecimal(value).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    public static String decimalFormat(float value) {
        return decimalFormat((double) value);
    }

    /** 保留一位小数 */
    public static String decimalFormatLastOne(double value) {
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    public static String decimalFormatLastOne(float value) {
        // Float.toString gives the shortest decimal, so 0.35f, stored just below 0.35, rounds to
        // 0.4 here rather than 0.3.
        return decimalFormatLastOne(Double.parseDouble(Float.toString(value)));
    }

    /** 保留两位小数 */
    public static String decimalFormatLastTwo(double value) {
        // BigDecimal built from a double rounds its exact binary value, so 2.675, stored just
        // below, becomes 2.67; NaN or infinity throw NumberFormatException.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String decimalFormatLastTwo(float value) {
        return decimalFormatLastTwo(Double.parseDouble(Float.toString(value)));
    }

    public static String decimalFormatLastTwo(String value) {
        try {
            return decimalFormatLastTwo(Double.parseDouble(value));
        } catch (NullPointerException | NumberFormatException e) {
            // Null or non-numeric text yields 0.00.
            return "0.00";
        }
    }

    /** 保留两位小数，返回数值 */
    public static double decimalFormatLastTwoD(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 时长文案：x小时y分钟 */
    public static String getTime(Context context, int hour, int minute) {
        String h = context.getString(com.renmeza.earphonesetup.R.string.hour);
        String m = context.getString(com.renmeza.earphonesetup.R.string.minutes);
        // Hours are left out when zero, and minutes are not padded.
        return hour > 0 ? hour + h + minute + m : minute + m;
    }

    public static String getString(int resId) {
        return com.blankj.utilcode.util.StringUtils.getString(resId);
    }

    /** 把文案中《...》括起来的协议名做成可点击链接，点击时 View 的 tag 为 fwtk / yszc / mob */
    public static SpannableString setTextLinkOpenByWebView(Context context, String text, View.OnClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        int from = 0;
        for (String tag : LINK_TAGS) {
            // Each search starts after the previous closing bracket and pairs with LINK_TAGS in
            // order. The loop stops at the first incomplete pair, and a fourth pair stays plain
            // text.
            int start = text.indexOf('《', from);
            int end = start < 0 ? -1 : text.indexOf('》', start);
            if (end < 0) break;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Setting the tag before forwarding lets one shared listener tell the links
                    // apart.
                    widget.setTag(tag);
                    listener.onClick(widget);
                }
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = end + 1;
        }
        return spannable;
    }
}
