/*
 * Binds each AlarmDataBean to an item_alarm row: it shows the zero-padded time and a day label
 * taken from the cycle bitmask, and greys out the text of disabled alarms. Toggling the switch
 * changes the bean in place and, when a current device exists, sends the alarm through
 * QCYConnectManager.setAlarmInfo, then recolours the row. Delete taps go to the OnDeleteListener,
 * so setDeleteListener must be called before any row can be deleted.
 */
package com.renmeza.earphonesetup.v2ui.activity.alarm

import android.view.View
import android.widget.Switch
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.qcylibrary.dataBean.AlarmDataBean

class EarphoneAlarmListAdapter :
    BaseQuickAdapter<AlarmDataBean, BaseViewHolder>(R.layout.item_alarm) {

    /**
     * Set only through setDeleteListener; a delete tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnDeleteListener

    override fun convert(holder: BaseViewHolder, item: AlarmDataBean) {
        setTime(holder, item)
        if (item.isEnable) {
            holder.setTextColor(R.id.tv_type, context.getColor(R.color.black))
            holder.setTextColor(R.id.tv_time, context.getColor(R.color.black))
        } else {
            holder.setTextColor(R.id.tv_type, context.getColor(R.color.color_999999))
            holder.setTextColor(R.id.tv_time, context.getColor(R.color.color_999999))
        }

        // The checked state is set while a listener from an earlier bind may still be attached,
        // and the isPressed guard below stops that listener from sending anything.
        holder.getView<Switch>(R.id.sw_alarm).isChecked = item.isEnable
        // A recycled holder keeps the previous item's listener, so it is cleared before this
        // item's lambda is attached.
        holder.getView<Switch>(R.id.sw_alarm).setOnCheckedChangeListener(null)
        holder.getView<Switch>(R.id.sw_alarm).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                // Only changes made by the user's touch go through, so programmatic setChecked
                // calls during binding never reach the device.
                return@setOnCheckedChangeListener
            }

            // The list entry itself changes, so a later rebind of this row shows the new state
            // without a data reload.
            item.isEnable = isChecked
            val device = EarphoneListManager.getInstance().curDevice
            // With no current device the change stays local, but the row is still recoloured.
            device?.let {
                QCYConnectManager.getInstance(context)
                    .setAlarmInfo(it.bleMac, 3, item, 5)
            }
            if (isChecked) {
                holder.setTextColor(R.id.tv_type, context.getColor(R.color.black))
                holder.setTextColor(R.id.tv_time, context.getColor(R.color.black))
            } else {
                holder.setTextColor(R.id.tv_type, context.getColor(R.color.color_999999))
                holder.setTextColor(R.id.tv_time, context.getColor(R.color.color_999999))
            }
        }


        val tvDelete = holder.getView<TextView>(R.id.delete_button)
        tvDelete.tag = holder.layoutPosition

        // The click listener is attached once per view. It reads holder.layoutPosition when
        // clicked, so it reports the row's position at click time even after the row moves.
        if (!tvDelete.hasOnClickListeners()) {
            tvDelete.setOnClickListener {
                listener.onDelete(it, holder.layoutPosition)
            }
        }
    }

    private fun setTime(holder: BaseViewHolder, item: AlarmDataBean) {
        // Each part is padded to two digits, so hour 7 and minute 5 give "07:05".
        val time = "${repairValue(item.hour)}:${repairValue(item.minute)}"
        Logs.d("setTime " + GsonUtils.toJson(item.cycle))
        var week = ""
        // Bits 0 to 6 stand for Sunday to Saturday, and bits above 6 are ignored. So 0 gives the
        // once label, 0b111110 (bits 1 to 5, Monday to Friday) gives the weekday label, and
        // 0b1111111 gives every day.
        when (item.cycle and 0x7F) {
            0 -> {
                week = context.getString(R.string.txt_only_once) + " "
            }

            0b111110 -> {
                week = context.getString(R.string.txt_weekday) + " "
            }

            0b1111111 -> {
                week = context.getString(R.string.txt_every_day) + " "
            }

            else -> {
                // Any other set is listed day by day, starting on Sunday, with a trailing space
                // after each day. For example, 0b1000001 gives the Sunday and Saturday labels.
                if (checkBit(item.cycle, 0))
                    week += context.getString(R.string.sun) + " "
                // 星期一
                if (checkBit(item.cycle, 1))
                    week += context.getString(R.string.mon) + " "
                // 星期二
                if (checkBit(item.cycle, 2))
                    week += context.getString(R.string.tue) + " "
                // 星期三
                if (checkBit(item.cycle, 3))
                    week += context.getString(R.string.wed) + " "
                // 星期四
                if (checkBit(item.cycle, 4))
                    week += context.getString(R.string.thu) + " "
                // 星期五
                if (checkBit(item.cycle, 5))
                    week += context.getString(R.string.fri) + " "
                // 星期六
                if (checkBit(item.cycle, 6))
                    week += context.getString(R.string.sat) + " "
            }
        }
        // The time string goes into tv_type and the day label into tv_time.
        holder.setText(R.id.tv_type, time)
        holder.setText(R.id.tv_time, week)
    }

    private fun checkBit(value: Int, bitIndex: Int): Boolean {
        return (value and (1 shl bitIndex)) > 0
    }

    private fun repairValue(value: Int): String {
        return if (value < 10) {
            "0$value"
        } else {
            "$value"
        }
    }

    /**
     * Receives the tapped delete view and the row's layout position at the moment of the tap.
     */
    interface OnDeleteListener {
        fun onDelete(view: View, position: Int)
    }

    fun setDeleteListener(listener: OnDeleteListener) {
        this.listener = listener
    }
}
