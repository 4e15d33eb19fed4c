/*
 * Fetches the reminder list from the connected device and filters it for AlarmScheduleActivity
 * through scheduleListEvent. queryWatchInfo runs when the activity asks for it, and again when a
 * bus event of type 8196 arrives, with that event's boolean as the schedule flag. The device
 * callback posts the filtered list, or null when the device has no reminders or the query fails.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule

import android.app.Application
import com.evvirio.bluetooth.callback.AttentionCallback
import com.evvirio.bluetooth.core.EABleManager
import com.evvirio.bluetooth.enumeration.EABleConnectState
import com.evvirio.bluetooth.enumeration.QueryWatchInfoType
import com.evvirio.bluetooth.model.EABleReminder
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.event.BusEvent
import io.reactivex.android.schedulers.AndroidSchedulers

class AlarmScheduleVM(app: Application) : BaseViewModel(app) {

    /**
     * Values are set with postValue from device callbacks; null means there is nothing to show.
     */
    val scheduleListEvent = SingleLiveEvent<List<EABleReminder.EABleReminderItem>>()

    override fun registerRxBus() {
        super.registerRxBus()
        var subscribe = RxBus.getDefault()
            .toObservable(BusEvent::class.java)
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe {
                // 8196: request to query the reminder list again
                if (it.type == 8196) {
                    // The event's data must be a Boolean, or this cast throws.
                    queryWatchInfo(it.data as Boolean)
                }
            }
        addSubscribe(subscribe)
    }

    fun queryWatchInfo(isSchedule: Boolean) {
        // When the device is not connected, nothing is posted and the screen keeps its current
        // state.
        if (EABleManager.getInstance().getDeviceConnectState() === EABleConnectState.STATE_CONNECTED) {
            EABleManager.getInstance().queryWatchInfo(QueryWatchInfoType.reminder, object : AttentionCallback {
                override fun attentionInfo(eaBleReminder: EABleReminder?) {
                    Logs.d("attentionInfo $eaBleReminder")
                    // A null reminder object posts nothing.
                    eaBleReminder?.let {
                        var tempList = ArrayList<EABleReminder.EABleReminderItem>()
                        if (it.s_index != null && it.s_index.isNotEmpty()) {
                            for (item in it.s_index) {
                                // For example, with two alarm items and one item of another type,
                                // schedule mode keeps 1 item and alarm mode keeps 2.
                                if (isSchedule) {
                                    if (item.e_type != EABleReminder.ReminderType.alarm) {
                                        tempList.add(item)
                                    }
                                } else {
                                    if (item.e_type == EABleReminder.ReminderType.alarm) {
                                        tempList.add(item)
                                    }
                                }
                            }
                            // The filtered list can be empty, and the activity handles an empty
                            // list the same way as null.
                            scheduleListEvent.postValue(tempList)
                        } else {
                            scheduleListEvent.postValue(null)
                        }
                    }
                }
                override fun mutualFail(errorCode: Int) {
                    Logs.d("mutualFail $errorCode")
                    // A failed query posts null, so the activity shows its empty placeholder.
                    scheduleListEvent.postValue(null)
                }
            })
        }
    }
}
