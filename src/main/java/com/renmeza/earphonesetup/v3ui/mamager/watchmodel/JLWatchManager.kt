/*
 * Turns the app's watch requests into BleConnector commands and answers day-based data queries
 * from the local LitePal database. Each setter builds a settings object or an integer and sends it
 * under a BleKey with an UPDATE, READ, DELETE or CREATE flag. Most setters then call runNextCMD so
 * the shared WatchInfoCallback can move on. setInfoCallBack and initManager should run first. They
 * hand the callback, context and current QCYWatchBean to both this object and the
 * JLWatchHandleCallback registered in the constructor, and many setters read units and limits from
 * that bean. A Timer can poll activity, heart rate, oxygen and pressure while connected, and
 * weather, dial and contact sync convert app data into the formats sent to the watch.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.Log

import com.evvirio.bluetooth.callback.MenuCallback
import com.evvirio.bluetooth.model.EABleMenuPage
import com.evvirio.bluetooth.model.EABleMusicRespond
import com.brinomex.baseble.util.BleLog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.MyApplication
import com.renmeza.earphonesetup.v3ui.bean.BreatheBean
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean
import com.renmeza.earphonesetup.v3ui.bean.SleepDataBean
import com.renmeza.earphonesetup.v3ui.bean.SportDataBean
import com.renmeza.earphonesetup.v3ui.bean.StepDataBean
import com.renmeza.earphonesetup.v3ui.bean.WeatherBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.jlwatch.JLWatchHandleCallback
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.jlwatch.JLWatchUtils
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls
import com.renmeza.qcylibrary.utils.LogToFile
import com.renmeza.utils.TimeUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleAppSportState
import com.valrevia.smable3.entity.BleBloodOxyGenSettings
import com.valrevia.smable3.entity.BleGestureWake
import com.valrevia.smable3.entity.BleGirlCareSettings
import com.valrevia.smable3.entity.BleHrMonitoringSettings
import com.valrevia.smable3.entity.BleHrWarningSettings
import com.valrevia.smable3.entity.BleMusicControl
import com.valrevia.smable3.entity.BleNoDisturbSettings
import com.valrevia.smable3.entity.BleNotification
import com.valrevia.smable3.entity.BleNotificationSettings2
import com.valrevia.smable3.entity.BlePressureTimingMeasurement
import com.valrevia.smable3.entity.BleRealTimeMeasurement
import com.valrevia.smable3.entity.BleSOSSettings
import com.valrevia.smable3.entity.BleSedentarinessSettings
import com.valrevia.smable3.entity.BleSettingWatchPassword
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet
import com.valrevia.smable3.entity.BleTime
import com.valrevia.smable3.entity.BleTimeRange
import com.valrevia.smable3.entity.BleTimeZone
import com.valrevia.smable3.entity.BleUserProfile
import com.valrevia.smable3.entity.BleWeather
import com.valrevia.smable3.entity.BleWeather2
import com.valrevia.smable3.entity.BleWeatherForecast
import com.valrevia.smable3.entity.BleWeatherForecast2
import com.valrevia.smable3.entity.BleWeatherRealtime
import com.valrevia.smable3.entity.BleWeatherRealtime2
import com.valrevia.smable3.entity.MusicAttr
import com.valrevia.smable3.entity.MusicEntity
import com.valrevia.smable3.entity.PlaybackState
import com.yc.pedometer.info.BPVOneDayInfo
import com.yc.pedometer.info.ContactsInfo
import com.yc.pedometer.info.CustomizeSMSInfo
import com.yc.pedometer.info.FemaleMenstrualCycleInfo
import com.yc.pedometer.info.SevenDayWeatherInfo
import com.yc.pedometer.info.SosCallInfo
import com.yc.pedometer.info.SportsModesControlInfo

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.URL
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import kotlin.random.Random
import kotlin.text.Charsets

import org.litepal.LitePal

/**
 * Reached through the companion's lazy instance. It is also a Handler.Callback, but handleMessage
 * declines every message.
 */
class JLWatchManager : WatchManagerInterface, Handler.Callback {



    /**
     * setInfoCallBack keeps this in step with handleCallback.infoCallBack. While it is null,
     * runNextCMD does nothing.
     */
    private var infoCallBack: WatchInfoCallback? = null
    /**
     * Holds the sport type from the last setMultipleSportsModes call, with values below 7 raised
     * to 7. controlMultipleSportsModes reuses it, and it stays 0 until a sport is started or
     * stopped.
     */
    var lastSportType = 0
    /**
     * Set by initManager. syncWatchDial dereferences it with !!, so a dial sync before initManager
     * has supplied a non-null context throws NullPointerException.
     */
    var mContext: Context? = null
    /**
     * The local target of the dial download, rebuilt on every syncWatchDial call and read back by
     * its subscriber once the download finishes.
     */
    var curDialFilePath = ""
    /**
     * The current watch, shared with handleCallback by initManager. While it is null, unit,
     * heart-rate limit, screen-shape and temperature-unit choices fall back to defaults, and the
     * read timer skips its polls.
     */
    private var curWatchBean: QCYWatchBean? = null
    /**
     * Only one polling timer is kept: startReadDataTimer cancels the previous one before it
     * creates another.
     */
    private var readTimer: Timer? = null
    /**
     * Declared before the init block, so it already exists when the constructor registers it with
     * the connector.
     */
    val handleCallback = JLWatchHandleCallback()

    init {
        // Installs a log interceptor that returns false for every argument triple it receives.
        BleLog.mInterceptor = { _, _, _ -> false }
        // The connector is built from the application context with launcher support and empty
        // filtering switched on. handleCallback is then added as its handle callback.
        val context = MyApplication.getContext()
        BleConnector.Builder(context)
            .supportLauncher(true)
            .supportFilterEmpty(true)
            .build()
            .addHandleCallback(handleCallback)
    }


    override fun setInfoCallBack(infoCallBack: WatchInfoCallback?) {
        this.infoCallBack = infoCallBack
        // The handle callback gets the same listener, so both sides report to one
        // WatchInfoCallback.
        handleCallback.infoCallBack = infoCallBack
    }

    override fun initManager(context: Context?, bean: QCYWatchBean?) {
        mContext = context
        curWatchBean = bean
        handleCallback.curWatchBean = bean
        // After the bean is stored here and on handleCallback, JLDataTool is asked to sync from
        // the server with codes 5, 7, 3 and 2, in that order and with no listener.
        JLDataTool.getInstance().syncDataFromServer(curWatchBean, 5, null)
        JLDataTool.getInstance().syncDataFromServer(curWatchBean, 7, null)
        JLDataTool.getInstance().syncDataFromServer(curWatchBean, 3, null)
        JLDataTool.getInstance().syncDataFromServer(curWatchBean, 2, null)
    }

    /**
     * 发送文本
     */
    override fun sendTextToBle(context: String?, appType: Int) {
        runNextCMD()
        // Sent as a notification with an empty title and an empty package name; the text becomes
        // the content.
        sendNoticeToBle("", context, appType, "")
    }

    /**
     * 发送通知
     */
    override fun sendNoticeToBle(title: String?, content: String?, appType: Int, packageName: String?) {
        runNextCMD()
        // A null package name becomes an empty string. Title and content go through toString, so a
        // null one is sent as the text null.
        var packName = packageName ?: ""
        when (appType) {
            // For appType 0, a category 0x01 notification carries the content as its title and has
            // an empty content; title and package are not read.
            0 -> {
                Log.e("SDKTestkkkik", "收到来电消息，发送给手表")
                run {
                    val bleNotification = BleNotification(
                        mCategory = 0x01, mTime = Date().time,
                        mTitle = content.toString(), mContent = ""
                    )
                    BleConnector.sendObject(
                        BleKey.NOTIFICATION,
                        BleKeyFlag.UPDATE,
                        bleNotification
                    )
                }
            }

            // For appType 3, the package is fixed to com.android.mms whatever packageName says,
            // and title and content are passed through.
            3 -> {
                val bleNotification =
                    BleNotification(
                        0x07f,
                        Date().time,
                        "com.android.mms",
                        title.toString(),
                        content.toString()
                    )
                BleConnector.sendObject(
                    BleKey.NOTIFICATION,
                    BleKeyFlag.UPDATE,
                    bleNotification
                )
            }

            else -> {
                // Any other appType sends the caller's package name, or an empty one, with the
                // title and content.
                val bleNotification =
                    BleNotification(0x7f, Date().time, packName, title.toString(), content.toString())
                BleConnector.sendObject(
                    BleKey.NOTIFICATION,
                    BleKeyFlag.UPDATE,
                    bleNotification
                )
            }
        }
    }



