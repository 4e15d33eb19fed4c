/*
 * Binds each Alarm in the list to an item_alarm row: a zero-padded time label, a repeat-days or
 * name summary, black or grey text depending on whether the alarm is enabled, an enable switch and
 * a delete button. When the user toggles the switch by hand, the item is updated and the adapter's
 * whole list is sent to the watch on a background thread through UTEWatchManager's connection. A
 * failed response reverts the item and redraws the list. Delete taps go to the listener given to
 * setDeleteListener, which must be set before any delete button is tapped.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.s7

import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evterio.mvvmlibs.tools.BitUtils
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEWatchManager
import com.yc.nadalsdk.bean.Alarm
import com.yc.nadalsdk.bean.Response

class AlarmS7ListAdapter : BaseQuickAdapter<Alarm, BaseViewHolder>(R.layout.item_alarm) {

    /**
     * Set only through setDeleteListener; because it is lateinit, a delete tap before that call
     * throws instead of being ignored.
     */
    private lateinit var listener: OnDeleteListener

    interface OnDeleteListener {
        abstract fun onDelete(view: View, position: Int)
    }

    override fun convert(holder: BaseViewHolder, item: Alarm) {
        setTime(holder, item)
        // 是否启用
        if (item.enable) {
            holder.setTextColor(R.id.tv_type, context.getColor(R.color.black))
            holder.setTextColor(R.id.tv_time, context.getColor(R.color.black))
        } else {
            holder.setTextColor(R.id.tv_type, context.getColor(R.color.color_999999))
            holder.setTextColor(R.id.tv_time, context.getColor(R.color.color_999999))
        }
        holder.getView<Switch>(R.id.sw_alarm).setChecked(item.enable)
        // setChecked runs while a recycled row's earlier listener may still be attached; that
        // listener returns early because the switch is not pressed, and is then replaced by one
        // bound to this item.
        holder.getView<Switch>(R.id.sw_alarm).setOnCheckedChangeListener(null)
        holder.getView<Switch>(R.id.sw_alarm).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // 只响应用户手动切换
                if (!buttonView!!.isPressed) return
                item.enable = isChecked
                // executeBySingle runs tasks one after another on a single worker thread, so quick
                // successive toggles reach the watch in the order they were made.
                ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Response<*>>() {
                    override fun doInBackground(): Response<*> {
                        // Sends data, the adapter's full alarm list, so the watch gets every
                        // alarm, with this item's new enable value already applied.
                        return UTEWatchManager.getInstance().uteBleConnection.setAlarmList(data)
                    }

                    // A failed write leaves the watch's switch as it was, so the item and its row
                    // go back to it.
                    override fun onSuccess(result: Response<*>) {
                        if (!result.isSuccess) {
                            item.enable = !isChecked
                            notifyDataSetChanged()
                            ToastUtils.showShort(context.getString(R.string.txt_add_failed))
                        }
                    }
                })
                // The row is recoloured at once, before the watch answers; if the write fails,
                // notifyDataSetChanged rebinds it with the reverted value.
                if (isChecked) {
                    holder.setTextColor(R.id.tv_type, context.getColor(R.color.black))
                    holder.setTextColor(R.id.tv_time, context.getColor(R.color.black))
                } else {
                    holder.setTextColor(R.id.tv_type, context.getColor(R.color.color_999999))
                    holder.setTextColor(R.id.tv_time, context.getColor(R.color.color_999999))
                }
            }

        })
        holder.getView<TextView>(R.id.delete_button).let {
            // The click handler is attached only once per recycled view, and it reads
            // holder.layoutPosition at click time, so it reports the row's current position rather
            // than the one it had when it was bound.
            it.setTag(holder.layoutPosition)
            if (!it.hasOnClickListeners()) {
                it.setOnClickListener { view -> listener.onDelete(view, holder.layoutPosition) }
            }
        }
    }

    private fun setTime(holder: BaseViewHolder, item: Alarm) {
        var text = ""
        text += repairValue(item.hour)+":"
        text += repairValue(item.minute)
        var otherText = ""
        Logs.d("setTime " + item.cycle)
        // cycle is read as a day mask, with bit 0 for Sunday through bit 6 for Saturday. 62 has
        // bits 1 to 5 set (Monday to Friday) and 127 has all seven set. Any other value is spelled
        // out day by day; for example, 65 (bits 0 and 6) gives "Sun Sat ", with a trailing space.
        when (item.cycle) {
            0 -> {//只一次
                otherText += context.getString(R.string.txt_only_once)+" "
            }

            62 -> {//工作日
                otherText += context.getString(R.string.txt_weekday)+" "
            }

            127-> {//每天
                otherText += context.getString(R.string.txt_every_day)+" "
            }

            else -> {
                val lBit = intArrayOf(0, 1, 2, 3, 4, 5, 6)
                for (i in lBit) {
                    when (i) {
                        0 -> {
                            if (BitUtils.GetBit(item.cycle, i) == 1) otherText += context.getString(R.string.sun) + " "
                        }

                        1 -> {
                            if (BitUtils.GetBit(item.cycle, i) == 1) otherText += context.getString(R.string.mon) + " "
                        }

                        2 -> {
                            if (BitUtils.GetBit(item.cycle, i) == 1) otherText += context.getString(R.string.tue) + " "
                        }

                        3 -> {
                            if (BitUtils.GetBit(item.cycle, i) == 1) otherText += context.getString(R.string.wed) + " "
                        }

                        4 -> {
                            if (BitUtils.GetBit(item.cycle, i) == 1) otherText += context.getString(R.string.thu) + " "
                        }

                        5 -> {
                            if (BitUtils.GetBit(item.cycle, i) == 1) otherText += context.getString(R.string.fri) + " "
                        }

                        6 -> {
                            if (BitUtils.GetBit(item.cycle, i) == 1) otherText += context.getString(R.string.sat) + " "
                        }
                    }
                }
            }
        }

        holder.setText(R.id.tv_type, text)
        // A name is placed before the days, for example "Work | Weekday ".
        if(!TextUtils.isEmpty(item.getName())){
            otherText = item.getName()+ " | " + otherText
        }
        holder.setText(R.id.tv_time, otherText)
    }

    private fun repairValue(value: Int): String {
        // Pads values below 10 with one zero, so hour 7 and minute 5 give "07:05".
        return if (value < 10) "0$value" else "" + value
    }

    fun setDeleteListener(listener: OnDeleteListener) {
        this.listener = listener
    }
}
