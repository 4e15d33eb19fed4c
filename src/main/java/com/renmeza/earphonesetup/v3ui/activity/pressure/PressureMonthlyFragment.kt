/*
 * Shows one month of pressure readings from the current watch as a stacked bar chart, with a
 * horizontal month strip and a date dialog for picking the month. A month tap, setDateList or the
 * dialog callback sets calendar to a copy of that month, and initData then requests the month's
 * date range. On the UI thread the reply either fills the summary and chart through setSummaryData
 * and setData or falls back to setEmptyData. setData stores each record's day index in
 * chartPosition, which the chart's selection listener later matches to show that day's min and
 * max. requestSeq ties every reply to the latest request, so replies to older requests are
 * dropped.
 */
package com.renmeza.earphonesetup.v3ui.activity.pressure

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentPressureMonthlyBinding
import com.renmeza.earphonesetup.v3ui.adapter.CalenderMonthAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SummaryAnalysisAdapter
import com.renmeza.earphonesetup.v3ui.bean.MonthDateBean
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
import org.joda.time.LocalDate
import java.util.ArrayList
import java.util.Calendar

/**
 * Implements TimeDialog.DateListener so the dialog opened from calenderTable reports the chosen
 * date back through onClickCallBack.
 */
class PressureMonthlyFragment : BaseChartFragment<FragmentPressureMonthlyBinding>(), TimeDialog.DateListener {

    /**
     * Months shown in the strip; setDateList selects the last entry by default.
     */
    var dateList: MutableList<Calendar> = ArrayList()

    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger

    private lateinit var mMonthAdapter: CalenderMonthAdapter

    /**
     * Index into dateList of the selected month; the chart listener also reads it to build the
     * label for the tapped day.
     */
    var calenderPosition = 0

    private lateinit var timeDialog: TimeDialog

    /**
     * Working copy of the selected month, cloned from dateList; initData and setData change its
     * day field, and cloning keeps those edits off the strip's entries.
     */
    private lateinit var calendar: Calendar
    /**
     * Records for the selected month; setData writes chartPosition into each one and the selection
     * listener matches on it.
     */
    var pressureDataList: MutableList<WatchDataCollection> = ArrayList()
    private lateinit var qcyWatchBean: QCYWatchBean

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPressureMonthlyBinding {
        return FragmentPressureMonthlyBinding.inflate(inflater, container, false)
    }

