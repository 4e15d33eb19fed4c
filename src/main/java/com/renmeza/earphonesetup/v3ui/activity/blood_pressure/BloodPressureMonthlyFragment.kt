/*
 * Shows one month of blood pressure readings as a stacked bar chart with one bar per day, plus a
 * horizontal month selector, a date picker dialog and summary cards. Choosing a month (by tapping
 * the selector, through the dialog or on a sync event) copies that month into calendar and calls
 * initData. initData requests the month's records, then either fills the summary and chart through
 * setSummaryData and setData or resets the views through setEmptyData. The shared calendar is
 * changed by both initData and setData, so month entries are cloned before use. A request counter
 * lets only the newest response touch the views, and a pulsing placeholder image stays up until
 * the chart is drawn.
 */
package com.renmeza.earphonesetup.v3ui.activity.blood_pressure

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentBloodPressureMonthBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.adapter.CalenderMonthAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SummaryAdapter
import com.renmeza.earphonesetup.v3ui.bean.MonthDateBean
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
import com.renmeza.earphonesetup.view.SpacesItemDecoration
import com.renmeza.manager.ToastManager
import com.renmeza.utils.StringUtils
import com.renmeza.utils.TimeUtils
import java.util.ArrayList
import java.util.Calendar
import org.joda.time.LocalDate