    override fun setWatchUnit(type: Int) {
        // type 1 sends 0, and every other type, including 0, sends 1.
        if (type == 1) {
            BleConnector.sendInt8(BleKey.UNIT_SET, BleKeyFlag.UPDATE, 0)
        } else {
            BleConnector.sendInt8(BleKey.UNIT_SET, BleKeyFlag.UPDATE, 1)
        }
        runNextCMD()
    }

    override fun unbindWatch() {
        // The identity DELETE is issued first. unbind runs 2 seconds later on the main thread,
        // after the delete request has gone out.
        BleConnector.sendData(BleKey.IDENTITY, BleKeyFlag.DELETE)
        ThreadUtils.getMainHandler().postDelayed({
            BleConnector.unbind()
        }, 2000)

    }


    override fun disconnectWatch() {
        BleConnector.closeConnection(true)
    }

    override fun connectWatch(bean: QCYWatchBean?) {
       // A null bean does nothing. An unbound connector is pointed at the bean's MAC and
       // connected; an already bound one is relaunched with no address change.
       if (bean != null) {
           if (!BleConnector.isBound()) {
               BleConnector.setAddress(bean.mac).connect(true)
           } else {
               BleConnector.launch()
           }
        }
    }


    /**
     * 结束来电提醒
     */
    override fun sendEndCallToBle(isEnable: Boolean) {
        runNextCMD()
        // Removes the category 0x01 notification that sendNoticeToBle sends for appType 0.
        val bleNotification = BleNotification(0x01)
        BleConnector.sendObject(BleKey.NOTIFICATION, BleKeyFlag.DELETE, bleNotification)
    }

    /**
     * 发送来电拒断结束通知
     */
    override fun sendOffHookCommand() {
        // Sends the same category 0x01 DELETE as sendEndCallToBle.
        runNextCMD()
        // 来电提醒结束
        val bleNotification = BleNotification(0x01)
        BleConnector.sendObject(BleKey.NOTIFICATION, BleKeyFlag.DELETE, bleNotification)
    }

    override fun phoneRingStatus(status: Boolean) {
        // Only a false status sends FIND_PHONE with value 1. A true status sends nothing but still
        // signals the callback.
        if (!status) {
            BleConnector.sendInt8(BleKey.FIND_PHONE, BleKeyFlag.UPDATE, 1)
        }
        runNextCMD()
    }


    /**
     * 实时心率
     */
    override fun syncRateData(timePoint: String?) {
        // Only issues the READ request; this call returns no data.
        BleConnector.sendData(BleKey.HEART_RATE, BleKeyFlag.READ)
        runNextCMD()
    }

    /**
     * 同步步数
     */
    override fun syncAllStepData(timePoint: String?) {
        LogUtils.wTag(TAG, "开始同步步数。。。。。。")
        // The JLDataTool upload flag is set before the activity read request goes out.
        JLDataTool.getInstance().uploadStepFlag = true
        // Here the callback is signalled before the request is sent, the reverse of the order in
        // syncRateData.
        runNextCMD()
        BleConnector.sendData(BleKey.ACTIVITY, BleKeyFlag.READ)
    }


    /**
     * 同步睡眠
     */
    override fun syncAllSleepData(timePoint: String?) {
        LogUtils.wTag(TAG, "开始同步睡眠。。。。。。")
        runNextCMD()
        BleConnector.sendData(BleKey.SLEEP, BleKeyFlag.READ)
    }

    /**
     * 同步血压
     */
    override fun syncAllBloodPressureData(timePoint: String?) {
        LogUtils.wTag(TAG, "开始同步血压。。。。。。")
        runNextCMD()
        BleConnector.sendData(BleKey.BLOOD_PRESSURE, BleKeyFlag.READ)
    }


    /**
     * 同步血氧
     */
    override fun syncOxygenData(timePoint: String?) {
        LogUtils.wTag(TAG, "开始同步血氧。。。。。。")
        runNextCMD()
        BleConnector.sendData(BleKey.BLOOD_OXYGEN, BleKeyFlag.READ)
    }





    /**
     * 同步全部锻炼
     */
    override fun syncMultipleSportsModes(timePoint: String?) {
        LogUtils.wTag(TAG, "开始同步锻炼。。。。。。")
        runNextCMD()
        // Workouts are read under the WORKOUT2 key.
        BleConnector.sendData(BleKey.WORKOUT2, BleKeyFlag.READ)
    }




    /**
     * 同步情绪压力
     */
    override fun syncMoodPressureData(timePoint: String?) {
        LogUtils.wTag(TAG, "开始同步情绪压力。。。。。。")
        runNextCMD()
        BleConnector.sendData(BleKey.PRESSURE, BleKeyFlag.READ)
    }

    /**
     * 自定义表盘修改表盘
     */
    override fun syncWatchDial(
        dialUrl: String?,
        fileName: String?,
        dialID: String?,
        replaceID: String?,
        listener: QCYWatchManager.ChangeDialListener?
    ) {
        // Builds the target path in the app's external files directory: fileName watch1 gives
        // <dir>/watch1.bin. If getExternalFilesDir returns null, the path starts with the text
        // null.
        curDialFilePath = mContext!!.getExternalFilesDir(null)
            .toString() + "/" + fileName + ".bin"
        // The download runs on the IO scheduler and the send on the main thread. A download error
        // reaches the error handler, which prints the stack trace and tells the listener. The
        // listener is also called when the file is missing afterwards.
        Flowable.just(0)
            .map { _: Int ->
                // 下载表盘文件到本地
                URL(dialUrl).openStream().use { input ->
                    File(curDialFilePath).outputStream().use { output -> input.copyTo(output) }
                }
                // The emitted value only marks that the download finished; the subscriber ignores
                // it.
                1
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { _: Int ->
                    // 下载完成后把表盘文件发送给手表
                    val dialFile = File(curDialFilePath)
                    // The listener hears nothing on success. The whole file is read into memory
                    // and handed to sendStream in one call.
                    if (dialFile.exists()) {
                        BleConnector.sendStream(BleKey.WATCH_FACE, dialFile.readBytes())
                    } else {
                        listener?.changeDialFaild("")
                    }
                }
            ) { error: Throwable ->
                error.printStackTrace()
                listener?.changeDialFaild("")
            }
    }

    /**
     * 音乐播放/暂停
     */
    override fun controlBandMusic(isPlay: Boolean) {
        // The two branches differ only in the playback state, which is sent as the string form of
        // its mState.
        val bleMusicControl = if (isPlay) {
            BleMusicControl(
                MusicEntity.PLAYER,
                MusicAttr.PLAYER_PLAYBACK_INFO,
                PlaybackState.PLAYING.mState.toString()
            )
        } else {
            BleMusicControl(
                MusicEntity.PLAYER,
                MusicAttr.PLAYER_PLAYBACK_INFO,
                PlaybackState.PAUSED.mState.toString()
            )
        }
        BleConnector.sendObject(
            BleKey.MUSIC_CONTROL,
            BleKeyFlag.UPDATE,
            bleMusicControl
        )
        runNextCMD()
    }

    /**
     * 发送歌曲信息到手表
     */
    override fun sendSongInformationToBle(musicPushInfo: EABleMusicRespond?) {
        // A null info sends nothing. Artist and title are sent only when they are non-null; the
        // duration is always sent as a string once info exists.
        if (musicPushInfo != null) {
            if (musicPushInfo.artist != null) {
                run {
                    BleConnector.sendObject(
                        BleKey.MUSIC_CONTROL,
                        BleKeyFlag.UPDATE,
                        BleMusicControl(
                            MusicEntity.TRACK,
                            MusicAttr.TRACK_ARTIST,
                            musicPushInfo.artist
                        )
                    )
                }
            }
            if (musicPushInfo.content != null) {
                run {
                    BleConnector.sendObject(
                        BleKey.MUSIC_CONTROL,
                        BleKeyFlag.UPDATE,
                        BleMusicControl(
                            MusicEntity.TRACK,
                            MusicAttr.TRACK_TITLE,
                            musicPushInfo.content
                        )
                    )
                }
            }
            BleConnector.sendObject(
                BleKey.MUSIC_CONTROL,
                BleKeyFlag.UPDATE,
                BleMusicControl(
                    MusicEntity.TRACK,
                    MusicAttr.TRACK_DURATION,
                    musicPushInfo.duration.toString()
                )
            )
        }
        runNextCMD()
    }

