/*
 * Shows one week of pressure readings as a stacked bar chart, with a horizontal strip of eight
 * week choices above it and summary panels below. A week is picked from the strip or through
 * TimeDialog, which resets dateList and calenderPosition. initData then asks QCYWatchManager for
 * that week, and its callback either fills pressureDataList and the summary or switches to the
 * empty state. setData maps each daily record onto bar positions 0 to 6 and stores that slot in
 * the record's chartPosition. Chart taps and waveView drags both end in onValueSelected, which
 * looks records up by chartPosition to show the day and its min and max.
 */
package com.renmeza.earphonesetup.v3ui.activity.pressure

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentPressureWeeklyBinding
import com.renmeza.earphonesetup.utils.LogUtils
import com.renmeza.earphonesetup.v3ui.adapter.CalenderWeekAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SummaryAnalysisAdapter
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.SummaryBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataCollection
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.SummaryBeanUtils
import com.renmeza.earphonesetup.v3ui.view.BaseChartFragment
import com.renmeza.earphonesetup.v3ui.view.BreatheInterpolator
import com.renmeza.earphonesetup.v3ui.weight.ScrollSpeedLinearLayoutManger
import com.renmeza.earphonesetup.v3ui.weight.TimeDialog
import com.renmeza.manager.ToastManager
import com.renmeza.utils.TimeUtils
import java.util.Calendar
import org.joda.time.LocalDate

/**
 * @description 压力 周
 */
