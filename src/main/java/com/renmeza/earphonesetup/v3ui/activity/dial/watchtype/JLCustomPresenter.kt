/*
 * Builds a custom watch-face binary from a dial folder of PNG or BMP pieces, streams it to the
 * connected watch, and renders the matching preview bitmap for the app. The dial bean set through
 * the CustomDialInterface calls selects the folder. refreshAllParamsInfo derives every sub-path
 * and reloads the layout from config.json, and getBGBitmapBig draws background, control icons and
 * time onto one canvas while recording where the device should place each live value. Recoloring
 * and dial building both run on a private HandlerThread: changeBGImg posts a color message and
 * blocks on a one-slot queue until handleMessage has written tinted copies of the white digit
 * images, and syncDial posts a build that assembles Element records, packs them with
 * WatchFaceBuilder and sends them over BleConnector. Upload progress comes back through the
 * registered BLE callback to the listener, and onDestory unregisters that callback.
 */
package com.renmeza.earphonesetup.v3ui.activity.dial.watchtype

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.os.HandlerThread
import android.os.Message

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.jieli.bmp_convert.BmpConvert
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.activity.dial.CustomDialInterface
import com.renmeza.earphonesetup.v3ui.bean.CustomDialBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleActivity
import com.valrevia.smable3.entity.BleAlarm
import com.valrevia.smable3.entity.BleAlipayBindInfo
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
import com.valrevia.smable3.entity.BleRri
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
import com.valrevia.smable3.entity.BleTuyaKey
import com.valrevia.smable3.entity.BleUserProfile
import com.valrevia.smable3.entity.BleWatchFaceId
import com.valrevia.smable3.entity.BleWorkout
import com.valrevia.smable3.entity.BleWorkout2
import com.valrevia.smable3.entity.BleWorldClock
import com.valrevia.smable3.entity.MusicCommand
import com.valrevia.smable3.watchface.Element
import com.valrevia.smable3.watchface.WatchFaceBuilder

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue

import org.litepal.LitePal

/**
 * Every caller shown that reaches getBGBitmapBig holds the presenter's lock: getPreviewBitmap is
 * synchronized, changeBGImg draws inside synchronized(this), and dial builds run inside the
 * synchronized handleMessage. A preview request and a build on the handler thread therefore never
 * interleave their writes to curDialBean or to the position and flag fields below.
 */
class JLCustomPresenter(val mContext: Context) : CustomDialInterface, Handler.Callback {

