// Stands in for the JL watch SDK's callback interface (com.valrevia.smable3.component.BleHandleCallback):
// what the watch reports back; every method has an empty default, an app overrides the ones it needs.
package com.valrevia.smable3.component;

import android.bluetooth.BluetoothDevice;

import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.entity.*;

import java.util.List;

public interface BleHandleCallback {
    default void onAlarmAdd(BleAlarm alarm) {
    }

    default void onAlarmDelete(int id) {
    }

    default void onAlarmUpdate(BleAlarm alarm) {
    }

    default void onAppSportDataResponse(boolean response) {
    }

    default void onBacklightUpdate(int brightness) {
    }

    default void onBleThirdPartyDataUpdate(BleThirdPartyData response) {
    }

    default void onCaloriesGoalUpdate(int goal) {
    }

    default void onCameraResponse(boolean ok, int type) {
    }

    default void onCameraStateChange(int type) {
    }

    default void onClassicBluetoothStateChange(int state) {
    }

    default void onCommandReply(BleKey key, BleKeyFlag flag, boolean success) {
    }

    default void onCommandSendTimeout(BleKey key, BleKeyFlag flag) {
    }

    default void onDeviceConnected(BluetoothDevice device) {
    }

    default void onDeviceConnecting(boolean connecting) {
    }

    default void onDeviceFileUpdate(BleDeviceFile file) {
    }

    default void onDeviceRequestAGpsFile(String aGpsJsonFileUrl) {
    }

    default void onDeviceSMSQuickReply(BleSMSQuickReply reply) {
    }

    default void onDeviceSportDataUpdate(BleDeviceSportData info) {
    }

    default void onDistanceGoalUpdate(int goal) {
    }

    default void onDoubleScreenSettingsUpdate(BleDoubleScreenSettings settings) {
    }

    default void onFactoryTestUpdate(BleFactoryTest test) {
    }

    default void onFindPhone(boolean action) {
    }

    default void onFollowSystemLanguage(boolean followSystem) {
    }

    default void onGestureWakeUpdate(BleGestureWake gestureWake) {
    }

    default void onHIDState(int value) {
    }

    default void onHIDValueChange(int value) {
    }

    default void onIdentityCreate(boolean ok, BleDeviceInfo identity) {
    }

    default void onIdentityDelete(boolean ok) {
    }

    default void onIdentityDeleteByDevice(boolean ok) {
    }

    default void onIncomingCallStatus(int status) {
    }

    default void onLoveTapUpdate(BleLoveTap loveTap) {
    }

    default void onLoveTapUserDelete(int id) {
    }

    default void onLoveTapUserUpdate(BleLoveTapUser user) {
    }

    default void onMedicationAlarmAdd(BleMedicationAlarm alarm) {
    }

    default void onMedicationAlarmDelete(int id) {
    }

    default void onMedicationAlarmUpdate(BleMedicationAlarm alarm) {
    }

    default void onMedicationReminderDelete(int id) {
    }

    default void onMedicationReminderUpdate(BleMedicationReminder medicationReminder) {
    }

    default void onNaviInfoUpdate(BleNaviInfo naviInfo) {
    }

    default void onNoDisturbUpdate(BleNoDisturbSettings info) {
    }

    default void onNotificationSettings2Update(BleNotificationSettings2 settings) {
    }

    default void onOTA(boolean value) {
    }

    default void onPowerSaveModeState(int state) {
    }

    default void onPowerSaveModeStateChange(int state) {
    }

    default void onReadActivity(List<BleActivity> list) {
    }

    default void onReadAlarm(List<BleAlarm> alarmList) {
    }

    default void onReadAlipayBindInfo(List<BleAlipayBindInfo> infoList) {
    }

    default void onReadAlipaySettings(BleAlipaySettings settings) {
    }

    default void onReadAvgHeartRate(List<BleAvgHeartRate> list) {
    }

    default void onReadBAC(List<BleBAC> list) {
    }

    default void onReadBacCalibration(BleBacCalibration calibration, BleKeyFlag bleKey) {
    }

    default void onReadBacklight(int value) {
    }

    default void onReadBleAddress(String address) {
    }

    default void onReadBleHrv(List<BleHrv> result) {
    }

    default void onReadBleLogText(List<BleLogText> list) {
    }

    default void onReadBloodGlucose(List<BleBloodGlucose> list) {
    }

    default void onReadBloodOxyGenSettings(BleBloodOxyGenSettings settings) {
    }

    default void onReadBloodOxygen(List<BleBloodOxygen> list) {
    }

    default void onReadBloodPressure(List<BleBloodPressure> list) {
    }

    default void onReadBodyStatus(List<BleBodyStatus> list) {
    }

    default void onReadCalorieIntake(List<BleCalorieIntake> list) {
    }

    default void onReadCaloriesGoal(int goal) {
    }

    default void onReadClassicBluetoothState(int state) {
    }

    default void onReadCoachingIds(BleCoachingIds coachingIds) {
    }

    default void onReadDateFormat(int value) {
    }

    default void onReadDeviceFile(BleDeviceFile file) {
    }

    default void onReadDeviceInfo(BleDeviceInfo deviceInfo) {
    }

    default void onReadDeviceInfo2(BleDeviceInfo2 deviceInfo2) {
    }

    default void onReadDeviceLanguages(BleDeviceLanguages languages) {
    }

    default void onReadDistanceGoal(int goal) {
    }

    default void onReadDoubleScreenSettings(BleDoubleScreenSettings settings) {
    }

