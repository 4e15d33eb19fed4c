/*
 * Shows heart rate week by week: a horizontal strip of weeks, a stacked bar chart with one bar per
 * day running from the lowest to the highest rate, and average and range summary text.
 * initCalendar loads the week lists and selects the last one. initData then asks QCYWatchManager
 * for that week's data and, on the UI thread, either fills rateDataList, the summary and the
 * chart, or clears everything through setEmptyData. While a request runs, a breathing placeholder
 * image hides the chart. Chart taps and waveView scrolls stay in step through the chartPosition
 * that setData writes on each matched collection.
 */
package com.renmeza.earphonesetup.v3ui.activity.heart_rate

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentWeeklyBinding
import com.renmeza.earphonesetup.utils.LogUtils
import com.renmeza.earphonesetup.v3ui.adapter.CalenderWeekAdapter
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
import java.util.ArrayList
import java.util.Calendar
import org.joda.time.LocalDate

class WeeklyFragment: BaseChartFragment<FragmentWeeklyBinding>(), TimeDialog.DateListener {
    private lateinit var mWeekAdapter: CalenderWeekAdapter
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    /**
     * Each inner list holds the days of one week in order. The index of a day in that list is the
     * x value of its bar.
     */
    var dateList = mutableListOf<MutableList<Calendar>>()
    /**
     * Index into dateList of the selected week. Both setData and the selection listener read the
     * days through it.
     */
    var calenderPosition: Int = 0
    /**
     * Collections from the last successful fetch. setData stamps each one that matches a day with
     * that day's index in chartPosition.
     */
    var rateDataList = mutableListOf<WatchDataCollection>()
    private var summaryList: List<SummaryBean> = listOf()
    private lateinit var timeDialog: TimeDialog

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWeeklyBinding = FragmentWeeklyBinding.inflate(inflater, container, false)

