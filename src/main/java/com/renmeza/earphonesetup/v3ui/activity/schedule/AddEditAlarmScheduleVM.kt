/*
 * Builds reminder and alarm requests for a connected device from the add/edit screen, and supplies
 * the option lists that the screen's pickers show. setSchedule reads the held ReminderEntity when
 * editing and maps the chosen localized labels for category and vibration mode to device enums. It
 * wraps one item in an EABleReminder and sends it through EABleManager, then handles the result on
 * the main handler: on success it posts a bus event and finishes, and otherwise it shows a toast.
 * The list builders read only string resources, except getWeekData, which also marks the days that
 * a cycle bit mask selects. mScheduleEditField must be set before an edit call, or the entity's id
 * and switch are not copied.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule

import android.app.Application
import androidx.databinding.ObservableField
import com.evvirio.bluetooth.callback.EditAttentionCallback
import com.evvirio.bluetooth.core.EABleManager
import com.evvirio.bluetooth.enumeration.CommonAction
import com.evvirio.bluetooth.enumeration.EABleConnectState
import com.evvirio.bluetooth.model.EABleRemindRespond
import com.evvirio.bluetooth.model.EABleReminder
import com.evvirio.bluetooth.model.EABleReminder.EABleReminderItem
import com.evvirio.bluetooth.model.EABleReminder.ReminderOps
import com.evvirio.bluetooth.model.EABleReminder.ReminderType
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.tools.BitUtils
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.v3ui.activity.schedule.dialog.AffairBean
import com.renmeza.earphonesetup.v3ui.activity.schedule.entity.ReminderEntity
import java.util.Calendar

/**
 * Holds only the entity under edit, so every list getter below rebuilds its data on each call.
 */
class AddEditAlarmScheduleVM(app: Application) : BaseViewModel(app) {
    //编辑日程
    val mScheduleEditField = ObservableField<ReminderEntity>()

