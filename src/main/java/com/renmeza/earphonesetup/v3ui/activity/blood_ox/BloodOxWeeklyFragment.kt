/*
 * Shows a bar chart of one week's blood-oxygen averages, with a horizontal list of weeks to pick
 * from, a summary row, and min/max/average labels for the selected day. A week is chosen by a tap
 * on the week list, a pick in the TimeDialog (which calls back into onClickCallBack), or an
 * oxygen-sync event, and each of these ends in initData. initData asks QCYWatchManager for data
 * type 3 over that week and fills either the chart (setData) or the empty state (setEmptyData).
 * dateList, calenderPosition and oxDataList are shared by all of these steps. The chartPosition
 * values written in setData are what the chart's selection listener later uses to find each day's
 * min and max. While a request is pending, a breathing placeholder image covers the chart, and it
 * is hidden again only after the delayed step in setData.
 */
package com.renmeza.earphonesetup.v3ui.activity.blood_ox

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentBloodOxWeeklyBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.utils.LogUtils
import com.renmeza.earphonesetup.v3ui.adapter.CalenderWeekAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SummaryAdapter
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
import java.util.Calendar
import org.joda.time.LocalDate

class BloodOxWeeklyFragment : BaseChartFragment<FragmentBloodOxWeeklyBinding>(),
    TimeDialog.DateListener {
    private lateinit var mWeekAdapter: CalenderWeekAdapter
    private lateinit var mSummaryAdapter: SummaryAdapter
    /**
     * Index into dateList of the week now shown. setDateList resets it to the last week, and a tap
     * on the week list sets it to the tapped item.
     */
    var calenderPosition: Int = 0
    private lateinit var timeDialog: TimeDialog
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger

    /**
     * Each inner list holds the Calendar days of one week. The first and last day bound the query,
     * and a day's index in that list becomes its bar's x value.
     */
    var dateList: MutableList<List<Calendar>> = mutableListOf()
    /**
     * Replaced by the server's list on each successful load and cleared on every empty result, so
     * the chart listener only ever sees the current week's records.
     */
    var oxDataList: MutableList<WatchDataCollection> = mutableListOf()
    private var summaryList: MutableList<SummaryBean> = mutableListOf()
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBloodOxWeeklyBinding {
        return FragmentBloodOxWeeklyBinding.inflate(inflater, container, false)
    }

    override fun initAnimator() {
        // Placeholder fades between 0.2 and 1 alpha over 3 s through BreatheInterpolator and
        // repeats until paused.
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1f)
        alphaAnimator.duration = 3000
        alphaAnimator.interpolator = BreatheInterpolator()
        alphaAnimator.repeatCount = ValueAnimator.INFINITE
    }

    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.emptyImage.visibility = View.VISIBLE
        mBinding.chart.visibility = View.INVISIBLE
    }

    /**
     * Called only from the delayed block in setData, once the chart has its data and highlight.
     * setEmptyData keeps the placeholder visible instead.
     */
    private fun stopAnimator() {
        alphaAnimator.pause()
        mBinding.emptyImage.visibility = View.INVISIBLE
        mBinding.chart.visibility = View.VISIBLE
    }

    override fun initCalendar() {
        dateList = TimeUtils.get8Week()
        mWeekAdapter = CalenderWeekAdapter()
        mLayoutManger = ScrollSpeedLinearLayoutManger(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.calenderRecycler.adapter = mWeekAdapter
        mBinding.calenderRecycler.layoutManager = mLayoutManger
        setDateList()
        mWeekAdapter.setOnItemClickListener { adapter, v, position ->
            calenderPosition = position
            mWeekAdapter.setPosition(calenderPosition)
            if (position > 0) {
                // Scrolls so the tapped week sits near the middle. The offset is how many items
                // fit in the list, halved with integer division. For example, a 1000 px list with
                // 100 px items gives 5, so tapping position 7 scrolls to position 2. Position 0 is
                // not scrolled.
                mLayoutManger.smoothScrollToPosition(
                    mBinding.calenderRecycler,
                    null,
                    position - mBinding.calenderRecycler.width / v.width / 2
                )
            }

            initData()
        }
        mBinding.calenderTable.setOnClickListener {
            timeDialog = TimeDialog()
            // The result does not come back here. Because the listener is this fragment, a picked
            // date arrives in onClickCallBack.
            timeDialog.setSelectTimeType(3)
            timeDialog.setDateListener(this)
            timeDialog.show(requireActivity().supportFragmentManager, "")
        }
    }

    private fun setDateList() {
        mWeekAdapter.setList(dateList)
        // Defaults to the newest week, which is the last entry, and scrolls the list so it shows.
        calenderPosition = dateList.size - 1
        mWeekAdapter.setPosition(calenderPosition)
        mBinding.calenderRecycler.scrollToPosition(calenderPosition)
    }

    override fun initData() {
        // The query runs from the first to the last day of the selected week, both formatted as
        // yyyyMMdd.
        val from: String = TimeUtils.TimeFormat(dateList[calenderPosition][0], "yyyyMMdd")
        val end: String =
            TimeUtils.TimeFormat(
                dateList[calenderPosition][dateList[calenderPosition].size - 1],
                "yyyyMMdd"
            )

        startAnimator()
        // Stays null until onDataReceive has run on the UI thread. onError checks it so that a
        // failure after data has arrived does not wipe the chart.
        var watchTempBean: WatchDataBean? = null

        QCYWatchManager.getInstance()
            .getWatchData(3, from, end, object : QCYWatchManager.GetDataCallback {
                override fun onDataReceive(
                    dataType: Int,
                    watchDataBean: WatchDataBean?,
                    pagerInfo: PageComponentBean?
                ) {
                    // The callback can arrive after the fragment has left its activity, and
                    // requireActivity would then throw.
                    if (!isAdded) {
                        return
                    }
                    requireActivity().runOnUiThread {
                        watchTempBean = watchDataBean
                        watchDataBean?.let {
                            if (it.mongoUserWatchLogs != null) {
                                // A response with a null log list gets the same empty handling as
                                // a null response.
                                oxDataList = it.mongoUserWatchLogs as MutableList<WatchDataCollection>
                                mBinding.selectTime.visibility = View.VISIBLE
                                setSummaryData(it)
                                setData()
                            } else {
                                setSummaryData(null)
                                oxDataList.clear()
                                mBinding.selectTime.visibility = View.GONE
                                setEmptyData()
                            }

                        } ?: run {
                            setSummaryData(null)
                            oxDataList.clear()
                            mBinding.selectTime.visibility = View.GONE
                            setEmptyData()
                        }
                    }
                }

                override fun onError(e: String?) {
                    if (!isAdded) {
                        return
                    }
                    requireActivity().runOnUiThread {
                        ToastManager.show(context, e)
                        // If data has not arrived, the error leaves the placeholder and "--"
                        // labels in place.
                        if (watchTempBean == null) {
                            setEmptyData()
                        }
                    }
                }

            })
    }

    private fun setEmptyData() {
        setSummaryData(null)
        oxDataList.clear()
        // The animation is paused at full alpha, so "no data" shows a still placeholder rather
        // than a loading pulse.
        alphaAnimator.pause()
        mBinding.selectTime.visibility = View.GONE
        mBinding.emptyImage.alpha = 1F
        mBinding.avgData.text = "--"
        mBinding.maxData.text = "--"
        mBinding.minData.text = "--"
        mBinding.detailLayout.visibility = View.INVISIBLE
        mBinding.noDataTv.visibility = View.VISIBLE
    }

    override fun initChart() {
        // An x range of -0.5 to 6.5 gives the seven day indices 0 to 6 a half-slot margin on each
        // side. The y range is 74 to 100.
        initChartBase(mBinding.chart, -0.5f, 6.5f, 74f, 100f, 5f)
        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight?) {
                mBinding.avgData.text = StringUtils.decimalFormat(e.y)
                val point = mBinding.chart.getPixelForValues(
                    e.x,
                    0f,
                    mBinding.chart.axisLeft.axisDependency
                )
                mBinding.waveView.setPosition(point.x.toFloat())
                val selectTime: Int = e.x.toInt()
                // Guards against an x value beyond the week's day count before it is used to read
                // the date label.
                if (selectTime < dateList[calenderPosition].size) {
                    val day = dateList[calenderPosition][selectTime][Calendar.DAY_OF_MONTH]
                    val month = TimeUtils.getMonth(dateList[calenderPosition][selectTime])
                    mBinding.selectTime.text = TimeUtils.getMonthDayByDefault(day, month)
                }
                // min and max come from the record whose chartPosition matches the selected x. If
                // several records match, the last one wins. If none match, the labels keep their
                // previous text.
                for (value in oxDataList) {
                    if (value.chartPosition == selectTime) {
                        mBinding.minData.text = value.minBloodOxygen.toString()
                        mBinding.maxData.text = value.maxBloodOxygen.toString()
                    }
                }
            }

            override fun onNothingSelected() {
            }


        })
        // Seven scale steps, one per weekday. Dragging the wave view highlights the bar at that
        // index on data set 0, but only once the chart has a data set.
        mBinding.waveView.setScaleNumber(7)
        mBinding.waveView.setScrollBack { position: Int ->
            if (mBinding.chart.data.dataSetCount > 0) {
                mBinding.chart.highlightValue(position.toFloat(), 0, true)
            }
        }
    }

    private fun setData() {
        val values = ArrayList<BarEntry>()
        // Matches each day of the week against each record's createTime. A record whose date falls
        // on day j gets chartPosition j and a bar at x=j. For example, a record from the week's
        // third day gets chartPosition 2.
        for (j in dateList[calenderPosition].indices) {
            for (i in oxDataList.indices) {
                if (TimeUtils.TimeFormat(
                        dateList[calenderPosition][j],
                        "yyyyMMdd"
                    ) == oxDataList[i].createTime
                ) {
                    oxDataList[i].chartPosition = j
                    values.add(BarEntry(j.toFloat(), oxDataList[i].avgBloodOxygen.toFloat()))
                }
            }
        }
        setBarData(
            mBinding.chart,
            values,
            R.color.color_E5DCD0,
            R.color.color_FFA42E,
            0.15f
        )
        // After 200 ms, this block reads the pixel x of day 0 and day 6 to give the wave view its
        // track ends. It then highlights a bar and swaps the placeholder for the chart.
        myHandler.postDelayed({
            val startPoint = mBinding.chart.getPixelForValues(
                0f,
                0f,
                mBinding.chart.axisLeft.axisDependency
            )
            val endPoint = mBinding.chart.getPixelForValues(
                6f,
                0f,
                mBinding.chart.axisLeft.axisDependency
            )
            mBinding.waveView.setStartPosition(startPoint.x, endPoint.x)
            // Selects the first record in server order, not necessarily the earliest day. The
            // highlight fires the selection listener, which fills the average, min, max and date
            // labels.
            if (oxDataList.isNotEmpty() && mBinding.chart.data.dataSetCount > 0) {
                val position = oxDataList[0].chartPosition.toFloat()
                val point = mBinding.chart.getPixelForValues(
                    position,
                    0f,
                    mBinding.chart.axisLeft.axisDependency
                )
                mBinding.chart.highlightValue(position, 0, true)
                mBinding.waveView.setPosition(point.x.toFloat())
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
        mBinding.summaryRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The summary list is built once here, and later loads pass this same list to
        // SummaryBeanUtils and then re-set it on the adapter.
        summaryList = SummaryBeanUtils.getBloodOxDailyList(requireContext()).toMutableList()
        mSummaryAdapter.setList(summaryList)
    }

    private fun setSummaryData(watchData: WatchDataBean?) {
        // A null watchData is what every empty or failed load passes.
        SummaryBeanUtils.setBloodOxDailyList(summaryList, watchData)
        mSummaryAdapter.setList(summaryList)
    }

    override fun onClickCallBack(localDate: LocalDate?) {
        localDate?.let {
            dateList.clear()
            // Rebuilds the weeks from the picked date, then selects the last of them and reloads
            // it.
            dateList = TimeUtils.get8Week(it.toDate())
            LogUtils.e("dateList---" + Gson().toJson(dateList))
            setDateList()
            initData()
        }
    }

    override fun onMessageReceive(message: EventBusMessage) {
        super.onMessageReceive(message)
        // A finished oxygen sync reloads the week that is currently selected, without changing the
        // selection.
        if (message.code == EventBusMessage.EVENT_WATCH_OXYGEN_SYNCOK) {
            initData()
        }
    }
}
