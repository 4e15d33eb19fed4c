/*
 * Shows one day of step data as an hourly bar chart, with a 14-day date strip, summary cards and a
 * readout for the selected hour. initData asks QCYWatchManager for type 5 data covering the
 * selected date and pulses a placeholder image while it waits. On the UI thread, a matching reply
 * is sorted, pushed to the summary cards and turned into bars by setData, which later positions
 * the wave view and reveals the chart. Tapping the strip, picking in TimeDialog and an
 * upload-finished event all run initData again. initSummary reads qcyWatchBean, which initCalendar
 * assigns, so initCalendar must run first.
 */
package com.renmeza.earphonesetup.v3ui.activity.step_count

import android.animation.ObjectAnimator
import android.animation.ValueAnimator.INFINITE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentStepDailyBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.adapter.CalenderDailyAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SummaryAdapter
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.StepBarEntry
import com.renmeza.earphonesetup.v3ui.bean.StepHourDataBean
import com.renmeza.earphonesetup.v3ui.bean.SummaryBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataCollection
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.SummaryBeanUtils
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls
import com.renmeza.earphonesetup.v3ui.view.BaseChartFragment
import com.renmeza.earphonesetup.v3ui.view.BreatheInterpolator
import com.renmeza.earphonesetup.v3ui.weight.ScrollSpeedLinearLayoutManger
import com.renmeza.earphonesetup.v3ui.weight.TimeDialog
import com.renmeza.earphonesetup.view.SpacesItemDecoration
import com.renmeza.manager.ToastManager
import com.renmeza.utils.StringUtils
import com.renmeza.utils.TimeUtils
import java.util.ArrayList
import java.util.Calendar
import org.joda.time.LocalDate

class StepDailyFragment : BaseChartFragment<FragmentStepDailyBinding>(), TimeDialog.DateListener {
    private lateinit var mDailyAdapter: CalenderDailyAdapter

    lateinit var qcyWatchBean: QCYWatchBean
    /**
     * Replaced by each matching reply, sorted in place, and cleared by setEmptyData; setData
     * builds the bars from it.
     */
    private var stepDayData: ArrayList<StepHourDataBean> = ArrayList()
    /**
     * Index into dateList of the day being shown; setDateList resets it to the last entry.
     */
    private var mDatePosition = 0
    private lateinit var dateList: MutableList<Calendar>
    private lateinit var timeDialog: TimeDialog
    private lateinit var time: String
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    /**
     * The same list object is passed to SummaryBeanUtils.setStepBeanList and then given to the
     * adapter again on every update.
     */
    private var summaryList: List<SummaryBean> = ArrayList()
    private lateinit var mSummaryAdapter: SummaryAdapter
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStepDailyBinding {
        return FragmentStepDailyBinding.inflate(inflater,container,false)
    }

