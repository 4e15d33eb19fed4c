/*
 * Derives a language tag for request headers from the default locale, and decides from that tag
 * whether to register by phone.
 */
package com.renmeza.earphonesetup.utils;

import java.util.Locale;

/**
 * 接口请求头的语言与注册方式
 */
public class LanguageUtil {

    /** 请求头 lang：中文简体 zh，繁体 zh-TW，其它为系统语言代码（en、ja、ko ...） */
    public static String getHttpHeaderLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            // Counts as Traditional when the script is Hant or the region is TW, HK or MO; for
            // example zh_HK gives "zh-TW" and zh_CN gives "zh".
            boolean traditional = "Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
            return traditional ? "zh-TW" : "zh";
        }
        // An empty language, as in the root locale, falls back to "en".
        return language.isEmpty() ? "en" : language;
    }

    /** 简体中文环境用手机号注册，其它用邮箱 */
    public static boolean getPhoneFlag() {
        // True only for Simplified Chinese, so "zh-TW" gives false.
        return "zh".equals(getHttpHeaderLanguage());
    }
}
