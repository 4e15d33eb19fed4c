/*
 * Shows one month of sleep data from the watch. A horizontal 12-month calendar or a date dialog
 * picks the month; initData then requests that month's records from QCYWatchManager and, on the UI
 * thread, fills a stacked bar chart with one bar per day, plus average-sleep and analysis panels.
 * The wave view under the chart and the chart highlight follow each other both ways. The shared
 * `calendar`, `calenderPosition` and `xMax` must be set in order: calendar selection, then
 * initData, then setData. `dataRequestToken` discards replies from requests that have been
 * superseded.
 */
package com.renmeza.earphonesetup.v3ui.activity.sleep

import android.animation.ObjectAnimator
import android.content.Intent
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
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentSleepMonthBinding
import com.renmeza.earphonesetup.v3ui.adapter.CalenderMonthAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SleepAnalyzeAdapter
import com.renmeza.earphonesetup.v3ui.bean.MonthDateBean
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean
import com.renmeza.earphonesetup.v3ui.bean.SleepAnalyzeBean
import com.renmeza.earphonesetup.v3ui.bean.SleepDataBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataCollection
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.SummaryBeanUtils
import com.renmeza.earphonesetup.v3ui.view.BaseChartFragment
import com.renmeza.earphonesetup.v3ui.view.BreatheInterpolator
import com.renmeza.earphonesetup.v3ui.weight.ScrollSpeedLinearLayoutManger
import com.renmeza.earphonesetup.v3ui.weight.TimeDialog
import com.renmeza.manager.ToastManager
import com.renmeza.utils.CustomDecoration
import com.renmeza.utils.ScreenUtils
import com.renmeza.utils.TimeUtils
import java.util.Calendar
import org.joda.time.LocalDate

/**
 * 月度睡眠数据
 */
class SleepMonthlyFragment : BaseChartFragment<FragmentSleepMonthBinding>(), TimeDialog.DateListener {
    /**
     * Working copy of the selected month; initData and setData change its day field, so it is
     * always a clone, never an element of dateList.
     */
    private lateinit var calendar: Calendar
    private lateinit var mMonthAdapter: CalenderMonthAdapter
    /**
     * Months shown in the calendar strip; setDateList selects the last entry by default.
     */
    var dateList: MutableList<Calendar> = ArrayList()
    /**
     * Index into dateList of the selected month; onValueSelected reads it to label the selected
     * day.
     */
    private var calenderPosition = 0
    /**
     * Raised by each initData call; a reply is applied only if the token it captured still
     * matches.
     */
    private var dataRequestToken = 0
    /**
     * Number of days in the selected month, set by initData; it is the count of chart slots (x
     * indices 0 to xMax-1).
     */
    private var xMax = 0

    /**
     * Chooses four bar stacks (deep, light, REM, awake) instead of three; it keeps its last value
     * when no current watch is set.
     */
    var isSupportRem = false
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    private lateinit var mSleepAnalyzeAdapter: SleepAnalyzeAdapter
    private var mSleepAnalyzeList: List<SleepAnalyzeBean> = ArrayList()
    /**
     * Daily records from the last reply; setData writes each record's chartPosition.
     */
    private var sleepData: List<WatchDataCollection> = ArrayList()

    private lateinit var timeDialog: TimeDialog
    private lateinit var countData: WatchDataBean.CountDTO
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentSleepMonthBinding {
        return FragmentSleepMonthBinding.inflate(inflater, container, false)
    }

