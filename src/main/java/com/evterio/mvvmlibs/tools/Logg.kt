package com.evterio.mvvmlibs.tools

import android.util.Log

/**
 * Short debug log to Logcat only (Logs also writes the log file), under the tag "Logg".
 */
object Logg {
    private const val TAG = "Logg"

    @JvmStatic
    fun d(msg: Any?) {
        Log.d(TAG, msg?.toString() ?: "null")
    }
}
