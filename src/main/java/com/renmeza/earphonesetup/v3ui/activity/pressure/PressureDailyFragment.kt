/*
 * Shows one day of pressure readings from the current watch. A horizontal 14-entry calendar picks
 * the day, initData asks QCYWatchManager for that day's log, and the reply fills a line chart, a
 * moving cursor (waveView) and the average, range and analysis summaries. While a request is
 * pending, a breathing placeholder image covers the chart. setData reveals the chart after a short
 * delay, and setEmptyData freezes the placeholder. mDatePosition indexes dateList and is shared by
 * the calendar tap handler, setDateList and initData, so dateList and the adapters must exist
 * before initData runs.
 */
package com.renmeza.earphonesetup.v3ui.activity.pressure

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentPressureDailyBinding
import com.renmeza.earphonesetup.v3ui.activity.measure2.PressureMeasureActivity
import com.renmeza.earphonesetup.v3ui.adapter.CalenderDailyAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SummaryAnalysisAdapter
import com.renmeza.earphonesetup.v3ui.bean.MoodPressBean
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.SummaryBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.SummaryBeanUtils
import com.renmeza.earphonesetup.v3ui.view.BaseChartFragment
import com.renmeza.earphonesetup.v3ui.view.BreatheInterpolator
import com.renmeza.earphonesetup.v3ui.weight.MyMarkerView
import com.renmeza.earphonesetup.v3ui.weight.ScrollSpeedLinearLayoutManger
import com.renmeza.earphonesetup.v3ui.weight.TimeDialog
import com.renmeza.manager.ToastManager
import com.renmeza.utils.StringUtils
import com.renmeza.utils.TimeUtils
import java.util.Calendar
import org.joda.time.LocalDate

/**
 * Acts as TimeDialog.DateListener, so a date picked in the dialog opened from calenderTable comes
 * back through onClickCallBack.
 */
