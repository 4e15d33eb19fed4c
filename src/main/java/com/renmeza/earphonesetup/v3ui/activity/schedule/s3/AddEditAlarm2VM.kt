/*
 * ViewModel for an alarm add/edit screen that sends alarms to a BLE device. It builds picker
 * labels for hours and minutes and a checklist of weekdays from a repeat bitmask. It then creates
 * or updates the alarm through BleConnector and closes the screen. It is registered as a
 * BleConnector handle callback only between onCreate and onDestroy. In edit mode, mAlarmInfoField
 * must be set before addAlarm runs.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.s3

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.tools.BitUtils
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.v3ui.activity.schedule.dialog.AffairBean
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAlarm
import java.util.Calendar

class AddEditAlarm2VM(app: Application) : BaseViewModel(app),BleHandleCallback {
    /**
     * Holds the alarm being edited. addAlarm dereferences it with !! in edit mode, so an unset
     * value throws there.
     */
    val mAlarmInfoField = ObservableField<AlarmInfo>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        BleConnector.addHandleCallback(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Pairs with the registration in onCreate so the connector stops calling into this
        // ViewModel once it is destroyed.
        BleConnector.removeHandleCallback(this)
    }

    /**
     * When connected, edit mode updates the cached alarm with a matching mId, and create mode
     * sends a new alarm stamped with today's date. Both paths then post the bus event and finish.
     * When disconnected, it only shows a toast and the screen stays open.
     */
    fun addAlarm(isEdit: Boolean, alarmHour: Int, alarmMinute: Int, cycleTime: Int) {
        if (BleConnector.isAvailable()){
            if (isEdit) {
                // Searches the cached list. If no cached alarm matches the id, nothing is sent,
                // but the event is still posted and the screen still finishes.
                val alarmList: List<BleAlarm> = BleCache.getList(BleKey.ALARM, BleAlarm::class.java)
                if (alarmList.isNotEmpty()) {
                    for (alarm in alarmList) {
                        if (mAlarmInfoField.get()!!.mId == alarm.mId) {
                            // The enabled flag comes from the stored alarm info, not from a
                            // parameter, so editing keeps its current on/off state.
                            alarm.mEnabled = mAlarmInfoField.get()!!.mEnabled
                            alarm.mHour = alarmHour
                            alarm.mMinute = alarmMinute
                            alarm.mRepeat = cycleTime
                            BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, alarm)
                        }
                    }
                }

            } else {
                // Calendar.MONTH is zero-based, so the code adds 1. For example, March reads as 2
                // and is sent as 3.
                BleConnector.sendObject(
                    BleKey.ALARM,
                    BleKeyFlag.CREATE,
                    BleAlarm(
                        1,
                        cycleTime,
                        Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH) + 1,
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                        alarmHour,
                        alarmMinute
                    )
                )
            }
            // Posted right after the send call, without waiting for any reply from the device.
            RxBus.getDefault().post(BusEvent(8196, false))
            finish()
        }else{
            ToastUtils.showShort(getApplication<Application>().getString(R.string.v2_history_disconnect))
        }


    }

    /**
     * Zero-pads single digits, so the 24 labels run from "00" to "23" and each list index equals
     * its hour.
     */
    fun getHourData(): List<String> {
        val mDataList: MutableList<String> = ArrayList<String>()
        for (i in 0..23) {
            if (i < 10) {
                mDataList.add("0$i")
            } else {
                mDataList.add(i.toString())
            }
        }
        return mDataList
    }

    /**
     * Same padding for minutes: 60 labels from "00" to "59", with index equal to the minute.
     */
    fun getMinuteData(): List<String> {
        val mDataList: MutableList<String> = ArrayList<String>()
        for (i in 0..59) {
            if (i < 10) {
                mDataList.add("0$i")
            } else {
                mDataList.add(i.toString())
            }
        }
        return mDataList
    }

    /**
     * Builds eight entries, the seven weekdays from Monday to Sunday followed by the "only once"
     * entry. It then checks entries according to cycleTime.
     */
    fun getWeekData(cycleTime: Int): List<AffairBean> {
        val mDataList: MutableList<AffairBean> = ArrayList<AffairBean>()
        val str = arrayOf(
            getApplication<Application>().getString(R.string.mon),
            getApplication<Application>().getString(R.string.tue),
            getApplication<Application>().getString(R.string.wed),
            getApplication<Application>().getString(R.string.thu),
            getApplication<Application>().getString(R.string.fri),
            getApplication<Application>().getString(R.string.sat),
            getApplication<Application>().getString(R.string.sun),
            getApplication<Application>().getString(R.string.txt_only_once)
        )
        for (i in str.indices) {
            mDataList.add(AffairBean(str[i], false))
        }
        when (cycleTime) {
            // A value of zero checks only the final "only once" entry.
            0 -> {
                mDataList[mDataList.size - 1].isCheck = true
            }

            // 31 has bits 0 to 4 set, so the first five entries, Monday to Friday, are checked.
            31 -> {
                for ((index, mBean) in mDataList.withIndex()) {
                    if (index < 5) {
                        mDataList[index].isCheck = true
                    }
                }
            }

            // 127 checks all seven weekdays and leaves the "only once" entry unchecked.
            127 -> {
                for ((index, mBean) in mDataList.withIndex()) {
                    if (index != mDataList.size - 1) {
                        mBean.isCheck = true
                    }
                }
            }

            else -> {
                // Any other value checks weekday entry i whenever GetBit reports 1 at position i.
                // For example, 65 (binary 1000001) checks Monday and Sunday. The "only once" entry
                // is never checked on this path.
                if (BitUtils.GetBit(
                        cycleTime,
                        0
                    ) == 1
                ) mDataList[0].isCheck = true
                if (BitUtils.GetBit(
                        cycleTime,
                        1
                    ) == 1
                ) mDataList[1].isCheck = true
                if (BitUtils.GetBit(
                        cycleTime,
                        2
                    ) == 1
                ) mDataList[2].isCheck = true
                if (BitUtils.GetBit(
                        cycleTime,
                        3
                    ) == 1
                ) mDataList[3].isCheck = true
                if (BitUtils.GetBit(
                        cycleTime,
                        4
                    ) == 1
                ) mDataList[4].isCheck = true
                if (BitUtils.GetBit(
                        cycleTime,
                        5
                    ) == 1
                ) mDataList[5].isCheck = true
                if (BitUtils.GetBit(
                        cycleTime,
                        6
                    ) == 1
                ) mDataList[6].isCheck = true
            }
        }

        return mDataList
    }

    /**
     * Only logs the hour. This callback changes no state and does not affect the screen.
     */
    override fun onAlarmAdd(alarm: BleAlarm) {
        Logs.d("onAlarmAdd ${alarm.mHour}")
    }
}
