/*
 * Shows the alarm list for a watch as a RecyclerView adapter and pushes the whole list back to the
 * device when a switch is toggled. convert paints each row: setTime builds the clock text and the
 * repeat label, and the enable flag sets the switch and the text colour. A switch tap changes the
 * bound Alarm in place, then sends the adapter's entire data list on a single background thread.
 * Delete taps go to the OnDeleteListener with the row's current position, so setDeleteListener
 * must be called before any delete button can be clicked.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.s9

import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evterio.mvvmlibs.tools.Logs
import com.quataza.protocol.WearExternalManager
import com.quataza.protocol.api.component.alarm.Alarm
import com.renmeza.earphonesetup.R

class AlarmS9ListAdapter : BaseQuickAdapter<Alarm, BaseViewHolder>(
    R.layout.item_alarm, null
) {
    /**
     * lateinit: a delete click before setDeleteListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnDeleteListener

    override fun convert(holder: BaseViewHolder, item: Alarm) {
        setTime(holder, item)
        // An enabled alarm (enable == 1) gets black text; any other value greys both lines.
        when (item.enable) {
            1 -> {
                holder.setTextColor(R.id.tv_type, this.context.getColor(R.color.black))
                holder.setTextColor(R.id.tv_time, this.context.getColor(R.color.black))
            }
            else -> {
                holder.setTextColor(R.id.tv_type, this.context.getColor(R.color.color_999999))
                holder.setTextColor(R.id.tv_time, this.context.getColor(R.color.color_999999))
            }
        }

        holder.getView<Switch>(R.id.sw_alarm).isChecked = item.enable == 1
        // The old listener is dropped so a recycled view stops writing to the Alarm it showed
        // before.
        holder.getView<Switch>(R.id.sw_alarm).setOnCheckedChangeListener(null)
        holder.getView<Switch>(R.id.sw_alarm)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    //要过滤一下，否则会多次设置
                    if (!buttonView.isPressed) {
                        return
                    }
                    // Changing the item in place matters because the next step sends the whole
                    // data list, so it must already hold the new flag.
                    item.enable = if (isChecked) 1 else 0
                    // The result is the component's code, or 0 when the component or its result is
                    // null; it is only logged, and the UI does not wait for it.
                    ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Int>() {
                        override fun doInBackground(): Int {
                            return WearExternalManager.getAlarmComponent()
                                ?.setAlarmList(data)?.code ?: 0
                        }

                        override fun onSuccess(result: Int) {
                            Logs.d("onSuccess $result")
                        }
                    })
                    // The colours change right away, whatever the device later returns.
                    if (isChecked) {
                        holder.setTextColor(
                            R.id.tv_type,
                            this@AlarmS9ListAdapter.context.getColor(R.color.black)
                        )
                        holder.setTextColor(
                            R.id.tv_time,
                            this@AlarmS9ListAdapter.context.getColor(R.color.black)
                        )

                    } else {
                        holder.setTextColor(
                            R.id.tv_type,
                            this@AlarmS9ListAdapter.context.getColor(R.color.color_999999)
                        )
                        holder.setTextColor(
                            R.id.tv_time,
                            this@AlarmS9ListAdapter.context.getColor(R.color.color_999999)
                        )
                    }
                }
            })


        val deleteButton = holder.getView<TextView>(R.id.delete_button)
        deleteButton.tag = holder.layoutPosition
        // Recycled views keep their listener, so it is set once; it reads holder.layoutPosition at
        // click time, so after moves it reports the current row, not the one at bind time.
        if (!deleteButton.hasOnClickListeners()) {
            deleteButton.setOnClickListener { v -> // 处理删除按钮点击事件
                listener.onDelete(
                    v,
                    holder.layoutPosition
                )

            }
        }
    }

    private fun setTime(holder: BaseViewHolder, item: Alarm) {
        // repairValue pads each part, so hour 7 and minute 5 give "07:05".
        var time = repairValue(item.hour) + ":" + repairValue(item.minute)

        Logs.d("setTime "+ GsonUtils.toJson(item.cycle))
        // cycle holds weekday numbers 1 (Mon) to 7 (Sun); the sum picks the label.
        val cycle = item.cycle.sum()
        val timeType = when {
            // With no days the sum is 0, which is shown as a one-time alarm.
            cycle == 0 -> {
                //单次
                this.context.getString(R.string.txt_only_once) + " "
            }
            // 1+2+3+4+5 = 15, and the set check keeps other lists with sum 15, such as [3, 5, 7],
            // out of this case.
            cycle == 15 && item.cycle.toSet() == setOf(1, 2, 3, 4, 5) -> {
                //工作日
                this.context.getString(R.string.txt_weekday) + " "

            }
            // All seven days sum to 1+…+7 = 28.
            cycle == 28 -> {
                //每天
                this.context.getString(R.string.txt_every_day) + " "

            }

            else -> {
                var timeDay = ""
                // For example, [1, 3, 5] sums to 9 and gives "Mon Wed Fri " from the day strings;
                // numbers outside 1–7 add nothing.
                for (cycleItem in item.cycle) {
                    when (cycleItem) {
                        1 -> {
                            timeDay += this.context.getString(R.string.mon) + " "
                        }
                        2 -> {
                            timeDay += this.context.getString(R.string.tue) + " "

                        }
                        3 -> {
                            timeDay += this.context.getString(R.string.wed) + " "
                        }
                        4 -> {
                            timeDay += this.context.getString(R.string.thu) + " "
                        }
                        5 -> {
                            timeDay += this.context.getString(R.string.fri) + " "
                        }
                        6 -> {
                            timeDay += this.context.getString(R.string.sat) + " "
                        }
                        7 -> {
                            timeDay += this.context.getString(R.string.sun) + " "
                        }
                    }

                }
                timeDay
            }


        }

        // tv_type receives the clock time, and tv_time receives the name and repeat label.
        holder.setText(R.id.tv_type, time)
        time =
            if (!TextUtils.isEmpty(item.name)) item.name + " | " + timeType else timeType

        holder.setText(R.id.tv_time, time)

    }

    private fun repairValue(value: Int): String {
        // Values under 10 get a leading zero, so 3 gives "03" and 12 stays "12".
        return if (value < 10) {
            "0$value"
        } else {
            value.toString()
        }
    }

    fun setDeleteListener(listener: OnDeleteListener) {
        this.listener = listener
    }

    interface OnDeleteListener {
        fun onDelete(view: View, position: Int)
    }
}
