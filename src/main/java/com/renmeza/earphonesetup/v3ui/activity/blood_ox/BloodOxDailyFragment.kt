/*
 * Shows one day of blood oxygen readings as a line chart, chosen from a horizontal strip of 14
 * calendar days or from a date dialog. Selecting a day sets mDatePosition, and initData then asks
 * QCYWatchManager for that day's data. The answer either feeds oxDayData, the summary cards and
 * the chart through setData, or clears them through setEmptyData. A pulsing placeholder image
 * covers the chart from each request until setData reveals the chart. The wave view and the chart
 * highlight drive each other, and sync or measurement events reload the selected day.
 */
package com.renmeza.earphonesetup.v3ui.activity.blood_ox

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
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
import com.renmeza.earphonesetup.databinding.FragmentBloodOxDailyBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.activity.measure2.BloodOxMeasureActivity
import com.renmeza.earphonesetup.v3ui.adapter.CalenderDailyAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SummaryAdapter
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean
import com.renmeza.earphonesetup.v3ui.bean.SummaryBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.SummaryBeanUtils
import com.renmeza.earphonesetup.v3ui.view.BaseChartFragment
import com.renmeza.earphonesetup.v3ui.view.BreatheInterpolator
import com.renmeza.earphonesetup.v3ui.weight.MyMarkerView
import com.renmeza.earphonesetup.v3ui.weight.ScrollSpeedLinearLayoutManger
import com.renmeza.earphonesetup.v3ui.weight.TimeDialog
import com.renmeza.earphonesetup.view.SpacesItemDecoration
import com.renmeza.manager.ToastManager
import com.renmeza.utils.StringUtils
import com.renmeza.utils.TimeUtils
import java.util.Calendar
import org.joda.time.LocalDate

class BloodOxDailyFragment : BaseChartFragment<FragmentBloodOxDailyBinding>(), TimeDialog.DateListener {

    private lateinit var mSummaryAdapter: SummaryAdapter
    /**
     * The 14 days shown in the strip; mDatePosition indexes into it, and its last entry is the
     * default selection.
     */
    private lateinit var dateList: MutableList<Calendar>
    private lateinit var mDailyAdapter: CalenderDailyAdapter
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    private lateinit var timeDialog: TimeDialog
    /**
     * Readings for the selected day, used as chart entries with the time as x and the oxygen value
     * as y.
     */
    private var oxDayData: MutableList<OxygenDataBean> = mutableListOf()
    private var summaryList: MutableList<SummaryBean> = mutableListOf()
    private var mDatePosition: Int = 0
    /**
     * The selected day as a yyyyMMdd string, compared against the createTime of the returned log.
     */
    private lateinit var time: String

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentBloodOxDailyBinding {
        return FragmentBloodOxDailyBinding.inflate(inflater, container, false)
    }



