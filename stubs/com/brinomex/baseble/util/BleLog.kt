// Stands in for the BLE base library's logger (com.brinomex.baseble.util BleLog, LogLevel): messages go to the
// interceptor when one is set and it returns true, else to android.util.Log.
package com.brinomex.baseble.util

import android.util.Log

enum class LogLevel { V, D, I, W, E }

object BleLog {
    const val TAG = "BaseBle"

    @JvmStatic
    var mInterceptor: ((LogLevel, String, String) -> Boolean)? = null

    private fun log(level: LogLevel, msg: String) {
        if (mInterceptor?.invoke(level, TAG, msg) == true) return
        when (level) {
            LogLevel.V -> Log.v(TAG, msg)
            LogLevel.D -> Log.d(TAG, msg)
            LogLevel.I -> Log.i(TAG, msg)
            LogLevel.W -> Log.w(TAG, msg)
            LogLevel.E -> Log.e(TAG, msg)
        }
    }

    @JvmStatic
    fun d(msg: String) = log(LogLevel.D, msg)

    @JvmStatic
    fun i(msg: String) = log(LogLevel.I, msg)

    @JvmStatic
    fun e(msg: String) = log(LogLevel.E, msg)
}
