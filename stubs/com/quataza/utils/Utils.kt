// Stands in for the Wear protocol SDK's log and JSON helpers (com.quataza.utils LogUtil, JsonUtil).
package com.quataza.utils

import android.content.Context
import android.util.Log
import com.google.gson.Gson

class LogUtil private constructor() {
    var catchPath: String = ""
        private set
    private var level = Log.INFO

    fun initialize(context: Context, level: Int) {
        this.level = level
        catchPath = context.applicationContext.cacheDir.absolutePath + "/quataza/"
    }

    fun logBtI(msg: String) {
        if (level <= Log.INFO) Log.i("WearProtocol", msg)
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: LogUtil by lazy { LogUtil() }

        @JvmStatic
        fun getInstance(): LogUtil = instance
    }
}

object JsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)
}