    /**
     * Infinite breathing fade of the empty image between 20% and 100% alpha over 3 s; -1 is the
     * infinite repeat count.
     */
    override fun initAnimator() {
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1f)
        alphaAnimator.setDuration(3000)
        alphaAnimator.setInterpolator(BreatheInterpolator())
        alphaAnimator.setRepeatCount(-1)
    }

    /**
     * Loading state: fades the placeholder and hides the chart without removing it from layout.
     */
    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.emptyImage.setVisibility(View.VISIBLE)
        mBinding.chart.setVisibility(View.INVISIBLE)
    }

    /**
     * Pauses rather than cancels the fade, so a later start resumes the animator.
     */
    private fun stopAnimator() {
        alphaAnimator.pause()
        mBinding.emptyImage.setVisibility(View.INVISIBLE)
        mBinding.chart.setVisibility(View.VISIBLE)
    }

    /**
     * Builds the month strip and the dialog entry point; setDateList must run here so `calendar`
     * is set before the first initData.
     */
    override fun initCalendar() {
        dateList = TimeUtils.get12Month()
        mMonthAdapter = CalenderMonthAdapter()
        mLayoutManger = ScrollSpeedLinearLayoutManger(context, RecyclerView.HORIZONTAL, false)
        mBinding.calenderRecycler.setAdapter(mMonthAdapter)
        mBinding.calenderRecycler.setLayoutManager(mLayoutManger)
        setDateList()
        mMonthAdapter.setOnItemClickListener { _, view, position ->
            calenderPosition = position
            mMonthAdapter.setPosition(position)
            // Shifts the scroll target back by half the number of items that fit. Example: a 1080
            // px list with 180 px items fits 6, so tapping position 8 scrolls toward 5. The first
            // item skips the scroll.
            if (position > 0) mLayoutManger.smoothScrollToPosition(
                mBinding.calenderRecycler,
                null,
                position - mBinding.calenderRecycler.getWidth() / view.getWidth() / 2
            )
            // Cloned so initData's day changes do not alter the dateList entry.
            calendar = dateList[calenderPosition].clone() as Calendar
            initData()
        }
        // The picked date arrives in onClickCallBack through DateListener.
        mBinding.calenderTable.setOnClickListener(View.OnClickListener {
            timeDialog = TimeDialog()
            timeDialog.setSelectTimeType(4)
            timeDialog.setDateListener(this)
            timeDialog.show(requireActivity().getSupportFragmentManager(), "")
        })
    }

    /**
     * Selects the last month in dateList, scrolls to it and makes it the working calendar; called
     * on first setup and after a dialog pick.
     */
    private fun setDateList(){
        mMonthAdapter.setList(dateList)
        calenderPosition = dateList.size - 1
        mMonthAdapter.setPosition(calenderPosition)
        mBinding.calenderRecycler.scrollToPosition(calenderPosition)
        calendar = dateList[calenderPosition].clone() as Calendar
    }
    /**
     * Requests the selected month and shows the result. The REM flag is read first because setData
     * and the summary list depend on it.
     */
    override fun initData() {
        if (QCYWatchManager.getInstance().curWatchBean != null) {
            isSupportRem = QCYWatchManager.getInstance().curWatchBean.isSupportRem
            if (isSupportRem) {
                mBinding.layoutSleepTip.layoutEyeMovement.visibility = View.VISIBLE
            } else {
                mBinding.layoutSleepTip.layoutEyeMovement.visibility = View.GONE
            }
        }
        // Rolling day 1 back by one wraps within the same month to its last day without changing
        // month or year. So startDate and endDate span the whole month. Example: February 2024
        // gives day 29, so xMax is 29.
        calendar[Calendar.DAY_OF_MONTH] = 1
        val startDate = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
        calendar.roll(Calendar.DATE, -1)
        val endDate = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
        xMax = calendar[Calendar.DAY_OF_MONTH]
        startAnimator()
        var watchTempBean: WatchDataBean? = null
        // Captured per request; a later month selection raises the field, and the earlier reply
        // then fails the check at the UI thread.
        val requestToken = ++dataRequestToken
        QCYWatchManager.getInstance()
            .getWatchData(
                4,
                startDate,
                endDate,
                object : QCYWatchManager.GetDataCallback {
                    override fun onDataReceive(
                        dataType: Int,
                        watchDataBean: WatchDataBean?,
                        pagerInfo: PageComponentBean?,
                    ) {
                        // requireActivity throws when the fragment is detached, so late callbacks
                        // stop here.
                        if (!isAdded) return
                        requireActivity().runOnUiThread {
                            if (requestToken != dataRequestToken) return@runOnUiThread
                            // Records that data arrived for this request, so a later onError for
                            // it keeps the shown data.
                            watchTempBean = watchDataBean
                            // A reply without daily logs is shown as the empty state and the
                            // averages are reset to "--".
                            if (watchDataBean!!.mongoUserWatchLogs != null) {
                                sleepData = watchDataBean.mongoUserWatchLogs
                                countData = watchDataBean.count
                                mBinding.selectTime.setVisibility(View.VISIBLE)
                                setSummaryData(watchDataBean)
                                setData()
                            } else {
                                setEmptyData()
                                setEmptySleepDuration()
                            }
                        }
                    }

                    override fun onError(error: String?) {
                        if (!isAdded) return
                        requireActivity().runOnUiThread {
                            if (requestToken != dataRequestToken) return@runOnUiThread
                            ToastManager.show(context, error)
                            // Only shows the empty state if this request has not already delivered
                            // data.
                            if (watchTempBean == null) {
                                setEmptyData()
                            }
                        }
                    }
                })
    }


    /**
     * Leaves the placeholder fully opaque and visible, the chart hidden, and shows the no-data
     * text in place of details and analysis.
     */
    private fun setEmptyData() {
        alphaAnimator.pause()
        mBinding.emptyImage.setAlpha(1f)
        mBinding.selectTime.setVisibility(View.GONE)
        mBinding.detailLayout.visibility = View.INVISIBLE
        mBinding.noDataTv.visibility = View.VISIBLE
        mBinding.sleepAnalyzeRecyclerView.visibility = View.GONE
    }

    /**
     * The x range runs from -0.5 to xMax-0.5 so bars sit centred on whole day indices; setData
     * resets the maximum once xMax is known for the month.
     */
    override fun initChart() {
        initChartBase(
            mBinding.chart,
            0 - 0.5f,
            xMax - 0.5f,
            0f,
            0f
        )
        val rightAxis = mBinding.chart.axisRight
        rightAxis.textColor = requireContext().getColor(R.color.white)
        rightAxis.axisLineColor = requireContext().getColor(R.color.white)
        rightAxis.setDrawGridLines(false)
        // On bar selection, moves the wave marker to the bar's pixel x and shows that day's date
        // and total sleep. Any exception inside the handler leaves the display as it was.
        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                try {
                    mBinding.waveView.setPosition(
                        mBinding.chart.getPixelForValues(
                            e!!.x,
                            0f,
                            mBinding.chart.axisLeft.axisDependency
                        ).x.toFloat()
                    )
                    // The x value is the zero-based day index, so day i+1 is shown.
                    var i = e.x.toInt()
                    val month = TimeUtils.getMonth(dateList[calenderPosition])
                    mBinding.selectTime.setText(TimeUtils.getMonthDayByDefault(i + 1, month))
                    val barEntry = e.data as SleepDataBean
                    // Splits minutes into hours and minutes, e.g. 452 gives 7 h 32 min; at under
                    // 60 minutes the hour views are hidden.
                    val totalMin = barEntry.sleepTotalTime
                    val totalHour = totalMin / 60
                    val totalMinutes = totalMin % 60
                    if (totalHour == 0) {
                        mBinding.totalHourData.setVisibility(View.GONE)
                        mBinding.totalHourUnit.setVisibility(View.GONE)
                    } else {
                        mBinding.totalHourData.setVisibility(View.VISIBLE)
                        mBinding.totalHourUnit.setVisibility(View.VISIBLE)
                        mBinding.totalHourData.setText(totalHour.toString())
                    }
                    mBinding.totalMinutesData.setText(totalMinutes.toString())
                } catch (ignore: Exception) {

                }
            }

            override fun onNothingSelected() {}
        })
        // Reverse direction: a position reported by the wave view highlights that bar, only once
        // the chart holds a data set.
        mBinding.waveView.setScrollBack { position ->
            if ((mBinding.chart.getData() as BarData).dataSetCount > 0) {
                mBinding.chart.highlightValue(Highlight(position.toFloat(), 0, 2), true)
            }
        }
    }

    /**
     * Builds one stacked BarEntry per daily record whose createTime matches a day of the month,
     * then draws the chart and, after a delay, positions the wave view.
     */
    private fun setData() {
        val result: ArrayList<BarEntry> = ArrayList()
        for (i in 0 until xMax) {
            // Compares every day with every record, so work grows with days × records; a record
            // matching no day gets no bar.
            for (j in 0 until sleepData.size) {
                calendar[Calendar.DAY_OF_MONTH] = i + 1
                val data = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
                // createTime is compared as a yyyyMMdd string; the matched day index is kept on
                // the record for the initial highlight.
                if (data == sleepData[j].createTime) {
                    sleepData[j].chartPosition = i
                    val sleepAnalysis = sleepData[j].sleepAnalysiss
                    // Stack order is deep, light, (REM), awake; the record itself is attached as
                    // entry data for onValueSelected.
                    if (isSupportRem) {
                        result.add(
                            BarEntry(
                                i.toFloat(), floatArrayOf(
                                    sleepAnalysis.deepTime.toFloat(),
                                    sleepAnalysis.lightTime.toFloat(),
                                    sleepAnalysis.remTime.toFloat(),
                                    sleepAnalysis.awakeTime.toFloat()
                                ), sleepAnalysis
                            )
                        )
                    } else {
                        result.add(
                            BarEntry(
                                i.toFloat(), floatArrayOf(
                                    sleepAnalysis.deepTime.toFloat(),
                                    sleepAnalysis.lightTime.toFloat(),
                                    sleepAnalysis.awakeTime.toFloat()
                                ), sleepAnalysis
                            )
                        )
                    }
                }
            }
        }
        mBinding.chart.getXAxis().setAxisMaximum(xMax - 0.5f)

        // The wave view gets one scale step per day, matching the chart slots.
        mBinding.waveView.setScaleNumber(xMax)
        if (isSupportRem) {
            val drawableIds = intArrayOf(
                R.color.color_F1F3F5,
                R.color.color_F1F3F5,
                R.color.color_F1F3F5,
                R.color.color_F1F3F5
            )
            // Colours follow the stack order above: deep, light, REM, awake, so both arrays must
            // keep the same length and order as the stacks.
            val colors = intArrayOf(
                requireContext().getColor(R.color.color_8356FC),
                requireContext().getColor(R.color.color_4D83D9),
                requireContext().getColor(R.color.color_5AD5F4),
                requireContext().getColor(R.color.color_E87268)
            )
            setBarData(mBinding.chart, result, drawableIds, colors, 0.3f)
        } else {
            val drawableIds = intArrayOf(
                R.color.color_F1F3F5,
                R.color.color_F1F3F5,
                R.color.color_F1F3F5
            )
            val colors = intArrayOf(
                requireContext().getColor(R.color.color_8356FC),
                requireContext().getColor(R.color.color_4D83D9),
                requireContext().getColor(R.color.color_E87268)
            )
            setBarData(mBinding.chart, result, drawableIds, colors, 0.3f)
        }

        // Pixel positions are read 200 ms later on myHandler, after the new data has been set on
        // the chart.
        myHandler.postDelayed({
            val x = mBinding.chart.getPixelForValues(
                0f,
                0f,
                mBinding.chart.axisLeft.axisDependency
            ).x
            val endX = mBinding.chart.getPixelForValues(
                xMax - 1f,
                0f,
                mBinding.chart.axisLeft.axisDependency
            ).x
            // Four labels, a week apart. Day firstDate+7i is placed at chart index firstDate-1+7i
            // because indices are zero-based. Example: firstDate 3 labels days 3, 10, 17 and 24 at
            // indices 2, 9, 16 and 23.
            var firstDate = TimeUtils.getFirstSundayNumberOfMonth(calendar)
            val monthDateBeans: MutableList<MonthDateBean> =
                ArrayList()
            for (i in 0..3) {
                val monthDate = firstDate + i * 7
                val monthEdate = firstDate - 1 + i * 7
                val month = TimeUtils.getMonth(calendar)
                val monthDateBean = MonthDateBean(
                    mBinding.chart.getPixelForValues(
                        monthEdate.toFloat(),
                        0f,
                        mBinding.chart.axisLeft.axisDependency
                    ).x.toFloat(),
                    TimeUtils.getMonthDayByDefault(monthDate, month)
                )
                monthDateBeans.add(monthDateBean)
            }
            mBinding.waveView.setStartPosition(x, endX, monthDateBeans)

            // Highlights the bar of the first record in the reply and moves the wave marker to it;
            // with no records nothing is highlighted.
            if (sleepData.isNotEmpty()) {
                val size: Int = (mBinding.chart.getData() as BarData).dataSetCount
                if (size > 0) {
                    val index = sleepData[0].chartPosition
                    val lastPosition = index.toFloat()
                    val datumScrollX = mBinding.chart.getPixelForValues(
                        index.toFloat(), 0f,
                        mBinding.chart.axisLeft.axisDependency
                    ).x.toFloat()
                    mBinding.chart.highlightValue(
                        Highlight(
                            lastPosition,
                            0,
                            2
                        ),
                        true
                    )
                    mBinding.waveView.setPosition(datumScrollX)
                }
            }
            // Shows details and ends the loading fade only here, after the delayed layout work.
            mBinding.detailLayout.visibility = View.VISIBLE
            mBinding.noDataTv.visibility = View.GONE
            stopAnimator()
        }, 200)
    }

    /**
     * Any analysis row opens HealthWebActivity; the adapter must exist before setSummaryData fills
     * it.
     */
    override fun initSummary() {
        mSleepAnalyzeAdapter = SleepAnalyzeAdapter()
        mBinding.sleepAnalyzeRecyclerView.setAdapter(mSleepAnalyzeAdapter)
        mBinding.sleepAnalyzeRecyclerView.addItemDecoration(
            CustomDecoration(
                context,
                1,
                R.drawable.divider_alarm, ScreenUtils.dip2px(context, 15f)
            )
        )
        mBinding.sleepAnalyzeRecyclerView.setLayoutManager(LinearLayoutManager(context,RecyclerView.VERTICAL,false))

        mSleepAnalyzeAdapter.setOnItemClickListener { _, _, _ ->
            startActivity(Intent(activity, HealthWebActivity::class.java))
        }
        mBinding.layoutSleepAvg.averageMsg.setText(R.string.sleep_month)
        mBinding.layoutAnalysisTitle.analysisIv.setImageResource(R.mipmap.icon_watch_sleep)
        mBinding.layoutAnalysisTitle.analysisTitleTv.setText(R.string.sleep_analysis_month)
    }

    /**
     * Fills the average panel and analysis list from the reply's count block.
     */
    private fun setSummaryData(summaryData: WatchDataBean) {

        val summary = summaryData.count
        // The average is truncated to whole minutes, e.g. 415.8 gives 415, shown as 6 h 55 min.
        val totalMin = summary.sleepTotalTimeAvg.toInt()
        val totalHour = totalMin / 60
        val totalMinutes = totalMin % 60

        mSleepAnalyzeList = SummaryBeanUtils.setSleepWeekMonthList(
            requireContext(), summaryData,
            isSupportRem
        )
        mSleepAnalyzeAdapter.setList(mSleepAnalyzeList)
        mBinding.layoutSleepAvg.hourValue.setText(totalHour.toString())
        mBinding.layoutSleepAvg.minutesValue.setText(totalMinutes.toString())
        mBinding.layoutSleepAvg.starBar.setStarMark(summary.starlevel)
        mBinding.sleepAnalyzeRecyclerView.visibility = View.VISIBLE
        mBinding.layoutAnalyze.visibility = View.VISIBLE
    }

    /**
     * Resets the average panel to zero stars and "--" and hides the analysis section; exceptions
     * here are ignored.
     */
    private fun setEmptySleepDuration() {
        try {
            mBinding.layoutSleepAvg.starBar.setStarMark(0f)
            mBinding.layoutSleepAvg.hourValue.setText("--")
            mBinding.layoutSleepAvg.minutesValue.setText("--")
            mBinding.layoutAnalyze.visibility = View.GONE
        } catch (ignore: Exception) {

        }

    }

    /**
     * Rebuilds the 12-month strip from the picked date, selects its last month and reloads; a null
     * date is ignored.
     */
    override fun onClickCallBack(data: LocalDate?) {
        if (data != null) {
            dateList.clear()
            dateList = TimeUtils.get12Month(data.toDate())
            setDateList()
            initData()
        }
    }
}
