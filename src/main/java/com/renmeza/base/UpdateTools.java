/*
 * Holds two static methods whose bodies are empty, so calling them has no effect.
 */
package com.renmeza.base;

import android.content.Context;

public class UpdateTools {

    public static void init(Context application) {
    }

    public static void onShowUpdateDialog(String description, String versionName, String updateTime, String size) {
    }
}
