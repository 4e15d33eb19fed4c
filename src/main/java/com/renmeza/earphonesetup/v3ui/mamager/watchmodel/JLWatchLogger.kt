/*
 * Sends every log message to LogToFile under the JLWatchManager tag, ignoring level and tag, and
 * returns false.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import com.brinomex.baseble.util.LogLevel
import com.renmeza.qcylibrary.utils.LogToFile

internal object JLWatchLogger : (LogLevel, String, String) -> Boolean {
    override fun invoke(level: LogLevel, tag: String, msg: String): Boolean {
        LogToFile.i("JLWatchManager", msg)
        return false
    }
}
