// Stand-in for CountryPicker (com.sahooz.library.PinyinUtil): Chinese text spelled in lower-case pinyin, for sorting.
package com.sahooz.library;

import android.icu.text.Transliterator;

import java.util.Locale;

public class PinyinUtil {
    private static Transliterator transliterator;

    public static String getPingYin(String text) {
        if (text == null) return "";
        if (transliterator == null) transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        return transliterator.transliterate(text).replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
