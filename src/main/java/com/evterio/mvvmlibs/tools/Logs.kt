/*
 * Logs messages at six levels to Logcat and, when file saving is configured, also appends them to
 * one file per day. Each public level method funnels into printLog, which reads the calling frame
 * from the stack to build a "[(File:line)#method] text" line, prints it, then posts "tag = line"
 * to a Handler on a background HandlerThread. That handler is created lazily on the first logged
 * call once saving is on; it owns the writer, timestamps and flushes every line, and switches
 * files when the day changes.
 */
package com.evterio.mvvmlibs.tools

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.evterio.mvvmlibs.BaseApplication
import com.evterio.mvvmlibs.config.GlobalConfig
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Logs{

    // cache目录
    private val cacheDir = BaseApplication.getInstance().cacheDir

    //sd卡是否挂载
    private val isSDCardMount = false

    private const val V = 0x1
    private const val D = 0x2
    private const val I = 0x3
    private const val W = 0x4
    private const val E = 0x5
    private const val A = 0x6

    private var methodName: String? = null
    private var className: String? = null
    private var lineNumber = 0

    /**
     * Read once when the object initialises, so later changes to GlobalConfig.gIsSaveLog do not
     * change isLog(); set mIsForceLog to log anyway.
     */
    private val mIsLog = GlobalConfig.gIsSaveLog
    var mIsForceLog = false
    /**
     * 当前日志开关是否打开
     */
    fun isLog(): Boolean {
        return mIsForceLog || mIsLog
    }

    /**
     * Null until initLogHandler runs; while null, messages go only to Logcat.
     */
    private var mHandler: Handler? = null
    internal var mBufferWrite: BufferedWriter? = null
    /**
     * Holds the yyyy-MM-dd string of the open file; assigned in initLogHandler before the handler
     * can receive anything.
     */
    internal lateinit var mCurDateTime: String

    @JvmStatic
    fun v(msg: Any?){
        printLog(V, null, msg)
    }

    @JvmStatic
    fun v(tag: String?, msg: String?){
        printLog(V, tag, msg)
    }

    @JvmStatic
    fun d(msg: Any?){
        printLog(D, null, msg)
    }

    @JvmStatic
    fun d(tag: String?, msg: Any?){
        printLog(D, tag, msg)
    }

    @JvmStatic
    fun i(msg: Any?){
        printLog(I, null, msg)
    }

    @JvmStatic
    fun i(tag: String?, msg: Any?){
        printLog(I, tag, msg)
    }

    @JvmStatic
    fun w(msg: Any?){
        printLog(W, null, msg)
    }

    @JvmStatic
    fun w( tag: String?, msg: Any?){
        printLog(W, tag, msg)
    }

    @JvmStatic
    fun e(msg: Any?){
        printLog(E, null, msg)
    }

    @JvmStatic
    fun e(tag: String?, msg: Any?){
        printLog(E, tag, msg)
    }

    @JvmStatic
    fun a(msg: Any?){
        printLog(A, null, msg)
    }

    @JvmStatic
    fun a(tag: String?, msg: Any?){
        printLog(A, tag, msg)
    }

    @Synchronized // the caller's names are kept in the fields above, which threads logging at once share
    private fun printLog(type: Int, tagStr: String?, objectMsg: Any?) {
        // When logging is off, nothing is printed or queued.
        if (!isLog()) {
            return
        }

        // Index 4 is taken as the code that called v/d/i/w/e/a, counting the stack-trace calls,
        // printLog and the level method above it; reaching printLog through any other path would
        // credit the wrong frame.
        val stackTrace = Thread.currentThread().stackTrace
        className = stackTrace[4].fileName
        methodName = stackTrace[4].methodName
        lineNumber = stackTrace[4].lineNumber
        var msg : String
        // With no tag, the caller's file name becomes the tag, for example "MainActivity.kt".
        val tag = tagStr ?: className

        // 方法名
        if (methodName!!.contains("$")) {
            methodName = methodName!!.split("$")[0]
        } else {
            methodName!!.substring(0, 1).uppercase(Locale.getDefault()) +
                    methodName!!.substring(1)
        }

        // A null message still produces a line, using this fixed placeholder text.
        val objectMsgStr = objectMsg?.toString() ?: "带有空对象的日志"

        msg = ("[" + "(" + className + ":" + lineNumber + ")#"
                + methodName + "] " + objectMsgStr)

        when (type) {
            V -> Log.v(tag, msg)
            D -> Log.d(tag, msg)
            I -> Log.i(tag, msg)
            W -> Log.w(tag, msg)
            E -> Log.e(tag, msg)
            A -> Log.wtf(tag, msg)
        }

        // This checks the live config value, not mIsLog, so a forced log only reaches the file
        // when saving is configured.
        if (mHandler == null && GlobalConfig.gIsSaveLog) {
            initLogHandler()
        }

        if (mHandler != null) {
            // The pooled Message carries the text to the background thread, so the file write
            // happens off the caller's thread.
            val message: Message = Message.obtain()
            message.obj = "$tag = $msg"
            mHandler!!.sendMessage(message)
        }
    }

    private fun initLogHandler() {
        if (mHandler != null) {
            return
        }
        // The thread is started before its looper is used, because Handler needs a running looper.
        val handlerThread = HandlerThread("logbook")
        handlerThread.start()

        mCurDateTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // The file is opened in append mode, so restarts on the same day add to the existing file,
        // each time after a fresh device header.
        val file = File(getAppLogDir() + mCurDateTime + ".log")
        val outputStream = FileOutputStream(file, true)
        mBufferWrite = BufferedWriter(OutputStreamWriter(outputStream))
        mBufferWrite!!.write(getDeviceInfo())

        mHandler = object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                val curDateTime: String =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                // Comparing day strings rolls over at midnight: the old writer is closed and a
                // file named after the new day is opened with a new header.
                if (curDateTime != mCurDateTime) {
                    mBufferWrite?.close()
                    mCurDateTime = curDateTime
                    val file = File(getAppLogDir() + mCurDateTime + ".log")
                    val outputStream = FileOutputStream(file, true)
                    mBufferWrite = BufferedWriter(OutputStreamWriter(outputStream))
                    mBufferWrite!!.write(getDeviceInfo())
                }

                // Each entry is "yyyy-MM-dd HH:mm:ss.SSS/tag = line", followed by a newline and an
                // immediate flush so it is not lost if the process dies.
                mBufferWrite!!.write(
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss.SSS",
                        Locale.getDefault()
                    ).format(Date()) + "/" + msg.obj
                )
                mBufferWrite!!.newLine()
                mBufferWrite!!.flush()
            }
        }
    }

    /**
     * 记录部分设备信息
     */
    internal fun getDeviceInfo(): String {
        // Produces a blank line, five "key:value" lines for version name, version code, OS
        // release, manufacturer and model, then two blank lines, all with CRLF endings.
        val sb = StringBuilder()
        sb.append("\r\n")
        sb.append("appVerName:").append(AppUtils.getAppVersionName())
            .append("\r\n")
        sb.append("appVerCode:").append(AppUtils.getAppVersionCode())
            .append("\r\n")
        sb.append("OsVer:").append(Build.VERSION.RELEASE).append("\r\n")
        sb.append("vendor:").append(Build.MANUFACTURER).append("\r\n")
        sb.append("model:").append(Build.MODEL).append("\r\n")
        sb.append("\r\n\r\n")
        return sb.toString()
    }

    /**
     * 获取app log 目录
     */
    fun getAppLogDir(): String {
        // With isSDCardMount fixed at false, the directory resolves to filesDir plus "/Log/".
        val dirPath = if (isSDCardMount) {
            cacheDir.absolutePath + "/Log/"
        } else {
            BaseApplication.getInstance().filesDir.absolutePath + "/Log/"
        }
        val dir = File(dirPath)
        // Creates the directory on demand, so the caller can open a file in it directly.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dirPath
    }
}
