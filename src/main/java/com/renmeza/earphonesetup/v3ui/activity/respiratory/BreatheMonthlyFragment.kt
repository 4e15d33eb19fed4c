/*
 * Shows one month of respiratory-rate readings as a bar chart, with a month picker and summary
 * panels. A month chosen from the horizontal list or the date dialog is copied into calendar.
 * initData turns that month into a first-to-last-day query. The reply goes through setSummaryData
 * and setData, which fills the chart and, after a short delay, places the wave overlay labels and
 * the first highlight. A placeholder image pulses while a request is pending and gives way to the
 * chart once data is drawn, and a request counter drops replies for months that are no longer
 * selected.
 */
package com.renmeza.earphonesetup.v3ui.activity.respiratory

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentBreatheMonthlyBinding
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
import com.renmeza.utils.LoggerUtil
import com.renmeza.utils.TimeUtils
import java.util.Calendar
import org.joda.time.LocalDate

class BreatheMonthlyFragment : BaseChartFragment<FragmentBreatheMonthlyBinding>(),
    TimeDialog.DateListener {
    /**
     * Working copy of the selected month. initData and setData overwrite its day field, so it is
     * always cloned from dateList and never shared with it.
     */
    private lateinit var calendar: Calendar
    /**
     * Index of the selected month in dateList. The chart selection listener also reads it to name
     * the month.
     */
    var calenderPosition = 0
    /**
     * Incremented for each request. Each callback compares the value it captured with this one and
     * drops the reply if a newer request was made since.
     */
    private var dataRequestToken = 0
    private var dateList: MutableList<Calendar> = ArrayList()
    /**
     * Number of days in the selected month, set by initData. Bars sit at x 0 to xMax-1.
     */
    private var xMax = 0
    /**
     * Readings for the current month. setData writes each entry's chartPosition, and the selection
     * listener matches on it.
     */
    private var breatheDataList: MutableList<WatchDataCollection> = ArrayList()
    private lateinit var mMonthAdapter: CalenderMonthAdapter
    private lateinit var mSummaryAdapter: SummaryAnalysisAdapter
    private lateinit var qcyWatchBean: QCYWatchBean
    private lateinit var timeDialog: TimeDialog
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    private var summaryList: MutableList<SummaryBean> = ArrayList()
    private var avgList: MutableList<SummaryBean> = ArrayList()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBreatheMonthlyBinding {
        return FragmentBreatheMonthlyBinding.inflate(inflater, container, false)
    }

    /**
     * Pulses the empty placeholder between 20% and full opacity, three seconds per cycle, until
     * paused.
     */
    override fun initAnimator() {
        alphaAnimator =
            ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1.0f).apply {
                duration = 3000
                interpolator = BreatheInterpolator()
                repeatCount = ObjectAnimator.INFINITE
            }
    }

    /**
     * Used while a request is pending. The chart is made INVISIBLE rather than GONE, so it keeps
     * its layout size while the placeholder pulses.
     */
    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.emptyImage.visibility = View.VISIBLE
        mBinding.chart.visibility = View.INVISIBLE
    }

    private fun stopAnimator() {
        alphaAnimator.pause()
        mBinding.emptyImage.visibility = View.INVISIBLE
        mBinding.chart.visibility = View.VISIBLE
    }

    override fun initCalendar() {
        qcyWatchBean = QCYWatchManager.getInstance().curWatchBean
        mBinding.apply {
            dateList = TimeUtils.get12Month()
            mMonthAdapter = CalenderMonthAdapter()
            mLayoutManger = ScrollSpeedLinearLayoutManger(context, LinearLayoutManager.HORIZONTAL, false)
            mBinding.calenderRecycler.adapter = mMonthAdapter
            mBinding.calenderRecycler.layoutManager = mLayoutManger
            setDateList()
            // Selecting a month highlights it, scrolls it toward the centre and reloads data for a
            // clone of that month.
            mMonthAdapter.setOnItemClickListener { adapter, view, position ->
                calenderPosition=position
                mMonthAdapter.setPosition(calenderPosition)
                if (position>0){
                    // Offsets by half the number of items that fit across the list, using integer
                    // division. A 1080 px list with 180 px items gives 1080/180/2 = 3, so tapping
                    // item 8 scrolls to item 5.
                    mLayoutManger.smoothScrollToPosition(calenderRecycler,null,position-calenderRecycler.width/view.width / 2)
                }
                calendar = dateList[calenderPosition].clone() as Calendar
                initData()
            }

            mBinding.calenderTable.setOnClickListener {
                // A new dialog is built on each tap, with type 11 and this fragment as listener,
                // so the picked date arrives in onClickCallBack.
                timeDialog = TimeDialog()
                timeDialog.setSelectTimeType(11)
                timeDialog.setDateListener(this@BreatheMonthlyFragment)
                timeDialog.show(requireActivity().supportFragmentManager, "")
            }
        }
    }

    /**
     * Shows dateList and selects its last entry as the current month. This relies on dateList
     * being non-empty.
     */
    private fun setDateList() {
        mMonthAdapter.setList(dateList)
        calenderPosition=dateList.size -1
        mMonthAdapter.setPosition(calenderPosition)
        calendar = dateList[calenderPosition].clone() as Calendar
        mBinding.calenderRecycler.scrollToPosition(calenderPosition)
    }

    override fun initData() {
        // Query range: first to last day of the selected month
        calendar[Calendar.DATE] = 1
        val start = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
        // roll changes only the day field and wraps within the month, so from day 1 it lands on
        // the last day without moving to the previous month. For a 30-day month, end is day 30 and
        // xMax becomes 30.
        calendar.roll(Calendar.DATE, -1)
        val end = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
        xMax = calendar[Calendar.DATE]
        startAnimator()
        // Records whether this request has already had a reply, so a later onError does not blank
        // data that was already drawn.
        var watchTempBean: WatchDataBean? = null
        val requestToken = ++dataRequestToken
        QCYWatchManager.getInstance().getWatchData(11, start, end,
            object : QCYWatchManager.GetDataCallback {
                override fun onDataReceive(
                    dataType: Int,
                    watchDataBean: WatchDataBean?,
                    pagerInfo: PageComponentBean?
                ) {
                    LoggerUtil.json("月呼吸率", Gson().toJson(watchDataBean))
                    // The fragment may be detached by the time the reply arrives, and
                    // requireActivity would throw then.
                    if (!isAdded) return
                    requireActivity().runOnUiThread {
                        // A reply for an older request is ignored, so switching months quickly
                        // cannot draw the wrong month.
                        if (requestToken != dataRequestToken) return@runOnUiThread
                        watchTempBean = watchDataBean
                        // A reply whose log list is null is treated as a month without data.
                        if (null == watchDataBean!!.mongoUserWatchLogs) {
                            setEmptyData()
                        } else {
                            // The summary is updated from the same reply before the chart is
                            // rebuilt, so both panels show one month.
                            setSummaryData(watchDataBean)
                            breatheDataList = watchDataBean.mongoUserWatchLogs
                            mBinding.selectTime.visibility = View.VISIBLE
                            setData()
                        }
                    }
                }

                override fun onError(e: String?) {
                    if (!isAdded) return
                    requireActivity().runOnUiThread {
                        if (requestToken != dataRequestToken) return@runOnUiThread
                        ToastManager.show(context, e)
                        if (watchTempBean == null) setEmptyData()
                    }
                }
            })
    }

    /**
     * Clears the readings and both summaries. The placeholder stays visible at full opacity
     * instead of pulsing, and noDataTv replaces the detail panel.
     */
    private fun setEmptyData() {
        setSummaryData(null)
        alphaAnimator.pause()
        breatheDataList.clear()
        mBinding.apply {
            emptyImage.alpha = 1.0f
            detailLayout.minData.text = "--"
            detailLayout.maxData.text = "--"
            selectTime.visibility = View.GONE
            detailLayout.detailLayout.visibility = View.INVISIBLE
            noDataTv.visibility = View.VISIBLE
        }
    }

    override fun initChart() {
        mBinding.apply {
            // An x range of -0.5 to xMax-0.5 leaves half a slot on each side, so bars centred on
            // whole day indices are not clipped. setData sets the maximum again once xMax is
            // known.
            initChartBase(chart, -0.5f, xMax - 0.5f, 0f, 0f)
            chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    if (e == null) return
                    val position = e.x
                    waveView.setPosition(
                        chart.getPixelForValues(
                            e.x,
                            0f,
                            chart.axisLeft.axisDependency
                        ).x.toFloat()
                    )
                    // Bars sit at 0-based day indices, so index 4 is day 5 of the month at
                    // calenderPosition.
                    val index = position.toInt()
                    val month = TimeUtils.getMonth(dateList[calenderPosition])
                    selectTime.text = TimeUtils.getMonthDayByDefault(index+1, month)
                    // Min and max come from the reading whose chartPosition equals the bar index.
                    for (watchDataCollection1 in breatheDataList) {
                        if (watchDataCollection1.getChartPosition() == index) {
                            detailLayout.minData.text = watchDataCollection1.respiratoryrateMin.toString()
                            detailLayout.maxData.text = watchDataCollection1.respiratoryrateMax.toString()
                        }
                    }
                    detailLayout.unitTv.text = ""
                }

                override fun onNothingSelected() {}
            })
            // Dragging the wave view highlights the bar at the position it reports, but only once
            // the chart holds a data set.
            waveView.setScrollBack { position: Int ->
                if (chart.data.dataSetCount > 0) chart.highlightValue(
                    position.toFloat(),
                    0,
                    true
                )
            }
        }
    }

    private fun setData() {
        val yVals1 = ArrayList<BarEntry>()
        // Each day slot is compared with every reading's createTime as a yyyyMMdd string, so the
        // cost is days × readings. A match records the slot in chartPosition and adds one stacked
        // bar.
        for (i in 0 until xMax) {
            for (watchDataCollection in breatheDataList) {
                // This changes calendar's day, but the month stays the same. The delayed block
                // below reads calendar only for its month and first Sunday.
                calendar[Calendar.DATE] = i + 1
                val sTime = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
                val cTime = watchDataCollection.createTime
                if (sTime == cTime) {
                    watchDataCollection.chartPosition=(i)
                    // The bar stacks min, then max minus min, so it spans from min to max. For
                    // example, min 12 and max 18 give segments of 12 and 6. A negative difference
                    // is clamped to 0 so that no segment is negative.
                    var tempData =
                        watchDataCollection.respiratoryrateMax - watchDataCollection.respiratoryrateMin
                    if (tempData < 0) {
                        tempData = 0
                    }
                    yVals1.add(
                        BarEntry(
                            i.toFloat(), floatArrayOf(
                                watchDataCollection.respiratoryrateMin.toFloat(),
                                tempData.toFloat()
                            )
                        )
                    )
                }
            }
        }
        mBinding.chart.xAxis.axisMaximum = xMax - 0.5f
        mBinding.waveView.setScaleNumber(xMax)
        setBarData(mBinding.chart, yVals1,
            intArrayOf(R.color.white, R.color.color_CBF7F3_pressure),
            intArrayOf(
                resources.getColor(R.color.white, null),
                resources.getColor(R.color.color_00CCB9_pressure_selected, null)
            ), 0.3f)
        // Delayed 200 ms so the chart has laid out its new data before pixel positions are read.
        // The wave view gets the pixel x of the first and last day slots.
        myHandler.postDelayed({
            val leftX = mBinding.chart.getPixelForValues(
                0f,
                0f,
                mBinding.chart.axisLeft.axisDependency
            ).x
            val rightX = mBinding.chart.getPixelForValues(
                (xMax - 1).toFloat(),
                0f,
                mBinding.chart.axisLeft.axisDependency
            ).x
            val sunday: Int = TimeUtils.getFirstSundayNumberOfMonth(calendar)
            val monthDateList: MutableList<MonthDateBean> = ArrayList()
            // Four weekly labels, starting at the first Sunday. If that Sunday is the 3rd, the
            // labels are days 3, 10, 17 and 24, drawn at x 2, 9, 16 and 23 (dayIndex is the 0-based
            // index of day).
            for (i in 0..3) {
                val day = i * 7 + sunday
                val dayIndex = i * 7 + sunday - 1
                val month: String = TimeUtils.getMonth(calendar)
                monthDateList.add(
                    MonthDateBean(
                        mBinding.chart.getPixelForValues(
                            dayIndex.toFloat(),
                            0f,
                            mBinding.chart.axisLeft.axisDependency
                        ).x.toFloat(),
                        TimeUtils.getMonthDayByDefault(day, month)
                    )
                )
            }
            mBinding.waveView.setStartPosition(leftX, rightX, monthDateList)
            // The first highlight goes to the first reading in list order, which is not
            // necessarily the earliest day.
            if (breatheDataList.isNotEmpty()) {
                if (mBinding.chart.data.dataSetCount > 0) {
                    val position: Float = breatheDataList[0].chartPosition.toFloat()
                    val xValue =
                        mBinding.chart.getPixelForValues(position, 0f, mBinding.chart.axisLeft.axisDependency).x
                    mBinding.chart.highlightValue(position, 0, true)
                    mBinding.waveView.setPosition(xValue.toFloat())
                }
            }
            mBinding.detailLayout.detailLayout.visibility = View.VISIBLE
            mBinding.noDataTv.visibility = View.GONE
            // The chart is shown again only here, once labels and highlight are in place.
            stopAnimator()
        }, 200)
    }

    override fun initSummary() {
        mBinding.apply {
            val context=requireContext()
            // avgList and summaryList are kept for the fragment's life. setSummaryData passes them
            // to SummaryBeanUtils with each reply.
            avgList=SummaryBeanUtils.getBreatheAvgList(context).toMutableList()
            mSummaryAdapter = SummaryAnalysisAdapter()
            layoutPressureInterval.summaryRecycler.adapter = mSummaryAdapter
            layoutPressureInterval.summaryRecycler.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
            summaryList = SummaryBeanUtils.getBreatheAnalysisList(requireContext()).toMutableList()
            mSummaryAdapter.setList(summaryList)
            layoutPressureAvg.pressureAvgMsg.text = resources.getString(R.string.breathe_avg_month)
            layoutPressureAvg.pressureRangeMsg.text = resources.getString(R.string.breathe_range_month)
            layoutPressureInterval.pressureAnalysisTitle.text =
                resources.getString(R.string.breathe_analysis_month)
        }
    }

    /**
     * Called with null to reset both panels. In that case the average and range texts use their
     * empty form.
     */
    private fun setSummaryData(watchData: WatchDataBean?) {
        SummaryBeanUtils.setBreatheAvgList(avgList, watchData)
        SummaryBeanUtils.setBreatheAnalysisList(summaryList, watchData)
        LoggerUtil.i("呼吸率", "呼吸率月分析--summaryList:"+Gson().toJson(summaryList))
        mSummaryAdapter.setList(summaryList)
        if (watchData==null){
            setEmptyAvgRangeData(mBinding.layoutPressureAvg.pressureAvgTv,null,mBinding.layoutPressureAvg.pressureMinmaxTv,null)
        }else{
            setAvgRangeData(avgList,mBinding.layoutPressureAvg.pressureAvgTv,null,mBinding.layoutPressureAvg.pressureMinmaxTv,null)
        }
    }

    /**
     * Rebuilds the month list from the picked date, selects its last month and reloads. A null
     * date is ignored.
     */
    override fun onClickCallBack(localDate: LocalDate?) {
        if (localDate != null) {
            dateList.clear()
            dateList = TimeUtils.get12Month(localDate.toDate())
            setDateList()
            initData()
        }
    }
}
