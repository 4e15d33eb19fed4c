/*
 * Shows one month of daily step counts from the current watch as a bar chart, with a horizontal
 * month picker, a summary strip and a date dialog. A month is chosen by tapping the picker or
 * through the dialog, and otherwise defaults to the last entry of the month list. Each choice
 * copies that month into calendar and calls initData. initData asks QCYWatchManager for the
 * month's date range, and the callback, on the UI thread, either fills the summary and calls
 * setData or falls back to setEmptyData. setData builds one bar per matching day, then after a
 * short delay places the wave view labels, highlights a bar and swaps the loading animation for
 * the chart.
 */
package com.renmeza.earphonesetup.v3ui.activity.step_count

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentStepMonthlyBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.adapter.CalenderMonthAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SummaryAdapter
import com.renmeza.earphonesetup.v3ui.bean.MonthDateBean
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
import org.joda.time.LocalDate
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.roundToInt

class StepMonthlyFragment : BaseChartFragment<FragmentStepMonthlyBinding>(), TimeDialog.DateListener {

    /**
     * Working copy of the selected month, cloned from dateList so that initData and setData can
     * move its day field without changing the picker's entries.
     */
    private lateinit var calendar :Calendar

    /**
     * Number of days in the selected month, set by initData; bars sit at x = 0 up to xMax - 1, one
     * per day.
     */
    private var xMax = 0

    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger

    private lateinit var mMonthAdapter : CalenderMonthAdapter

    private lateinit var mSummaryAdapter: SummaryAdapter

    private lateinit var timeDialog: TimeDialog

    var dateList : MutableList<Calendar> = mutableListOf()

    private var stepDataList :MutableList<WatchDataCollection> = mutableListOf()

    private var summaryList : MutableList<SummaryBean> = mutableListOf()

    var calenderPosition = 0

    /**
     * Each initData call increments this, and each callback keeps its own value and does nothing
     * once a newer request has started, so a late response for an earlier month cannot overwrite
     * the current one.
     */
    private var dataRequestToken = 0

    lateinit var qcyWatchBean : QCYWatchBean


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStepMonthlyBinding {
        return FragmentStepMonthlyBinding.inflate(inflater, container, false)
    }

