/*
 * Listens for events from a smartwatch through the BleHandleCallback interface. It copies the
 * watch's settings and goals into curWatchBean and saves them, reports numeric status codes to
 * infoCallBack, and posts EventBus or RxBus messages for screens to react to. Health records read
 * from the watch are handed to the shared JLDataTool, and onSyncData later runs the check for each
 * key when a sync succeeds. onSessionStateChange starts each connected session by pushing time
 * settings and queuing reads. faceCallback serves a single watch-face transfer and is dropped once
 * onStreamProgress reports that the transfer has ended.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel.jlwatch

import android.bluetooth.BluetoothDevice
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.MyApplication
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.utils.LogUtils
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.QSportsDataInfo
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean
import com.renmeza.earphonesetup.v3ui.mamager.APPNotificationMamager
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.JLDataTool
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.JLWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.WatchInfoCallback
import com.renmeza.earphonesetup.v3ui.utils.SportUtil
import com.renmeza.qcylibrary.utils.LogToFile
import com.renmeza.utils.SPManager
import com.renmeza.utils.SettingUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleActivity
import com.valrevia.smable3.entity.BleAlarm
import com.valrevia.smable3.entity.BleAlipaySettings
import com.valrevia.smable3.entity.BleAppSportState
import com.valrevia.smable3.entity.BleAvgHeartRate
import com.valrevia.smable3.entity.BleBAC
import com.valrevia.smable3.entity.BleBacCalibration
import com.valrevia.smable3.entity.BleBloodGlucose
import com.valrevia.smable3.entity.BleBloodOxyGenSettings
import com.valrevia.smable3.entity.BleBloodOxygen
import com.valrevia.smable3.entity.BleBloodPressure
import com.valrevia.smable3.entity.BleBodyStatus
import com.valrevia.smable3.entity.BleCalorieIntake
import com.valrevia.smable3.entity.BleCoachingIds
import com.valrevia.smable3.entity.BleDeviceFile
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleDeviceInfo2
import com.valrevia.smable3.entity.BleDeviceLanguages
import com.valrevia.smable3.entity.BleDeviceSportData
import com.valrevia.smable3.entity.BleDoubleScreenSettings
import com.valrevia.smable3.entity.BleDrinkWaterSettings
import com.valrevia.smable3.entity.BleFactoryTest
import com.valrevia.smable3.entity.BleFoodBalance
import com.valrevia.smable3.entity.BleGSensorMotion
import com.valrevia.smable3.entity.BleGSensorRaw
import com.valrevia.smable3.entity.BleGestureWake
import com.valrevia.smable3.entity.BleGirlCareSettings
import com.valrevia.smable3.entity.BleHRRaw
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleHrMonitoringSettings
import com.valrevia.smable3.entity.BleHrv
import com.valrevia.smable3.entity.BleLanguagePackVersion
import com.valrevia.smable3.entity.BleLocation
import com.valrevia.smable3.entity.BleLocationGga
import com.valrevia.smable3.entity.BleLocationGsv
import com.valrevia.smable3.entity.BleLocationReply
import com.valrevia.smable3.entity.BleLogText
import com.valrevia.smable3.entity.BleLoveTap
import com.valrevia.smable3.entity.BleLoveTapUser
import com.valrevia.smable3.entity.BleMatchRecord
import com.valrevia.smable3.entity.BleMatchRecord2
import com.valrevia.smable3.entity.BleMedicationAlarm
import com.valrevia.smable3.entity.BleMedicationReminder
import com.valrevia.smable3.entity.BleMindStatus
import com.valrevia.smable3.entity.BleNaviInfo
import com.valrevia.smable3.entity.BleNoDisturbSettings
import com.valrevia.smable3.entity.BleNotificationSettings2
import com.valrevia.smable3.entity.BlePackageStatus
import com.valrevia.smable3.entity.BlePressure
import com.valrevia.smable3.entity.BlePressureTimingMeasurement
import com.valrevia.smable3.entity.BleRealTimeMeasurement
import com.valrevia.smable3.entity.BleRealtimeLog
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.BleSMSQuickReply
import com.valrevia.smable3.entity.BleSOSSettings
import com.valrevia.smable3.entity.BleSedentarinessSettings
import com.valrevia.smable3.entity.BleSettingWatchPassword
import com.valrevia.smable3.entity.BleSleep
import com.valrevia.smable3.entity.BleSleepQuality
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet
import com.valrevia.smable3.entity.BleStock
import com.valrevia.smable3.entity.BleTemperature
import com.valrevia.smable3.entity.BleThirdPartyData
import com.valrevia.smable3.entity.BleTime
import com.valrevia.smable3.entity.BleTimeZone
import com.valrevia.smable3.entity.BleTuyaKey
import com.valrevia.smable3.entity.BleUserProfile
import com.valrevia.smable3.entity.BleWatchFaceId
import com.valrevia.smable3.entity.BleWorkout
import com.valrevia.smable3.entity.BleWorkout2
import com.valrevia.smable3.entity.BleWorldClock
import com.valrevia.smable3.entity.MusicCommand
import com.yc.pedometer.info.MoodPressureFatigueInfo
import com.yc.pedometer.utils.SPUtil
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * All three constructor properties are public, nullable vars. The owner can set or replace the
 * bean and both listeners after construction, and most handlers skip their bean or callback work
 * while these are null. faceCallback works differently: onStreamProgress sets it back to null when
 * a transfer fails or completes, so every new transfer needs a new listener assigned.
 */
