/*
 * Shows a week of sleep records from the connected watch as a stacked bar chart, with an
 * average-duration summary and an analysis list below it. A horizontal calendar of weeks, or a
 * date picked in TimeDialog, chooses the week, and initData requests data type 4 for that week's
 * first to last day. The response fills the summary through setSummaryData and the chart through
 * setData, and null logs switch the screen to the empty state. A breathing animation on the
 * placeholder image runs from the request until setData's delayed block or setEmptyData stops it.
 * initData depends on dateList and calenderPosition already being set, and setSummaryData depends
 * on initSummary having created the analysis adapter.
 */
package com.renmeza.earphonesetup.v3ui.activity.sleep

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentSleepWeekBinding
import com.renmeza.earphonesetup.v3ui.adapter.CalenderWeekAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SleepAnalyzeAdapter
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
import java.util.ArrayList
import java.util.Calendar
import org.joda.time.LocalDate

/**
 * Also acts as the TimeDialog date listener, so a picked date arrives in onClickCallBack.
 */
class SleepWeeklyFragment : BaseChartFragment<FragmentSleepWeekBinding>() , TimeDialog.DateListener {
    /**
     * Each inner list is one week of days in calendar order, so index 0 is the query start and the
     * last index is the query end. calenderPosition indexes this outer list.
     */
    var dateList: MutableList<MutableList<Calendar>> = ArrayList()
    var calenderPosition = 0
    /**
     * Rebuilt from each response in setSummaryData and handed to the analysis adapter.
     */
    private var mSleepAnalyzeList: List<SleepAnalyzeBean> = ArrayList()
    private lateinit var mWeekAdapter: CalenderWeekAdapter
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    private lateinit var timeDialog: TimeDialog

    /**
     * Replaced by the logs of each non-empty response. setData matches these records to days by
     * their yyyyMMdd createTime.
     */
    private var sleepData: MutableList<WatchDataCollection> = ArrayList()
    private lateinit var countData: WatchDataBean.CountDTO
    private lateinit var mSleepAnalyzeAdapter: SleepAnalyzeAdapter

    //是否支持眼动
    var isSupportRem = false
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSleepWeekBinding {
        return FragmentSleepWeekBinding.inflate(inflater, container, false)
    }