    /**
     * Sends one reminder built from the arguments. isSchedule chooses between a categorised
     * schedule, where typeStr is mapped to a type, and an alarm, which carries sleepTime. tempMode
     * and typeStr are compared with localized strings, so they must be the exact display labels,
     * though case is ignored.
     */
    fun setSchedule(
        isEdit: Boolean,
        cycleTime: Int,
        typeStr: String,
        tempMode: String = getApplication<Application>().getString(R.string.txt_single_long_vibrate),
        alarmTimeHour: Int,
        alarmTImeMinute: Int,
        sleepTime: Int = 10 * 60,
        isSchedule: Boolean = true
    ) {
        // When the device is not connected, the call returns without sending, toasting or invoking
        // any callback.
        if (EABleManager.getInstance().deviceConnectState == EABleConnectState.STATE_CONNECTED) {
            val reminder = EABleReminder()
            val item = EABleReminder.EABleReminderItem()
            // On edit, the reminder and its item both get the held entity's id, and the item keeps
            // the entity's switch state. If no entity is held, these fields keep their defaults.
            if (isEdit) {//编辑
                if (mScheduleEditField.get() != null) {
                    reminder.e_ops = ReminderOps.edit
                    reminder.id = (mScheduleEditField.get()!!.id)
                    item.id = (mScheduleEditField.get()!!.id)
                    item.sw = mScheduleEditField.get()!!.sw
                }
            } else {//添加
                // On add, the id is 0 and the new item starts switched on (sw = 1).
                reminder.e_ops = ReminderOps.add
                reminder.id = (0)
                item.sw = 1
            }
            // The date sent is today's. Calendar months are zero-based, hence the +1 below: March
            // yields 2 and is sent as 3.
            item.year = (Calendar.getInstance().get(Calendar.YEAR))
            item.month = (Calendar.getInstance().get(Calendar.MONTH) + 1)
            item.day = (Calendar.getInstance().get(Calendar.DATE))
            // cycleTime is the weekly bit mask that getWeekData decodes. Bit0 is Sunday, bits 1 to
            // 6 are Monday to Saturday, and 0 means once.
            item.week_cycle_bit = cycleTime
            if (isSchedule){
                // Labels are tried in order and the first case-insensitive match wins. Any other
                // text becomes a user reminder that carries the text itself as content.
                if (typeStr.equals(getApplication<Application>().getString(R.string.txt_sleep), ignoreCase = true)) {
                    item.e_type = ReminderType.sleep
                } else if (typeStr.equals(getApplication<Application>().getString(R.string.txt_sports), ignoreCase = true)) {
                    item.e_type = ReminderType.sport
                } else if (typeStr.equals(getApplication<Application>().getString(R.string.txt_drink_water), ignoreCase = true)) {
                    item.e_type = ReminderType.drink
                } else if (typeStr.equals(getApplication<Application>().getString(R.string.txt_take_medicine), ignoreCase = true)) {
                    item.e_type = ReminderType.medicine
                } else if (typeStr.equals(getApplication<Application>().getString(R.string.txt_meeting), ignoreCase = true)) {
                    item.e_type = ReminderType.meeting
                } else {
                    item.e_type = ReminderType.user
                    item.content = (typeStr)
                }
            }else{
                // Alarms skip the category mapping and carry sleepTime, which defaults to 600 (10
                // * 60).
                item.e_type = ReminderType.alarm
                item.sleep_duration = (sleepTime)
            }
            //馬達震動模式
            if (tempMode.equals(getApplication<Application>().getString(R.string.txt_single_long_vibrate), ignoreCase = true)) {
                item.e_action = (CommonAction.one_long_vibration)
            } else if (tempMode.equals(getApplication<Application>().getString(R.string.txt_single_short_vibrate), ignoreCase = true)) {
                item.e_action = (CommonAction.one_short_vibration)
            } else if (tempMode.equals(getApplication<Application>().getString(R.string.txt_twice_long_vibrate), ignoreCase = true)) {
                item.e_action = (CommonAction.two_long_vibration)
            } else if (tempMode.equals(getApplication<Application>().getString(R.string.txt_twice_short_vibrate), ignoreCase = true)) {
                item.e_action = (CommonAction.two_short_vibration)
            } else  if (tempMode.equals(getApplication<Application>().getString(R.string.txt_always_long_vibrate), ignoreCase = true)) {
                item.e_action = (CommonAction.long_vibration)
            } else  if (tempMode.equals(getApplication<Application>().getString(R.string.txt_always_short_vibrate), ignoreCase = true)) {
                item.e_action = (CommonAction.long_short_vibration)
            }
            //日程的時分
            item.hour = (alarmTimeHour)
            item.minute = (alarmTImeMinute)
            // The request always carries exactly one item in s_index.
            val arrEntity = ArrayList<EABleReminderItem>()
            arrEntity.add(item)
            reminder.s_index = (arrEntity)
            Logs.d("editReminder " + GsonUtils.toJson(reminder))

            // The outcome arrives only through this callback: editResult gets the device's
            // verdict, and mutualFail gets an error code.
            EABleManager.getInstance()
                .setReminderOrder(reminder, object : EditAttentionCallback {
                    override fun editResult(respond: EABleRemindRespond?) {
                        Logs.d("editResult " + GsonUtils.toJson(respond))
                        // Work is posted to the main handler, so the toasts and finish() run on
                        // the main thread whatever thread delivers the callback.
                        ThreadUtils.getMainHandler().post {
                            // A null respond, or a result not listed here, falls to else and does
                            // nothing, which leaves the screen open.
                            when (respond?.remindRespondOps) {
                                // The BusEvent carries isSchedule and is posted before finish(),
                                // so receivers can tell a schedule change from an alarm change.
                                EABleRemindRespond.RemindRespondResult.success -> {

                                    //重新刷新界面
                                    RxBus.getDefault().post(
                                        BusEvent(
                                            8196,
                                            isSchedule
                                        )
                                    )

                                    finish()
                                }

                                // Conflict and full-memory results only show a toast. The screen
                                // stays open so the user can change the time or free a slot.
                                EABleRemindRespond.RemindRespondResult.time_conflict -> {
                                    ToastUtils.showShort(getApplication<Application>().getString(R.string.txt_time_repeat))
                                }

                                EABleRemindRespond.RemindRespondResult.mem_full -> {
                                    ToastUtils.showShort(getApplication<Application>().getString(R.string.txt_device_max_num))

                                }

                                else ->{}

                            }
                        }
                    }

                    // The error code is not shown; the user sees only the generic failure toast.
                    override fun mutualFail(errorCode: Int) {
                        ThreadUtils.getMainHandler().post {
                            ToastUtils.showShort(getApplication<Application>().getString(R.string.txt_add_failed))
                        }
                    }
                })
        }
    }

    // The screen reads these lists as properties (mViewModel.hourData).
    val hourData: List<String> @JvmName("hourDataProperty") get() = getHourData()
    val minuteData: List<String> @JvmName("minuteDataProperty") get() = getMinuteData()
    val sleepTimeData: List<AffairBean> @JvmName("sleepTimeDataProperty") get() = getSleepTimeData()
    val categoryData: List<AffairBean> @JvmName("categoryDataProperty") get() = getCategoryData()
    val remindMethodData: List<AffairBean> @JvmName("remindMethodDataProperty") get() = getRemindMethodData()

    /**
     * Returns 24 two-digit labels, "00" to "23". Values below 10 get a leading zero, so 7 becomes
     * "07", and each index equals its hour.
     */
    fun getHourData(): List<String> {
        val hour: MutableList<String> = ArrayList()
        for (i in 0..23) {
            if (i < 10) {
                hour.add("0$i")
            } else {
                hour.add("" + i)
            }
        }
        return hour
    }