    /**
     * Message codes for the handler thread. A color change carries its 24-bit color in arg1; a
     * dial sync carries nothing.
     */
    private val WATCH_CHANGE_COLOR = 0x1
    private val WATCH_SYNC_DIAL = 0x2
    /**
     * One-slot handshake between handleMessage, which puts a token once the tinted images are
     * written, and waitPNGCreate, which takes it. A second put waits until the earlier token has
     * been taken.
     */
    private val blockingQueue = LinkedBlockingQueue<Int>(1)
    /**
     * Receives progress, upload status and preview bitmaps. It may stay null, in which case every
     * notification is dropped through the safe calls.
     */
    private var listener: CustomDialInterface.CustomDialCallback? = null
    /**
     * Dial whose folder and FaceTypeInfo drive every path and size below. The helpers fall back to
     * a default FaceTypeInfo when it is null, but the lateinit folder paths are assigned only when
     * it carries a localFilePath.
     */
    private var curDialBean: CustomDialBean? = null
    /**
     * Registered with BleConnector in init. Every override except onStreamProgress only forwards
     * to the interface default, so upload progress is the one device event this presenter reacts
     * to.
     */
    private val handleCallback = object : BleHandleCallback {
        override fun onOTA(value: Boolean) {
            super.onOTA(value)
        }

        override fun onXModem(value: Byte) {
            super.onXModem(value)
        }

        override fun onSyncData(value: Int, key: BleKey?) {
            super.onSyncData(value, key)
        }

        override fun onSessionStateChange(value: Boolean) {
            super.onSessionStateChange(value)
        }

        override fun onDeviceConnecting(connecting: Boolean) {
            super.onDeviceConnecting(connecting)
        }

        override fun onCommandSendTimeout(key: BleKey?, flag: BleKeyFlag?) {
            super.onCommandSendTimeout(key, flag)
        }

        override fun onCommandReply(key: BleKey?, flag: BleKeyFlag?, success: Boolean) {
            super.onCommandReply(key, flag, success)
        }

        override fun onDeviceConnected(device: BluetoothDevice?) {
            super.onDeviceConnected(device)
        }

        override fun onReadFirmwareVersion(version: String?) {
            super.onReadFirmwareVersion(version)
        }

        override fun onReadMtkOtaMeta() {
            super.onReadMtkOtaMeta()
        }

        override fun onReadPower(power: Int) {
            super.onReadPower(power)
        }

        override fun onReadDeviceInfo(deviceInfo: BleDeviceInfo?) {
            super.onReadDeviceInfo(deviceInfo)
        }

        override fun onReadDeviceInfo2(deviceInfo2: BleDeviceInfo2?) {
            super.onReadDeviceInfo2(deviceInfo2)
        }

        override fun onReadBleAddress(address: String?) {
            super.onReadBleAddress(address)
        }

        override fun onReadClassicBluetoothState(state: Int) {
            super.onReadClassicBluetoothState(state)
        }

        override fun onClassicBluetoothStateChange(state: Int) {
            super.onClassicBluetoothStateChange(state)
        }

        override fun onReadHourSystem(value: Int) {
            super.onReadHourSystem(value)
        }

        override fun onReadDeviceFile(file: BleDeviceFile?) {
            super.onReadDeviceFile(file)
        }

        override fun onReadUnit(value: Int) {
            super.onReadUnit(value)
        }

        override fun onReadTemperatureUnit(value: Int) {
            super.onReadTemperatureUnit(value)
        }

        override fun onReadUserProfile(profile: BleUserProfile?) {
            super.onReadUserProfile(profile)
        }

        override fun onReadStock(value: Boolean) {
            super.onReadStock(value)
        }

        override fun onReadStock(list: MutableList<BleStock>?) {
            super.onReadStock(list)
        }

        override fun onStockDelete(id: Int) {
            super.onStockDelete(id)
        }

        override fun onReadDateFormat(value: Int) {
            super.onReadDateFormat(value)
        }

        override fun onReadLanguage(value: Int) {
            super.onReadLanguage(value)
        }

        override fun onReadBacklight(value: Int) {
            super.onReadBacklight(value)
        }

        override fun onReadAlarm(alarmList: MutableList<BleAlarm>?) {
            super.onReadAlarm(alarmList)
        }

        override fun onAlarmAdd(alarm: BleAlarm?) {
            super.onAlarmAdd(alarm)
        }

        override fun onAlarmUpdate(alarm: BleAlarm?) {
            super.onAlarmUpdate(alarm)
        }

        override fun onAlarmDelete(id: Int) {
            super.onAlarmDelete(id)
        }

        override fun onReadSleepGoal(goal: Int) {
            super.onReadSleepGoal(goal)
        }

        override fun onReadStepGoal(goal: Int) {
            super.onReadStepGoal(goal)
        }

        override fun onReadCaloriesGoal(goal: Int) {
            super.onReadCaloriesGoal(goal)
        }

        override fun onReadDistanceGoal(goal: Int) {
            super.onReadDistanceGoal(goal)
        }

        override fun onStepGoalUpdate(goal: Int) {
            super.onStepGoalUpdate(goal)
        }

        override fun onCaloriesGoalUpdate(goal: Int) {
            super.onCaloriesGoalUpdate(goal)
        }

        override fun onDistanceGoalUpdate(goal: Int) {
            super.onDistanceGoalUpdate(goal)
        }

        override fun onRequestLocation(type: Int) {
            super.onRequestLocation(type)
        }

        override fun onReadSedentariness(sedentarinessSettings: BleSedentarinessSettings?) {
            super.onReadSedentariness(sedentarinessSettings)
        }

        override fun onReadSOSSettings(sosSettings: BleSOSSettings?) {
            super.onReadSOSSettings(sosSettings)
        }

        override fun onReadAvgHeartRate(list: MutableList<BleAvgHeartRate>?) {
            super.onReadAvgHeartRate(list)
        }

        override fun onReadActivity(list: MutableList<BleActivity>?) {
            super.onReadActivity(list)
        }

        override fun onReadSleep(list: MutableList<BleSleep>?) {
            super.onReadSleep(list)
        }

        override fun onReadFoodBalance(list: MutableList<BleFoodBalance>?) {
            super.onReadFoodBalance(list)
        }

        override fun onReadMindStatus(list: MutableList<BleMindStatus>?) {
            super.onReadMindStatus(list)
        }

        override fun onReadHeartRate(list: MutableList<BleHeartRate>?) {
            super.onReadHeartRate(list)
        }

        override fun onReadBloodPressure(list: MutableList<BleBloodPressure>?) {
            super.onReadBloodPressure(list)
        }

        override fun onReadBloodOxygen(list: MutableList<BleBloodOxygen>?) {
            super.onReadBloodOxygen(list)
        }

        override fun onReadCalorieIntake(list: MutableList<BleCalorieIntake>?) {
            super.onReadCalorieIntake(list)
        }

        override fun onReadLocation(list: MutableList<BleLocation>?) {
            super.onReadLocation(list)
        }

        override fun onReadBodyStatus(list: MutableList<BleBodyStatus>?) {
            super.onReadBodyStatus(list)
        }

        override fun onUpdateBloodPressure(bloodPressure: BleBloodPressure?) {
            super.onUpdateBloodPressure(bloodPressure)
        }

        override fun onReadTemperature(list: MutableList<BleTemperature>?) {
            super.onReadTemperature(list)
        }

        override fun onUpdateTemperature(temperature: BleTemperature?) {
            super.onUpdateTemperature(temperature)
        }

        override fun onReadPressure(list: MutableList<BlePressure>?) {
            super.onReadPressure(list)
        }

        override fun onReadBloodGlucose(list: MutableList<BleBloodGlucose>?) {
            super.onReadBloodGlucose(list)
        }

        override fun onReadRri(list: MutableList<BleRri>?) {
            super.onReadRri(list)
        }

        override fun onReadMatchRecord(list: MutableList<BleMatchRecord>?) {
            super.onReadMatchRecord(list)
        }

        override fun onReadWorkout(list: MutableList<BleWorkout>?) {
            super.onReadWorkout(list)
        }

        override fun onReadWorkout2(list: MutableList<BleWorkout2>?) {
            super.onReadWorkout2(list)
        }

        override fun onReadBAC(list: MutableList<BleBAC>?) {
            super.onReadBAC(list)
        }

        override fun onReadHrMonitoringSettings(hrMonitoringSettings: BleHrMonitoringSettings?) {
            super.onReadHrMonitoringSettings(hrMonitoringSettings)
        }

        override fun onReadGestureWake(gestureWake: BleGestureWake?) {
            super.onReadGestureWake(gestureWake)
        }

        override fun onReadNoDisturb(notDisturbSettings: BleNoDisturbSettings?) {
            super.onReadNoDisturb(notDisturbSettings)
        }

        override fun onFindPhone(action: Boolean) {
            super.onFindPhone(action)
        }

        override fun onWatchPasswordUpdate(password: BleSettingWatchPassword?) {
            super.onWatchPasswordUpdate(password)
        }

        override fun onDeviceFileUpdate(file: BleDeviceFile?) {
            super.onDeviceFileUpdate(file)
        }

        override fun onBleThirdPartyDataUpdate(response: BleThirdPartyData?) {
            super.onBleThirdPartyDataUpdate(response)
        }

        override fun onReadSleepQuality(sleepQuality: BleSleepQuality?) {
            super.onReadSleepQuality(sleepQuality)
        }

        override fun onReadSleepRaw(data: ByteArray?) {
            super.onReadSleepRaw(data)
        }

        override fun onReadWatchFaceSwitch(mode: Int) {
            super.onReadWatchFaceSwitch(mode)
        }

        override fun onAppSportDataResponse(response: Boolean) {
            super.onAppSportDataResponse(response)
        }

        override fun onUpdateWatchFaceSwitch(isSwitch: Boolean) {
            super.onUpdateWatchFaceSwitch(isSwitch)
        }

        override fun onVibrationUpdate(value: Int) {
            super.onVibrationUpdate(value)
        }

        override fun onReadWorldClock(data: MutableList<BleWorldClock>?) {
            super.onReadWorldClock(data)
        }

        override fun onWorldClockDelete(id: Int) {
            super.onWorldClockDelete(id)
        }

        override fun onReadPackageStatus(packageStatus: BlePackageStatus?) {
            super.onReadPackageStatus(packageStatus)
        }

        override fun onReadLoveTapUser(data: MutableList<BleLoveTapUser>?) {
            super.onReadLoveTapUser(data)
        }

        override fun onReceiveGSensorMotion(gSensor: MutableList<BleGSensorMotion>?) {
            super.onReceiveGSensorMotion(gSensor)
        }

        override fun onReceiveGSensorRaw(gSensor: MutableList<BleGSensorRaw>?) {
            super.onReceiveGSensorRaw(gSensor)
        }

        override fun onReceiveHRRaw(hrRaw: MutableList<BleHRRaw>?) {
            super.onReceiveHRRaw(hrRaw)
        }

        override fun onRealTimeMeasurement(measurement: BleRealTimeMeasurement?) {
            super.onRealTimeMeasurement(measurement)
        }

        override fun onCameraResponse(ok: Boolean, type: Int) {
            super.onCameraResponse(ok, type)
        }

        override fun onCameraStateChange(type: Int) {
            super.onCameraStateChange(type)
        }

        override fun onDeviceSportDataUpdate(info: BleDeviceSportData?) {
            super.onDeviceSportDataUpdate(info)
        }

        override fun onIdentityCreate(ok: Boolean, identity: BleDeviceInfo?) {
            super.onIdentityCreate(ok, identity)
        }

        override fun onIdentityDelete(ok: Boolean) {
            super.onIdentityDelete(ok)
        }

        override fun onIdentityDeleteByDevice(ok: Boolean) {
            super.onIdentityDeleteByDevice(ok)
        }

        override fun onIncomingCallStatus(status: Int) {
            super.onIncomingCallStatus(status)
        }

        override fun onFactoryTestUpdate(test: BleFactoryTest?) {
            super.onFactoryTestUpdate(test)
        }

        override fun onNotificationSettings2Update(settings: BleNotificationSettings2?) {
            super.onNotificationSettings2Update(settings)
        }

        override fun onReadNotificationSettings2(settings: BleNotificationSettings2?) {
            super.onReadNotificationSettings2(settings)
        }

        override fun onPowerSaveModeState(state: Int) {
            super.onPowerSaveModeState(state)
        }

        override fun onPowerSaveModeStateChange(state: Int) {
            super.onPowerSaveModeStateChange(state)
        }

        override fun onReceiveLocationGga(location: BleLocationGga?) {
            super.onReceiveLocationGga(location)
        }

        override fun onReceiveLocationGsv(list: MutableList<BleLocationGsv>?) {
            super.onReceiveLocationGsv(list)
        }

        override fun onNaviInfoUpdate(naviInfo: BleNaviInfo?) {
            super.onNaviInfoUpdate(naviInfo)
        }

        override fun onWatchFaceIdUpdate(needUpdate: Boolean) {
            super.onWatchFaceIdUpdate(needUpdate)
        }

        override fun onReadWatchFaceId(watchFaceId: BleWatchFaceId?) {
            super.onReadWatchFaceId(watchFaceId)
        }

        override fun onHIDValueChange(value: Int) {
            super.onHIDValueChange(value)
        }

        override fun onHIDState(value: Int) {
            super.onHIDState(value)
        }

        override fun onDoubleScreenSettingsUpdate(settings: BleDoubleScreenSettings?) {
            super.onDoubleScreenSettingsUpdate(settings)
        }

        override fun onReadDoubleScreenSettings(settings: BleDoubleScreenSettings?) {
            super.onReadDoubleScreenSettings(settings)
        }

        override fun onGestureWakeUpdate(gestureWake: BleGestureWake?) {
            super.onGestureWakeUpdate(gestureWake)
        }

        override fun onUpdateAppSportState(state: BleAppSportState?) {
            super.onUpdateAppSportState(state)
        }

        override fun onReadDrinkWater(settings: BleDrinkWaterSettings?) {
            super.onReadDrinkWater(settings)
        }

        override fun onReadDeviceLanguages(languages: BleDeviceLanguages?) {
            super.onReadDeviceLanguages(languages)
        }

        override fun onReadTuyaKey(key: BleTuyaKey?) {
            super.onReadTuyaKey(key)
        }

        override fun onFollowSystemLanguage(followSystem: Boolean) {
            super.onFollowSystemLanguage(followSystem)
        }

        override fun onUpdateBAC(bac: BleBAC?) {
            super.onUpdateBAC(bac)
        }

        override fun onBacklightUpdate(brightness: Int) {
            super.onBacklightUpdate(brightness)
        }

        override fun onReadWeatherRealTime(data: Boolean) {
            super.onReadWeatherRealTime(data)
        }

        override fun onReceiveMusicCommand(command: MusicCommand?) {
            super.onReceiveMusicCommand(command)
        }

        override fun onStandbyWatchFaceSetUpdate(wather: BleStandbyWatchFaceSet?) {
            super.onStandbyWatchFaceSetUpdate(wather)
        }

        override fun onReadStandbyWatchFaceSet(wather: BleStandbyWatchFaceSet?) {
            super.onReadStandbyWatchFaceSet(wather)
        }

        override fun onRequestAgpsPrerequisite() {
            super.onRequestAgpsPrerequisite()
        }

        override fun onDeviceRequestAGpsFile(aGpsJsonFileUrl: String?) {
            super.onDeviceRequestAGpsFile(aGpsJsonFileUrl)
        }

        override fun onReadBleHrv(result: MutableList<BleHrv>?) {
            super.onReadBleHrv(result)
        }

        override fun onReadMedicationReminder(result: MutableList<BleMedicationReminder>?) {
            super.onReadMedicationReminder(result)
        }

        override fun onMedicationReminderUpdate(medicationReminder: BleMedicationReminder?) {
            super.onMedicationReminderUpdate(medicationReminder)
        }

        override fun onMedicationReminderDelete(id: Int) {
            super.onMedicationReminderDelete(id)
        }

        override fun onReadMedicationAlarm(result: MutableList<BleMedicationAlarm>?) {
            super.onReadMedicationAlarm(result)
        }

        override fun onMedicationAlarmAdd(alarm: BleMedicationAlarm?) {
            super.onMedicationAlarmAdd(alarm)
        }

        override fun onMedicationAlarmUpdate(alarm: BleMedicationAlarm?) {
            super.onMedicationAlarmUpdate(alarm)
        }

        override fun onMedicationAlarmDelete(id: Int) {
            super.onMedicationAlarmDelete(id)
        }

        override fun onReadLanguagePackVersion(languagePackVersion: BleLanguagePackVersion?) {
            super.onReadLanguagePackVersion(languagePackVersion)
        }

        override fun onReadUiPackVersion(version: String?) {
            super.onReadUiPackVersion(version)
        }

        override fun onReadAlipaySettings(settings: BleAlipaySettings?) {
            super.onReadAlipaySettings(settings)
        }

        override fun onReadAlipayBindInfo(infoList: MutableList<BleAlipayBindInfo>?) {
            super.onReadAlipayBindInfo(infoList)
        }

        override fun onReadBloodOxyGenSettings(settings: BleBloodOxyGenSettings?) {
            super.onReadBloodOxyGenSettings(settings)
        }

        override fun onLoveTapUserUpdate(user: BleLoveTapUser?) {
            super.onLoveTapUserUpdate(user)
        }

        override fun onLoveTapUserDelete(id: Int) {
            super.onLoveTapUserDelete(id)
        }

        override fun onLoveTapUpdate(loveTap: BleLoveTap?) {
            super.onLoveTapUpdate(loveTap)
        }

        override fun onReadMatchRecord2(list: MutableList<BleMatchRecord2>?) {
            super.onReadMatchRecord2(list)
        }

        override fun onReadGirlCareSettings(settings: BleGirlCareSettings?) {
            super.onReadGirlCareSettings(settings)
        }

        override fun onReadCoachingIds(coachingIds: BleCoachingIds?) {
            super.onReadCoachingIds(coachingIds)
        }

        override fun onReceiveRecordPacket(packet: BleRecordPacket?) {
            super.onReceiveRecordPacket(packet)
        }

        override fun onReadBleLogText(list: MutableList<BleLogText>?) {
            super.onReadBleLogText(list)
        }

        override fun onReceiveRealtimeLog(log: BleRealtimeLog?) {
            super.onReceiveRealtimeLog(log)
        }

        override fun onReadBacCalibration(calibration: BleBacCalibration?, bleKey: BleKeyFlag?) {
            super.onReadBacCalibration(calibration, bleKey)
        }

        override fun onReadPressureTimingMeasurement(measurement: BlePressureTimingMeasurement?) {
            super.onReadPressureTimingMeasurement(measurement)
        }

        override fun onDeviceSMSQuickReply(reply: BleSMSQuickReply?) {
            super.onDeviceSMSQuickReply(reply)
        }

        override fun onStreamProgress(success: Boolean, opcode: Int, total: Int, offset: Int) {
            // The percent comes from integer division: offset 512 of total 2048 gives 25. A total
            // of zero skips the progress report, which would otherwise divide by zero.
            if (total != 0) {
                listener?.onProgressChange(offset * 100 / total)
            }
            // A successful chunk reports status 2 only once offset has reached total. A failed
            // chunk reports -1 at once, whatever the offset.
            if (success) {
                if (offset >= total) {
                    listener?.onlineDialStatus(2)
                }
            } else {
                listener?.onlineDialStatus(-1)
            }
        }
    }

