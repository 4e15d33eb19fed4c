/*
 * Builds a three-level sport history list. SportAdapter shows one month's totals and nests a
 * MonthAdapter for that month's sportsModesInfos. Each MonthAdapter row shows a day parsed from
 * createTime and nests a DetailAdapter for its sportData. Each DetailAdapter row shows one session
 * and opens a detail screen when tapped. Units for distance and pace come from the current watch
 * bean in QCYWatchManager, read again on every bind. Every level returns the position as its view
 * type.
 */
package com.renmeza.earphonesetup.v3ui.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.activity.sport.SportDetail2Activity
import com.renmeza.earphonesetup.v3ui.activity.sport.SportDetailActivity
import com.renmeza.earphonesetup.v3ui.bean.AllSportDataBean
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.SportData
import com.renmeza.earphonesetup.v3ui.bean.SportsModesInfo
import com.renmeza.earphonesetup.v3ui.bean.Totalsports
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.SportUtil
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls
import com.renmeza.utils.getDistanceData
import com.renmeza.utils.getPaceData
import com.renmeza.utils.StringUtils
import com.renmeza.utils.TimeUtils

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SportAdapter :
    BaseQuickAdapter<AllSportDataBean, BaseViewHolder>(R.layout.item_sport_total) {

    override fun convert(holder: BaseViewHolder, item: AllSportDataBean) {
        val watchBean = QCYWatchManager.getInstance().getCurWatchBean()
        val totalsports = item.totalsports
        //月份
        holder.setText(R.id.sport_month, item.month)
        //总距离
        val totalDistance = totalsports.totalDistance.toDouble()
        holder.getView<TextView>(R.id.total_distance).let {
            // A deviceUnit of 2 gives miles through getImperialValue to 2 places. Any other unit,
            // or no current watch, gives the metric value through format2Bits.
            it.text = if (watchBean != null && watchBean.deviceUnit == 2) {
                WatchUitls.getImperialValue(totalDistance, 2)
                    .toString() + " " + context.getString(R.string.distance_unit_mi)
            } else {
                WatchUitls.format2Bits(totalDistance)
                    .toString() + " " + context.getString(R.string.distance_unit)
            }
        }
        //总时长
        val runTime = totalsports.runTime.toInt() / 60
        // runTime is turned into whole minutes by integer division, so 150 shows as 2 minutes.
        holder.setText(
            R.id.sport_duration,
            runTime.toString() + " " + context.getString(R.string.minutes)
        )
        //次数
        holder.setText(
            R.id.sport_times,
            totalsports.times + " " + context.getString(R.string.times)
        )
        //热量
        holder.setText(
            R.id.total_cal,
            totalsports.totalbleSportsCalories + " " + context.getString(R.string.step_kcal_unit)
        )

        //  month运动列表
        holder.getView<RecyclerView>(R.id.month_recycler).run {
            // Every bind builds a new layout manager and MonthAdapter for the nested list. Nested
            // scrolling is off so the outer list handles the scroll gestures.
            layoutManager = LinearLayoutManager(this@SportAdapter.context, RecyclerView.VERTICAL, false)
            val adapter = MonthAdapter();
            this.adapter = adapter
            adapter.setList(item.sportsModesInfos)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
    }

    /**
     * A distinct view type per position stops the RecyclerView from handing one position's holder
     * to another, so each row's nested list is only rebound for its own position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class MonthAdapter :
        BaseQuickAdapter<SportsModesInfo, BaseViewHolder>(R.layout.item_sport_month) {

        override fun convert(holder: BaseViewHolder, item: SportsModesInfo) {
            // createTime must match yyyyMMdd. A string that does not parse throws ParseException,
            // and nothing here catches it.
            val originalFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val date = originalFormat.parse(item.createTime)
            val month = TimeUtils.getWatchHomeDate(date)
            holder.setText(R.id.sport_month, month)

            holder.getView<RecyclerView>(R.id.detail_recycler).run {
                // This is the same nested pattern, one level down, listing the day's individual
                // sessions.
                layoutManager = LinearLayoutManager(this@MonthAdapter.context, RecyclerView.VERTICAL, false)
                val adapter = DetailAdapter();
                this.adapter = adapter
                adapter.setList(item.sportData)
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
            }
        }

        override fun getItemViewType(position: Int): Int {
            return position
        }
    }


    class DetailAdapter :
        BaseQuickAdapter<SportData, BaseViewHolder>(R.layout.item_sport_detail) {

        override fun convert(holder: BaseViewHolder, item: SportData) {
            // Its deviceUnit picks the units for distance and pace below; null falls back to metric.
            val watchBean = QCYWatchManager.getInstance().getCurWatchBean()

            //类型
            val icon = holder.getView<ImageView>(R.id.image_view)
            Glide.with(context).load(item.icon).into(icon)
            //距离
            val sportDistance = holder.getView<TextView>(R.id.sport_distance)
            val distanceLayout = holder.getView<LinearLayout>(R.id.distance_layout)
            val sportsModes = item.currentSportsModes
            // SportUtil.showDistance decides per sport mode whether the distance block appears.
            // The unit falls back to 1 when there is no current watch.
            if (SportUtil.showDistance(sportsModes)) {
                distanceLayout.visibility = View.VISIBLE
                sportDistance.text = getDistanceData(
                    context,
                    sportsModes,
                    item.bleSportsDistance,
                    watchBean?.deviceUnit ?: 1,
                    true
                )
            } else {
                distanceLayout.visibility = View.GONE
            }

            //运动时间
            val hour = item.endDateTime.toString().substring(8, 10)
            // Characters 8–9 and 10–11 of endDateTime's string form are shown as hour and minute.
            // A string shorter than 12 characters throws StringIndexOutOfBoundsException.
            val min = item.endDateTime.toString().substring(10, 12)
            holder.setText(R.id.sport_time, "$hour:$min")
            //卡路里
            holder.setText(
                R.id.sport_cal,
                item.bleSportsCalories.toString() + " " + context.getString(R.string.step_kcal_unit)
            )
            //运动类型
            holder.setText(R.id.sport_type, item.currentSportsModeName)
            //时长
            val allSeconds = item.time
            // time is split into hours (divided by 3600), minutes (remainder of the hour divided
            // by 60) and seconds (remainder by 60).
            val hours = StringUtils.decimalTwoFormat(allSeconds / 3600)
            val minutes = StringUtils.decimalTwoFormat(allSeconds % 3600 / 60)
            val seconds = StringUtils.decimalTwoFormat(allSeconds % 60)

            // Modes for which showCount is true show the repetition count before the duration,
            // separated by a bar.
            if (SportUtil.showCount(sportsModes)) {
                val time =
                    item.bleSportsCount.toString() + context.getString(R.string.times) + "  |  " + "$hours:$minutes:$seconds"
                holder.setText(R.id.sport_duration, time)
            } else {
                val time = "$hours:$minutes:$seconds"
                holder.setText(R.id.sport_duration, time)
            }

            //平均速度
            val sportSpeed = holder.getView<TextView>(R.id.sport_speed)
            val speedLayout = holder.getView<LinearLayout>(R.id.speed_layout)
            // Pace is shown only when showPace is true and showSpeed is false. Every other
            // combination hides the speed layout.
            if (SportUtil.showPace(sportsModes)) {
                if (SportUtil.showSpeed(sportsModes)) {
                    speedLayout.visibility = View.GONE
                } else {
                    sportSpeed.text = getPaceData(
                        context,
                        sportsModes,
                        item.bleAveragePace,
                        watchBean?.deviceUnit ?: 1,
                        true
                    )
                    speedLayout.visibility = View.VISIBLE
                }
            } else {
                speedLayout.visibility = View.GONE
            }

            //跳转详情页面
            holder.getView<ConstraintLayout>(R.id.layout_sportitem).setOnClickListener {
                // Each bind sets a new listener on the row, replacing the previous one, so a tap
                // always opens the session currently bound.
                startSportDetailActivity(item)
            }
        }

        fun startSportDetailActivity(detailBean: SportData) {
            // The isS9 flag chooses between the two detail activities. Both receive the session
            // under the "SportData" extra.
            if (QCYWatchManager.getInstance().isS9) {
                val intent = Intent(context, SportDetail2Activity::class.java)
                intent.putExtra("SportData", detailBean as Serializable)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, SportDetailActivity::class.java)
                intent.putExtra("SportData", detailBean as Serializable)
                context.startActivity(intent)
            }
        }

        /**
         * This uses the same per-position view type as the outer adapters.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }
}