class PressureWeeklyFragment : BaseChartFragment<FragmentPressureWeeklyBinding>(),
    TimeDialog.DateListener{

    private lateinit var qcyWatchBean: QCYWatchBean

    /**
     * Adapter for the horizontal week strip; its list is dateList and its selected index follows
     * calenderPosition.
     */
    private lateinit var mWeekAdapter : CalenderWeekAdapter //日历indicator适配器
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger //日历indicator布局管理器
    /**
     * Index into dateList of the week being shown; setDateList sets it to the last week and item
     * clicks change it.
     */
    var calenderPosition: Int = 0 //当前选中位置

    /**
     * Daily records for the selected week, replaced on each successful response; setData writes
     * each record's chartPosition, which the chart listeners read.
     */
    var pressureDataList = mutableListOf<WatchDataCollection>()

    /**
     * One inner list per week, holding the Calendar days in order; a day's index in its inner list
     * is its bar x value.
     */
    var dateList = mutableListOf<MutableList<Calendar>>() //多条日期
    private var summaryList : List<SummaryBean> = mutableListOf() //总结指标及描述

    private var avgList : List<SummaryBean> = mutableListOf() //平均值 范围

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentPressureWeeklyBinding.inflate(inflater, container, false)

    override fun initAnimator() {
        // Fades the empty image between 0.2 and 1 alpha over 3000 ms and repeats forever, giving
        // the breathing effect shown while a week loads.
        alphaAnimator =
            ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1f).apply {
                duration = 3000
                interpolator = BreatheInterpolator()
                repeatCount = ObjectAnimator.INFINITE
            }
    }

    /**
     * Loading state: the chart is hidden but keeps its layout space, and the pulsing empty image
     * is shown in its place.
     */
    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.emptyImage.visibility = View.VISIBLE
        mBinding.chart.visibility = View.INVISIBLE
    }

    private fun stopAnimator() {
        // Pauses rather than cancels, so the next start begins the pulse again from the beginning.
        alphaAnimator.pause()
        mBinding.emptyImage.visibility = View.INVISIBLE
        mBinding.chart.visibility = View.VISIBLE
    }

    override fun initCalendar() {
        qcyWatchBean = QCYWatchManager.getInstance().curWatchBean

        // Builds the default eight-week range; setDateList then selects the last of these weeks.
        dateList = TimeUtils.get8Week() //获取8周数据 

        //日历条
        mWeekAdapter = CalenderWeekAdapter()
        mLayoutManger = ScrollSpeedLinearLayoutManger(context, RecyclerView.HORIZONTAL, false)
        mBinding.calenderRecycler.adapter = mWeekAdapter
        mBinding.calenderRecycler.layoutManager = mLayoutManger
        setDateList()

        mWeekAdapter.setOnItemClickListener { adapter, v, position ->
            calenderPosition = position
            mWeekAdapter.setPosition(calenderPosition)
            // The scroll target is the clicked index minus half the number of items that fit on
            // screen, which brings the clicked week to the middle of the strip. Example: a 1080 px
            // strip with 135 px items holds 8 items, so clicking item 6 scrolls to position 2.
            if (calenderPosition > 0)
                mLayoutManger.smoothScrollToPosition(
                    mBinding.calenderRecycler, null, calenderPosition
                            - mBinding.calenderRecycler.width / v.width / 2
                )

            initData()
        }
        mBinding.calenderTable.setOnClickListener {
            timeDialog = TimeDialog().apply {
                // Type 7 is the same value initData passes as the data type to getWatchData.
                setSelectTimeType(7)
            }
            timeDialog.setDateListener(this)
            timeDialog.show(requireActivity().supportFragmentManager, "")
        }
    }

    private lateinit var timeDialog: TimeDialog

    private fun setDateList() {
        mWeekAdapter.setList(dateList)
        // 默认选中日期
        calenderPosition = dateList.size - 1
        mWeekAdapter.setPosition(calenderPosition)
        mBinding.calenderRecycler.scrollToPosition(calenderPosition)
    }

    override fun initData() {
        // The first and last Calendar of the selected week, formatted as yyyyMMdd, become the
        // bounds of the request.
        val start = TimeUtils.TimeFormat(dateList[calenderPosition][0], "yyyyMMdd")
        val end = TimeUtils.TimeFormat(
            dateList[calenderPosition][dateList[calenderPosition].size - 1],
            "yyyyMMdd"
        )

        startAnimator()
        var watchTempBean: WatchDataBean? = null
        QCYWatchManager.getInstance()
            .getWatchData(7, start, end, object : QCYWatchManager.GetDataCallback {
                override fun onDataReceive(
                    dataType: Int,
                    watchData: WatchDataBean?,
                    pagerInfo: PageComponentBean?
                ) {
                    // The reply can arrive after the fragment is detached; requireActivity would
                    // throw at that point, so the callback returns early.
                    if (!isAdded) return
                    requireActivity().runOnUiThread {
                        // Marks this request as having received data, so an error reported later
                        // by the same request does not blank the screen.
                        watchTempBean = watchData
                        if (watchData!!.mongoUserWatchLogs != null) {
                            pressureDataList = watchData.mongoUserWatchLogs
                            setSummaryData(watchData)
                            mBinding.selectTime.visibility = View.VISIBLE
                            setData()
                        }else{
                            // A response with no log list is handled like an error: the summary,
                            // min and max are cleared and the no-data text is shown.
                            setEmptyData()
                        }
                    }
                }

                override fun onError(error: String?) {
                    if (!isAdded) return
                    requireActivity().runOnUiThread {
                        ToastManager.show(context, error)
                        // watchTempBean belongs to this one initData call, so only an error with
                        // no earlier data for this request clears the view.
                        if (watchTempBean == null) {
                            setEmptyData()
                        }
                    }
                }
            })
    }

    private fun setEmptyData() {
        setSummaryData(null)
        pressureDataList.clear()
        alphaAnimator.pause()
        // The animation is paused mid-fade, so alpha is set back to 1 to leave the empty image
        // fully visible; the chart stays hidden from startAnimator.
        mBinding.emptyImage.alpha = 1f
        mBinding.detailLayout.minData.text = "--"
        mBinding.detailLayout.maxData.text = "--"

        mBinding.selectTime.visibility = View.GONE
        mBinding.detailLayout.detailLayout.visibility = View.INVISIBLE
        mBinding.noDataTv.visibility = View.VISIBLE
    }

    override fun initChart() {

        // -0.5 and 6.5 sit half a slot outside the bar positions 0 to 6 that setData uses.
        initChartBase(
            mBinding.chart,
            -.5f,
            6.5f,
            0f,
            0f
        )
        // 点击柱状图识别详情趋势
        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Moves the waveView marker to the pixel x of the selected bar, keeping the marker
                // in step when the selection comes from a tap on the chart.
                mBinding.waveView.setPosition(mBinding.chart.getPixelForValues(e!!.x, 0f, mBinding.chart.axisLeft.axisDependency).x.toFloat())

                val index = e.x.toInt()
                // Bars are placed only at indices of the current week, and this check stops a
                // lookup past the end of the week list.
                if (index < dateList[calenderPosition].size) {
                    val day = dateList[calenderPosition][index][Calendar.DAY_OF_MONTH]
                    val month = TimeUtils.getMonth(dateList[calenderPosition][index])
                    val timeFormat = TimeUtils.getMonthDayByDefault(day, month)
                    mBinding.selectTime.text = timeFormat
                }

                for (collection in pressureDataList) {
                    // Records are matched by the slot setData gave them; if no record has this
                    // index, min and max keep their previous text.
                    if (collection.chartPosition == index) {
                        mBinding.detailLayout.minData.text = collection.pressureMin.toString()
                        mBinding.detailLayout.maxData.text = collection.pressureMax.toString()
                    }
                }

                mBinding.detailLayout.unitTv.text = ""
            }

            override fun onNothingSelected() {
            }
        })

        //滑动时, chart会回调 selectTime展示+minData+maxData数据
        mBinding.waveView.setScrollBack {
            // Highlighting needs at least one data set; the third argument makes the chart call
            // onValueSelected, which updates the date and the min and max.
            if ((mBinding.chart.data as BarData).dataSetCount > 0) {
                mBinding.chart.highlightValue(
                    it.toFloat(), 0, true
                )
            }
        }

        mBinding.waveView.setScaleNumber(7)
    }

    private fun setData() {
        val values = ArrayList<BarEntry>()

        //pressureDataList中以天为时间单位，充值chart时需要按周一到周日（0~6）
        for (i in 0 until (dateList[calenderPosition].size)) {
            for (collection in pressureDataList) {
                //将pressureDataList对应的周数据设置位置
                if (TimeUtils.TimeFormat(dateList[calenderPosition][i], "yyyyMMdd") == collection.createTime) {
                    collection.chartPosition = i
                    // Bars are stacked: the min value is the lower segment and the difference is
                    // stacked on top, so the bar ends at max. Example: min 30 and max 70 give the
                    // values [30, 40]. A max below the min is clamped to a zero-height top
                    // segment.
                    var pressureDiff = collection.pressureMax - collection.pressureMin
                    if (pressureDiff < 0) pressureDiff = 0

                    val vals = floatArrayOf(collection.pressureMin.toFloat(), pressureDiff.toFloat())
                    values.add(BarEntry(i.toFloat(), vals, collection))
                }
            }
        }

        // colorIds and colors each hold two entries, one for each of the two values in every
        // BarEntry.
        val colorIds = intArrayOf(R.color.white, R.color.color_CBF7F3_pressure)
        val colors = intArrayOf (
            resources.getColor(R.color.white, null),
            resources.getColor(R.color.color_00CCB9_pressure_selected, null)
        )

        setBarData(mBinding.chart, values, colorIds, colors, 0.15f)

        //延迟绘制开始和结束位置的进度线
        myHandler.postDelayed({
            //设置进度线滑动范围及起点位置
            val startMargin =
                mBinding.chart.getPixelForValues(0f, 0f, mBinding.chart.axisLeft.axisDependency).x
            // The pixel x of slots 0 and 6 marks where waveView's draggable range starts and ends.
            val span = mBinding.chart.getPixelForValues(
                (6).toFloat(), 0f, mBinding.chart.axisLeft.axisDependency
            ).x

            mBinding.waveView.setStartPosition(startMargin, span)

            if (pressureDataList.isNotEmpty() &&
                (mBinding.chart.data as BarData).dataSetCount > 0
            ) {
                // The first record's slot is highlighted so that the day, min and max are filled
                // in as soon as the week appears.
                val highlight = pressureDataList[0].chartPosition
                val highLightx = mBinding.chart.getPixelForValues(
                    highlight.toFloat(),
                    0f,
                    mBinding.chart.axisLeft.axisDependency
                ).x.toFloat()
                mBinding.chart.highlightValue(highlight.toFloat(), 0, true)
                mBinding.waveView.setPosition(highLightx)
            }

            mBinding.detailLayout.detailLayout.visibility = View.VISIBLE
            mBinding.noDataTv.visibility = View.GONE
            stopAnimator()

        }, 200)
    }


    override fun initSummary(){
        // avgList and summaryList are built once here and refilled by setSummaryData; that method
        // uses mSummaryAdapter, so it must not run before this one.
        avgList = SummaryBeanUtils.getPressureAvgList(requireContext()) //平均值

        mSummaryAdapter = SummaryAnalysisAdapter()
        mBinding.layoutPressureInterval.summaryRecycler.adapter = mSummaryAdapter
        mBinding.layoutPressureInterval.summaryRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        summaryList = SummaryBeanUtils.getPressureAnalysisList(requireContext()) //总结指标
        mSummaryAdapter.setList(summaryList)

        mBinding.layoutPressureAvg.pressureAvgMsg.text = resources.getString(R.string.pressure_avg_week)
        mBinding.layoutPressureAvg.pressureRangeMsg.text = resources.getString(R.string.pressure_range_week)
        mBinding.layoutPressureInterval.pressureAnalysisTitle.text = resources.getString(R.string.pressure_analysis_week)

    }

    private lateinit var mSummaryAdapter : SummaryAnalysisAdapter

    private fun setSummaryData(watchData: WatchDataBean?) {
        // A null watchData goes through the same utilities, and the avg and range views are then
        // cleared instead of filled.
        SummaryBeanUtils.setPressureAvgList(avgList, watchData)
        SummaryBeanUtils.setPressureAnalysisList(summaryList, watchData)
        mSummaryAdapter.setList(summaryList) //刷新 Summary
        
        if(watchData==null){
            setEmptyAvgRangeData(
                mBinding.layoutPressureAvg.pressureAvgTv, null, mBinding.layoutPressureAvg.pressureMinmaxTv, null
            )
        }else {
            setAvgRangeData(
                avgList, mBinding.layoutPressureAvg.pressureAvgTv, null, mBinding.layoutPressureAvg.pressureMinmaxTv, null
            )
        }
    }

    override fun onClickCallBack(date: LocalDate?) {
        date?.let {
            dateList.clear()
            // Regenerates the eight weeks from the chosen date. setDateList then selects the last
            // week and initData loads it, in that order, because initData reads calenderPosition.
            dateList = TimeUtils.get8Week(it.toDate())

            LogUtils.e("dateList---" + Gson().toJson(dateList))
            setDateList()
            initData()
        }
    }

}