    override fun initAnimator() {
        // Breathing fade of the placeholder image between 20% and full opacity, three seconds per
        // cycle, repeating until paused.
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage,"alpha", 0.2f, 1f).apply {
            duration = 3000L
            interpolator = BreatheInterpolator()
            repeatCount = Animation.INFINITE

        }
    }

    /**
     * Runs while a request is pending; INVISIBLE keeps the chart's layout space while it is
     * hidden.
     */
    private fun startAnimator(){
        alphaAnimator.start()
        mBinding.emptyImage.visibility = View.VISIBLE
        mBinding.chart.visibility = View.INVISIBLE
    }

    /**
     * Undoes startAnimator once setData's delayed block has drawn the chart.
     */
    private fun stopAnimator(){
        alphaAnimator.pause()
        mBinding.emptyImage.visibility = View.INVISIBLE
        mBinding.chart.visibility = View.VISIBLE
    }


    override fun initCalendar() {
        qcyWatchBean = QCYWatchManager.getInstance().getCurWatchBean()

        mBinding.apply {

            dateList = TimeUtils.get12Month()
            mMonthAdapter = CalenderMonthAdapter()
            mLayoutManger = ScrollSpeedLinearLayoutManger(context, LinearLayoutManager.HORIZONTAL, false)
            calenderRecycler.apply {
                adapter = mMonthAdapter
                layoutManager = mLayoutManger
            }

            setDateList()

            // Selecting a month updates the highlight, scrolls the picker and reloads data for a
            // clone of that month.
            mMonthAdapter.setOnItemClickListener { adapter, view, position ->
                calenderPosition = position
                mMonthAdapter.position = position
                // The target subtracts half the number of items that fit in the recycler's width,
                // moving the tapped item toward the middle; e.g. a 1080 px list of 216 px items
                // fits 5, so tapping position 6 scrolls to 4.
                if (position > 0) {
                    mLayoutManger.smoothScrollToPosition(
                        calenderRecycler,
                        null, position - calenderRecycler.width / view.width / 2
                    )
                }
                calendar = dateList[calenderPosition].clone() as Calendar
                initData()
            }

            // deviceUnit 2 switches the label to the miles resource; the same test picks the
            // distance conversion in onValueSelected.
            if (qcyWatchBean.deviceUnit == 2){
                stepUnit.text = getString(R.string.distance_unit_mi)
            }else{
                stepUnit.text = getString(R.string.distance_unit)
            }
            // The dialog's chosen date comes back through onClickCallBack.
            calenderTable.setOnClickListener {
                timeDialog = TimeDialog()
                timeDialog.setSelectTimeType(5)
                timeDialog.setDateListener(this@StepMonthlyFragment)
                timeDialog.show(requireActivity().supportFragmentManager, "")

            }


        }
    }

    /**
     * Loads dateList into the picker, selects and scrolls to its last entry and makes calendar a
     * clone of it; callers then call initData to load that month.
     */
    private fun setDateList(){
        mMonthAdapter.setList(dateList)
        calenderPosition = dateList.size - 1
        mMonthAdapter.position = calenderPosition
        mBinding.calenderRecycler.scrollToPosition(calenderPosition)
        calendar = dateList[calenderPosition].clone() as Calendar

    }


    override fun initData() {

        calendar.set(Calendar.DATE, 1)
        val mStartDate = TimeUtils.TimeFormat(calendar,"yyyyMMdd")
        // roll changes only the day field, so stepping back from day 1 wraps to the month's last
        // day without changing month or year; e.g. in a 30-day month the range runs from day 1 to
        // day 30 and xMax becomes 30.
        calendar.roll(Calendar.DATE, -1)
        val mEndDate = TimeUtils.TimeFormat(calendar,"yyyyMMdd")
        xMax = calendar.get(Calendar.DATE)
        var watchTempBean : WatchDataBean? = null
        val requestToken = ++dataRequestToken

        startAnimator()
        QCYWatchManager.getInstance().getWatchData(
            5, mStartDate, mEndDate, object :
                QCYWatchManager.GetDataCallback {
                override fun onDataReceive(
                    watchDataType: Int,
                    watchDataBean: WatchDataBean?,
                    pagerInfoBean: PageComponentBean?
                ) {
                    // requireActivity throws once the fragment is detached, so detached callbacks
                    // stop here.
                    if (!isAdded) return
                    requireActivity().runOnUiThread {
                        if (requestToken != dataRequestToken) return@runOnUiThread
                        // Records that this request returned data, so a later onError for it does
                        // not clear the screen.
                        watchTempBean = watchDataBean
                        // A null log list means the month has no records and leads to the empty
                        // state.
                        if (watchDataBean!!.mongoUserWatchLogs != null) {
                            setSummaryData(watchDataBean)
                            // The list itself is kept; setData writes each record's chartPosition
                            // into it.
                            stepDataList = watchDataBean.mongoUserWatchLogs
                            mBinding.selectTime.visibility = View.VISIBLE
                            setData()
                            
                        }else{
                            setEmptyData()
                        }
                    }
                }

                override fun onError(error: String?) {
                    if (!isAdded) return
                    requireActivity().runOnUiThread {
                        if (requestToken != dataRequestToken) return@runOnUiThread
                        ToastManager.show(context, error)
                        // The display is cleared only when this request received no data;
                        // otherwise the month already drawn stays.
                        if (watchTempBean == null){
                            setEmptyData()
                        }
                    }
                }
            })
    }

    /**
     * The summary is reset through setSummaryData(null), the placeholder shown by startAnimator
     * stays visible with its fade paused at full opacity, and the values read "--".
     */
    private fun setEmptyData(){
        setSummaryData(null)
        alphaAnimator.pause()
        stepDataList.clear()

        mBinding.apply {
            emptyImage.alpha = 1f
            stepData.text = "--"
            distanceData.text = "--"
            calData.text = "--"
            selectTime.visibility = View.GONE
            detailLayout.visibility = View.INVISIBLE
            noDataTv.visibility = View.VISIBLE
        }
    }

    override fun initChart() {
        mBinding.apply {
            // The x range has half a unit of padding on each side of the bars at 0 and xMax - 1;
            // setData sets the maximum again once xMax is known.
            initChartBase(chart , -0.5f,xMax - 0.5f , 0f,0f)
            chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                    override fun onValueSelected(e: Entry?, h: Highlight?) {
                        if (e == null) return
                        // Moves the wave view's indicator to the pixel x of the selected bar.
                        waveView.setPosition(chart.getPixelForValues(e.x, 0f,
                            chart.axisLeft.axisDependency).x.toFloat())
                        val XSelect = e.x.toInt()
                        val month = TimeUtils.getMonth(dateList[calenderPosition])
                        // Bar x is zero-based, so the day of month is x + 1.
                        selectTime.text =  TimeUtils.getMonthDayByDefault(XSelect + 1, month)
                        // Every entry built in setData carries its WatchDataCollection as data,
                        // which is read back here.
                        val dataCollection = e.data as WatchDataCollection
                        stepData.text = dataCollection.step.toString()
                        if (qcyWatchBean.deviceUnit == 2){
                            distanceData.text = WatchUitls.getImperialValue(dataCollection.distance.toDouble(),2).toString()
                        }else{
                            distanceData.text = WatchUitls.format2Bits(dataCollection.distance).toString()

                        }
                        calData.text = ((dataCollection.calories * 10).roundToInt() / 10).toString()
                    }

                    override fun onNothingSelected() {}
                })

            // The wave view reports an x index; highlighting it with callListener true runs
            // onValueSelected, and the guard skips this when the chart has no data set.
            waveView.setScrollBack {
                val barData = chart.data as BarData
                if (barData.dataSetCount <= 0) return@setScrollBack
                chart.highlightValue(it.toFloat(),0, true)
            }
        }
    }

    /**
     * For each day index i, every record whose createTime equals that day's yyyyMMdd string
     * becomes a bar at x = i with its step count as height, and i is stored in its chartPosition;
     * e.g. a record for the 5th lands at x 4. The loop leaves calendar's day field moved.
     */
    private fun setData() {
        val values = ArrayList<BarEntry>()
        for (i in 0 until xMax) {
            stepDataList.forEach{
                calendar.set(Calendar.DATE, i+1)
                if( TimeUtils.TimeFormat(calendar,"yyyyMMdd") == it.createTime){
                    it.chartPosition = i
                    val yValue = it.step.toFloat()
                    values.add(
                        BarEntry(
                            i.toFloat(),
                            yValue,
                            it
                        )
                    )
                }
            }
        }
        mBinding.apply {
            chart.xAxis.axisMaximum = xMax - 0.5f
            waveView.setScaleNumber(xMax)
            setBarData(chart,values,R.color.color_B9F1D3,R.color.color_51D18D,0.3f)

            // Pixel positions are read in a block posted 200 ms later, after the new data and axis
            // maximum have been applied.
            myHandler.postDelayed(Runnable{
                val xLeft = chart.getPixelForValues(0f, 0f, chart.axisLeft.axisDependency).x
                val xRight = chart.getPixelForValues(xMax - 1f, 0f, chart.axisLeft.axisDependency).x


                // Used as a 1-based day: label i shows day weekFirstNumber + 7i over bar index one
                // less; e.g. 3 gives days 3, 10, 17 and 24 at x 2, 9, 16 and 23.
                val weekFirstNumber = TimeUtils.getFirstSundayNumberOfMonth(calendar)


                // Date labels for the first four weeks, starting from the month's first Sunday
                val dateList = mutableListOf<MonthDateBean>()
                for (i in 0..3) {
                    val xCurrentDate =  i * 7 + weekFirstNumber
                    val xCurrent = i * 7 + weekFirstNumber - 1

                    val month = TimeUtils.getMonth(calendar)
                    val xPoint = chart.getPixelForValues(xCurrent.toFloat(), 0f, chart.axisLeft.axisDependency).x.toFloat()
                    val monthTime = TimeUtils.getMonthDayByDefault(xCurrentDate,month)
                    dateList.add(MonthDateBean(xPoint, monthTime))
                }
                waveView.setStartPosition(xLeft, xRight,dateList)
                // Highlights the bar of the first record in stepDataList, through the
                // chartPosition set above, and moves the indicator there.
                if (stepDataList.isNotEmpty()){
                    val barData = chart.data as BarData
                    if (barData.dataSetCount > 0){
                        val xPosition = stepDataList[0].chartPosition
                        val xLocation = chart.getPixelForValues(xPosition.toFloat(), 0f, chart.axisLeft.axisDependency).x
                        chart.highlightValue(xPosition.toFloat(),0, true)
                        waveView.setPosition(xLocation.toFloat())
                    }
                }
                detailLayout.visibility = View.VISIBLE
                noDataTv.visibility = View.GONE
                stopAnimator()
            },200L)

        }

    }


    /**
     * Built once from SummaryBeanUtils for the current watch; setSummaryData later updates the
     * same list.
     */
    override fun initSummary() {
        mBinding.apply {
            mSummaryAdapter = SummaryAdapter()
            summaryRecycler.adapter = mSummaryAdapter
            summaryRecycler.addItemDecoration(SpacesItemDecoration(20))
            summaryRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
            summaryList = SummaryBeanUtils.getStepBeanList(requireContext(),qcyWatchBean).toMutableList()
            mSummaryAdapter.setList(summaryList)
        }

    }

    /**
     * SummaryBeanUtils updates summaryList from the response, or from null for the empty state,
     * before the adapter is given the list again.
     */
    private fun setSummaryData(watchDataBean: WatchDataBean?){
        SummaryBeanUtils.setStepBeanList(summaryList,watchDataBean,qcyWatchBean)
        mSummaryAdapter.setList(summaryList)
    }

    /**
     * A dialog date rebuilds the month list from that date, selects its last entry and reloads; a
     * null date is ignored.
     */
    override fun onClickCallBack(localDate: LocalDate?) {
        if (localDate != null){
            dateList.clear()
            dateList = TimeUtils.get12Month(localDate.toDate())
            setDateList()
            initData()
        }
    }

    /**
     * Reloads the current month when the watch signals that its step data upload has finished.
     */
    override fun onMessageReceive(message: EventBusMessage) {
        super.onMessageReceive(message)
        when (message.code) {
            EventBusMessage.EVENT_WATCH_STEPDATA_UPLOAD_FINISH -> {
                initData()
            }
        }
    }
}