    override fun initAnimator() {
        // Fades the placeholder from 0.2 to full alpha over three seconds and repeats forever.
        // startAnimator runs it, and stopAnimator and setEmptyData pause it.
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1f)
        alphaAnimator.duration = 3000
        alphaAnimator.interpolator = BreatheInterpolator()
        alphaAnimator.repeatCount = ObjectAnimator.INFINITE

    }

    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.emptyImage.visibility = View.VISIBLE
        // The chart is made INVISIBLE rather than GONE, so it keeps its place in the layout while
        // the placeholder shows.
        mBinding.chart.visibility = View.INVISIBLE
    }

    private fun stopAnimator() {
        alphaAnimator.pause()
        mBinding.emptyImage.visibility = View.INVISIBLE
        mBinding.chart.visibility = View.VISIBLE
    }

    override fun initCalendar() {
        dateList = TimeUtils.get8Week()
        mWeekAdapter = CalenderWeekAdapter()
        mLayoutManger = ScrollSpeedLinearLayoutManger(context, RecyclerView.HORIZONTAL, false)
        mBinding.calenderRecycler.adapter = mWeekAdapter
        mBinding.calenderRecycler.layoutManager = mLayoutManger
        // Fills the strip and selects the last week before the first initData call reads
        // calenderPosition.
        setDateList()
        //RecyclerView的条目点击事件
        mWeekAdapter.setOnItemClickListener { _, view, position ->
            calenderPosition = position
            mWeekAdapter.setPosition(calenderPosition)
            // Scrolls so the tapped week sits near the middle of the strip, using integer
            // division. For example, a 1000 px strip with 100 px items shows 10 items, so tapping
            // position 7 scrolls to 7 - 5 = 2. Position 0 never scrolls.
            if (position > 0) {
                val offsetNumber = view.width
                mLayoutManger.smoothScrollToPosition(
                    mBinding.calenderRecycler,
                    null,
                    position - mBinding.calenderRecycler.width / offsetNumber / 2
                )
            }
            initData()
        }
        // Opens the picker in type 2, and the chosen date comes back through onClickCallBack.
        mBinding.calenderTable.setOnClickListener {
            timeDialog = TimeDialog()
            timeDialog.setSelectTimeType(2)
            timeDialog.setDateListener(this)
            timeDialog.show(requireActivity().supportFragmentManager, "")
        }
    }

    private fun setDateList() {
        mWeekAdapter.setList(dateList)
        // Selects the last entry, so a freshly built list always opens on its final week.
        calenderPosition = dateList.size - 1
        mWeekAdapter.setPosition(calenderPosition)
        mBinding.calenderRecycler.scrollToPosition(calenderPosition)
    }

    override fun initData() {
        // The first and last days of the selected week become the inclusive query bounds in
        // yyyyMMdd form.
        val startTime = TimeUtils.TimeFormat(dateList[calenderPosition][0], "yyyyMMdd")
        val endTime =
            TimeUtils.TimeFormat(dateList[calenderPosition][dateList[calenderPosition].size - 1], "yyyyMMdd")
        startAnimator()
        // Set once any data callback has run. onError only blanks the screen when no data has
        // arrived for this request.
        var searchCacheBean: WatchDataBean? = null
        QCYWatchManager.getInstance().getWatchData(2, startTime, endTime, object :
            QCYWatchManager.GetDataCallback {
            override fun onDataReceive(
                dataType: Int,
                watchData: WatchDataBean?,
                pagerInfo: PageComponentBean?
            ) {
                // requireActivity throws once the fragment is detached, so late callbacks are
                // dropped here.
                if (!this@WeeklyFragment.isAdded) {
                    return
                }
                this@WeeklyFragment.requireActivity().runOnUiThread {
                    searchCacheBean = watchData
                    // Both a null bean and a bean without logs fall through to the empty state.
                    if (watchData != null && watchData.mongoUserWatchLogs != null) {
                        rateDataList =
                            watchData.mongoUserWatchLogs
                        mBinding.selectTime.visibility = View.VISIBLE
                        setSummaryData(watchData)
                        setData()
                    } else {
                        setEmptyData()
                    }
                }
            }

            override fun onError(errorMsg: String?) {
                if (!this@WeeklyFragment.isAdded) {
                    return
                }
                this@WeeklyFragment.requireActivity().runOnUiThread {
                    ToastManager.show(this@WeeklyFragment.context, errorMsg)
                    if (searchCacheBean == null) {
                        setEmptyData()
                    }
                }
            }
        })
    }

    private fun setEmptyData() {
        // Resets the summary and the data, then freezes the placeholder at full alpha and shows
        // "--" for min and max. The chart is left invisible because stopAnimator is not called on
        // this path.
        setSummaryData(null)
        rateDataList.clear()
        alphaAnimator.pause()
        mBinding.selectTime.visibility = View.GONE
        mBinding.emptyImage.alpha = 1f
        mBinding.detailLayout.maxData.text = "--"
        mBinding.detailLayout.minData.text = "--"
        mBinding.detailLayout.detailLayout.visibility = View.INVISIBLE
        mBinding.noDataTv.visibility = View.VISIBLE
    }

    override fun initChart() {
        // An x range of -0.5 to 6.5 gives seven bar slots, 0 to 6, with a half-slot margin at each
        // end.
        initChartBase(mBinding.chart, -0.5f, 6.5f, 0f, 0f, 0f)
        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // Moves the wave marker to the bar's pixel x and shows that day's date. It then copies
            // min and max from whichever collection setData placed at this index.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                mBinding.waveView.setPosition(
                    mBinding.chart.getPixelForValues(
                        e!!.x,
                        0f,
                        mBinding.chart.axisLeft.axisDependency
                    ).x.toFloat()
                )
                var xIndex = e.x.toInt()
                // Guards the day lookup when the selected week has fewer days than the seven chart
                // slots.
                if (xIndex < dateList[calenderPosition].size) {
                    val dayOfMonth = dateList[calenderPosition][xIndex].get(Calendar.DAY_OF_MONTH)
                    val month = TimeUtils.getMonth(dateList[calenderPosition][xIndex])
                    mBinding.selectTime.text = TimeUtils.getMonthDayByDefault(dayOfMonth, month)
                }
                for (watchBean in rateDataList) {
                    if (watchBean.chartPosition == xIndex) {
                        mBinding.detailLayout.minData.text = watchBean.lowestRate.toString()
                        mBinding.detailLayout.maxData.text = watchBean.highestRate.toString()
                    }
                }
            }

            override fun onNothingSelected() {
            }
        })
        mBinding.waveView.setScrollBack { xIndex ->
            if (mBinding.chart.data.dataSetCount > 0) {
                // Passing true as callListener makes the chart fire onValueSelected, so the date
                // and the min and max text follow the scroll.
                mBinding.chart.highlightValue(xIndex.toFloat(), 0, true)
            }
        }
        // Matches the seven bar slots set in initChart.
        mBinding.waveView.setScaleNumber(7)
    }

    private fun setData() {
        val mArrayList = ArrayList<BarEntry>()
        // For every day, each collection whose createTime equals that day's yyyyMMdd gets a
        // stacked bar at x = day index. The bottom segment is lowestRate, and the top is highest
        // minus lowest, clamped to 0. For example, 60 and 95 give [60, 35], a bar spanning 60 to
        // 95. A low of 70 with a high of 65 gives [70, 0].
        for (i in 0 until dateList[calenderPosition].size) {
            for (j in rateDataList.indices) {
                if (TimeUtils.TimeFormat(dateList[calenderPosition][i], "yyyyMMdd") == rateDataList[j].createTime) {
                    //x的index信息
                    rateDataList[j].chartPosition = i
                    var valueGroup =
                        rateDataList[j].highestRate - rateDataList[j].lowestRate
                    if (valueGroup < 0){
                        valueGroup = 0
                    }
                    mArrayList.add(
                        BarEntry(
                            i.toFloat(), floatArrayOf(
                                rateDataList[j].lowestRate.toFloat(),
                                valueGroup.toFloat()
                            )
                        )
                    )
                }
            }
        }

        val colorIds = intArrayOf(
            R.color.white, R.color.color_EDD1D6
        )
        // The bottom segment is drawn white and the range segment in the heart color, paired in
        // order with colorIds.
        val colors = intArrayOf(
            resources.getColor(R.color.white, null),
            resources.getColor(R.color.color_watch_heart, null)
        )
        setBarData(mBinding.chart, mArrayList, colorIds, colors, 0.15f)
        // After 200 ms the block reads the pixel x of slots 0 and 6 to set the waveView track. It
        // highlights the bar of the first collection, then shows the details and stops the
        // placeholder.
        myHandler.postDelayed({
            val startPoint =
                mBinding.chart.getPixelForValues(0f, 0f, mBinding.chart.axisLeft.axisDependency).x
            val endPoint =
                mBinding.chart.getPixelForValues(6f, 0f, mBinding.chart.axisLeft.axisDependency).x
            mBinding.waveView.setStartPosition(startPoint, endPoint)
            if (rateDataList.isNotEmpty()) {
                if (mBinding.chart.data.dataSetCount > 0) {
                    val position = rateDataList[0].chartPosition.toFloat()
                    val xPoint =
                        mBinding.chart.getPixelForValues(
                            position,
                            0f,
                            mBinding.chart.axisLeft.axisDependency
                        ).x
                    mBinding.chart.highlightValue(position, 0, true)
                    mBinding.waveView.setPosition(xPoint.toFloat())
                }
            }
            mBinding.detailLayout.detailLayout.visibility = View.VISIBLE
            mBinding.noDataTv.visibility = View.GONE
            stopAnimator()
        }, 200)
    }

    override fun initSummary() {
        summaryList = SummaryBeanUtils.getHeartBeanList(requireContext())
        mBinding.layoutRate.averageHeartRateMsg.text =
            resources.getString(R.string.average_heart_rate_week)
        mBinding.layoutRate.heartRateRangeMsg.text =
            resources.getString(R.string.heart_rate_range_week)
    }

    private fun setSummaryData(watchData: WatchDataBean?) {
        // Refreshes the shared summaryList from the new data, or from null, before the text views
        // are filled from it.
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
     * A null date from the picker is ignored. Otherwise the week list is rebuilt from the picked
     * date, the last week is selected, and its data is fetched.
     */
    override fun onClickCallBack(localDate: LocalDate?) {
        if (localDate != null) {
            dateList.clear()
            dateList = TimeUtils.get8Week(localDate.toDate())
            LogUtils.e("dateList---" + Gson().toJson(dateList))
            setDateList()
            initData()
        }
    }
}
