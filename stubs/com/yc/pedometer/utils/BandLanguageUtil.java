// Stands in for the UTE pedometer SDK's language display flags (com.yc.pedometer.utils.BandLanguageUtil): whether
// the watch shows a language, by the language bit of one of its five language words; the stand-in watch shows
// the ones set with setDisplayed.
package com.yc.pedometer.utils;

public class BandLanguageUtil {
    private static final int[] displayed = new int[6];

    public static void setDisplayed(int word, int bits) {
        displayed[word] = bits;
    }

    private static boolean shows(int word, int bit) {
        return (displayed[word] & bit) == bit;
    }

    public static boolean isBandLanguageDisplay1(int bit) {
        return shows(1, bit);
    }

    public static boolean isBandLanguageDisplay2(int bit) {
        return shows(2, bit);
    }

    public static boolean isBandLanguageDisplay3(int bit) {
        return shows(3, bit);
    }

    public static boolean isBandLanguageDisplay4(int bit) {
        return shows(4, bit);
    }

    public static boolean isBandLanguageDisplay5(int bit) {
        return shows(5, bit);
    }
}
