/*
 * Shows step data for one week as a bar chart, with a horizontal week picker, a summary strip and
 * text fields for the selected day. Choosing a week sets calenderPosition and calls initData.
 * initData requests data type 5 for that week's first-to-last day range from QCYWatchManager. On
 * the UI thread the callback stores the records, refreshes the summary and calls setData, which
 * places one bar per matched day at its index in the week. initCalendar must run before initData,
 * because initData reads dateList and calenderPosition, and initSummary must run before any load
 * reaches setSummaryData.
 */
package com.renmeza.earphonesetup.v3ui.activity.step_count

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentStepWeeklyBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.utils.LogUtils
import com.renmeza.earphonesetup.v3ui.adapter.CalenderWeekAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SummaryAdapter
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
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
import com.renmeza.utils.TimeUtils
import java.util.Calendar
import kotlin.math.roundToInt
import org.joda.time.LocalDate

class StepWeeklyFragment : BaseChartFragment<FragmentStepWeeklyBinding>(), TimeDialog.DateListener {
    private var summaryList: List<SummaryBean> = listOf()
    private lateinit var mSummaryAdapter: SummaryAdapter
    lateinit var qcyWatchBean: QCYWatchBean
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    private lateinit var mWeekAdapter: CalenderWeekAdapter
    private lateinit var timeDialog: TimeDialog
    /**
     * Records for the selected week. setData writes each matched record's chartPosition, and its
     * delayed block reads that value back.
     */
    private var stepDataList: MutableList<WatchDataCollection> = arrayListOf()
    /**
     * Index into dateList. setDateList resets it to the last week, and item clicks set it to the
     * clicked week.
     */
    var calenderPosition = 0
    /**
     * Each inner list holds the Calendar days of one week. Its first and last days become the
     * request range, and its indices become bar x values.
     */
    var dateList: MutableList<MutableList<Calendar>> = mutableListOf()
    /**
     * While true, initData skips the loading animation and setBarData is told not to animate.
     */
    private var noAnimator = false

    override fun onMessageReceive(message: EventBusMessage) {
        super.onMessageReceive(message)
        // After an upload finishes, the view reloads without the loading animation. The flag
        // clears after 2000 ms so that later reloads animate again.
        if (message.code == EventBusMessage.EVENT_WATCH_STEPDATA_UPLOAD_FINISH) {
            noAnimator = true
            ThreadUtils.getMainHandler().postDelayed(
                {
                    noAnimator = false
                }, 2000
            )
            initData()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStepWeeklyBinding {
        return FragmentStepWeeklyBinding.inflate(inflater, container, false)
    }

    override fun initAnimator() {
        // A breathing alpha from 0.2 to 1 over 3 seconds, repeated endlessly, plays on the empty
        // image while a load is pending.
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1f)
        alphaAnimator.duration = 3000
        alphaAnimator.interpolator = BreatheInterpolator()
        alphaAnimator.repeatCount = ObjectAnimator.INFINITE
    }

    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.emptyImage.isVisible = true
        mBinding.chart.isInvisible = true
    }

    private fun stopAnimator() {
        alphaAnimator.pause()
        mBinding.emptyImage.isInvisible = true
        mBinding.chart.isVisible = true
    }

    override fun initCalendar() {
        with(mBinding) {
            qcyWatchBean = QCYWatchManager.getInstance().curWatchBean
            dateList = TimeUtils.get8Week()
            mWeekAdapter = CalenderWeekAdapter()
            mLayoutManger = ScrollSpeedLinearLayoutManger(context, LinearLayoutManager.HORIZONTAL, false)
            calenderRecycler.adapter = mWeekAdapter
            calenderRecycler.layoutManager = mLayoutManger
            setDateList()
            mWeekAdapter.setOnItemClickListener { _, view, position ->
                calenderPosition = position
                mWeekAdapter.setPosition(calenderPosition)
                // Scrolls back by half the number of items that fit across the list, using integer
                // division. For example, with a width of 1000 and items 200 wide, 5 fit, 5 / 2 =
                // 2, so clicking position 6 scrolls to 4.
                if (position > 0) {
                    mLayoutManger.smoothScrollToPosition(
                        calenderRecycler, null,
                        position - calenderRecycler.width / view.width / 2
                    )
                }
                initData()
            }

            //距离单位
            if (qcyWatchBean.deviceUnit == 2) {
                stepUnit.text = getString(R.string.distance_unit_mi)
            } else {
                stepUnit.text = getString(R.string.distance_unit)
            }

            calenderTable.setOnClickListener {
                timeDialog = TimeDialog()
                timeDialog.setSelectTimeType(5)
                // The date picked in the dialog comes back through onClickCallBack.
                timeDialog.setDateListener(this@StepWeeklyFragment)
                timeDialog.show(requireActivity().supportFragmentManager, "")
            }
        }
    }

