/*
 * Shows one month of heart-rate readings as a bar chart, with a horizontal strip of months and a
 * date dialog for choosing the month. initCalendar fills dateList and selects its last entry. A
 * tap or a dialog pick copies that month into calendar and calls initData. initData works out the
 * month's first and last day and requests the data from QCYWatchManager. The callback hops to the
 * UI thread and drops replies from superseded requests. It then fills the summary and either draws
 * bars through setData or shows the empty state. Because calendar is lateinit, initCalendar must
 * run before initData, and initSummary must run before any reply so that summaryList is filled.
 */
package com.renmeza.earphonesetup.v3ui.activity.heart_rate

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentMonthlyBinding
import com.renmeza.earphonesetup.v3ui.adapter.CalenderMonthAdapter
import com.renmeza.earphonesetup.v3ui.bean.MonthDateBean
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean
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
 * Implements TimeDialog.DateListener so that a date picked in the dialog comes back through
 * onClickCallBack.
 */
class MonthlyFragment : BaseChartFragment<FragmentMonthlyBinding>(),
    TimeDialog.DateListener {

    private lateinit var mMonthAdapter: CalenderMonthAdapter
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger

    private lateinit var timeDialog: TimeDialog

    /**
     * Index into dateList of the selected month. Chart selection uses it to name the month, so it
     * must stay inside dateList's bounds.
     */
    var calenderPosition = 0
    var dateList = mutableListOf<Calendar>()
    /**
     * Replaced by each reply's log list. setData writes chartPosition into the entries it places
     * on the chart.
     */
    var rateDataList = mutableListOf<WatchDataCollection>()
    private var summaryList = listOf<SummaryBean>()

    /**
     * Number of days in the selected month, set by initData. It sets the bar count, the x-axis
     * maximum and the wave view's scale.
     */
    private var xMax: Int = 0
    /**
     * Incremented for each request. A reply is applied only while its captured id still equals
     * this value.
     */
    private var loadRequestId = 0
    /**
     * Working copy of the selected month. initData and setData both change its day field, so it
     * never aliases an entry of dateList.
     */
    private lateinit var calendar: Calendar

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentMonthlyBinding {
        return FragmentMonthlyBinding.inflate(inflater, container, false)
    }

    /**
     * Breathing fade of the placeholder image, 3 s per cycle, repeating until paused.
     */
    override fun initAnimator() {
        alphaAnimator =
            ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1f).apply {
                duration = 3000
                interpolator = BreatheInterpolator()
                repeatCount = ValueAnimator.INFINITE
            }
    }

    /**
     * Shows the placeholder over the chart while a request is in flight. INVISIBLE keeps the
     * chart's size in the layout.
     */
    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.apply {
            emptyImage.visibility = View.VISIBLE
            chart.visibility = View.INVISIBLE
        }
    }

    /**
     * Pausing leaves the image at whatever alpha it has reached. setEmptyData resets it to 1.
     */
    private fun stopAnimator() {
        alphaAnimator.pause()
        mBinding.apply {
            emptyImage.visibility = View.INVISIBLE
            chart.visibility = View.VISIBLE
        }
    }

    override fun initCalendar() {
        dateList = TimeUtils.get12Month()
        mMonthAdapter = CalenderMonthAdapter()
        mLayoutManger = ScrollSpeedLinearLayoutManger(context, RecyclerView.HORIZONTAL, false)
        mBinding.calenderRecycler.adapter = mMonthAdapter
        mBinding.calenderRecycler.layoutManager = mLayoutManger
        setDateList()
        mMonthAdapter.setOnItemClickListener { _, v, position ->
            calenderPosition = position
            mMonthAdapter.setPosition(calenderPosition)

            // Position 0 is left where it is, with no scroll.
            if (position > 0) {
                // Keep the selected month roughly centred in the visible row
                val halfVisibleCount = mBinding.calenderRecycler.width / v.width / 2
                // With a 1080 px row and 180 px items, halfVisibleCount is 3, so tapping position 7
                // scrolls to 4. Both divisions are integer divisions.
                val index = position - halfVisibleCount
                mLayoutManger.smoothScrollToPosition(mBinding.calenderRecycler, null, index)
            }
            // The clone keeps the day changes made in initData and setData out of the dateList
            // entry.
            calendar = dateList[calenderPosition].clone() as Calendar
            initData()
        }

        // A new dialog is built on every tap. The chosen date arrives in onClickCallBack.
        mBinding.calenderTable.setOnClickListener {
            timeDialog = TimeDialog()
            timeDialog.setSelectTimeType(2)
            timeDialog.setDateListener(this@MonthlyFragment)
            timeDialog.show(requireActivity().supportFragmentManager, "")
        }
    }

    /**
     * Selects and scrolls to the last month in dateList and copies it into calendar, ready for
     * initData.
     */
    private fun setDateList() {
        mMonthAdapter.setList(dateList)
        calenderPosition = dateList.size - 1
        mMonthAdapter.setPosition(calenderPosition)
        mBinding.calenderRecycler.scrollToPosition(calenderPosition)

        calendar = dateList[calenderPosition].clone() as Calendar
    }

    override fun initData() {
        // roll changes only the day field and never the month. Rolling day 1 back by one wraps to
        // the last day of the same month. For example, a 31-day month gives startDate = day 1,
        // endDate = day 31 and xMax = 31.
        calendar.set(Calendar.DATE, 1)
        val startDate = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
        calendar.roll(Calendar.DATE, -1)

        // After the roll, the day field holds the month's last day, which equals its length.
        xMax = calendar.get(Calendar.DATE)
        val endDate = TimeUtils.TimeFormat(calendar, "yyyyMMdd")

        startAnimator()

        // If month A is tapped and then month B, A's reply carries id 1 while loadRequestId is 2,
        // so it is ignored.
        val requestId = ++loadRequestId
        var watchTempBean: WatchDataBean? = null
        QCYWatchManager.getInstance()
            .getWatchData(
                2,
                startDate,
                endDate,
                object : QCYWatchManager.GetDataCallback {
                    override fun onDataReceive(
                        dataType: Int, watchDataBean: WatchDataBean, pagerInfo: PageComponentBean?
                    ) {
                        // The check comes before requireActivity, which throws once the fragment
                        // is detached.
                        if (!isAdded) return
                        requireActivity().runOnUiThread {
                            if (requestId != loadRequestId) return@runOnUiThread
                            watchTempBean = watchDataBean

                            // A reply without a log list is treated the same as a month with no
                            // data.
                            if (watchDataBean.mongoUserWatchLogs != null) {
                                setSummaryData(watchDataBean)

                                rateDataList = watchDataBean.mongoUserWatchLogs
                                mBinding.selectTime.visibility = View.VISIBLE

                                setData()
                            } else {
                                setEmptyData()
                            }
                        }
                    }

                    override fun onError(e: String?) {
                        if (!isAdded) return
                        requireActivity().runOnUiThread {
                            if (requestId != loadRequestId) return@runOnUiThread
                            ToastManager.show(context, e)
                            // watchTempBean is local to this request. An error that follows a
                            // successful reply for the same request leaves the drawn chart in
                            // place.
                            if (watchTempBean == null) {
                                setEmptyData()
                            }
                        }
                    }
                })
    }

    /**
     * Clears the summary, the list and the detail values, and freezes the placeholder at full
     * opacity with the no-data text shown.
     */
    private fun setEmptyData() {
        setSummaryData(null)

        alphaAnimator.pause()
        rateDataList.clear()
        mBinding.apply {
            selectTime.visibility = View.GONE
            emptyImage.alpha = 1f

            detailLayout.apply {
                maxData.text = "--"
                minData.text = "--"
                detailLayout.visibility = View.INVISIBLE
            }
            noDataTv.visibility = View.VISIBLE
        }
    }

    /**
     * An x range of -0.5 to xMax - 0.5 centres each bar on its whole-number day index. setData
     * resets the maximum once xMax is known.
     */
    override fun initChart() {
        val binding = mBinding
        initChartBase(binding.chart, -0.5f, xMax - 0.5f, 0f, 0f)

        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // Turns the selected entry's x value into a pixel x so the wave view's cursor
                // lines up with the bar.
                val position = binding.chart.getPixelForValues(
                    e.x, 0f, mBinding.chart.axisLeft.axisDependency
                ).x.toFloat()
                mBinding.waveView.setPosition(position)

                val i = e.x.toInt()
                val month = TimeUtils.getMonth(dateList[calenderPosition])
                // Chart positions count from 0, so position 14 is labelled as day 15.
                binding.selectTime.text = TimeUtils.getMonthDayByDefault(i + 1, month)

                // Matches on the chartPosition that setData assigned. With no match, the previous
                // minimum and maximum stay on screen.
                for (data in rateDataList) {
                    if (data.chartPosition == i) {
                        binding.detailLayout.apply {
                            minData.text = data.lowestRate.toString()
                            maxData.text = data.highestRate.toString()
                        }
                    }
                }
            }

            override fun onNothingSelected() {}

        })

        // Turns a scroll position on the wave view into a chart highlight. That fires
        // onValueSelected, but only once the chart has a data set.
        mBinding.waveView.setScrollBack {
            if ((binding.chart.data?.dataSetCount ?: 0) > 0) {
                binding.chart.highlightValue(it.toFloat(), 0, true)
            }
        }
    }

    private fun setData() {
        val yVals1 = ArrayList<BarEntry>()
        // For each day k it checks every entry, setting calendar's day to k + 1 for the
        // comparison. An entry created on day 15 becomes a bar at x = 14.
        for (k in 0 until xMax) {
            for (j in rateDataList.indices) {
                calendar.set(Calendar.DATE, k + 1)
                if (TimeUtils.TimeFormat(calendar, "yyyyMMdd") == rateDataList[j].createTime) {
                    rateDataList[j].chartPosition = k
                    // Each bar is stacked: a base segment of height lowestRate, then dif on top.
                    // Lowest 60 and highest 95 give segments 60 and 35, so the coloured part spans
                    // 60 to 95. A negative difference is clamped to 0.
                    var dif = rateDataList[j].highestRate - rateDataList[j].lowestRate
                    if (dif < 0) dif = 0
                    yVals1.add(
                        BarEntry(
                            k.toFloat(),
                            floatArrayOf(rateDataList[j].lowestRate.toFloat(), dif.toFloat())
                        )
                    )
                }
            }
        }

        val binding = mBinding
        binding.apply {
            chart.xAxis.axisMaximum = xMax - 0.5f
            waveView.setScaleNumber(xMax)
        }

        // One colour per stack segment, base first. The base is drawn white.
        val defColorRes = intArrayOf(R.color.white, R.color.color_EDD1D6)
        val colors = intArrayOf(
            requireContext().getColor(R.color.white),
            requireContext().getColor(R.color.color_watch_heart)
        )
        setBarData(binding.chart, yVals1, defColorRes, colors, barWidth = 0.3f)

        // The pixel lookups and the wave view layout run 200 ms after the bar data is set, on
        // myHandler.
        myHandler.postDelayed({
            val startX = binding.chart.getPixelForValues(
                0f, 0f, binding.chart.axisLeft.axisDependency
            ).x

            val endX = binding.chart.getPixelForValues(
                xMax - 1f, 0f, binding.chart.axisLeft.axisDependency
            ).x

            // Week labels under the wave view, one per Sunday of the month
            val dateDayList = mutableListOf<MonthDateBean>()
            val firstSundayNumberOfMonth =
                TimeUtils.getFirstSundayNumberOfMonth(calendar.clone() as Calendar)
            // Labels four Sundays, n, n + 7, n + 14 and n + 21. dayIndex is zero-based, so a first
            // Sunday on day 3 labels days 3, 10, 17 and 24 at x = 2, 9, 16 and 23.
            repeat(4) { index ->
                val number = firstSundayNumberOfMonth + (index * 7)
                val dayIndex = firstSundayNumberOfMonth - 1 + (index * 7)
                val month = TimeUtils.getMonth(calendar)
                dateDayList.add(
                    MonthDateBean(
                        binding.chart.getPixelForValues(
                            dayIndex.toFloat(), 0f,
                            binding.chart.axisLeft.axisDependency
                        ).x.toFloat(),
                        TimeUtils.getMonthDayByDefault(number, month)
                    )
                )
            }

            binding.waveView.setStartPosition(startX, endX, dateDayList)

            // Selects the last entry in list order and moves the cursor to it, so its values fill
            // the detail panel.
            if (rateDataList.isNotEmpty() && mBinding.chart.data.dataSetCount > 0) {
                val position = rateDataList.last().chartPosition.toFloat()
                val xPosition = binding.chart.getPixelForValues(
                    position, 0f, binding.chart.axisLeft.axisDependency
                ).x.toFloat()
                binding.chart.highlightValue(position, 0, true)
                binding.waveView.setPosition(xPosition)
            }

            binding.detailLayout.detailLayout.visibility = View.VISIBLE
            binding.noDataTv.visibility = View.GONE
            // The chart is revealed only after the labels and the highlight are set.
            stopAnimator()

        }, 200)
    }

    /**
     * Loads the summary beans that setSummaryData fills in later, and switches the labels to their
     * monthly wording.
     */
    override fun initSummary() {
        summaryList = SummaryBeanUtils.getHeartBeanList(requireContext())
        mBinding.layoutRate.averageHeartRateMsg.text =
            resources.getString(R.string.average_heart_rate_month)
        mBinding.layoutRate.heartRateRangeMsg.text =
            resources.getString(R.string.heart_rate_range_month)
    }

    /**
     * summaryList is filled from the reply, or from null when there is no data, before the average
     * and range views are set or blanked.
     */
    private fun setSummaryData(watchData: WatchDataBean?) {
        SummaryBeanUtils.setHeartBeanList(summaryList, watchData)
        if (watchData == null) {
            setEmptyAvgRangeData(
                mBinding.layoutRate.rateAvgTv,
                mBinding.layoutRate.rateAvgUnitTv,
                mBinding.layoutRate.rateMinmaxTv,
                mBinding.layoutRate.rateMaxUnitTv
            )
        } else {
            setAvgRangeData(
                summaryList,
                mBinding.layoutRate.rateAvgTv,
                mBinding.layoutRate.rateAvgUnitTv,
                mBinding.layoutRate.rateMinmaxTv,
                mBinding.layoutRate.rateMaxUnitTv
            )
        }
    }

    /**
     * Rebuilds the month strip from the picked date, selects its last month and reloads. A null
     * date is ignored.
     */
    override fun onClickCallBack(date: LocalDate?) {
        if (date == null) return
        dateList.clear()
        dateList = TimeUtils.get12Month(date.toDate())
        setDateList()
        initData()
    }
}
