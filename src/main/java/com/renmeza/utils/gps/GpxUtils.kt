/*
 * Stores and reads workout tracks as GPX files in a "gpx" folder under the app's external cache,
 * with each file named by the workout start time. writeGpx and the two async read methods run on a
 * single background executor and report through GpxListener from that background thread. readGpx
 * does the parsing synchronously. writeGpxFromQc turns a WorkoutGps list into TrackPoints and a
 * start-time key, then hands them to writeGpx, so readGpxFromTime can find the file later with the
 * same twelve-digit key. The remaining methods convert between epoch timestamps and US-locale date
 * strings.
 */
package com.renmeza.utils.gps

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ThreadUtils
import com.evterio.mvvmlibs.tools.Logs
import com.quataza.algorithm.model.WorkoutGps
import com.renmeza.earphonesetup.v3ui.listener.MultiCallBack
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object GpxUtils {
    /**
     * Evaluated once, when the object is first used. getFilePath creates this folder on demand,
     * but splicingFileName does not.
     */
    val gpxFilePath = PathUtils.getExternalAppCachePath() + File.separator + "gpx"
    /**
     * Fourteen digits, down to the second. writeGpxFromQc keeps only the first twelve (down to the
     * minute) for file names, and formatToTimestamp uses this as its default parse pattern.
     */
    val PATTERN_MINUTE_SECOND = "yyyyMMddHHmmss"

    /**
     * Copies the asset of the same name into the internal cache directory once and returns its
     * path. Returns null if the file cannot be created or an IOException occurs.
     */
    fun copyAssetGetFilePath(context: Context, fileName: String): String? {
        try {
            val dir = context.cacheDir
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(dir, fileName)
            if (!file.exists()) {
                val res = file.createNewFile()
                if (!res) {
                    return null
                }
            } else {
                // A file longer than 10 bytes is taken as already copied and returned as is. An
                // empty or near-empty leftover falls through and is overwritten from the asset.
                if (file.length() > 10) { //表示已经写入一次
                    return file.path
                }
            }
            val `is` = context.assets.open(fileName)
            val fos = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var byteCount = 0
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while (`is`.read(buffer).also { byteCount = it } != -1) {
                fos.write(buffer, 0, byteCount)
            }
            fos.flush()
            `is`.close()
            fos.close()
            return file.path
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * 将运动数据保存Gpx文件中
     * @param startDateTime 运动开始时间，为空时使用当前时间  示例：202504111630
     */
    fun writeGpx(
        startDateTime: String?,
        trackPointList: List<TrackPoint>,
        listener: GpxListener?
    ) {
        // Work runs on a single-thread executor, so writes queued here run one at a time in call
        // order.
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Unit>() {
            override fun doInBackground() {
                // An empty list writes nothing and never calls the listener.
                if (trackPointList.isNotEmpty()) {
                    val nowTime =  System.currentTimeMillis()
                    val nowTimeStr = timeFormatUS(nowTime, "yyyyMMddHHmm")
                    // Without a start time, the file is keyed to the current minute, e.g.
                    // 202504111630.gpx, so a later read must use that same key.
                    val startTime = startDateTime?:run {
                        Logs.e("写入gpx文件--writeGpx, 没有传入startDateTime")
                        nowTimeStr
                    }
                    val path = getFilePath(startTime)

                    // All points go into one segment of one track.
                    val track = Track()
                    val trackSegment = TrackSegment()
                    for (point in trackPointList) {
                        trackSegment.addTrackPoint(point)
                    }
                    track.addTrackSegment(trackSegment)
                    // 写入内容到路径文件中
                    val writer = GpxWriter(path)
                    writer.writeData(track)
                    // Called on the background thread after the writer returns. An exception
                    // thrown earlier skips this call, so the listener hears nothing.
                    listener?.onWriteGpxResult(path)
                    Logs.i("写入gpx文件--onWriteGpxResult, path:${path}")
                }
            }

            override fun onSuccess(result: Unit) {
                Logs.i("写入gpx文件成功")
            }

            override fun onFail(t: Throwable?) {
                Logs.e("写入gpx文件失败")
            }
        })
    }

    /**
     * 根据起始时间读取gpx文件
     * time 运动开始时间，例如：202504111630
     */
    fun readGpxFromTime(time: String, listener: GpxListener) {
        // Resolves the time key to the same path writeGpx uses and parses the file on the
        // background executor. If reading throws, onReadGpxResult is never called, and the empty
        // onFail adds nothing.
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Unit>() {
            override fun doInBackground() {
                //拼接路径
                val path = getFilePath(time)
                val trackPointList = readGpx(path)
                listener.onReadGpxResult(trackPointList)
            }

            override fun onSuccess(result: Unit) {
            }

            override fun onFail(t: Throwable?) {
            }

        })
    }

    /**
     * 根据文件路径读取gpx文件
     * path gpx文件路径
     */
    fun readGpxFromPath(path: String, listener: GpxListener) {
        // Same as readGpxFromTime, but with a caller-supplied path. An exception while parsing
        // likewise ends without any callback.
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Unit>() {
            override fun doInBackground() {
                val trackPointList = readGpx(path)
                listener.onReadGpxResult(trackPointList)
            }

            override fun onSuccess(result: Unit) {
            }

            override fun onFail(t: Throwable?) {
            }

        })
    }

    /**
     * 读取Gpx 数据
     *
     * @param path 文件路径
     */
    fun readGpx(path: String): List<TrackPoint> {
        // Runs synchronously on the caller's thread.
        val reader = GpxReader(path)
        val track = reader.readData()
        val trackPointList: MutableList<TrackPoint> = ArrayList()
        val trackSegments = track.getSegments()
        // Flattens the points of every segment into one list, keeping segment order and point
        // order.
        for (trackSegment in trackSegments) {
            val points: List<TrackPoint> = trackSegment.points
            for (point in points) {
                trackPointList.add(point)
                val longitude = point.longitude //经度
                val latitude = point.latitude // 纬度
                val altitude = point.elevation // 海拔
                val time = point.time // 时间
            }
        }
        return trackPointList
    }

    /**
     * 获取gpx文件路径
     */
    fun getFilePath(time: String): String {
        // Creates the gpx folder if it is missing, so callers can write to the returned path
        // directly, e.g. 202504111630 gives <cache>/gpx/202504111630.gpx.
        val fileName = getFileName(time)
        val path = gpxFilePath
        FileUtils.createOrExistsDir(path)
        return path + File.separator + fileName
    }
    /**
     * filePath：/Android/data/包名/cache/gpx
     */
    fun getFileName(time: String): String {
        return "${time}.gpx"
    }

    /**
     * 拼接文件名字
     */
     fun splicingFileName(fileName: String): String{
        // Joins a name onto the gpx folder without creating the folder.
        return gpxFilePath + File.separator + fileName
    }

    /**
     * Both callbacks have empty defaults, so implementers override only the one they need.
     */
    interface GpxListener {
        fun onWriteGpxResult(path: String){}

        fun onReadGpxResult(result: List<TrackPoint>){}
    }

    fun writeGpxFromQc(workoutGps: WorkoutGps, startTime: Int, multiCallBack: MultiCallBack?){
        val gpsList = workoutGps.gpsList
        // A null or empty list writes nothing and never calls multiCallBack.
        if (gpsList == null) return
        if (gpsList.isNotEmpty()){
            val list = mutableListOf<TrackPoint>()
            for (qcGps in workoutGps.gpsList) {
                // Converts each point time from epoch seconds to an ISO-8601 UTC string, e.g. 0
                // gives 1970-01-01T00:00:00Z.
                val qcGpsStr = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(Date(qcGps.timestamp * 1000L))
                // Elevation is fixed at 0.0.
                val trackPoint = TrackPoint(qcGps.latitude, qcGps.longitude, 0.0, qcGpsStr)
                list.add(trackPoint)
            }
            // startTime is in seconds. Formatting gives yyyyMMddHHmmss in the device time zone,
            // and keeping the first 12 characters trims it to the minute, e.g. 20250411163045
            // becomes 202504111630, the key readGpxFromTime expects.
            val filePath = timeFormatUS(startTime * 1000L, PATTERN_MINUTE_SECOND).substring(0, 12)
            GpxUtils.writeGpx(filePath, list, object : GpxUtils.GpxListener {
                override fun onWriteGpxResult(path: String) {
                    Logs.i("gpx文件,path:${path}")
                    // Success is signalled only after the file has been written. There is no
                    // failure path to multiCallBack here.
                    multiCallBack?.onSuccess()
                }
            })
        }
    }

    /**
     * 时间戳转换
     * @param timestamp 毫秒级
     */
    fun timeFormatUS(timestamp: Long, formats: String): String {
        // Formats in the device's default time zone with a US locale. An invalid pattern is logged
        // and yields an empty string.
        return try {
            val sdf = SimpleDateFormat(formats, Locale.US)
            sdf.format(Date(timestamp))
        } catch (e: Exception) {
            Logs.e("时间格式化错误--error:${e.message}")
            ""
        }
    }

    /**
     * 将指定格式的时间字符串转换为时间戳
     * @param dateTimeString 待转换的时间字符串
     * @param pattern 时间格式模式，例如 "yyyy-MM-dd HH:mm:ss"，为空时默认格式为 "yyyyMMddHHmmss"
     * @return 转换后的时间戳，解析结果为空时返回 0
     */
    @Throws(ParseException::class)
    fun formatToTimestamp(dateTimeString: String, pattern: String?): Long {
        // A null or empty pattern falls back to yyyyMMddHHmmss.
        val formatPattern = if (pattern.isNullOrEmpty()) PATTERN_MINUTE_SECOND else pattern
        val sdf = SimpleDateFormat(formatPattern, Locale.US)
        // Parses in the device's default time zone and returns milliseconds, or 0 if parse yields
        // null. Text that does not match the pattern throws ParseException.
        return sdf.parse(dateTimeString)?.time?: 0
    }

    /**
     * 将指定格式的时间字符串转换为秒级时间戳(yyyyMMddHHmmss)
     */
    @Throws(ParseException::class)
    fun formatToTimestampSecond(dateTimeString: String): Long{
        val timestamp = GpxUtils.formatToTimestamp(dateTimeString, null)
        // Converts milliseconds to seconds. Any non-positive result, including dates before 1970,
        // is reported as 0.
        return if (timestamp > 0) timestamp / 1000 else 0
    }
}
