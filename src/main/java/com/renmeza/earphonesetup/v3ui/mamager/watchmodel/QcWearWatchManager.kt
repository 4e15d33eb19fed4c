/*
 * Connects the app's generic watch-manager contract to one Bluetooth LE watch protocol reached
 * through the WearExternalManager component getters. initManager builds the protocol Device, keeps
 * it in the companion object and registers the shared QCWearCallback for notifications and state
 * changes, so it must run before any other command. Each command turns app values into protocol
 * objects, calls a component, logs the response as JSON and reports results through the
 * WatchInfoCallback. Nearly every command also calls runNextCMD so the caller's command queue can
 * move on. The larger flows are history sync through WearDataTool, app-started workouts that
 * stream phone GPS fixes to the watch, watch-face download and upload, ephemeris and GPS record
 * file transfers, and reads from the local LitePal tables.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log

import com.evvirio.bluetooth.callback.MenuCallback
import com.evvirio.bluetooth.model.EABleMenuPage
import com.evvirio.bluetooth.model.EABleMusicRespond
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.evterio.mvvmlibs.tools.Logg
import com.evterio.mvvmlibs.tools.Logs
import com.quataza.bt.BtManager
import com.quataza.protocol.WearExternalManager
import com.quataza.protocol.WearServiceManager
import com.quataza.protocol.api.ProtocolModeEnum
import com.quataza.protocol.api.component.account.Account
import com.quataza.protocol.api.component.contact.Contact
import com.quataza.protocol.api.component.fitness.MotionGoal
import com.quataza.protocol.api.component.fitness.MotionSummary
import com.quataza.protocol.api.component.fitness.RemindConfig
import com.quataza.protocol.api.component.fitness.UserPhysicalInfo
import com.quataza.protocol.api.component.heartrate.HeartRateZone
import com.quataza.protocol.api.component.heartrate.HeartSportWarn
import com.quataza.protocol.api.component.location.EphemerisRequest
import com.quataza.protocol.api.component.location.Gps
import com.quataza.protocol.api.component.menstrual.MenstrualConfig
import com.quataza.protocol.api.component.music.MusicInfo
import com.quataza.protocol.api.component.notification.Message
import com.quataza.protocol.api.component.notification.MessageInfo
import com.quataza.protocol.api.component.notification.NotificationConfig
import com.quataza.protocol.api.component.notification.NotificationTypeEnum
import com.quataza.protocol.api.component.setting.AppPermission
import com.quataza.protocol.api.component.setting.Battery
import com.quataza.protocol.api.component.setting.DateFormatEnum
import com.quataza.protocol.api.component.setting.Language
import com.quataza.protocol.api.component.setting.LengthUnit
import com.quataza.protocol.api.component.setting.TimeClock
import com.quataza.protocol.api.component.setting.TimeDisplay
import com.quataza.protocol.api.component.setting.TimeFormatEnum
import com.quataza.protocol.api.component.watchface.WatchFace
import com.quataza.protocol.api.component.watchface.WatchFaceFile
import com.quataza.protocol.api.component.workout.DeviceOperator
import com.quataza.protocol.api.component.workout.DeviceOperatorConfig
import com.quataza.protocol.api.component.workout.DeviceOperatorNotify
import com.quataza.protocol.api.component.workout.RecordDetail
import com.quataza.protocol.api.component.workout.RecordSummary
import com.quataza.protocol.api.component.workout.WorkoutRealTimeData
import com.quataza.protocol.api.component.workout.WorkoutRealTimeDataNotify
import com.quataza.protocol.api.component.workout.WorkoutRecord
import com.quataza.protocol.api.device.Device
import com.quataza.utils.LogUtil
import com.renmeza.base.MyApplication
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager
import com.renmeza.earphonesetup.manager.UserManager
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.model.QLatLng
import com.renmeza.earphonesetup.v3ui.bean.BreatheBean
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean
import com.renmeza.earphonesetup.v3ui.bean.SleepDataBean
import com.renmeza.earphonesetup.v3ui.bean.SportDataBean
import com.renmeza.earphonesetup.v3ui.bean.StepDataBean
import com.renmeza.earphonesetup.v3ui.bean.WeatherBean
import com.renmeza.earphonesetup.v3ui.listener.MultiCallBack
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.SportManager
import com.renmeza.earphonesetup.v3ui.mamager.gps.Elpo
import com.renmeza.earphonesetup.v3ui.mamager.gps.GPSEphemerisManager
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.ute2.UTE2WatchUtils
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.wear.QcWatchUtils
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.wear.WearDataTool
import com.renmeza.earphonesetup.v3ui.utils.SportUtil
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls
import com.renmeza.qcylibrary.utils.LogToFile
import com.renmeza.utils.LoggerUtil
import com.renmeza.utils.MusicControlUtils
import com.renmeza.utils.SettingUtils
import com.renmeza.utils.calculateDistance
import com.renmeza.utils.calculateLineDistance
import com.renmeza.utils.speedToPace
import com.renmeza.utils.gps.OnLatLngChangeListener
import com.renmeza.utils.gps.SportGPSManager
import com.yc.pedometer.dial.HttpDownloader
import com.yc.pedometer.info.BPVOneDayInfo
import com.yc.pedometer.info.ContactsInfo
import com.yc.pedometer.info.CustomizeSMSInfo
import com.yc.pedometer.info.FemaleMenstrualCycleInfo
import com.yc.pedometer.info.SevenDayWeatherInfo
import com.yc.pedometer.info.SosCallInfo
import com.yc.pedometer.info.SportsModesControlInfo
import com.yc.pedometer.sdk.FemaleMenstrualCycleUtils
import com.yc.pedometer.utils.SPUtil

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal

/**
 * Component calls here are used as soon as they return: each gives back a response object whose
 * isSuccess and getData are read right away. Results the app needs are stored on curWatchBean or
 * SPUtil, or reported through infoCallBack with a numeric status code.
 */
class QcWearWatchManager : WatchManagerInterface {

    /**
     * One callback object serves as both the notify and the state listener. It keeps its own
     * copies of infoCallBack and curWatchBean, so setInfoCallBack and initManager must update
     * those copies along with the manager's fields.
     */
    private val mQCWearCallback: QCWearCallback by lazy {
        QCWearCallback()
    }

    private var mContext: Context? = null
    /**
     * Only initManager sets this, because the setter is private. It is the bean read by the goal,
     * unit, alarm and weather commands.
     */
    var curWatchBean: QCYWatchBean? = null
        private set
    var myHandler: Handler? = null
    private var infoCallBack: WatchInfoCallback? = null
    fun getInfoCallBack(): WatchInfoCallback? {
        return infoCallBack
    }

    /**
     * Stores the callback here and on mQCWearCallback. If only one of the two were set, watch
     * events and command results would reach different listeners.
     */
    override fun setInfoCallBack(infoCallBack: WatchInfoCallback?) {
        this.infoCallBack = infoCallBack
        mQCWearCallback.infoCallBack = infoCallBack
    }

    /**
     * The order matters. The logger, Bluetooth manager and wear service are initialized first.
     * Then a Device is built with the fixed UUIDs from getUuidInfo and stored in mWearDevice, and
     * only after that is mQCWearCallback registered. Until this runs, mWearDevice is null and the
     * ?. calls in connect, disconnect and bond do nothing.
     */
    override fun initManager(context: Context, bean: QCYWatchBean?) {
        mContext = context
        curWatchBean = bean
        mQCWearCallback.curWatchBean = curWatchBean
        LogUtil.getInstance().initialize(context, 3)
        BtManager.getInstance().initialize(context)
        BtManager.getInstance().setAclListenerEnable(false);
        WearServiceManager.instance.initialize(context)
        val uuidInfo = getUuidInfo()
        val builder = WearExternalManager.getDeviceService().createDeviceBuilder()
        // With a null bean, the device is built without a name or address. Type, BLE flag and
        // UUIDs are always set.
        if (bean != null) {
            builder.setName(bean.deviceName)
            builder.setAddress(bean.getMac())
        }
        builder.setType(ProtocolModeEnum.RT_THREAD.type)
        builder.setBleDevice(true)
        builder.setServiceUuid(uuidInfo.serviceUuid)
        builder.setRxCharacteristicUuid(uuidInfo.rxCharacteristicUuid)
        builder.setTxCharacteristicUuid(uuidInfo.txCharacteristicUuid)
        // mWearDevice lives in the companion object, so every instance shares it and a later
        // initManager call replaces it.
        mWearDevice = builder.build()
        WearExternalManager.getDeviceService().registerDeviceNotifyListener(mQCWearCallback)
        WearExternalManager.getDeviceService().registerDeviceStateListener(mQCWearCallback)
        Logs.d("initManager " + GsonUtils.toJson(bean))
    }

    companion object {
        const val TAG = "QcWearWatchManager"
        const val isDefaultBle = true

        /**
         * These companion fields hold process-wide workout and connection state.
         * setMultipleSportsModes writes them and controlMultipleSportsModes reads them.
         */
        var mWearDevice: Device? = null
        /**
         * This is the workout type from the last start or stop. Pause and resume send it back,
         * because their caller passes no type.
         */
        var lastSportType = 0
        var isSportByAPP = false
        /**
         * Start time in epoch seconds from System.currentTimeMillis, captured when an app-started
         * workout begins. controlMultipleSportsModes passes it as the start time in its pause and
         * resume configs.
         */
        var sportStartTime = 0
        /**
         * connectWatch reads this to throttle repeated connect calls.
         */
        var isConnecting = false
        /**
         * In this class the flag is only read, for a log line inside the location listener.
         */
        var isRequestGpsParams = true

        /**
         * LazyThreadSafetyMode.NONE creates the singleton with no locking. If two threads touch
         * instance for the first time at once, each can get its own object, so the first access
         * should happen on a single thread.
         */
        @JvmStatic
        val instance: QcWearWatchManager by lazy(LazyThreadSafetyMode.NONE) { QcWearWatchManager() }

        /**
         * The bitwise mask keeps bits 12 to 15 of the model id, and the model matches when they
         * equal 0xC. For example, 0xC123 masks to 0xC000 and matches, while 0xB123 masks to 0xB000
         * and does not. A null bean never matches.
         */
        @JvmStatic fun checkDevice(watchBean: QCYWatchBean?): Boolean {
            return watchBean != null && watchBean.getModelId() and 0xF000 == 0xc000
        }

        /**
         * Returns a new QcUuid on every call with the fixed service, rx and tx characteristic
         * strings that initManager passes to the device builder.
         */
        fun getUuidInfo(): QcUuid {
            val qcUuid = QcUuid()
            qcUuid.serviceUuid = "00000800-0000-1000-8000-00805f9b34fb"
            qcUuid.rxCharacteristicUuid = "00000813-0000-1000-8000-00805f9b34fb"
            qcUuid.txCharacteristicUuid = "00000814-0000-1000-8000-00805f9b34fb"
            return qcUuid
        }

        class QcUuid {
            var rxCharacteristicUuid: String? = null
            var serviceUuid: String? = null
            var txCharacteristicUuid: String? = null
        }
    }