    /**
     * Single worker thread that serializes recolor and dial-build messages, so they run one at a
     * time in the order they were posted.
     */
    private var handlerThread: HandlerThread = HandlerThread("changeColor")

    /**
     * Created in init on handlerThread's looper, so every message posted through it runs on that
     * thread.
     */
    private var handler: Handler

    /**
     * The thread is started before its looper is handed to the Handler, because a thread that has
     * not started has no looper. The BLE callback registered here stays registered until onDestory
     * removes it.
     */
    init {
        handlerThread.start()
        handler = Handler(handlerThread.looper, this)
        BleConnector.addHandleCallback(handleCallback)
    }

    /**
     * Folder paths under the dial folder, all assigned together in refreshAllParamsInfo. Reading
     * any of them before a dial with a localFilePath has gone through that method throws, because
     * they are lateinit.
     */
    private lateinit var CONTROL_DIR: String

    private lateinit var STEP_DIR: String

    private lateinit var CALORIES_DIR: String

    private lateinit var DISTANCE_DIR: String

    private lateinit var HEART_RATE_DIR: String

    private lateinit var VALUE_DIR: String

    private lateinit var TIME_DIR: String

    private lateinit var DIGITAL_DIR: String

    /**
     * Sub-folder names under DIGITAL_DIR/<color>/ for the digital-time pieces. The date and
     * hour_minute names are also matched with contains in addDigitalTimeParam to choose which
     * position fields to fill.
     */
    val DIGITAL_AM_DIR = "am_pm"

    val DIGITAL_DATE_DIR = "date"

    val DIGITAL_HOUR_MINUTE_DIR = "hour_minute"

    val DIGITAL_WEEK_DIR = "week"

    private lateinit var POINTER_DIR: String

    /**
     * Joined onto POINTER_DIR, which already ends in pointer, so the hour hand is read from
     * time/pointer/pointer/hour/<n>.<format> under the dial folder; minute and second follow the
     * same pattern.
     */
    val POINTER_HOUR = "pointer/hour"

    val POINTER_MINUTE = "pointer/minute"

    val POINTER_SECOND = "pointer/second"
    /**
     * Root of the current dial, either localFilePath itself or its first jl-prefixed entry. Every
     * other folder path and config.json hang off it.
     */
    private lateinit var DIAL_CUSTOMIZE_DIR: String

    /**
     * Alignment unit in bytes. getPointer2 pads each packed row and convertPng pads its output up
     * to a multiple of it, so 45 becomes 48.
     */
    val SIZE_4 = 4

    //时间 小时的左侧边
    var digitalTimeHourLeftX = 0f

    //时间 小时的顶部边
    var digitalTimeHourTopY = 0f

    //时间符号的左侧边
    var digitalTimeSymbolLeftX = 0f

    //时间符号的顶部边
    var digitalTimeSymbolTopY = 0f

    //时间 分钟的左侧边
    var digitalTimeMinuteLeftX = 0f

    //时间 分钟的顶部边
    var digitalTimeMinuteTopY = 0f

    //时间 分钟的右侧边
    var digitalTimeMinuteRightX = 0f

    //时间 日期
    var digitalDateMonthLeftX = 0f

    //时间 日期
    var digitalDateMonthTopY = 0f

    //时间 日期
    var digitalDateDayLeftX = 0f

    //时间 日期
    var digitalDateDayTopY = 0f

    //时间 年月日 符号
    var digitalDateSymbolLeftX = 0f

    //时间 年月日 符号
    var digitalDateSymbolTopY = 0f

    //时间 下午
    var amLeftX = 0f

    //时间 下午
    var amTopY = 0f

    //时间 周
    var digitalWeekLeftX = 0f

    //时间 周
    var digitalWeekTopY = 0f

    //步数 默认图中心
    var stepValueCenterX = 0f

    //步数 默认图中心
    var stepValueCenterY = 0f

    //心率 默认图中心
    var heartRateValueCenterX = 0f

    //心率 默认图中心
    var heartRateValueCenterY = 0f

    //卡路里 默认图中心
    var caloriesValueCenterX = 0f

    //卡路里 默认图中心
    var caloriesValueCenterY = 0f

    //距离 默认图中心
    var distanceValueCenterX = 0f

    //距离 默认图中心
    var distanceValueCenterY = 0f

    //是否有相关图片
    var isStepShow = false

    /**
     * Set in getBGBitmapBig when config.json lists a control of the matching type, and cleared by
     * every refreshAllParamsInfo. getControl and getControl2 add a value element only for the
     * flags that are set.
     */
    var isHeartShow = false

    var isCaloriesShow = false

    var isDisanceShow = false

    /**
     * 24-bit RGB whose decimal text names the value digit folder. The white source set therefore
     * lives in VALUE_DIR/16777215, and red 0xFF0000 in VALUE_DIR/16711680.
     */
    var valueColor = 0xffffff

    /**
     * The same naming rule applies to the digital-time folders under DIGITAL_DIR. The methods here
     * assign it only together with valueColor, in handleMessage and getPreviewBitmap.
     */
    var digitalValueColor = 0xffffff

    //指针表选择的哪一个
    var pointerSelectNumber = 0

    //刻度表选择的哪一个
    var scaleSelectNumber = 0

    /**
     * Loads every saved dial whose status is not 0 and drops those whose local folder no longer
     * exists. Removal touches only the returned list; nothing here deletes database rows. Any
     * removal triggers requestCustomDial on the watch manager.
     */
    override fun getCustomDialBeanList(): ArrayList<CustomDialBean> {
        val list = ArrayList<CustomDialBean>()

        var isDeleteList: Boolean = false
        //移除本地文件已不存在的表盘
        var dialBeanList = LitePal.where("status != 0")
            .find(CustomDialBean::class.java) as ArrayList<CustomDialBean>
        // Removal goes through the iterator, because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        var iterator: MutableIterator<CustomDialBean> = dialBeanList.iterator()
        while (iterator.hasNext()) {
            var item = iterator.next()
            var zipPathBack = item.localFilePath
            val dir = File(zipPathBack)
            if (!FileUtils.isFileExists(dir)) {
                iterator.remove()
                isDeleteList = true
            }
        }

        // The manager request runs at most once per call, however many dials were dropped.
        if (isDeleteList) {
            QCYWatchManager.getInstance().requestCustomDial()
        }

        return dialBeanList
    }

    /**
     * Pending sync requests are removed before posting, so several quick calls collapse into one
     * build as long as the earlier ones have not started yet.
     */
    override fun syncDial() {
        handler.removeMessages(WATCH_SYNC_DIAL)
        handler.sendEmptyMessage(WATCH_SYNC_DIAL)
    }

    /**
     * Runs on the handler thread under the presenter lock, because handleMessage is synchronized.
     * Order matters here: getPreview and getBg go through getBGBitmapBig, which reloads
     * config.json and refills the show flags, value centers and digit positions. getControl and
     * getTimeDigital read those afterwards.
     */
    fun syncDialInHandler() {
        // Captured before getPreview reloads the layout from config.json. The element sizes in
        // this method therefore come from the FaceTypeInfo the bean held on entry, while the
        // helpers called later read the reloaded object.
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()

        val metas = arrayListOf<Element>()
        // Devices that report 2D acceleration get images converted by BmpConvert, and their
        // control, hand and digit elements get ids with bit 0x80 set. The other branch sends file
        // bytes or pixel buffers passed through defaultConversion, with all ids below 0x80.
        if (isSupport2DAcceleration()) {
            metas.add(
                Element(
                    id = 1,
                    w = faceTypeInfo.screenPreviewWidth.toInt(),
                    h = faceTypeInfo.screenPreviewHeight.toInt(),
                    position = 0,
                    trans = faceTypeInfo.ignoreBlack,
                    x = 0,
                    y = 0,
                    imageBuffers = arrayOf(getPreview())
                )
            )
            // The background element is one row taller than screenHeight, in step with the extra
            // bottom row that getFinalBgBitmap adds before the image is encoded.
            metas.add(
                Element(
                    id = 2,
                    w = faceTypeInfo.screenWidth.toInt(),
                    h = (faceTypeInfo.screenHeight + 1).toInt(),
                    position = 9,
                    trans = faceTypeInfo.ignoreBlack,
                    x = 0,
                    y = 0,
                    imageBuffers = arrayOf(getBg())
                )
            )
            // Controls go in before the time elements. getControl2 relies on the flags and centers
            // that getPreview and getBg have just recomputed.
            getControl2(metas)
            // Analog dials get three hand elements with ids 3, 4 and 5, sent as 0x83 to 0x85 on
            // this path. Digital dials get hour, minute, date and week elements, plus separator
            // elements when the layout has a reserved boundary.
            if (faceTypeInfo.isPointer) {
                getPointer2(3, POINTER_HOUR, metas)
                getPointer2(4, POINTER_MINUTE, metas)
                getPointer2(5, POINTER_SECOND, metas)
            } else {
                getTimeDigital2(metas)
            }
        } else {
            // Non-accelerated elements are centered: x and y are the screen midpoint, e.g. 120 and
            // 140 on a 240 by 280 screen, and the preview is nudged down by 2 to 142.
            metas.add(
                Element(
                    id = 1,
                    w = faceTypeInfo.screenPreviewWidth.toInt(),
                    h = faceTypeInfo.screenPreviewHeight.toInt(),
                    position = faceTypeInfo.X_CENTER or faceTypeInfo.Y_CENTER,
                    x = (faceTypeInfo.screenWidth / 2).toInt(),
                    y = (faceTypeInfo.screenHeight / 2 + 2).toInt(),
                    imageBuffers = arrayOf(getPreview())
                )
            )
            metas.add(
                Element(
                    id = 2,
                    w = faceTypeInfo.screenWidth.toInt(),
                    h = faceTypeInfo.screenHeight.toInt(),
                    position = faceTypeInfo.X_CENTER or faceTypeInfo.Y_CENTER,
                    x = (faceTypeInfo.screenWidth / 2).toInt(),
                    y = (faceTypeInfo.screenHeight / 2).toInt(),
                    imageBuffers = arrayOf(getBg())
                )
            )
            getControl(metas)
            if (faceTypeInfo.isPointer) {
                getPointer(3, POINTER_HOUR, metas)
                getPointer(4, POINTER_MINUTE, metas)
                getPointer(5, POINTER_SECOND, metas)
            } else {
                getTimeDigital(metas)
            }
        }

        metas.forEach {
            LogUtils.d("customize dial length: ${it.imageBuffers.first().size} KB")
        }
        // All elements are packed with the dial's image format into one byte array. A copy is
        // written as dial.bin in the app's external data folder, and the same bytes are then
        // streamed as a WATCH_FACE transfer whose progress arrives in onStreamProgress.
        val bytesBin = WatchFaceBuilder.build(metas.toTypedArray(), faceTypeInfo.imageFormat)
        val binPath = PathUtils.getExternalAppDataPath()
        FileIOUtils.writeFileFromBytesByStream(File(binPath, "dial.bin"), bytesBin)
        LogUtils.d("customize dial bytes size  ${bytesBin.size}")
        BleConnector.sendStream(BleKey.WATCH_FACE, bytesBin)
    }