    /**
     * Fades the empty image from 0.2 to full alpha over 3 seconds, repeating without end, while a
     * day is loading.
     */
    override fun initAnimator() {
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1f)
        alphaAnimator.apply {
            duration = 3000
            setInterpolator(BreatheInterpolator())
            repeatCount = ValueAnimator.INFINITE
        }
    }

    /**
     * Called at the start of each request, so the chart stays hidden until setData finishes or
     * setEmptyData takes over.
     */
    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.emptyImage.visibility = View.VISIBLE
        mBinding.chart.visibility = View.INVISIBLE
    }

    /**
     * Pauses rather than cancels, so the next startAnimator call begins the pulse again.
     */
    private fun stopAnimator() {
        alphaAnimator.pause()
        mBinding.emptyImage.visibility = View.INVISIBLE
        mBinding.chart.visibility = View.VISIBLE
    }

    /**
     * Wires up the date strip, the date dialog button and the start-measurement button, and starts
     * with the newest day selected.
     */
    override fun initCalendar() {
        dateList = TimeUtils.get14Date()
        mDailyAdapter = CalenderDailyAdapter()
        mLayoutManger = ScrollSpeedLinearLayoutManger(context, RecyclerView.HORIZONTAL, false)
        mBinding.calenderRecycler.adapter = mDailyAdapter
        mBinding.calenderRecycler.layoutManager = mLayoutManger
        setDateList()

        mDailyAdapter.setOnItemClickListener { adapter, view, position ->
            mDatePosition = position
            mDailyAdapter.setPosition(mDatePosition)
            if (position > 0) {
                // Scrolls toward the item about half a row of items before the tapped one. For
                // example, with a 1080 px list and 120 px items, 1080 / 120 / 2 = 4 by integer
                // division, so tapping position 10 scrolls toward position 6.
                mLayoutManger.smoothScrollToPosition(
                    mBinding.calenderRecycler, null,
                    position - mBinding.calenderRecycler.width / view.width / 2
                )
            }
            initData()
        }

        // Opens a date dialog with this fragment as its date listener.
        mBinding.calenderTable.setOnClickListener {
            timeDialog = TimeDialog()
            timeDialog.setSelectTimeType(3)
            timeDialog.setDateListener(this)
            timeDialog.show(requireActivity().supportFragmentManager, "")
        }

        mBinding.startBloodOx.setOnClickListener {

            // Each check below stops at the first problem with a toast. The measurement screen
            // opens only on a supported, connected watch that is not syncing.
            if (!QCYWatchManager.getInstance().isSupportOxygenFunction) {
                ToastManager.show(context, getString(R.string.device_not_support_function))
                return@setOnClickListener
            }

            val currentDevice = QCYWatchManager.getInstance().currentDevice
            if (currentDevice != null && currentDevice.isBleConnected) {
                if (QCYWatchManager.getInstance().isSyncing) {
                    ToastManager.show(context, R.string.device_sync_data)
                    return@setOnClickListener
                }
            } else {
                ToastManager.show(
                    context,
                    resources.getString(R.string.function_needs_connected_watch)
                )
                return@setOnClickListener
            }
            startActivity(Intent(activity, BloodOxMeasureActivity::class.java))
        }
        // Whether the button shows depends on isSupportOxygenTest, not on the
        // isSupportOxygenFunction flag the click checks.
        if (QCYWatchManager.getInstance().isSupportOxygenTest) {
            mBinding.startBloodOx.visibility = View.VISIBLE
        } else {
            mBinding.startBloodOx.visibility = View.GONE
        }
    }

    /**
     * Replaces the strip contents, selects the last day and jumps there without animation.
     */
    private fun setDateList() {
        mDailyAdapter.setList(dateList)
        mDatePosition = dateList.size - 1
        mDailyAdapter.setPosition(mDatePosition)
        mBinding.calenderRecycler.scrollToPosition(mDatePosition)
    }

    /**
     * Requests data type 3 for the selected day, using that day as both start and end.
     */
    override fun initData() {
        time = TimeUtils.TimeFormat(dateList[mDatePosition], "yyyyMMdd")
        // Keeps the day this request was made for, because the time field changes if the user
        // picks another day before the answer arrives.
        val day = time
        startAnimator()
        // Set by the first answer, so a later error for the same request does not wipe data that
        // is already showing.
        var watchTempBean: WatchDataBean? = null
        QCYWatchManager.getInstance()
            .getWatchData(
                3, time, time,
                object : QCYWatchManager.GetDataCallback {
                    override fun onDataReceive(
                        dataType: Int,
                        watchDataBean: WatchDataBean?,
                        pagerInfo: PageComponentBean?,
                    ) {
                        // Answers that arrive after the fragment is detached are dropped, since
                        // requireActivity would throw.
                        if (!isAdded) return
                        requireActivity().runOnUiThread {
                            watchTempBean = watchDataBean
                            watchDataBean!!.apply {
                                if (mongoUserWatchLogs != null) {
                                    if (mongoUserWatchLogs.size > 0) {
                                        // Only the first log is read, and only when it belongs to
                                        // the currently selected day.
                                        if (mongoUserWatchLogs[0].createTime == time) {
                                            oxDayData = mongoUserWatchLogs[0].bloodOxygens
                                            setSummaryData(watchDataBean)
                                            mBinding.selectTime.visibility = View.VISIBLE
                                            setData()
                                        } else if (day == time) {
                                            // A late answer for a day the user has since left
                                            // is ignored; only this day's answer shows empty.
                                            setEmptyData()
                                        }
                                    } else {
                                        setEmptyData()
                                    }
                                } else {
                                    setEmptyData()
                                }
                            }
                        }
                    }

                    override fun onError(e: String?) {
                        if (!isAdded) return
                        requireActivity().runOnUiThread {
                            ToastManager.show(context, e)
                            // An error clears the view only if this request had no answer yet.
                            if (watchTempBean == null) {
                                setEmptyData()
                            }
                        }
                    }
                })
    }

    /**
     * Resets the summary cards to their no-data state and shows the "--" placeholder and the
     * no-data text. The empty image stays visible at full alpha and the chart stays hidden.
     */
    private fun setEmptyData() {
        setSummaryData(null)
        oxDayData.clear()
        alphaAnimator.pause()
        mBinding.data.text = "--"
        mBinding.selectTime.visibility = View.GONE
        mBinding.emptyImage.alpha = 1f
        mBinding.data.visibility = View.INVISIBLE
        mBinding.unit.visibility = View.INVISIBLE
        mBinding.noDataTv.visibility = View.VISIBLE
    }

    override fun initChart() {
        // The x axis spans 0 to 1440 and the y axis spans 74 to 100.
        initChartBase(mBinding.chart, 0f, 1440f, 74f, 100f, 5f)
        mBinding.chart.marker = MyMarkerView(context, R.layout.blood_ox_costom_marker)
        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // Runs both on a tap and when highlightValue is called with its listener flag on. It
            // updates the number, the wave view position and the time label together.
            override fun onValueSelected(e: Entry, h: Highlight) {
                mBinding.data.text = StringUtils.decimalFormat(e.y)
                mBinding.waveView.setPosition(
                    mBinding.chart.getPixelForValues(
                        e.x,
                        0f,
                        mBinding.chart.axisLeft.axisDependency
                    ).x.toFloat()
                )
                mBinding.selectTime.text = TimeUtils.getTimeByScale(e.x.toInt())
            }

            override fun onNothingSelected() {}
        })
        // Dragging the wave view highlights the nearest entry in the first data set, which in turn
        // calls onValueSelected.
        mBinding.waveView.setScrollBack { xoffset ->
            if (mBinding.chart.data.dataSetCount > 0) {
                mBinding.chart.highlightValue(xoffset.toFloat(), 0, true)
            }
        }
        // 手动设置刻度
        mBinding.waveView.setScaleNumber(1441)
    }

    /**
     * Builds the entries, then finishes layout work after a 200 ms delay on myHandler.
     */
    private fun setData() {
        val list: MutableList<Entry> = ArrayList<Entry>()
        for (data in oxDayData) {
            list.add(Entry(data.time.toFloat(), data.oxygenValue.toFloat()))
        }
        setLineData(mBinding.chart, list, R.color.color_FFA42E, R.drawable.blood_ox_fill)
        // Reads the pixel positions of x = 0 and x = 1440 so the wave view's scale lines up with
        // the chart's x range.
        myHandler.postDelayed({
            val point0 = mBinding.chart.getPixelForValues(
                0f,
                0f,
                mBinding.chart.axisLeft.axisDependency
            )
            val point1440 = mBinding.chart.getPixelForValues(
                1440f,
                0f,
                mBinding.chart.axisLeft.axisDependency
            )
            mBinding.waveView.setStartPosition(point0.x, point1440.x)

            // Selects the last reading by default, which also fills in the number and the time
            // label through onValueSelected.
            if (oxDayData.size > 0 && mBinding.chart.data.dataSetCount > 0) {
                val oxygenDataBean = oxDayData[oxDayData.size - 1]
                val px = mBinding.chart.getPixelForValues(
                    oxygenDataBean.time.toFloat(),
                    0f,
                    mBinding.chart.axisLeft.axisDependency
                ).x.toFloat()
                mBinding.chart.highlightValue(oxygenDataBean.time.toFloat(), 0, true)
                mBinding.waveView.setPosition(px)
            }
            mBinding.data.visibility = View.VISIBLE
            mBinding.unit.visibility = View.VISIBLE
            mBinding.noDataTv.visibility = View.GONE
            // Hides the placeholder and shows the chart, ending the state set by startAnimator.
            stopAnimator()
        }, 200)
    }

    /**
     * Builds the horizontal summary row from the default blood oxygen daily list, with 20 px
     * spacing between items.
     */
    override fun initSummary() {
        mSummaryAdapter = SummaryAdapter()
        mBinding.summaryRecycler.adapter = mSummaryAdapter
        mBinding.summaryRecycler.addItemDecoration(SpacesItemDecoration(20))
        mBinding.summaryRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        summaryList = SummaryBeanUtils.getBloodOxDailyList(requireContext()).toMutableList()
        mSummaryAdapter.setList(summaryList)
    }

    /**
     * Updates summaryList in place from the day's data, or from null for an empty day, then hands
     * it to the adapter again.
     */
    private fun setSummaryData(watchData: WatchDataBean?) {
        SummaryBeanUtils.setBloodOxDailyList(summaryList, watchData)
        mSummaryAdapter.setList(summaryList)
    }

    /**
     * A picked date rebuilds the 14 days ending from that date, selects the last one and reloads
     * it. A null date changes nothing.
     */
    override fun onClickCallBack(localDate: LocalDate?) {
        if (localDate != null) {
            dateList.clear()
            dateList = TimeUtils.get14Date(localDate.toDate())
            setDateList()
            initData()
        }
    }

    override fun onMessageReceive(message: EventBusMessage) {
        super.onMessageReceive(message)
        // A finished oxygen sync or a finished measurement reloads the selected day, so new
        // readings appear without reselecting it.
        when (message.code) {
            EventBusMessage.EVENT_WATCH_OXYGEN_SYNCOK -> {
                initData()
            }

            EventBusMessage.EVENT_WATCH_OXY_TEST_FINISH -> {
                initData()
            }
        }
    }
}
