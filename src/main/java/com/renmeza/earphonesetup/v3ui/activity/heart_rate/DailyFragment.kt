/*
 * Shows one day's heart-rate readings as a line chart, picked from a horizontal date strip or a
 * date dialog. initCalendar fills the strip and selects its last date. initData then asks
 * QCYWatchManager for that date's log and, back on the UI thread, either fills the chart and
 * summaries or switches to the empty state. While a request is pending, a breathing animation
 * plays on the empty image with the chart hidden. The chart, the waveView slider and the text
 * fields stay in step: a highlighted entry moves the slider, and a slider move highlights the
 * entry at that x.
 */
package com.renmeza.earphonesetup.v3ui.activity.heart_rate

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentDailyBinding
import com.renmeza.earphonesetup.v3ui.adapter.CalenderDailyAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SummaryAnalysisAdapter
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean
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
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import org.joda.time.LocalDate

class DailyFragment : BaseChartFragment<FragmentDailyBinding>(), TimeDialog.DateListener
    {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentDailyBinding.inflate(inflater, container, false)

    private lateinit var timeDialog: TimeDialog
    // Readings for the selected day, one chart entry each. setEmptyData clears it, and a
    // successful response replaces it.
    private var rateDayData: MutableList<RateDayDataBean> = ArrayList()
    private lateinit var dateList: MutableList<Calendar>
    private lateinit var mDailyAdapter: CalenderDailyAdapter
    // Index into dateList of the selected day. initData reads it to build the yyyyMMdd string, so
    // it must be within dateList.
    private var mDatePosition: Int = 0
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    private lateinit var mSummaryAnalysisAdapter: SummaryAnalysisAdapter
    // Set only by initData. setSummaryData reads it, so a call to setSummaryData before the first
    // initData would hit an uninitialized lateinit.
    private lateinit var time: String
    private var summaryList:  MutableList<SummaryBean> = ArrayList()
    private var summaryHeartRate2List:  MutableList<SummaryBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    // Fades the empty image from 0.2 to 1 alpha over 3000 ms, repeating without end. startAnimator
    // and stopAnimator only start and pause it, so this must run first.
    override fun initAnimator() {
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1f)
        alphaAnimator.duration = 3000
        alphaAnimator.interpolator = BreatheInterpolator()
        alphaAnimator.repeatCount = ObjectAnimator.INFINITE
    }


    // Switches to the waiting look: empty image shown, chart hidden but still laid out, since it
    // is INVISIBLE and not GONE.
    private fun startAnimator() {
        mBinding.emptyImage.visibility = View.VISIBLE
        mBinding.chart.visibility = View.INVISIBLE
        alphaAnimator.start()
    }

    private fun stopAnimator() {
        alphaAnimator.pause()
        mBinding.emptyImage.visibility = View.INVISIBLE
        mBinding.chart.visibility = View.VISIBLE
    }

    // Builds the date strip, selects the last date through setDateList, and wires taps on the
    // strip and on the calendar button.
    override fun initCalendar() {
        dateList = TimeUtils.get14Date()
        mDailyAdapter = CalenderDailyAdapter()
        mLayoutManger = ScrollSpeedLinearLayoutManger(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.calenderRecycler.adapter = mDailyAdapter
        mBinding.calenderRecycler.layoutManager = mLayoutManger
        setDateList()
        mDailyAdapter.setOnItemClickListener { _, view, position ->
            mDatePosition = position
            mDailyAdapter.position = position
            // Centres the tapped item by subtracting half the number of items that fit across the
            // list, using integer division. With a 1080 px list and 120 px items, 9 fit and half
            // is 4, so tapping position 10 scrolls to 6. Position 0 skips scrolling.
            if(position>0){
                mLayoutManger.smoothScrollToPosition(
                    mBinding.calenderRecycler,
                    null,
                    position-mBinding.calenderRecycler.getWidth()/view.getWidth()/2
                )
            }
            initData()
        }
        // Opens a TimeDialog with select type 2. The picked date comes back through
        // onClickCallBack.
        mBinding.calenderTable.setOnClickListener {
            timeDialog = TimeDialog()
            timeDialog.setSelectTimeType(2);
            timeDialog.setDateListener(this)
            timeDialog.show(requireActivity().supportFragmentManager, "")
        }
    }

    // Selects the last date in the list and jumps to it without animation. Callers reload data
    // themselves afterwards.
    private fun setDateList() {
        mDailyAdapter.setList(dateList)
        mDatePosition = dateList.size-1
        mDailyAdapter.position = mDatePosition
        mBinding.calenderRecycler.scrollToPosition(mDatePosition)
    }
    // Loads heart-rate data for the single selected day, with the same date as both start and end,
    // and type 0x02.
    override fun initData() {
        time = TimeUtils.TimeFormat(dateList[mDatePosition], "yyyyMMdd")

        startAnimator()
        var watchTempBean: WatchDataBean? = null
        QCYWatchManager.getInstance().getWatchData(0x02, time, time, object : QCYWatchManager.GetDataCallback {
            override fun onDataReceive(dataType: Int, watchData: WatchDataBean?, pagerInfo: PageComponentBean?) {
                // The callback can arrive after the fragment has left its activity. Returning
                // early avoids requireActivity throwing.
                if (!isAdded) return
                requireActivity().runOnUiThread {
                    watchTempBean = watchData
                    if (watchData!!.mongoUserWatchLogs != null) {
                        if (watchData.mongoUserWatchLogs.size > 0) {
                            // Data is applied only when the first log's createTime equals the
                            // requested yyyyMMdd string, which ties the response to the day that
                            // was asked for.
                            if (watchData.mongoUserWatchLogs[0].createTime == time) {
                                rateDayData = watchData.mongoUserWatchLogs[0].rateDayData
                                setSummaryData(watchData)
                                mBinding.selectTime.visibility = View.VISIBLE
                                setData()
                            }
                        } else {
                            setEmptyData()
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
                    // Records an error without falling back to the empty state if this request
                    // already delivered a response.
                    if (watchTempBean == null)
                    setEmptyData()
                }
            }

        })

    }

    // Empty state: summaries reset with null, readings cleared, and the animation paused at full
    // alpha so the empty image stays solid. The value text shows "--" but stays hidden, and the
    // "no data" text appears.
    private fun setEmptyData() {
        setSummaryData(null)
        rateDayData.clear()
        alphaAnimator.pause()
        mBinding.emptyImage.alpha = 1f
        mBinding.data.text = "--"
        mBinding.selectTime.visibility = View.GONE
        mBinding.warnImage.visibility = View.GONE
        mBinding.data.visibility = View.INVISIBLE
        mBinding.unit.visibility = View.INVISIBLE
        mBinding.noDataTv.visibility = View.VISIBLE
        mBinding.state.text = ""
    }

    // Sets up the chart with bounds 0 and 144 and a marker view, then links chart selection and
    // waveView scrolling both ways.
    override fun initChart() {

        initChartBase(mBinding.chart, 0f, 144f, 0f, 0f)
        val mv = MyMarkerView(context, R.layout.costom_marker)
        mBinding.chart.marker = mv

        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {

                // Shows the selected reading and moves the slider to its pixel x. Readings above
                // 120 show the high warning icon, below 60 the low one, and 60 to 120 hide it. For
                // example, 130 gives warn_high and 55 gives warn_low.
                if (e != null) {
                    mBinding.data.text = StringUtils.decimalFormat(e.y)
                    mBinding.waveView.setPosition(mBinding.chart.getPixelForValues(e.x, 0f, mBinding.chart.axisLeft.axisDependency).x.toFloat())
                    mBinding.selectTime.text = TimeUtils.getTimeStringByScale(e.x.toInt())
                    mBinding.state.text =  setState(e.y)
                    if (e.y > 120) {
                        mBinding.warnImage.visibility = View.VISIBLE
                        mBinding.warnImage.setImageResource(R.mipmap.warn_high)
                    }
                    else if (e.y < 60) {
                        mBinding.warnImage.visibility = View.VISIBLE
                        mBinding.warnImage.setImageResource(R.mipmap.warn_low)
                    }
                    else {
                        mBinding.warnImage.visibility = View.GONE
                    }
                }
            }

            override fun onNothingSelected() {}
        })

        mBinding.waveView.setScrollBack { position ->
            if (mBinding.chart.data.dataSetCount > 0)
                mBinding.chart.highlightValue(position.toFloat(), 0, true)
        }
        mBinding.waveView.setScaleNumber(145)
    }

    // Each reading's time divided by 10 becomes its x value, so a time of 600 is plotted at x 60.
    // The rate becomes its y value.
    private fun setData() {
        val values = ArrayList<Entry>()
        for (hour in rateDayData) {
            values.add(Entry((hour.time / 10).toFloat(),hour.rate.toFloat()))

        }

        setLineData(mBinding.chart, values, R.color.color_watch_heart, R.drawable.fill_shape)

        // 重新设置滚动条的位置
        myHandler.postDelayed({
            val startX = mBinding.chart.getPixelForValues(0f, 0f, mBinding.chart.axisLeft.axisDependency).x
            val endX: Double = mBinding.chart.getPixelForValues(
                144f,
                0f,
                mBinding.chart.axisLeft.axisDependency
            ).x
            mBinding.waveView.setStartPosition(startX, endX)

            //高亮显示最新数据点
            if (rateDayData.size > 0 && mBinding.chart.data.getDataSetCount() > 0) {
                var  index = (rateDayData[rateDayData.size -1].time/10).toFloat()
                val newEndX: Double = mBinding.chart.getPixelForValues(
                    index,
                    0f,
                    mBinding.chart.axisLeft.axisDependency
                ).x
                mBinding.chart.highlightValue(
                    index,
                    0,
                    true
                )
                //滚动条滚动至水滴处
                mBinding.waveView.setPosition(newEndX.toFloat())
            }

            mBinding.data.visibility = View.VISIBLE
            mBinding.unit.visibility = View.VISIBLE
            mBinding.noDataTv.visibility = View.GONE
            // Only here does the chart become visible again. Until this delayed block runs, the
            // waiting animation stays on screen.
            stopAnimator()
        }, 200)
    }

    // Fills both summary lists from SummaryBeanUtils and sets the day-specific text for average
    // and range. The second list feeds summaryRecycler2.
    override fun initSummary() {
        summaryList = SummaryBeanUtils.getHeartBeanList(requireContext()).toMutableList()
        mBinding.layoutRate.averageHeartRateMsg.text = resources.getString(R.string.average_heart_rate_day)
        mBinding.layoutRate.heartRateRangeMsg.text = resources.getString(R.string.heart_rate_range_day)

        mSummaryAnalysisAdapter = SummaryAnalysisAdapter()
        mBinding.summaryRecycler2.adapter = mSummaryAnalysisAdapter
        mBinding.summaryRecycler2.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        summaryHeartRate2List = SummaryBeanUtils.getHeartBeanList2(requireContext()).toMutableList()
        mSummaryAnalysisAdapter.setList(summaryHeartRate2List)
    }

    // Refills both summary lists from watchData and pushes the second list back to its adapter. A
    // null watchData fills the average and range views with their empty form. Any exception in
    // this block is caught and ignored, leaving the views as they were.
    private fun setSummaryData(watchData: WatchDataBean?) {
        try {
            val date = Date()
            val sdf = SimpleDateFormat("yyyyMMdd")
            val today = sdf.format(date)
            if (time == today && QCYWatchManager.getInstance().curRateMinuteDataBean != null) {
                SummaryBeanUtils.setHeartBeanList(summaryList, watchData)
            } else {
                SummaryBeanUtils.setHeartBeanList(summaryList, watchData)
            }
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

            if (time == today  && QCYWatchManager.getInstance().curRateMinuteDataBean != null) {
                SummaryBeanUtils.setHeartBeanList2(summaryHeartRate2List, watchData)
            } else {
                SummaryBeanUtils.setHeartBeanList2(summaryHeartRate2List, watchData)
            }
            mSummaryAnalysisAdapter.setList(summaryHeartRate2List)

        } catch (e: Exception) {
        }
    }

    // Maps a rate to a state text using upper bounds that include the limit: up to 97 rest, up to
    // 117 decompressed, up to 136 fat burning, up to 156 cardiopulmonary, up to 175 anaerobic, and
    // above that limit. For example, 120 falls in fat burning. A NaN value matches no branch and
    // gives "".
    fun setState(value: Float): String {
        var str = ""
        when {
            value <= 97f -> str = getString(R.string.rest_state)
            value <= 117f -> str = getString(R.string.decompressed_state)
            value <= 136f -> str = getString(R.string.fat_burning_state)
            value <= 156f -> str = getString(R.string.cardiopulmonary_state)
            value <= 175f -> str = getString(R.string.anaerobic_state)
            value > 175f -> str = getString(R.string.limit_state)
        }

        return str
    }

    // Rebuilds the date strip from the picked date through TimeUtils.get14Date, selects its last
    // entry and reloads. A null date is ignored.
    override fun onClickCallBack(localDate: LocalDate?) {
        if(localDate!=null){
            dateList.clear()
            dateList = TimeUtils.get14Date(localDate.toDate())
            setDateList()
            initData()
        }

    }
}