    /**
     * Resets both colors to the white base set, which needs no recoloring, so the preview renders
     * on the calling thread without waiting for a recolor.
     */
    @Synchronized
    override fun getPreviewBitmap(item: CustomDialBean?): Bitmap? {
        curDialBean = item
        valueColor = 0xffffff
        digitalValueColor = 0xffffff
        // Drawn with isCanvasValue true, so sample values and the time preview are painted in. The
        // bitmap comes back without the extra row that getFinalBgBitmap adds.
        return getBGBitmapBig(true)
    }

    /**
     * Only swaps the current dial. Nothing is drawn or reloaded until a preview or a sync runs,
     * which goes through refreshAllParamsInfo.
     */
    @Synchronized
    override fun initDialShow(item: CustomDialBean?) {
        curDialBean = item
    }

    /**
     * Turns a resolution such as 240x280 into 240*280. resolution must be non-null, or the !!
     * throws.
     */
    override fun getDIPString(bean: CustomDialBean): String {
        return bean.resolution!!.replace("x", "*")
    }

    /**
     * Resets the dial to its default font color, clears the color-change flag and drops any user
     * background, so getBGBitmapBig falls back to background.png. It then redraws through
     * changeBGImg, and item must be non-null. The lock is reentrant, so the synchronized block
     * inside changeBGImg does not stall this call.
     */
    @Synchronized
    override fun displayDefaultDialPreView(item: CustomDialBean?) {
        curDialBean = item
        curDialBean!!.currentFontColor = mContext.getColor(R.color.dialFontColor0)
        curDialBean!!.setFontColorChange(false)
        curDialBean!!.setmDialBackgroundBitmap(null)
        changeBGImg(item)
    }

    /**
     * Like initDialShow, this only records the dial; no redraw is started.
     */
    @Synchronized
    override fun displayDialPreView(item: CustomDialBean?) {
        curDialBean = item
    }