    /**
     * 音乐加 减 音量
     */
    override fun controlBandMusicVolume(percent: Int, type: Int) {
        runNextCMD()
        Logs.d(TAG, "percent: $percent")
        // Percent is scaled to a fraction with two decimals: 75 gives 0.75 and 100 gives 1.00.
        // Locale.US keeps the decimal separator a dot in every locale.
        BleConnector.sendObject(
            BleKey.MUSIC_CONTROL,
            BleKeyFlag.UPDATE,
            BleMusicControl(
                MusicEntity.PLAYER,
                MusicAttr.PLAYER_VOLUME,
                String.format(Locale.US, "%.2f", percent * 0.01f)
            )
        )
    }

    /**
     * 设置手表24小时心率检测状态
     */
    override fun setWatch24HourRate(isOpen: Boolean) {
        // The switch rides in the first field of a time range that always covers 00:00 to 23:59,
        // and 10 is passed as the second argument.
        val bleHrMonitoringSettings = BleHrMonitoringSettings(
            BleTimeRange(
                if (isOpen) 0x01 else 0x00,
                0, 0, 23, 59
            ), 10
        )
        BleConnector.sendObject(
            BleKey.HR_MONITORING,
            BleKeyFlag.UPDATE,
            bleHrMonitoringSettings
        )
        runNextCMD()
    }

    /**
     * 设置血氧自动测量
     */
    override fun setOxygenAutomaticTest(isOpen: Boolean, interval: Int) {
        // Only signals the callback. In this class, oxygen measurement settings are sent only by
        // setOxygenAutomaticTest2.
        runNextCMD()
    }

    /**
     * 设置血氧自动测量
     */
    override fun setOxygenTimePeriod(isOpen: Boolean, startMinute: Int, endMinute: Int) {
        runNextCMD()
    }

    /**
     * 设置血氧自动测试开始时间点和结束时间点
     *
     * @param isOpen      是否打开
     * @param startMinute 开始时间
     * @param endMinute   结束时间点
     * @param interval    间隔
     */
    override fun setOxygenAutomaticTest2(
        isOpen: Boolean,
        interval: Int,
        startMinute: Int,
        endMinute: Int
    ) {
        // Minutes since midnight are split into hour and minute: 90 gives 1:30 and 1380 gives
        // 23:00. Values of 1440 or more pass hours above 23 through unchanged.
        val startHour = startMinute / 60
        val startMinutes = startMinute % 60
        val endHour = endMinute / 60
        val endMinutes = endMinute % 60
        // The on/off flag goes into the first field of the time range; interval is passed through
        // as is.
        val bleHrMonitoringSettings = BleBloodOxyGenSettings(
            BleTimeRange(
                if (isOpen) 0x01 else 0x00,
                startHour,
                startMinutes,
                endHour,
                endMinutes
            ), interval
        )
        Logs.d("SDKTestkkkik", "设置血氧自动测量--bloodOxyGenSettings:$bleHrMonitoringSettings")
        BleConnector.sendObject(
            BleKey.BLOOD_OXYGEN_SET,
            BleKeyFlag.UPDATE,
            bleHrMonitoringSettings
        )
        runNextCMD()
    }

    /**
     * 久坐开关
     */
    override fun setSedentaryRemind(
        isOpen: Boolean,
        interval: Int,
        startTime: Int,
        endTime: Int
    ) {
        runNextCMD()
        // The callback is signalled before the send. 127 is a fixed second argument, and minutes
        // split as elsewhere: 540 and 1080 give 9:00 and 18:00.
        val bleSedentarinessSettings = BleSedentarinessSettings(
            if (isOpen) 1 else 0, 127,
            startTime / 60, startTime % 60, endTime / 60, endTime % 60,
            interval
        )
        BleConnector.sendObject(
            BleKey.SEDENTARINESS,
            BleKeyFlag.UPDATE,
            bleSedentarinessSettings
        )

    }

    /**
     * 设置情绪压力自测
     */
    override fun setMoodPressureAutomaticTest(isOpen: Boolean, interval: Int) {
        // Only signals the callback. The pressure switch and period are sent by
        // setMoodPressureAutomaticTest2.
        runNextCMD()
    }

    /**
     * 设置情绪压力自测开始和结束时间
     */
    override fun setMoodPressureTimePeriod(isOpen: Boolean, startMinute: Int, endMinute: Int) {
        runNextCMD()
    }

    /**
     * 设置情绪压力自测开始时间 和 结束时间
     */
    override fun setMoodPressureAutomaticTest2(
        isOpen: Boolean,
        interval: Int,
        startMinute: Int,
        endMinute: Int
    ) {
        // Uses the same minute split and flag placement as setOxygenAutomaticTest2, sent under
        // PRESSURE_TIMING_MEASUREMENT.
        val startHour = startMinute / 60
        val startMinutes = startMinute % 60
        val endHour = endMinute / 60
        val endMinutes = endMinute % 60
       val bleSetMoodPressure = BlePressureTimingMeasurement(
            BleTimeRange(
                if (isOpen) 0x01 else 0x00,
                startHour,
                startMinutes,
                endHour,
                endMinutes
            ), interval
        )
     Logs.d("SDKTestkkkik", "设置压力开关时间段:$bleSetMoodPressure")
        BleConnector.sendObject(
            BleKey.PRESSURE_TIMING_MEASUREMENT,
            BleKeyFlag.UPDATE,
            bleSetMoodPressure
        )
        runNextCMD()
    }

    /**
     * 设置息屏时间
     */
    override fun setOffScreenTime(time: Int) {
        Logs.d(TAG, "亮屏时间:$time")
        // time goes to BACK_LIGHT unchanged, with no range check here.
        BleConnector.sendInt8(BleKey.BACK_LIGHT, BleKeyFlag.UPDATE, time)
        runNextCMD()
    }

    /**
     * 勿扰模式
     */
    override fun setDisturbRemind(
        isOpen: Boolean,
        startTime: Int,
        endTime: Int
    ) {
        val bleNoDisturbSettings = BleNoDisturbSettings()
        // The on/off state travels as the first field of mBleTimeRange1: 1320 to 420 gives 22:00
        // to 7:00. mEnabled itself is always sent as 0.
        bleNoDisturbSettings.mBleTimeRange1 = BleTimeRange(
            if (isOpen) 0x01 else 0x00,
            startTime / 60,
            startTime % 60,
            endTime / 60,
            endTime % 60
        )
        bleNoDisturbSettings.mEnabled = 0
        BleConnector.sendObject(
            BleKey.NO_DISTURB_RANGE,
            BleKeyFlag.UPDATE,
            bleNoDisturbSettings
        )
        Logs.d(TAG, "设置勿扰:" + isOpen + "--" + startTime + "--" + endTime)
        runNextCMD()
    }

    override fun activeMoodAlgorithm() {
        runNextCMD()
    }

    override fun queryMoodAlgorithmActiveState() {
        runNextCMD()
    }

    /**
     * 同步联系人，每个联系人占 40 字节：名字最多 24 字节，号码最多 16 字节
     */
    override fun sendContactStart(list: List<ContactsInfo>?) {
        // A null or empty list sends nothing but still signals. Each contact gets one 40-byte
        // slot: name bytes at offsets 0 to 23 and phone bytes at 24 to 39.
        if (!list.isNullOrEmpty()) {
            // A fresh array, so the unused bytes after short names and numbers stay 0. Two
            // contacts give 80 bytes, with the second name at 40 and its phone at 64.
            val contactBytes = ByteArray(list.size * 40)
            for (i in list.indices) {
                val nameBytes = list[i].name.toByteArray(Charsets.UTF_8)
                for (j in nameBytes.indices) {
                    // Names are cut by UTF-8 byte count, not by character, so only the first 24
                    // bytes are kept.
                    if (j < 24) {
                        contactBytes[i * 40 + j] = nameBytes[j]
                    }
                }
                val phoneBytes = list[i].phone.toByteArray(Charsets.UTF_8)
                for (j in phoneBytes.indices) {
                    // Phone bytes after the sixteenth are dropped.
                    if (j < 16) {
                        contactBytes[i * 40 + 24 + j] = phoneBytes[j]
                    }
                }
            }
            // The whole table goes out in one stream. deleteAllContact is the separate DELETE for
            // this key.
            BleConnector.sendStream(BleKey.CONTACT, contactBytes)
        }
        runNextCMD()
    }

    override fun deleteAllContact() {
        BleConnector.sendData(BleKey.CONTACT, BleKeyFlag.DELETE)
        runNextCMD()
    }

    override fun syncSosCallContacts(list: List<SosCallInfo>?) {
        // Only the first SOS contact is sent, always with switch 1. An empty or null list sends
        // nothing, and the callback is not signalled in either case.
        val info = list?.firstOrNull()
        if (info != null) {
            BleConnector.sendObject(
                BleKey.SOS_SET,
                BleKeyFlag.UPDATE,
                BleSOSSettings(1, info.phone)
            )
        }
    }

