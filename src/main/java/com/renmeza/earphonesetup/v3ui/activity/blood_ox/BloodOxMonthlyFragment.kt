/*
 * Shows a month of blood-oxygen readings as a bar chart with one bar for each day that has data,
 * plus a horizontal strip of months and a date dialog to pick another month. Picking a month
 * (strip click, dialog or sync event) sets `calendar` to a copy of that month and calls initData.
 * initData asks QCYWatchManager for data from the first to the last day of the month, then either
 * setData fills the chart or setEmptyData clears the screen. A request counter makes callbacks
 * from older requests do nothing. Selecting a bar shows its average, the matching day's min and
 * max, and moves the waveView marker.
 */
package com.renmeza.earphonesetup.v3ui.activity.blood_ox

import android.animation.ObjectAnimator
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
import com.renmeza.earphonesetup.databinding.FragmentBloodOxMonthlyBinding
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
import org.joda.time.LocalDate
import java.util.Calendar

class BloodOxMonthlyFragment : BaseChartFragment<FragmentBloodOxMonthlyBinding>(), TimeDialog.DateListener {
    /**
     * Months from TimeUtils.get12Month; setDateList makes the last entry the selected one.
     */
    private var dateList = mutableListOf<Calendar>()
    private lateinit var mMonthAdapter: CalenderMonthAdapter
    private lateinit var mSummaryAdapter: SummaryAdapter
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    private lateinit var timeDialog: TimeDialog
    /**
     * Index into dateList of the selected month; onValueSelected also reads it to build the day
     * label.
     */
    private var calenderPosition = 0
    /**
     * Raised by each initData call; every callback compares its captured copy with this value and
     * drops itself unless it belongs to the newest request.
     */
    private var dataRequestToken = 0
    /**
     * Working copy of the selected month; initData and setData overwrite its day of month, so it
     * is always cloned from dateList and the list entries stay as they are.
     */
    private lateinit var calendar: Calendar
    /**
     * Days in the selected month, set by initData, e.g. 30 for a 30-day month; it sizes the x
     * axis, the bar loop and the waveView scale.
     */
    private  var xMax = 0
    private var oxDataList = mutableListOf<WatchDataCollection>()
    private var summaryList: List<SummaryBean> = mutableListOf()


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBloodOxMonthlyBinding {
        return FragmentBloodOxMonthlyBinding.inflate(inflater, container, false)
    }