    /**
     * Recolor-then-preview pipeline. The lock is held only to swap the bean, and the heavy work
     * runs on the single background executor, so a UI caller returns at once.
     */
    override fun changeBGImg(bean: CustomDialBean?) {
        synchronized(this) { curDialBean = bean }
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Bitmap?>() {
            override fun doInBackground(): Bitmap? {
                // Without a bean, the current value color is reused. Otherwise the alpha byte is
                // masked off, e.g. 0xFFFF0000 becomes 0xFF0000, so the folder name is the positive
                // 16711680 instead of a negative number.
                var color = valueColor
                bean?.let {
                    color = it.currentFontColor and 0x00FFFFFF
                }
                // Drops a color message that is still queued, so only the newest color gets
                // rendered.
                handler.removeMessages(WATCH_CHANGE_COLOR)
                // arg1 carries the 24-bit color. handleMessage sets both colors to it on the
                // handler thread and recolors the digital and the value folders with it.
                val msg = handler.obtainMessage(WATCH_CHANGE_COLOR, color, 0)
                handler.sendMessage(msg)

                // Blocks this worker, not the lock, until handleMessage has written the tinted
                // files and put its token. Drawing before that would read digit images from a
                // color folder that may not exist yet.
                waitPNGCreate()

                // The lock is taken only for drawing, so a recolor or build on the handler thread
                // cannot change curDialBean or the position fields in the middle of the draw.
                return synchronized(this@JLCustomPresenter) { getBGBitmapBig(true) }
            }

            override fun onSuccess(bitmap: Bitmap?) {
                // Hands the finished preview to the listener. Nothing is delivered if no callback
                // has been set.
                listener?.onPreviewChange(bitmap)
            }
        })
    }

    /**
     * Always reports a radius of 0 for this dial type.
     */
    override fun getRoundRadio(): Int {
        return 0
    }

    /**
     * True only when the cached capability value equals 1. Every other value selects the
     * non-accelerated path in syncDialInHandler, getBg and getPreview.
     */
    fun isSupport2DAcceleration(): Boolean {
        return BleCache.mSupport2DAcceleration == 1
    }

    override fun setCallback(callback: CustomDialInterface.CustomDialCallback?) {
        listener = callback
    }

    override fun setTextColor(color: Int) {

    }

    /**
     * Unregisters the BLE callback added in init, so upload progress no longer reaches the
     * listener.
     */
    override fun onDestory() {
        BleConnector.removeHandleCallback(handleCallback)
    }

    /**
     * Handler callback for both message kinds, run on handlerThread while holding the presenter
     * lock. Returning false lets the Handler fall through to its own handleMessage, which does
     * nothing for a plain Handler.
     */
    @Synchronized
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == WATCH_CHANGE_COLOR) {
            val color = msg.arg1
            valueColor = color
            digitalValueColor = color

            // DIGITAL_DIR and VALUE_DIR are lateinit and assigned only in refreshAllParamsInfo,
            // so it runs here first and the paths belong to the current dial.
            refreshAllParamsInfo()
            // The source is always the white set in folder 16777215, which is 0xffffff written in
            // decimal. Output goes to a sibling folder named after the new color, e.g.
            // DIGITAL_DIR/16711680 for red.
            val mDirs = arrayListOf(DIGITAL_DIR, VALUE_DIR)
            // SRC_ATOP with an opaque filter color replaces each pixel's color and keeps its
            // alpha, so antialiased digit edges stay soft in the new color.
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                colorFilter = PorterDuffColorFilter(
                    0xFF000000.toInt() or color,
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            for (mDir in mDirs) {

                saveColorText(
                    "$mDir/${0xffffff}",
                    "$mDir/$color", null, paint
                )
            }
            // Releases the task waiting in changeBGImg. The queue holds one token, so each color
            // message pairs with one waitPNGCreate.
            blockingQueue.put(1)
        } else if (msg.what == WATCH_SYNC_DIAL) {
            // Builds and streams the dial on this thread, still inside the lock held by this
            // method.
            syncDialInHandler()
        }
        return false
    }

    /**
     * 生成指定颜色的文字图片
     */
    private fun saveColorText(
        srcDir: String,
        tarDir: String,
        fileName: String?,
        mPaint: Paint,
    ) {

        // The first call passes fileName null, so src is the folder itself. Each level then
        // recurses with a child name, and subfolders are mirrored into tarDir, so
        // 16777215/week/4.png is written as <color>/week/4.png.
        val src =
            if (fileName != null) srcDir + File.separator + fileName else srcDir
        val srcFile = File(src)
        if (srcFile.exists()) {
            if (srcFile.isFile) {
                // Files already present in the target are left as they are. Each color is
                // therefore rendered once per dial folder, and later calls only fill in missing
                // files.
                if (File(tarDir + File.separator + fileName).exists())
                    return
                // Only PNG files are tinted and written; other files in the source set are not
                // carried over.
                if (src.endsWith(".png", true)) {
                    // 生成
                    val target = tarDir + File.separator + srcFile.name
                    val bitmap: Bitmap? = ImageUtils.getBitmap(src)

                    if (null != bitmap) {
                        // A fresh ARGB_8888 bitmap of the same size receives the tinted draw. The
                        // target folder is created on the first file written into it.
                        val alterBitmap: Bitmap = Bitmap.createBitmap(
                            bitmap.width,
                            bitmap.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(alterBitmap)
                        canvas.drawBitmap(bitmap, 0f, 0f, mPaint)
                        val dir = File(tarDir)
                        if (!dir.exists() || dir.isFile) {
                            dir.mkdirs()
                        }
                        val fos = FileOutputStream(target)
                        if (!fileName!!.endsWith(
                                ".bmp",
                                true
                            )
                        ) {
                            alterBitmap.compress(
                                Bitmap.CompressFormat.PNG,
                                80,
                                fos
                            )
                        }
                        fos.flush()
                        fos.close()
                    }
                }
            } else {
                // listFiles returns null for a folder it cannot list, and in that case nothing is
                // generated for it.
                srcFile.listFiles()?.forEach {
                    if (fileName == null) {
                        saveColorText(srcDir, tarDir, it.name, mPaint)
                    } else {
                        saveColorText(
                            srcDir + File.separator + fileName,
                            tarDir + File.separator + srcFile.name,
                            it.name,
                            mPaint
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads one hand image for the non-accelerated path. The bitmap supplies width and height, and
     * the raw file bytes go through defaultConversion, which strips and reorders BMP data and
     * passes every other format through unchanged.
     */
    private fun getPointer(type: Int, pointerType: String?, metas: java.util.ArrayList<Element>) {
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()

        val basePointerPath = POINTER_DIR
        val bitmapPointer = ImageUtils.getBitmap(
            "$basePointerPath/$pointerType/$pointerSelectNumber.${faceTypeInfo.fileFormat}"
        )

        val pointerPath = "$basePointerPath/$pointerType/$pointerSelectNumber.${faceTypeInfo.fileFormat}"
        val metaBuffer = arrayListOf<ByteArray>()
        metaBuffer.add(
            defaultConversion(faceTypeInfo.fileFormat, FileInputStream(pointerPath).use { it.readBytes() }, bitmapPointer.width)
        )
        // Anchored at the screen center minus one pixel, e.g. (119, 139) on 240 by 280. For BMP
        // hands, bgW gets half the height and bgH half the width, so a 20 by 120 hand gives 60 and
        // 10; PNG hands send 0 for both.
        metas.add(
            Element(
                id = type,
                w = bitmapPointer.width,
                h = bitmapPointer.height,
                position = 0x09,
                trans = faceTypeInfo.ignoreBlack,
                x = (faceTypeInfo.screenWidth / 2 - 1).toInt(),
                y = (faceTypeInfo.screenHeight / 2 - 1).toInt(),
                bgW = if (faceTypeInfo.fileFormat == "png") 0 else bitmapPointer.height / 2,
                bgH = if (faceTypeInfo.fileFormat == "png") 0 else bitmapPointer.width / 2,
                imageBuffers = metaBuffer.toTypedArray()
            )
        )
    }

    /**
     * Packs one hand image into 3-byte pixels for the accelerated path, without going through
     * BmpConvert.
     */
    private fun getPointer2(type: Int, pointerType: String?, metas: java.util.ArrayList<Element>) {
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()
        val pointerPath = "$POINTER_DIR/$pointerType/$pointerSelectNumber.${faceTypeInfo.fileFormat}"

        val metaBuffer = arrayListOf<ByteArray>()

        val bitmap = ImageUtils.getBitmap(pointerPath)
        val w = bitmap.width
        // Only the top three quarters of the rows are packed, so 240 rows give h = 180. The full
        // height is still read into pixels.
        val h = bitmap.height / 4 * 3

        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, bitmap.height)

        // Each row is 3 bytes per pixel rounded up to a multiple of 4. A width of 15 gives 45,
        // padded to 48, and the padding bytes stay zero.
        var rowSize = w * 3
        rowSize = ((rowSize + SIZE_4 - 1) / SIZE_4) * SIZE_4

        val data = ByteArray(rowSize * h)
        for (i in 0 until h) {
            val line = ByteArray(rowSize)
            for (ii in 0 until w) {
                // Each pixel is split into alpha, the high RGB565 byte and the low RGB565 byte, in
                // that order. 0xFF336699 becomes 0xFF3333 and is stored as FF, 33, 33.
                val color = argb8888To8565(pixels[i * w + ii])
                line[ii * 3 + 2] = (color and 0xFF).toByte()
                line[ii * 3 + 1] = (color shr 8 and 0xFF).toByte()
                line[ii * 3] = (color shr 16 and 0xFF).toByte()
            }
            // Rows are written top to bottom, each starting at i * rowSize.
            System.arraycopy(line, 0, data, i * rowSize, rowSize)
        }
        LogUtils.d("getPointer2 -> w=${w}, h=${h}, rowSize=${rowSize}, data=${data.size}")
        metaBuffer.add(data)

        // The id gets bit 0x80, e.g. 0x83 for the hour hand, and the anchor is the exact screen
        // center. bgW = h / 3 and bgH = w / 2 - 1 give 60 and 6 for a 15 by 240 source.
        metas.add(
            Element(
                id = 0x80 or type,
                w = w,
                h = h,
                position = 0x09,
                trans = 0x01,
                x = (faceTypeInfo.screenWidth / 2).toInt(),
                y = (faceTypeInfo.screenHeight / 2).toInt(),
                bgW = h / 3,
                bgH = w / 2 - 1,
                imageBuffers = metaBuffer.toTypedArray()
            )
        )
    }

    /**
     * Adds the digital-time elements for the non-accelerated path. It reads the recolored digit
     * set matching digitalValueColor and the positions that addDigitalTimeParam stored during the
     * last getBGBitmapBig.
     */
    private fun getTimeDigital(metas: ArrayList<Element>) {
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()

        // Hour and minute share the same ten images, 0 to 9, and differ only in id (0x09, 0x0A)
        // and position.
        getNumberBuffers("$DIGITAL_DIR/$digitalValueColor/$DIGITAL_HOUR_MINUTE_DIR/").run {
            metas.add(
                Element(
                    id = 0x09,
                    w = first,
                    h = second,
                    position = 0x09,
                    trans = faceTypeInfo.ignoreBlack,
                    x = digitalTimeHourLeftX.toInt(),
                    y = digitalTimeHourTopY.toInt(),
                    imageBuffers = third.toTypedArray()
                )
            )
            metas.add(
                Element(
                    id = 0x0A,
                    w = first,
                    h = second,
                    position = 0x09,
                    trans = faceTypeInfo.ignoreBlack,
                    x = digitalTimeMinuteLeftX.toInt(),
                    y = digitalTimeMinuteTopY.toInt(),
                    imageBuffers = third.toTypedArray()
                )
            )
        }

        // Separators become their own elements only when screenReservedBoundary is non-zero. With
        // a boundary of 0, addDigitalTimeParam has already painted them into the background image.
        if (faceTypeInfo.screenReservedBoundary != 0) {
            getSymbol(
                "$DIGITAL_DIR/$digitalValueColor/$DIGITAL_HOUR_MINUTE_DIR",
                0x14,
                digitalTimeSymbolLeftX.toInt(),
                digitalTimeSymbolTopY.toInt(),
                metas
            )
        }

        // Month and day likewise share one 0-to-9 set under date, as ids 0x07 and 0x08. The date
        // separator below uses id 21, which is 0x15.
        getNumberBuffers("$DIGITAL_DIR/$digitalValueColor/$DIGITAL_DATE_DIR/").run {
            metas.add(
                Element(
                    id = 0x07,
                    w = first,
                    h = second,
                    position = 0x09,
                    trans = faceTypeInfo.ignoreBlack,
                    x = digitalDateMonthLeftX.toInt(),
                    y = digitalDateMonthTopY.toInt(),
                    imageBuffers = third.toTypedArray()
                )
            )
            metas.add(
                Element(
                    id = 0x08,
                    w = first,
                    h = second,
                    position = 0x09,
                    trans = faceTypeInfo.ignoreBlack,
                    x = digitalDateDayLeftX.toInt(),
                    y = digitalDateDayTopY.toInt(),
                    imageBuffers = third.toTypedArray()
                )
            )
        }
        if (faceTypeInfo.screenReservedBoundary != 0) {
            getSymbol(
                "$DIGITAL_DIR/$digitalValueColor/$DIGITAL_DATE_DIR",
                21,
                digitalDateSymbolLeftX.toInt(),
                digitalDateSymbolTopY.toInt(),
                metas
            )
        }

        // A range of 6 reads seven week images, 0 to 6, for id 0x0D.
        getNumberBuffers("$DIGITAL_DIR/$digitalValueColor/$DIGITAL_WEEK_DIR/", 6).run {
            metas.add(
                Element(
                    id = 0x0D,
                    w = first,
                    h = second,
                    position = 0x09,
                    trans = faceTypeInfo.ignoreBlack,
                    x = digitalWeekLeftX.toInt(),
                    y = digitalWeekTopY.toInt(),
                    imageBuffers = third.toTypedArray()
                )
            )
        }
    }

    /**
     * Same layout as getTimeDigital, for accelerated devices. Each id has bit 0x80 set: 0x89,
     * 0x8A, 0x87, 0x88 and 0x8D, plus 0x94 and 0x95 for the separators through getSymbol2. Images
     * go through BmpConvert.
     */
    private fun getTimeDigital2(metas: ArrayList<Element>) {
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()

        getNumberBuffers2("$DIGITAL_DIR/$digitalValueColor/$DIGITAL_HOUR_MINUTE_DIR/").run {
            metas.add(
                Element(
                    id = 0x89,
                    w = first,
                    h = second,
                    position = 0x09,
                    trans = faceTypeInfo.ignoreBlack,
                    x = digitalTimeHourLeftX.toInt(),
                    y = digitalTimeHourTopY.toInt(),
                    imageBuffers = third.toTypedArray()
                )
            )
            metas.add(
                Element(
                    id = 0x8A,
                    w = first,
                    h = second,
                    position = 0x09,
                    trans = faceTypeInfo.ignoreBlack,
                    x = digitalTimeMinuteLeftX.toInt(),
                    y = digitalTimeMinuteTopY.toInt(),
                    imageBuffers = third.toTypedArray()
                )
            )
        }

        if (faceTypeInfo.screenReservedBoundary != 0) {
            getSymbol2(
                "$DIGITAL_DIR/$digitalValueColor/$DIGITAL_HOUR_MINUTE_DIR",
                0x14,
                digitalTimeSymbolLeftX.toInt(),
                digitalTimeSymbolTopY.toInt(),
                metas
            )
        }

        getNumberBuffers2("$DIGITAL_DIR/$digitalValueColor/$DIGITAL_DATE_DIR/").run {
            metas.add(
                Element(
                    id = 0x87,
                    w = first,
                    h = second,
                    position = 0x09,
                    trans = faceTypeInfo.ignoreBlack,
                    x = digitalDateMonthLeftX.toInt(),
                    y = digitalDateMonthTopY.toInt(),
                    imageBuffers = third.toTypedArray()
                )
            )
            metas.add(
                Element(
                    id = 0x88,
                    w = first,
                    h = second,
                    position = 0x09,
                    trans = faceTypeInfo.ignoreBlack,
                    x = digitalDateDayLeftX.toInt(),
                    y = digitalDateDayTopY.toInt(),
                    imageBuffers = third.toTypedArray()
                )
            )
        }
        if (faceTypeInfo.screenReservedBoundary != 0) {
            getSymbol2(
                "$DIGITAL_DIR/$digitalValueColor/$DIGITAL_DATE_DIR",
                21,
                digitalDateSymbolLeftX.toInt(),
                digitalDateSymbolTopY.toInt(),
                metas
            )
        }

        getNumberBuffers2("$DIGITAL_DIR/$digitalValueColor/$DIGITAL_WEEK_DIR/", 6).run {
            metas.add(
                Element(
                    id = 0x8D,
                    w = first,
                    h = second,
                    position = 0x09,
                    trans = faceTypeInfo.ignoreBlack,
                    x = digitalWeekLeftX.toInt(),
                    y = digitalWeekTopY.toInt(),
                    imageBuffers = third.toTypedArray()
                )
            )
        }
    }

    /**
     * Turns the separator image symbol.<format> of a digit folder into one element at the given
     * position, passing the caller's id through unchanged.
     */
    private fun getSymbol(
        dir: String,
        type: Int,
        x: Int,
        y: Int,
        metas: java.util.ArrayList<Element>,
    ) {
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()

        val metaBuffer = arrayListOf<ByteArray>()

        // The image is decoded only for its size; the buffer itself is built from the file bytes.
        val bitmap = ImageUtils.getBitmap("$dir/symbol.${faceTypeInfo.fileFormat}")
        val width = bitmap.width
        val height = bitmap.height

        metaBuffer.add(
            defaultConversion(
                faceTypeInfo.fileFormat, FileInputStream("$dir/symbol.${faceTypeInfo.fileFormat}").use { it.readBytes() }, width
            )
        )

        metas.add(
            Element(
                id = type,
                w = width,
                h = height,
                position = 0x09,
                trans = faceTypeInfo.ignoreBlack,
                x = x,
                y = y,
                imageBuffers = metaBuffer.toTypedArray()
            )
        )
    }

    /**
     * Accelerated variant: copies the separator file to a mirror path under the app's external
     * data folder, converts that copy with alpha, and sets bit 0x80 on the id.
     */
    private fun getSymbol2(
        dir: String,
        type: Int,
        x: Int,
        y: Int,
        metas: java.util.ArrayList<Element>,
    ) {
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()

        val metaBuffer = arrayListOf<ByteArray>()

        val relativePath = "$dir/symbol.${faceTypeInfo.fileFormat}"
        val bitmap = ImageUtils.getBitmap(relativePath)
        val width = bitmap.width
        val height = bitmap.height

        val bytes = FileInputStream(relativePath).use { it.readBytes() }
        // The full source path is appended under the data folder, so the copy and its .bin output
        // land at data folder plus full source path, not beside the original.
        val target = File(PathUtils.getExternalAppDataPath(), relativePath)
        FileIOUtils.writeFileFromBytesByStream(target, bytes)
        val convertedBytes = convertPng(target)
        // A failed conversion leaves imageBuffers empty, while the element is still added with the
        // bitmap's size.
        if (convertedBytes != null) {
            metaBuffer.add(convertedBytes)
        }

        metas.add(
            Element(
                id = 0x80 or type,
                w = width,
                h = height,
                position = 0x09,
                trans = faceTypeInfo.ignoreBlack,
                x = x,
                y = y,
                imageBuffers = metaBuffer.toTypedArray()
            )
        )
    }

    /**
     * Adds one value element per control that getBGBitmapBig found in config.json. All four share
     * the digit buffers of the current value color and differ in id (0x0E step, 0x0F heart rate,
     * 0x10 calories, 0x11 distance) and in center.
     */
    private fun getControl(metas: ArrayList<Element>) {
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()

        // controlValueRange bounds the digit files read: 9 reads 0 to 9, and a smaller range reads
        // fewer.
        getNumberBuffers("$VALUE_DIR/$valueColor/", faceTypeInfo.controlValueRange).run {
            // Each element is centered on the point addControlBitmap returned, the middle of the
            // sample value row drawn under the icon.
            if (isStepShow) {
                metas.add(
                    Element(
                        id = 0x0E,
                        w = first,
                        h = second,
                        position = faceTypeInfo.X_CENTER or faceTypeInfo.Y_CENTER,
                        trans = faceTypeInfo.ignoreBlack,
                        x = stepValueCenterX.toInt(),
                        y = stepValueCenterY.toInt(),
                        imageBuffers = third.toTypedArray()
                    )
                )
            }

            if (isHeartShow) {
                metas.add(
                    Element(
                        id = 0x0F,
                        w = first,
                        h = second,
                        position = faceTypeInfo.X_CENTER or faceTypeInfo.Y_CENTER,
                        trans = faceTypeInfo.ignoreBlack,
                        x = heartRateValueCenterX.toInt(),
                        y = heartRateValueCenterY.toInt(),
                        imageBuffers = third.toTypedArray()
                    )
                )
            }

            if (isCaloriesShow) {
                metas.add(
                    Element(
                        id = 0x10,
                        w = first,
                        h = second,
                        position = faceTypeInfo.X_CENTER or faceTypeInfo.Y_CENTER,
                        trans = faceTypeInfo.ignoreBlack,
                        x = caloriesValueCenterX.toInt(),
                        y = caloriesValueCenterY.toInt(),
                        imageBuffers = third.toTypedArray()
                    )
                )
            }

            if (isDisanceShow) {
                val element = Element(
                    id = 0x11,
                    w = first,
                    h = second,
                    position = faceTypeInfo.X_CENTER or faceTypeInfo.Y_CENTER,
                    trans = faceTypeInfo.ignoreBlack,
                    x = distanceValueCenterX.toInt(),
                    y = distanceValueCenterY.toInt(),
                    imageBuffers = third.toTypedArray()
                )
                LogUtils.d("test distanceValueCenterX=" + distanceValueCenterX + "  distanceValueCenterY=" + distanceValueCenterY)
                metas.add(element)
            }
        }
    }

    /**
     * Accelerated counterpart of getControl, with ids 0x8E to 0x91 and BmpConvert output for the
     * digits.
     */
    private fun getControl2(metas: ArrayList<Element>) {
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()

        getNumberBuffers2("$VALUE_DIR/$valueColor/", faceTypeInfo.controlValueRange).run {
            if (isStepShow) {
                metas.add(
                    Element(
                        id = 0x8E,
                        w = first,
                        h = second,
                        position = faceTypeInfo.X_CENTER or faceTypeInfo.Y_CENTER,
                        trans = faceTypeInfo.ignoreBlack,
                        x = stepValueCenterX.toInt(),
                        y = stepValueCenterY.toInt(),
                        imageBuffers = third.toTypedArray()
                    )
                )
            }

            if (isHeartShow) {
                metas.add(
                    Element(
                        id = 0x8F,
                        w = first,
                        h = second,
                        position = faceTypeInfo.X_CENTER or faceTypeInfo.Y_CENTER,
                        trans = faceTypeInfo.ignoreBlack,
                        x = heartRateValueCenterX.toInt(),
                        y = heartRateValueCenterY.toInt(),
                        imageBuffers = third.toTypedArray()
                    )
                )
            }

            if (isCaloriesShow) {
                metas.add(
                    Element(
                        id = 0x90,
                        w = first,
                        h = second,
                        position = faceTypeInfo.X_CENTER or faceTypeInfo.Y_CENTER,
                        trans = faceTypeInfo.ignoreBlack,
                        x = caloriesValueCenterX.toInt(),
                        y = caloriesValueCenterY.toInt(),
                        imageBuffers = third.toTypedArray()
                    )
                )
            }

            if (isDisanceShow) {
                val element = Element(
                    id = 0x91,
                    w = first,
                    h = second,
                    position = faceTypeInfo.X_CENTER or faceTypeInfo.Y_CENTER,
                    trans = faceTypeInfo.ignoreBlack,
                    x = distanceValueCenterX.toInt(),
                    y = distanceValueCenterY.toInt(),
                    imageBuffers = third.toTypedArray()
                )
                LogUtils.d("test distanceValueCenterX=" + distanceValueCenterX + "  distanceValueCenterY=" + distanceValueCenterY)
                metas.add(element)
            }
        }
    }

    /**
     * 0-9 或 0-6
     */
    private fun getNumberBuffers(dir: String, range: Int = 9): Triple<Int, Int, ArrayList<ByteArray>> {
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()

        val metaBuffer = arrayListOf<ByteArray>()
        var width = 0
        // Width and height come from the first image, digit 0, and are used for every element
        // built from this set, so all digits in a set are taken to share one size.
        var height = 0
        (0..range).forEach { num ->
            if (width == 0) {
                ImageUtils.getBitmap("$dir$num.${faceTypeInfo.fileFormat}").apply {
                    width = this.width
                    height = this.height
                }
            }
            // Every digit's file bytes go through defaultConversion with that width. The list
            // keeps digit order, so index n holds digit n.
            FileInputStream("$dir$num.${faceTypeInfo.fileFormat}").use { it.readBytes() }.also {
                metaBuffer.add(defaultConversion(faceTypeInfo.fileFormat, it, width))
            }
        }

        return Triple(width, height, metaBuffer)
    }

    /**
     * Accelerated variant: each digit file is copied under the external data folder and converted
     * with alpha. A digit whose conversion fails is left out, so the list then holds fewer than
     * range + 1 entries.
     */
    private fun getNumberBuffers2(dir: String, range: Int = 9): Triple<Int, Int, ArrayList<ByteArray>> {
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()

        val metaBuffer = arrayListOf<ByteArray>()
        var width = 0
        var height = 0
        (0..range).forEach { num ->
            val relativePath = "$dir$num.${faceTypeInfo.fileFormat}"
            if (width == 0) {
                ImageUtils.getBitmap(relativePath).apply {
                    width = this.width
                    height = this.height
                }
            }
            val bytes = FileInputStream(relativePath).use { it.readBytes() }
            val target = File(PathUtils.getExternalAppDataPath(), relativePath)
            FileIOUtils.writeFileFromBytesByStream(target, bytes)
            convertPng(target)?.let {
                metaBuffer.add(it)
            }
        }

        return Triple(width, height, metaBuffer)
    }

    /**
     * Encodes the background without sample values (isCanvasValue false) at screen size plus one
     * row, and always saves it as dial_bg_file.png. Accelerated devices get BmpConvert output
     * without alpha. On conversion failure, or without acceleration, the raw pixels go through
     * bitmap2Bytes.
     */
    private fun getBg(): ByteArray {
        val bitMap = getBgBitmap(false)
        val target = File(PathUtils.getExternalAppDataPath(), "dial_bg_file.png")
        ImageUtils.save(bitMap, target, Bitmap.CompressFormat.PNG)
        if (isSupport2DAcceleration()) {
            val bytes = convertPng(target, false)
            if (bytes != null) return bytes
        }
        return bitmap2Bytes(bitMap)
    }

    /**
     * Encodes the preview, which includes the sample values and time, scaled down to the preview
     * size.
     */
    private fun getPreview(): ByteArray {
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()

        val bitMap = getBgBitmap(true)
        // Scales are ratios of preview size to drawn size, e.g. a preview width of 160 over a
        // 240-wide bitmap gives 0.667. The bitmap height includes the extra row from
        // getFinalBgBitmap.
        val widthScale = faceTypeInfo.screenPreviewWidth / bitMap.width
        val heightScale = faceTypeInfo.screenPreviewHeight / bitMap.height
        val resultBitMap = ImageUtils.scale(bitMap, widthScale, heightScale)

        // Round dials are clipped to a circle with a black border. Others get rounded corners,
        // with the radius scaled by widthScale to stay in proportion.
        val finalBgBitMap = if (faceTypeInfo.isRound) {
            ImageUtils.toRound(resultBitMap, faceTypeInfo.borderSize.toInt(), Color.BLACK)
        } else {
            ImageUtils.toRoundCorner(
                resultBitMap,
                faceTypeInfo.roundCornerRadius * widthScale,
                faceTypeInfo.borderSize,
                Color.BLACK
            )
        }
        val target = File(PathUtils.getExternalAppDataPath(), "dial_bg_preview_file.png")
        ImageUtils.save(finalBgBitMap, target, Bitmap.CompressFormat.PNG)
        if (isSupport2DAcceleration()) {
            val bytes = convertPng(target, false)
            if (bytes != null) return bytes
        }
        return bitmap2Bytes(finalBgBitMap)
    }

    /**
     * Clears the four control flags first, so a dial whose config lists no step control cannot
     * keep an older step element. getBGBitmapBig sets them again while drawing.
     */
    private fun refreshAllParamsInfo() {
        isStepShow = false
        isCaloriesShow = false
        isDisanceShow = false
        isHeartShow = false
        // With no bean or no local path nothing else changes: the folder paths and FaceTypeInfo
        // from the previous dial stay in place.
        if (curDialBean != null && curDialBean!!.localFilePath != null) {
            val bitmapDir = File(curDialBean!!.localFilePath)
            DIAL_CUSTOMIZE_DIR = curDialBean!!.localFilePath
            if (bitmapDir.exists() and bitmapDir.isDirectory) {
                // If the folder holds an entry whose name starts with jl, the first such name
                // File.list returns is appended and becomes the dial root. Otherwise the stored
                // path itself is the root.
                val files = bitmapDir.list { dir, name -> name.startsWith("jl") }
                if (files != null && files.isNotEmpty()) {
                    DIAL_CUSTOMIZE_DIR = DIAL_CUSTOMIZE_DIR + "/" + files[0]
                }
            }

            CONTROL_DIR = "$DIAL_CUSTOMIZE_DIR/control"
            STEP_DIR = "$CONTROL_DIR/step"
            CALORIES_DIR = "$CONTROL_DIR/calories"
            DISTANCE_DIR = "$CONTROL_DIR/distance"
            HEART_RATE_DIR = "$CONTROL_DIR/heart_rate"
            VALUE_DIR = "$DIAL_CUSTOMIZE_DIR/value"
            TIME_DIR = "$DIAL_CUSTOMIZE_DIR/time"
            DIGITAL_DIR = "$TIME_DIR/digital"
            POINTER_DIR = "$TIME_DIR/pointer"

            // Reloads the layout on every call, replacing the bean's FaceTypeInfo with a new
            // object parsed from config.json, so edits to that file show up on the next draw or
            // build.
            var str = com.renmeza.utils.FileUtils.readJsonStrFromFile("${DIAL_CUSTOMIZE_DIR}/config.json")
            curDialBean!!.faceTypeInfo = Gson().fromJson(
                str,
                FaceTypeInfo::class.java
            )
        }
    }


    /**
     * Draws the full-size dial: background and control icons, and, when isCanvasValue is true,
     * sample values and time. Besides the bitmap, it fills the show flags, value centers and digit
     * positions that the build methods read afterwards, even when only the background is drawn.
     */
    private fun getBGBitmapBig(isCanvasValue: Boolean): Bitmap {
        refreshAllParamsInfo()
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()

        // A user-chosen background held by the bean takes precedence over background.png in the
        // dial folder.
        var bitmapBg: Bitmap? = if (curDialBean?.getmDialBackgroundBitmap() != null) curDialBean?.getmDialBackgroundBitmap() else ImageUtils.getBitmap(
            "${DIAL_CUSTOMIZE_DIR}/background.png"
        )
        val dialWidth = faceTypeInfo.screenWidth
        val dialHeight = faceTypeInfo.screenHeight
        val reservedBoundary = faceTypeInfo.screenReservedBoundary
        if (bitmapBg != null) {
            // Scales fit the image to the screen minus the reserved boundary. 480 by 560 on a 240
            // by 284 screen with a boundary of 4 gives 0.5 and 0.5, so 240 by 280.
            var widthScale = dialWidth / bitmapBg.width
            var heightScale = (dialHeight - reservedBoundary) / bitmapBg.height

            LogUtils.d("test getBgBitmap = ${bitmapBg.width}- ${bitmapBg.height} ; ${widthScale} - ${heightScale} ")


            var resultBitMap = ImageUtils.scale(bitmapBg, widthScale, heightScale)

            // Round dials get a black-bordered circle; the others get black rounded corners with
            // no border.
            var finalBgBitMap = if (faceTypeInfo.isRound) {
                ImageUtils.toRound(resultBitMap, faceTypeInfo.borderSize.toInt(), Color.BLACK)
            } else {
                ImageUtils.toRoundCorner(
                    resultBitMap,
                    faceTypeInfo.roundCornerRadius,
                    0f,
                    Color.BLACK
                )
            }

            if (!faceTypeInfo.isRound) {
                widthScale = dialWidth / bitmapBg.width
                heightScale = (dialHeight - reservedBoundary) / bitmapBg.height
            }
            // All later drawing lands on this clipped bitmap, which is what the method returns.
            var canvas = Canvas(finalBgBitMap)

            var controlsSum = faceTypeInfo.controls

            val allDialInfo = QCYWatchManager.getInstance().getCurWatchBean()
            // Each control draws its icon and sample value at the left and top given in
            // config.json. The returned value center is kept for the control's type (1 step, 2
            // calories, 3 distance, 4 heart rate); any other type is drawn but yields no element.
            controlsSum.forEachIndexed { index, any ->
                val resultValues = addControlBitmap(
                    "$CONTROL_DIR/${any.icon}",
                    "$VALUE_DIR/$valueColor/",
                    "${any.value}",
                    canvas,
                    widthScale,
                    heightScale,
                    isCanvasValue,
                    any.left,
                    any.top
                )

                when (any.type) {
                    1 -> {
                        isStepShow = true
                        stepValueCenterX = resultValues.first
                        stepValueCenterY = resultValues.second
                    }

                    2 -> {
                        isCaloriesShow = true
                        caloriesValueCenterX = resultValues.first
                        caloriesValueCenterY = resultValues.second
                    }

                    3 -> {
                        isDisanceShow = true
                        distanceValueCenterX = resultValues.first
                        distanceValueCenterY = resultValues.second
                    }

                    4 -> {
                        isHeartShow = true
                        heartRateValueCenterX = resultValues.first
                        heartRateValueCenterY = resultValues.second
                    }

                }
            }

            // Analog dials paint the hand preview only for previews. Digital dials always run
            // addDigitalTime, so the digit positions get recorded, with the config's x and y as
            // the top-left of the time block.
            if (faceTypeInfo.isPointer) {
                getPointerBg(isCanvasValue, canvas)
            } else {
                faceTypeInfo.digitalTime.run {
                    addDigitalTime("$DIGITAL_DIR/$digitalValueColor/", x.toFloat(), y.toFloat(), canvas, isCanvasValue)
                }
            }
            return finalBgBitMap
        } else {
            // Without any background image, a blank 10 by 10 bitmap is returned and the flags stay
            // cleared, so no control elements are built.
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        }
    }


    /**
     * Adds the extra bottom row and the RGB_565 format to the full-size dial.
     */
    private fun getBgBitmap(isCanvasValue: Boolean): Bitmap {
        val finalBgBitMap = getBGBitmapBig(isCanvasValue)
        return getFinalBgBitmap(finalBgBitMap)
    }

    /**
     * Copies the bitmap's raw pixels and passes them to defaultConversion with 16 bits per pixel,
     * no header and no row reversal. For formats other than bmp, the pixel bytes come back
     * untouched.
     */
    private fun bitmap2Bytes(finalBgBitMap: Bitmap): ByteArray {
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()
        val buffer = ByteBuffer.allocate(finalBgBitMap.byteCount)
        finalBgBitMap.copyPixelsToBuffer(buffer)

        return defaultConversion(faceTypeInfo.fileFormat, buffer.array(), finalBgBitMap.width, 16, 0, false)
    }

    /**
     * Copies the dial into an RGB_565 bitmap one row taller than the source; the added bottom row
     * is never drawn on. The 2D background height of screenHeight + 1 in syncDialInHandler matches
     * this row.
     */
    private fun getFinalBgBitmap(bgBitMap: Bitmap): Bitmap {
        val targetHeight = bgBitMap.height
        val resultBitmap = Bitmap.createBitmap(bgBitMap.width, targetHeight + 1, Bitmap.Config.RGB_565)
        val canvas = Canvas(resultBitmap)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(bgBitMap, 0f, 0f, paint)
        return resultBitmap
    }

    /**
     * Preview only: fits pointer/preview.png inside the screen with one uniform scale, the smaller
     * of the two, and centers it. A 200 by 200 image on 240 by 280 scales by 1.2 to 240 by 240 and
     * is drawn at (0, 20).
     */
    private fun getPointerBg(isCanvasValue: Boolean, canvas: Canvas) {
        if (!isCanvasValue) return
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()

        val bitmapPointer = ImageUtils.getBitmap(
            "$POINTER_DIR/preview.png"
        )
        val dialWidth = faceTypeInfo.screenWidth
        val dialHeight = faceTypeInfo.screenHeight
        val reservedBoundary = faceTypeInfo.screenReservedBoundary
        val widthScale = dialWidth / bitmapPointer.width
        val heightScale = (dialHeight - reservedBoundary) / bitmapPointer.height
        val resultBitMap = ImageUtils.scale(
            bitmapPointer,
            widthScale.coerceAtMost(heightScale),
            widthScale.coerceAtMost(heightScale)
        )
        val bgPointerMap = if (faceTypeInfo.isRound) {
            ImageUtils.toRound(resultBitMap, 0, 0)
        } else {
            ImageUtils.toRoundCorner(resultBitMap, faceTypeInfo.roundCornerRadius)
        }
        canvas.drawBitmap(bgPointerMap, (faceTypeInfo.screenWidth - bgPointerMap.width) / 2, (faceTypeInfo.screenHeight - bgPointerMap.height) / 2, null)

    }

    /**
     * Draws the time block's preview.png tinted with digitalValueColor at the given point, and
     * does nothing unless isCanvasValue is true.
     */
    private fun getDigitalTimeBg(isCanvasValue: Boolean, timeLeft: Float, timeTop: Float, canvas: Canvas) {
        if (!isCanvasValue) return
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()

        val bitmapTime = ImageUtils.getBitmap(
            "$DIGITAL_DIR/$digitalValueColor/preview.png"
        )
        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            colorFilter = PorterDuffColorFilter(
                0xFF000000.toInt() or digitalValueColor,
                PorterDuff.Mode.SRC_ATOP
            )
        }
        canvas.drawBitmap(bitmapTime, timeLeft, timeTop, paint)
    }

    /**
     * Lays out the sample time 08:30, the date 07/08 below it and a week image right-aligned under
     * the minutes, recording each position for the build. With y = 100, a space of 4 and 30-pixel
     * digits, the time row sits at 106 and the date row at 146.
     */
    private fun addDigitalTime(digitalDir: String, timeLeft: Float, timeTop: Float, canvas: Canvas, isCanvasValue: Boolean) {

        val result1 = addDigitalTimeParam(
            digitalDir,
            DIGITAL_HOUR_MINUTE_DIR,
            "08:30",
            timeTop,
            0,
            canvas,
            timeLeft,
            isCanvasValue
        )
        // curDialBean must be non-null here, because space is read with !!.
        val result2 = addDigitalTimeParam(
            digitalDir,
            DIGITAL_DATE_DIR,
            "07/08",
            result1.second + curDialBean?.faceTypeInfo?.space!!,
            result1.first.height,
            canvas,
            timeLeft,
            isCanvasValue
        )


        // week
        val bitmapWeek = ImageUtils.getBitmap("$digitalDir$DIGITAL_WEEK_DIR/4.png")
        // The week image is always week/4.png. Its right edge meets digitalTimeMinuteRightX and it
        // shares the date row's top, and these positions are stored whether or not it is drawn.
        if (isCanvasValue) canvas.drawBitmap(
            bitmapWeek,
            digitalTimeMinuteRightX - bitmapWeek.width,
            result2.second,
            null
        )
        digitalWeekLeftX = digitalTimeMinuteRightX - bitmapWeek.width
        digitalWeekTopY = result2.second
    }

    /**
     * Places one group of two digits, a separator and two digits, and returns the first digit's
     * bitmap together with the row's top. paraX1 of 6 shifts the row down by 6 and trims 6 from
     * the minute block's right edge.
     */
    private fun addDigitalTimeParam(digitalDir: String, digitalSecondaryDir: String, tempValue: String, timeTop: Float, top: Int, canvas: Canvas, timeLeft: Float, isCanvasValue: Boolean): Pair<Bitmap, Float> {
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()

        val bitmapColon = ImageUtils.getBitmap("$digitalDir$digitalSecondaryDir/symbol.png")
        val bitmapHour = ImageUtils.getBitmap(
            "$digitalDir$digitalSecondaryDir/${tempValue[0]}.png"
        )
        val paraX1 = 6f
        val paraY1 = timeTop + top + paraX1
        // The separator is centered on the digit height with integer division, so 30-pixel digits
        // and a 10-pixel colon give an offset of 10.
        val paraY2 = paraY1 + (bitmapHour.height - bitmapColon.height) / 2

        // With 20-pixel digits and an 8-pixel colon at left L, the hour starts at L, the colon at
        // L + 40 and the minute at L + 48, and the minute block ends at L + 82.
        if (digitalSecondaryDir.contains(DIGITAL_HOUR_MINUTE_DIR)) {
            digitalTimeHourLeftX = timeLeft
            digitalTimeHourTopY = paraY1
            digitalTimeSymbolLeftX = timeLeft + bitmapHour.width * 2
            digitalTimeSymbolTopY = paraY2
            digitalTimeMinuteLeftX = digitalTimeSymbolLeftX + bitmapColon.width
            digitalTimeMinuteTopY = paraY1
            digitalTimeMinuteRightX = digitalTimeMinuteLeftX + bitmapHour.width * 2 - paraX1
        } else if (digitalSecondaryDir.contains(DIGITAL_DATE_DIR)) {
            digitalDateMonthLeftX = timeLeft
            digitalDateMonthTopY = paraY1
            digitalDateSymbolLeftX = timeLeft + bitmapHour.width * 2
            digitalDateSymbolTopY = paraY2
            digitalDateDayLeftX = digitalDateSymbolLeftX + bitmapColon.width
            digitalDateDayTopY = paraY1
        }

        // With no reserved boundary, the separator is painted even into the device background,
        // since no separate element is sent for it. Digits are painted only for previews and are
        // read as .png here.
        if (faceTypeInfo.screenReservedBoundary == 0) {
            var colonWidth = 0
            // 数字序号，不含分隔符
            var digitIndex = 0
            // Index 2 is the separator. digitIndex skips it and colonWidth shifts the later
            // digits, so 08:30 puts digits at L, L + 20, L + 48 and L + 68.
            for (i in tempValue.indices) {
                if (i == 2) {
                    canvas.drawBitmap(bitmapColon, timeLeft + bitmapHour.width * digitIndex, paraY2, null)
                    colonWidth = bitmapColon.width
                    continue
                }
                if (isCanvasValue) {
                    canvas.drawBitmap(
                        ImageUtils.getBitmap("$digitalDir$digitalSecondaryDir/${tempValue[i]}.png"),
                        timeLeft + bitmapHour.width * digitIndex + colonWidth,
                        paraY1,
                        null
                    )
                }
                digitIndex++
            }
        } else if (isCanvasValue) {
            // With a boundary, the separator and digits are painted only for previews, in the
            // dial's file format, because the device receives them as separate elements.
            var colonWidth = 0
            var digitIndex = 0
            for (i in tempValue.indices) {
                if (i == 2) {
                    canvas.drawBitmap(bitmapColon, timeLeft + bitmapHour.width * digitIndex, paraY2, null)
                    colonWidth = bitmapColon.width
                    continue
                }
                canvas.drawBitmap(
                    ImageUtils.getBitmap("$digitalDir$digitalSecondaryDir/${tempValue[i]}.${faceTypeInfo.fileFormat}"),
                    timeLeft + bitmapHour.width * digitIndex + colonWidth,
                    paraY1,
                    null
                )
                digitIndex++
            }
        }
        return Pair(bitmapHour, paraY1)
    }

    /**
     * Draws a control's icon at (x, y) and, for previews, its sample value centered below it. It
     * returns the center of the value row.
     */
    private fun addControlBitmap(controlFileName: String, controlValueFileDir: String, controlValue: String, canvas: Canvas, scaleWidth: Float, scaleHeight: Float, isCanvasValue: Boolean, x: Float, y: Float): Pair<Float, Float> {
        val faceTypeInfo: FaceTypeInfo = if (curDialBean != null) curDialBean!!.faceTypeInfo else FaceTypeInfo()
        LogUtils.d("test addControlBitmap $controlFileName , $x $y $scaleWidth $scaleHeight")

        val bitmapIcon = ImageUtils.getBitmap("$controlFileName")
        canvas.drawBitmap(bitmapIcon, x, y, null)

        // A 40 by 40 icon at (50, 60) with an interval of 4 gives centerX 70 and a value row
        // starting at y 104.
        val centerX = x + bitmapIcon.width / 2
        val centerY = y + bitmapIcon.height + faceTypeInfo.controlValueInterval
        val bitmapValueLeft = ImageUtils.getBitmap("$controlValueFileDir${controlValue[0]}.${faceTypeInfo.fileFormat}")

        // Value width counts one pixel between digits: three 10-pixel digits span 32, so the row
        // starts at 70 - 16 = 54 and the digits go at 54, 65 and 76.
        var centX = centerX - (bitmapValueLeft.width * controlValue.length + controlValue.length - 1) / 2
        if (isCanvasValue) {
            for (index in controlValue.indices) {
                val bitmapValue = ImageUtils.getBitmap("$controlValueFileDir${controlValue[index]}.png")
                canvas.drawBitmap(bitmapValue, centX + index + bitmapValue.width * index, centerY, null)
            }
        }
        // With 16-pixel digits this returns (70, 112), the middle of the value row, which becomes
        // the element's center.
        return Pair(centerX, centerY + bitmapValueLeft.height / 2)

    }

    private fun convertPng(pngFile: File, isAlpha: Boolean = true): ByteArray? {
        val outFile = "$pngFile.bin"
        val type = if (isAlpha) 4 else 3
        LogUtils.d("convertPng type=${type}, pngFile=$pngFile, outFilePath=${outFile}")
        val errorCode = BmpConvert().bitmapConvertBlock(type, pngFile.path, outFile)
        return if (errorCode > 0) {
            val outFileBytes = FileIOUtils.readFile2BytesByChannel(outFile)
            val bytes = ByteArray((outFileBytes.size + SIZE_4 - 1) / SIZE_4 * SIZE_4)
            System.arraycopy(outFileBytes, 0, bytes, 0, outFileBytes.size)
            LogUtils.d("convertPng outFileBytes=${outFileBytes.size}, bytes=${bytes.size}")
            bytes
        } else {
            LogUtils.d("convertPng error = $errorCode")
            null
        }
    }

    /**
     * Only bmp input is changed; any other format returns data as given. For bmp it drops the
     * header, keeps each row's pixel bytes, optionally flips the rows and swaps each byte pair.
     */
    fun defaultConversion(fileFormat: String, data: ByteArray, w: Int, bitCount: Int = 16, headerInfoSize: Int = 70, isReverseRows: Boolean = true): ByteArray {
        if (fileFormat != "bmp") return data

        // With headerInfoSize 0 nothing is dropped. Otherwise the offset is read from byte 10,
        // where a BMP header stores the start of pixel data, so 70 drops a 70-byte header.
        val headerSize = if (headerInfoSize == 0) 0.toByte() else data[10]
        LogUtils.d("headerInfoSize $headerSize")
        val source = data.takeLast(data.size - headerSize)
        // Row length in bytes, rounded up to 4. At 16 bits, width 240 gives 480 and width 241
        // gives 484, of which 482 are kept, because odd widths drop 2 padding bytes.
        val rowSize = (bitCount * w + 31) / 32 * 4
        val temp = arrayListOf<ByteArray>()
        var paddingBytesW = 2
        if (w % 2 == 0) paddingBytesW = 0
        // Only whole rows are read; bytes left over after the last full row are ignored.
        for (i in 0 until source.size / rowSize) {
            val array = ByteArray(rowSize - paddingBytesW)
            for (ii in 0 until rowSize - paddingBytesW) {
                array[ii] = (source[i * rowSize + ii])
            }
            temp.add(array)
        }
        // Rows are reversed by default because BMP stores the bottom row first. bitmap2Bytes
        // passes false because its pixel buffer is already top-down.
        val rows: List<ByteArray> = if (isReverseRows) temp.reversed() else temp
        val finalResult = arrayListOf<Byte>()
        for (i in rows.indices) {
            // Each 16-bit pixel's two bytes are swapped, so a stored 0x34, 0x12 becomes 0x12,
            // 0x34.
            for (ii in 0 until rows[i].size step 2) {
                finalResult.add(rows[i][ii + 1])
                finalResult.add(rows[i][ii])
            }
        }
        return ByteArray(finalResult.size) {
            finalResult[it]
        }
    }

    /**
     * Blocks until handleMessage puts its token. An interrupt is rethrown unchecked, so the
     * waiting task ends with an exception instead of drawing.
     */
    private fun waitPNGCreate() {
        try {
            blockingQueue.take()
        } catch (e: InterruptedException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Keeps alpha in bits 16 to 23 and packs RGB565 into the low 16 bits by dropping the low 3, 2
     * and 3 bits of red, green and blue. The fields do not overlap, so + acts as or, and
     * 0xFF336699 gives 0xFF3333.
     */
    fun argb8888To8565(argb: Int): Int {
        val a = (argb shr 24) and 0xFF
        val r = (argb shr 16) and 0xFF
        val g = (argb shr 8) and 0xFF
        val b = argb and 0xFF
        return (a shl 16) + ((r shr 3) shl 11) + ((g shr 2) shl 5) + (b shr 3)
    }
}