    override fun querySosCallContactsCount() {
        runNextCMD()
    }

    override fun findWatch() {
        runNextCMD()
        // FIND_WATCH is sent with value 1 after the callback is signalled.
        BleConnector.sendInt8(BleKey.FIND_WATCH, BleKeyFlag.UPDATE, 1)
    }

    override fun setWatchHour(type: Int) {
        // type 2 maps to 1, and any other type maps to 0.
        val hourType = if (type == 2) 1 else 0
        Logs.d(TAG, "设置时制:$type--finalType:$hourType")
        BleConnector.sendInt8(BleKey.HOUR_SYSTEM, BleKeyFlag.UPDATE, hourType)
        runNextCMD()
    }

    override fun setWatchLanguage(languageType: Int) {
        // JLWatchUtils does the mapping. A null or negative result skips the send, but the
        // callback is still signalled.
        val language = JLWatchUtils.qcyLanguage2JLLanguage(languageType)
        if (language != null && language >= 0) {
            BleConnector.sendInt8(BleKey.LANGUAGE, BleKeyFlag.UPDATE, language)
        }
        runNextCMD()
    }

    override fun getWatchLanguage() {
        BleConnector.sendData(BleKey.LANGUAGE, BleKeyFlag.READ)
        runNextCMD()
    }

    override fun getDonDisturbInfo() {
        runNextCMD()
        // The callback is signalled before the no-disturb READ goes out.
        BleConnector.sendData(BleKey.NO_DISTURB_RANGE, BleKeyFlag.READ)
    }

    override fun queryQuickSwitchSupListStatus() {
        runNextCMD()
    }

    override fun queryMoodSensorType() {
        runNextCMD()
    }






    override fun sendUnitAndHourFormatToBLE(unitType: Int, hourType: Int) {
        runNextCMD()
    }

    override fun queryDeviceBt3State() {
        // The state is read through sendInt8 with a payload of 0, not through sendData.
        BleConnector.sendInt8(
            BleKey.CLASSIC_BLUETOOTH_STATE,
            BleKeyFlag.READ,
            0
        )
        runNextCMD()
    }

    override fun openDeviceBt3(value: Boolean) {
        // The new state is sent first in both cases. Only enabling goes on to the notification
        // settings and the classic connection.
        BleConnector.sendInt8(
            BleKey.CLASSIC_BLUETOOTH_STATE,
            BleKeyFlag.UPDATE,
            if (value) 1 else 0
        )
        if (value) {
            // Starts from the cached NOTIFICATION_REMINDER2 settings, or from a new object when
            // nothing is cached. tel is enabled on it and the result is sent back.
            var bleNotificationSettings2 = BleCache.getObject(
                BleKey.NOTIFICATION_REMINDER2,
                BleNotificationSettings2::class.java
            )
            if (bleNotificationSettings2 == null) {
                bleNotificationSettings2 = BleNotificationSettings2()
            }
            bleNotificationSettings2.enable("tel")
            BleConnector.sendObject(
                BleKey.NOTIFICATION_REMINDER2,
                BleKeyFlag.UPDATE,
                bleNotificationSettings2
            )
            // connectClassic is called only after the notification settings have been sent.
            BleConnector.connectClassic()
        }
        runNextCMD()
    }



    override fun sendAccountId(userID: Int) {
        runNextCMD()
        // The old identity is deleted at once. Two seconds later, on an IO thread, a new one is
        // created with a random Int.
        BleConnector.sendData(BleKey.IDENTITY, BleKeyFlag.DELETE)
        ThreadUtils.executeByIoWithDelay(
            object : ThreadUtils.SimpleTask<Any?>() {
                override fun doInBackground(): Any? {
                    // 删除旧身份后重新绑定
                    BleConnector.sendInt32(BleKey.IDENTITY, BleKeyFlag.CREATE, Random.nextInt())
                    return null
                }

                // Nothing runs on completion.
                override fun onSuccess(result: Any?) {
                }
            }, 2000, TimeUnit.MILLISECONDS
        )
    }

    override fun sendQQWeChatVibrationCommand(times: Int) {
        runNextCMD()
    }

    override fun queryQuickSwitchSupList() {
        runNextCMD()
    }

    override fun queryBandSupSports() {
        runNextCMD()
    }

    override fun queryCurrentlySportOpened() {
        runNextCMD()
    }

    /**
     * 同步时间
     */
    override fun syncBLETime() {
        runNextCMD()
        // The time zone is sent before the local time.
        BleConnector.sendObject(BleKey.TIME_ZONE, BleKeyFlag.UPDATE, BleTimeZone())
        BleConnector.sendObject(BleKey.TIME, BleKeyFlag.UPDATE, BleTime.local())
    }

    override fun queryRunWalkInfo(dayString: String?): StepDataBean {
        runNextCMD()
        // A day with no stored row gives an empty StepDataBean. The other query methods return
        // null or an empty list instead.
        return LitePal.where("calendar = ?", dayString)
            .findFirst(StepDataBean::class.java, true) ?: StepDataBean()
    }

    /**
     * Returns null when no row matches the day. The true argument asks LitePal for eager loading
     * of associated data.
     */
    override fun querySleepInfo(dayString: String?): SleepDataBean? {
        return LitePal.where("calendar = ?", dayString)
            .findFirst(SleepDataBean::class.java, true)
    }

    /**
     * Returns the day's rows with the oldest time first, eagerly loaded, or an empty list when
     * none match.
     */
    override fun query24HourRateDayInfo(dayString: String?): List<RateDayDataBean?>? {
        return LitePal.where("calendar = ?", dayString)
            .order("time")
            .find(RateDayDataBean::class.java, true)
    }


    override fun queryOxygenDate(
        dayString: String?
    ): List<OxygenDataBean?>? {
        return LitePal.where("calendar = ?", dayString)
            .order("time")
            .find(OxygenDataBean::class.java, true)
    }

    override fun queryBloodPressureOneDayInfo(
        dayString: String?
    ): List<BPVOneDayInfo?>? {
        // Always returns a new empty list.
        return ArrayList<BPVOneDayInfo>()
    }

    override fun querySportsModes(dayString: String?): List<SportDataBean?>? {
        // Orders by startDateTime descending, so the newest workout comes first.
        return LitePal.where("calendar = ?", dayString)
            .order("startDateTime desc")
            .find(SportDataBean::class.java, true)
    }

    override fun querySportsModes(sportMode: Int, dayString: String?): List<SportDataBean?>? {
        // The mode goes in as a string because LitePal's where takes string arguments; mode 7
        // matches currentSportsModes = 7.
        return LitePal.where("calendar = ? and currentSportsModes = ?", dayString, sportMode.toString()+"")
            .order("startDateTime desc")
            .find(SportDataBean::class.java, true)
    }



    /**
     * 查询呼吸率
     */
    override fun queryBreatheDate(dayString: String?): List<BreatheBean?>? {
        // Always returns a new empty list.
        return ArrayList<BreatheBean>()
    }

    /**
     * 读取久坐设置
     */
    override fun requestSitSetting() {
        // Unlike most setters, this and the other plain READ helpers below do not signal the
        // callback.
        BleConnector.sendData(BleKey.SEDENTARINESS, BleKeyFlag.READ)
    }

    /**
     * 读取手表信息设置
     */
    override fun requestWatchInfoSetting() {
        BleConnector.sendData(BleKey.DEVICE_INFO, BleKeyFlag.READ)
    }




    override fun setPhysiologicalPeriod(
        isOpen: Boolean,
        calendar: String?,
        duration: Int,
        period: Int
    ) {
          // calendar must parse as yyyyMMdd. Calendar.MONTH is zero-based, so month index 2 is
          // sent as 3. The on/off flag is the second argument, and the callback is not signalled.
          val calendarByString = TimeUtils.getCalendarByString(calendar, "yyyyMMdd")
        val  bleGirlCareSettings = BleGirlCareSettings(
            0x01, if (isOpen) 0x01 else 0x00, 10,
            0x00, 0x01, 0x01,
            calendarByString.get(Calendar.YEAR), calendarByString.get(Calendar.MONTH) + 1, calendarByString.get(Calendar.DAY_OF_MONTH),
            duration, period
        )
        BleConnector.sendObject(BleKey.GIRL_CARE, BleKeyFlag.UPDATE, bleGirlCareSettings)
        Log.e("SDKTestkkkik", "setPhysiologicalPeriod2--mEnabled" + (if (isOpen) 0x01 else 0x00) + "--calendar:"
                + calendarByString.get(Calendar.YEAR) + (calendarByString.get(Calendar.MONTH)+1) +calendarByString.get(Calendar.DAY_OF_MONTH)+  "--duration："+ duration + "--period："+ period+ "bleGirlCareSettings：" + Gson().toJson(bleGirlCareSettings))
    }