    /**
     * Three exits come before the connect call: Bluetooth is off, or a connect is already marked
     * in progress and began at most 10 minutes ago.
     */
    override fun connectWatch(bean: QCYWatchBean?) {
        if (!ClassisBluetoothManager.getInstance().isBluetoothEnable) {
            Logs.d("手机蓝牙未打开，取消回连")
            return
        }
        Logs.d("S9手表连接--connectWatch $isConnecting == $mLastConnectTime")
        val currentTimeMillis = System.currentTimeMillis()
        // The window is 10 * 60 * 1000 = 600000 ms. For example, an attempt 300000 ms after the
        // last one is skipped while isConnecting is true, and one 700000 ms later goes ahead.
        if (isConnecting && (currentTimeMillis - mLastConnectTime) <= 10 * 60 * 1000L) {
            return
        }
        Logs.d("开始连接调用完成---")
        // The timestamp is stored before connect runs, so the window counts from the start of this
        // attempt.
        mLastConnectTime = currentTimeMillis
        mWearDevice?.connect(null)
    }

    /**
     * Posts status 19 to infoCallBack on the main thread 2000 ms later. The callback is read when
     * the post fires, not when this method is called.
     */
    fun sendDisconnectStatus() {
        ThreadUtils.getMainHandler().postDelayed({
            infoCallBack?.onStatusResult(true, 19)
        }, 2000L);
    }

    /**
     * The previous GPS fix. setGpsParams measures the newest segment from it, and a GPS workout
     * start clears it.
     */
    var lastQLatLng: QLatLng? = null

    /**
     * Epoch milliseconds of the last attempt that got past connectWatch's guards.
     */
    private var mLastConnectTime: Long = 0L

    /**
     * The userID argument is not read. The account sent is UserManager's user id as a string. The
     * success status 142 goes out only when the response is successful and its data is 0 or 2.
     */
    override fun sendAccountId(userID: Int) {
        Logs.d("sendAccountId ")
        runNextCMD()
        var userId = UserManager.getInstance().userInfo.userId.toString()
        Logs.i("设置用户ID: $userId")
        val account = Account(userId)
        val accountComponent = WearExternalManager.getAccountComponent()
        val response = accountComponent?.setAccount(account)
        if (response != null && response.isSuccess) {
            val setResultCode = response.getData() as Int
            Logs.d("sendAccountId == $setResultCode")
            // sendAccountId == 0或2都表示发送数据成功
            if (setResultCode == 0 || setResultCode == 2) {
                infoCallBack?.onStatusResult(true, 142)
            }
        }

    }

    /**
     * With a bean present, this first resends the 12 or 24 hour format through setWatchHour. It
     * then sets the clock from the current UTC seconds and the zone values from UTE2WatchUtils,
     * and finally sends a NotificationConfig.
     */
    override fun syncBLETime() {
        Logs.d("syncBLETime ")
        val curWatchBean = curWatchBean
        if (curWatchBean != null) {
            setWatchHour(curWatchBean.getDeviceHourType())
        }

        //设置时区（分钟）
        val timeZoneMinuteOffset: Int = UTE2WatchUtils.getTimeZoneMinuteOffset()
        // Epoch milliseconds divided by 1000 give whole seconds, stored as an Int, which is the
        // type TimeClock takes here.
        val utcTime: Int = (System.currentTimeMillis() / 1000).toInt()
        val timeZoneValue: Int = UTE2WatchUtils.getTimeZoneValue()
        val timeClock = TimeClock(utcTime, timeZoneValue, timeZoneMinuteOffset)
        val setTimeClockResponse = WearExternalManager.getSettingComponent()?.setTimeClock(timeClock)
        if (setTimeClockResponse != null && setTimeClockResponse.isSuccess){
            Logs.d("onSuccess setTimeClock ")
        }

        WearExternalManager.getNotificationComponent()?.setNotificationConfig(NotificationConfig(1, 1))

        runNextCMD()
    }

    override fun unbindWatch() {
        runNextCMD()
        mWearDevice?.disconnect(null)
        mWearDevice?.unBond(null)
        Logs.d("unbindWatch ")
    }

    override fun disconnectWatch() {
        runNextCMD()
        mWearDevice?.disconnect(null)
        Logs.d("disconnectWatch ")
    }

    override fun destorySDK() {
        runNextCMD()
    }

    override fun sendEndCallToBle(isEnable: Boolean) {
        runNextCMD()
    }

    override fun phoneRingStatus(status: Boolean) {
        WearExternalManager.getSettingComponent()?.setFindMyPhone(if (status) 1 else 0)
        runNextCMD()
    }

    /**
     * Turns the app's app-type index into a protocol notification type. There are two special
     * negative codes. Indexes 0 to 23 read the table, and anything else becomes DEFAULT.
     */
    fun changeAPPType2QC(appType: Int): NotificationTypeEnum {
        val ntes = arrayOf(
                NotificationTypeEnum.MISSED_CALL,
                NotificationTypeEnum.QQ,
                NotificationTypeEnum.WECHAT,
                NotificationTypeEnum.SMS,
                NotificationTypeEnum.DEFAULT,
                NotificationTypeEnum.FACEBOOK,
                NotificationTypeEnum.TWITTER,
                NotificationTypeEnum.WHATSAPP,
                NotificationTypeEnum.SKYPE,
                NotificationTypeEnum.FACEBOOK_MESSENGER,
                NotificationTypeEnum.DEFAULT,
                NotificationTypeEnum.LINE,
                NotificationTypeEnum.LINKEDIN,
                NotificationTypeEnum.INSTAGRAM,
                NotificationTypeEnum.VIBER,
                NotificationTypeEnum.KA_KAO_TALK,
                NotificationTypeEnum.VKONTAKTE,
                NotificationTypeEnum.SNAPCHAT,
                NotificationTypeEnum.DEFAULT,
                NotificationTypeEnum.GMAIL,
                NotificationTypeEnum.DEFAULT,
                NotificationTypeEnum.DEFAULT,
                NotificationTypeEnum.DEFAULT,
                NotificationTypeEnum.DEFAULT)
        // -1 maps to CALENDAR and -2 maps to MISSED_CALL before the table is checked.
        if (appType == -1) {
            return NotificationTypeEnum.CALENDAR
        } else if (appType == -2) {
            return NotificationTypeEnum.MISSED_CALL
        }
        // For example, 2 gives WECHAT, 10 gives DEFAULT because of the table gap, 19 gives GMAIL,
        // and 24 or 99 fall outside the 24 entries and give DEFAULT.
        return if (appType in 0 until ntes.size) {
            ntes[appType]
        } else NotificationTypeEnum.DEFAULT
    }


    /**
     * The same content string is sent as both the message title and its body. A null content only
     * advances the queue, and appType 0 returns before anything is sent.
     */
    override fun sendTextToBle(content: String?, appType: Int) {
        if (content == null) {
            runNextCMD()
            return
        }
        if (appType == 0) {
            return
        }
        val nextmessage = Message(
                content, content, changeAPPType2QC(appType), 0, 3,
                (System.currentTimeMillis() / 1000).toInt()
        )
        WearExternalManager.getNotificationComponent()?.sendMessage(nextmessage)
        runNextCMD()
    }

    /**
     * The guards run in order: not connected, then a null title or content (which still advances
     * the queue), then appType 0, then an OTA update in progress on QCYWatchManager. Only a
     * message that passes all four is built and sent.
     */
    override fun sendNoticeToBle(title: String?, content: String?, appType: Int, packageName: String?) {
        if (!isConnected()){
            return
        }
        if (content == null || title == null) {
            runNextCMD()
            return
        }
        if (appType == 0) {
            return
        }
        if (QCYWatchManager.getInstance().isOtaing) {
            Logg.d("Notification += OTA 升级中")
            return
        }
        Logg.d("Notification sendNoticeToBle += $packageName == $title == $content")
        val nextmessage = Message(
            title, content, changeAPPType2QC(appType), 0, 3,
            (System.currentTimeMillis() / 1000).toInt()
        )
        Logg.d("Notification sendMessage() == " + GsonUtils.toJson(nextmessage))
        WearExternalManager.getNotificationComponent()?.sendMessage(nextmessage)
        runNextCMD()
    }

    /**
     * The delete request carries only the mapped notification type, so it names a category of
     * message and not one message. The same connected, appType and OTA guards as sendNoticeToBle
     * apply.
     */
    override fun sendNoticeRemRemoved(appType: Int, packageName: String?) {
        if (!isConnected()){
            return
        }
        if (appType == 0) {
            return
        }
        if (QCYWatchManager.getInstance().isOtaing) {
            Logg.d("Notification += OTA 升级中")
            return
        }
        val messageInfo = MessageInfo(changeAPPType2QC(appType))
        WearExternalManager.getNotificationComponent()?.deleteMessage(messageInfo)
        Logg.d("Notification deleteMessage += $packageName === ${GsonUtils.toJson(messageInfo)}")
        runNextCMD()
    }

