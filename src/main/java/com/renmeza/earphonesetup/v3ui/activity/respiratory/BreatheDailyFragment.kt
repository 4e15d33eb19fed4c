/*
 * Shows one day of breathing-rate readings from the current watch as a line chart whose x axis
 * spans 0 to 24 * 60, with a horizontal 14-day calendar strip and a date dialog for picking the
 * day. Picking a day sets mDatePosition, and initData formats that day as yyyyMMdd, requests
 * type-11 watch data, and then on the UI thread either fills breatheDayData, the summary lists and
 * the chart, or falls back to setEmptyData. A pulsing alpha animation on the empty image runs
 * while a request is pending and is paused once data or the empty state is shown. The chart and
 * the wave view drive each other: selecting a chart value moves the wave view, and scrolling the
 * wave view highlights the chart.
 */
package com.renmeza.earphonesetup.v3ui.activity.respiratory

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentBreatheDailyBinding
import com.renmeza.earphonesetup.v3ui.activity.measure2.BreatheMeasureActivity
import com.renmeza.earphonesetup.v3ui.adapter.CalenderDailyAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SummaryAnalysisAdapter
import com.renmeza.earphonesetup.v3ui.bean.BreatheBean
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.SummaryBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataCollection
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.SummaryBeanUtils
import com.renmeza.earphonesetup.v3ui.view.BaseChartFragment
import com.renmeza.earphonesetup.v3ui.view.BreatheInterpolator
import com.renmeza.earphonesetup.v3ui.weight.MyMarkerView
import com.renmeza.earphonesetup.v3ui.weight.ScrollSpeedLinearLayoutManger
import com.renmeza.earphonesetup.v3ui.weight.TimeDialog
import com.renmeza.manager.ToastManager
import com.renmeza.utils.LoggerUtil
import com.renmeza.utils.StringUtils
import com.renmeza.utils.TimeUtils
import org.joda.time.LocalDate
import java.util.ArrayList
import java.util.Calendar

class BreatheDailyFragment : BaseChartFragment<FragmentBreatheDailyBinding>(), TimeDialog.DateListener {

    /**
     * Replaced by each day's response, sorted by time before charting, and cleared by
     * setEmptyData; setData reads its last element as the latest reading.
     */
    private var breatheDayData: ArrayList<BreatheBean> = ArrayList<BreatheBean>()
    private lateinit var mDailyAdapter: CalenderDailyAdapter
    private lateinit var mSummaryAdapter: SummaryAnalysisAdapter
    private lateinit var time: String
    private lateinit var timeDialog: TimeDialog
    private lateinit var qcyWatchBean: QCYWatchBean

    /**
     * Fourteen days from TimeUtils.get14Date; mDatePosition indexes into this list to pick the day
     * that initData requests.
     */
    private lateinit var dateList: MutableList<Calendar>
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    /**
     * Both summary lists are built once in initSummary and then filled in place by
     * SummaryBeanUtils in setSummaryData for each loaded day.
     */
    private var summaryList: List<SummaryBean> = ArrayList<SummaryBean>()
    private var avgList: List<SummaryBean> = ArrayList<SummaryBean>()
    private var mDatePosition: Int = 0

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBreatheDailyBinding {
        return FragmentBreatheDailyBinding.inflate(inflater, container, false)
    }