    override fun getFemaleMenstrualCycle(
        startCalendar: String?,
        duration: Int,
        cycle: Int
    ): List<FemaleMenstrualCycleInfo?>? {
        return JLWatchUtils.getFemaleMenstrualCycle(startCalendar, duration, cycle)
    }

    override fun setAlertHeartRateOn(alertHeartRateOn: Boolean) {
        // The on/off value fills both switch slots. Limits come from the bean, or 160 and 60 when
        // no bean is set.
        val alertSwitch: Int = if (alertHeartRateOn) 1 else 0
        val highValue = if (curWatchBean != null)  curWatchBean!!.maxHeart else 160
        val minHeart = if (curWatchBean != null)  curWatchBean!!.minHeart else 60
        BleConnector.sendObject(
            BleKey.HR_WARNING_SET,
            BleKeyFlag.UPDATE,
            BleHrWarningSettings(alertSwitch, highValue, if (alertHeartRateOn) 1 else 0, minHeart)
        )
        Logs.e(
            TAG,
            "setAlertHeartRateOn--switch: $alertSwitch--highValue: $highValue--minHeart: $minHeart"
        )
    }

    override fun setAlertMinHeart(minHeart: Int) {
        // The switch comes from the bean's stored alert state, not from an argument. With no bean
        // it is 0 and the high limit falls back to 160.
        val alertSwitch = if (curWatchBean != null && curWatchBean!!.isAlertHeartRateOn()) 1 else 0
        val highValue = if (curWatchBean != null)  curWatchBean!!.maxHeart else 160
        BleConnector.sendObject(
            BleKey.HR_WARNING_SET,
            BleKeyFlag.UPDATE,
            BleHrWarningSettings(alertSwitch, highValue, alertSwitch, minHeart)
        )
        Logs.e(
            TAG,
            "setAlertMinHeart--switch: " + alertSwitch + "--highValue: " + highValue + "--minHeart: " + minHeart+ "--bleDeviceInfo:" + JLWatchUtils.bleDeviceInfo
        )
    }

    override fun setAlertMaxHeart(maxHeart: Int) {
        // Mirrors setAlertMinHeart: the new maximum is sent with the stored minimum, or with 60
        // when there is no bean.
        val alertSwitch = if (curWatchBean != null && curWatchBean!!.isAlertHeartRateOn()) 1 else 0
        val minHeart = if (curWatchBean != null)  curWatchBean!!.minHeart else 60
        BleConnector.sendObject(
            BleKey.HR_WARNING_SET,
            BleKeyFlag.UPDATE,
            BleHrWarningSettings(alertSwitch, maxHeart, alertSwitch, minHeart)
        )
        Logs.e(
            TAG,
            "setAlertMaxHeart--switch: " + alertSwitch + "--highValue: " + maxHeart + "--minHeart: " + minHeart
        )
    }

    override fun getLcdFullType(): Int {
        var lcdFootType: Int = 0
        // Screen shape 0 gives 1; any other shape, or no bean, gives 0.
        if (curWatchBean != null && curWatchBean!!.screenShape == 0) {
            lcdFootType = 1
        }
        return lcdFootType
    }

    override fun setWatchPassword(enable: Int, password: String) {
        // Any exception from building or sending the password object is caught and dropped without
        // logging, so callers see no error.
        try {
            val watchPassword = BleSettingWatchPassword(enable, password)
            BleConnector.sendObject(
                BleKey.SET_WATCH_PASSWORD,
                BleKeyFlag.UPDATE,
                watchPassword
            )
            Logs.e("SDKTestkkkik", "watchPwd enable: $enable")
        } catch (e: Exception) {
        }
    }

    override fun readWatchPassword() {
        BleConnector.sendData(BleKey.SET_WATCH_PASSWORD, BleKeyFlag.READ)
    }

    override fun setMultipleSportsModes(isStart: Boolean, sportType: Int, interval: Int) {
        // Sport types below 7 are raised to 7, so 3 becomes 7 and 12 stays 12. The result is kept
        // for controlMultipleSportsModes.
        lastSportType = sportType
        if (lastSportType < 7) {
            lastSportType = 7
        }
        // Starting sends state 1. Stopping sends state 3 and then state 4 for the same sport.
        if (isStart) {
            val bleAppSportState =            BleAppSportState(lastSportType, 1)
            BleConnector.sendObject(
                BleKey.APP_SPORT_STATE,
                BleKeyFlag.UPDATE,
               bleAppSportState
            )
        } else {
            val bleAppSportState =            BleAppSportState(lastSportType, 3)
            BleConnector.sendObject(
                BleKey.APP_SPORT_STATE,
                BleKeyFlag.UPDATE,
               bleAppSportState
            )
            val bleAppSportState2 =            BleAppSportState(lastSportType, 4)
            BleConnector.sendObject(
                BleKey.APP_SPORT_STATE,
                BleKeyFlag.UPDATE,
                bleAppSportState2
            )
        }
        Logs.d(
            "SDKTestkkkik",
            (if (isStart) "开始运动" else "结束运动") + "--isStart:" + isStart + ", sportType:" + lastSportType + ", interval:" + interval
        )
        runNextCMD()
    }

    override fun controlMultipleSportsModes(info: SportsModesControlInfo?) {
        if (info != null) {
            LogToFile.d(
                "EAWatchManager",
                "暂停/继续/实时运动数据："+ Gson().toJson(info)
            )
            // switchStatus 22 sends state 3, 33 sends state 2, and anything else sends 0. The
            // sport type is the one stored by the last setMultipleSportsModes call, or 0 if none
            // was made.
            val reply =  if (info.switchStatus == 22) 0x03 else if (info.switchStatus == 33) 0x02 else 0x00
            val bleAppSportState =
                BleAppSportState(lastSportType, reply)
            BleConnector.sendObject(
                BleKey.APP_SPORT_STATE,
                BleKeyFlag.UPDATE,
                bleAppSportState
            )
            // The log labels 22 as a pause and every other status as a resume.
            Logs.d(
                "SDKTestkkkik",
                (if (info.switchStatus == 22) "暂停运动" else "恢复运动") + "--info:" + Gson().toJson(
                    info
                ) + ", reply:" + bleAppSportState
            )
        }
        runNextCMD()
    }

    override fun getSportOperatorState(): Int {
        return -1
    }

    override fun isSupport110SportsModes(): Boolean {
        return false
    }

    override fun queryOxygenTestStatus() {
        runNextCMD()
    }

    override fun startOxygenTest(isStart: Boolean) {
        // This and startTestMoodPressureFatigue differ only in which of the first four fields is
        // 1. The last field is 2 to start and 1 to stop, and neither method signals the callback.
        BleConnector.sendObject(
            BleKey.REALTIME_MEASUREMENT,
            BleKeyFlag.UPDATE,
         BleRealTimeMeasurement(0,  1, 0,  0, if (isStart) 0x02 else 0x01)
        )
    }

    override fun startTestMoodPressureFatigue(
        isStart: Boolean,
        viewType: Int,
        uid: String?
    ) {
        BleConnector.sendObject(
            BleKey.REALTIME_MEASUREMENT,
            BleKeyFlag.UPDATE,
          BleRealTimeMeasurement(0, 0, 0, 1, if (isStart) 0x02 else 0x01)
        )
    }

    override fun sendStepLenAndWeightToBLE(
        height: Int,
        weight: Int,
        offScreenTime: Int,
        stepTask: Int,
        kcalTask: Int,
        distanceTask: Double,
        handBrightScreenSwitchOpen: Boolean,
        highestRateOpen: Boolean,
        highestRate: Int,
        male: Boolean,
        age: Int,
        bandLostOpen: Boolean,
        lowestRateOpen: Boolean,
        lowestRate: Int,
        celsiusFahrenheitValue: Int,
        isChinese: Boolean
    ) {
        // deviceUnit 1 gives 1, and anything else or no bean gives 0. The xor then flips it, so
        // deviceUnit 1 is sent as 0 and every other case as 1.
        val mileageState = curWatchBean?.let { if (it.deviceUnit == 1) 0x01 else 0x00 } ?: 0x00
        val  bleUserProfile =BleUserProfile(
            mileageState xor 0x01, if (male) 0x01 else 0x00, age,
            height, weight
        )

        Logs.d("SDKTestkkkik", "sendStepLenAndWeightToBLE：$bleUserProfile")
        BleConnector.sendObject(BleKey.USER_PROFILE, BleKeyFlag.UPDATE, bleUserProfile)
        runNextCMD()
    }

