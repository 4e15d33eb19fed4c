/*
 * Builds and saves the alarm list for the add/edit alarm screen. addAlarm turns a weekday bit mask
 * into the day numbers an Alarm takes, then either rewrites the alarm whose index equals mIndex or
 * appends a new one. It then writes all of mAlarmList to the device on a background thread.
 * mAlarmList and mIndex are shared state that the caller sets before addAlarm runs. On a
 * successful write it posts bus event 8196 and calls finish() 200 ms later, while getWeekData
 * reads the same mask back into ticked weekday rows for display.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.s9

import android.app.Application
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.tools.BitUtils
import com.evterio.mvvmlibs.tools.Logs
import com.quataza.protocol.WearExternalManager
import com.quataza.protocol.api.component.alarm.Alarm
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.v3ui.activity.schedule.dialog.AffairBean

class AddEditS9AlarmVM(app: Application) : BaseViewModel(app) {
    /**
     * Every save sends this whole list to the device, not just the alarm that changed: edits
     * change its Alarm objects in place and a new alarm is appended at the end.
     */
    var mAlarmList: MutableList<Alarm> = ArrayList()
    /**
     * Matched against Alarm.index, not a list position; at -1 no alarm matches unless one carries
     * index -1, so an edit save then writes the list back unchanged.
     */
    var mIndex = -1
    // cycleTime bits: bit 0 = Sunday, bits 1..6 = Monday..Saturday; 0 means only once
    fun addAlarm(isEdit: Boolean, nameStr: String, alarmHour: Int, alarmMinute: Int, cycleTime: Int) {
        if (isEdit) {
            for (aa in mAlarmList) {
                if (aa.index == mIndex) {
                    // Day numbers run Monday = 1 to Sunday = 7, with [0] for a one-time alarm.
                    // 0x7F (all seven bits) gives 1..7 and 0x3E (bits 1..5) gives 1..5. Any other
                    // mask is read bit by bit, e.g. 0x41 (bits 0 and 6) gives [6, 7], and bits
                    // above 6 are ignored.
                    aa.setCycle(when(cycleTime) {
                        0X7f -> {
                            intArrayOf(1, 2, 3, 4, 5, 6, 7)
                        }
                        0X3E -> {
                            intArrayOf(1, 2, 3, 4, 5)

                        }
                        0X00 -> {
                            intArrayOf(0)
                        }
                        else -> {
                            val cycles = ArrayList<Int>()
                            if (BitUtils.GetBit(cycleTime, 1) == 1) {
                                cycles.add(1)
                            }
                            if (BitUtils.GetBit(cycleTime, 2) == 1) {
                                cycles.add(2)
                            }
                            if (BitUtils.GetBit(cycleTime, 3) == 1) {
                                cycles.add(3)
                            }
                            if (BitUtils.GetBit(cycleTime, 4) == 1) {
                                cycles.add(4)
                            }
                            if (BitUtils.GetBit(cycleTime, 5) == 1) {
                                cycles.add(5)
                            }
                            if (BitUtils.GetBit(cycleTime, 6) == 1) {
                                cycles.add(6)
                            }
                            // Sunday sits in bit 0 but is added last as 7, so the array stays in
                            // Monday-first order.
                            if (BitUtils.GetBit(cycleTime, 0) == 1) {
                                cycles.add(7)
                            }
                            cycles.toIntArray()
                        }
                    })
                    aa.setHour(alarmHour)
                    aa.setMinute(alarmMinute)
                    aa.setName(nameStr)
                }
            }
        } else {
            // Same mask-to-day mapping as the edit branch, which must stay in step with it and
            // with getWeekData's reading of the mask.
            val cycle = when(cycleTime) {
                0X7f -> {
                    intArrayOf(1, 2, 3, 4, 5, 6, 7)
                }
                0X3E -> {
                    intArrayOf(1, 2, 3, 4, 5)
                }
                0X00 -> {
                    intArrayOf(0)
                }
                else -> {
                    val cycles = ArrayList<Int>()
                    if (BitUtils.GetBit(cycleTime, 1) == 1) {
                        cycles.add(1)
                    }
                    if (BitUtils.GetBit(cycleTime, 2) == 1) {
                        cycles.add(2)
                    }
                    if (BitUtils.GetBit(cycleTime, 3) == 1) {
                        cycles.add(3)
                    }
                    if (BitUtils.GetBit(cycleTime, 4) == 1) {
                        cycles.add(4)
                    }
                    if (BitUtils.GetBit(cycleTime, 5) == 1) {
                        cycles.add(5)
                    }
                    if (BitUtils.GetBit(cycleTime, 6) == 1) {
                        cycles.add(6)
                    }
                    if (BitUtils.GetBit(cycleTime, 0) == 1) {
                        cycles.add(7)
                    }
                    cycles.toIntArray()
                }
            }
            // The new index is one more than the list size, e.g. with 3 alarms listed the new one
            // gets index 4.
            val alarm = Alarm(mAlarmList.size + 1, 1, alarmHour, alarmMinute, cycle, nameStr)
            mAlarmList.add(alarm)
        }

        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                val alarmComponent = WearExternalManager.getAlarmComponent()
                // True only when a component exists and its response reports success; a null
                // component or null response counts as a failed write.
                return alarmComponent?.setAlarmList(mAlarmList)?.isSuccess == true
            }

            // A failed write, or no alarm component, keeps the screen open; a new alarm is taken
            // back out, so saving again adds it once. Event 8196 makes AlarmS9Activity reload its
            // list from the device.
            override fun onSuccess(result: Boolean?) {
                if (result != true) {
                    if (!isEdit) mAlarmList.removeAt(mAlarmList.lastIndex)
                    ToastUtils.showShort(getApplication<Application>().getString(R.string.txt_add_failed))
                    return
                }
                RxBus.getDefault().post(BusEvent(8196, false))
                // finish() runs on the main handler 200 ms after the reload event is posted.
                ThreadUtils.getMainHandler().postDelayed({ finish() }, 200)
            }
        })


    }

    /**
     * Returns 24 zero-padded labels "00".."23", so picker position i is hour i.
     */
    fun getHourData(): List<String> {
        val hours = ArrayList<String>()

        for (i in 0..23) {
            if (i < 10) {
                hours.add("0$i")
            } else {
                hours.add("$i")
            }
        }
        return hours
    }

    /**
     * Returns 60 labels "00".."59", padded the same way, so position i is minute i.
     */
    fun getMinuteData(): List<String> {
        val minutes = ArrayList<String>()
        for (i in 0..59) {
            if (i < 10) {
                minutes.add("0$i")
            } else {
                minutes.add("$i")
            }
        }
        return minutes
    }


    /**
     * Rows 0..6 are Monday to Sunday and row 7 is the one-time entry, in the order they are added.
     * 0x7F ticks rows 0..6, 0x3E ticks rows 0..4, and 0 ticks only row 7. Any other mask maps bit
     * 0 to row 6 and bit k to row k-1, so 0x41 ticks rows 5 and 6.
     */
    fun getWeekData(cycleTime: Int): List<AffairBean> {
        val weeks = ArrayList<AffairBean>()
        weeks.add(AffairBean(getApplication<Application>().getString(R.string.mon), false))
        weeks.add(AffairBean(getApplication<Application>().getString(R.string.tue), false))
        weeks.add(AffairBean(getApplication<Application>().getString(R.string.wed), false))
        weeks.add(AffairBean(getApplication<Application>().getString(R.string.thu), false))
        weeks.add(AffairBean(getApplication<Application>().getString(R.string.fri), false))
        weeks.add(AffairBean(getApplication<Application>().getString(R.string.sat), false))
        weeks.add(AffairBean(getApplication<Application>().getString(R.string.sun), false))
        weeks.add(AffairBean(getApplication<Application>().getString(R.string.txt_only_once), false))

        Logs.d("getWeekData $cycleTime")
        when(cycleTime) {
            0X7f -> {
                for (i in weeks.indices) {
                    // Leaves out the last row, so an every-day mask never also shows as one-time.
                    if (i != weeks.size - 1) {
                        weeks[i].setCheck(true)
                    }
                }
            }
            0X3E -> {
                for (i in weeks.indices) {
                    if (i < 5) {
                        weeks[i].setCheck(true)
                    }
                }
            }
            0X00 -> {
                weeks[weeks.size - 1].setCheck(true)
            }
            else -> {
                if (BitUtils.GetBit(cycleTime, 0) == 1) {
                    weeks[6].setCheck(true)
                }
                if (BitUtils.GetBit(cycleTime, 1) == 1) {
                    weeks[0].setCheck(true)
                }
                if (BitUtils.GetBit(cycleTime, 2) == 1) {
                    weeks[1].setCheck(true)
                }
                if (BitUtils.GetBit(cycleTime, 3) == 1) {
                    weeks[2].setCheck(true)
                }
                if (BitUtils.GetBit(cycleTime, 4) == 1) {
                    weeks[3].setCheck(true)
                }
                if (BitUtils.GetBit(cycleTime, 5) == 1) {
                    weeks[4].setCheck(true)
                }
                if (BitUtils.GetBit(cycleTime, 6) == 1) {
                    weeks[5].setCheck(true)
                }
            }
        }
        return weeks
    }




}