    override fun initAnimator() {
        // Fades the empty image from 0.2 to 1 alpha over 3000 ms and repeats until paused.
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1f)
        alphaAnimator.duration = 3000
        alphaAnimator.interpolator = BreatheInterpolator()
        alphaAnimator.repeatCount = ValueAnimator.INFINITE
    }

    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.emptyImage.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the chart's layout space while the placeholder shows.
        mBinding.chart.visibility = View.INVISIBLE
    }

    private fun stopAnimator() {
        // Pausing leaves the image at whatever alpha it had reached; setEmptyData sets alpha back
        // to 1 after its own pause.
        alphaAnimator.pause()
        mBinding.emptyImage.visibility = View.INVISIBLE
        mBinding.chart.visibility = View.VISIBLE
    }

    override fun initCalendar() {
        qcyWatchBean = QCYWatchManager.getInstance().curWatchBean
        mBinding.run {
            dateList = TimeUtils.get12Month()
            mMonthAdapter = CalenderMonthAdapter()

            mLayoutManger = ScrollSpeedLinearLayoutManger(context, RecyclerView.HORIZONTAL, false)
            calenderRecycler.adapter = mMonthAdapter
            calenderRecycler.layoutManager = mLayoutManger

            // Runs after the adapter is attached; it seeds calendar, which initData needs because
            // calendar is lateinit.
            setDateList()
            mMonthAdapter.setOnItemClickListener { _, v, position ->
                calenderPosition = position
                mMonthAdapter.setPosition(position)
                // Scrolls so the tapped item sits about mid-strip, using integer division: a 1080
                // px strip with 180 px items gives 1080/180/2 = 3, so tapping position 8 scrolls
                // to 5. Position 0 skips the scroll.
                if (position > 0) {
                    mLayoutManger.smoothScrollToPosition(
                        calenderRecycler, null, position - calenderRecycler.width / v.width / 2
                    )
                }
                calendar = dateList[calenderPosition].clone() as Calendar
                initData()
            }

            calenderTable.setOnClickListener {
                timeDialog = TimeDialog()
                timeDialog.setSelectTimeType(7)
                timeDialog.setDateListener(this@PressureMonthlyFragment)
                timeDialog.show(requireActivity().supportFragmentManager, "")
            }
        }

    }

    private fun setDateList() {
        mMonthAdapter.setList(dateList)
        // The last month in the list starts selected.
        calenderPosition = dateList.size - 1
        mMonthAdapter.setPosition(calenderPosition)
        mBinding.calenderRecycler.scrollToPosition(calenderPosition)
        calendar = dateList[calenderPosition].clone() as Calendar
    }

    /**
     * Days in the selected month, set in initData; it fixes the number of day slots and the
     * chart's x range.
     */
    private var xMax = 0

    /**
     * Bumped on every request; a reply whose captured id no longer equals it is ignored.
     */
    private var requestSeq = 0

    override fun initData() {
        // Moves to day 1 for the start date, then roll by -1 wraps to the month's last day without
        // changing the month, because roll leaves larger fields alone. For a 30-day month day 1
        // becomes day 30, so endDate is day 30 and xMax is 30.
        calendar.set(Calendar.DATE, 1)
        val startDate = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
        calendar.roll(Calendar.DAY_OF_MONTH, -1)
        val endDate = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
        xMax = calendar.get(Calendar.DATE)
        startAnimator()
        var watchTempBean: WatchDataBean? = null
        val requestId = ++requestSeq
        QCYWatchManager.getInstance().getWatchData(
            7, startDate,
            endDate,
            object : QCYWatchManager.GetDataCallback {
                override fun onDataReceive(
                    dataType: Int, watchDataBean: WatchDataBean?, pagerInfo: PageComponentBean?
                ) {
                    // requireActivity throws once the fragment is detached, so the callback
                    // returns early in that case.
                    if (!this@PressureMonthlyFragment.isAdded) return
                    requireActivity().runOnUiThread {
                        if (requestId != requestSeq) return@runOnUiThread
                        // Marks that this request produced data, so a later onError for the same
                        // request shows a toast but leaves the shown data in place.
                        watchTempBean = watchDataBean
                        if (watchDataBean!!.mongoUserWatchLogs != null) {
                            setSummaryData(watchDataBean)
                            // setSummaryData runs first, then the list is replaced before setData
                            // reads it.
                            pressureDataList = watchDataBean.mongoUserWatchLogs
                            mBinding.selectTime.visibility = View.VISIBLE
                            setData()
                        } else {
                            setEmptyData()
                        }
                    }
                }

                override fun onError(e: String?) {
                    if (!this@PressureMonthlyFragment.isAdded) return
                    requireActivity().runOnUiThread {
                        if (requestId != requestSeq) return@runOnUiThread
                        ToastManager.show(context, e)
                        if (watchTempBean == null) {
                            setEmptyData()
                        }
                    }
                }
            })
    }

    private fun setEmptyData() {
        // Passing null clears the summary lists and the avg/range views; the chart stays INVISIBLE
        // because stopAnimator is not called here.
        setSummaryData(null)
        alphaAnimator.pause()
        pressureDataList.clear()
        mBinding.run {
            emptyImage.alpha = 1f
            detailLayout.minData.text = "--"
            detailLayout.maxData.text = "--"
            selectTime.visibility = View.GONE
            detailLayout.detailLayout.visibility = View.INVISIBLE
            noDataTv.visibility = View.VISIBLE
        }
    }

    override fun initChart() {
        mBinding.run {
            // The x range -0.5 to xMax - 0.5 centres bars at 0 to xMax - 1 with half a slot on
            // each side.
            initChartBase(chart, -0.5f, xMax - 0.5f, 0f, 0f)

            chart.setOnChartValueSelectedListener(object :
                OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    e?.let {
                        val pixelXValue =
                            chart.getPixelForValues(e.x, 0f, chart.axisLeft.axisDependency).x
                        waveView.setPosition(pixelXValue.toFloat())
                        // The x value is the zero-based day index, so adding 1 gives the day of
                        // month for the label; the month comes from the dateList entry, not from
                        // calendar.
                        val getPressurePosition = e.x.toInt()
                        val monthDay = TimeUtils.getMonth(dateList[calenderPosition])
                        selectTime.text =
                            TimeUtils.getMonthDayByDefault(getPressurePosition + 1, monthDay)
                        // Scans every record for the tapped index; if several match the last one
                        // wins, and if none match the min and max texts keep what they showed
                        // before.
                        pressureDataList.forEach {
                            if (it.chartPosition == getPressurePosition) {
                                mBinding.detailLayout.minData.text = it.pressureMin.toString()
                                mBinding.detailLayout.maxData.text = it.pressureMax.toString()
                            }
                        }
                        detailLayout.unitTv.text = ""
                    }

                }

                override fun onNothingSelected() {

                }
            })

            // Highlights the bar at the index reported by the wave view, only once the chart holds
            // a data set.
            waveView.setScrollBack {
                if (chart.data.dataSetCount > 0) {
                    chart.highlightValue(it.toFloat(), 0, true)
                }
            }

        }
    }

    private fun setData() {
        val stepList = ArrayList<BarEntry>()
        // For each day index and each record, sets calendar to that day and compares the formatted
        // date with createTime; a match gets chartPosition = m. calendar stays in the same month
        // afterwards, which getFirstSundayNumberOfMonth later relies on.
        for (m in 0 until xMax) {
            pressureDataList.forEach {
                calendar.set(Calendar.DAY_OF_MONTH, m + 1)
                val sleepDateTime = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
                if (sleepDateTime == it.createTime) {
                    it.chartPosition = m
                    // Each bar stacks pressureMin and the span above it, with the span clamped to
                    // 0 when max is below min: min 30 and max 55 give segments 30 and 25, topping
                    // out at 55.
                    val interval = it.pressureMax - it.pressureMin
                    stepList.add(
                        BarEntry(
                            m.toFloat(), floatArrayOf(
                                it.pressureMin.toFloat(),
                                if (interval < 0) 0f else interval.toFloat()
                            )
                        )
                    )
                }
            }
        }

        mBinding.run {
            // Reapplied on every load because xMax changes with the month.
            chart.xAxis.axisMaximum = xMax - 0.5f
            waveView.setScaleNumber(xMax)
            val colors = intArrayOf(
                resources.getColor(R.color.white, null), resources.getColor(
                    R.color.color_00CCB9_pressure_selected, null
                )
            )
            val colorsUnSelect = intArrayOf(
                R.color.white, R.color.color_CBF7F3_pressure
            )
            setBarData(chart, stepList, colorsUnSelect, colors, 0.3f)
            // The pixel lookups, the preselection and the hiding of the placeholder all wait 200
            // ms on myHandler, so the empty image stays up until then.
            myHandler.postDelayed({
                val firstPosition =
                    chart.getPixelForValues(0f, 0f, chart.axisLeft.axisDependency).x
                val endPosition =
                    chart.getPixelForValues(
                        xMax - 1f, 0f, chart.axisLeft.axisDependency
                    ).x
                val firstSunDay = TimeUtils.getFirstSundayNumberOfMonth(calendar)
                // This local list shadows the dateList field and only holds the week markers.
                val dateList = mutableListOf<MonthDateBean>()
                for (i in 0..3) {
                    // firstSunDay serves as a one-based day for the label and, minus one, as the x
                    // index; with firstSunDay 3 the markers sit at x 2, 9, 16, 23, labelled 3, 10,
                    // 17, 24.
                    val line = firstSunDay + (i * 7) - 1
                    val dateNumber = firstSunDay + (i * 7)
                    val monthDay = TimeUtils.getMonth(calendar)
                    dateList.add(
                        MonthDateBean(
                            chart.getPixelForValues(
                                line.toFloat(), 0f, chart.axisLeft.axisDependency
                            ).x.toFloat(), TimeUtils.getMonthDayByDefault(dateNumber, monthDay)
                        )
                    )
                }
                waveView.setStartPosition(firstPosition, endPosition, dateList)
                if (pressureDataList.isNotEmpty()) {
                    if (chart.data.dataSetCount > 0) {
                        // Preselects the bar of the first record in the order received and moves
                        // the wave marker to its pixel x.
                        val selectedPosition = pressureDataList[0].chartPosition.toFloat()
                        val pixelXValue = chart.getPixelForValues(
                            selectedPosition, 0f, chart.axisLeft.axisDependency
                        ).x.toFloat()
                        chart.highlightValue(selectedPosition, 0, true)
                        waveView.setPosition(pixelXValue)
                    }
                }

                detailLayout.detailLayout.visibility = View.VISIBLE
                noDataTv.visibility = View.GONE
                stopAnimator()
            }, 200)
        }


    }

    /**
     * Created in initSummary; setSummaryData uses it, so initSummary has to run before any reply
     * arrives or the lateinit access throws.
     */
    private lateinit var mSummaryAdapter: SummaryAnalysisAdapter

    private var summaryList: List<SummaryBean> = ArrayList()
    private var avgList: List<SummaryBean> = ArrayList()
    override fun initSummary() {
        mBinding.run {
            avgList = SummaryBeanUtils.getPressureAvgList(requireContext())
            mSummaryAdapter = SummaryAnalysisAdapter()
            layoutPressureInterval.summaryRecycler.adapter = mSummaryAdapter
            layoutPressureInterval.summaryRecycler.layoutManager = LinearLayoutManager(
                context, androidx.recyclerview.widget.RecyclerView.VERTICAL, false
            )
            summaryList = SummaryBeanUtils.getPressureAnalysisList(requireContext())
            mSummaryAdapter.setList(summaryList)
            layoutPressureAvg.pressureAvgMsg.text = resources.getString(R.string.pressure_avg_month)
            layoutPressureAvg.pressureRangeMsg.text =
                resources.getString(R.string.pressure_range_month)
            layoutPressureInterval.pressureAnalysisTitle.text =
                resources.getString(R.string.pressure_analysis_month)
        }
    }

    private fun setSummaryData(watchData: WatchDataBean?) {
        // Refreshes both summary lists from watchData, or from null for the empty state, then
        // rebinds the analysis list.
        SummaryBeanUtils.setPressureAvgList(avgList, watchData)
        SummaryBeanUtils.setPressureAnalysisList(summaryList, watchData)
        mSummaryAdapter.setList(summaryList)
        // A null bean picks the empty avg/range display; otherwise avgList drives the values.
        if (watchData == null) {
            setEmptyAvgRangeData(
                mBinding.layoutPressureAvg.pressureAvgTv,
                null,
                mBinding.layoutPressureAvg.pressureMinmaxTv,
                null
            )
        } else {
            setAvgRangeData(
                avgList,
                mBinding.layoutPressureAvg.pressureAvgTv,
                null,
                mBinding.layoutPressureAvg.pressureMinmaxTv,
                null
            )
        }
    }


    override fun onClickCallBack(localDate: LocalDate?) {
        // A null date is ignored; otherwise the strip is rebuilt around the chosen date, its last
        // month selected and that month loaded.
        localDate?.let {
            dateList.clear()
            dateList = TimeUtils.get12Month(localDate.toDate())
            setDateList()
            initData()
        }
    }


}
