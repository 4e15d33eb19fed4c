/*
 * Converts between dp and px using the display density; at density 3, 10 dp is 30 px and 30 px is
 * 10 dp.
 */
package com.renmeza.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
