/*
 * Converts dp to pixels by density, rounding to the nearest pixel: 20 dp at density 1.5 is 30,
 * plus 0.5 gives 30.5, truncated to 30.
 */
package com.renmeza.earphonesetup.utils;

import android.content.Context;

/**
 * dp 转 px
 */
public class DimenUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
