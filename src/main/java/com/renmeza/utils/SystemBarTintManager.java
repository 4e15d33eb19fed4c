/*
 * Reads the platform status bar height in pixels by resource name, returning 0 when the device
 * defines no such dimension.
 */
package com.renmeza.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 系统栏尺寸
 */
public class SystemBarTintManager {

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
