/*
 * Fills each measurement-record row with a blood-pressure reading, shown as systolic/diastolic in
 * mmHg. It picks a high icon, no icon or a drop icon from the two values, and turns the record's
 * minute count into a time label.
 */
package com.renmeza.earphonesetup.v3ui.activity.measure2.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.bean.BloodPressureDataBean
import com.renmeza.utils.StringUtils
import java.util.Locale

class BloodPressRecordAdapter(data: MutableList<BloodPressureDataBean>) :
    BaseQuickAdapter<BloodPressureDataBean, BaseViewHolder>(R.layout.item_measure_record, data) {
    override fun convert(holder: BaseViewHolder, item: BloodPressureDataBean) {
        val hightBloodPressure = item.hightBloodPressure
        val lowBloodPressure = item.lowBloodPressure
        holder.setText(R.id.tv_test_dias, "$hightBloodPressure/$lowBloodPressure")
        holder.setText(R.id.tv_unit, "mmHg")
        // Checks run in order, so the high case wins. 150/80 shows the high icon, 120/80 hides it,
        // and 85/70 falls through to the drop icon because 85 is below 90.
        if (hightBloodPressure >= 140 || lowBloodPressure >= 90) {//高血压
            holder.setImageResource(R.id.image_drop, R.drawable.icon_high)
            // Each branch sets the image and visibility itself, since a reused row may still hold
            // the last item's icon state.
            holder.getView<ImageView>(R.id.image_drop).visibility = View.VISIBLE
        } else if (hightBloodPressure >= 90 && lowBloodPressure >= 60) {//正常
            val imageDrop = holder.getView<ImageView>(R.id.image_drop)
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            imageDrop.visibility = View.INVISIBLE
        } else {//低血压
            holder.setImageResource(R.id.image_drop, R.drawable.icon_drop)
            holder.getView<ImageView>(R.id.image_drop).visibility = View.VISIBLE
        }
        //检测时间(00:00 到 当前时间的分钟数)
        val hour = item.bloodPressureTime / 60
        // For example, 1439 minutes gives hour 23 and min 59.
        val min = item.bloodPressureTime % 60
        var time:String
        val language = Locale.getDefault().language
        time = if (language.contains("zh")||language.contains("ja")||language.contains("ko")) {
            "${StringUtils.decimalTwoFormat(hour)}:${StringUtils.decimalTwoFormat(
                min
            )}"
        } else {

            "${StringUtils.decimalTwoFormat(hour)}:${StringUtils.decimalTwoFormat(
                min
            )}"
        }
        holder.setText(
            R.id.tv_test_time,
            time
        )
    }
}
