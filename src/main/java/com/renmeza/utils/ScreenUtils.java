/*
 * Converts dp to pixels and reads the screen size from the system display metrics.
 */
package com.renmeza.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸与 dp 换算
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dp) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28
        // px.
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