    override fun initAnimator() {
        // Pulses the empty image between faint and full opacity while a request is pending; it
        // repeats until paused.
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1.0f).apply {
            duration = 3000
            interpolator = BreatheInterpolator()
            repeatCount = ObjectAnimator.INFINITE
        }
    }
    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.emptyImage.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the chart's layout space while the placeholder shows.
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
        mMonthAdapter.setOnItemClickListener { _, v, position ->
            calenderPosition = position
            mMonthAdapter.position = calenderPosition
            // Scrolls so the chosen month sits near the middle: it targets half the visible item
            // count before it. With a 1080 px list and 180 px items that is 3, so clicking
            // position 8 scrolls to 5. Position 0 is not scrolled.
            if (calenderPosition > 0) mLayoutManger.smoothScrollToPosition(mBinding.calenderRecycler,
                null,
                calenderPosition - mBinding.calenderRecycler.width / v.width / 2)
            // Cloned so that initData's day changes leave dateList untouched.
            calendar = dateList[calenderPosition].clone() as Calendar
            initData()
        }
        mBinding.calenderTable.setOnClickListener {
            timeDialog = TimeDialog()
            timeDialog.setSelectTimeType(3)
            timeDialog.setDateListener(this)
            timeDialog.show(this.requireActivity().supportFragmentManager, "")
        }
    }

    private fun setDateList() {
        mMonthAdapter.setList(dateList)
        // The last month in the list is the default selection.
        calenderPosition = dateList.size - 1
        mMonthAdapter.position = calenderPosition
        mBinding.calenderRecycler.scrollToPosition(calenderPosition)
        calendar = dateList[calenderPosition].clone() as Calendar
    }
    override fun initData() {
        // Day 1 gives startTime; rolling DAY_OF_MONTH back by one from day 1 wraps to the last day
        // of the same month without changing the month, e.g. 1 Feb in a non-leap year becomes 28
        // Feb, so endTime is the 28th and xMax is 28.
        calendar[Calendar.DAY_OF_MONTH] = 1
        val startTime = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
        calendar.roll(Calendar.DAY_OF_MONTH, -1)
        val endTime = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
        xMax = calendar.get(Calendar.DATE)
        startAnimator()
        var watchTempBean : WatchDataBean? = null
        // Captured by both callbacks below to detect whether a newer request has started.
        val requestToken = ++dataRequestToken
        QCYWatchManager.getInstance()
            .getWatchData(3, startTime, endTime, object: QCYWatchManager.GetDataCallback {
                override fun onDataReceive(
                    dataType: Int,
                    watchDataBean: WatchDataBean?,
                    pagerInfo: PageComponentBean?
                ) {
                    // requireActivity throws once the fragment is detached, so a detached fragment
                    // returns first.
                    if (!isAdded) return
                    requireActivity().runOnUiThread {
                        if (requestToken != dataRequestToken) return@runOnUiThread
                        watchTempBean = watchDataBean
                        // Logs present go to the chart path; a bean without logs shows the empty
                        // state.
                        if(watchDataBean!!.mongoUserWatchLogs != null){
                            setSummaryData(watchDataBean)
                            oxDataList = watchDataBean.mongoUserWatchLogs
                            mBinding.selectTime.visibility = View.VISIBLE
                            setData()
                        }else{
                            setEmptyData()
                        }
                    }
                }

                override fun onError(e: String) {
                    if (!isAdded) return
                    requireActivity().runOnUiThread {
                        if (requestToken != dataRequestToken) return@runOnUiThread
                        ToastManager.show(context, e)
                        // watchTempBean is set only when data arrived for this request, so an
                        // error clears the screen only if nothing was received.
                        if(watchTempBean == null){
                            setEmptyData()
                        }
                    }

                }
            })
    }

    private fun setEmptyData() {
        // Passing null resets the summary cards; the chart stays hidden because startAnimator made
        // it invisible.
        setSummaryData(null)
        alphaAnimator.pause()
        oxDataList.clear()
        mBinding.selectTime.visibility = View.GONE
        // The pulse is paused mid-cycle, so alpha is forced to full to leave the image fully
        // shown.
        mBinding.emptyImage.alpha = 1f
        mBinding.avgData.text = "--"
        mBinding.maxData.text = "--"
        mBinding.minData.text = "--"
        mBinding.detailLayout.visibility = View.INVISIBLE
        mBinding.noDataTv.visibility = View.VISIBLE
    }

    override fun initChart() {
        // The x range runs from -0.5 to xMax - 0.5 so each bar, centred on its 0-based day index,
        // has half a bar of margin; the y range is 74 to 100.
        initChartBase(
            mBinding.chart,
            -0.5f,
            xMax - 0.5f, 74f, 100f, 5f)
        mBinding.chart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {

                mBinding.avgData.text = StringUtils.decimalFormat(e!!.y)
                mBinding.waveView.setPosition(mBinding.chart.getPixelForValues(e.x, 0 * 1f, mBinding.chart.axisLeft.axisDependency).x.toFloat())
                // e.x is the 0-based day index, so i is the day of the month; min and max come
                // from the collection whose chartPosition setData set to that index.
                val i = e.x.toInt() + 1
                val month = TimeUtils.getMonth(dateList[calenderPosition])
                mBinding.selectTime.text = TimeUtils.getMonthDayByDefault(i, month)
                for (item in oxDataList){
                    if (item.chartPosition == i - 1){
                        mBinding.minData.text = item.minBloodOxygen.toString()
                        mBinding.maxData.text = item.maxBloodOxygen.toString()
                    }
                }
            }

            override fun onNothingSelected() {

            }
        })
        mBinding.waveView.setScrollBack {
            // Scrolling the waveView highlights the bar at the reported index, but only once the
            // chart has a dataset.
            if ((mBinding.chart.data as BarData).dataSetCount > 0) mBinding.chart.highlightValue(it.toFloat(), 0, true)
        }
        mBinding.waveView.setScaleNumber(xMax)
    }

    private fun setData() {
        val values: MutableList<BarEntry> = ArrayList()
        // For each day, formats calendar with that day and compares it with each entry's
        // createTime; a match records the day index in chartPosition and adds a bar. This costs
        // xMax times the list size and leaves calendar on the last day of the month. Entries that
        // match no day keep their earlier chartPosition.
        for (i in 0 until xMax) {
            for (j in oxDataList.indices) {
                calendar[Calendar.DAY_OF_MONTH] = i + 1
                val timeString = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
                if (timeString == oxDataList[j].createTime) {
                    val avgTemp = oxDataList[j].avgBloodOxygen.toFloat()
                    oxDataList[j].chartPosition = i
                    values.add(BarEntry(i.toFloat(), avgTemp))
                }
            }
        }
        mBinding.chart.xAxis.axisMaximum = xMax - 0.5f
        mBinding.waveView.setScaleNumber(xMax)
        setBarData(mBinding.chart, values, R.color.color_E5DCD0, R.color.color_FFA42E, 0.3f)
        // Pixel positions, week labels, the first highlight and the switch from placeholder to
        // chart all run 200 ms after the bar data is set.
        myHandler.postDelayed({
            val leftX = mBinding.chart.getPixelForValues(0f,0f, mBinding.chart.axisLeft.axisDependency).x
            val rightX = mBinding.chart.getPixelForValues(xMax.toFloat() - 1, 0f, mBinding.chart.axisLeft.axisDependency).x
            // Four labels fall on the first Sunday and the next three; the chart index is the day
            // minus one. If the first Sunday is the 3rd, labels for days 3, 10, 17 and 24 sit at
            // indices 2, 9, 16 and 23.
            val week =  TimeUtils.getFirstSundayNumberOfMonth(calendar)
            val dayList = mutableListOf<MonthDateBean>()
            for (i in 0..3) {
                val sunday = week + i * 7
                val chartPosition = week + i * 7 - 1
                val month = TimeUtils.getMonth(calendar)
                val position = mBinding.chart.getPixelForValues(chartPosition.toFloat(),0f, mBinding.chart.axisLeft.axisDependency).x.toFloat()
                dayList.add(MonthDateBean (position, TimeUtils.getMonthDayByDefault(sunday, month)))
            }
            mBinding.waveView.setStartPosition(leftX, rightX, dayList)
            if (oxDataList.isNotEmpty() && (mBinding.chart.data as BarData).dataSetCount > 0) {
                // Highlights the first entry in list order, which is not necessarily the earliest
                // day.
                val position = oxDataList[0].chartPosition.toFloat()
                val x = mBinding.chart.getPixelForValues(position,0 * 1f, mBinding.chart.axisLeft.axisDependency).x
                mBinding.chart.highlightValue(position, 0, true)
                mBinding.waveView.setPosition(x.toFloat())
            }
            mBinding.detailLayout.visibility = View.VISIBLE
            mBinding.noDataTv.visibility = View.GONE
            stopAnimator()
        },200)
    }

    override fun initSummary() {
        mSummaryAdapter = SummaryAdapter()
        mBinding.summaryRecycler.adapter = mSummaryAdapter
        mBinding.summaryRecycler.addItemDecoration(
            SpacesItemDecoration(20))
        mBinding.summaryRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The summary list is built once here; setSummaryData updates these same beans and hands
        // the list back to the adapter.
        summaryList = SummaryBeanUtils.getBloodOxDailyList(requireContext())
        mSummaryAdapter.setList(summaryList)
    }
    private fun setSummaryData(watchData: WatchDataBean?) {
        SummaryBeanUtils.setBloodOxDailyList(summaryList, watchData)
        mSummaryAdapter.setList(summaryList)
    }



    override fun onClickCallBack(localDate: LocalDate?) {
        // A null date from the dialog is ignored; otherwise the twelve months are rebuilt around
        // it, the last one is selected and its data is loaded.
        if(localDate != null){
            dateList.clear()
            dateList = TimeUtils.get12Month(localDate.toDate())
            setDateList()
            initData()
        }

    }

    override fun onMessageReceive(message: EventBusMessage) {
        super.onMessageReceive(message)
        // A finished oxygen sync reloads the currently selected month.
        if(message.code == EventBusMessage.EVENT_WATCH_OXYGEN_SYNCOK){
            initData()
        }

    }


}
