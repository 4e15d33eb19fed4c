// Stands in for the Wear protocol SDK's component loader (com.quataza.protocol.api.component.ServiceLoader): the
// components of one protocol, made by init().
package com.quataza.protocol.api.component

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
 * Declares init and one non-null property for each protocol component, fourteen in all.
 */
interface ServiceLoader {
    fun init()

    val accountComponent: AccountComponent
    val alarmComponent: AlarmComponent
    val contactComponent: ContactComponent
    val fitnessComponent: FitnessComponent
    val heartRateComponent: HeartRateComponent
    val locationComponent: LocationComponent
    val menstrualComponent: MenstrualComponent
    val musicComponent: MusicComponent
    val notificationComponent: NotificationComponent
    val otaComponent: OtaComponent
    val settingComponent: SettingComponent
    val watchFaceComponent: WatchFaceComponent
    val weatherComponent: WeatherComponent
    val workoutComponent: WorkoutComponent
}