    override fun sendTodayTargetCommand(type: Int, targetValue: Int, switchStatus: Int) {
        // Types 3, 4 and 5 send the calorie, step and distance goals. Any other type sends nothing
        // but still signals.
        when (type) {
            3 -> {
                // Calories are multiplied by 1000, so 300 is sent as 300000.
                BleConnector.sendInt32(
                    BleKey.CALORIES_GOAL,
                    BleKeyFlag.UPDATE,
                    targetValue * 1000
                )
                Logs.e("SDKTestkkkik", "BleKey.CALORIES_GOAL--targetValue " + targetValue * 1000)
            }

            4 -> {
                BleConnector.sendInt32(BleKey.STEP_GOAL, BleKeyFlag.UPDATE, targetValue)
                Logs.e("SDKTestkkkik", "BleKey.STEP_GOAL--targetValue $targetValue")
            }

            5 -> {
                // Distance is scaled by 1000. For deviceUnit 2, the value first goes through
                // WatchUitls.getMetricValue with -1, is multiplied by 1000, has 1 added and is
                // truncated to Int.
                var distanceGoal = targetValue * 1000
                if (curWatchBean != null && curWatchBean!!.deviceUnit == 2) {
                    distanceGoal = (WatchUitls.getMetricValue(targetValue.toDouble(), -1) * 1000 + 1).toInt()
                }
                BleConnector.sendInt32(BleKey.DISTANCE_GOAL, BleKeyFlag.UPDATE, distanceGoal)
                Logs.e("SDKTestkkkik", "BleKey.DISTANCE_GOAL--targetValue $distanceGoal")
            }
        }
        runNextCMD()
    }

    fun readTodayTarget() {
        // Three READ requests in a row, followed by a single signal.
        BleConnector.sendData(BleKey.STEP_GOAL, BleKeyFlag.READ)
        BleConnector.sendData(BleKey.CALORIES_GOAL, BleKeyFlag.READ)
        BleConnector.sendData(BleKey.DISTANCE_GOAL, BleKeyFlag.READ)
        runNextCMD()
    }

    private fun runNextCMD() {
        // Does nothing until setInfoCallBack has supplied a callback.
        if (infoCallBack != null) {
            infoCallBack!!.runNextCMD()
        }
    }

