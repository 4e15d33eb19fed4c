/*
 * Binds each BleAlarm to an item_alarm row: a zero-padded HH:mm time, a repeat label built from
 * mRepeat, text colours and a switch that follow mEnabled, and a delete button. Flipping the
 * switch by hand changes the alarm object in place and sends it to the device with the UPDATE
 * flag. Delete clicks go to the OnDeleteListener. That listener is lateinit, so setDeleteListener
 * must run before any delete button is clicked.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.s3

import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evterio.mvvmlibs.tools.BitUtils
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleAlarm

class AlarmListAdapter(data: MutableList<BleAlarm>) :
    BaseQuickAdapter<BleAlarm, BaseViewHolder>(R.layout.item_alarm, data) {

    private fun setTime(holder: BaseViewHolder, item: BleAlarm) {
        val time: String = repairValue(item.mHour) + ":" + repairValue(item.mMinute)
        var type = ""
        Logs.d("setTime " + item.mRepeat)
        // mRepeat is a weekday bitmask, bit 0 = Monday
        when (item.mRepeat) {
            0 -> {
                type = context.getString(R.string.txt_only_once) + " "
            }
            127 -> {
                type = context.getString(R.string.txt_every_day) + " "
            }
            31 -> {
                type = context.getString(R.string.txt_weekday) + " "
            }
            else -> {
                if (BitUtils.GetBit(item.mRepeat, 0) == 1) {
                    type += context.getString(R.string.mon) + " "
                }
                if (BitUtils.GetBit(item.mRepeat, 1) == 1) {
                    type += context.getString(R.string.tue) + " "
                }
                if (BitUtils.GetBit(item.mRepeat, 2) == 1) {
                    type += context.getString(R.string.wed) + " "
                }
                if (BitUtils.GetBit(item.mRepeat, 3) == 1) {
                    type += context.getString(R.string.thu) + " "
                }
                if (BitUtils.GetBit(item.mRepeat, 4) == 1) {
                    type += context.getString(R.string.fri) + " "
                }
                if (BitUtils.GetBit(item.mRepeat, 5) == 1) {
                    type += context.getString(R.string.sat) + " "
                }
                if (BitUtils.GetBit(item.mRepeat, 6) == 1) {
                    type += context.getString(R.string.sun) + " "
                }
            }
        }
        holder.setText(R.id.tv_type, time)
        holder.setText(R.id.tv_time, type)
    }

    override fun convert(holder: BaseViewHolder, item: BleAlarm) {
        setTime(holder, item)
        // Any mEnabled above zero counts as on, and alarms that are off are drawn in grey.
        if (item.mEnabled > 0) {
            holder.setTextColor(R.id.tv_type, context.getColor(R.color.black))
            holder.setTextColor(R.id.tv_time, context.getColor(R.color.black))
        } else {
            holder.setTextColor(R.id.tv_type, context.getColor(R.color.color_999999))
            holder.setTextColor(R.id.tv_time, context.getColor(R.color.color_999999))
        }
        holder.getView<Switch>(R.id.sw_alarm).isChecked = item.mEnabled > 0
        holder.getView<Switch>(R.id.sw_alarm).setOnCheckedChangeListener(null)
        holder.getView<Switch>(R.id.sw_alarm)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    // Only a user press gets past this check, so setting isChecked during binding
                    // never sends an update to the device.
                    if (!buttonView!!.isPressed) {
                        return
                    }
                    item.mEnabled = if (isChecked) 1 else 0
                    BleConnector.sendObject(BleKey.ALARM, BleKeyFlag.UPDATE, item)
                    if (isChecked) {
                        holder.setTextColor(R.id.tv_type, context.getColor(R.color.black))
                        holder.setTextColor(R.id.tv_time, context.getColor(R.color.black))
                    } else {
                        holder.setTextColor(R.id.tv_type, context.getColor(R.color.color_999999))
                        holder.setTextColor(R.id.tv_time, context.getColor(R.color.color_999999))
                    }
                }
            })
        val deleteButton = holder.getView<View>(R.id.delete_button) as TextView
        deleteButton.tag = holder.layoutPosition
        // The click listener is added only once per view and reads holder.layoutPosition when
        // clicked, so a recycled or shifted row reports its current position.
        if (!deleteButton.hasOnClickListeners()) {
            deleteButton.setOnClickListener {
                listener.onDelete(it!!, holder.layoutPosition)
            }
        }
    }

    /**
     * Pads single digits with a leading zero: 7 becomes "07", while 12 stays "12".
     */
    private fun repairValue(value: Int): String {
        return if (value < 10) {
            "0$value"
        } else {
            value.toString()
        }
    }

    private lateinit var listener: OnDeleteListener

    fun setDeleteListener(listener: OnDeleteListener) {
        this.listener = listener
    }

    interface OnDeleteListener {
        fun onDelete(view: View, position: Int)
    }
}
