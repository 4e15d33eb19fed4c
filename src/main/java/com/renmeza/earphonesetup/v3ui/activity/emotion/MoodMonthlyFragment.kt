/*
 * Shows one month of mood data for the current watch as a stacked bar chart, with a horizontal
 * month strip, a scrubbing wave view, per-day detail values and a summary list. Picking a month in
 * the strip or in the date dialog sets `calendar`. initData turns it into a first-to-last-day
 * range, requests data type 7, and on the UI thread either fills the chart through setData or
 * resets to an empty state. setData stores each record's zero-based day index as chartPosition,
 * and the selection listener and the wave view callback use that index to find values. A request
 * counter drops replies from superseded loads.
 */
package com.renmeza.earphonesetup.v3ui.activity.emotion

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import com.evterio.mvvmlibs.tools.NumberUtil
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentEmotionMonthlyBinding
import com.renmeza.earphonesetup.utils.LogUtils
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
import java.util.Calendar

/**
 * Implements TimeDialog.DateListener so the dialog opened from the calendar button reports the
 * chosen date back through onClickCallBack.
 */
class MoodMonthlyFragment : BaseChartFragment<FragmentEmotionMonthlyBinding>(), TimeDialog.DateListener {
    private lateinit var qcyWatchBean: QCYWatchBean
    var dateList: MutableList<Calendar> = ArrayList()
    private lateinit var mMonthAdapter: CalenderMonthAdapter
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    /**
     * Index into dateList of the selected month; the chart listener also reads it to build the
     * selected day label.
     */
    var calenderPosition: Int = 0
    /**
     * Working copy of the selected month. initData and setData overwrite its day of month, so it
     * is always cloned from dateList rather than shared with the strip's entries.
     */
    private lateinit var calendar: Calendar

    var emotionDataList: MutableList<WatchDataCollection> = ArrayList()
    private lateinit var mSummaryAdapter: SummaryAnalysisAdapter
    private var summaryList: List<SummaryBean> = ArrayList<SummaryBean>()

    /**
     * Number of days in the loaded month, for example 30 for a month ending on the 30th; it is the
     * bar count and sets the x-axis range.
     */
    private var xMax = 0

    private lateinit var timeDialog: TimeDialog

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEmotionMonthlyBinding {
        return FragmentEmotionMonthlyBinding.inflate(inflater, container, false)
    }