    default void onReadDrinkWater(BleDrinkWaterSettings settings) {
    }

    default void onReadFirmwareVersion(String version) {
    }

    default void onReadFoodBalance(List<BleFoodBalance> list) {
    }

    default void onReadGestureWake(BleGestureWake gestureWake) {
    }

    default void onReadGirlCareSettings(BleGirlCareSettings settings) {
    }

    default void onReadHeartRate(List<BleHeartRate> list) {
    }

    default void onReadHourSystem(int value) {
    }

    default void onReadHrMonitoringSettings(BleHrMonitoringSettings hrMonitoringSettings) {
    }

    default void onReadLanguage(int value) {
    }

    default void onReadLanguagePackVersion(BleLanguagePackVersion languagePackVersion) {
    }

    default void onReadLocation(List<BleLocation> list) {
    }

    default void onReadLoveTapUser(List<BleLoveTapUser> data) {
    }

    default void onReadMatchRecord(List<BleMatchRecord> list) {
    }

    default void onReadMatchRecord2(List<BleMatchRecord2> list) {
    }

    default void onReadMedicationAlarm(List<BleMedicationAlarm> result) {
    }

    default void onReadMedicationReminder(List<BleMedicationReminder> result) {
    }

    default void onReadMindStatus(List<BleMindStatus> list) {
    }

    default void onReadMtkOtaMeta() {
    }

    default void onReadNoDisturb(BleNoDisturbSettings notDisturbSettings) {
    }

    default void onReadNotificationSettings2(BleNotificationSettings2 settings) {
    }

    default void onReadPackageStatus(BlePackageStatus packageStatus) {
    }

    default void onReadPower(int power) {
    }

    default void onReadPressure(List<BlePressure> list) {
    }

    default void onReadPressureTimingMeasurement(BlePressureTimingMeasurement measurement) {
    }

    default void onReadRri(List<BleRri> list) {
    }

    default void onReadSOSSettings(BleSOSSettings sosSettings) {
    }

    default void onReadSedentariness(BleSedentarinessSettings sedentarinessSettings) {
    }

    default void onReadSleep(List<BleSleep> list) {
    }

    default void onReadSleepGoal(int goal) {
    }

    default void onReadSleepQuality(BleSleepQuality sleepQuality) {
    }

    default void onReadSleepRaw(byte[] data) {
    }

    default void onReadStandbyWatchFaceSet(BleStandbyWatchFaceSet wather) {
    }

    default void onReadStepGoal(int goal) {
    }

    default void onReadStock(List<BleStock> list) {
    }

    default void onReadStock(boolean value) {
    }

    default void onReadTemperature(List<BleTemperature> list) {
    }

    default void onReadTemperatureUnit(int value) {
    }

    default void onReadTuyaKey(BleTuyaKey key) {
    }

    default void onReadUiPackVersion(String version) {
    }

    default void onReadUnit(int value) {
    }

    default void onReadUserProfile(BleUserProfile profile) {
    }

    default void onReadWatchFaceId(BleWatchFaceId watchFaceId) {
    }

    default void onReadWatchFaceSwitch(int mode) {
    }

    default void onReadWatchPassword(BleSettingWatchPassword watchPassword) {
    }

    default void onReadWeatherRealTime(boolean data) {
    }

    default void onReadWorkout(List<BleWorkout> list) {
    }

    default void onReadWorkout2(List<BleWorkout2> list) {
    }

    default void onReadWorldClock(List<BleWorldClock> data) {
    }

    default void onRealTimeMeasurement(BleRealTimeMeasurement measurement) {
    }

    default void onReceiveGSensorMotion(List<BleGSensorMotion> gSensor) {
    }

    default void onReceiveGSensorRaw(List<BleGSensorRaw> gSensor) {
    }

    default void onReceiveHRRaw(List<BleHRRaw> hrRaw) {
    }

    default void onReceiveLocationGga(BleLocationGga location) {
    }

    default void onReceiveLocationGsv(List<BleLocationGsv> list) {
    }

    default void onReceiveMusicCommand(MusicCommand command) {
    }

    default void onReceiveRealtimeLog(BleRealtimeLog log) {
    }

    default void onReceiveRecordPacket(BleRecordPacket packet) {
    }

    default void onRequestAgpsPrerequisite() {
    }

    default void onRequestLocation(int type) {
    }

    default void onSessionStateChange(boolean value) {
    }

    default void onStandbyWatchFaceSetUpdate(BleStandbyWatchFaceSet wather) {
    }

    default void onStepGoalUpdate(int goal) {
    }

    default void onStockDelete(int id) {
    }

    default void onStreamProgress(boolean success, int opcode, int total, int offset) {
    }

    default void onSyncData(int value, BleKey key) {
    }

    default void onUpdateAppSportState(BleAppSportState state) {
    }

    default void onUpdateBAC(BleBAC bac) {
    }

    default void onUpdateBloodPressure(BleBloodPressure bloodPressure) {
    }

    default void onUpdateHeartRate(BleHeartRate info) {
    }

    default void onUpdateTemperature(BleTemperature temperature) {
    }

    default void onUpdateWatchFaceSwitch(boolean isSwitch) {
    }

    default void onVibrationUpdate(int value) {
    }

    default void onWatchFaceIdUpdate(boolean needUpdate) {
    }

    default void onWatchPasswordUpdate(BleSettingWatchPassword password) {
    }

    default void onWorldClockDelete(int id) {
    }

    default void onXModem(byte value) {
    }
}