    private fun setDateList() {
        mWeekAdapter.setList(dateList)
        // The last week in the list is selected by default.
        calenderPosition = dateList.size - 1
        mWeekAdapter.setPosition(calenderPosition)
        mBinding.calenderRecycler.scrollToPosition(calenderPosition)
    }

    override fun initData() {
        // The same yyyyMMdd format is compared against each record's createTime in setData.
        val starDate =
            TimeUtils.TimeFormat(dateList[calenderPosition][0], "yyyyMMdd")
        val endDate = TimeUtils.TimeFormat(
            dateList[calenderPosition][dateList[calenderPosition].size - 1],
            "yyyyMMdd"
        )
        // startAnimator shows the empty image and hides the chart. They stay that way until
        // setData's delayed block calls stopAnimator.
        if (!noAnimator) {
            startAnimator()
        }
        // Set once a data callback arrives, so onError blanks the view only when no data has come
        // in for this request.
        var watchTempBean: WatchDataBean? = null
        QCYWatchManager.getInstance()
            .getWatchData(
                5,
                starDate,
                endDate,
                object : QCYWatchManager.GetDataCallback {
                    override fun onDataReceive(
                        dataType: Int,
                        watchDataBean: WatchDataBean?,
                        pagerInfo: PageComponentBean?
                    ) {
                        // The callback may arrive after the fragment is detached, and
                        // requireActivity would throw then.
                        if (!isAdded) {
                            return
                        }
                        requireActivity().runOnUiThread {
                            watchTempBean = watchDataBean
                            // A null log list means the week has no data, so the empty state is
                            // shown instead of the chart.
                            if (watchDataBean!!.mongoUserWatchLogs != null) {
                                this@StepWeeklyFragment.stepDataList =
                                    watchDataBean.mongoUserWatchLogs
                                setSummaryData(watchDataBean)
                                mBinding.selectTime.isVisible = true
                                setData()
                            } else {
                                setEmptyData()
                            }
                        }

                    }

                    override fun onError(message: String?) {
                        if (!isAdded) {
                            return
                        }
                        requireActivity().runOnUiThread {
                            ToastManager.show(context, message)
                            if (watchTempBean == null) {
                                setEmptyData()
                            }
                        }

                    }
                })
    }

    /**
     * Clears the summary and the records, and freezes the empty image at full alpha. It shows "--"
     * in the three value fields, hides the date and details, and shows the no-data text.
     */
    private fun setEmptyData() {
        setSummaryData(null)
        stepDataList.clear()
        alphaAnimator.pause()
        mBinding.emptyImage.alpha = 1f
        mBinding.stepData.text = "--"
        mBinding.distanceData.text = "--"
        mBinding.calData.text = "--"
        mBinding.selectTime.isGone = true
        mBinding.detailLayout.isInvisible = true
        mBinding.noDataTv.isVisible = true
    }

