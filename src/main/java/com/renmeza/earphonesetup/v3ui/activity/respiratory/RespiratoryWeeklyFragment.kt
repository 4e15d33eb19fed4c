/*
 * Shows one week of respiratory-rate readings as a floating bar chart, with a horizontal week
 * picker, a date dialog and summary panels. initCalendar fills the picker from TimeUtils.get8Week
 * and selects its last week. initData then requests that week's data. The callback either fills
 * the summaries and chart through setSummaryData and setData, or falls back to setEmptyData. A
 * pulsing alpha animation on the empty image runs while a request is pending and stops once bars
 * are drawn. The shared state is dateList, calenderPosition and breatheDataList: setData stamps
 * each bean's chartPosition, and the chart's selection listener reads it to fill the min/max
 * labels.
 */
package com.renmeza.earphonesetup.v3ui.activity.respiratory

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
import com.google.gson.Gson
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentBreatheWeeklyBinding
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
import com.renmeza.utils.LoggerUtil
import com.renmeza.utils.TimeUtils
import org.joda.time.LocalDate
import java.util.ArrayList
import java.util.Calendar

class RespiratoryWeeklyFragment : BaseChartFragment<FragmentBreatheWeeklyBinding>(),
    TimeDialog.DateListener {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBreatheWeeklyBinding {
        return FragmentBreatheWeeklyBinding.inflate(inflater, container, false)
    }

    /**
     * Index into dateList of the selected week. setDateList sets it to the last week and a picker
     * tap sets it to the tapped week; initData and the chart listener read it.
     */
    private var calenderPosition = 0
    /**
     * Replaced by each response's mongoUserWatchLogs and cleared by setEmptyData; setData assigns
     * each entry its bar index.
     */
    private var breatheDataList = mutableListOf<WatchDataCollection>()
    /**
     * Each inner list holds one week's days in order, and a day's index in that list is its bar's
     * x value.
     */
    private var dateList = mutableListOf<MutableList<Calendar>>()
    private lateinit var mWeekAdapter: CalenderWeekAdapter
    private lateinit var mSummaryAdapter: SummaryAnalysisAdapter
    private lateinit var qcyWatchBean: QCYWatchBean
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    private lateinit var timeDialog: TimeDialog
    /**
     * Built once in initSummary and then handed to SummaryBeanUtils with every new response before
     * the adapter is refreshed.
     */
    private var summaryList: List<SummaryBean> = ArrayList()
    private var avgList: List<SummaryBean> = ArrayList()


    override fun initAnimator() {
        // Fades from 0.2 to full opacity over three seconds and repeats indefinitely, giving the
        // empty image a breathing pulse while loading.
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1f).apply {
            duration = 3000
            interpolator = BreatheInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }
    }

    /**
     * The chart is made INVISIBLE rather than GONE, so it keeps its place in the layout while
     * hidden.
     */
    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.emptyImage.visibility = View.VISIBLE
        mBinding.chart.visibility = View.INVISIBLE
    }

    /**
     * Pausing leaves the alpha at whatever value it had, which is why setEmptyData resets it to 1
     * itself.
     */
    private fun stopAnimator() {
        alphaAnimator.pause()
        mBinding.emptyImage.visibility = View.INVISIBLE
        mBinding.chart.visibility = View.VISIBLE
    }

    /**
     * Must run before initData, which indexes dateList with calenderPosition.
     */
    override fun initCalendar() {
        // 获取当前数据
        qcyWatchBean = QCYWatchManager.getInstance().curWatchBean

        //获取日历数据
        dateList = TimeUtils.get8Week()
        mWeekAdapter = CalenderWeekAdapter()
        mLayoutManger = ScrollSpeedLinearLayoutManger(context, RecyclerView.HORIZONTAL, false)
        mBinding.calenderRecycler.adapter = mWeekAdapter
        mBinding.calenderRecycler.layoutManager = mLayoutManger
        setDateList()
        mWeekAdapter.setOnItemClickListener { adapter, view, position ->
            calenderPosition = position
            mWeekAdapter.setPosition(calenderPosition)
            // Centres the tapped week by scrolling back half the number of items that fit across
            // the list. For example, a 1080 px list with 180 px items fits 6, so tapping position
            // 5 scrolls to position 2. Position 0 needs no scrolling.
            if (position > 0) {
                mLayoutManger.smoothScrollToPosition(
                    mBinding.calenderRecycler, null,
                    position - (mBinding.calenderRecycler.width / view.width / 2)
                )
            }
            // Reloads the chart and summaries for the newly selected week.
            initData()
        }

        //点击日期
        mBinding.calenderTable.setOnClickListener {
            // A new dialog is made on each tap, and the picked date comes back through
            // onClickCallBack.
            timeDialog = TimeDialog();
            timeDialog.setSelectTimeType(11)
            timeDialog.setDateListener(this@RespiratoryWeeklyFragment)
            timeDialog.show(requireActivity().supportFragmentManager, "")
        }
    }


    /**
     * Selects and scrolls to the last week of the list, so a rebuilt list always opens on its
     * final week.
     */
    private fun setDateList() {
        mWeekAdapter.setList(dateList)
        calenderPosition =  dateList.size-1 // 滑到最后一个
        mWeekAdapter.setPosition(calenderPosition)
        mBinding.calenderRecycler.scrollToPosition(calenderPosition)
    }

    override fun initData() {

        // The week's first and last days, as yyyyMMdd strings, bound the request. setData uses the
        // same format when it matches each bean's createTime.
        val startDate = TimeUtils.TimeFormat(dateList.get(calenderPosition).get(0), "yyyyMMdd")
        val endDate =  TimeUtils.TimeFormat(dateList.get(calenderPosition).get(dateList.get(calenderPosition).size-1), "yyyyMMdd")
        // Set only when a response arrives, so onError can tell whether anything has been shown
        // for this request.
        var mWatchDataBean: WatchDataBean? = null


        startAnimator()
        QCYWatchManager.getInstance().getWatchData(
            11,
            startDate,
            endDate,
            object : QCYWatchManager.GetDataCallback {
                override fun onDataReceive(
                    dataType: Int,
                    watchData: WatchDataBean?,
                    pageCompent: PageComponentBean?
                ) {
                    LoggerUtil.json("周呼吸率", Gson().toJson(watchData))

                    // The callback can arrive after the fragment is detached, when requireActivity
                    // would throw, so late results are dropped.
                    if (!isAdded) {
                        return
                    }
                    // UI changes are posted to the main thread because the callback is not assumed
                    // to run on it.
                    requireActivity().runOnUiThread {
                        mWatchDataBean = watchData
                        // A response with logs fills the summaries, the date label and the chart.
                        // A response without logs shows the empty state.
                        if (watchData!!.mongoUserWatchLogs!=null){
                            breatheDataList = watchData.mongoUserWatchLogs
                            setSummaryData(watchData)
                            mBinding.selectTime.visibility = View.VISIBLE
                            setData()
                        } else {
                            setEmptyData()
                        }
                    }
                }

                override fun onError(error: String?) {
                    if (!isAdded) {
                        return
                    }
                    requireActivity().runOnUiThread {
                        ToastManager.show(context, error)
                        // An error after data has already arrived keeps the data on screen and
                        // only shows the toast.
                        if (mWatchDataBean == null) {
                            setEmptyData()
                        }
                    }
                }
            })
    }

    /**
     * Resets the week to "no data". It passes null summaries, clears the beans so later selections
     * find no min/max, and shows the still-visible empty image at full opacity. stopAnimator is
     * not called here, so the chart stays hidden.
     */
    private fun setEmptyData() {
        setSummaryData(null)
        breatheDataList.clear()
        alphaAnimator.pause()
        mBinding.emptyImage.alpha = 1f
        mBinding.detailLayout.minData.text = "--"
        mBinding.detailLayout.maxData.text = "--"
        mBinding.selectTime.visibility = View.GONE
        mBinding.detailLayout.detailLayout.visibility = View.INVISIBLE
        mBinding.noDataTv.visibility = View.VISIBLE
    }

    override fun initChart() {
        // An x range of -0.5 to 6.5 leaves half a bar of margin around the seven bar slots 0 to 6.
        initChartBase(mBinding.chart, -0.5f, 6.5f,0f,0f)
        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Moves the wave view's marker to the selected bar's pixel x.
                mBinding.waveView.setPosition(
                    mBinding.chart.getPixelForValues(
                        e!!.x, 0f, mBinding.chart.axisLeft.axisDependency
                    ).x.toFloat()
                )
                val position = e.x.toInt()
                //筛选具体天数
                if (position < dateList.get(calenderPosition).size) {
                    val date = dateList.get(calenderPosition).get(position)[Calendar.DATE]
                    val month = TimeUtils.getMonth(dateList.get(calenderPosition).get(position))
                    mBinding.selectTime.setText(TimeUtils.getMonthDayByDefault(date, month))
                }
                //最小值 最大值
                val breatheDataBeans = breatheDataList
                // Beans are matched by the chartPosition set in setData. If none matches, the
                // labels keep their previous text; if several match, the last one wins.
                for (dataBean in breatheDataBeans) {
                    if (dataBean.chartPosition == position) {
                        val minValue = dataBean.respiratoryrateMin
                        val maxValue = dataBean.respiratoryrateMax
                        mBinding.detailLayout.minData.text = minValue.toString()
                        mBinding.detailLayout.maxData.text = maxValue.toString()
                    }
                }
                mBinding.detailLayout.unitTv.text = ""
            }

            override fun onNothingSelected() {

            }

        })
        // The wave view's scroll index is used as a bar x. The highlight passes true so
        // onValueSelected runs and updates the labels too.
        mBinding.waveView.setScrollBack { scrollIndex: Int -> val scrollPosition = scrollIndex.toFloat()
            if (mBinding.chart.data.dataSetCount > 0) {
                mBinding.chart.highlightValue(scrollPosition, 0, true)
            }
        }
        // Seven matches the seven day slots of the x axis.
        mBinding.waveView.setScaleNumber(7)
    }

    /**
     * For each day, every bean whose createTime equals that day becomes a stacked bar at x = day
     * index. The first segment is the minimum and the second is max − min, so the stack tops out
     * at the maximum. For example, min 12 and max 20 give [12, 8]. A negative difference is
     * clamped to 0.
     */
    private fun setData() {
        //list 内部是entry  entry里面的x,y坐标 后面带对象
        val values = ArrayList<BarEntry>()
        val num = dateList[calenderPosition].size
        for (i in 0 until num) {
            for (dataBean in breatheDataList) {
                if (TimeUtils.TimeFormat(
                        dateList[calenderPosition][i],
                        "yyyyMMdd"
                    ) == dataBean.createTime
                ) {
                    dataBean.chartPosition = i
                    val max = dataBean.respiratoryrateMax
                    val min = dataBean.respiratoryrateMin
                    var high = max - min
                    high = if (high < 0) 0 else high
                    //这是一个bar
                    values.add(BarEntry(i.toFloat(), floatArrayOf(min.toFloat(), high.toFloat()), dataBean))
                }
            }
        }
        // Unselected colours are passed as resource ids, while the selected ones are resolved to
        // colour ints here.
        val unSelectedColor = intArrayOf(R.color.white, R.color.color_CBF7F3_pressure)
        val selectedColor = intArrayOf(
            resources.getColor(R.color.white, null), resources.getColor(
                R.color.color_00CCB9_pressure_selected, null
            )
        )
        setBarData(mBinding.chart, values, unSelectedColor, selectedColor, 0.15f)
        // Waits 200 ms after setBarData before reading pixel positions, so the lookups happen
        // after the chart update rather than in the same pass.
        myHandler.postDelayed({
            val zeroPosition = mBinding.chart.getPixelForValues(
                0f, 0f, mBinding.chart.axisLeft.axisDependency
            ).x
            val sixPosition = mBinding.chart.getPixelForValues(
                6f, 0f, mBinding.chart.axisLeft.axisDependency
            ).x
            // Gives the wave view the pixel span from the first day slot (x = 0) to the last (x =
            // 6).
            mBinding.waveView.setStartPosition(zeroPosition, sixPosition)
            if (breatheDataList.isNotEmpty() && mBinding.chart.data.dataSetCount > 0) {
                // Starts with the first bean in response order highlighted, which is not
                // necessarily the earliest day.
                val selected = breatheDataList[0].chartPosition
                val selectedPosition = mBinding.chart.getPixelForValues(
                    selected.toFloat(), 0f, mBinding.chart.axisLeft.axisDependency
                ).x.toFloat()
                mBinding.chart.highlightValue(selected.toFloat(), 0, true)
                mBinding.waveView.setPosition(selectedPosition)
            }
            mBinding.detailLayout.detailLayout.setVisibility(View.VISIBLE)
            mBinding.noDataTv.setVisibility(View.GONE)
            // Reveals the chart and pauses the pulse only after bars and highlight are in place.
            stopAnimator()
        }, 200)
    }


    /**
     * Must run before any response arrives, because setSummaryData uses mSummaryAdapter and both
     * lists.
     */
    override fun initSummary() {
        //设置数据
        avgList = SummaryBeanUtils.getBreatheAvgList(requireContext())
        mSummaryAdapter = SummaryAnalysisAdapter()
        mBinding.layoutPressureInterval.summaryRecycler.adapter = mSummaryAdapter
        mBinding.layoutPressureInterval.summaryRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        //呼吸分析
        summaryList = SummaryBeanUtils.getBreatheAnalysisList(requireContext())
        mSummaryAdapter.setList(summaryList)
        mBinding.layoutPressureAvg.pressureAvgMsg.text=resources.getString(R.string.breathe_avg_week)
        mBinding.layoutPressureAvg.pressureRangeMsg.text=resources.getString(R.string.breathe_range_week)
        mBinding.layoutPressureInterval.pressureAnalysisTitle.text=resources.getString(R.string.breathe_analysis_week)
    }

    private fun setSummaryData(watchData: WatchDataBean?) {
        SummaryBeanUtils.setBreatheAvgList(avgList,watchData)
        SummaryBeanUtils.setBreatheAnalysisList(summaryList,watchData)
        LoggerUtil.i("呼吸率","呼吸率周分析--summaryList:${Gson().toJson(summaryList)}")
        mSummaryAdapter.setList(summaryList)
        // A null response shows placeholder average and range text instead of values from avgList.
        if (watchData == null) {
            setEmptyAvgRangeData(
                mBinding.layoutPressureAvg.pressureAvgTv, null,
                mBinding.layoutPressureAvg.pressureMinmaxTv, null)
        } else {
            setAvgRangeData(
                avgList,
                mBinding.layoutPressureAvg.pressureAvgTv, null,
                mBinding.layoutPressureAvg.pressureMinmaxTv, null)
        }
    }

    /**
     * A null date is ignored. Otherwise the week list is rebuilt from the picked date, its last
     * week is selected, and data is reloaded.
     */
    override fun onClickCallBack(localDate: LocalDate?) {
        localDate?.let {
            dateList.clear()
            dateList = TimeUtils.get8Week(it.toDate())
            LogUtils.e("dateList---${Gson().toJson(dateList)}")
            setDateList()
            initData()
        }
    }

}
