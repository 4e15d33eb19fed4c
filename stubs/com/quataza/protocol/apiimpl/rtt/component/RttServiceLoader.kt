// Stands in for the Wear protocol SDK's RT-Thread protocol components (com.quataza.protocol.apiimpl.rtt.component
// RttServiceLoader) and for the watch: every component is answered by one plain stand-in watch, WearWatch.
package com.quataza.protocol.apiimpl.rtt.component

import com.quataza.protocol.api.component.ServiceLoader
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

class RttServiceLoader : ServiceLoader {
    private var ready = false

    override fun init() {
        ready = true
    }

    private inline fun <reified T : Any> component(): T {
        check(ready) { "RttServiceLoader used before init()" }
        return WearWatch.component(T::class.java)
    }

    override val accountComponent: AccountComponent get() = component()
    override val alarmComponent: AlarmComponent get() = component()
    override val contactComponent: ContactComponent get() = component()
    override val fitnessComponent: FitnessComponent get() = component()
    override val heartRateComponent: HeartRateComponent get() = component()
    override val locationComponent: LocationComponent get() = component()
    override val menstrualComponent: MenstrualComponent get() = component()
    override val musicComponent: MusicComponent get() = component()
    override val notificationComponent: NotificationComponent get() = component()
    override val otaComponent: OtaComponent get() = component()
    override val settingComponent: SettingComponent get() = component()
    override val watchFaceComponent: WatchFaceComponent get() = component()
    override val weatherComponent: WeatherComponent get() = component()
    override val workoutComponent: WorkoutComponent get() = component()
}
