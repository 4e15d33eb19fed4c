/*
 * Wraps android.util.Log with level helpers that prefix each message with the caller's file, line
 * and method, taken from the stack. Every call funnels into printLog, which logs to logcat by
 * level. It then queues a copy for a background handler that appends timestamped lines to a daily
 * file. The writer and the handler live in object-wide fields and are created lazily on first use.
 */
package com.renmeza.utils

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SDCardUtils
import com.blankj.utilcode.util.Utils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Logs {
    /**
     * Each level pair differs only in the level code. The one-argument form passes a null tag, so
     * the caller's file name becomes the tag.
     */
    @JvmStatic
    fun v(msg: Any?) {
        printLog(LEVEL_VERBOSE, null, msg)
    }

    @JvmStatic
    fun v(tag: String?, msg: String?) {
        printLog(LEVEL_VERBOSE, tag, msg)
    }

    @JvmStatic
    fun d(msg: Any?) {
        printLog(LEVEL_DEBUG, null, msg)
    }

    @JvmStatic
    fun d(tag: String?, msg: Any?) {
        printLog(LEVEL_DEBUG, tag, msg)
    }

    @JvmStatic
    fun i(msg: Any?) {
        printLog(LEVEL_INFO, null, msg)
    }

    @JvmStatic
    fun i(tag: String?, msg: Any?) {
        printLog(LEVEL_INFO, tag, msg)
    }

    @JvmStatic
    fun w(msg: Any?) {
        printLog(LEVEL_WARN, null, msg)
    }

    @JvmStatic
    fun w(tag: String?, msg: Any?) {
        printLog(LEVEL_WARN, tag, msg)
    }

    @JvmStatic
    fun e(msg: Any?) {
        printLog(LEVEL_ERROR, null, msg)
    }

    @JvmStatic
    fun e(tag: String?, msg: Any?) {
        printLog(LEVEL_ERROR, tag, msg)
    }

    @JvmStatic
    fun a(msg: Any?) {
        printLog(LEVEL_ASSERT, null, msg)
    }

    @JvmStatic
    fun a(tag: String?, msg: Any?) {
        printLog(LEVEL_ASSERT, tag, msg)
    }

    @JvmStatic
    fun json(json: String?) {
        json(null, json)
    }

    /**
     * Objects and arrays are re-indented by four spaces. Other text, or text that throws
     * JSONException, is logged unchanged. Blank or null input logs a fixed notice instead.
     */
    @JvmStatic
    fun json(tag: String?, json: String?) {
        if (!isLog()) return
        if (json.isNullOrBlank()) {
            printLog(LEVEL_DEBUG, tag, "Empty or null json content.")
            return
        }
        try {
            // Trimming only picks the parser; the untrimmed string is what gets parsed.
            val text = json.trim()
            val message = when {
                text.startsWith("{") -> JSONObject(json).toString(4)
                text.startsWith("[") -> JSONArray(json).toString(4)
                else -> json
            }
            printLog(LEVEL_DEBUG, tag, "\n$message")
        } catch (e: JSONException) {
            printLog(LEVEL_DEBUG, tag, json)
        }

    }

    /**
     * Output reads like [(Main.kt:42)#onCreate] text. It goes to logcat by level and is then
     * queued for the file writer.
     */
    private fun printLog(type: Int, tagStr: String?, objectMsg: Any?) {
        if (!isLog()) return

        // For a single-wrapper call such as d(msg), frame 4 skips the stack-capture frames,
        // printLog and the public wrapper, landing on the code that called Logs.
        val stackTrace = Thread.currentThread().stackTrace
        className = stackTrace[4].fileName
        methodName = stackTrace[4].methodName
        lineNumber = stackTrace[4].lineNumber
        val tag = tagStr ?: className
        // Synthetic names are cut at the first $, so onCreate$lambda$1 becomes onCreate.
        methodName!!.let { s ->
            if (s.contains("$")) {
                methodName = s.split("$").toTypedArray()[0]
            }else{
                s.substring(0, 1).uppercase(Locale.getDefault()) + s.substring(1)
            }
        }
        val stringBuilder = StringBuilder()
        stringBuilder
            .append("[(")
            .append(className)
            .append(":")
            .append(lineNumber)
            .append(")#")
            .append(methodName)
            .append("] ")

        // A null message becomes a fixed placeholder text.
        val logStr = objectMsg?.toString() ?: "带有空对象的日志"
        stringBuilder.append(logStr)
        val msg = stringBuilder.toString()
        when (type) {

            LEVEL_VERBOSE -> {
                Log.v(tag, msg)
            }

            LEVEL_DEBUG -> {
                Log.d(tag, msg)
            }

            LEVEL_INFO -> {
                Log.i(tag, msg)
            }

            LEVEL_WARN -> {
                Log.w(tag, msg)
            }

            LEVEL_ERROR -> {
                Log.e(tag, msg)
            }
        }
        if (mHandler == null && isLog()) {
            initLogHandler()
        }
        // The 20 ms delayed post moves file I/O onto the logbook thread, whose single looper
        // writes lines in the order they were queued.
        mHandler?.let {
            val message = Message.obtain()
            message.obj = "$tag = $msg"
            it.sendMessageDelayed(message, 20)
        }
    }

    private lateinit var mBufferWrite: BufferedWriter
    private lateinit var mCurDateTime: String
    private var mHandler: Handler? = null
    /**
     * Returns at once if a handler exists. Otherwise it opens today's AILog_ file in append mode
     * and writes a device header before installing the handler.
     */
    private fun initLogHandler() {
        if (null != mHandler) {
            return
        }
        val handlerThread = HandlerThread("logbook")
        handlerThread.start()
        mCurDateTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val logFile = getAppLogDir() + "AILog_" + mCurDateTime + ".log"
        mBufferWrite = BufferedWriter(
            OutputStreamWriter(FileOutputStream(logFile, true))
        )
        mBufferWrite.write(getDeviceInfo())
        mHandler = object : Handler(handlerThread.looper) {
            // On a day change the writer is closed and reopened in append mode with a fresh
            // header.
            override fun handleMessage(msg: Message) {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                if (date != mCurDateTime) {
                    if (this@Logs::mBufferWrite.isInitialized) mBufferWrite.close()
                    mCurDateTime = date
                    mBufferWrite = BufferedWriter(
                        OutputStreamWriter(FileOutputStream(logFile, true))
                    )
                    mBufferWrite.write(getDeviceInfo())
                }
                // Each line is a millisecond timestamp, a slash, then tag = message, flushed at
                // once.
                mBufferWrite.write(
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss.SSS",
                        Locale.getDefault()
                    ).format(Date()) + "/" + msg.obj
                )
                mBufferWrite.newLine()
                mBufferWrite.flush()
            }
        }
    }

    /**
     * A version, OS, manufacturer and model block, framed by CRLF lines, written each time a
     * writer opens.
     */
    private fun getDeviceInfo(): String {
        val sb = StringBuilder()
        sb.append("\r\n")
        sb.append("appVerName:").append(AppUtils.getAppVersionName()).append("\r\n")
        sb.append("appVerCode:").append(AppUtils.getAppVersionCode()).append("\r\n")
        sb.append("OsVer:").append(Build.VERSION.RELEASE).append("\r\n")
        sb.append("vendor:").append(Build.MANUFACTURER).append("\r\n")
        sb.append("model:").append(Build.MODEL).append("\r\n")
        sb.append("\r\n")
        sb.append("\r\n")
        return sb.toString()
    }

    private const val LEVEL_VERBOSE = 1
    private const val LEVEL_DEBUG = 2
    private const val LEVEL_INFO = 3
    private const val LEVEL_WARN = 4
    private const val LEVEL_ERROR = 5
    private const val LEVEL_ASSERT = 6

    private var methodName: String? = null
    private var className: String? = null
    private var lineNumber: Int = 0

    /**
     * Uses the external cache when SD storage is available, else internal files. The path ends in
     * a slash, and apply creates the directory if it is missing.
     */
    fun getAppLogDir() = if (SDCardUtils.isSDCardEnableByEnvironment()) {
        Utils.getApp().externalCacheDir?.path + "/earphoneLog/"
    } else {
        Utils.getApp().filesDir.absolutePath + "/earphoneLog/"
    }.apply {
        val file = File(this)
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    /**
     * Gate checked by printLog and json; returning false stops all logcat and file output.
     */
    private fun isLog() = false
}