    /**
     * Fades the empty image from 0.2 to 1 alpha over 3 s and repeats with no end, for a pulsing
     * effect while data loads.
     */
    override fun initAnimator() {
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1f)
        alphaAnimator.duration = 3000
        alphaAnimator.interpolator = BreatheInterpolator()
        alphaAnimator.repeatCount = INFINITE
    }

    /**
     * Hides the chart with INVISIBLE rather than GONE, so it keeps its size and pixel positions
     * stay valid.
     */
    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.emptyImage.visibility = View.VISIBLE
        mBinding.chart.visibility = View.INVISIBLE
    }

    /**
     * Pauses rather than cancels, so the next startAnimator call resumes the same animator.
     */
    private fun stopAnimator() {
        alphaAnimator.pause()
        mBinding.emptyImage.visibility = View.INVISIBLE
        mBinding.chart.visibility = View.VISIBLE
    }

    override fun initCalendar() {
        qcyWatchBean = QCYWatchManager.getInstance().curWatchBean

        val binding = mBinding
        dateList = TimeUtils.get14Date()
        mDailyAdapter = CalenderDailyAdapter()
        mLayoutManger = ScrollSpeedLinearLayoutManger(context, HORIZONTAL, false)
        binding.calenderRecycler.adapter = mDailyAdapter
        binding.calenderRecycler.layoutManager = mLayoutManger
        setDateList()
        mDailyAdapter.setOnItemClickListener { holder, view, position ->
            mDatePosition = position
            mDailyAdapter.setPosition(position)
            // No scroll happens when the first date is tapped.
            if (mDatePosition > 0) {
                // Finds the index that puts the tapped item near the strip's middle, using integer
                // division. With a 700 px strip, 100 px items and a tap on 10: 700 / 100 / 2 = 3,
                // so dx = 7.
                val dx = position - binding.calenderRecycler.width / view.width / 2
                mLayoutManger.smoothScrollToPosition(binding.calenderRecycler, null, dx)
            }
            initData()
        }

        // Unit code 2 selects the mile label; the selection listener uses the same check to
        // convert distances.
        if (qcyWatchBean.deviceUnit == 2) {
            binding.stepUnit.text = getString(R.string.distance_unit_mi)
        } else {
            binding.stepUnit.text = getString(R.string.distance_unit)
        }

        // The picked date comes back through onClickCallBack.
        binding.calenderTable.setOnClickListener {
            timeDialog = TimeDialog()
            timeDialog.setSelectTimeType(5)
            timeDialog.setDateListener(this)
            timeDialog.show(requireActivity().supportFragmentManager, "")
        }
    }

    /**
     * After any reload of the dates, the newest date (the last one) is selected and scrolled into
     * view.
     */
    private fun setDateList() {
        mDailyAdapter.setList(dateList)
        mDatePosition = dateList.size - 1
        mDailyAdapter.setPosition(mDatePosition)
        mBinding.calenderRecycler.scrollToPosition(mDatePosition)
    }

    override fun initData() {
        // The selected Calendar is formatted as yyyyMMdd, the form createTime is compared against
        // below.
        time = TimeUtils.TimeFormat(dateList[mDatePosition], "yyyyMMdd")
        startAnimator()
        var watchTempBean: WatchDataBean? = null
        // Passing the same string as start and end limits the request to one day.
        QCYWatchManager.getInstance().getWatchData(5,
            time,
            time,
            object : QCYWatchManager.GetDataCallback {
                override fun onDataReceive(
                    dataType: Int,
                    watchDataBean: WatchDataBean,
                    pagerInfo: PageComponentBean
                ) {
                    // The callback may arrive after the fragment has left its activity, and
                    // requireActivity would then throw.
                    if (!isAdded) return
                    requireActivity().runOnUiThread {
                        // Lets onError tell whether this request already produced data.
                        watchTempBean = watchDataBean
                        if (!watchDataBean.mongoUserWatchLogs.isNullOrEmpty()) {
                            val list: List<WatchDataCollection>? = watchDataBean.mongoUserWatchLogs
                            if (list!=null && list.size > 0) {
                                val createTime = list[0].createTime
                                // Only the first log is used, and only when its day equals the one
                                // requested. Otherwise this branch updates no views.
                                if (createTime == time) {
                                    stepDayData =
                                        list[0].activitys.stepOneHourArrayInfo

                                    // Sorting by minute of day makes the last element the latest
                                    // record, which setData highlights.
                                    if (stepDayData.size > 1) {
                                        stepDayData.sortBy {
                                            it.time
                                        }
                                    }
                                    setSummaryData(watchDataBean)
                                    mBinding.selectTime.visibility = View.VISIBLE
                                    setData()
                                }
                            }
                        } else {
                            setEmptyData()
                        }
                    }
                }

                override fun onError(e: String?) {
                    if (!isAdded) return
                    requireActivity().runOnUiThread {
                        ToastManager.show(context, e)
                        // An error after data has arrived only shows the toast and leaves the
                        // chart as it is.
                        if (watchTempBean == null) {
                            setEmptyData()
                        }
                    }
                }
            })
    }

    /**
     * Resets the summary cards, freezes the placeholder at full opacity and puts dashes in the
     * readouts. The chart stays invisible because stopAnimator is not called here.
     */
    private fun setEmptyData() {
        setSummaryData(null)
        alphaAnimator.pause()
        stepDayData.clear()
        mBinding.emptyImage.alpha = 1f
        mBinding.stepData.text = "--"
        mBinding.distanceData.text = "--"
        mBinding.calData.text = "--"
        mBinding.selectTime.visibility = View.GONE
        mBinding.detailLayout.visibility = View.INVISIBLE
        mBinding.noDataTv.visibility = View.VISIBLE
    }

    override fun initChart() {
        val binding = mBinding
        // An x range of -0.5 to 24.5 fits the 25 hour slots 0 to 24 with half a bar of margin,
        // matching setScaleNumber(25).
        initChartBase(binding.chart, -0.5f, 24.5f, 0f, 0f)
        binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val x = e.x
                // Selecting the bar at slot 0 leaves the readouts and wave view unchanged.
                if (x > 0) {
                    binding.waveView.setPosition(
                        binding.chart.getPixelForValues(
                            e.x,
                            0f,
                            binding.chart.axisLeft.axisDependency
                        ).x.toFloat()
                    )
                    binding.selectTime.text = TimeUtils.getTimeStringByScaleHour(x.toInt())
                    // StepBarEntry carries the bean that setData attached, already merged for that
                    // hour.
                    val stepHourDataBean = e.data as StepHourDataBean
                    binding.stepData.text = stepHourDataBean.step.toString()
                    if (qcyWatchBean.deviceUnit == 2) {
                        binding.distanceData.text =
                            WatchUitls.getImperialValue(stepHourDataBean.totalDistances.toDouble(), 2).toString()
                    } else {
                        binding.distanceData.text =
                            WatchUitls.format2Bits(stepHourDataBean.totalDistances.toDouble()).toString()
                    }
                    binding.calData.text = StringUtils.decimalFormat(stepHourDataBean.totalCalories)
                }
            }

            override fun onNothingSelected() {}
        })
        // The wave view reports a slot number. Highlighting it with the listener flag true runs
        // onValueSelected, so scrolling updates the readouts. The dataSetCount check skips charts
        // without bars.
        binding.waveView.setScrollBack { multiple ->
            val barData = binding.chart.data as BarData
            if (barData.dataSetCount > 0) {
                binding.chart.highlightValue(multiple.toFloat(), 0, true)
            }
        }
        binding.waveView.setScaleNumber(25)
    }

    private fun setData() {
        val values: ArrayList<BarEntry> = ArrayList()

        for (stepHourDataBean in stepDayData) {
            // minutes rounded up to the hour slot on the chart
            val hour = (stepHourDataBean.time + 59) / 60
            val stepBarEntry = StepBarEntry(hour.toFloat(), stepHourDataBean.step.toFloat(), stepHourDataBean)
            // Records that indexOf matches to an existing entry, by StepBarEntry's equals, are
            // folded into it, so each hour gets one bar.
            val index = values.indexOf(stepBarEntry)
           if (index>=0){
               val beanPrevious = values[index] as StepBarEntry
               beanPrevious.y += stepBarEntry.y
               // Steps, calories and distancesCount build up in the bean of the first entry, which
               // the selection listener later displays.
               val stepHourDataBean1 = beanPrevious.data as StepHourDataBean
               stepHourDataBean1.step += stepHourDataBean.step
               stepHourDataBean1.totalCalories += stepHourDataBean.totalCalories
               stepHourDataBean1.distancesCount += stepHourDataBean.distancesCount
           }else{
               values.add(stepBarEntry)
           }
        }

        val binding = mBinding
        setBarData(binding.chart, values, R.color.color_B9F1D3, R.color.color_51D18D, 0.3f)
        // Runs after a 200 ms delay on myHandler, after setBarData, and then reads the chart's
        // pixel positions.
        myHandler.postDelayed(Runnable {

            // xEnd is the pixel of x = 0 and xSta the pixel of x = 24. Together they give the wave
            // view its track bounds.
            val xEnd = binding.chart.getPixelForValues(
                0f,
                0f,
                binding.chart.axisLeft.axisDependency
            ).x

            val xSta = binding.chart.getPixelForValues(
                24f,
                0f,
                binding.chart.axisLeft.axisDependency
            ).x
            binding.waveView.setStartPosition(xEnd, xSta)
            if (stepDayData.size > 0 && (binding.chart.data as BarData).dataSetCount > 0) {
                // Minutes are floored here, so a latest record at 150 minutes highlights x = 2.
                val x = (stepDayData[stepDayData.size - 1].time / 60).toFloat()
                val position = binding.chart.getPixelForValues(
                    x,
                    0f,
                    binding.chart.axisLeft.axisDependency
                ).x
                binding.chart.highlightValue(x, 0, true)
                binding.waveView.setPosition(position.toFloat())
            }
            binding.detailLayout.visibility = View.VISIBLE
            binding.noDataTv.visibility = View.GONE
            // This is the only place the chart is made visible again after loading.
            stopAnimator()
        },200)
    }

    override fun initSummary() {
        val binding = mBinding
        mSummaryAdapter = SummaryAdapter()
        binding.summaryRecycler.adapter = mSummaryAdapter
        binding.summaryRecycler.addItemDecoration(SpacesItemDecoration(20))
        binding.summaryRecycler.layoutManager = LinearLayoutManager(
            context, HORIZONTAL, false
        )
        // Builds the default cards from the watch settings before any day's data is loaded.
        summaryList = SummaryBeanUtils.getStepBeanList(requireContext(), qcyWatchBean)
        mSummaryAdapter.setList(summaryList)
    }

    private fun setSummaryData(
        watchData: WatchDataBean?
    ) {
        // A null watchData is how setEmptyData resets the cards.
        SummaryBeanUtils.setStepBeanList(summaryList, watchData, qcyWatchBean)
        mSummaryAdapter.setList(summaryList)
    }

    override fun onClickCallBack(localDate: LocalDate?) {
        if (localDate != null) {
            // The old list is cleared, then replaced with 14 dates built from the picked date.
            // setDateList then selects the last one before reloading.
            dateList.clear()
            dateList = TimeUtils.get14Date(localDate.toDate())
            setDateList()
            initData()
        }
    }

    override fun onMessageReceive(message: EventBusMessage) {
        super.onMessageReceive(message)
        when (message.code) {
            // Reloads the day currently selected once the watch finishes uploading step data.
            EventBusMessage.EVENT_WATCH_STEPDATA_UPLOAD_FINISH -> {
                initData()
            }
        }
    }
}