    /**
     * Uses the same padding for 60 labels, "00" to "59", with each index equal to its minute.
     */
    fun getMinuteData(): List<String> {
        val minute: MutableList<String> = ArrayList()
        for (i in 0..59) {
            if (i < 10) {
                minute.add("0$i")
            } else {
                minute.add("" + i)
            }
        }
        return minute
    }

    /**
     * Returns six labels, each a number followed by the localized unit, such as 5 plus the minutes
     * string. All start unchecked, and only the text is returned, with no numeric duration
     * attached.
     */
    fun getSleepTimeData(): List<AffairBean> {
        val list = mutableListOf<AffairBean>()

        val arrayList =
            arrayListOf<String>(//睡眠
                "2${getApplication<Application>().getString(R.string.minutes)}",
                "5${getApplication<Application>().getString(R.string.minutes)}",
                "8${getApplication<Application>().getString(R.string.minutes)}",
                "15${getApplication<Application>().getString(R.string.minutes)}",
                "30${getApplication<Application>().getString(R.string.minutes)}",
                "1${getApplication<Application>().getString(R.string.hour)}"
            )

        for (i in arrayList)
            list.add(AffairBean(i, false))
        return list
    }

    /**
     * Returns one unchecked entry per item of the schedule_category array, in resource order.
     */
    fun getCategoryData(): List<AffairBean> {
        val list = mutableListOf<AffairBean>()
        val arrayList = getApplication<Application>().resources.getStringArray(R.array.schedule_category)
        for (i in arrayList)
            list.add(AffairBean(i, false))
        return list
    }

    /**
     * Builds eight entries, Monday to Sunday and then "only once", and checks the entries that
     * cycleTime selects.
     */
    fun getWeekData(cycleTime: Int): List<AffairBean> {
        val list = mutableListOf<AffairBean>()
        val arrayList = arrayOf<String>(
            getApplication<Application>().getString(R.string.mon),
            getApplication<Application>().getString(R.string.tue),
            getApplication<Application>().getString(R.string.wed),
            getApplication<Application>().getString(R.string.thu),
            getApplication<Application>().getString(R.string.fri),
            getApplication<Application>().getString(R.string.sat),
            getApplication<Application>().getString(R.string.sun),
            getApplication<Application>().getString(R.string.txt_only_once)
        )
        for (i in arrayList)
            list.add(AffairBean(i, false))
        when (cycleTime) {
            // A mask of 0 checks only the last entry, "only once".
            0 -> {
                list[list.size - 1].isCheck = true
            }

            // 62 has bits 1 to 5 set (2+4+8+16+32), Monday to Friday, so indices 0 to 4 are
            // checked.
            62 -> {
                for (index in list.indices) {
                    if (index < 5) {
                        list[index].isCheck = true
                    }
                }
            }

            // 127 has all seven bits set, so every day except "only once" is checked.
            127 -> {
                for (index in list.indices) {
                    if (index != list.size - 1) {
                        list[index].isCheck = true
                    }
                }
            }

            else -> {

                // Any other mask is decoded bit by bit: bit0 maps to index 6 (Sunday), and bit n,
                // for n from 1 to 6, maps to index n - 1. For example, 65 is bits 0 and 6, which
                // checks Sunday and Saturday. Higher bits are ignored, and "only once" stays
                // unchecked.
                if (BitUtils.GetBit(cycleTime, 0) == 1)
                    list[6].isCheck = true
                //bit0: 日
                if (BitUtils.GetBit(cycleTime, 1) == 1)
                    list[0].isCheck = true
                //bit1：一
                if (BitUtils.GetBit(cycleTime, 2) == 1)
                    list[1].isCheck = true
                //bit2：二
                if (BitUtils.GetBit(cycleTime, 3) == 1)
                    list[2].isCheck = true
                //bit3：三
                if (BitUtils.GetBit(cycleTime, 4) == 1)
                    list[3].isCheck = true
                //bit4：四
                if (BitUtils.GetBit(cycleTime, 5) == 1)
                    list[4].isCheck = true
                //bit5：五
                if (BitUtils.GetBit(cycleTime, 6) == 1)
                    list[5].isCheck = true
                //bit6：六
            }
        }
        return list
    }

    /**
     * Returns one unchecked entry per item of the remind_method array, in resource order.
     */
    fun getRemindMethodData(): List<AffairBean> {
        val list = mutableListOf<AffairBean>()

        val arrayList =
            getApplication<Application>().resources.getStringArray(R.array.remind_method)

        for (i in arrayList)
            list.add(AffairBean(i, false))
        return list
    }
}
