// Stands in for the Wear protocol SDK's entry point (com.quataza.protocol.WearExternalManager): the components of
// the connected device's protocol (null before a device has connected) and the device service.
package com.quataza.protocol

import com.quataza.protocol.api.DeviceService
import com.quataza.protocol.api.component.account.AccountComponent
import com.quataza.protocol.api.component.alarm.AlarmComponent
import com.quataza.protocol.api.component.contact.ContactComponent
import com.quataza.protocol.api.component.fitness.FitnessComponent
import com.quataza.protocol.api.component.heartrate.HeartRateComponent
import com.quataza.protocol.api.component.location.LocationComponent
import com.quataza.protocol.api.component.menstrual.MenstrualComponent
import com.quataza.protocol.api.component.music.MusicComponent
import com.quataza.protocol.api.component.notification.NotificationComponent
import com.quataza.protocol.api.component.ota.OtaComponent
import com.quataza.protocol.api.component.setting.SettingComponent
import com.quataza.protocol.api.component.watchface.WatchFaceComponent
import com.quataza.protocol.api.component.weather.WeatherComponent
import com.quataza.protocol.api.component.workout.WorkoutComponent

/**
 * Reads the device service and each protocol component from WearServiceManager's singleton. Every
 * component getter gives null while that singleton's serviceLoader is null.
 */
object WearExternalManager {
    private val loader get() = WearServiceManager.instance.serviceLoader

    @JvmStatic fun getDeviceService(): DeviceService = WearServiceManager.instance.getDeviceService()
    @JvmStatic fun getAccountComponent(): AccountComponent? = loader?.accountComponent
    @JvmStatic fun getAlarmComponent(): AlarmComponent? = loader?.alarmComponent
    @JvmStatic fun getContactComponent(): ContactComponent? = loader?.contactComponent
    @JvmStatic fun getFitnessComponent(): FitnessComponent? = loader?.fitnessComponent
    @JvmStatic fun getHeartRateComponent(): HeartRateComponent? = loader?.heartRateComponent
    @JvmStatic fun getLocationComponent(): LocationComponent? = loader?.locationComponent
    @JvmStatic fun getMenstrualComponent(): MenstrualComponent? = loader?.menstrualComponent
    @JvmStatic fun getMusicComponent(): MusicComponent? = loader?.musicComponent
    @JvmStatic fun getNotificationComponent(): NotificationComponent? = loader?.notificationComponent
    @JvmStatic fun getOtaComponent(): OtaComponent? = loader?.otaComponent
    @JvmStatic fun getSettingComponent(): SettingComponent? = loader?.settingComponent
    @JvmStatic fun getWatchFaceComponent(): WatchFaceComponent? = loader?.watchFaceComponent
    @JvmStatic fun getWeatherComponent(): WeatherComponent? = loader?.weatherComponent
    @JvmStatic fun getWorkoutComponent(): WorkoutComponent? = loader?.workoutComponent
}
