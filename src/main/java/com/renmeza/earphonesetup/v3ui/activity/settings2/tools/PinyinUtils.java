package com.renmeza.earphonesetup.v3ui.activity.settings2.tools;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * Chinese characters to pinyin without tones ("张三" -> "zhang san"), for sorting contacts by letter; other text is
 * kept as it is (Latin letters without accents).
 */
public class PinyinUtils {

    private static Transliterator transliterator;

    public static String ccs2Pinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return " ";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text);
    }
}
