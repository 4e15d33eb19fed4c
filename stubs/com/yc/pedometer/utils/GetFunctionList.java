// Stands in for the UTE pedometer SDK's feature flags (com.yc.pedometer.utils.GetFunctionList): whether the
// connected watch reports a function bit in one of its function words (second .. eighth); the stand-in watch
// reports the bits set with setFunctions.
package com.yc.pedometer.utils;

import android.content.Context;

public class GetFunctionList {
    private static final int[] functions = new int[9];

    /** Sets function word {@code word} (1..8) of the stand-in watch. */
    public static void setFunctions(int word, int bits) {
        functions[word] = bits;
    }

    private static boolean has(int word, int bit) {
        return (functions[word] & bit) == bit;
    }

    public static boolean isSupportFunction(Context context, int bit) {
        return has(1, bit);
    }

    public static boolean isSupportFunction_Second(Context context, int bit) {
        return has(2, bit);
    }

    public static boolean isSupportFunction_Third(Context context, int bit) {
        return has(3, bit);
    }

    public static boolean isSupportFunction_Fourth(Context context, int bit) {
        return has(4, bit);
    }

    public static boolean isSupportFunction_Fifth(Context context, int bit) {
        return has(5, bit);
    }

    public static boolean isSupportFunction_Sixth(Context context, int bit) {
        return has(6, bit);
    }

    public static boolean isSupportFunction_Seven(Context context, int bit) {
        return has(7, bit);
    }

    public static boolean isSupportFunction_8(Context context, int bit) {
        return has(8, bit);
    }
}