class PressureDailyFragment : BaseChartFragment<FragmentPressureDailyBinding>(),
    TimeDialog.DateListener {

    /**
     * Index into dateList of the shown day. setDateList resets it to the last entry, and a
     * calendar tap sets it to the tapped entry.
     */
    private var mDatePosition: Int = 0
    /**
     * The shown day as yyyyMMdd. It is compared with createTime of the returned logs to tell this
     * day's reply from a late one.
     */
    private lateinit var time: String
    private lateinit var dateList: MutableList<Calendar>
    /**
     * Readings of the shown day. Each reply replaces the whole list, it is sorted by time before
     * charting, and setEmptyData clears it.
     */
    private var pressureDayData = ArrayList<MoodPressBean>()

    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    private lateinit var mSummaryAdapter: SummaryAnalysisAdapter
    private lateinit var mDailyAdapter: CalenderDailyAdapter

    private lateinit var timeDialog: TimeDialog
    private lateinit var qcyWatchBean: QCYWatchBean

    /**
     * Both summary lists are built once in initSummary and afterwards updated in place by
     * setSummaryData.
     */
    private var summaryList = mutableListOf<SummaryBean>()
    private var avgList = mutableListOf<SummaryBean>()


    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPressureDailyBinding {
        return FragmentPressureDailyBinding.inflate(inflater, container, false)
    }

    override fun initAnimator() {
        // Fades the placeholder between 0.2 and 1 alpha over 3 seconds and repeats without end.
        // Only pause is used, so it can stop at a partial alpha.
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1f)
        with(alphaAnimator) {
            duration = 3000
            interpolator = BreatheInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }
    }

    /**
     * The chart is made INVISIBLE, not GONE, so it keeps its laid-out size while the placeholder
     * shows.
     */
    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.apply {
            emptyImage.visibility = View.VISIBLE
            chart.visibility = View.INVISIBLE
        }
    }

    private fun stopAnimator() {
        // Pausing leaves the image at whatever alpha it had reached, which is why setEmptyData
        // sets alpha back to 1.
        alphaAnimator.pause()
        mBinding.apply {
            emptyImage.visibility = View.INVISIBLE
            chart.visibility = View.VISIBLE

        }
    }


    override fun initCalendar() {
        qcyWatchBean = QCYWatchManager.getInstance().curWatchBean

        mBinding.apply {
            // dateList is replaced here and in onClickCallBack. setDateList then selects its last
            // entry.
            dateList = TimeUtils.get14Date()
            mDailyAdapter = CalenderDailyAdapter()
            mLayoutManger = ScrollSpeedLinearLayoutManger(context, RecyclerView.HORIZONTAL, false)
            calenderRecycler.adapter = mDailyAdapter
            calenderRecycler.layoutManager = mLayoutManger
            setDateList()
            mDailyAdapter.setOnItemClickListener { _, view1, position ->
                this@PressureDailyFragment.mDatePosition = position
                mDailyAdapter.position = position
                // Scrolls so that the tapped item sits about half a screen of items from the left
                // edge. For example, with a recycler width of 1080 and an item width of 120, nine
                // items are visible, so tapping position 10 scrolls to position 6.
                if (position > 0) {
                    // keep the selected date roughly centered in the visible row
                    mLayoutManger.smoothScrollToPosition(
                        this@apply.calenderRecycler, null,
                        position - this@apply.calenderRecycler.width / view1.width / 2
                    )
                }
                // Reloads with the newly tapped mDatePosition.
                initData()
            }
            calenderTable.setOnClickListener {
                timeDialog = TimeDialog()
                timeDialog.setSelectTimeType(7)
                timeDialog.setDateListener(this@PressureDailyFragment)
                timeDialog.show(requireActivity().supportFragmentManager, "")
            }

            // The checks run in order: first feature support, then a BLE-connected device, then no
            // sync in progress. Only when all pass does the measurement screen open.
            moodView.setOnClickListener {
                if (!QCYWatchManager.getInstance().isSupportMoodPressure) {
                    ToastManager.show(context, getString(R.string.device_not_support_function))
                    return@setOnClickListener
                }
                val device = QCYWatchManager.getInstance().currentDevice
                if (device != null && device.isBleConnected) {
                    val isSyncing = QCYWatchManager.getInstance().isSyncing
                    if (isSyncing) {
                        ToastManager.show(context, R.string.device_sync_data)
                        return@setOnClickListener
                    } else {
                        val intent = Intent(requireContext(), PressureMeasureActivity::class.java)
                        startActivity(intent)
                    }
                } else {
                    ToastManager.show(
                        context, resources.getString(R.string.function_needs_connected_watch)
                    )
                }
            }
            // Visibility follows isSupportMoodPressureTest, a different flag from the
            // isSupportMoodPressure check in the click handler.
            if (QCYWatchManager.getInstance().isSupportMoodPressureTest) {
                moodView.visibility = View.VISIBLE
            } else {
                moodView.visibility = View.GONE
            }
        }

    }


    /**
     * Hands the current dateList to the adapter, selects its last entry and jumps there without
     * animation.
     */
    private fun setDateList() {
        mDailyAdapter.setList(dateList)
        mDatePosition = dateList.size - 1
        mDailyAdapter.position = mDatePosition
        mBinding.calenderRecycler.scrollToPosition(mDatePosition)
    }


    /**
     * Requests data type 7 with the same day as start and end, and shows the placeholder until a
     * reply decides the view. The callbacks may arrive off the UI thread. They return early once
     * the fragment is detached, because requireActivity would throw, and otherwise switch to the
     * UI thread. watchTempBean records that a data reply arrived for this request.
     */
    override fun initData() {
        time = TimeUtils.TimeFormat(dateList[mDatePosition], "yyyyMMdd")
        startAnimator()
        var watchTempBean: WatchDataBean? = null
        QCYWatchManager.getInstance().getWatchData(7, time, time,
            object : QCYWatchManager.GetDataCallback {
                override fun onDataReceive(
                    dataType: Int, watchDataBean: WatchDataBean?, pagerInfo: PageComponentBean?
                ) {
                    if (!isAdded) return
                    requireActivity().runOnUiThread {
                        watchTempBean = watchDataBean
                        // An empty list or a log of this day without infos shows the empty state; a
                        // log of another day is a late reply to an earlier tap and changes nothing.
                        watchDataBean!!.mongoUserWatchLogs?.takeIf { logs ->
                            logs.size > 0 && (logs[0].createTime != time || logs[0].moodPressureFatigueInfos != null)
                        }?.let { logs ->
                            if (logs.size > 0) {
                                if (logs[0].createTime == time) {
                                    logs[0].moodPressureFatigueInfos?.let {
                                        pressureDayData = it
                                        // Sorting by time keeps the chart entries ascending along
                                        // x and makes the last element the latest reading, which
                                        // setData highlights.
                                        if (pressureDayData.size > 1) {
                                            pressureDayData.sortBy {
                                                it.time
                                            }
                                        }
                                        mBinding.selectTime.visibility = View.VISIBLE
                                        // The summaries are updated before setData posts the chart
                                        // reveal.
                                        setSummaryData(watchDataBean)
                                        setData()
                                    }
                                }
                            }
                        } ?: let {
                            setEmptyData()
                        }
                    }
                }

                override fun onError(error: String?) {
                    if (!isAdded) return
                    requireActivity().runOnUiThread {
                        ToastManager.show(context, error)
                        // An error empties the view only if no data reply has come for this
                        // request, so readings that are already shown are kept.
                        if (watchTempBean == null) {
                            setEmptyData()
                        }
                    }
                }

            })

    }

    /**
     * Resets the summaries to their empty form and stops the placeholder at full opacity. The
     * chart stays INVISIBLE as startAnimator left it.
     */
    private fun setEmptyData() {
        setSummaryData(null)
        alphaAnimator.pause()
        pressureDayData.clear()
        mBinding.apply {
            emptyImage.alpha = 1f
            selectTime.visibility = View.GONE
            dataTv.visibility = View.GONE
            noDataTv.visibility = View.VISIBLE
        }
    }


    override fun initChart() {
        mBinding.apply {
            // The x axis spans 0 to 1440, the same range that setData maps onto the two ends of
            // waveView.
            initChartBase(mBinding.chart, 0f, 1440f, 0f, 0f)
            chart.marker = MyMarkerView(context, R.layout.costom_marker_pressure)
            chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(
                    e: Entry?, h: Highlight?
                ) {
                    // A selection shows the point's value, moves the waveView cursor to the
                    // point's pixel x and shows the time that TimeUtils gives for its x.
                    e?.let {
                        dataTv.text = StringUtils.decimalFormat(e.y)
                        waveView.setPosition(
                            chart.getPixelForValues(
                                e.x, 0f, chart.axisLeft.axisDependency
                            ).x.toFloat()
                        )
                        selectTime.text = TimeUtils.getTimeByScale(it.x.toInt())
                    }

                }

                override fun onNothingSelected() {

                }
            })

            // waveView reports an x value that is highlighted on data set 0. The highlight is
            // skipped while the chart holds no data set.
            waveView.setScrollBack {
                if ((chart.data as LineData).dataSetCount > 0)
                    chart.highlightValue(it.toFloat(), 0, true)
            }
            waveView.setScaleNumber(1445)
        }
    }

    private fun setData() {
        // Each reading becomes Entry(time, pressureValue). time must be non-null here, or the !!
        // throws.
        val yValue = ArrayList<Entry>()
        for (item in pressureDayData) {
            Log.e("测试", "pressureDayData:" + item.pressureValue.toFloat())
            yValue.add(Entry(item.time!!.toFloat(), item.pressureValue.toFloat()))
        }
        mBinding.apply {
            setLineData(
                chart,
                yValue,
                R.color.color_00CCB9_pressure_selected,
                R.drawable.fill_shape_pressure
            )
            // Runs 200 ms later on myHandler. It sets waveView's ends to the pixel x of 0 and
            // 1440, highlights the last reading and puts the cursor on it, then hides the
            // placeholder. For example, if the latest reading has time 900, entry x = 900 is
            // highlighted.
            myHandler.postDelayed({
                waveView.setStartPosition(
                    mBinding.chart.getPixelForValues(
                        0f, 0f, mBinding.chart.axisLeft.axisDependency
                    ).x,
                    mBinding.chart.getPixelForValues(
                        1440f, 0f, mBinding.chart.axisLeft.axisDependency
                    ).x
                )
                if (pressureDayData.size > 0 && chart.data.dataSetCount > 0) {
                    val time = pressureDayData[pressureDayData.size - 1].time!!.toFloat()
                    val x = chart.getPixelForValues(
                        time, 0f, chart.axisLeft.axisDependency
                    ).x.toFloat()
                    chart.highlightValue(time, 0, true)
                    waveView.setPosition(x)
                }
                dataTv.visibility = View.VISIBLE
                noDataTv.visibility = View.GONE
                stopAnimator()
            }, 200)
        }
    }

    /**
     * Must run before any setSummaryData call, since that call uses mSummaryAdapter and both lists
     * built here.
     */
    override fun initSummary() {
        avgList = SummaryBeanUtils.getPressureAvgList(requireContext()).toMutableList()

        mSummaryAdapter = SummaryAnalysisAdapter()
        mBinding.layoutPressureInterval.summaryRecycler.adapter = mSummaryAdapter
        mBinding.layoutPressureInterval.summaryRecycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        summaryList = SummaryBeanUtils.getPressureAnalysisList(requireContext()).toMutableList()
        mSummaryAdapter.setList(summaryList)

        mBinding.layoutPressureAvg.pressureAvgMsg.text =
            resources.getString(R.string.pressure_avg_today)
        mBinding.layoutPressureAvg.pressureRangeMsg.text =
            resources.getString(R.string.pressure_range_today)
    }

    /**
     * Passing null resets both lists and writes the empty average and range text. Otherwise the
     * average and range views are filled from avgList after it is updated.
     */
    private fun setSummaryData(watchData: WatchDataBean?) {
        SummaryBeanUtils.setPressureAvgList(avgList, watchData)
        SummaryBeanUtils.setPressureAnalysisList(summaryList, watchData)
        mSummaryAdapter.setList(summaryList)
        if (watchData == null) {
            setEmptyAvgRangeData(
                mBinding.layoutPressureAvg.pressureAvgTv,
                null,
                mBinding.layoutPressureAvg.pressureMinmaxTv,
                null
            )
            return
        }

        setAvgRangeData(
            avgList,
            mBinding.layoutPressureAvg.pressureAvgTv,
            null,
            mBinding.layoutPressureAvg.pressureMinmaxTv,
            null
        )
    }

    /**
     * A null date is ignored. Otherwise the 14-entry list is rebuilt from the picked date, the
     * selection moves to its last entry and that day is loaded.
     */
    override fun onClickCallBack(localDate: LocalDate?) {
        localDate?.let {
            dateList.clear()
            dateList = TimeUtils.get14Date(it.toDate())
            setDateList()
            initData()
        }
    }

}