class BloodPressureMonthlyFragment :
    BaseChartFragment<FragmentBloodPressureMonthBinding>(),
    TimeDialog.DateListener {

    private lateinit var mMonthAdapter: CalenderMonthAdapter
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    /**
     * Months shown in the selector; rebuilt by initCalendar and onClickCallBack, and read by index
     * in the chart's selection listener.
     */
    var dateList: MutableList<Calendar> = ArrayList()
    /**
     * Index into dateList of the selected month; setDateList resets it to the last entry.
     */
    var calenderPosition = 0
    /**
     * Raised once per initData call; a callback drops its result unless its captured copy still
     * matches, so a slow reply for an old month cannot overwrite a newer one.
     */
    private var dataRequestToken = 0

    /**
     * Number of days in the selected month, which is also the number of bar slots, indexed 0 to
     * xMax - 1.
     */
    private var xMax = 0
    /**
     * Working copy of the selected month, changed in place by initData and setData.
     */
    private lateinit var calendar: Calendar

    private var bloodPressureData = mutableListOf<WatchDataCollection>()

    private lateinit var mSummaryAdapter: SummaryAdapter
    private var summaryList = mutableListOf<SummaryBean>()

    private lateinit var timeDialog: TimeDialog

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBloodPressureMonthBinding {
        return FragmentBloodPressureMonthBinding.inflate(inflater, container, false)
    }

    override fun initAnimator() {
        // Pulses the empty image between 20% and full opacity, repeating without end while data
        // loads.
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2F, 1F).also {
            it.duration = 3000
            it.interpolator = BreatheInterpolator()
            it.repeatCount = ValueAnimator.INFINITE
        }
    }

    /**
     * Hides the chart with INVISIBLE rather than GONE, so the view keeps its place in the layout
     * while the placeholder pulses.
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
        dateList = TimeUtils.get12Month()
        mMonthAdapter = CalenderMonthAdapter()
        mLayoutManger = ScrollSpeedLinearLayoutManger(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.calenderRecycler.adapter = mMonthAdapter
        mBinding.calenderRecycler.layoutManager = mLayoutManger
        setDateList()
        // The click listener selects the month, scrolls it toward the middle, and reloads data.
        mMonthAdapter.setOnItemClickListener { _, view, position ->
            calenderPosition = position
            mMonthAdapter.setPosition(calenderPosition)
            if (position > 0) {
                // Subtracts half the number of items that fit in the recycler. For example, a 1080
                // px wide list with 180 px items fits 6 items, so tapping position 8 scrolls to 5.
                mLayoutManger.smoothScrollToPosition(
                    mBinding.calenderRecycler, null, position - (mBinding.calenderRecycler.width / view.width / 2)
                )
            }

            // Cloned because initData changes the day fields, which would otherwise change the
            // entry stored in dateList.
            calendar = dateList[calenderPosition].clone() as Calendar
            initData()
        }

        mBinding.calenderTable.setOnClickListener {
            // Opens the date picker; this fragment gets the chosen date in onClickCallBack.
            timeDialog = TimeDialog().apply { setSelectTimeType(6) }
            timeDialog.setDateListener(this)
            timeDialog.show(requireActivity().supportFragmentManager, "")
        }
    }

    /**
     * Shows dateList, selects its last entry, and copies that month into calendar. The caller must
     * run initData afterwards to load it.
     */
    private fun setDateList() {
        mMonthAdapter.setList(dateList)
        calenderPosition = dateList.size - 1
        mMonthAdapter.setPosition(calenderPosition)
        mBinding.calenderRecycler.scrollToPosition(calenderPosition)

        calendar = (dateList[calenderPosition].clone()) as Calendar
    }

    override fun initData() {
        // Day 1 gives the start of the range. Rolling the day back by one from day 1 wraps to the
        // last day of the same month, because roll leaves the month unchanged. For example, in a
        // 30-day month the end date is the 30th and xMax becomes 30.
        calendar[Calendar.DAY_OF_MONTH] = 1
        val startTime = TimeUtils.TimeFormat(calendar, "yyyyMMdd")

        calendar.roll(Calendar.DAY_OF_MONTH, -1)
        val endTime = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
        xMax = calendar[Calendar.DAY_OF_MONTH]

        // Shows the pulsing placeholder until setData finishes or setEmptyData stops the pulse.
        startAnimator()

        // Set once this request has received data, so a later error does not clear a month that is
        // already shown.
        var watchTempBean: WatchDataBean? = null
        val requestToken = ++dataRequestToken

        QCYWatchManager.getInstance()
            .getWatchData(
                6, startTime, endTime,
                object : QCYWatchManager.GetDataCallback {
                    override fun onDataReceive(
                        dataType: Int,
                        watchDataBean: WatchDataBean?,
                        pagerInfo: PageComponentBean?
                    ) {
                        // Skips the reply if the fragment has been detached, since requireActivity
                        // would throw.
                        if (!isAdded) return
                        requireActivity().runOnUiThread {
                            if (requestToken != dataRequestToken) return@runOnUiThread
                            watchTempBean = watchDataBean

                            // A reply with no log list is treated as an empty month.
                            if (watchDataBean!!.mongoUserWatchLogs != null) {
                                setSummaryData(watchDataBean)

                                bloodPressureData = watchDataBean.mongoUserWatchLogs

                                mBinding.selectTime.visibility = View.VISIBLE

                                setData()
                            } else {
                                setEmptyData()
                            }
                        }
                    }

                    override fun onError(e: String?) {
                        if (!isAdded) return
                        requireActivity().runOnUiThread {
                            if (requestToken != dataRequestToken) return@runOnUiThread
                            ToastManager.show(context, e)

                            // Only clears the views if this request has not delivered any data
                            // yet.
                            if (watchTempBean == null) {
                                setEmptyData()
                            }
                        }
                    }
                })
    }

    /**
     * Resets the summary and all readouts to "--" and shows the no-data text. The pause leaves the
     * placeholder in place, and the alpha reset shows it fully opaque. The chart stays invisible
     * because startAnimator hid it.
     */
    private fun setEmptyData() {
        setSummaryData(null)

        alphaAnimator.pause()

        bloodPressureData.clear()

        mBinding.emptyImage.alpha = 1f

        mBinding.selectTime.visibility = View.GONE
        mBinding.avgData.text = "--"
        mBinding.diaData.text = "--"
        mBinding.sysData.text = "--"
        mBinding.detailLayout.visibility = View.INVISIBLE
        mBinding.noDataTv.visibility = View.VISIBLE
    }

    override fun initChart() {
        xMax = TimeUtils.getDayNumberInMonth(calendar)
        // The x range runs from -0.5 to xMax - 0.5, so each bar at integers 0 to xMax - 1 sits
        // centred in its own slot.
        initChartBase(mBinding.chart, -0.5f, xMax - 0.5f, 0f, 0f)

        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry?, highlight: Highlight?) {

                // Moves the wave view's marker to the pixel x of the selected bar.
                mBinding.waveView.setPosition(mBinding.chart.getPixelForValues(entry!!.x, 0f, mBinding.chart.axisLeft.axisDependency).x.toFloat())

                val index = entry.x.toInt()

                // Bar index 0 is day 1, so the label uses index + 1 with the month of the selected
                // selector entry.
                mBinding.selectTime.text = TimeUtils.getMonthDayByDefault(index + 1, TimeUtils.getMonth(dateList[calenderPosition]))

                // The entry's data is the WatchDataCollection attached in setData. Averages show
                // as systolic/diastolic, and the ranges show as min~max.
                val data = entry.data as WatchDataCollection
                mBinding.avgData.text = "${StringUtils.decimalFormat(data.highAvg)}/${StringUtils.decimalFormat(data.lowAvg)}"
                mBinding.diaData.text = "${data.lowMin}~${data.lowMax}"
                mBinding.sysData.text = "${data.highMin}~${data.highMax}"
            }

            override fun onNothingSelected() {
            }
        })

        // When the wave view is scrolled, highlights the bar at the reported x, in data set 0 and
        // stack segment 1. This only happens while the chart holds at least one data set.
        mBinding.waveView.setScrollBack { xPosition: Int ->
            if ((mBinding.chart.data as BarData).dataSetCount > 0) {
                mBinding.chart.highlightValue(Highlight(xPosition.toFloat(), 0, 1), true)
            }
        }

        mBinding.waveView.setScaleNumber(xMax)
    }

    /**
     * Builds one stacked bar for each record whose createTime equals a day of the month. It
     * records that day's index in chartPosition, then draws and positions the wave view's markers.
     */
    private fun setData() {

        val barEntries = ArrayList<BarEntry>()

        // Compares every day against every record, so the cost is days × records. A record whose
        // date matches no day keeps its old chartPosition. The loop leaves calendar's day set to
        // the month's last day.
        for (index in 0 until xMax) {
            for (item in bloodPressureData) {
                calendar[Calendar.DAY_OF_MONTH] = index + 1
                if (TimeUtils.TimeFormat(calendar, "yyyyMMdd") == item.createTime) {
                    item.chartPosition = index
                    // The lower segment is lowAvg and the upper one is highAvg - lowAvg, so the
                    // top of the stack reaches highAvg. For example, 80 and 120 give segments of
                    // 80 and 40.
                    barEntries.add(
                        BarEntry(
                            index.toFloat(), floatArrayOf(
                                item.lowAvg.toFloat(),
                                item.highAvg.toFloat() - item.lowAvg.toFloat()
                            ), item
                        )
                    )
                }
            }
        }

        mBinding.chart.xAxis.axisMaximum = xMax - 0.5f
        mBinding.waveView.setScaleNumber(xMax)
        val barColors = intArrayOf(
            R.color.color_EED9CC, R.color.color_FAE0F2
        )
        val underColors = intArrayOf(
            requireContext().getColor(R.color.color_FF8E4A), requireContext().getColor(R.color.color_FB43C1)
        )
        setBarData(
            mBinding.chart,
            barEntries,
            barColors,
            underColors,
            0.3f
        )

        // Waits 200 ms so the pixel conversions and the highlight run after setBarData's update
        // has had time to take effect.
        myHandler.postDelayed({

            val startPosition = mBinding.chart.getPixelForValues(0f, 0f, mBinding.chart.axisLeft.axisDependency).x
            val endPosition = mBinding.chart.getPixelForValues(xMax - 1f, 0f, mBinding.chart.axisLeft.axisDependency).x
            val firstSundayNumber = TimeUtils.getFirstSundayNumberOfMonth(calendar)
            val weekList = mutableListOf<MonthDateBean>()
            // Places four week labels at the month's first Sunday and every 7 days after it. If
            // the first Sunday is day 3, the labels sit at x = 2, 9, 16 and 23 and name days 3,
            // 10, 17 and 24.
            for (index in 0..3) {
                weekList.add(MonthDateBean((mBinding.chart.getPixelForValues(firstSundayNumber - 1f + 7 * index, 0f, mBinding.chart.axisLeft.axisDependency).x.toFloat()), TimeUtils.getMonthDayByDefault(firstSundayNumber + index * 7, TimeUtils.getMonth(calendar))))
            }

            mBinding.waveView.setStartPosition(startPosition, endPosition, weekList)

            // Preselects the bar of the first record in the list, at the chartPosition set by the
            // loop above.
            if (bloodPressureData.isNotEmpty() && (mBinding.chart.data as BarData).dataSetCount > 0) {
                val maxPosition = bloodPressureData[0].chartPosition.toFloat()

                val x = mBinding.chart.getPixelForValues(maxPosition, 0f, mBinding.chart.axisLeft.axisDependency).x
                mBinding.chart.highlightValue(maxPosition, 0, true)
                mBinding.waveView.setPosition(x.toFloat())
            }
            mBinding.detailLayout.visibility = View.VISIBLE
            mBinding.noDataTv.visibility = View.GONE
            stopAnimator()
        }, 200)
    }

    override fun initSummary() {
        mSummaryAdapter = SummaryAdapter()
        mBinding.summaryRecycler.adapter = mSummaryAdapter
        mBinding.summaryRecycler.addItemDecoration(SpacesItemDecoration(20))
        mBinding.summaryRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Starts the cards from SummaryBeanUtils' blood pressure list. setSummaryData later fills
        // the same list in place.
        summaryList = SummaryBeanUtils.getBloodPressureDailyList(requireContext()).toMutableList()

        mSummaryAdapter.setList(summaryList)
    }

    private fun setSummaryData(watchData: WatchDataBean?) {
        // A null watchData is passed when the month has no data; setEmptyData relies on this to
        // reset the cards.
        SummaryBeanUtils.setBloodPressureDailyList(summaryList, watchData)
        mSummaryAdapter.setList(summaryList)
    }

    /**
     * Rebuilds the month list around the picked date, selects its last entry and reloads. A null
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

    override fun onMessageReceive(message: EventBusMessage) {
        super.onMessageReceive(message)
        when (message.code) {
            // Reloads the selected month once a sync of this data reports success.
            EventBusMessage.EVENT_WATCH_BPVCHANGE_SYNCOK -> {
                initData()
            }
        }
    }
}