    override fun initAnimator() {
        // Fades the placeholder between 20% and full opacity over 3 seconds and repeats until
        // paused, which gives the breathing effect while data loads.
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1.0f)
        alphaAnimator.setDuration(3000)
        alphaAnimator.setInterpolator(BreatheInterpolator())
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE)
    }

    /**
     * The chart is made INVISIBLE rather than GONE, so it keeps its layout size while hidden.
     */
    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.emptyImage.visibility = View.VISIBLE
        mBinding.chart.visibility=View.INVISIBLE
    }

    private fun stopAnimator() {
        // pause leaves the image at whatever alpha it reached, which is why setEmptyData forces
        // alpha back to 1.
        alphaAnimator.pause()
        mBinding.emptyImage.visibility = View.INVISIBLE
        mBinding.chart.visibility=View.VISIBLE
    }

    override fun initCalendar() {
        val binding = mBinding
        // Builds the default list of weeks. setDateList then selects its last entry.
        dateList = TimeUtils.get8Week()
        mWeekAdapter = CalenderWeekAdapter()
        mLayoutManger = ScrollSpeedLinearLayoutManger(context, LinearLayoutManager.HORIZONTAL, false)
        binding.calenderRecycler.adapter = mWeekAdapter
        binding.calenderRecycler.layoutManager = mLayoutManger
        setDateList()

        mWeekAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, v: View, position: Int ->
            calenderPosition = position
            mWeekAdapter.setPosition(calenderPosition)
            // Scrolls so the tapped week sits near the middle. The offset is how many items fit in
            // the recycler, halved with integer division: a 1080 px recycler with 150 px items
            // gives 1080/150 = 7, then 7/2 = 3, so tapping position 5 scrolls to position 2.
            if (position > 0) {
                mLayoutManger.smoothScrollToPosition(
                    binding.calenderRecycler, null, position - binding.calenderRecycler.width / v.width / 2
                )
            }
            // Every tap reloads data for the newly selected week, even if the same week is tapped
            // again.
            initData()
        }

        // Opens a fresh week-mode TimeDialog on each click. The chosen date comes back through
        // onClickCallBack.
        binding.calenderTable.setOnClickListener { view: View? ->
            timeDialog = TimeDialog()
            timeDialog.setSelectTimeType(4) //显示周
            timeDialog.setDateListener(this@SleepWeeklyFragment)
            timeDialog.show(requireActivity().getSupportFragmentManager(), "")
        }
    }

    /**
     * Used both on first setup and after a dialog pick. It always selects and scrolls to the last
     * week in dateList.
     */
    private fun setDateList() {
        mWeekAdapter.setList(dateList)
        calenderPosition = dateList.size - 1
        mWeekAdapter.setPosition(calenderPosition)
        mBinding.calenderRecycler.scrollToPosition(calenderPosition)
    }

    override fun initData() {
        // Without a current watch bean, isSupportRem keeps its previous value, which decides
        // whether the chart stacks three or four segments.
        if (QCYWatchManager.getInstance().getCurWatchBean() != null) {
            isSupportRem = QCYWatchManager.getInstance().getCurWatchBean().isSupportRem()
            mBinding.layoutSleepTip.layoutEyeMovement.visibility =
                if (isSupportRem) View.VISIBLE else View.GONE
        }
        // Captured by both callbacks so onError only shows the empty state when this request has
        // not already delivered data.
        var watchTempBean: WatchDataBean? = null
        // Both bounds use yyyyMMdd, the same format setData compares against each record's
        // createTime.
        val startTime = TimeUtils.TimeFormat(dateList[calenderPosition][0], "yyyyMMdd")
        val endTime = TimeUtils.TimeFormat(dateList[calenderPosition][dateList[calenderPosition].size - 1], "yyyyMMdd")
        // Hides the chart and starts the breathing placeholder until the response is handled.
        startAnimator()
        QCYWatchManager.getInstance().getWatchData(4, startTime, endTime, object:QCYWatchManager.GetDataCallback{
            override fun onDataReceive(
                dataType: Int,
                watchDataBean: WatchDataBean?,
                pagerInfo: PageComponentBean?
            ) {
                // The callback can arrive after the fragment is detached. requireActivity would
                // then throw, so it returns early.
                if(!isAdded){return}
                // The views are only touched on the UI thread.
                requireActivity().runOnUiThread {
                    watchTempBean = watchDataBean
                    if (watchDataBean!!.getMongoUserWatchLogs() != null) {
                        sleepData = watchDataBean.getMongoUserWatchLogs()
                        countData = watchDataBean.count
                        mBinding.selectTime.visibility = View.VISIBLE
                        // The summary is filled before the chart, and both use the isSupportRem
                        // value set at the top of initData.
                        setSummaryData(watchDataBean)
                        setData()
                    } else {
                        // Null logs count as no data, so the summary falls back to dashes as well.
                        setEmptyData()
                        setEmptySleepDuration()
                    }
                }
            }

            override fun onError(e: String?) {
                if(!isAdded){return}
                requireActivity().runOnUiThread {
                    ToastManager.show(context, e)
                    if (watchTempBean == null) {
                        setEmptyData()
                    }
                }
            }

        })
    }

    /**
     * Leaves the chart hidden, as startAnimator left it, and shows the no-data text instead of the
     * detail area.
     */
    private fun setEmptyData() {
        alphaAnimator.pause()
        val binding = mBinding
        binding.emptyImage.alpha = 1.0f
        binding.selectTime.visibility = View.GONE
        binding.detailLayout.visibility = View.INVISIBLE
        binding.noDataTv.visibility = View.VISIBLE
        binding.sleepAnalyzeRecyclerView.visibility = View.GONE
    }

    override fun initChart() {
        val binding = mBinding
        initChartBase(binding.chart, -0.5f, 6.5f, 0f, 0f)
        // Styles the right Y axis with white text and a white axis line, and turns off its grid
        // lines.
        val yAxisRight = binding.chart.axisRight
        yAxisRight.setTextColor(requireContext().getColor(R.color.white))
        yAxisRight.setAxisLineColor(requireContext().getColor(R.color.white))
        yAxisRight.setDrawGridLines(false)
        binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight?) {
                // Converts the bar's x value to a screen pixel so the waveView indicator lines up
                // with the selected bar.
                val pos = binding.chart.getPixelForValues(
                    e.x,
                    0f,
                    binding.chart.axisLeft.axisDependency
                )
                binding.waveView.setPosition(pos.x.toFloat())
                val myPosition = e.x.toInt()
                // Guards against an x value beyond the number of days in the selected week before
                // reading the date label.
                if (myPosition < dateList.get(calenderPosition).size) {
                    val day = dateList[calenderPosition][myPosition][Calendar.DAY_OF_MONTH]
                    val month = TimeUtils.getMonth(dateList[calenderPosition][myPosition])
                    binding.selectTime.text = TimeUtils.getMonthDayByDefault(day, month)
                }
                // This is the third BarEntry argument stored in setData, the record's sleep
                // analysis object.
                val sleepData = e.data as SleepDataBean

                val sleepTime = sleepData.sleepTotalTime
                // Splits total minutes, e.g. 455 gives 7 h 35 min. For 45 the hour views are
                // hidden and only 45 min shows.
                val myHour = sleepTime / 60
                val myMinutes = sleepTime % 60
                if (myHour == 0) {
                    binding.totalHourData.visibility = View.GONE
                    binding.totalHourUnit.visibility = View.GONE
                } else {
                    binding.totalHourData.visibility = View.VISIBLE
                    binding.totalHourUnit.visibility = View.VISIBLE
                    binding.totalHourData.text = "$myHour"
                }
                binding.totalMinutesData.text = "$myMinutes"
            }

            override fun onNothingSelected() {}
        })

        // When the wave indicator is dragged to a day slot, it highlights that x on dataset 0,
        // stack index 2. Passing true fires onValueSelected, so the labels update as well.
        binding.waveView.setScrollBack { myPosition: Int ->
            if ((binding.chart.data as BarData).dataSetCount > 0) {
                binding.chart.highlightValue(
                    Highlight(myPosition.toFloat(), 0, 2),
                    true
                )
            }
        }
        // Seven slots, one for each bar position 0 to 6.
        binding.waveView.setScaleNumber(7)
    }

    /**
     * Builds one stacked bar for each day of the selected week that has a matching record. Days
     * without one get no bar, and two records with the same createTime would both add a bar at
     * that x. The stack order is deep, light, REM when supported, then awake.
     */
    private fun setData() {
        val values: MutableList<BarEntry> = ArrayList()
        for (i in dateList[calenderPosition].indices) {
            for (j in 0 until sleepData.size) {
                if (TimeUtils.TimeFormat(dateList[calenderPosition][i], "yyyyMMdd") == sleepData[j].getCreateTime()) {
                    // Remembers which day index this record landed on, so the delayed block can
                    // highlight it later.
                    sleepData[j].setChartPosition(i)
                    // This local name hides the sleepData field for the rest of the block, and
                    // refers to the record's analysis object.
                    val sleepData = sleepData[j].sleepAnalysiss
                    if (isSupportRem) {
                        val data = floatArrayOf(
                            sleepData.deepTime.toFloat(),
                            sleepData.lightTime.toFloat(),
                            sleepData.remTime.toFloat(),
                            sleepData.awakeTime.toFloat()
                        )
                        values.add(BarEntry(i.toFloat(), data, sleepData))
                    } else {
                        val data = floatArrayOf(
                            sleepData.deepTime.toFloat(),
                            sleepData.lightTime.toFloat(),
                            sleepData.awakeTime.toFloat()
                        )
                        values.add(BarEntry(i.toFloat(), data, sleepData))
                    }
                }
            }
        }

        val binding = mBinding

        // The color arrays follow the stack order of the entries, so their length must match the
        // number of segments, four with REM and three without.
        if (isSupportRem) {
            val barHighBg = intArrayOf(
                R.color.color_F1F3F5,
                R.color.color_F1F3F5,
                R.color.color_F1F3F5,
                R.color.color_F1F3F5
            ) //高度为100的item背景色
            val barColor = intArrayOf(
                requireContext().getColor(R.color.color_8356FC),
                requireContext().getColor(R.color.color_4D83D9),
                requireContext().getColor(R.color.color_5AD5F4),
                requireContext().getColor(R.color.color_E87268)
            ) //不同段颜色
            setBarData(binding.chart, values, barHighBg, barColor, 0.3f)
        } else {
            val barHighBg = intArrayOf(
                R.color.color_F1F3F5,
                R.color.color_F1F3F5,
                R.color.color_F1F3F5
            ) //高度为100的item背景色
            val barColor = intArrayOf(
                requireContext().getColor(R.color.color_8356FC),
                requireContext().getColor(R.color.color_4D83D9),
                requireContext().getColor(R.color.color_E87268)
            ) //不同段颜色
            setBarData(binding.chart, values, barHighBg, barColor, 0.3f)
        }
        //强制每次高亮第一个

        myHandler.postDelayed( {
                // Runs 200 ms after the data is set. The pixels for x 0 and x 6 give the wave
                // indicator its first and last day bounds.
                val pos = binding.chart.getPixelForValues(
                    0f,
                    0f,
                    binding.chart.axisLeft.axisDependency
                )
                val pos2 = binding.chart.getPixelForValues(
                    6f,
                    0f,
                    binding.chart.axisLeft.axisDependency
                )
                binding.waveView.setStartPosition(pos.x, pos2.x)
                if (sleepData.isNotEmpty() && (binding.chart.data as BarData).getDataSetCount() > 0) {
                    // Highlights the day of the first record in the response, which is not
                    // necessarily the first day of the week.
                    val highlightPosition = sleepData[0].getChartPosition()
                    val highlightPos = binding.chart.getPixelForValues(
                        highlightPosition.toFloat(),
                        0f,
                        binding.chart.axisLeft.axisDependency
                    )
                    binding.chart.highlightValue(Highlight(highlightPosition.toFloat(), 0, 2), true)
                    binding.waveView.setPosition(highlightPos.x.toFloat())
                }
                binding.detailLayout.visibility = View.VISIBLE
                binding.noDataTv.visibility = View.GONE
            // Stops the breathing placeholder and shows the chart. This also runs when no bar is
            // highlighted.
            stopAnimator()
        }, 200)
    }

    /**
     * Sets up the analysis list with a 15 dp divider and the section title. Tapping any item opens
     * HealthWebActivity, whichever item it is.
     */
    override fun initSummary() {
        val binding = mBinding
        mSleepAnalyzeAdapter = SleepAnalyzeAdapter()
        binding.sleepAnalyzeRecyclerView.adapter = mSleepAnalyzeAdapter
        binding.sleepAnalyzeRecyclerView.addItemDecoration(
            CustomDecoration(
                context,
                1,
                R.drawable.divider_alarm,
                ScreenUtils.dip2px(context, 15f)
            )
        )
        binding.sleepAnalyzeRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mSleepAnalyzeAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, myPosition: Int ->
            val intent = Intent(
                activity as Context,
                HealthWebActivity::class.java
            )
            startActivity(intent)
        }
        binding.layoutAnalysisTitle.analysisIv.setImageResource(R.mipmap.icon_watch_sleep)
        binding.layoutAnalysisTitle.analysisTitleTv.setText(R.string.sleep_analysis_week)
    }

    /**
     * The average comes from the response's count data and is truncated to whole minutes, e.g.
     * 412.8 gives 412, shown as 6 h 52 min.
     */
    private fun setSummaryData(watchData: WatchDataBean?) {
        val myCountData = watchData!!.count

        val minutes = myCountData.getSleepTotalTimeAvg().toInt()
        val sleepHour = minutes / 60
        val sleepMinutes = minutes % 60

        // The list depends on isSupportRem, so it must be built after initData has read the
        // watch's REM support.
        mSleepAnalyzeList = SummaryBeanUtils.setSleepWeekMonthList(requireContext(), watchData, isSupportRem)
        mSleepAnalyzeAdapter.setList(mSleepAnalyzeList)

        val binding = mBinding
        binding.layoutSleepAvg.hourValue.text ="$sleepHour"
        binding.layoutSleepAvg.minutesValue.text = "$sleepMinutes"

        binding.layoutSleepAvg.starBar.setStarMark(myCountData.starlevel)
        binding.sleepAnalyzeRecyclerView.visibility = View.VISIBLE
        binding.layoutAnalyze.visibility = View.VISIBLE
    }

    /**
     * Resets the average to dashes and zero stars and hides the analysis section. Any exception
     * here is swallowed.
     */
    private fun setEmptySleepDuration() {
        try {
            val binding = mBinding
            binding.layoutSleepAvg.starBar.setStarMark(0f)
            binding.layoutSleepAvg.hourValue.text = "--"
            binding.layoutSleepAvg.minutesValue.text = "--"
            binding.layoutAnalyze.visibility = View.GONE
        } catch (e: Exception) {
        }
    }
    /**
     * A null date is ignored. Otherwise the week list is rebuilt around the picked date, its last
     * week is selected and data reloads.
     */
    override fun onClickCallBack(localDate: LocalDate?) {
        localDate?.let {
            dateList.clear()
            dateList = TimeUtils.get8Week( localDate.toDate())
            setDateList()
            initData()
        }
    }
}
