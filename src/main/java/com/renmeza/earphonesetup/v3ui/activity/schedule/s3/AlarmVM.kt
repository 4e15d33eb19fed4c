package com.renmeza.earphonesetup.v3ui.activity.schedule.s3

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAlarm

/**
 * Alarm list of the watch (smable3 protocol): shows the alarms cached from the watch at once, asks the watch for
 * its alarms, and shows the list again whenever the watch answers or an alarm is added, changed or deleted.
 */
class AlarmVM(app: Application) : BaseViewModel(app), BleHandleCallback {

    val mAlarmListEvent = SingleLiveEvent<List<BleAlarm>>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        BleConnector.addHandleCallback(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        postCachedAlarms()
        if (BleConnector.isAvailable()) {
            BleConnector.sendData(BleKey.ALARM, BleKeyFlag.READ)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        BleConnector.removeHandleCallback(this)
    }

    private fun postCachedAlarms() {
        mAlarmListEvent.postValue(BleCache.getList(BleKey.ALARM, BleAlarm::class.java))
    }

    override fun onReadAlarm(alarmList: List<BleAlarm>) {
        mAlarmListEvent.postValue(alarmList)
    }

    override fun onAlarmAdd(alarm: BleAlarm) {
        postCachedAlarms()
    }

    override fun onAlarmUpdate(alarm: BleAlarm) {
        postCachedAlarms()
    }

    override fun onAlarmDelete(id: Int) {
        postCachedAlarms()
    }
}