    /**
     * The empty image pulses between 20% and full alpha over 3 seconds and repeats until paused.
     */
    override fun initAnimator() {
        val mBinding = getMBinding()
        alphaAnimator =
            ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1f)
        alphaAnimator.duration = 3000
        alphaAnimator.interpolator = BreatheInterpolator()
        alphaAnimator.repeatCount = ValueAnimator.INFINITE
    }

    /**
     * Runs while a load is in flight; INVISIBLE keeps the chart's layout space while the
     * placeholder is shown.
     */
    private fun startAnimator() {
        alphaAnimator.start()
        val mBinding = getMBinding()
        mBinding.emptyImage.visibility = View.VISIBLE
        mBinding.chart.visibility = View.INVISIBLE
    }

    private fun stopAnimator() {
        alphaAnimator.pause()
        val mBinding = getMBinding()
        mBinding.emptyImage.visibility = View.INVISIBLE
        mBinding.chart.visibility = View.VISIBLE
    }

    /**
     * The adapter and layout manager are attached before setDateList, because setDateList scrolls
     * the recycler to the selected month.
     */
    override fun initCalendar() {
        qcyWatchBean = QCYWatchManager.getInstance().curWatchBean
        val mBinding = getMBinding()
        dateList = TimeUtils.get12Month()
        mMonthAdapter = CalenderMonthAdapter()
        mLayoutManger =
            ScrollSpeedLinearLayoutManger(context, RecyclerView.HORIZONTAL, false)
        mBinding.calenderRecycler.adapter = mMonthAdapter
        mBinding.calenderRecycler.layoutManager = mLayoutManger
        setDateList()
        mMonthAdapter.setOnItemClickListener { adapter, v, position ->
            calenderPosition = position
            mMonthAdapter.position = position

            // Aims the scroll back by half the visible item count, using integer division. With a
            // 1080 px strip and 180 px items, a tap at position 8 targets 8 - 1080/180/2 = 5. A
            // tap on item 0 does not scroll.
            if (position > 0) {
                mLayoutManger.smoothScrollToPosition(
                    mBinding.calenderRecycler,
                    null,
                    position - mBinding.calenderRecycler.width / v.width / 2
                )
            }
            // Cloned so that initData's day changes do not alter the entry held by the strip.
            calendar = dateList[calenderPosition].clone() as Calendar
            initData()
        }
        mBinding.calenderTable.setOnClickListener {
            timeDialog = TimeDialog()
            timeDialog.setSelectTimeType(7)
            timeDialog.setDateListener(this)
            timeDialog.show(requireActivity().supportFragmentManager, "")
        }
    }


    /**
     * Selects the last entry of dateList and copies it into calendar. No data is fetched here;
     * onClickCallBack calls initData afterwards.
     */
    private fun setDateList() {
        mMonthAdapter.setList(dateList)
        calenderPosition = dateList.size - 1
        mMonthAdapter.position = calenderPosition
        getMBinding().calenderRecycler.scrollToPosition(calenderPosition)
        calendar = dateList[calenderPosition].clone() as Calendar
    }

    /**
     * Each initData call increments this counter. Callbacks compare their captured id with it, so
     * a reply for an earlier month that arrives after a newer request is ignored.
     */
    private var loadRequestId = 0

    override fun initData() {
        calendar[Calendar.DAY_OF_MONTH] = 1
        val startTime = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
        // rolling day 1 back wraps to the last day of the same month
        calendar.roll(Calendar.DAY_OF_MONTH, -1)
        val endTime = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
        // After the roll, calendar holds the last day, so its day of month equals the number of
        // days in the month.
        xMax = calendar[Calendar.DAY_OF_MONTH]
        startAnimator()
        val requestId = ++loadRequestId
        // Set by a data reply for this request. onError only switches to the empty state when no
        // data reply has arrived.
        var watchTempBean: WatchDataBean? = null
        QCYWatchManager.getInstance().getWatchData(
            7,
            startTime,
            endTime,
            object : QCYWatchManager.GetDataCallback {
                override fun onDataReceive(
                    dataType: Int,
                    watchDataBean: WatchDataBean?,
                    pagerInfo: PageComponentBean?
                ) {
                    // Callbacks can arrive after the fragment is detached, and requireActivity
                    // throws in that state, so detached callbacks return early.
                    if (!isAdded) return
                    requireActivity().runOnUiThread(Runnable {
                        if (requestId != loadRequestId) return@Runnable
                        watchTempBean = watchDataBean
                        // A reply without mongoUserWatchLogs is handled the same as no data.
                        if (watchDataBean!!.mongoUserWatchLogs != null) {
                            setSummaryData(watchDataBean)
                            // The reply's list replaces the old one, so the chartPosition values
                            // written by setData land on these records.
                            emotionDataList = watchDataBean.mongoUserWatchLogs
                            getMBinding().selectTime.visibility = View.VISIBLE
                            setData()
                        } else {
                            setEmptyData()
                        }
                    })
                }

                override fun onError(error: String?) {
                    if (!isAdded) return
                    requireActivity().runOnUiThread(Runnable {
                        if (requestId != loadRequestId) return@Runnable
                        ToastManager.show(context, error)
                        if (watchTempBean == null) {
                            setEmptyData()
                        }
                    })
                }
            })
    }

    /**
     * The summary is reset with null and the placeholder is frozen at full alpha. The chart stays
     * hidden from startAnimator, and clearing emotionDataList leaves the selection listener with
     * nothing to match.
     */
    private fun setEmptyData() {
        setSummaryData(null)
        alphaAnimator.pause()
        emotionDataList.clear()
        val mBinding = getMBinding()
        mBinding.emptyImage.alpha = 1f
        mBinding.detailLayout.positiveData.text = "--"
        mBinding.detailLayout.normalData.text = "--"
        mBinding.detailLayout.negativeData.text = "--"
        mBinding.selectTime.visibility = View.GONE
        mBinding.detailLayout.scaleLayout.visibility = View.INVISIBLE
        mBinding.noDataTv.visibility = View.VISIBLE
    }

    override fun initChart() {
        val mBinding = getMBinding()
        // Bars sit on integer day indices, so a range of -0.5 to xMax - 0.5 leaves half a bar of
        // margin on each side. setData resets the maximum for every loaded month.
        initChartBase(mBinding.chart, -0.5f, xMax - 0.5f, 0f, 0f)
        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.let {
                    // Moves the wave view marker to the pixel x of the selected bar.
                    mBinding.waveView.setPosition(
                        mBinding.chart.getPixelForValues(
                            it.x,
                            0f,
                            mBinding.chart.axisLeft.axisDependency
                        ).x.toFloat()
                    )
                    // Entry x is the zero-based day index, so index 0 is shown as day 1.
                    val index = e.x.toInt()
                    val month: String = TimeUtils.getMonth(dateList[calenderPosition])
                    mBinding.selectTime.text = TimeUtils.getMonthDayByDefault(index + 1, month)


                    // If no record has this chartPosition, the detail texts keep their previous
                    // values.
                    emotionDataList.forEach {
                        if (it.chartPosition == index) {
                            val negativeTemp = NumberUtil.format(it.moodNegative, 1)
                            val normalTemp = NumberUtil.format(it.moodCalm, 1)
                            val positiveTemp = NumberUtil.format(it.moodPositive, 1)
                            mBinding.detailLayout.negativeData.text = negativeTemp
                            mBinding.detailLayout.positiveData.text = positiveTemp
                            mBinding.detailLayout.normalData.text = normalTemp
                        }
                    }
                }
            }

            override fun onNothingSelected() {

            }

        })
        // While scrubbed, the wave view reports a bar index. Highlighting it with the listener
        // flag set runs onValueSelected, which updates the label, the marker and the detail
        // values.
        mBinding.waveView.setScrollBack { i ->
            (mBinding.chart.data as BarData).let {
                if (it.dataSetCount > 0) {
                    mBinding.chart.highlightValue(i.toFloat(), 0, true)
                }
            }

        }
    }

    private fun setData() {
        val yVals1 = ArrayList<BarEntry>()
        // For each day of the month, calendar is set to that day and compared in yyyyMMdd form
        // with every record's createTime. A day without a matching record gets no bar.
        for (i in 0..<xMax) {
            for (entryTemp in emotionDataList) {
                calendar[Calendar.DAY_OF_MONTH] = i + 1
                val time = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
                if (time == entryTemp.createTime) {
                    try {
                        // chartPosition is stored before the values are parsed. If a toFloat call
                        // throws, the exception is logged and that day has a position but no bar.
                        entryTemp.setChartPosition(i)
                        val negativeTemp = NumberUtil.format(entryTemp.moodNegative, 1)
                        val normalTemp = NumberUtil.format(entryTemp.moodCalm, 1)
                        val positiveTemp = NumberUtil.format(entryTemp.moodPositive, 1)
                        // Stack order is negative, calm, positive, which matches the order of the
                        // colors below. The record is attached as the entry's data.
                        val values = floatArrayOf(
                            negativeTemp.toFloat(), normalTemp.toFloat(), positiveTemp.toFloat()
                        )

                        yVals1.add(BarEntry(i.toFloat(), values, entryTemp))
                    } catch (e: Exception) {
                        LogUtils.eTag("测试", "setData--Exception$e")
                    }
                }
            }
        }

        val mBinding = getMBinding()
        mBinding.chart.xAxis.axisMaximum = xMax - 0.5f
        mBinding.waveView.setScaleNumber(xMax)
        val barColor = intArrayOf(
            R.color.color_FED466_emotion_30,
            R.color.color_4F91F2_emotion_30,
            R.color.color_1FD3D5_emotion_30
        )
        val barDarkColor = intArrayOf(
            resources.getColor(R.color.color_FED466_emotion, null),
            resources.getColor(R.color.color_4F91F2_emotion, null),
            resources.getColor(R.color.color_1FD3D5_emotion, null)
        )
        setBarData(mBinding.chart, yVals1, barColor, barDarkColor, 0.3f)
        // The pixel conversions run 200 ms after setBarData, once the chart has had time to lay
        // out the new data.
        myHandler.postDelayed({
            val xMin = mBinding.chart.getPixelForValues(
                0f, 0f, mBinding.chart.axisLeft.axisDependency
            ).x

            val max = mBinding.chart.getPixelForValues(
                xMax - 1f, 0f, mBinding.chart.axisLeft.axisDependency
            ).x

            // Places four weekly labels starting from the first Sunday. If that Sunday is the 3rd,
            // the labels show days 3, 10, 17 and 24 at indices 2, 9, 16 and 23.
            val start = TimeUtils.getFirstSundayNumberOfMonth(calendar)
            val monthDate: MutableList<MonthDateBean> = ArrayList()
            for (i in 0..<4) {
                val dateTemp = start + 7 * i
                val positionTemp = start - 1 + 7 * i
                val month = TimeUtils.getMonth(calendar)
                val x =
                    mBinding.chart.getPixelForValues(
                        positionTemp.toFloat(),
                        0f,
                        mBinding.chart.axisLeft.axisDependency
                    ).x.toFloat()

                val monthDayByDefault = TimeUtils.getMonthDayByDefault(dateTemp, month)

                monthDate.add(MonthDateBean(x, monthDayByDefault))
            }
            mBinding.waveView.setStartPosition(xMin, max, monthDate)
            // The default highlight is the first record in list order, which is not necessarily
            // the earliest day.
            if (emotionDataList.isNotEmpty()) {
                (mBinding.chart.data as BarData).let {
                    if (it.dataSetCount > 0) {
                        val positionTemp = emotionDataList[0].chartPosition.toFloat()
                        val pixel =
                            mBinding.chart.getPixelForValues(
                                positionTemp,
                                0f,
                                mBinding.chart.axisLeft.axisDependency
                            ).x
                        mBinding.chart.highlightValue(positionTemp, 0, true)
                        mBinding.waveView.setPosition(pixel.toFloat())
                    }

                }
            }
            // Only after the highlight is placed are the details and chart revealed and the
            // placeholder paused.
            mBinding.detailLayout.scaleLayout.visibility = View.VISIBLE
            mBinding.noDataTv.visibility = View.GONE
            stopAnimator()
        }, 200)
    }

    /**
     * The summary list is built once here. setSummaryData later passes this same list to
     * SummaryBeanUtils together with each reply and resubmits it to the adapter.
     */
    override fun initSummary() {
        val mBinding = getMBinding()
        mSummaryAdapter = SummaryAnalysisAdapter()
        mBinding.layoutEmotiomAnalyze.summaryRecycler.adapter = mSummaryAdapter
        mBinding.layoutEmotiomAnalyze.summaryRecycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        summaryList = SummaryBeanUtils.getEmotionAnalysisList(requireContext())
        mSummaryAdapter.setList(summaryList)
        mBinding.layoutEmotiomAnalyze.analyzeTv.text =
            resources.getString(R.string.emotion_analysis_month)
    }

    private fun setSummaryData(watchData: WatchDataBean?) {
        SummaryBeanUtils.setEmotionAnalysisList(summaryList, watchData)
        mSummaryAdapter.setList(summaryList)
    }

    /**
     * A date chosen in the dialog rebuilds the 12-month list from that date, selects its last
     * entry and reloads data for it.
     */
    override fun onClickCallBack(localDate: LocalDate?) {
        localDate?.let {
            dateList.clear()
            dateList = TimeUtils.get12Month(it.toDate())
            setDateList()
            initData()
        }
    }
}