class JLWatchHandleCallback(
    var infoCallBack: WatchInfoCallback? = null,
    var curWatchBean: QCYWatchBean? = null,
    var faceCallback: QCYWatchManager.ChangeDialListener? = null,
) : BleHandleCallback {
    /**
     * On success the "watch_second_setting" flag is reset, and the bean's goals and settings are
     * pushed to the watch. Without a bean nothing is pushed and event EVENT_GO_WATCH_HOME is not posted. On
     * failure only status 146 is reported.
     */
    override fun onIdentityCreate(status: Boolean, info: BleDeviceInfo?) {
        Logs.d("SDKTestkkkik","status:"+status+"--onIdentityCreate "+info)
        if(status){
            SPManager.getInstance().setBooleanValueToSP("watch_second_setting",false)
            info?.apply {
                // Stores the info in JLWatchUtils, where other code can read it. A null info
                // leaves any earlier value there untouched.
                JLWatchUtils.bleDeviceInfo = this
            }
            curWatchBean?.apply {
                JLWatchManager.instance.sendTodayTargetCommand(4,stepTask,1) //步数
                JLWatchManager.instance.sendTodayTargetCommand(3,calTask,1) //卡路里
                // distanceTarget is a Double and toInt drops the fraction. A stored target of 5.8
                // is sent as 5.
                JLWatchManager.instance.sendTodayTargetCommand(5,distanceTarget.toInt(),1) //距离
                Logs.d("SDKTestkkkik","it.isAutoRateCheck: ${isAutoRateCheck}")
                JLWatchManager.instance.setWatch24HourRate(isAutoRateCheck) //24小时心率
                // The period settings are pushed only when beforeMenstrualTime is neither null nor
                // empty. The other goals above are pushed in every case.
                if(!beforeMenstrualTime.isNullOrEmpty()){
                    JLWatchManager.instance.setPhysiologicalPeriod(isMenstrualRemine,
                        beforeMenstrualTime,menstrualPeriodLg,physiologicalLg)
                }
                EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_GO_WATCH_HOME))
            }
        }else{
            infoCallBack?.onStatusResult(true,146)
        }
    }

    override fun onIdentityDeleteByDevice(isSuccess: Boolean) {
        Log.e("SDKTestkkkik", "onIdentityDeleteByDevice $isSuccess")
        // Status 141 is reported whatever isSuccess holds.
        infoCallBack?.onStatusResult(true,141)
    }

    override fun onIdentityDelete(isSuccess: Boolean) {
        Log.e("SDKTestkkkik", "onIdentityDelete $isSuccess")
    }

    override fun onVibrationUpdate(value: Int) {
        Log.e("SDKTestkkkik", "onVibrationUpdate $value")
        curWatchBean?.apply {
            // Maps the device value to the bean's level: 1 gives 0, 5 gives 1, 10 gives 2. Any
            // other value, 0 included, falls into the else branch and gives 3.
            vibrate = when (value) {
                1 -> {
                    0
                }

                5 -> {
                    1
                }

                10 -> {
                    2
                }
                else ->{
                    3
                }
            }
            save()
        }
        // This event is posted even when curWatchBean is null and nothing was stored. The same
        // holds in the backlight and gesture handlers.
        EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_FASTSTATUS_RECEIVE))
    }

    override fun onReadWatchFaceSwitch(status: Int) {
        Log.e("SDKTestkkkik", "onReadWatchFaceSwitch $status")
    }

    override fun onUpdateWatchFaceSwitch(isSuccess: Boolean) {
        Log.e("SDKTestkkkik", "onUpdateWatchFaceSwitch $isSuccess")
    }

    override fun onReadWatchFaceId(info: BleWatchFaceId) {
        Log.e("SDKTestkkkik", "onReadWatchFaceId $info")
    }

    override fun onWatchFaceIdUpdate(isSuccess: Boolean) {
        Log.e("SDKTestkkkik", "onWatchFaceIdUpdate $isSuccess")
    }

    override fun onBacklightUpdate(value: Int) {
        Log.e("SDKTestkkkik", "onBacklightUpdate $value")
        curWatchBean?.apply {
            // The raw device value is stored as it comes, with no conversion, unlike the vibration
            // mapping above.
            offScreenTime = value
            save()
        }
        EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_FASTSTATUS_RECEIVE))
    }

    override fun onReadGestureWake(info: BleGestureWake) {
        Log.e("SDKTestkkkik", "onReadGestureWake $info")
    }

    override fun onGestureWakeUpdate(info: BleGestureWake) {
        Log.e("SDKTestkkkik", "onGestureWakeUpdate $info")
        curWatchBean?.apply {
            // Only the enabled flag of the time range is read. The start and end times the device
            // sends are ignored.
            setHandBrightScreenSwitchOpen(info.mBleTimeRange.mEnabled == 1)
            save()
        }
        EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_FASTSTATUS_RECEIVE))
    }

    override fun onPowerSaveModeState(state: Int) {
        Log.e("SDKTestkkkik", "onPowerSaveModeState $state")
    }

    override fun onPowerSaveModeStateChange(state: Int) {
        Log.e("SDKTestkkkik", "onPowerSaveModeStateChange $state")
    }

    override fun onHIDState(value: Int) {
        Log.e("SDKTestkkkik", "onHIDState $value")
    }

    override fun onHIDValueChange(value: Int) {
        Log.e("SDKTestkkkik", "onHIDValueChange $value")
    }

    override fun onUpdateTemperature(info: BleTemperature) {
        Log.e("SDKTestkkkik", "onUpdateTemperature $info")
    }

    override fun onReadTemperature(info: MutableList<BleTemperature>) {
        Log.e("SDKTestkkkik", "onReadTemperature $info")
    }

    override fun onUpdateBloodPressure(info: BleBloodPressure) {
        Log.e("SDKTestkkkik", "onUpdateBloodPressure $info")
    }

    override fun onReadBloodPressure(info: MutableList<BleBloodPressure>) {
        Log.e("SDKTestkkkik", "onReadBloodPressure $info")
    }

    override fun onReadWorldClock(info: MutableList<BleWorldClock>) {
        Log.e("SDKTestkkkik", "onReadWorldClock $info")
    }

    override fun onWorldClockDelete(id: Int) {
        Log.e("SDKTestkkkik", "onWorldClockDelete $id")
    }

    override fun onReadStock(info: MutableList<BleStock>) {
        Log.e("SDKTestkkkik", "onReadStock $info")
    }

    override fun onStockDelete(id: Int) {
        Log.e("SDKTestkkkik", "onStockDelete $id")
    }

    override fun onReadStock(open: Boolean) {
        Log.e("SDKTestkkkik", "onReadStock $open")
    }

    override fun onSessionStateChange(connected: Boolean) {
        Log.e("SDKTestkkkik", "onSessionStateChange $connected")
        if (connected) {
            // Sending order on connect: time zone, then local time, then hour format. After that
            // come the read requests.
            BleConnector.sendObject(BleKey.TIME_ZONE, BleKeyFlag.UPDATE, BleTimeZone())
            BleConnector.sendObject(BleKey.TIME, BleKeyFlag.UPDATE, BleTime.local())
            // A deviceHourType of 2 sends 1. Any other value sends 0, and so does a null bean,
            // because the comparison with null is false.
            val hourSystem = if(curWatchBean?.deviceHourType==2) 1 else 0
            BleConnector.sendInt8(BleKey.HOUR_SYSTEM, BleKeyFlag.UPDATE, hourSystem)
            // Each READ only asks the watch for a value, and nothing here waits for a reply. The
            // three status codes below are therefore reported right after the requests go out.
            BleConnector.sendData(BleKey.POWER, BleKeyFlag.READ)
            BleConnector.sendData(BleKey.MUSIC_CONTROL, BleKeyFlag.READ)
            BleConnector.sendData(BleKey.DEVICE_INFO, BleKeyFlag.READ)
            BleConnector.sendData(BleKey.DEVICE_LANGUAGES, BleKeyFlag.READ)
            BleConnector.sendData(BleKey.STEP_GOAL, BleKeyFlag.READ)
            BleConnector.sendData(BleKey.CALORIES_GOAL, BleKeyFlag.READ)
            BleConnector.sendData(BleKey.DISTANCE_GOAL, BleKeyFlag.READ)
            BleConnector.sendData(BleKey.HR_MONITORING, BleKeyFlag.READ)
            BleConnector.sendData(BleKey.PRESSURE_TIMING_MEASUREMENT, BleKeyFlag.READ)
            BleConnector.sendData(BleKey.BLOOD_OXYGEN_SET, BleKeyFlag.READ)
            // Codes 20, 142 and 6 are reported in this order, and only when the session connects.
            infoCallBack?.onStatusResult(true,20)
            infoCallBack?.onStatusResult(true,142)
            LogToFile.d("EAWatchManager","同步当前时间完成，发送回调事件")
            infoCallBack?.onStatusResult(true,6)
        }
        // Runs on both connect and disconnect, so the bean's isUnbound flag follows BleConnector's
        // bound state at each change.
        initIsBinded()
    }

    override fun onCommandReply(
        bleKey: BleKey,
        flag: BleKeyFlag,
        success: Boolean
    ) {
        Log.e("SDKTestkkkik", "onCommandReply $bleKey $flag $success")
    }

    override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
        Log.e("SDKTestkkkik", "onCommandSendTimeout $bleKey $bleKeyFlag")
    }

    override fun onOTA(success: Boolean) {
        Log.e("SDKTestkkkik", "onOTA $success")
    }

    override fun onReadPower(percentage: Int) {
        Log.e("SDKTestkkkik", "onReadPower $percentage")
        // The battery percentage is kept in SPUtil so that other screens can read it, and status
        // 10 tells the listener that it changed.
        SPUtil.getInstance(MyApplication.getContext()).bleBatteryValue=percentage
        infoCallBack?.onStatusResult(true,10)
    }

    override fun onReadFirmwareVersion(version: String) {
        Log.e("SDKTestkkkik", "onReadFirmwareVersion $version")
        // The stored image version is a composite string of segments, each a letter tag followed
        // by digits and dots. This handler rewrites only the AP segment.
        var oldVersion = SPUtil.getInstance(MyApplication.getContext()).imgLocalVersion
        val ap = "B[\\d.]*".toRegex()
        // The pattern matches any B, even one with no digits after it. Any stored string that
        // contains a B is therefore discarded and rebuilt from the default below.
        oldVersion = if (ap.containsMatchIn(oldVersion)) "" else oldVersion
        if (!oldVersion.startsWith("AP")) {
            // This default starts the AP and R segments at 0.0.1, while the UI-pack and language
            // handlers start them at 0.0.0.
            oldVersion = "AP0.0.1R0.0.1T0.0.0H0.0.0G0.0.0"
        }
        val other = "AP[\\d.]*".toRegex()
        // Replaces every AP match. Worked example: the default with version "2.0" becomes
        // "AP2.0R0.0.1T0.0.0H0.0.0G0.0.0".
        val newVersion = other.replace(oldVersion, "AP$version")
        SPUtil.getInstance(MyApplication.getContext()).imgLocalVersion = newVersion
        // Status 7 is reported only here, after the firmware segment is saved. The UI-pack and
        // language-pack handlers report no status.
        infoCallBack?.onStatusResult(true,7)
    }

    override fun onReadUiPackVersion(version: String) {
        Log.e("SDKTestkkkik", "onReadUiPackVersion $version")
        var oldVersion = SPUtil.getInstance(MyApplication.getContext()).imgLocalVersion
        val ap = "B[\\d.]*".toRegex()
        oldVersion = if (ap.containsMatchIn(oldVersion)) "" else oldVersion
        if (!oldVersion.startsWith("AP")) {
            oldVersion = "AP0.0.0R0.0.0T0.0.0H0.0.0G0.0.0"
        }
        val other = "R[\\d.]*".toRegex()
        // Same scheme as the firmware handler, but for the R segment. For example,
        // "AP1.5R3.4T0.0.0H0.0.0G0.0.0" with version "4.0" becomes "AP1.5R4.0T0.0.0H0.0.0G0.0.0".
        val newVersion = other.replace(oldVersion, "R$version")
        SPUtil.getInstance(MyApplication.getContext()).imgLocalVersion = newVersion
    }

    override fun onReadLanguagePackVersion(info: BleLanguagePackVersion) {
        Log.e("SDKTestkkkik", "onReadLanguagePackVersion $info")
        var oldVersion = SPUtil.getInstance(MyApplication.getContext()).imgLocalVersion
        val ap = "B[\\d.]*".toRegex()
        oldVersion = if (ap.containsMatchIn(oldVersion)) "" else oldVersion
        if (!oldVersion.startsWith("AP")) {
            oldVersion = "AP0.0.0R0.0.0T0.0.0H0.0.0G0.0.0"
        }
        val other = "H[\\d.]*".toRegex()
        // Same scheme again, filling the H segment from info.mVersion.
        val newVersion = other.replace(oldVersion, "H${info.mVersion}")
        SPUtil.getInstance(MyApplication.getContext()).imgLocalVersion = newVersion
    }

    override fun onReadBleAddress(address: String) {
        Log.e("SDKTestkkkik", "onReadBleAddress $address")
    }

    override fun onReadSleepQuality(info: BleSleepQuality) {
        Log.e("SDKTestkkkik", "onReadSleepQuality $info")
    }

    override fun onSyncData(result: Int, key: BleKey) {
        Log.e("SDKTestkkkik", "onSyncData $result $key")
        // Only a result of 0 triggers a check. Any other result, and any key not listed below, is
        // logged and otherwise ignored.
        if (result == 0) {
            when (key) {
                BleKey.ACTIVITY -> {
                    //步数
                    JLDataTool.getInstance().checkStepData(curWatchBean, infoCallBack)
                }
                BleKey.HEART_RATE -> {
                    //心率
                    JLDataTool.getInstance().checkRateData(curWatchBean, infoCallBack)
                }
                BleKey.SLEEP -> {
                    //睡眠
                    JLDataTool.getInstance().checkSleepData(curWatchBean, infoCallBack)
                }
                BleKey.WORKOUT2 -> {
                    //多运动模式
                    JLDataTool.getInstance().checkMultiData(curWatchBean, infoCallBack)
                }
                BleKey.BLOOD_OXYGEN -> {
                    //血氧
                    JLDataTool.getInstance().checkOxygenData(curWatchBean, infoCallBack)
                }
                BleKey.PRESSURE -> {
                    //压力
                    JLDataTool.getInstance().checkPressureData(curWatchBean, infoCallBack)
                }
                else -> {
                }
            }
        }
    }

    override fun onReadActivity(info: MutableList<BleActivity>) {
        Log.e("SDKTestkkkik", "onReadActivity $info")
        Log.e("JLDataTool", "onReadActivity $info")
        // Step records go to JLDataTool here. The ACTIVITY branch of onSyncData later runs
        // checkStepData on them.
        JLDataTool.getInstance().addDataListStep(info)
    }

    override fun onUpdateHeartRate(info: BleHeartRate) {
        Log.e("SDKTestkkkik", "onUpdateHeartRate $info")
        // Only the bpm is copied into a fresh RateDayDataBean, and every other field keeps its
        // default before the bean goes to onRateChange with 1 as the first argument.
        val rateDayDataBean = RateDayDataBean()
        rateDayDataBean.rate = info.mBpm
        infoCallBack?.onRateChange(1,rateDayDataBean)
    }

    override fun onReadHeartRate(info: MutableList<BleHeartRate>) {
        Log.e("SDKTestkkkik", "onReadHeartRate $info")
        JLDataTool.getInstance().addDataListHeart(info)
    }

    override fun onReadSleep(info: MutableList<BleSleep>) {
        // Unlike the other read handlers, the whole list is written to the log file as JSON.
        LogToFile.e("SDKTestkkkik", "onReadSleep ${Gson().toJson(info)}")
        JLDataTool.getInstance().addDataListSleep(info)
    }

    override fun onReadWorkout(info: MutableList<BleWorkout>) {
        Log.e("SDKTestkkkik", "onReadWorkout $info")
    }

    override fun onReadWorkout2(info: MutableList<BleWorkout2>) {
        // Only the WORKOUT2 records are stored for checking. onReadWorkout just logs its list,
        // which matches the WORKOUT2 key in onSyncData.
        JLDataTool.getInstance().addDataListMulti(info)
        Log.e("SDKTestkkkik", "onReadWorkout2 $info")
    }

    override fun onReadMatchRecord(info: MutableList<BleMatchRecord>) {
        Log.e("SDKTestkkkik", "onReadMatchRecord $info")
    }

    override fun onReadBloodOxygen(data: MutableList<BleBloodOxygen>) {
        Log.e("SDKTestkkkik", "onReadBloodOxygen $data")
        JLDataTool.getInstance().addDataListOxygen(data)
    }

    override fun onReadBleHrv(data: MutableList<BleHrv>) {
        Log.e("SDKTestkkkik", "onReadBleHrv $data")
    }

    override fun onReadBleLogText(data: MutableList<BleLogText>) {
        Log.e("SDKTestkkkik", "onReadBleLogText $data")
    }

    /**
     * Only the first entry's value goes into the posted MoodPressureFatigueInfo; an empty list posts
     * none (null). The whole list is then handed to JLDataTool.
     */
    override fun onReadPressure(data: MutableList<BlePressure>) {
        Log.e("SDKTestkkkik", "onReadPressure $data")
        val info = data.firstOrNull()?.let { MoodPressureFatigueInfo().apply { pressureValue = it.mValue } }
        EventBus.getDefault()
            .post(EventBusMessage(EventBusMessage.EVENT_WATCH_MOOD_PRESS_DATA, info))
        // The stop event is posted right after the data event, including when the list was empty
        // and the data event carried null.
        EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_WATCH_MOOD_PRESS_STOP))

        JLDataTool.getInstance().addDataListPressure(data)
    }

    override fun onReadSedentariness(info: BleSedentarinessSettings) {
        Log.e("SDKTestkkkik", "onReadSedentariness $info")
        // Unlike the other setting handlers, this one needs curWatchBean to be set, since !!
        // throws NullPointerException when it is null.
        curWatchBean!!.apply {
            isSedentaryOpen = info.mEnabled == 1
            sedentaryDurationl = info.mInterval
            // Times are kept as minutes since midnight. A start of 22:30 becomes 22 * 60 + 30 =
            // 1350.
            sedentaryStartMinute = info.mStartHour * 60 + info.mStartMinute
            sedentaryEndMinute = info.mEndHour * 60 + info.mEndMinute
            save()
            // The bean is saved locally before the upload. The callback only logs the result, so a
            // failed upload leaves the local values in place, and the four named fields are the
            // ones sent.
            WatchHttpAPI.updateWatchInfo(curWatchBean, arrayOf("sedentaryOpen", "sedentaryStartMinute", "sedentaryEndMinute", "sedentaryDurationl"),
                object : WatchHttpAPI.JsonCallback {
                    override fun onFailure(call: Call, errorCode: Int, errorMsg: String) {
                        LogToFile.i("EAWatchManager","设置久坐提醒失败")
                    }

                    override fun onResponse(call: Call, jsonObject: JSONObject) {
                        LogToFile.i("EAWatchManager","设置久坐提醒成功")
                    }
                })
        }
    }

    override fun onReadDrinkWater(info: BleDrinkWaterSettings) {
        Log.e("SDKTestkkkik", "onReadDrinkWater $info")
    }

    override fun onReadCaloriesGoal(value: Int) {
        super.onReadCaloriesGoal(value)
        curWatchBean?.apply {
            // The goal is scaled by 0.001 and truncated. 350000 becomes 350, and any value under
            // 1000 becomes 0.
            calTask = (value * 0.001f).toInt()
            save()
        }
        LogToFile.e("SDKTestkkkik","onReadCaloriesGoal:$value --calTask:${curWatchBean?.calTask}")
    }

    override fun onReadDistanceGoal(value: Int) {
        super.onReadDistanceGoal(value)
        curWatchBean?.apply {
            // Scaled by 0.001 but kept as a Double with no truncation. 5800 becomes 5.8, unlike
            // the truncated calorie goal.
            distanceTarget = (value * 0.001)
            save()
        }
        LogToFile.e("SDKTestkkkik","onReadDistanceGoal:$value--distanceTarget:${curWatchBean?.distanceTarget}")
    }

    override fun onReadStepGoal(stepGoal: Int) {
        super.onReadStepGoal(stepGoal)
        curWatchBean?.apply {
            // The step goal is stored unscaled.
            stepTask = stepGoal
            save()
        }
        LogToFile.e("SDKTestkkkik","onReadStepGoal: $stepGoal--stepTask:${curWatchBean?.stepTask}")
    }

    override fun onReadSleepGoal(sleepGoal: Int) {
        super.onReadSleepGoal(sleepGoal)
        LogToFile.e("SDKTestkkkik","onReadSleepGoal: $sleepGoal")
    }

    override fun onReadHourSystem(value: Int) {
        super.onReadHourSystem(value)
        Log.e("SDKTestkkkik", "onReadHourSystem: $value")
    }

    override fun onReadWatchPassword(watchPassword: BleSettingWatchPassword) {
        super.onReadWatchPassword(watchPassword)
        Log.e("SDKTestkkkik", "onReadWatchPassword: enabled=${watchPassword.mEnabled}")
        curWatchBean?.apply {
            // The read handler and the update handler below copy the same two fields the same way.
            // An mEnabled of 1 turns the switch on, and any other value turns it off.
            passwordSwitch = watchPassword.mEnabled == 1
            password = watchPassword.mPassword
            save()
        }
    }

    override fun onWatchPasswordUpdate(watchPassword: BleSettingWatchPassword) {
        super.onWatchPasswordUpdate(watchPassword)
        Log.e("SDKTestkkkik", "onWatchPasswordUpdate: enabled=${watchPassword.mEnabled}")
        curWatchBean?.apply {
            passwordSwitch = watchPassword.mEnabled == 1
            password = watchPassword.mPassword
            save()
        }
    }

    override fun onReadLanguage(value: Int) {
        super.onReadLanguage(value)
        Log.e("SDKTestkkkik", "onReadLanguage: $value")
        curWatchBean?.apply {
            // The watch's language number is converted through JLWatchUtils.jlLanguage2QCYLanguage
            // before it is stored.
            deviceLanguage = JLWatchUtils.jlLanguage2QCYLanguage(value)
            save()
        }
        EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_FASTSTATUS_RECEIVE))
    }

    /**
     * Sets isUnbound to the inverse of BleConnector.isBound() on the bean in memory only. There is
     * no save() here, unlike the setting handlers. A null bean makes this a no-op.
     */
    fun initIsBinded(){
        curWatchBean?.let {
            it.isUnbound = !BleConnector.isBound()
            Logs.d("SDKTestkkkik","it.isUnbound = ${it.isUnbound}")
        }
    }
    override fun onReadNoDisturb(info: BleNoDisturbSettings) {
        Log.e("SDKTestkkkik", "onReadNoDisturb $info")
    }

    override fun onNoDisturbUpdate(info: BleNoDisturbSettings) {
        Log.e("SDKTestkkkik", "onNoDisturbUpdate $info")
        curWatchBean?.apply {
            // Two switches come from two places: the firmware switch from the top-level mEnabled,
            // and the app switch from the first time range. The minutes are counted from midnight,
            // as elsewhere.
            isDisturbFirmwareOpen = info.mEnabled == 1
            isDisturbOpen = info.mBleTimeRange1.mEnabled == 1
            disturbStartMinute = info.mBleTimeRange1.mStartHour * 60 + info.mBleTimeRange1.mStartMinute
            disturbEndMinute = info.mBleTimeRange1.mEndHour * 60 + info.mBleTimeRange1.mEndMinute
            save()
        }
        // This call sits outside the apply block, so it runs even when curWatchBean is null. It
        // names only disturbOpen, not the start and end minutes.
        WatchHttpAPI.updateWatchInfo(curWatchBean, arrayOf("disturbOpen"),
            object : WatchHttpAPI.JsonCallback {
                override fun onFailure(call: Call, errorCode: Int, errorMsg: String) {
                    LogUtils.e("QCYWatchManager", "更新设备信息失败", errorMsg)
                }

                override fun onResponse(call: Call, jsonObject: JSONObject) {
                    LogUtils.e("QCYWatchManager", "更新设备信息成功", jsonObject.toString())
                }
            })
        EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_FASTSTATUS_RECEIVE))
    }

    override fun onAlarmDelete(id: Int) {
        Log.e("SDKTestkkkik", "onAlarmDelete $id")
    }

    override fun onAlarmAdd(alarm: BleAlarm) {
        Log.e("SDKTestkkkik", "onAlarmAdd $alarm")
    }

    override fun onAlarmUpdate(alarm: BleAlarm) {
        Log.e("SDKTestkkkik", "onAlarmUpdate $alarm")
    }

    override fun onReadAlarm(alarm: MutableList<BleAlarm>) {
        Log.e("SDKTestkkkik", "onReadAlarm $alarm")
    }

    override fun onFindPhone(open: Boolean) {
        Log.e("SDKTestkkkik", "onFindPhone $open")
        // open reports 62, and anything else reports 184.
        if (open) {
            infoCallBack?.onStatusResult(true,62)
        } else {
            infoCallBack?.onStatusResult(true,184)
        }
    }

    override fun onReadCoachingIds(ids: BleCoachingIds) {
        Log.e("SDKTestkkkik", "onReadCoachingIds $ids")
    }

    override fun onReadUnit(unit: Int) {
        Log.e("SDKTestkkkik", "LOG")
    }

    override fun onCameraStateChange(state: Int) {
        Log.e("SDKTestkkkik", "onCameraStateChange $state")
        // States 0, 1 and 2 report 180, 181 and 60. Any other state reports nothing.
        when (state) {
            0 -> {
                infoCallBack?.onStatusResult(true,180)
            }
            1 -> {
                infoCallBack?.onStatusResult(true,181)
            }
            2 -> {
                infoCallBack?.onStatusResult(true,60)
            }
        }
    }

    override fun onCameraResponse(open: Boolean, cameraId: Int) {
        Log.e("SDKTestkkkik", "onCameraResponse $open $cameraId")
    }

    override fun onStreamProgress(
        success: Boolean,
        scene: Int,
        total: Int,
        offset: Int
    ) {
        Log.e("SDKTestkkkik", "onStreamProgress $success $scene $total $offset")
        // The percentage is computed in integer arithmetic. Offset 512 of total 2048 gives 25. The
        // check on total skips progress when total is 0, avoiding a division by zero.
        if(total!=0){
            faceCallback?.onProgress(offset*100/total)
        }
        // A failure reports -1. A success with offset at or past total reports 2, and with total 0
        // that happens on the first success. Either case drops the listener, so later progress
        // events for the transfer reach no one.
        if(!success){
            faceCallback?.onTransmissionResult(-1)
            faceCallback=null
        }else if(offset>=total){
            faceCallback?.onTransmissionResult(2)
            faceCallback=null
        }
    }

    override fun onDeviceConnecting(isFromBle: Boolean) {
        Log.e("SDKTestkkkik", "onDeviceConnecting $isFromBle")
        // Refreshes the bound flag as a connection starts, before onSessionStateChange runs it
        // again.
        initIsBinded()
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        Log.e("SDKTestkkkik", "onDeviceConnected $device")
    }

    override fun onIncomingCallStatus(status: Int) {
        Log.e("SDKTestkkkik", "onIncomingCallStatus $status")
        // Status 0 answers the ringing call through SettingUtils, and status 1 reports 59. Any
        // other status is only logged.
        when (status) {
            0 -> {
                SettingUtils.answerRingingCall()
            }
            1 -> {
                infoCallBack?.onStatusResult(true,59)
            }
        }
    }

    override fun onRequestLocation(state: Int) {
        Log.e("SDKTestkkkik", "onRequestLocation $state")
        if (state == 1) {
            // Only state 1 gets a reply. The reply is built with zero for each argument, and no
            // position is looked up here.
            val reply = BleLocationReply(0F, 0F, 0)
            BleConnector.sendObject(BleKey.REQUEST_LOCATION, BleKeyFlag.CREATE, reply)
        }
    }

    override fun onReadLocation(locationList: MutableList<BleLocation>) {
        Log.e("SDKTestkkkik", "onReadLocation $locationList")
    }

    override fun onDeviceRequestAGpsFile(version: String) {
        Log.e("SDKTestkkkik", "onDeviceRequestAGpsFile $version")
    }

    override fun onDeviceFileUpdate(file: BleDeviceFile) {
        Log.e("SDKTestkkkik", "onDeviceFileUpdate $file")
    }

    override fun onReadDeviceFile(files: BleDeviceFile) {
        Log.e("SDKTestkkkik", "onReadDeviceFile $files")
    }

    override fun onReadSleepRaw(buffer: ByteArray) {
        Log.e("SDKTestkkkik", "onReadSleepRaw $buffer")
    }

    override fun onFollowSystemLanguage(success: Boolean) {
        Log.e("SDKTestkkkik", "onFollowSystemLanguage $success")
    }

    override fun onReadWeatherRealTime(success: Boolean) {
        Log.e("SDKTestkkkik", "onReadWeatherRealTime $success")
    }

    override fun onReceiveGSensorRaw(info: MutableList<BleGSensorRaw>) {
        Log.e("SDKTestkkkik", "onReceiveGSensorRaw $info")
    }

    override fun onReceiveGSensorMotion(info: MutableList<BleGSensorMotion>) {
        Log.e("SDKTestkkkik", "onReceiveGSensorMotion $info")
    }

    override fun onReceiveHRRaw(info: MutableList<BleHRRaw>) {
        Log.e("SDKTestkkkik", "onReceiveHRRaw $info")
    }

    override fun onRequestAgpsPrerequisite() {
        Log.e("SDKTestkkkik", "onRequestAgpsPrerequisite")
    }

    override fun onReceiveLocationGga(info: BleLocationGga) {
        Log.e("SDKTestkkkik", "onReceiveLocationGga $info")
    }

    override fun onReceiveLocationGsv(info: MutableList<BleLocationGsv>) {
        Log.e("SDKTestkkkik", "onReceiveLocationGsv $info")
    }

    override fun onReadTemperatureUnit(unit: Int) {
        Log.e("SDKTestkkkik", "onReadTemperatureUnit $unit")
    }

    override fun onReadDateFormat(format: Int) {
        Log.e("SDKTestkkkik", "onReadDateFormat $format")
    }

    override fun onReadBloodGlucose(list: MutableList<BleBloodGlucose>) {
        Log.e("SDKTestkkkik", "onReadBloodGlucose $list")
    }

    override fun onReadLoveTapUser(list: MutableList<BleLoveTapUser>) {
        Log.e("SDKTestkkkik", "onReadLoveTapUser $list")
    }

    override fun onLoveTapUserUpdate(user: BleLoveTapUser) {
        Log.e("SDKTestkkkik", "onLoveTapUserUpdate $user")
    }

    override fun onLoveTapUserDelete(id: Int) {
        Log.e("SDKTestkkkik", "onLoveTapUserDelete $id")
    }

    override fun onReadMedicationReminder(list: MutableList<BleMedicationReminder>) {
        Log.e("SDKTestkkkik", "onReadMedicationReminder $list")
    }

    override fun onMedicationReminderUpdate(reminder: BleMedicationReminder) {
        Log.e("SDKTestkkkik", "onMedicationReminderUpdate $reminder")
    }

    override fun onMedicationReminderDelete(id: Int) {
        Log.e("SDKTestkkkik", "LOG")
    }

    override fun onLoveTapUpdate(loveTap: BleLoveTap) {
        Log.e("SDKTestkkkik", "LOG")
    }

    override fun onReadDeviceInfo2(info: BleDeviceInfo2) {
        Log.e("SDKTestkkkik", "LOG")
    }

    override fun onBleThirdPartyDataUpdate(data: BleThirdPartyData) {
        Log.e("SDKTestkkkik", "LOG")
    }

    override fun onReadBodyStatus(list: MutableList<BleBodyStatus>) {
        Log.e("SDKTestkkkik", "LOG")
    }

    override fun onReadMindStatus(list: MutableList<BleMindStatus>) {
        Log.e("SDKTestkkkik", "LOG")
    }

    override fun onReadCalorieIntake(list: MutableList<BleCalorieIntake>) {
        Log.e("SDKTestkkkik", "LOG")
    }

    override fun onReadFoodBalance(list: MutableList<BleFoodBalance>) {
        Log.e("SDKTestkkkik", "LOG")
    }

    override fun onReadTuyaKey(info: BleTuyaKey) {
        Log.e("SDKTestkkkik", "LOG")
    }

    override fun onReadMedicationAlarm(list: MutableList<BleMedicationAlarm>) {
        Log.e("SDKTestkkkik", Gson().toJson(list))
    }

    override fun onMedicationAlarmUpdate(alarm: BleMedicationAlarm) {
        Log.e("SDKTestkkkik", Gson().toJson(alarm))
    }

    override fun onMedicationAlarmDelete(id: Int) {
        Log.e("SDKTestkkkik", "onMedicationAlarmDelete $id")
    }

    override fun onMedicationAlarmAdd(alarm: BleMedicationAlarm) {
        Log.e("SDKTestkkkik", Gson().toJson(alarm))
    }

    override fun onReadAvgHeartRate(list: MutableList<BleAvgHeartRate>) {
        Log.e("SDKTestkkkik", Gson().toJson(list))
    }

    override fun onReadPackageStatus(status: BlePackageStatus) {
        Log.e("SDKTestkkkik", Gson().toJson(status))
    }

    override fun onReadMatchRecord2(list: MutableList<BleMatchRecord2>) {
        Log.e("SDKTestkkkik", Gson().toJson(list))
    }

    override fun onReadAlipaySettings(settings: BleAlipaySettings) {
        Log.e("SDKTestkkkik", Gson().toJson(settings))
    }

    override fun onReceiveRecordPacket(packet: BleRecordPacket) {
        Log.e("SDKTestkkkik", Gson().toJson(packet))
    }

    override fun onNaviInfoUpdate(naviInfo: BleNaviInfo) {
        Log.e("SDKTestkkkik", Gson().toJson(naviInfo))
    }

    override fun onReadUserProfile(userProfile: BleUserProfile) {
        Log.e("SDKTestkkkik", Gson().toJson(userProfile))
    }

    override fun onReadGirlCareSettings(girlCareSettings: BleGirlCareSettings) {
        Log.e("SDKTestkkkik", Gson().toJson(girlCareSettings))
    }

    override fun onReadDeviceLanguages(deviceLanguages: BleDeviceLanguages) {
        Log.e("SDKTestkkkik", Gson().toJson(deviceLanguages))
        Log.e("语言列表", Gson().toJson(deviceLanguages))
        // The device's language list is kept in JLWatchUtils for other code to read. Nothing is
        // saved to the bean.
        JLWatchUtils.bleDeviceLanguages = deviceLanguages
    }

    override fun onReadSOSSettings(sosSettings: BleSOSSettings) {
        Log.e("SDKTestkkkik", Gson().toJson(sosSettings))
        curWatchBean?.apply {
            // An mEnabled of 1 turns the SOS switch on, and the phone number is copied unchanged
            // before saving.
            sosSwitch = sosSettings.mEnabled == 1
            sosPhone = sosSettings.mPhone
            save()
        }
    }

    override fun onReadPressureTimingMeasurement(value: BlePressureTimingMeasurement) {
        // The bean is updated in memory without save(). Any exception while copying is caught and
        // dropped, so fields assigned before it keep their new values.
        try {
            Logs.d("SDKTestkkkik","压力自动测试开关pressureTimingMeasurement:"+value)
            curWatchBean?.apply {
                isMoodPressureOpen = value.mBleTimeRange.mEnabled == 1
                moodPressureStartMinute = value.mBleTimeRange.mStartHour * 60 + value.mBleTimeRange.mStartMinute
                moodPressureEndMinute = value.mBleTimeRange.mEndHour * 60 + value.mBleTimeRange.mEndMinute
                moodPressureInterval = value.mInterval
            }
        }catch (e:Exception){

        }
    }

    override fun onReadBloodOxyGenSettings(bloodOxyGenSettings: BleBloodOxyGenSettings) {
        super.onReadBloodOxyGenSettings(bloodOxyGenSettings)
        try {
            Logs.d("SDKTestkkkik","血氧自动测试开关bloodOxyGenSettings:"+bloodOxyGenSettings)
            // Same handling as the pressure schedule: in-memory only, times as minutes since
            // midnight, and exceptions caught and dropped.
            curWatchBean?.apply {
                isOxygenOpen = bloodOxyGenSettings.mBleTimeRange.mEnabled == 1
                oxygenStartMinute = bloodOxyGenSettings.mBleTimeRange.mStartHour * 60 + bloodOxyGenSettings.mBleTimeRange.mStartMinute
                oxygenEndMinute = bloodOxyGenSettings.mBleTimeRange.mEndHour * 60 + bloodOxyGenSettings.mBleTimeRange.mEndMinute
                oxygenInterval = bloodOxyGenSettings.mInterval
            }
        }catch (e:Exception){

        }
    }

    override fun onReadHrMonitoringSettings(value: BleHrMonitoringSettings) {
        Log.e("SDKTestkkkik", "BleHrMonitoringSettings:"+Gson().toJson(value))
        curWatchBean?.apply {
            // Only the enabled flag of the time range is stored. onIdentityCreate pushes this flag
            // back to the watch through setWatch24HourRate.
            isAutoRateCheck = value.mBleTimeRange.mEnabled == 1
            save()
        }
    }

    override fun onRealTimeMeasurement(settings: BleRealTimeMeasurement) {
        Log.e("SDKTestkkkik", "onRealTimeMeasurement $settings")
        // The blood-oxygen switch is checked first. The stress branch runs only when mBOSwitch is
        // not 1. In both branches, state 0 requests the stored readings, state 1 posts a stop
        // event and any other state posts a start event.
        if (settings.mBOSwitch == 1) {
            // blood oxygen
            when (settings.mState) {
                0.toShort() -> {
                    BleConnector.sendData(BleKey.BLOOD_OXYGEN, BleKeyFlag.READ)
                }
                1.toShort() -> {
                    EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_WATCH_OXYGEN_STOP))
                }
                else -> {
                    EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_WATCH_OXYGEN_START))
                }
            }
        } else if (settings.mStressSwitch == 1) {
            // stress
            when (settings.mState) {
                0.toShort() -> {
                    // For stress, the readings requested here are passed to JLDataTool by
                    // onReadPressure when they arrive, and that handler also posts its own stop
                    // event.
                    BleConnector.sendData(BleKey.PRESSURE, BleKeyFlag.READ)
                }
                1.toShort() -> {
                    EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_WATCH_MOOD_PRESS_STOP))
                }
                else -> {
                    EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_WATCH_MOOD_PRESS_START))
                }
            }
        }
    }

    override fun onReceiveRealtimeLog(value: BleRealtimeLog) {
        Log.e("SDKTestkkkik", "onReceiveRealtimeLog $value")
    }

    override fun onReceiveMusicCommand(command: MusicCommand) {
        Log.e("SDKTestkkkik", "onReceiveMusicCommand $command")
        // Maps each music command to a status code: TOGGLE 52, NEXT 53, PRE 54, VOLUME_UP 155,
        // VOLUME_DOWN 156. Any other command maps to 0, and the check below skips it.
        val value = when (command) {
            MusicCommand.TOGGLE -> {
                //stop and start
                52
            }
            MusicCommand.NEXT -> {
                //next
                53
            }
            MusicCommand.PRE -> {
                //prev
                54
            }
            MusicCommand.VOLUME_UP -> {
                //vol +
                155
            }
            MusicCommand.VOLUME_DOWN -> {
                //vol -
                156
            }
            else -> {
                0
            }
        }
        if (value != 0) {
            infoCallBack?.onStatusResult(true,value)
        }
    }

    override fun onDeviceSMSQuickReply(reply: BleSMSQuickReply) {
        Log.e("SDKTestkkkik", "onDeviceSMSQuickReply $reply")
    }

    override fun onCaloriesGoalUpdate(caloriesGoal: Int) {
        super.onCaloriesGoalUpdate(caloriesGoal)
        curWatchBean?.apply {
            // Mirrors onReadCaloriesGoal: 350000 becomes 350.
            calTask = (caloriesGoal * 0.001f).toInt()
            save()
        }
        LogToFile.e("SDKTestkkkik","onCaloriesGoalUpdate:$caloriesGoal --calTask:${curWatchBean?.calTask}")
    }

    override fun onDistanceGoalUpdate(distanceGoal: Int) {
        super.onDistanceGoalUpdate(distanceGoal)
        curWatchBean?.apply {
            // Mirrors onReadDistanceGoal: 5800 becomes 5.8.
            distanceTarget = (distanceGoal * 0.001)
            save()
        }
        LogToFile.e("SDKTestkkkik","onDistanceGoalUpdate:$distanceGoal--distanceTarget:${curWatchBean?.distanceTarget}")
    }

    override fun onStepGoalUpdate(stepGoal: Int) {
        super.onStepGoalUpdate(stepGoal)
        curWatchBean?.apply {
            stepTask = stepGoal
            save()
        }
        LogToFile.e("SDKTestkkkik","onStepGoalUpdate: $stepGoal--stepTask:${curWatchBean?.stepTask}")
    }

    override fun onUpdateBAC(bac: BleBAC) {
        Log.e("SDKTestkkkik","onUpdateBAC "+bac)
    }

    override fun onReadBAC(list: MutableList<BleBAC>) {
        Log.e("SDKTestkkkik","onReadBAC "+list)
    }

    override fun onReadBacCalibration(calibration: BleBacCalibration?, flag: BleKeyFlag?) {
        super.onReadBacCalibration(calibration, flag)
    }

    override fun onDeviceSportDataUpdate(data: BleDeviceSportData) {
        super.onDeviceSportDataUpdate(data)
        Log.e("SDKTestkkkik", "APP实时运动数据--onDeviceSportDataUpdate $data")
        val sportsDataInfo = QSportsDataInfo()
        sportsDataInfo.currentSportsModes = data.mMode
        sportsDataInfo.bleRateReal = data.mBpm
        // Calories are divided by 1000 and truncated, so 45600 gives 45. Distance is divided by
        // 1000 as a Float, so 3456 gives 3.456, before SportUtil.formateFloat2Bit formats it. A
        // zero input gives zero in both cases.
        sportsDataInfo.bleSportsCalories = if(data.mCalorie!= 0) (data.mCalorie/1000.0).toInt() else 0
        sportsDataInfo.bleSportsDistance = if(data.mDistance!= 0) SportUtil.formateFloat2Bit((data.mDistance/1000f)) else 0f
        sportsDataInfo.bleStepCount = data.mStep
        sportsDataInfo.bleAveragePace = data.mPace
        sportsDataInfo.duration = data.mDuration
        // Each live sport update is reported with code 89, 4 as the third argument and the device
        // mode as the fourth.
        infoCallBack?.OnResultSportsModes(true,89,4,data.mMode,sportsDataInfo)
    }

    override fun onAppSportDataResponse(success: Boolean) {
        Log.e("SDKTestkkkik", "onAppSportDataResponse $success")
    }

    override fun onUpdateAppSportState(state: BleAppSportState) {
        Log.e("SDKTestkkkik", "运动状态变化onUpdateAppSportState $state")
        // The device state maps to the listener's state as 1 gives 1, 2 gives 3 and 3 gives 2,
        // with the last two swapped. Any other state gives 0.
        val s = when(state.mState){
            1.toShort()->{
                1
            }
            2.toShort()->{
                3
            }
            3.toShort()->{
                2
            }
            else ->{
                0
            }
        }
        // Reported with code 86 and no sport data. Only the mapped state and the device mode are
        // passed.
        infoCallBack?.OnResultSportsModes(true,86,s,state.mMode,null)
    }

    override fun onXModem(xModem: Byte) {
        Log.e("SDKTestkkkik", "onXModem $xModem")
    }

    override fun onStandbyWatchFaceSetUpdate(standbyWatchFaceSet: BleStandbyWatchFaceSet) {
        Logs.d("SDKTestkkkik","onStandbyWatchFaceSetUpdate: ${GsonUtils.toJson(standbyWatchFaceSet)}")
        curWatchBean?.apply {
            // The enable fields are copied as raw ints, not turned into booleans with == 1 as the
            // other handlers do. The read handler below uses the same mapping, and a 07:15 start
            // becomes 435 minutes.
            standbyEnable = standbyWatchFaceSet.mStandbyEnable
            allEnable = standbyWatchFaceSet.mEnabled
            timeEnable = standbyWatchFaceSet.mBleTimeRange1.mEnabled
            standbyStartMinute = standbyWatchFaceSet.mBleTimeRange1.mStartHour * 60 + standbyWatchFaceSet.mBleTimeRange1.mStartMinute
            standbyEndMinute = standbyWatchFaceSet.mBleTimeRange1.mEndHour * 60 + standbyWatchFaceSet.mBleTimeRange1.mEndMinute
            save()
        }
    }

    override fun onReadStandbyWatchFaceSet(standbyWatchFaceSet: BleStandbyWatchFaceSet) {
        Logs.d("SDKTestkkkik","onReadStandbyWatchFaceSet: ${GsonUtils.toJson(standbyWatchFaceSet)}")
        curWatchBean?.apply {
            standbyEnable = standbyWatchFaceSet.mStandbyEnable
            allEnable = standbyWatchFaceSet.mEnabled
            timeEnable = standbyWatchFaceSet.mBleTimeRange1.mEnabled
            standbyStartMinute = standbyWatchFaceSet.mBleTimeRange1.mStartHour * 60 + standbyWatchFaceSet.mBleTimeRange1.mStartMinute
            standbyEndMinute = standbyWatchFaceSet.mBleTimeRange1.mEndHour * 60 + standbyWatchFaceSet.mBleTimeRange1.mEndMinute
            save()
        }
    }

    override fun onDoubleScreenSettingsUpdate(settings: BleDoubleScreenSettings?) {
        super.onDoubleScreenSettingsUpdate(settings)
    }

    override fun onFactoryTestUpdate(bleFactoryTest: BleFactoryTest?) {
        super.onFactoryTestUpdate(bleFactoryTest)
    }

    override fun onClassicBluetoothStateChange(state: Int){
        Logs.d("SDKTestkkkik", "onClassicBluetoothStateChange $state")

        // Only state 3 counts as connected. Every other state posts 0.
        val isConnect = 3 == state

        if (isConnect)
            RxBus.getDefault().post(BusEvent(12290,1))
        else RxBus.getDefault().post(BusEvent(12290,0))

    }

    override fun onReadClassicBluetoothState(state: Int) {
        Logs.d("SDKTestkkkik", "onReadClassicBluetoothState $state")

        // Uses the same test as onClassicBluetoothStateChange, so both the read path and the
        // change path post the same event.
        val isConnect = 3 == state

        if (isConnect)
            RxBus.getDefault().post(BusEvent(12290,1))
        else RxBus.getDefault().post(BusEvent(12290,0))
    }

    override fun onNotificationSettings2Update(bleNotificationSettings2: BleNotificationSettings2) {
        Logs.d("SDKTestkkkik", "onNotificationSettings2Update")

    }

    override fun onReadNotificationSettings2(bleNotificationSettings2: BleNotificationSettings2) {
        Logs.d("SDKTestkkkik", "onReadNotificationSettings2 $bleNotificationSettings2")
    }

    override fun onReadMtkOtaMeta() {
        Log.e("SDKTestkkkik", "onReadMtkOtaMeta ")
    }

    override fun onReadDeviceInfo(deviceInfo: BleDeviceInfo) {
        Log.e("SDKTestkkkik", "onReadDeviceInfo $deviceInfo")
    }
}