    override fun initChart() {
        with(mBinding) {
            // The bounds -0.5 and 6.5 enclose the seven bar x values 0 to 6 that setData uses.
            initChartBase(chart, -0.5f, 6.5f, 0f, 0f)
            chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    // Moves the wave indicator to the pixel x of the selected bar.
                    waveView.setPosition(
                        chart
                            .getPixelForValues(e!!.x, 0f, chart.axisLeft.axisDependency)
                            .x.toFloat()
                    )
                    val position = e.x.toInt()
                    // x is the day's index within the selected week. The check keeps the lookup
                    // inside that week's list.
                    if (position < dateList[calenderPosition].size) {
                        val day = dateList[calenderPosition][position][Calendar.DAY_OF_MONTH]
                        val month = TimeUtils.getMonth(dateList[calenderPosition][position])
                        selectTime.text = TimeUtils.getMonthDayByDefault(day, month)
                    }
                    // The record was attached as the entry's data in setData.
                    val collectBean = e.data as WatchDataCollection
                    stepData.text = collectBean.step.toString()
                    if (qcyWatchBean.deviceUnit == 2) {
                        distanceData.text =
                            WatchUitls.getImperialValue(collectBean.distance.toDouble(), 2).toString()
                    } else {
                        distanceData.text = WatchUitls.format2Bits(collectBean.distance).toString()
                    }
                    // Rounds calories×10, then integer-divides by 10, leaving a whole number. For
                    // example, 123.46 gives 1235, and 1235 / 10 gives 123.
                    calData.text = ((collectBean.calories * 10).roundToInt() / 10).toString()
                }

                override fun onNothingSelected() {
                }

            })
            // The wave view reports an x value while scrolling. The bar there is highlighted with
            // the listener called, so onValueSelected refreshes the text fields. The call is
            // skipped while the chart has no data sets.
            waveView.setScrollBack { scrollY: Int ->
                if (chart.data.dataSetCount > 0) {
                    chart.highlightValue(scrollY.toFloat(), 0, true)
                }
            }
            // Seven slots, one per day of the week.
            waveView.setScaleNumber(7)
        }
    }

    private fun setData() {
        val values = ArrayList<BarEntry>()
        // Each day of the week is compared with every record by yyyyMMdd. A day with no matching
        // record gets no bar. Two records with the same date both produce entries at that x.
        for (index in 0 until dateList[calenderPosition].size) {
            run {
                stepDataList.forEach {
                    if (TimeUtils.TimeFormat(
                            dateList[calenderPosition][index],
                            "yyyyMMdd"
                        ) == it.createTime
                    ) {
                        // Stored so the delayed block can highlight this record's bar.
                        it.chartPosition = index
                        values.add(BarEntry(index.toFloat(), it.step.toFloat(), it))
                    }
                }
            }
        }

        with(mBinding) {
            setBarData(chart, values, R.color.color_B9F1D3, R.color.color_51D18D, 0.15f, !noAnimator)
            // After 200 ms, the wave view gets the pixel bounds of x 0 and x 6 and the first
            // record's bar is highlighted. Then the loading state is replaced by the chart and
            // details.
            myHandler.postDelayed(
                {
                    val startPosition =
                        chart.getPixelForValues(0f, 0f, chart.axisLeft.axisDependency).x
                    val endPosition =
                        chart.getPixelForValues(6f, 0f, chart.axisLeft.axisDependency).x
                    waveView.setStartPosition(startPosition, endPosition)
                    // With no records or no data set, nothing is highlighted, but the details
                    // still appear.
                    if (stepDataList.isNotEmpty() && chart.data.dataSetCount > 0) {
                        chart.highlightValue(
                            stepDataList[0].chartPosition.toFloat(),
                            0,
                            true
                        )
                        waveView.setPosition(
                            chart.getPixelForValues(
                                stepDataList[0].chartPosition.toFloat(),
                                0f,
                                chart.axisLeft.axisDependency
                            ).x.toFloat()
                        )
                    }
                    detailLayout.isInvisible = false
                    noDataTv.isGone = true
                    stopAnimator()
                }, 200
            )
        }
    }


    override fun initSummary() {
        with(mBinding) {
            mSummaryAdapter = SummaryAdapter()
            summaryRecycler.adapter = mSummaryAdapter
            summaryRecycler.addItemDecoration(SpacesItemDecoration(20))
            summaryRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // This list is built once. Each load passes it, with the new data or null, to
            // SummaryBeanUtils.setStepBeanList and sets it on the adapter again.
            summaryList = SummaryBeanUtils.getStepBeanList(requireContext(), qcyWatchBean)
            mSummaryAdapter.setList(summaryList)
        }
    }

    private fun setSummaryData(watchData: WatchDataBean?) {
        SummaryBeanUtils.setStepBeanList(summaryList, watchData, qcyWatchBean)
        mSummaryAdapter.setList(summaryList)
    }

    /**
     * A null date is ignored. Otherwise the weeks are rebuilt from TimeUtils.get8Week for the
     * picked date, the last week is selected and the data reloads.
     */
    override fun onClickCallBack(localDate: LocalDate?) {
        localDate?.let {
            dateList.clear()
            dateList = TimeUtils.get8Week(localDate.toDate())
            LogUtils.e("dateList---${Gson().toJson(dateList)}")
            setDateList()
            initData()
        }
    }
}