    /**
     * Reads today's motion summary. It writes steps, distance, calories, heart rate and rate time
     * onto QCYWatchManager's current bean, posts a step-change event, and passes step and rate
     * beans to infoCallBack. When there is no summary or no bean, it only advances the queue.
     */
    override fun syncTodayData() {
        val response = WearExternalManager.getFitnessComponent()?.getMotionSummaryData();
        val data:MotionSummary? = response?.getData();
        if (data != null) {
            Logs.d("同步当前活动：" + Gson().toJson(data))
            val qcyWatchBean = QCYWatchManager.getInstance().curWatchBean
            if (qcyWatchBean != null) {
                val format = SimpleDateFormat("yyyyMMdd")
                val todayDate = Calendar.getInstance()
                todayDate.set(Calendar.HOUR_OF_DAY, 0) //控制时
                todayDate.set(Calendar.MINUTE, 0) //控制分
                todayDate.set(Calendar.SECOND, 0) //控制秒
                // Midnight is built by zeroing hour, minute and second, and the integer division
                // by 1000 drops the milliseconds. The result is the number of minutes from local
                // midnight to heartRateTime. For example, a reading at 08:30:00 gives 30600 / 60 =
                // 510.
                val currentDateTime = ((data.heartRateTime - todayDate.time.time / 1000) / 60).toInt()
                qcyWatchBean.steps = data.step
                // The summary distance is divided by 1000 before storing. For example, 5230
                // becomes 5.23.
                qcyWatchBean.setDistances(data.distance/1000.0)
                qcyWatchBean.calories = data.calorie
                qcyWatchBean.stepsCalendar = format.format(Date()).toString()
                qcyWatchBean.setRate(data.heartRate)
                qcyWatchBean.setRateTime(currentDateTime)

                val stepDataBean = StepDataBean()
                stepDataBean.steps = data.step
                stepDataBean.distance = BigDecimal((data.distance / 1000.0).toString()).toFloat()
                stepDataBean.calories = data.calorie
                stepDataBean.calendar = format.format(Date()).toString()
                // Listeners on EventBus get the step bean first. infoCallBack then gets the same
                // bean, followed by a RateDayDataBean with the same calendar and minute-of-day.
                EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_WATCH_STEPCHANGE, stepDataBean))
                val rate = RateDayDataBean()

                rate.rate = data.heartRate
                rate.calendar = format.format(Date()).toString()
                rate.time = currentDateTime
                infoCallBack?.onStepChange(stepDataBean);
                infoCallBack?.onRateChange(1, rate);
            }
        }
        runNextCMD()
    }

    /**
     * Rate, step and oxygen sync all call the same WearDataTool read, so any one of them refreshes
     * all three kinds of data. Every sync method then clears QCYWatchManager.isSyncing and
     * advances the queue.
     */
    override fun syncRateData(timePoint: String?) {
        WearDataTool.getInstance().readDataListStepHeartOxygen(timePoint);
        QCYWatchManager.getInstance().isSyncing = false
        runNextCMD()
    }

    override fun syncAllStepData(timePoint: String?) {
        WearDataTool.getInstance().readDataListStepHeartOxygen(timePoint);
        QCYWatchManager.getInstance().isSyncing = false
        runNextCMD()
    }

    override fun syncAllSleepData(timePoint: String?) {
        WearDataTool.getInstance().readDataListSleep(timePoint)
        QCYWatchManager.getInstance().isSyncing = false
        runNextCMD()
    }

    override fun syncAllBloodPressureData(timePoint: String?) {
        runNextCMD()
    }

    override fun syncOxygenData(timePoint: String?) {
        WearDataTool.getInstance().readDataListStepHeartOxygen(timePoint)
        QCYWatchManager.getInstance().isSyncing = false
        runNextCMD()
    }

    override fun syncMultipleSportsModes(timePoint: String?) {
        WearDataTool.getInstance().readDataListMultiSport(timePoint)
        QCYWatchManager.getInstance().isSyncing = false
        runNextCMD()
    }

    override fun syncMoodPressureData(timePoint: String?) {
        WearDataTool.getInstance().readDataPressure(timePoint)
        QCYWatchManager.getInstance().isSyncing = false
        runNextCMD()
    }

    override fun syncBreathRateData(timePoint: String?) {
        runNextCMD()
    }

    override fun deleteAllMoodPressureData() {
        runNextCMD()
    }

    /**
     * Dial transfer state. syncWatchDial stores it and downFaceAndUpdate reads it, including later
     * inside the async subscriber. A second syncWatchDial before the first download finishes
     * therefore changes the id, file name and replace id that the first upload will use.
     */
    private var dialID: String? = null
    private var dialUrl: String? = null
    private var fileName: String? = null
    private var replaceID = ""
    /**
     * Gets the download, prepare and transmission-result events for the current dial transfer.
     */
    var dialListener : QCYWatchManager.ChangeDialListener? = null

    /**
     * If watchFaceList already holds a face with dialID, the face is applied at once and result 2
     * is reported. Otherwise the file is downloaded and then uploaded. watchFaceList is filled by
     * checkFaceSpaceCount, and while it is empty every dial is downloaded.
     */
    private fun downFaceAndUpdate() {
        for (face in watchFaceList!!) {
            if (face.id == dialID) {
                Log.e("表盘信息", "已经存在的表盘，直接应用：id=" + dialID);
                WearExternalManager.getWatchFaceComponent()?.applyWatchFace(dialID!!)
                dialListener?.onTransmissionResult(2)
                return
            }
        }
        // The download runs on the io scheduler and the upload steps on the main thread. A result
        // of -1 throws, which reaches the error handler below; it reports -1 to the listener.
        val observable = Flowable.just(0)
                .map { integer: Int? ->
                    LogToFile.i(TAG, "开始下载表盘文件：$dialUrl")
                    // The download URL is dialUrl passed through the application's proxy. The file
                    // is saved as fileName plus .bin in the app's external files directory, which
                    // is the same path syncWatchDial stores in curDialFilePath.
                    val fileUrl = MyApplication.getProxy(mContext).getProxyUrl(dialUrl)
                    val down = HttpDownloader.downloadFile(fileUrl,
                            mContext!!.getExternalFilesDir(null).toString() + "/",
                            fileName + ".bin")
                    LogToFile.i("UTEWatchManager", "表盘下载完成，结果是：$down")
                    // The listener hears onFileDownloaded before the -1 check, so it is told about
                    // a finished download even when the download failed.
                    dialListener?.onFileDownloaded()
                    if (down == -1) {
                        throw Exception("down error")
                    }
                    return@map down
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                { i: Int? ->
                    dialListener?.prepareSendDailData()

                    // Reads the path built in syncWatchDial, which matches the download target
                    // above.
                    val file = File(curDialFilePath)
                    // A null dialID goes out as "1" and a null fileName as an empty name. The
                    // version string is always 1.0.0.
                    val watchFaceFile = WatchFaceFile(dialID ?: "1", "1.0.0", fileName ?: "")
                    Log.e("表盘信息", "id=" + watchFaceFile.id + " fileName=" + fileName);

                    // Before the upload, the face named by replaceID is deleted, but only if it is
                    // in the cached list. Only the first match is deleted.
                    for (face in watchFaceList!!) {
                        if (face.id == replaceID) {
                            Log.e("表盘信息", "删除：id=" + replaceID);
                            WearExternalManager.getWatchFaceComponent()?.deleteWatchFace(replaceID)
                            break
                        }
                    }

                    // Upload progress and results go through DialFileCallback, which gets the
                    // local file and this manager.
                    WearExternalManager.getWatchFaceComponent()?.uploadWatchFace(watchFaceFile,
                            DialFileCallback(file,this))
                },
                { e: Throwable ->
                    Logs.e("表盘下载失败：$e")
                    dialListener?.onTransmissionResult(-1)
                })
    }

    /**
     * Full path of the dial .bin file for the transfer in progress.
     */
    private var curDialFilePath = ""
    /**
     * Faces whose type has bit 4 set, as found by the last checkFaceSpaceCount. downFaceAndUpdate
     * and getOnLineFaceIDS read this list.
     */
    private val watchFaceList =  ArrayList<WatchFace>()
    /**
     * replaceID must not be null: the !! throws otherwise. The queue is advanced right after the
     * async download starts, without waiting for the upload.
     */
    override fun syncWatchDial(dialUrl: String?, fileName: String?, dialID: String?, replaceID: String?, listener: QCYWatchManager.ChangeDialListener?) {
        dialListener = listener
        this.dialUrl = dialUrl
        this@QcWearWatchManager.fileName = fileName
        this@QcWearWatchManager.dialID = dialID
        this.replaceID = replaceID!!
        curDialFilePath = mContext!!.getExternalFilesDir(null).toString() + "/" + fileName + ".bin";
        downFaceAndUpdate()
        runNextCMD()
    }

    /**
     * Changes the status on the shared lastMusicInfo object itself, then resends it. When there is
     * no last info, nothing is sent.
     */
    override fun controlBandMusic(isPlay: Boolean) {
        val lastMusicInfo = QCYWatchManager.getInstance().lastMusicInfo
        if (lastMusicInfo != null) {
            lastMusicInfo.e_status = if (isPlay) EABleMusicRespond.MusicStatus.playing else EABleMusicRespond.MusicStatus.stop_play
            sendSongInformationToBle(lastMusicInfo)
        }
    }

    /**
     * Sends the artist, title, play status and the phone's current and maximum volume. Both
     * branches read the volumes from SettingUtils when the call is made.
     */
    override fun sendSongInformationToBle(musicPushInfo: EABleMusicRespond?) {
        if (musicPushInfo != null) {
            // The status codes are not_play 1, stop_play 2, playing 3, and any other state 0.
            val status = when (musicPushInfo.e_status) {
                EABleMusicRespond.MusicStatus.not_play -> 1
                EABleMusicRespond.MusicStatus.playing -> 3
                EABleMusicRespond.MusicStatus.stop_play -> 2
                else -> 0
            }
            val musicInfo = MusicInfo(musicPushInfo.artist ?: "", musicPushInfo.content ?: "", status,
                    SettingUtils.getMaxVolume(mContext), SettingUtils.getCurVolume(mContext))
            Logs.d("发送音乐信息0：" + Gson().toJson(musicInfo))
            WearExternalManager.getMusicComponent()?.setMusicAppPlayInfo(musicInfo)
            runNextCMD()
        }else{
            // With no track info, the status is 3 if MusicControlUtils reports music activity and
            // 1 otherwise. Artist and title are sent empty.
            val playMusic = if (MusicControlUtils.isMusicActivity()) 3 else 1
            val musicInfo = MusicInfo("", "", playMusic,
                SettingUtils.getMaxVolume(mContext), SettingUtils.getCurVolume(mContext))
            Logs.d("发送音乐信息1：" + Gson().toJson(musicInfo))
            WearExternalManager.getMusicComponent()?.setMusicAppPlayInfo(musicInfo)
            runNextCMD()
        }

    }

    /**
     * Resends the last music info through sendSongInformationToBle. The volume the watch gets is
     * the one read from the system at send time.
     */
    override fun controlBandMusicVolume(percent: Int, type: Int) {
        sendSongInformationToBle(QCYWatchManager.getInstance().lastMusicInfo)
    }

    /**
     * This and most setting commands below release the queue before calling the component, so the
     * next queued command can start before this response arrives.
     */
    override fun setWatch24HourRate(isOpen: Boolean) {
        runNextCMD()
        val response = WearExternalManager.getHeartRateComponent()?.setContinuousHeartRate(if (isOpen) 1 else 0)
        Logs.i("设置手表心率自动测试结果：isOpen ：$isOpen,${Gson().toJson(response)}")
    }

    /**
     * Only the on or off flag goes to the watch. The interval appears only in the log line.
     */
    override fun setOxygenAutomaticTest(isOpen: Boolean, interval: Int) {
        runNextCMD()
        val response = WearExternalManager.getFitnessComponent()?.setContinuousBloodOxygen(if (isOpen) 1 else 0)
        Logs.i("设置血氧自动测试结果：isOpen：$isOpen,interval：$interval,${Gson().toJson(response)}")
    }

    override fun setOxygenTimePeriod(isOpen: Boolean, startMinute: Int, endMinute: Int) {
        runNextCMD()
    }

    override fun setOxygenAutomaticTest2(isOpen: Boolean, interval: Int, startMinute: Int, endMinute: Int) {
        runNextCMD()
    }

    /**
     * Only isOpen is sent, as 1 or 0. The interval and time range do not reach the watch.
     */
    override fun setSedentaryRemind(isOpen: Boolean, interval: Int, startTime: Int, endTime: Int) {
        runNextCMD()
        val response = WearExternalManager.getFitnessComponent()?.setActivityRemind(if (isOpen) 1 else 0)
        Logs.i("设置久坐提醒结果：${Gson().toJson(response)}")
    }

    override fun setMoodPressureAutomaticTest(isOpen: Boolean, interval: Int) {
        runNextCMD()
        val response = WearExternalManager.getHeartRateComponent()?.setAutoStress(if (isOpen) 1 else 0)
        Logs.i("设置压力自动测试结果：isOpen：$isOpen,interval：$interval,${Gson().toJson(response)}")
        LoggerUtil.i(TAG, "设置压力自动测试结果：isOpen：$isOpen,interval：$interval,${Gson().toJson(response)}")
    }

    override fun setMoodPressureTimePeriod(isOpen: Boolean, startMinute: Int, endMinute: Int) {
        runNextCMD()
    }

    override fun setMoodPressureAutomaticTest2(isOpen: Boolean, interval: Int, startMinute: Int, endMinute: Int) {
        runNextCMD()
    }


    override fun setBreatheAutomaticTest(isOpen: Boolean, interval: Int) {
        runNextCMD()
    }


    override fun setBreatheTimePeriod(isOpen: Boolean, startMinute: Int, endMinute: Int) {
        runNextCMD()
    }

    override fun setOffScreenTime(time: Int) {
        runNextCMD()
    }

    /**
     * Always returns 0 after advancing the queue. The watch is not asked.
     */
    override fun queryScreenTime(): Int {
        runNextCMD()
        return 0
    }

    override fun activeMoodAlgorithm() {
        runNextCMD()
    }

    override fun queryMoodAlgorithmActiveState() {
        runNextCMD()
    }

    /**
     * The app ContactsInfo list is copied one by one into protocol Contacts of name and phone. A
     * null or empty list sends nothing and does not advance the queue.
     */
    override fun sendContactStart(list: List<ContactsInfo>?) {
        if (list != null && list.isNotEmpty()) {
            var contactList = ArrayList<Contact>()
            for (contactsInfo in list) {
                val name = contactsInfo.name
                val phone = contactsInfo.phone
                contactList.add(Contact(name, phone))
            }
            Logs.d("sendContactStart " + contactList.size)
            WearExternalManager.getContactComponent()?.setContactList(contactList)
            runNextCMD()
        }
    }

    /**
     * Sends an empty list through the same setContactList call that sendContactStart uses.
     */
    override fun deleteAllContact() {
        val contactList = ArrayList<Contact>()
        WearExternalManager.getContactComponent()?.setContactList(contactList)
        runNextCMD()
    }

    override fun syncSosCallContacts(list: List<SosCallInfo>?) {
        runNextCMD()
    }

    override fun querySosCallContactsCount() {
        runNextCMD()
    }

    override fun findWatch() {
        WearExternalManager.getSettingComponent()?.setFindWearCmd(1)
        runNextCMD()
    }

    /**
     * Type 2 maps to length unit 1, and every other type maps to 0.
     */
    override fun setWatchUnit(type: Int) {
        runNextCMD()
        val unit = if (type == 2) 1 else 0
        val lengthUnit = LengthUnit(unit)
        val response = WearExternalManager.getSettingComponent()?.setLengthUnit(lengthUnit)
        Logs.i("设置手表单位结果, lengthUnit：" + Gson().toJson(lengthUnit) + " , response：" + Gson().toJson(response))
    }

    /**
     * The unit argument is not read. The value comes from curWatchBean: a celsiusFahrenheitValue
     * of 1 gives 1 xor 1 = 0, and any other value, or no bean, gives 0 xor 1 = 1.
     */
    override fun setTemperatureUnit(unit: Int) {
        runNextCMD()
        val celsiusFahrenheitValue = if (curWatchBean != null && curWatchBean!!.celsiusFahrenheitValue == 1) 1 else 0
        val temperatureUnit = celsiusFahrenheitValue xor 1
        val response = WearExternalManager.getWeatherComponent()?.setTemperatureUnit(temperatureUnit)
        Logs.i("设置手表温度单位, temperatureUnit: $temperatureUnit, 结果：${Gson().toJson(response)}")
    }

    /**
     * Type 2 selects 12-hour time and every other value selects 24-hour time. The date format is
     * always YYYY_MM_DD.
     */
    override fun setWatchHour(type: Int) {
        runNextCMD()
        var timeFormatEnum = TimeFormatEnum.HOUR_24
        timeFormatEnum = if (type == 2) TimeFormatEnum.HOUR_12 else timeFormatEnum
        val timeDisplay = TimeDisplay(DateFormatEnum.YYYY_MM_DD, timeFormatEnum)
        val response = WearExternalManager.getSettingComponent()?.setTimeDisplay(timeDisplay)
        Logs.i("设置时间格式--timeDisplay：" + Gson().toJson(timeDisplay) + ",结果：" +  Gson().toJson(response))
    }
    
    override fun setWatchLanguage(languageType: Int) {
        runNextCMD()
        // Looks up the app's language index in QcWatchUtils.QCLANGUAGES. An index that is not a
        // key falls back to "en-US".
        val lang = QcWatchUtils.QCLANGUAGES[languageType] ?: "en-US"
        val response = WearExternalManager.getSettingComponent()?.setLanguage(Language(lang))
        Logs.i("设置语言--lang:" + lang + "，response:" + Gson().toJson(response))
    }

    /**
     * Maps the watch's language back to the app's index and stores it on curWatchBean. An unmapped
     * language, where qcLang2QCYLang returns -1, is stored as 2. A failed read leaves the bean
     * unchanged.
     */
    override fun getWatchLanguage() {
        val response = WearExternalManager.getSettingComponent()?.getLanguage()
        Logs.i("获取当前手表语言--response:" + Gson().toJson(response))
        if (response != null && response.isSuccess && response.getData() != null) {
            val result = response.getData() as Language
            var language = QcWatchUtils.qcLang2QCYLang(result)
            if (language == -1) {
                language = 2
            }
            curWatchBean?.deviceLanguage = language
        }
        runNextCMD()
    }

    override fun getDonDisturbInfo() {
        runNextCMD()
    }

    override fun setDisturbRemind(isOpen: Boolean, startTime: Int, endTime: Int) {
        runNextCMD()
    }

    override fun setRaisHandbrightScreenSwitch(isOpen: Boolean) {
        runNextCMD()
        WearExternalManager.getSettingComponent()?.setScreenAutoLight(if (isOpen) 1 else 0)
    }

    override fun setLostSwitch(isOpen: Boolean) {
        runNextCMD()
        WearExternalManager.getSettingComponent()?.setDisconnectRemind(if (isOpen) 1 else 0)
    }

    /**
     * Stores the battery value in SPUtil and then reports status 10, so the listener reads the
     * value only after it has been saved.
     */
    override fun sendToReadBLEBattery() {
        val response = WearExternalManager.getSettingComponent()?.getBatteryInfo()
        Logs.i("sendToReadBLEBattery--batteryInfo:" + Gson().toJson(response))
        if (response != null && response.isSuccess) {
            val batteryInfo = response.getData() as Battery
            SPUtil.getInstance(MyApplication.getContext()).bleBatteryValue = batteryInfo.battery
            infoCallBack?.onStatusResult(true, 10)
        }
        runNextCMD()
    }

    /**
     * The device info is read on an IO coroutine, but runNextCMD runs at once on the calling
     * thread. The queue therefore moves on before the version is stored and status 7 is reported.
     */
    override fun sendToReadBLEVersion() {
        CoroutineScope(Dispatchers.IO).launch {
            val response = WearExternalManager.getSettingComponent()?.getDeviceInfo()
            Logs.i("sendToReadBLEVersion--deviceInfo:" + Gson().toJson(response))
            if (response != null && response.isSuccess) {
                SPUtil.getInstance(MyApplication.getContext()).imgLocalVersion = response.getData()?.systemVersion
                infoCallBack?.onStatusResult(true, 7)
            }
        }
        runNextCMD()
    }

    override fun sendRateTestCommand(isStart: Boolean) {
        runNextCMD()
    }

    override fun sendBloodPressureTestCommand(isStart: Boolean) {
        runNextCMD()
    }

    /**
     * setShakeMode runs on an IO coroutine, while the queue is advanced at once on the caller's
     * thread.
     */
    override fun openShakeMode(isShake: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            setShakeMode(isShake)
        }
        runNextCMD()
    }

    override fun syncWeatherToBle(sevenDayWeatherInfo: SevenDayWeatherInfo?) {
        runNextCMD()
    }

    /**
     * The queue is advanced before the connection check, so a disconnected watch still releases
     * the queue. When connected, weather is enabled, then today, future, hourly and tide data are
     * pushed in that order.
     */
    override fun syncWeatherToBle2(weatherBean: WeatherBean) {
        runNextCMD()
        if (!isConnected()) {
            return
        }
        WearExternalManager.getWeatherComponent()?.setWeatherEnable(1)
        QcWatchUtils.setTodayWeather(curWatchBean, weatherBean)
        QcWatchUtils.setFutureWeather(weatherBean)
        QcWatchUtils.setFutureWeatherHourList(weatherBean)
        QcWatchUtils.setTideList(weatherBean)
    }

    /**
     * The absent-device case counts as not connected. Every call writes a log line, and an error
     * line when the result is false.
     */
    override fun isConnected(): Boolean {
        val result = mWearDevice?.isConnected()?:false
        Logs.i("判断手表是否连接, S9 isConnected:$result")
        if (!result){
            Logs.e("S9手表未连接")
        }
        return result
    }

    /**
     * Operator 1 starts a workout and 4 stops one. Starting records the type and start second and
     * marks the workout as app-started. For GPS workout types, it also clears the track and begins
     * streaming fixes. Stopping a GPS type clears the track and unregisters the location listener.
     */
    override fun setMultipleSportsModes(isStart: Boolean, sportType: Int, interval: Int) {
        runNextCMD()
        // Set to 4 here and reassigned in both branches below, so the initial value never reaches
        // the config.
        var operator = 4
        lastSportType = sportType
        val gpsSport: Boolean = SportUtil.isGPSSport(sportType)
        if (isStart) {
            isSportByAPP = true
            operator = 1
            sportStartTime = (System.currentTimeMillis() / 1000).toInt()
            if (gpsSport) {
                qLatLngList.clear()
                lastQLatLng = null
                registerLocation()
            }
        } else {
            operator = 4
            if (gpsSport) {
                qLatLngList.clear()
                unRegisterLocation()
            }
        }
        // The target distance, calories and duration come from SportManager's current goal, both
        // for start and stop and for pause and resume.
        val goal = SportManager.getInstance().goal
        val targetInfo = DeviceOperatorConfig.TargetInfo(
            goal.distance, goal.calories, goal.duration
        )
        // Both time arguments are the same current timestamp from QcWatchUtils.getTimeStamp2.
        val deviceOperatorConfig = DeviceOperatorConfig(
            operator, sportType, QcWatchUtils.getTimeStamp2(),QcWatchUtils.getTimeStamp2(), targetInfo
        )
        val response1 =  WearExternalManager.getWorkoutComponent()?.setDeviceOperator(deviceOperatorConfig)
        // The app sees the new state only after the watch accepts the operator.
        if (response1 != null && response1.isSuccess){
            updateSportStatus(operator, lastSportType);
        }
        Logs.i((if (isStart) "开始运动" else "结束运动") + ", setDeviceOperator deviceOperatorConfig:" + Gson().toJson(deviceOperatorConfig) + ", response =" + Gson().toJson(response1))

        // Real-time reporting is switched on for a start and off for a stop, and only when
        // setDeviceOperator succeeded.
        if (response1 != null && response1.isSuccess) {
            val response = WearExternalManager.getWorkoutComponent()?.setIsOpenWorkoutOperatorReport(if (isStart) 1 else 0)
            Logs.i("通知设备开启实时上报运动数据:" + (if (isStart) 1 else 0) + ", Response：" + Gson().toJson(response))
        }
    }

    /**
     * Pause or resume for the workout started through setMultipleSportsModes. lastSportType and
     * sportStartTime from that start are sent again. A null control info only advances the queue.
     */
    override fun controlMultipleSportsModes(sportsModesControlInfo: SportsModesControlInfo?) {
        runNextCMD()
        if (sportsModesControlInfo != null) {
            // A switchStatus of 22 means pause, sent as operator 2. Any other value means resume,
            // sent as operator 3.
            val operator = if (sportsModesControlInfo.switchStatus == 22) 2 else 3 //2-暂停，3-恢复
            val goal = SportManager.getInstance().goal
            val targetInfo = DeviceOperatorConfig.TargetInfo(
                goal.distance, goal.calories, goal.duration
            )
            val deviceOperatorConfig = DeviceOperatorConfig(
                operator, lastSportType, QcWatchUtils.getTimeStamp2(),sportStartTime, targetInfo
            )
            val response = WearExternalManager.getWorkoutComponent()?.setDeviceOperator(deviceOperatorConfig)
            if (response != null && response.isSuccess){
                updateSportStatus(operator, lastSportType);
            }
            Logs.i((if (operator == 3) "恢复运动" else "暂停运动") + ", setDeviceOperator response =" + Gson().toJson(response))
        }
    }

    /**
     * Copies a real-time workout notification into a WorkoutRealTimeData and sends it back through
     * the workout component. Nothing is returned and only the response is logged.
     */
    @Throws(InterruptedException::class)
    fun setWorkoutRealTimeData(workoutRealData: WorkoutRealTimeDataNotify) {
        val duration = workoutRealData.duration // 总时长
        val distance = workoutRealData.distance // 总距离
        val calorie = workoutRealData.calorie // 总卡路里
        val pace = workoutRealData.pace // 实时配速
        val speed = workoutRealData.speed // 实时速度
        val heartRate = workoutRealData.heartRate // 当前心率
        val step = workoutRealData.step // 总步数
        val aerobicEffect = workoutRealData.aerobicEffect // 有氧效果
        val anaerobicEffect = workoutRealData.anaerobicEffect // 无氧效果
        val cadence = workoutRealData.cadence // 每分钟踏频
        val timeInfo = workoutRealData.timeInfo // 时间信息
        val avgSpeed = workoutRealData.avgSpeed

        // The constructor takes avgSpeed between speed and heartRate, not in the order the fields
        // are read above. A change here must follow the constructor's order.
        val workoutRealTimeData = WorkoutRealTimeData(
                duration, distance, calorie, pace, speed, avgSpeed, heartRate, step, aerobicEffect, anaerobicEffect,
                cadence, timeInfo
        )
        val response = WearExternalManager.getWorkoutComponent()?.setWorkoutRealTimeData(workoutRealTimeData)
        Logs.i("下发运动实时数据, setWorkoutRealTimeData, data:" + Gson().toJson(workoutRealTimeData) + ", response:" + Gson().toJson(response))
    }

    /**
     * Lets watch-side operator notifications share the mapping that app-started commands use.
     */
    fun updateSportStatus(deviceOperatorNotify: DeviceOperatorNotify) {
        updateSportStatus(deviceOperatorNotify.operatorType, deviceOperatorNotify.workoutType)
    }

    /**
     * Maps operator to app state: 1 gives 1 (start), 2 gives 2 (pause), 3 gives 3 (resume), and 4
     * gives 0 (stop). Any other operator keeps the default state 4. The state is reported under
     * code 86 and always as a success.
     */
    fun updateSportStatus(operatorType: Int, workoutType: Int){
        var isSuccess = true;
        var state = 4;
        when (operatorType) {
            1 -> {
                state = 1;
                Logs.i("运动状态改变--开启运动")
            }
            2 -> {
                state = 2;
                Logs.i("运动状态改变--暂停运动")
            }
            3 -> {
                state = 3;
                Logs.i("运动状态改变--恢复运动")
            }
            4 -> {
                state = 0;
                Logs.i("运动状态改变--关闭运动")
            }
        }
        infoCallBack?.OnResultSportsModes(isSuccess, 86, state, workoutType, null)
    }

    override fun queryOxygenTestStatus() {
        runNextCMD()
    }

    override fun startOxygenTest(isStart: Boolean) {
        runNextCMD()
    }

    override fun startBreatheTest(isStart: Boolean) {
        runNextCMD()
    }

    override fun startTestMoodPressureFatigue(isStart: Boolean, viewType: Int, uid: String?) {
        runNextCMD()
    }

    /**
     * Of the many parameters, only height, weight and sex are sent. The birth value comes from
     * UserManager, and male maps to 0 while anything else maps to 1.
     */
    override fun sendStepLenAndWeightToBLE(
            height: Int, weight: Int, offScreenTime: Int, stepTask: Int, kcalTask: Int, distanceTask: Double,
            handBrightScreenSwitchOpen: Boolean, highestRateOpen: Boolean, highestRate: Int,
            male: Boolean, age: Int, bandLostOpen: Boolean, lowestRateOpen: Boolean, lowestRate: Int,
            celsiusFahrenheitValue: Int, isChinese: Boolean
    ) {
        runNextCMD()
        val birthday = UserManager.getInstance().getBirthday()
        // Appends 01 as two more digits. For example, 199005 becomes 199005 * 100 + 1 = 19900501.
        val birthdayInt = birthday * 100 + 1

        val userPhysicalInfo = UserPhysicalInfo(height, weight, if (male) 0 else 1, birthdayInt)
        val response = WearExternalManager.getFitnessComponent()?.setUserPhysicalInfo(userPhysicalInfo)
        Logs.i("1设置用户信息,设置用户体征信息：userPhysicalInfo:" + Gson().toJson(userPhysicalInfo) + " , response:" + Gson().toJson(response))
    }

    override fun sendOffHookCommand() {
        runNextCMD()
    }

    /**
     * The arguments are not read. Steps, calories and distance goals come from curWatchBean, and
     * with no bean nothing is sent.
     */
    override fun sendTodayTargetCommand(type: Int, targetValue: Int, switchStatus: Int) {
        runNextCMD()
        val curWatchBean = curWatchBean
        if (curWatchBean != null) {
            val stepGoal = curWatchBean.stepTask
            val CaloriesGoal = curWatchBean.calTask
            // The distance target is multiplied by 1000 and truncated. For example, 5.5 becomes
            // 5500.
            val mileageGoal = (curWatchBean.distanceTarget * 1000).toInt()
            val motionGoal = MotionGoal(stepGoal, CaloriesGoal, mileageGoal)
            val response = WearExternalManager.getFitnessComponent()?.setMotionGoal(motionGoal)
            Logs.i("设置今日目标：motionGoal:" + Gson().toJson(motionGoal) + ", response:" + Gson().toJson(response))
        }
    }

    override fun queryQuickSwitchSupListStatus() {
        runNextCMD()
        getSettingEnableState()
    }

    override fun queryMoodSensorType() {
        runNextCMD()
    }

    override fun sendUnitAndHourFormatToBLE(unitType: Int, hourType: Int) {
        runNextCMD()
    }

    /**
     * A bond is started only when the device reports that it is not bonded. The value logged is
     * the state from before that bond call.
     */
    override fun queryDeviceBt3State() {
        val isBonded = mWearDevice?.isBonded()?:false
        if (!isBonded){
            mWearDevice?.bond(null)
        }
        Logs.d("queryDeviceBt3State $isBonded")
        runNextCMD()
    }

    override fun openDeviceBt3(value: Boolean) {
        runNextCMD()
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
     * For today, the answer comes from the cached counters on curWatchBean. For any other day, or
     * when there is no bean, it is the first StepDataBean row whose calendar equals dayString,
     * loaded eagerly. That row can be null.
     */
    override fun queryRunWalkInfo(dayString: String?): StepDataBean? {
        runNextCMD()
        // The day string must match the yyyyMMdd pattern for the today check to pass.
        if (curWatchBean != null && TimeUtils.isToday(dayString, SimpleDateFormat("yyyyMMdd"))) {
            val result = StepDataBean()
            result.steps = curWatchBean!!.steps
            result.calories = curWatchBean!!.calories
            result.distance = curWatchBean!!.distances.toFloat()
            result.calendar = curWatchBean!!.stepsCalendar
            return result
        }

        return LitePal.where("calendar = ?", dayString).findFirst(StepDataBean::class.java, true)
    }

    override fun queryRateAllInfo() {
        runNextCMD()
    }

    override fun query24HourRateAllInfo() {
        runNextCMD()
    }

    override fun querySleepInfo(dayString: String?): SleepDataBean? {
        runNextCMD()
        return SleepDataBean.findFirstBean(dayString)
    }

    /**
     * Returns every heart-rate row for the day, sorted by minute-of-day. A day with no rows gives
     * an empty list.
     */
    override fun query24HourRateDayInfo(dayString: String?): List<RateDayDataBean> {
        runNextCMD()
        return LitePal.where("calendar = ?", dayString).order("time").find(RateDayDataBean::class.java, true)
    }

    override fun queryOxygenDate(dayString: String?): List<OxygenDataBean> {
        runNextCMD()
        return LitePal.where("calendar = ?", dayString).order("time").find(OxygenDataBean::class.java, true)
    }

    override fun queryBloodPressureOneDayInfo(dayString: String?): List<BPVOneDayInfo> {
        runNextCMD()
        return ArrayList()
    }

    /**
     * Rows are listed with the newest startDateTime first. The overload below also filters on the
     * sport mode, passed as a string.
     */
    override fun querySportsModes(dayString: String?): List<SportDataBean> {
        runNextCMD()
        return LitePal.where("calendar = ?", dayString).order("startDateTime desc").find(SportDataBean::class.java, true)
    }

    override fun querySportsModes(sportMode: Int, dayString: String?): List<SportDataBean> {
        runNextCMD()
        return LitePal.where("calendar = ? and currentSportsModes = ?", dayString, "" + sportMode).order("startDateTime desc")
                .find(SportDataBean::class.java, true)
    }

    override fun queryBreatheDate(dayString: String?): List<BreatheBean>? {
        runNextCMD()
        return null
    }

    override fun readMoodPressureSetting() {
        runNextCMD()
    }

    override fun requestRateSetting() {
        runNextCMD()
    }

    override fun requestOxygenSetting() {
        runNextCMD()
    }

    override fun requestBreatheSetting() {
        runNextCMD()
    }

    override fun requestSitSetting() {
        runNextCMD()
    }

    override fun requestWatchInfoSetting() {
        runNextCMD()
    }

    /**
     * Advances the queue and then asks the watch for a factory reset. Only the response is logged.
     */
    override fun deleteDevicesAllData() {
        runNextCMD()
        val response = WearExternalManager.getSettingComponent()?.resetFactory()
        Logs.i("恢复出厂设置：response:" + Gson().toJson(response))
    }

    override fun deleteWatchLocalDBData() {
        runNextCMD()
    }

    /**
     * The same flag fills both fields of the AppPermission that is sent.
     */
    override fun sendEndCallReplySmsStatus(isOpen: Boolean) {
        val appPermission = AppPermission(if (isOpen) 1 else 0, if (isOpen) 1 else 0)
        WearExternalManager.getSettingComponent()?.sendPermissionResultList(appPermission)
        Logs.d("sendEndCallReplySmsStatus ")
        runNextCMD()
    }

    override fun syncCustomizeSMS(smsInfos: List<CustomizeSMSInfo>?) {
        runNextCMD()
    }

    override fun sendPhoneNumber(phone: String?) {
        runNextCMD()
    }

    override fun deleteCustomizeSMS() {
        runNextCMD()
    }

    /**
     * The isSupport methods return fixed answers for this model. Oxygen, mood pressure, contacts,
     * multiple sports, music control, quick switch, account binding, BT3.0 and heart sport warning
     * report true, along with the others returning true below.
     */
    override fun isSupportBreathe(): Boolean {
        return false
    }

    override fun isSupportBreathRate(): Boolean {
        return false
    }

    override fun isSupportReadRateSetting(): Boolean {
        return false
    }

    override fun isSupportReadOxygenSetting(): Boolean {
        return false
    }

    override fun isSupportReadBreatheSetting(): Boolean {
        return false
    }

    override fun isSupportReadSitSetting(): Boolean {
        return false
    }

    override fun isSupportReadWatchInfo(): Boolean {
        return false
    }

    override fun isSupportSitTimeFunction(): Boolean {
        return false
    }

    override fun isSupportOxygen(): Boolean {
        return true
    }

    override fun isSupportMoodPressureSetting(): Boolean {
        return false
    }

    override fun isSupportReadTimeSystem(): Boolean {
        return false
    }

    override fun isSupportBloodPressureFunction(): Boolean {
        return false
    }

    override fun isSupportMoodPressure(): Boolean {
        return true
    }

    override fun isSupportCallReminder(): Boolean {
        return false
    }

    override fun isSupportContacts(): Boolean {
        return true
    }

    override fun isSupportMultipleSports(): Boolean {
        return true
    }

    override fun isSupport110SportsModes(): Boolean {
        return false
    }

    override fun isSupportQuaryLanuage(): Boolean {
        return false
    }

    override fun isSupportSOSContacts(): Boolean {
        return false
    }

    override fun isSupportBandFindPhoneFunction(): Boolean {
        return false
    }

    override fun isSupportMusicControl(): Boolean {
        return true
    }

    override fun isSupportBandQuickSwitchSetting(): Boolean {
        return true
    }

    override fun isSupportMoodpressureFatigue(): Boolean {
        return false
    }

    override fun isSupportAccountIdBind(): Boolean {
        return true
    }

    override fun isSupportBT30Agreement(): Boolean {
        return true
    }

    override fun isSupportHeartSportWarn(): Boolean {
        return true
    }

    override fun setLogEnable(context: Context?, isEnable: Boolean) {}

    override fun setHandler(handler: Handler?) {
        myHandler = handler
    }

    override fun isSupportCustomizeSMSReply(): Boolean {
        return false
    }

    /**
     * Only isOpen reaches the watch, copied into all five MenstrualConfig flags. The calendar,
     * duration and cycle arguments are not sent. After the flags, the watch is told to refresh its
     * menstrual data.
     */
    override fun setPhysiologicalPeriod(isOpen: Boolean, calendar: String?, duration: Int, cycle: Int) {
        runNextCMD()
        val response1 = WearExternalManager.getMenstrualComponent()?.setMenstrualNotifyAbility(
            MenstrualConfig(if (isOpen) 1 else 0, if (isOpen) 1 else 0, if (isOpen) 1 else 0, if (isOpen) 1 else 0, if (isOpen) 1 else 0)
        )
        Logs.i("下发生理周期通知开关: " + Gson().toJson(response1))
        // 通知手表生理周期数据更新
        val response = WearExternalManager.getMenstrualComponent()?.notifyDeviceUpdateMenstrualData();
        Logs.i("通知设备更新生理周期数据: " + Gson().toJson(response))
    }

    /**
     * The cycle days are computed on the phone by FemaleMenstrualCycleUtils. The watch is not
     * asked.
     */
    override fun getFemaleMenstrualCycle(startCalendar: String?, duration: Int, cycle: Int): MutableList<FemaleMenstrualCycleInfo> {
        runNextCMD()
        return FemaleMenstrualCycleUtils.getFemaleMenstrualCycle(startCalendar, duration, cycle)
    }

    override fun getMainMenu(menuCallback: MenuCallback?) {
        runNextCMD()
    }

    override fun setMenuPage(homePage: EABleMenuPage?) {
        runNextCMD()
    }

    /**
     * The same on or off switch is applied to both the high and low heart-rate alarms. Without a
     * curWatchBean, the limits fall back to 160 and 60.
     */
    override fun setAlertHeartRateOn(alertHeartRateOn: Boolean) {
        runNextCMD()
        setHighestRemind(alertHeartRateOn, curWatchBean?.maxHeart?:160);
        setAlertMinHeart(alertHeartRateOn, curWatchBean?.minHeart?: 60)
    }

    /**
     * The switch and the heart-rate limit are sent together as one RemindConfig. Unlike the
     * overrides, this does not advance the queue.
     */
    fun setHighestRemind(isOpen: Boolean, heart: Int) {
        val remindConfig = RemindConfig(if (isOpen) 1 else 0, heart);
        val response = WearExternalManager.getHeartRateComponent()?.setHighestRemind(remindConfig);
        Logs.i("设置最高心率预警值，remindConfig:" + Gson().toJson(remindConfig) + ", response =" + Gson().toJson(response))
    }

    fun setAlertMinHeart(isOpen: Boolean, heart: Int) {
        val remindConfig = RemindConfig(if (isOpen) 1 else 0, heart);
        val response = WearExternalManager.getHeartRateComponent()?.setLowestRemind(remindConfig);
        Logs.i("设置最低心率预警值，remindConfig:" + Gson().toJson(remindConfig) + ", response =" + Gson().toJson(response))
    }

    /**
     * Enables the low alarm with the given limit. The switch is always sent as on.
     */
    override fun setAlertMinHeart(minHeart: Int) {
        runNextCMD()
        setAlertMinHeart(true, minHeart)
    }

    override fun setAlertMaxHeart(maxHeart: Int) {
        runNextCMD()
        setHighestRemind(true, maxHeart)
    }

    override fun isSupportAlertMinHeart(): Boolean {
        runNextCMD()
        return true
    }


    override fun getDailyGoal(watchEACallBack: WatchEACallBack?) {
        runNextCMD()
    }

    override fun getLcdFullType(): Int {
        runNextCMD()
        return 0
    }

    override fun querySportsDurationToday(): Int {
        runNextCMD()
        return 0
    }

    override fun querySportsStepCountToday(): Int {
        runNextCMD()
        return 0
    }

    override fun querySportsCaloriesToday(): Int {
        runNextCMD()
        return 0
    }

    override fun querySportsDistanceToday(): Double {
        runNextCMD()
        return 0.0
    }

    override fun setWatchPassword(enable: Int, password: String?) {
        runNextCMD()
    }

    override fun readWatchPassword() {
        runNextCMD()
    }

    override fun setStandbyDial(standbyEnable: Int, allEnable: Int, startMinute: Int, endMinute: Int) {
        runNextCMD()
    }

    override fun readStandbyDial() {
        runNextCMD()
    }

    /**
     * Returns 0 only when the read succeeds and monitorState is 0. A failed or empty response, or
     * any other state, gives -1.
     */
    override fun getSportOperatorState(): Int {
        runNextCMD()
        val response = WearExternalManager.getWorkoutComponent()?.getDeviceOperatorState()
        Logs.i("查询运动执行状态：response：" + Gson().toJson(response))
        if (response != null && response.isSuccess && response.getData() != null) {
            val deviceOperator = response.getData() as DeviceOperator
            if (deviceOperator.monitorState == 0) {
                return 0
            }
        }

        return -1
    }

    override fun isSportHeartRateAnalysisMins(): Boolean {
        return true
    }

    override fun isUpdateSportHeartRateList(): Boolean {
        return true
    }

    override fun findPhoneSwitch(isOpen: Boolean) {
        runNextCMD()
    }

    override fun isHuaweiHeartRateStatus(): Boolean {
        runNextCMD()
        return true
    }


    override fun isSupportNewParameterSettingsFunction(): Boolean {
        return true
    }

    /**
     * Tells the queue owner that this command is done. When no infoCallBack is set, this does
     * nothing.
     */
    private fun runNextCMD() {
        infoCallBack?.runNextCMD()
    }
    private fun nextCMDDelayed(delay: Long) {
        infoCallBack?.nextCMDDelayed(delay)
    }


    /**
     * Start of the GPS time window in seconds. registerLocation resets it, and setGpsParams
     * subtracts it to get the elapsed time.
     */
    var startGpsParamsTime = QcWatchUtils.getTimeStamp2()
    /**
     * Every fix since the workout started. The total distance is recomputed over the whole list on
     * each fix.
     */
    val qLatLngList = mutableListOf<QLatLng>()

    /**
     * Each new fix is added to the track and sent to the watch as a single Gps entry. The entry
     * carries the running speed, segment and total distance scaled by 10, the altitude as an Int,
     * the time window and the raw position, bearing and accuracy.
     */
    @Throws(InterruptedException::class)
    fun setGpsParams(qLatLng: QLatLng) {
        qLatLngList.add(qLatLng)
        val distance = calculateDistance(qLatLngList)  // 总距离
        val distanceLine = calculateLineDistance(lastQLatLng, qLatLng) //这一段GPS采点距离
        lastQLatLng = qLatLng

        val endTime = QcWatchUtils.getTimeStamp2()
        // Elapsed time is the current timestamp minus the start of the window.
        val nowTime = endTime - startGpsParamsTime
        // For example, a total distance of 250.0 over 100 s gives speed 250 * 10 / 100 = 25 and
        // qTotalDistance 2500. A segment of 12.3 gives qDistance 123.
        val gpsParams = mutableListOf(Gps(speed = calculateSpeed(
                nowTime, distance
        ), qDistance = (distanceLine * 10).toInt(), qAltitude = qLatLng.altitude.toInt(), qTotalDistance = (distance * 10).toInt(), startTime
        = startGpsParamsTime, endTime = endTime, latitude = qLatLng.latitude, longitude = qLatLng.longitude, course =
        qLatLng.bearing, accuracy = qLatLng.accuracy))
        val response = WearExternalManager.getLocationComponent()?.setGpsParams(gpsParams)
        Logs.i("SportGPSManager", "下发GPS数据, qLatLng:" + Gson().toJson(qLatLng) + ", gpsParams:" + Gson().toJson(gpsParams) + ", response:" + Gson().toJson(response))
    }


    /**
     * Scales distance by 10 and divides it by the duration, truncating the result. A duration or
     * distance of zero or less returns 0, which also keeps the division from running with a zero
     * duration.
     */
    fun calculateSpeed(duration: Int, distance: Float): Int {
        return if (duration > 0 && distance > 0) {
            (distance * 10 / duration).toInt()
        } else 0
    }

    /**
     * Resets the GPS time window, then subscribes to SportGPSManager so that every location change
     * goes to setGpsParams. Exceptions thrown while registering are logged and swallowed.
     */
    fun registerLocation() {
        try {
            Logs.i("SportGPSManager", "设置GPS参数，注册经纬度回调, registerLocation")
            startGpsParamsTime = QcWatchUtils.getTimeStamp2()
            SportGPSManager.getInstance().registerLocation(object : OnLatLngChangeListener {
                @Throws(InterruptedException::class)
                override fun onLocationChanged(qLatLng: QLatLng) {
                    Logs.i("SportGPSManager", "设置GPS参数, isRequestGpsParams：" + isRequestGpsParams + "")
                    setGpsParams(qLatLng)
                }

                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            })
        } catch (e: java.lang.Exception) {
            Logs.e("SportGPSManager", "setGpsParams--设置GPS参数--Exception:$e")
        }
    }


    /**
     * Stops the location updates that drive setGpsParams. The track list is cleared separately by
     * setMultipleSportsModes.
     */
    fun unRegisterLocation() {
        Logs.i("取消位置回调")
        SportGPSManager.getInstance()?.unRegisterLocation()
    }

    /**
     * 获取星历约束状态
     */
    @Throws(InterruptedException::class)
    fun getEphemerisParams() {
        // The response is only logged. Nothing is returned to the caller.
        val response = WearExternalManager.getLocationComponent()?.getEphemerisParams()
        Logs.i("获取星历约束1, response:" + Gson().toJson(response))
    }


    /**
     * 主动下发星历准备状态
     */
    @Throws(InterruptedException::class)
    fun setEphemerisStatus(state: Int) {
        val response = WearExternalManager.getLocationComponent()?.setEphemerisStatus(state)
        Logs.i("主动下发星历准备状态, response:" + Gson().toJson(response))
    }

    /**
     * 通知设备已全部传输完毕
     */
    fun uploadEphemerisSuccess() {
        val response = WearExternalManager.getLocationComponent()?.uploadEphemerisSuccess()
        Logs.i("通知设备已全部传输完毕, response:" + Gson().toJson(response))
    }

    /**
     * 设备请求/查询星历准备状态
     */
    fun setEphemerisRequiredResult(type: Int, timestamp: Int, status: Int) {
        val ephemerisRequest = EphemerisRequest(type, timestamp, status)
        val response = WearExternalManager.getLocationComponent()?.setEphemerisRequiredResult(ephemerisRequest)
        Logs.i("设备请求/查询星历准备状态2, ephemerisRequest:" + Gson().toJson(ephemerisRequest) + ", response:" + Gson().toJson(response))
    }

    /**
     * 上传星历文件
     */
    fun uploadEphemeris(elpoList: List<Elpo>) {
        // Starts one upload per Elpo, using the file path and the name as the bind id. Every
        // callback gets the same IntRef counter and the full list. An empty list starts nothing.
        if (elpoList.isNotEmpty()) {
            val countInt = Ref.IntRef()
            for (elpo in elpoList) {
                val file = File(elpo.filePath)
                val bindID = elpo.name
                WearExternalManager.getLocationComponent()?.uploadEphemeris(bindID, EphemerisUploadCallback(file, countInt, bindID, elpoList,this))
            }

        }
    }


    /**
     * 获取系统的支持语言类型列表
     */
    fun getSupportLanguageList(): List<Int> {
        // Returns the app's language indexes that the watch reports. Unmapped languages (-1) and
        // repeats are dropped. When the read fails or returns an empty list, every key of
        // QcWatchUtils.QCLANGUAGES is used instead, except 1.
        runNextCMD()
        val supportLanguageList = ArrayList<Int>()
        val response = WearExternalManager.getSettingComponent()?.getLanguageList()
        val result = if (response != null && response.isSuccess) response.getData() else null
        if (result != null && result.isNotEmpty()) {
            for (language in result) {
                val lang = QcWatchUtils.qcLang2QCYLang(language)
                if (lang != -1 && !supportLanguageList.contains(lang)) {
                    supportLanguageList.add(lang)
                }
            }
        } else {
            for ((index, value) in QcWatchUtils.QCLANGUAGES.entries) {
                supportLanguageList.add(index)
            }
            // On an ArrayList<Int>, remove(1) removes the element whose value is 1, not the item
            // at index 1.
            supportLanguageList.remove(1)
        }
        Logs.i("获取语言列表, getLanguageList, response:" + Gson().toJson(response))
        return supportLanguageList
    }

    /**
     * 获取运动记录详情数据
     * @param recordId 记录id
     * @return RecordSummary 记录详情汇总数据
     */
    fun getRecordSummary(recordId: Int): RecordSummary? {
        var result: RecordSummary? = null
        val response = WearExternalManager.getWorkoutComponent()?.getRecordSummary(recordId)
        Logs.i("获取运动记录详情数据, getRecordSummary, response:" + Gson().toJson(response))
        // Whenever a response exists, its data is returned without checking isSuccess. When no
        // component is available, the result is null.
        if (response != null) {
            result = response.getData()
        }
        return result
    }

    /**
     * 获取运动记录列表
     * 获取到运动汇总数据后，再根据图表索引数量请求运动图表数据
     * 获取到运动记录列表后，根据记录id批量获取运动详情数据
     */
    fun getRecordListTest(startSecond: Int, endSecond: Int) {
        // For each record from the watch: fetch the summary and log its pace, request every chart,
        // pace and run-segment index up to the counts on the record, and start a GPS file download
        // for GPS types. Any exception ends the whole loop and is only logged.
        try {
            val response = WearExternalManager.getWorkoutComponent()?.getRecordList(startSecond, endSecond)
            Logs.i("获取运动记录列表, getRecordList, response:" + Gson().toJson(response))
            if (response != null && response.isSuccess) {
                val list = response.getData() as List<WorkoutRecord?>?
                if (list != null && list.isNotEmpty()) {
                    for (workoutRecord in list) {
                        val recordId = workoutRecord!!.recordId // 运动记录id
                        val recordSummary = getRecordSummary(recordId)
                        if (recordSummary != null) {
                            // The same average pace is logged in several ways: converted from
                            // avgSpeed and truncated, converted and rounded up, as the watch's
                            // avgPace, and computed from duration and distance.
                            val paceSeconds: Double = speedToPace(recordSummary.avgSpeed.toDouble())
                            Logs.i("pace1:" + WatchUitls.getSportPaceFormat(paceSeconds.toInt()) + ", pace2:" +
                                WatchUitls.getSportPaceFormat(ceil(paceSeconds).toInt())+ ", speedToPace1:" + paceSeconds)
                            Logs.i("pace5:" + WatchUitls.getSportPaceFormat(recordSummary.avgPace))
                            // Pace from sportsTime divided by distance in thousands. For example,
                            // 1800 over 5000 gives 1800 / 5.0 = 360.
                            Logs.i("paceSportsTime:" + WatchUitls.getSportPaceFormat(
                                    (recordSummary.sportsTime / (recordSummary.distance / 1000.0)).roundToInt()))
                        }
                        val recordIndex: Int = workoutRecord.recordIndex // 图表数量
                        // Indexes run from 0 to the record's count minus 1. A count of 0 sends no
                        // request.
                        for (chartIndex in 0 until recordIndex) {
                            getRecordDetail(recordId, chartIndex)
                        }
                        val paceIndex: Int = workoutRecord.paceIndex // 配速数量
                        for (chartIndex in 0 until  paceIndex) {
                            getWorkoutPace(recordId, chartIndex)
                        }
                        val runIndex: Int = workoutRecord.runIndex // 跑步分段数量
                        for (chartIndex in 0 until runIndex) {
                            getWorkoutRunData(recordId, chartIndex)
                        }
                        if (recordSummary != null && SportUtil.isGPSSport(recordSummary.workoutType)) {
                            downloadRecordGpsFile(recordId, recordSummary.getStartTime(), null)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logs.e("getRecordList，Exception：" + e.message)
        }
    }

    fun getRecordListTest() {
        // Looks back 4 * 24 * 3600 = 345600 seconds, which is four days, from now.
        getRecordListTest(QcWatchUtils.getTimeStamp2() - 4 * 24 * 3600, QcWatchUtils.getTimeStamp2())
    }


    /**
     * 获取运动记录图表数据
     * @param recordId 记录id
     * @param index 请求的图表索引--索引从0开始,总数量从record返回
     * @return RecordDetail 图表数据
     */
    fun getRecordDetail(recordId: Int, index: Int): RecordDetail? {
        var result: RecordDetail? = null
        val response = WearExternalManager.getWorkoutComponent()?.getRecordDetail(recordId, index)
        // A missing component, a failed response or empty data all give null, and the response is
        // logged.
        if (response == null || !response.isSuccess || response.getData() == null) {
            Logs.i("S9获取运动记录图表数据失败, getRecordDetail, response:" + Gson().toJson(response))
        } else {
            result = response.getData()
        }
        return result
    }

    @Throws(InterruptedException::class)
    fun getWorkoutPace(recordId: Int, index: Int) {
        val response = WearExternalManager.getWorkoutComponent()?.getWorkoutPace(recordId, index)
        Logs.i("获取配速列表, getWorkoutPace, response:" + Gson().toJson(response))
    }

    @Throws(InterruptedException::class)
    fun getWorkoutRunData(recordId: Int, index: Int){
        val response = WearExternalManager.getWorkoutComponent()?.getWorkoutRunData(recordId, index)
        Logs.i("获取跑步分段列表, getWorkoutRunData, response:" + Gson().toJson(response))
    }

    /**
     * Runs DownloadBetaLogTask on ThreadUtils' IO pool. The result goes to multiCallBack.
     * downloadBetaLogFiles2 does the same with the zip task.
     */
    override fun downloadBetaLogFiles(context: Context, multiCallBack: MultiCallBack) {
        ThreadUtils.executeByIo(DownloadBetaLogTask(multiCallBack, context));
    }

    fun downloadBetaLogFiles2(context: Context, multiCallBack: MultiCallBack) {
        ThreadUtils.executeByIo(DownloadBetaLogZipTask(multiCallBack, context));
    }

    /**
     * Like getRecordListTest, but only GPS file downloads are started, with multiCallBack passed
     * on. Non-GPS records and failed summaries are skipped.
     */
    override fun downloadGpsFile(startSecond: Int, endSecond: Int, multiCallBack: MultiCallBack?) {
        val response = WearExternalManager.getWorkoutComponent()?.getRecordList(startSecond, endSecond)
        Logs.i("获取运动记录列表, getRecordList, response:" + Gson().toJson(response))
        if (response != null && response.isSuccess) {
            val list = response.getData() as List<WorkoutRecord?>?
            if (list != null && list.isNotEmpty()) {
                for (workoutRecord in list) {
                    val recordId = workoutRecord!!.recordId // 运动记录id
                    val recordSummary = getRecordSummary(recordId)
                    if (recordSummary != null && SportUtil.isGPSSport(recordSummary.workoutType)) {
                        downloadRecordGpsFile(recordId, recordSummary.getStartTime(), multiCallBack)
                    }
                }
            }
        }
    }

    /**
     * 下载运动记录Gps文件--bin文件
     * @param recordId 运动记录id
     */
    fun downloadRecordGpsFile(recordId: Int, startTime: Int, multiCallBack: MultiCallBack?) {
        try {
            // The file is named after the record id plus .bin and placed under gpsFile by
            // GPSEphemerisManager.getPathFile. RecordGpsFileCallback gets the file and the
            // record's start time.
            val fileName = "$recordId.bin"
            val file = GPSEphemerisManager.getPathFile(fileName, "gpsFile")
            WearExternalManager.getWorkoutComponent()?.downloadRecordGpsFile(recordId, RecordGpsFileCallback(multiCallBack, file, startTime))
        } catch (e: Exception) {
            Logs.e("下载GPS文件失败, Exception:$e")
        }
    }


    /**
     * 根据年龄设置心率区间
     */
    fun setHeartRateZone() {
        // The maximum heart rate is 220 minus the user's age, and the zones are 50, 60, 70, 80 and
        // 90 percent of it, rounded. For example, age 30 gives 190, 95, 114, 133, 152, 171 and
        // 190.
        val maxHeartRate = 220 - UserManager.getInstance().age
        setHeartRateZone(
                (maxHeartRate * 0.5).roundToInt(), (maxHeartRate * 0.6).roundToInt(), (maxHeartRate * 0.7).roundToInt(), (maxHeartRate * 0.8).roundToInt(), (maxHeartRate * 0.9).roundToInt(), maxHeartRate
        )
    }

    /**
     * 设置心率区间
     * @param warmUpRate     热身心率
     * @param fatBurnRate    燃脂心率
     * @param aerobicRate    有氧心率
     * @param anaerobicRate  无氧心率
     * @param lowerLimitRate 极限极限
     * @param upperLimitRate 上限
     */
    fun setHeartRateZone(warmUpRate: Int, fatBurnRate: Int, aerobicRate: Int, anaerobicRate: Int, lowerLimitRate: Int, upperLimitRate: Int) {
        // Advances the queue and then sends all six thresholds in one HeartRateZone.
        runNextCMD()
        val response = WearExternalManager.getHeartRateComponent()?.setHeartRateZone(
            HeartRateZone(warmUpRate, fatBurnRate, aerobicRate, anaerobicRate, lowerLimitRate, upperLimitRate))
        Logs.i("设置心率区间, setHeartRateZone, response:" + Gson().toJson(response))
    }

    /**
     * 设置运动心率告警
     * @param isOpen      是否开启运动心率告警：0-关 1-开
     * @param remindHeart 运动提醒心率
     * @param maxHeart    运动最大心率
     */
    override fun setHeartSportWarn(isOpen: Boolean, remindHeart: Int, maxHeart: Int) {
        runNextCMD()
        // isOpen is sent as 1 or 0 along with the reminder and maximum heart rates.
        val response = WearExternalManager.getHeartRateComponent()?.setHeartSportWarn(
            HeartSportWarn(if (isOpen) 1 else 0, remindHeart, maxHeart))
        Logs.i("设置运动心率告警, setHeartSportWarn, response:" + Gson().toJson(response) + ", isOpen:" + isOpen + ", remindHeart:" + remindHeart + ", maxHeart:" + maxHeart)
    }

    override fun deleteDailFace(faceID: String?) {
        // A null or empty id is ignored and nothing is deleted.
        if (!TextUtils.isEmpty(faceID)) {
            WearExternalManager.getWatchFaceComponent()?.deleteWatchFace(faceID!!)
        }
    }

    /**
     * When both the face params and the face list are read, this rebuilds watchFaceList and
     * records the face in use. It returns true if sortID is already on the watch or the face count
     * is below maxCount. When either read fails, it answers from the cached list instead.
     */
    override fun checkFaceSpaceCount(sortID: Int): Boolean {
        val component = WearExternalManager.getWatchFaceComponent()
        val params = component?.getWatchFaceParams()?.getData()
        val infoList: List<WatchFace?>? = component?.getWatchFaceInfo()?.getData()

        if (infoList!= null && params != null){
            watchFaceList!!.clear()
            var hasSameID = false
            for (watchFace in infoList) {
                // (type and 4) is checked first, because infix and binds tighter than the
                // comparison. Only faces with bit 4 set are cached and checked against sortID.
                if (watchFace!!.type and 4 > 0) {
                    watchFaceList!!.add(watchFace)
                    if (watchFace.id.equals(sortID.toString())){
                        hasSameID = true
                    }
                }
                // A face with bit 1 set becomes dialID. If several faces have it, the last one
                // wins.
                if (watchFace!!.type and 1 > 0) {
                    dialID = watchFace.id
                }
            }
            Logs.i("表盘信息：$params")
            Logs.i("表盘信息2：$infoList")
            Logs.i("表盘信息3：$hasSameID $watchFaceList");
            // The limit counts every face the watch reports, not only the cached ones. For
            // example, with maxCount 5, four faces leave room and five faces do not, unless sortID
            // is among the cached faces.
            return hasSameID || infoList.size < params.maxCount
        } else {
            // The fallback compares the previously cached list with 4.
            return watchFaceList!!.size < 4
        }
    }

    /**
     * Ids from the last checkFaceSpaceCount. The list is empty if that has not run.
     */
    override fun getOnLineFaceIDS(): ArrayList<String> {
        val result = ArrayList<String>()
        for (watchFace in watchFaceList) {
            result.add(watchFace.id)
        }
        return result
    }

    /**
     * dialID is set both by checkFaceSpaceCount and by syncWatchDial, so this gives whichever ran
     * last. Null is returned as an empty string.
     */
    override fun getCurrentUseDialID(): String {
        return if (dialID == null) "" else dialID!!
    }

   /**
    * The error code is passed to the weather component unchanged.
    */
   override fun setWeatherErrorInfo(errorCode: Int) {
       val response = WearExternalManager.getWeatherComponent()?.setWeatherErrorInfo(errorCode)
       Logs.i("设置天气获取失败信息, setWeatherErrorInfo, errorCode:" + errorCode + ", response:" + Gson().toJson(response))
   }

    fun getSettingEnableState() {
    }
}