    /**
     * Fades the empty image from alpha 0.2 to 1.0 over 3000 ms and repeats without end, so it
     * keeps pulsing until stopAnimator or setEmptyData pauses it.
     */
    override fun initAnimator() {
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1.0f)
        alphaAnimator.setDuration(3000L)
        alphaAnimator.setInterpolator(BreatheInterpolator())
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE)
    }

    /**
     * The chart is set INVISIBLE rather than GONE, so it keeps its layout size while the
     * placeholder pulses.
     */
    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.emptyImage.setVisibility(View.VISIBLE)
        mBinding.chart.setVisibility(View.INVISIBLE)
    }

    private fun stopAnimator() {
        alphaAnimator.pause()
        mBinding.emptyImage.setVisibility(View.INVISIBLE)
        mBinding.chart.setVisibility(View.VISIBLE)
    }

    /**
     * Reads the current watch, builds the date strip, and wires the calendar, date-dialog and
     * measure-button clicks.
     */
    override fun initCalendar() {
        qcyWatchBean = QCYWatchManager.getInstance().curWatchBean
        dateList = TimeUtils.get14Date()
        mDailyAdapter = CalenderDailyAdapter()
        mLayoutManger = ScrollSpeedLinearLayoutManger(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.calenderRecycler.setAdapter(mDailyAdapter)
        mBinding.calenderRecycler.layoutManager = mLayoutManger
        setDateList()

        mDailyAdapter.setOnItemClickListener { _, view, position ->
            mDatePosition = position
            mDailyAdapter.setPosition(position)
            // Scrolls back by half the number of items that fit across the strip so the tapped day
            // lands near the middle; for example, a 1080 px strip with 120 px items gives 1080 /
            // 120 / 2 = 4, so tapping position 10 scrolls to 6.
            if (position > 0) {
                mLayoutManger.smoothScrollToPosition(mBinding.calenderRecycler,
                    null,
                    position - mBinding.calenderRecycler.getWidth() / view.width / 2)
            }
            initData()
        }
        // Opens the date dialog with the same type 11 used in the data request; the chosen date
        // returns through onClickCallBack.
        mBinding.calenderTable.setOnClickListener {
            timeDialog = TimeDialog()
            timeDialog.setSelectTimeType(11)
            timeDialog.setDateListener(this)
            timeDialog.show(requireActivity().supportFragmentManager, "")
        }
        // Opens the measurement screen only after three checks in this order: breath-rate support,
        // a BLE-connected device, and no sync in progress; each failure shows a toast and stops.
        mBinding.breatheTestView.setOnClickListener {
            if (!QCYWatchManager.getInstance().isSupportBreathRate()) {
                ToastManager.show(
                    context,
                    getString(com.renmeza.earphonesetup.R.string.device_not_support_function)
                )
                return@setOnClickListener
            }
            var device =
                    QCYWatchManager.getInstance().getCurrentDevice()
                if (device == null || !device.isBleConnected()) {
                    ToastManager.show(
                        context,
                        resources.getString(com.renmeza.earphonesetup.R.string.function_needs_connected_watch)
                    )
                    return@setOnClickListener
                }
                if (QCYWatchManager.getInstance().isSyncing()) {
                    ToastManager.show(context, com.renmeza.earphonesetup.R.string.device_sync_data)
                    return@setOnClickListener
                }
                startActivity(Intent(requireContext(), BreatheMeasureActivity::class.java))

        }
    }

    /**
     * Loads the 14 days and selects the last one, both in the adapter and by scrolling the strip
     * to it.
     */
    private fun setDateList() {
        mDailyAdapter.setList(dateList)
        mDatePosition = dateList.size - 1
        mDailyAdapter.setPosition((mDatePosition))
        mBinding.calenderRecycler.scrollToPosition(mDatePosition)
    }

    /**
     * Requests a single day by passing the same yyyyMMdd string as both start and end, and shows
     * the loading animation until a result arrives.
     */
    override fun initData() {
        time = TimeUtils.TimeFormat(dateList[mDatePosition], "yyyyMMdd")
        startAnimator()
        val manager = QCYWatchManager.getInstance()
        var watchTempBean: WatchDataBean? = null
        manager.getWatchData(11, time!!, time!!, object : QCYWatchManager.GetDataCallback {
            override fun onDataReceive(
                dataType: Int,
                watchDataBean: WatchDataBean?,
                pagerInfo: PageComponentBean?
            ) {
                LoggerUtil.json("日呼吸率", Gson().toJson(watchDataBean))
                // The callback can arrive after the fragment is detached, and requireActivity
                // would then throw, so the result is dropped.
                if (!isAdded){
                    return
                }
                requireActivity().runOnUiThread(Runnable {
                    // Marks that this request returned data, so a later onError in the same
                    // request does not blank the screen.
                    watchTempBean = watchDataBean
                    if (watchDataBean!!.mongoUserWatchLogs != null) {
                        val mongoUserWatchLogsList: List<WatchDataCollection> =
                            watchDataBean.mongoUserWatchLogs
                        // Only the first collection is used, and only when its createTime equals
                        // the requested day string; an empty list shows the empty state.
                        if (mongoUserWatchLogsList.size > 0) {
                            val time = mongoUserWatchLogsList[0].createTime
                            if (time == this@BreatheDailyFragment.time) {
                                val breatheBeans: ArrayList<BreatheBean>? =
                                    mongoUserWatchLogsList[0].breatheBeans
                                if (breatheBeans != null) {
                                    breatheDayData = breatheBeans
                                    // Sorting by time keeps the chart entries in order and makes
                                    // the last element the latest reading.
                                    if (breatheDayData.size > 1) breatheDayData.sortBy { it.time }
                                    mBinding.selectTime.setVisibility(View.VISIBLE)
                                    setSummaryData(watchDataBean)
                                    setData()
                                }
                            }
                        } else {
                            setEmptyData()
                        }
                    } else {
                        setEmptyData()
                    }
                })
            }

            // Shows the error text, and switches to the empty state only if no data arrived
            // earlier in this request.
            override fun onError(e: String?) {
                if (!isAdded){
                    return
                }
                requireActivity().runOnUiThread(Runnable {
                    ToastManager.show(context, e)
                    if (watchTempBean == null) {
                        setEmptyData()
                    }
                })
            }
        })
    }

    /**
     * Passing null resets the summary lists and the average and range texts; alpha is set to 1
     * because pausing can leave the image partly faded.
     */
    private fun setEmptyData() {
        setSummaryData(null)
        alphaAnimator.pause()
        breatheDayData.clear()
        mBinding.emptyImage.alpha = 1f
        mBinding.selectTime.setVisibility(View.GONE)
        mBinding.dataTv.setVisibility(View.GONE)
        mBinding.noDataTv.setVisibility(View.VISIBLE)
    }

    /**
     * Sets the chart's x range to 0 through 24 * 60 and links the chart's value selection to the
     * wave view and the time and value labels.
     */
    override fun initChart() {
        initChartBase(mBinding.chart, 0f, 24 * 60f, 0f, 0f)
        mBinding.chart.setMarker(MyMarkerView(context, R.layout.costom_marker_pressure))
        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e != null) {
                    // Shows the selected y value, moves the wave view to that entry's pixel x, and
                    // shows the time that getTimeByScale gives for the entry's x.
                    mBinding.dataTv.setText(StringUtils.decimalFormat(e.y.toDouble()))
                    mBinding.waveView.setPosition(
                        mBinding.chart.getPixelForValues(e.x,
                            0f,
                            mBinding.chart.getAxisLeft().axisDependency).x.toFloat())
                    mBinding.selectTime.setText(TimeUtils.getTimeByScale(e.x
                        .toInt()))
                }
            }

            override fun onNothingSelected() {
            }
        })
        // Scrolling the wave view highlights the value at that x, but only while the chart holds a
        // data set.
        mBinding.waveView.setScrollBack { position ->
            if ((mBinding.chart.getData() as LineData).dataSetCount > 0) {
                mBinding.chart.highlightValue(position.toFloat(), 0, true)
            }
        }

        mBinding.waveView.setScaleNumber(24 * 60 + 5)
    }

    /**
     * Builds one entry per reading, with its time as x and its breatheValue as y.
     */
    private fun setData() {
        val values = ArrayList<Entry>()
        for (breatheBean in breatheDayData) {
            Log.e("测试", "pressureDayData:" + breatheBean.breatheValue.toFloat())
            values.add(Entry(breatheBean.time.toFloat(), breatheBean.breatheValue.toFloat()))
        }
        setLineData(mBinding.chart,
            values,
            R.color.color_00CCB9_pressure_selected,
            R.drawable.fill_shape_pressure)
        // After 200 ms on myHandler, the wave view's bounds are set from the chart's pixel x at 0
        // and at 24 * 60, then the loading animation stops.
        myHandler.postDelayed(Runnable {
            val topLeft = mBinding.chart.getPixelForValues(0f,
                0f,
                mBinding.chart.getAxisLeft().axisDependency)
            val topRight = mBinding.chart.getPixelForValues((24 * 60).toFloat(),
                0f,
                mBinding.chart.getAxisLeft().axisDependency)
            mBinding.waveView.setStartPosition(topLeft.x, topRight.x)
            if (breatheDayData.size > 0 && (mBinding.chart.getData() as LineData).dataSetCount > 0) {
                // Highlighting the latest reading with callListener true runs onValueSelected,
                // which fills dataTv, selectTime and the wave view's position for it.
                val lastBar = breatheDayData[breatheDayData.size - 1].time.toFloat()
                val top = mBinding.chart.getPixelForValues(lastBar,
                    0f,
                    mBinding.chart.getAxisLeft().axisDependency)
                mBinding.chart.highlightValue(lastBar, 0, true)
                mBinding.waveView.setPosition(top.x.toFloat())
            }
            mBinding.dataTv.setVisibility(View.VISIBLE)
            mBinding.noDataTv.setVisibility(View.GONE)
            stopAnimator()
        }, 200L)
    }

    /**
     * Builds the average and analysis lists from SummaryBeanUtils and sets the summary labels to
     * their breathing-rate texts.
     */
    override fun initSummary() {
        avgList = SummaryBeanUtils.getBreatheAvgList(requireContext())
        mSummaryAdapter = SummaryAnalysisAdapter()
        mBinding.layoutPressureInterval.summaryRecycler.setAdapter(mSummaryAdapter)
        mBinding.layoutPressureInterval.summaryRecycler.setLayoutManager(LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL,
            false))
        summaryList = SummaryBeanUtils.getBreatheAnalysisList(requireContext())
        mSummaryAdapter.setList(summaryList)
        mBinding.layoutPressureAvg.pressureAvgMsg.setText(resources
            .getString(R.string.breathe_avg_today))
        mBinding.layoutPressureAvg.pressureRangeMsg.setText(resources
            .getString(R.string.breathe_range_today))
        mBinding.layoutPressureInterval.pressureAnalysisTitle.setText(resources
            .getString(R.string.breathe_analysis_today))
    }

    /**
     * SummaryBeanUtils fills both lists from watchData, or resets them on null; with null the
     * average and range views get the empty form.
     */
    private fun setSummaryData(watchData: WatchDataBean?) {
        SummaryBeanUtils.setBreatheAvgList(avgList, watchData)
        SummaryBeanUtils.setBreatheAnalysisList(summaryList, watchData)
        LoggerUtil.i("呼吸率", "呼吸率日分析-summaryList:" + Gson().toJson(summaryList))
        mSummaryAdapter.setList(summaryList)
        if(watchData==null){
            setEmptyAvgRangeData(mBinding.layoutPressureAvg.pressureAvgTv,
                null,
                mBinding.layoutPressureAvg.pressureMinmaxTv,
                null)
        }else{
            setAvgRangeData(avgList,
                mBinding.layoutPressureAvg.pressureAvgTv,
                null,
                mBinding.layoutPressureAvg.pressureMinmaxTv,
                null)
        }
    }

    /**
     * A null date is ignored; otherwise the 14-day list is rebuilt from the picked date, its last
     * day is selected, and that day is requested.
     */
    override fun onClickCallBack(localDate: LocalDate?) {
        localDate?.let {
            dateList.clear()
            dateList = TimeUtils.get14Date(localDate.toDate())
            setDateList()
            initData()
        }
    }

}
