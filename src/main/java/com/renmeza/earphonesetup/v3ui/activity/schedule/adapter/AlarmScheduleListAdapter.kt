/*
 * Binds reminder items to rows that show a label, a time with its repeat days, an on/off switch
 * and a delete button. In schedule mode the label comes from the item's content or its reminder
 * type, and the time line starts with the repeat days; otherwise the label slot shows the time.
 * Flipping the switch by hand changes the item at once, sends a one-item edit to EABleManager, and
 * reverts the item if the device call fails. Deletes go to the OnDeleteListener, which must be set
 * with setDeleteListener before any delete button is tapped.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import com.evvirio.bluetooth.callback.EditAttentionCallback
import com.evvirio.bluetooth.core.EABleManager
import com.evvirio.bluetooth.model.EABleRemindRespond
import com.evvirio.bluetooth.model.EABleReminder
import com.evvirio.bluetooth.model.EABleReminder.EABleReminderItem
import com.evvirio.bluetooth.model.EABleReminder.ReminderOps
import com.evvirio.bluetooth.model.EABleReminder.ReminderType
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evterio.mvvmlibs.tools.BitUtils
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.R

class AlarmScheduleListAdapter(data: MutableList<EABleReminderItem>, private val isSchedule: Boolean) :
    BaseQuickAdapter<EABleReminderItem, BaseViewHolder>(R.layout.item_alarm, data) {
    private lateinit var listener: OnDeleteListener
    override fun convert(holder: BaseViewHolder, item: EABleReminderItem) {
        // Only schedule rows set the label here; in the other mode setTime writes the time into
        // tv_type. A blank content falls back to a string for the reminder type, and types outside
        // these five set no text.
        if (isSchedule) {
            if (TextUtils.isEmpty(item.content)) {
                if (item.e_type == ReminderType.sleep) {
                    holder.setText(R.id.tv_type, context.getString(R.string.txt_sleep))
                } else if (item.e_type == ReminderType.sport) {
                    holder.setText(R.id.tv_type, context.getString(R.string.txt_sports))
                } else if (item.e_type == ReminderType.drink) {
                    holder.setText(R.id.tv_type, context.getString(R.string.txt_drink_water))
                } else if (item.e_type == ReminderType.medicine) {
                    holder.setText(R.id.tv_type, context.getString(R.string.txt_take_medicine))
                } else if (item.e_type == ReminderType.meeting) {
                    holder.setText(R.id.tv_type, context.getString(R.string.txt_meeting))
                }
            } else {
                holder.setText(R.id.tv_type, item.content)
            }
        }
        setTime(holder, item)
        // A positive sw counts as enabled and gets black text; zero or below gets grey.
        if (item.sw > 0) {
            holder.setTextColor(R.id.tv_type, context.getColor(R.color.black))
            holder.setTextColor(R.id.tv_time, context.getColor(R.color.black))
        } else {
            holder.setTextColor(R.id.tv_type, context.getColor(R.color.color_999999))
            holder.setTextColor(R.id.tv_time, context.getColor(R.color.color_999999))
        }
        holder.getView<Switch>(R.id.sw_alarm).isChecked = item.sw > 0
        // The recycled holder may still carry the listener of the item it showed before, so it is
        // cleared before the new one is attached.
        holder.getView<Switch>(R.id.sw_alarm).setOnCheckedChangeListener(null)
        holder.getView<Switch>(R.id.sw_alarm).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Only a user press passes; changes made in code, such as the isChecked writes
                // above and in mutualFail, are ignored here.
                if (!buttonView!!.isPressed) {
                    return
                }
                // The item is updated before the device answers, and mutualFail undoes it, so the
                // list data follows the switch.
                item.sw = if (isChecked) 1 else 0
                // The edit request carries the reminder id and a list holding just this item.
                val reminder = EABleReminder()
                reminder.e_ops = ReminderOps.edit
                reminder.id = item.id
                val list = ArrayList<EABleReminderItem>()
                list.add(item)
                reminder.s_index = list
                Logs.d("editSwitch "+ GsonUtils.toJson(reminder))
                EABleManager.getInstance().setReminderOrder(reminder, object : EditAttentionCallback {
                    override fun mutualFail(errorCode: Int) {
                        // restore the state the item had before the toggle
                        item.sw = if (isChecked) 0 else 1
                        holder.getView<Switch>(R.id.sw_alarm).isChecked = item.sw > 0
                    }

                    // Text colours change only when the device reports success; any other answer
                    // leaves them as they were.
                    override fun editResult(respond: EABleRemindRespond?) {
                        if (respond != null && respond.remindRespondOps == EABleRemindRespond.RemindRespondResult.success) {
                            if (isChecked) {
                                holder.setTextColor(R.id.tv_type, context.getColor(R.color.black))
                                holder.setTextColor(R.id.tv_time, context.getColor(R.color.black))
                            } else {
                                holder.setTextColor(R.id.tv_type, context.getColor(R.color.color_999999))
                                holder.setTextColor(R.id.tv_time, context.getColor(R.color.color_999999))
                            }
                        }
                    }
                })
            }
        })
        val itemDelete = holder.getView<TextView>(R.id.delete_button)
        // Tag and lambda track the position, and the lambda reads holder.layoutPosition at click
        // time, so a reused row reports its current place. The listener is attached once per view.
        itemDelete.tag = holder.layoutPosition
        if (!itemDelete.hasOnClickListeners()) {
            itemDelete.setOnClickListener {
                // listener is lateinit, so a tap before setDeleteListener throws
                // UninitializedPropertyAccessException.
                listener.onDelete(it, holder.layoutPosition)
            }
        }
    }

    /**
     * Builds "HH:mm" plus a repeat text from week_cycle_bit, where bit 0 is Sunday through bit 6
     * Saturday. For example, hour 7 and minute 5 give "07:05".
     */
    private fun setTime(holder: BaseViewHolder, item: EABleReminderItem) {
        val str = repairValue(item.hour) + ":" + repairValue(item.minute)
        var week = ""
        Logs.d("setTime "+item.week_cycle_bit)
        when (item.week_cycle_bit) {
            0 -> {
                week = context.getString(R.string.txt_only_once) + " "
            }

            // 62 is binary 0111110, bits 1 to 5, so Monday to Friday.
            62 -> { //周一至周五
                week = context.getString(R.string.txt_weekday) + " "
            }

            // 127 sets all seven bits.
            127 -> { //每天
                week = context.getString(R.string.txt_every_day) + " "
            }

            else -> {
                // Any other mask lists each set day, Sunday first. For example, 65 (bits 0 and 6)
                // gives the sun and sat strings, each followed by a space.
                if (BitUtils.GetBit(item.week_cycle_bit, 0) == 1) {
                    week += "${context.getString(R.string.sun)} "
                }
                if (BitUtils.GetBit(item.week_cycle_bit, 1) == 1) {
                    week += "${context.getString(R.string.mon)} "
                }
                if (BitUtils.GetBit(item.week_cycle_bit, 2) == 1) {
                    week += "${context.getString(R.string.tue)} "
                }
                if (BitUtils.GetBit(item.week_cycle_bit, 3) == 1) {
                    week += "${context.getString(R.string.wed)} "
                }
                if (BitUtils.GetBit(item.week_cycle_bit, 4) == 1) {
                    week += "${context.getString(R.string.thu)} "
                }
                if (BitUtils.GetBit(item.week_cycle_bit, 5) == 1) {
                    week += "${context.getString(R.string.fri)} "
                }
                if (BitUtils.GetBit(item.week_cycle_bit, 6) == 1) {
                    week += "${context.getString(R.string.sat)} "
                }
            }
        }
        // Outside schedule mode tv_time gets only the repeat text. In schedule mode it reads, for
        // example, "weekday-string 07:05".
        if (!isSchedule) {
            holder.setText(R.id.tv_type, str)
        } else {
            week = "$week$str"
        }

        holder.setText(R.id.tv_time, week)

    }

    /**
     * Pads single digits to two places: 5 becomes "05", and 12 stays "12".
     */
    private fun repairValue(value: Int): String {
        return if (value < 10) "0$value" else value.toString()
    }

    fun setDeleteListener(listener: OnDeleteListener) {
        this.listener = listener
    }

    interface OnDeleteListener {
        fun onDelete(view: View, position: Int)
    }
}