    /**
     * 定时读取手表的步数、心率、血氧、压力数据
     */
    fun startReadDataTimer() {
        // Cancels any earlier timer first, so repeated starts leave at most one timer polling.
        if (readTimer != null) {
            readTimer!!.cancel()
            readTimer = null
        }
        // A new Timer is created on every start because a cancelled java.util.Timer cannot be
        // rescheduled.
        readTimer = Timer()
        // The first run comes 10 seconds after start, then every 15 seconds until
        // stopReadDataTimer. The callback is never signalled from here.
        readTimer!!.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own thread. The bean is copied to a local so the null check
                // and the connection check see the same object.
                val bean = curWatchBean
                if (bean != null && bean.isBleConnected()) {
                    LogUtils.dTag(TAG, "定时开始同步步数。。。。。。")
                    BleConnector.sendData(BleKey.ACTIVITY, BleKeyFlag.READ)
                    BleConnector.sendData(BleKey.HEART_RATE, BleKeyFlag.READ)
                    BleConnector.sendData(BleKey.BLOOD_OXYGEN, BleKeyFlag.READ)
                    BleConnector.sendData(BleKey.PRESSURE, BleKeyFlag.READ)
                }
            }
        }, 10000, 15000)
    }

    fun stopReadDataTimer() {
        // Works with no timer running. Clearing the reference makes a later start build a fresh
        // timer.
        readTimer?.cancel()
        readTimer = null
    }

    fun setVibrate(value: Int) {
        // 0 gives 1, 1 gives 5, 2 gives 10, 3 gives 0, and any other value falls back to 5.
        val vibration = when (value) {
            0 -> 1
            1 -> 5
            2 -> 10
            3 -> 0
            else -> 5
        }
        Logs.d(TAG, "震动:$vibration")
        BleConnector.sendInt8(BleKey.VIBRATION, BleKeyFlag.UPDATE, vibration)
    }

    fun getSupportLanguageList() {
        BleConnector.sendData(BleKey.DEVICE_LANGUAGES, BleKeyFlag.READ)
    }

    fun setSOS(open: Boolean, phone: String) {
        // Unlike syncSosCallContacts, the caller chooses the switch here, and any phone can be
        // sent.
        BleConnector.sendObject(
            BleKey.SOS_SET,
            BleKeyFlag.UPDATE,
            BleSOSSettings(if (open) 1 else 0, phone)
        )
    }

    fun readSOS() {
        BleConnector.sendData(BleKey.SOS_SET, BleKeyFlag.READ)
    }

    companion object {
        const val TAG = "JLWatchManager"

        /**
         * LazyThreadSafetyMode.NONE uses no locking, so the first access must not race between
         * threads. Each construction builds a connector and registers its own handle callback.
         */
        @JvmStatic
        val instance: JLWatchManager by lazy(LazyThreadSafetyMode.NONE) {
            JLWatchManager()
        }

        @JvmStatic
        fun checkDevice(watchBean: QCYWatchBean?): Boolean {
            // Bits 12 to 15 of modelId decide the match: 0xA123 masks to 0xA000 and matches,
            // 0xB123 does not, and a null bean never matches.
            return watchBean != null && (watchBean.modelId and 0xF000) == 0xA000
        }
    }





    ///////////////////////////////////JL不支持///////////////////////////////////////

    override fun handleMessage(msg: Message): Boolean {
        // Returning false tells Handler the message was not consumed, so it goes on to the
        // Handler's own handleMessage.
        return false
    }

    override fun setHandler(myHandler: Handler?) {
    }

    override fun deleteDevicesAllData() {
    }

    override fun deleteWatchLocalDBData() {
    }

    override fun destorySDK() {
    }

    override fun findPhoneSwitch(isOpen: Boolean) {
    }


    override fun setMenuPage(homePage: EABleMenuPage?) {
    }



    override fun getMainMenu(menuCallback: MenuCallback?) {
    }


    override fun isHuaweiHeartRateStatus(): Boolean {
        return false
    }

    override fun setLogEnable(context: Context?, isEnable: Boolean) {
    }

    override fun getDailyGoal(watchEACallBack: WatchEACallBack?) {
    }

    override fun syncBreathRateData(timePoint: String?) {
    }

    override fun setTemperatureUnit(unit: Int) {
    }

    override fun sendPhoneNumber(phone: String?) {
    }

    override fun deleteCustomizeSMS() {
    }

    override fun syncCustomizeSMS(smsInfos: List<CustomizeSMSInfo>?) {
    }

    override fun sendEndCallReplySmsStatus(isOpen: Boolean) {
    }

    /**
     * Reports true; in this class, syncSosCallContacts and setSOS are the senders for this
     * feature.
     */
    override fun isSupportSOSContacts(): Boolean {
        return true
    }

    override fun querySportsCaloriesToday(): Int {
        return 0
    }

    override fun queryRateAllInfo() {
    }

    override fun query24HourRateAllInfo() {
    }

    override fun querySportsDistanceToday(): Double {
        return 0.0
    }

    override fun querySportsStepCountToday(): Int {
        return 0
    }

    override fun querySportsDurationToday(): Int {
        return 0
    }

    override fun queryScreenTime(): Int {
        return 0
    }

    override fun isSupportBreathe(): Boolean {
        return false
    }

    override fun isSupportNewParameterSettingsFunction(): Boolean {
        return true
    }

    override fun setBreatheAutomaticTest(isOpen: Boolean, interval: Int) {
    }

    override fun setBreatheTimePeriod(isOpen: Boolean,startMinute: Int,endMinute: Int) {
    }

    override fun startBreatheTest(isStart: Boolean) {
    }

    override fun isSupportBreathRate(): Boolean {
        return false
    }

    override fun deleteAllMoodPressureData() {
    }

    override fun requestBreatheSetting() {
    }

    override fun requestOxygenSetting() {
    }

    override fun requestRateSetting() {
    }

    override fun readMoodPressureSetting() {
    }

    override fun isSupportCallReminder(): Boolean {
        return false
    }

    override fun isSupportBandFindPhoneFunction(): Boolean {
        return false
    }

    override fun isSupportMusicControl(): Boolean {
        return true
    }

    override fun isSupportContacts(): Boolean {
        return true
    }



    override fun isSupportBloodPressureFunction(): Boolean {
        return false
    }

    override fun isSupportAccountIdBind(): Boolean {
        return false
    }

    override fun isSupportAlertMinHeart(): Boolean {
        return true
    }

    override fun isSupportBT30Agreement(): Boolean {
        return true
    }

    override fun isSupportBandQuickSwitchSetting(): Boolean {
        return false
    }

    override fun isSupportCustomizeSMSReply(): Boolean {
        return false
    }

    override fun isSupportMoodPressure(): Boolean {
        return true
    }

    override fun isSupportMoodPressureSetting(): Boolean {
        return false
    }

    override fun isSupportMoodpressureFatigue(): Boolean {
        return false
    }

    override fun isSupportMultipleSports(): Boolean {
        return true
    }

    override fun isSupportOxygen(): Boolean {
        return true
    }

    override fun isSupportQuaryLanuage(): Boolean {
        return true
    }

    override fun isSupportReadBreatheSetting(): Boolean {
        return false
    }

    override fun isSupportReadOxygenSetting(): Boolean {
        return false
    }

    override fun isSupportReadRateSetting(): Boolean {
        return false
    }

    override fun isSupportReadSitSetting(): Boolean {
        return true
    }

    override fun isSupportReadTimeSystem(): Boolean {
        return false
    }

    override fun isSupportReadWatchInfo(): Boolean {
        return false
    }

    override fun isSupportSitTimeFunction(): Boolean {
        return true
    }

    override fun isUpdateSportHeartRateList(): Boolean {
        return false
    }

    override fun setStandbyDial(
        standbyEnable: Int,
        allEnable: Int,
        startMinute: Int,
        endMinute: Int
    ) {
        var setTimeState = 0x00
        // allEnable 1 gives a time-range state of 0, and any other value gives 1. The callback is
        // not signalled.
        if (allEnable == 1) {
            setTimeState = 0x00
        } else {
            setTimeState = 0x01
        }

        // Uses the same minute split as the other period setters, so 1350 gives 22:30.
        val startHour = startMinute / 60
        val startMinutes = startMinute % 60

        val endHour = endMinute / 60
        val endMinutes = endMinute % 60

        var bleTimeRange = BleTimeRange(
            setTimeState,
            startHour,
            startMinutes,
            endHour,
            endMinutes
        )
        var bleStandbyWatchFaceSet =
            BleStandbyWatchFaceSet(standbyEnable, allEnable, bleTimeRange)
        BleConnector.sendObject(
            BleKey.STANDBY_WATCH_FACE_SET,
            BleKeyFlag.UPDATE,
            bleStandbyWatchFaceSet
        )
    }

    override fun readStandbyDial() {
        BleConnector.sendData(BleKey.STANDBY_WATCH_FACE_SET, BleKeyFlag.READ)
    }

    fun readBloodOXYTest() {
        // Reads HR_WARNING_SET, the same key the heart-rate alert setters write.
        BleConnector.sendData(BleKey.HR_WARNING_SET, BleKeyFlag.READ)
    }


    override fun setLostSwitch(isOpen: Boolean) {
        BleConnector.sendInt8(BleKey.ANTI_LOST, BleKeyFlag.UPDATE, if (isOpen) 0x01 else 0x00)
        runNextCMD()

    }

    override fun syncWeatherToBle(sevenDayWeatherInfo: SevenDayWeatherInfo?) {
        // Only signals the callback. Weather is sent by syncWeatherToBle2.
        runNextCMD()
    }


    override fun setRaisHandbrightScreenSwitch(isOpen: Boolean) {
        // The time range runs from 00:01 to 23:59, with the switch in its first field.
        BleConnector.sendObject(
            BleKey.GESTURE_WAKE,
            BleKeyFlag.UPDATE,
          BleGestureWake(BleTimeRange(if (isOpen) 0x01 else 0x00,  0, 1, 23,  59))
        )
        runNextCMD()

    }

    override fun sendToReadBLEBattery() {
        BleConnector.sendData(BleKey.POWER, BleKeyFlag.READ)
        runNextCMD()
    }

    override fun sendToReadBLEVersion() {
        // Requests three versions in turn: the UI pack, the language pack and the firmware.
        BleConnector.sendData(BleKey.UI_PACK_VERSION, BleKeyFlag.READ)
        BleConnector.sendData(BleKey.LANGUAGE_PACK_VERSION, BleKeyFlag.READ)
        BleConnector.sendData(BleKey.FIRMWARE_VERSION, BleKeyFlag.READ)
        runNextCMD()
    }


    override fun sendRateTestCommand(isStart: Boolean) {
        runNextCMD()
    }



    override fun sendBloodPressureTestCommand(isStart: Boolean) {
        runNextCMD()
    }


    override fun openShakeMode(isShake: Boolean) {
        if (isShake) {
            BleConnector.sendInt8(BleKey.CAMERA, BleKeyFlag.UPDATE, 0x01)
        } else {
            BleConnector.sendInt8(BleKey.CAMERA, BleKeyFlag.UPDATE, 0x00)
        }
        runNextCMD()
    }

    override fun syncWeatherToBle2(weatherBean: WeatherBean?) {
        Logs.i("更新手表天气数据")
        if (weatherBean != null) {
            // The temperature unit goes out before any weather: celsiusFahrenheitValue 1 sends 1,
            // and anything else or no bean sends 0.
            if (curWatchBean != null && curWatchBean!!.getCelsiusFahrenheitValue() == 1) {
                BleConnector.sendInt8(
                    BleKey.TEMPERATURE_UNIT,
                    BleKeyFlag.UPDATE,
                    0x01
                )
            } else {
                BleConnector.sendInt8(
                    BleKey.TEMPERATURE_UNIT,
                    BleKeyFlag.UPDATE,
                    0x00
                )
            }
            // A device reporting mSupportWeather2 of 1, and the case with no device info, get the
            // seven-day format. All others get the three-day one.
            var deviceInfo = JLWatchUtils.bleDeviceInfo

            if (deviceInfo != null) {
                if (deviceInfo.mSupportWeather2 == 1) {
                    weather7(weatherBean)
                } else {
                    weather3(weatherBean)
                }
            } else {
                weather7(weatherBean)
            }
        }
        // Signalled even when weatherBean is null and nothing was sent.
        runNextCMD()
    }

    fun getHour(value: String): Int {
        // Returns the part before the first colon as an int, so 7:00 gives 7. A failed parse falls
        // back to 1.
        var hour = 1
        try {
            hour = Integer.parseInt(value.split(":")[0])
        } catch (e: Exception) {
            // 解析失败时使用默认值
        }
        Logs.d(TAG, "value:$value hour:$hour")
        return hour
    }

    fun getMin(value: String): Int {
        // Returns the part after the first colon, so 17:30 gives 30. A string with no colon or
        // with a non-number falls back to 1, because both the index error and the parse error are
        // caught.
        var min = 1

        try {
            min = Integer.parseInt(value.split(":")[1])
        } catch (e: Exception) {
            // 解析失败时使用默认值
        }

        Logs.d(TAG, "value:$value min:$min")
        return min
    }

    fun getPrecip(precip: String?): Int {
        // Null or non-numeric input keeps 2. Numbers are truncated toward zero, so 3.7 gives 3.
        var precipTemp = 2
        if (precip != null) {
            try {
                precipTemp = precip.toDouble().toInt()
            } catch (e: Exception) {
                // 解析失败时使用默认值
            }
        }
        return precipTemp
    }

    fun initBleWeather2(currentTemperature: Int, weather: WeatherBean.Weather): BleWeather2 {
        // Null string fields fall back to 0. A non-null, non-numeric one throws
        // NumberFormatException out of this method, because parseInt is not guarded here.
        var windSpeedDay = 0
        if (weather.getWindSpeedDay() != null) {
            windSpeedDay = Integer.parseInt(weather.getWindSpeedDay())
        }
        var humidity = 0
        if (weather.getHumidity() != null) {
            humidity = Integer.parseInt(weather.getHumidity())
        }
        var vis = 0
        if (weather.getVis() != null) {
            vis = Integer.parseInt(weather.getVis())
        }
        var uVIndex = 0
        if (weather.getUvIndex() != null) {
            uVIndex = Integer.parseInt(weather.getUvIndex())
        }

        val precip = getPrecip(weather.getPrecip())

        // Sunrise defaults to 7:00, sunset to 17:00 and the icon to 100 when the forecast day
        // lacks them. The two fixed 0x00 fields are sent unchanged.
        var sunrise = "7:00"
        if (weather.getSunrise() != null) {
            sunrise = weather.getSunrise()
        }

        var sunset = ("17:00")
        if (weather.getSunset() != null) {
            sunset = weather.getSunset()
        }
        var icon = "100"
        if (weather.getIconDay() != null) {
            icon = weather.getIconDay()
        }

        val bleWeather = BleWeather2(
            currentTemperature, weather.getTempMax(),
            weather.getTempMin(),
            getJLWeatherCode(icon), windSpeedDay, humidity, vis, uVIndex,
            precip, getHour(sunrise), getMin(sunrise),
            0x00, getHour(sunset), getMin(sunset),
            0x00
        )
        return bleWeather
    }

    fun initRealBleWeather2(
        currentTemperature: Int,
        realWeather: WeatherBean.NowWeather,
        forWeather: WeatherBean.Weather
    ): BleWeather2 {
        // Wind, humidity, visibility, precipitation and icon come from the realtime reading. UV,
        // sunrise, sunset and the max and min come from the forecast day passed in, which both
        // callers take from index 0.
        var windSpeedDay = 0
        if (realWeather.getWindSpeed() != null) {
            windSpeedDay = Integer.parseInt(realWeather.getWindSpeed())
        }
        var humidity = 0
        if (realWeather.getHumidity() != null) {
            humidity = Integer.parseInt(realWeather.getHumidity())
        }
        var vis = 0
        if (realWeather.getVis() != null) {
            vis = Integer.parseInt(realWeather.getVis())
        }
        var uVIndex = 0
        if (forWeather.getUvIndex() != null) {
            uVIndex = Integer.parseInt(forWeather.getUvIndex())
        }

        val precip = getPrecip(realWeather.getPrecip())

        var sunrise = "7:00"
        if (forWeather.getSunrise() != null) {
            sunrise = forWeather.getSunrise()
        }

        var sunset = ("17:00")
        if (forWeather.getSunset() != null) {
            sunset = forWeather.getSunset()
        }
        var icon = "100"
        if (realWeather.getIcon() != null) {
            icon = realWeather.getIcon()
        }
        val bleWeather = BleWeather2(
            currentTemperature, forWeather.getTempMax(),
            forWeather.getTempMin(),
            getJLWeatherCode(icon), windSpeedDay, humidity, vis, uVIndex,
            precip, getHour(sunrise), getMin(sunrise),
            0x00, getHour(sunset), getMin(sunset),
            0x00
        )
        return bleWeather
    }

    private fun weather7(weatherBean: WeatherBean?): Boolean {
        if (weatherBean == null) {
            Logs.d(TAG, "weatherBean == null")
            return false
        }
        // The realtime temperature serves as the current temperature for every day sent.
        val temp = weatherBean.getNowWeather().getTemp()
        val weather = weatherBean.getWeather()
        var bleWeather2: BleWeather2? = null
        var bleWeather3: BleWeather2? = null
        var bleWeather4: BleWeather2? = null
        // Indexes 0 to 3 are read directly, so at least four days are needed. Days 5 to 7 are sent
        // as null when absent, so a five-day list fills day 5 and leaves 6 and 7 null.
        if (weather.size >= 5) {
            bleWeather2 = initBleWeather2(temp, weather[4])
        }
        if (weather.size >= 6) {
            bleWeather3 = initBleWeather2(temp, weather[5])
        }
        if (weather.size >= 7) {
            bleWeather4 = initBleWeather2(temp, weather[6])
        }

        // Date().time / 1000 is the current Unix time in seconds, cut to Int. The realtime send's
        // result is not checked; the forecast send's result is returned.
        BleConnector.sendObject(
            BleKey.WEATHER_REALTIME2,
            BleKeyFlag.UPDATE,
            BleWeatherRealtime2(
                (Date().time / 1000).toInt(),
                "",
                initRealBleWeather2(
                    temp,
                    weatherBean.getNowWeather(),
                    weather[0]
                )
            )
        )

        return BleConnector.sendObject(
            BleKey.WEATHER_FORECAST2,
            BleKeyFlag.UPDATE,
            BleWeatherForecast2(
                (Date().time / 1000).toInt(),
                "",
                initBleWeather2(temp, weather[0]),
                initBleWeather2(temp, weather[1]),
                initBleWeather2(temp, weather[2]),
                initBleWeather2(temp, weather[3]),
                bleWeather2,
                bleWeather3,
                bleWeather4
            )
        )
    }


    fun initBleWeather(currentTemperature: Int, weather: WeatherBean.Weather): BleWeather {
        var windSpeedDay = 0
        if (weather.getWindSpeedDay() != null) {
            windSpeedDay = Integer.parseInt(weather.getWindSpeedDay())
        }
        var humidity = 0
        if (weather.getHumidity() != null) {
            humidity = Integer.parseInt(weather.getHumidity())
        }
        var vis = 0
        if (weather.getVis() != null) {
            vis = Integer.parseInt(weather.getVis())
        }
        var uVIndex = 0
        if (weather.getUvIndex() != null) {
            uVIndex = Integer.parseInt(weather.getUvIndex())
        }

        val precip = getPrecip(weather.getPrecip())

        // Parsing matches initBleWeather2 minus sunrise and sunset. The day icon goes to
        // getJLWeatherCode with no default.
        val bleWeather = BleWeather(
            currentTemperature, weather.getTempMax(),
            weather.getTempMin(),
            getJLWeatherCode(weather.getIconDay()),
            windSpeedDay,
            humidity, vis, uVIndex, precip
        )
        return bleWeather
    }

    fun initRealBleWeather(
        currentTemperature: Int,
        realWeather: WeatherBean.NowWeather,
        forWeather: WeatherBean.Weather
    ): BleWeather {
        var windSpeedDay = 0
        if (realWeather.getWindSpeed() != null) {
            windSpeedDay = Integer.parseInt(realWeather.getWindSpeed())
        }
        var humidity = 0
        if (realWeather.getHumidity() != null) {
            humidity = Integer.parseInt(realWeather.getHumidity())
        }
        var vis = 0
        if (realWeather.getVis() != null) {
            vis = Integer.parseInt(realWeather.getVis())
        }
        var uVIndex = 0
        if (forWeather.getUvIndex() != null) {
            uVIndex = Integer.parseInt(forWeather.getUvIndex())
        }

        val precip = getPrecip(realWeather.getPrecip())
        val tempMax = forWeather.getTempMax()
        val tempMin = forWeather.getTempMin()
        val bleWeather = BleWeather(
            currentTemperature,
            tempMax,
            tempMin,
            getJLWeatherCode(realWeather.getIcon()),
            windSpeedDay,
            humidity, vis, uVIndex, precip
        )
        return bleWeather
    }
    private fun weather3(weatherBean: WeatherBean?): Boolean {
        if (weatherBean == null) {
            Logs.d(TAG, "weatherBean == null")
            return false
        }
        val temp = weatherBean.getNowWeather().getTemp()
        // The three-day format reads indexes 0 to 2, so at least three days are needed.
        var weather = weatherBean.getWeather()
        // Realtime weather goes first, then the forecast; only the forecast send's result is
        // returned.
        BleConnector.sendObject(
            BleKey.WEATHER_REALTIME,
            BleKeyFlag.UPDATE,
               BleWeatherRealtime(
                (Date().time / 1000).toInt(),
                initRealBleWeather(temp, weatherBean.getNowWeather(), weather[0])
            )
        )
        return BleConnector.sendObject(
            BleKey.WEATHER_FORECAST,
            BleKeyFlag.UPDATE,
            BleWeatherForecast((Date().time / 1000).toInt(),
                initBleWeather(temp, weather[0]), initBleWeather(temp, weather[1]),
                initBleWeather(temp, weather[2])
            )
        )
    }

    fun getJLWeatherCode(code: String): Int {
        // Matches the icon code string exactly, so 305 gives 0x04 and 350 gives 0x06. Any code not
        // listed, such as 999, gives 0.
        when (code) {
            "100" ->                     //晴
                return 0x01
            "102", "103", "101", "151", "152", "153" ->                     //多云
                return 0x02
            "104" ->                     //阴
                return 0x03
            "300", "301", "302", "303", "304", "350", "351" ->                     //阵雨
                return 0x06
            "305", "306", "307", "308", "309", "310", "311", "312", "313", "314", "315", "316", "317", "318", "399" ->                     //下雨
                return 0x04
            "400", "401", "402", "403", "404", "405", "406", "407", "408", "409", "410", "457", "499" ->                     //下雪
                return 0x08
            "500", "501", "509", "510", "514", "515" ->                     //雾霾
                return 0x09
            "502", "511", "512", "513" ->                     //雾霾沙尘
                return 0x0B
            "507", "508" ->                     //沙尘
                return 0x0A
        }
        return 0
    }
}
