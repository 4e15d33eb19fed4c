/*
 * Shows one day of blood pressure readings, picked from a horizontal strip of dates or from a date
 * dialog, as two line charts with a summary row beneath. Choosing a day sets mDatePosition, then
 * initData asks QCYWatchManager for that single day's data. The reply leads either to setData,
 * which builds or updates the chart and then lines up the wave view, or to setEmptyData. The chart
 * and the wave view drive each other: selecting a chart value moves the wave view, and scrolling
 * the wave view highlights both lines at that scale. A pulsing placeholder image covers the chart
 * while a request is pending, and a sync-complete event fetches the current day again.
 */
package com.renmeza.earphonesetup.v3ui.activity.blood_pressure

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentBloodPressureDailyBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.utils.LogUtils
import com.renmeza.earphonesetup.v3ui.activity.measure2.BloodPressMeasureActivity
import com.renmeza.earphonesetup.v3ui.adapter.CalenderDailyAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SummaryAdapter
import com.renmeza.earphonesetup.v3ui.bean.BloodPressureDataBean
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
import com.renmeza.earphonesetup.view.SpacesItemDecoration
import com.renmeza.manager.ToastManager
import com.renmeza.utils.TimeUtils
import java.util.ArrayList
import java.util.Calendar
import org.joda.time.LocalDate

class BloodPressureDailyFragment : BaseChartFragment<FragmentBloodPressureDailyBinding>(), TimeDialog.DateListener {

    private lateinit var mDailyAdapter: CalenderDailyAdapter
    private lateinit var mSummaryAdapter: SummaryAdapter
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    private lateinit var dateList: MutableList<Calendar>
    /**
     * Index into dateList of the selected day; initData reads dateList[mDatePosition], so it must
     * stay within the list's bounds whenever dateList is replaced.
     */
    private var mDatePosition = 0
    /**
     * Selected day as a yyyyMMdd string, used as both ends of the query and compared against the
     * returned createTime.
     */
    private lateinit var time: String
    private lateinit var timeDialog: TimeDialog

    /**
     * Readings of the day on screen, replaced by the response's list and cleared by setEmptyData;
     * the wave view callback and the delayed block in setData both check its size before
     * highlighting.
     */
    private var bloodPressureDayData: MutableList<BloodPressureDataBean> = ArrayList()
    /**
     * Built once in initSummary, then updated by SummaryBeanUtils and handed back to the adapter
     * on every response.
     */
    private var summaryList: MutableList<SummaryBean> = ArrayList()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBloodPressureDailyBinding {
        return FragmentBloodPressureDailyBinding.inflate(inflater, container, false)
    }

    /**
     * Pulses the placeholder between alpha 0.2 and 1.0 over 3 s with the breathing curve,
     * repeating until paused.
     */
    override fun initAnimator() {
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1.0f)
        alphaAnimator.duration = 3000
        alphaAnimator.interpolator = BreatheInterpolator()
        alphaAnimator.repeatCount = ValueAnimator.INFINITE
    }

    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.emptyImage.visibility = View.VISIBLE
        // INVISIBLE rather than GONE, so the chart keeps its place in the layout while hidden.
        mBinding.chart.visibility = View.INVISIBLE
    }

    private fun stopAnimator() {
        // Paused rather than cancelled; the next startAnimator call starts it again from the
        // beginning.
        alphaAnimator.pause()
        mBinding.emptyImage.visibility = View.INVISIBLE
        mBinding.chart.visibility = View.VISIBLE
    }

    /**
     * Fills the date strip, selects its last entry and wires the strip, calendar button and
     * measure button.
     */
    override fun initCalendar() {
        dateList = TimeUtils.get14Date()
        mDailyAdapter = CalenderDailyAdapter()
        mLayoutManger = ScrollSpeedLinearLayoutManger(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.calenderRecycler.adapter = mDailyAdapter
        mBinding.calenderRecycler.layoutManager = mLayoutManger
        setDateList()
        mDailyAdapter.setOnItemClickListener { adapter, v, position ->
            mDatePosition = position
            mDailyAdapter.setPosition(position)
            // Centering example: a 1000 px wide strip with 100 px items gives 1000 / 100 / 2 = 5,
            // so tapping position 12 scrolls to position 7; position 0 skips scrolling.
            if (position > 0) {
                // scroll so that the selected date ends up near the middle
                val p =
                    position - mBinding.calenderRecycler.width / v.width / 2
                mLayoutManger.smoothScrollToPosition(mBinding.calenderRecycler, null, p)
            }
            // Reloads the chart and summary for the newly selected day.
            initData()
        }
        mBinding.calenderTable.setOnClickListener {
            // A new dialog is made on each tap; the chosen date comes back through
            // onClickCallBack.
            timeDialog = TimeDialog()
            timeDialog.setSelectTimeType(6)
            timeDialog.setDateListener(this)
            timeDialog.show(requireActivity().supportFragmentManager, "")
        }
        mBinding.startBloodPressure.setOnClickListener {
            val device: QCYWatchBean? = QCYWatchManager.getInstance().getCurrentDevice()
            // Checks run in order: feature support, then a connected device, then no sync in
            // progress; only when all pass is the measurement screen opened.
            if (!QCYWatchManager.getInstance().isSupportBloodPressureFunction) {
                ToastManager.show(context, R.string.device_not_support_function)
                return@setOnClickListener
            }
            if (device != null && device.isBleConnected) {
                if (QCYWatchManager.getInstance().isSyncing) {
                    ToastManager.show(context, R.string.device_sync_data)
                    return@setOnClickListener
                }
                startActivity(Intent(activity, BloodPressMeasureActivity::class.java))
            } else {
                ToastManager.show(context, R.string.function_needs_connected_watch)
            }
        }
    }

    /**
     * Selects the last date of the list and jumps to it without animation, so a new list always
     * opens on its final day.
     */
    private fun setDateList() {
        mDailyAdapter.setList(dateList)
        mDatePosition = dateList.size - 1
        mDailyAdapter.setPosition(mDatePosition)
        mBinding.calenderRecycler.scrollToPosition(mDatePosition)
    }

    /**
     * Formats the selected day, shows the loading placeholder and requests data with the same day
     * as start and end.
     */
    override fun initData() {
        val calendar = dateList[mDatePosition]
        time = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
        startAnimator()
        // Shared by both callbacks: onError only switches to the empty state when no data arrived
        // earlier in this request.
        var watchTempBean : WatchDataBean? = null
        QCYWatchManager.getInstance()
            .getWatchData(6, time, time, object : QCYWatchManager.GetDataCallback {
                override fun onDataReceive(
                    dataType: Int,
                    watchDataBean: WatchDataBean?,
                    pagerInfo: PageComponentBean?
                ) {

                    // The reply can arrive after the fragment is detached; requireActivity would
                    // throw then, so late replies are dropped.
                    if (!isAdded) return

                    requireActivity().runOnUiThread {
                        watchTempBean = watchDataBean
                        LogUtils.e("watchDataBean--" + Gson().toJson(watchDataBean))

                        // A null watchDataBean throws here; a null log list leads to the empty
                        // state.
                        if (watchDataBean!!.mongoUserWatchLogs != null) {
                            val mongoUserWatchLogsDataBeans: List<WatchDataCollection> =
                                watchDataBean.mongoUserWatchLogs
                            if (mongoUserWatchLogsDataBeans.isEmpty()) {
                                setEmptyData()
                                return@runOnUiThread
                            }
                            // Only the first collection is read, and only when its createTime
                            // equals the requested day; on a mismatch nothing changes, so the
                            // placeholder keeps pulsing and the previous readings stay.
                            val createTime = mongoUserWatchLogsDataBeans[0].createTime
                            if (createTime == time) {
                                bloodPressureDayData =
                                    mongoUserWatchLogsDataBeans[0].bloodPressures
                                // The summary is refreshed before the chart is drawn, from the
                                // whole response.
                                setSummaryData(watchDataBean)

                                mBinding.selectTime.visibility = View.VISIBLE
                                setData()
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
                        if (watchTempBean == null) {
                            setEmptyData()
                        }
                    }
                }
            })
    }

    /**
     * Resets the summary with null and leaves the placeholder at full alpha; the chart stays
     * INVISIBLE from startAnimator, and the cleared list stops the wave view from highlighting.
     */
    private fun setEmptyData() {
        setSummaryData(null)
        alphaAnimator.pause()
        bloodPressureDayData.clear()
        mBinding.data.text = "--"
        mBinding.selectTime.visibility = View.GONE
        mBinding.emptyImage.alpha = 1f
        mBinding.data.visibility = View.INVISIBLE
        mBinding.unit.visibility = View.INVISIBLE
        mBinding.noDataTv.visibility = View.VISIBLE
    }

    /**
     * The x bounds 0 to 60 * 24 = 1440 match one unit per minute of the day; the y bounds are 0
     * and 220.
     */
    override fun initChart() {
        initChartBase(mBinding.chart, 0f, (60 * 24).toFloat(), 0f, 220f)
        val markerList = arrayListOf<IMarker>(
            MyMarkerView(context, R.layout.costom_marker),
            MyMarkerView(context, R.layout.blood_ox_costom_marker),
        )
        mBinding.chart.setMarkerList(markerList)


        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

            // Moves the wave view to the entry's x pixel and shows its time label and reading;
            // both lines carry the same bean, so either line gives the same text, such as 120/80
            // for high 120 and low 80.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                mBinding.waveView.setPosition(
                    mBinding.chart.getPixelForValues(
                        (e!!.x),
                        0f,
                        mBinding.chart.axisLeft.axisDependency
                    ).x.toFloat()
                )
                mBinding.selectTime.text = TimeUtils.getTimeByScale(e.x.toInt())
                val bloodPressureDataBean = e.data as BloodPressureDataBean?
                mBinding.data.text =
                    bloodPressureDataBean!!.hightBloodPressure.toString() + "/" + bloodPressureDataBean.lowBloodPressure
            }

            override fun onNothingSelected() {}
        })
        // Each wave view scroll step highlights dataset 0 and dataset 1 at that x value; the guard
        // skips this before data exists or after it is cleared.
        mBinding.waveView.setScrollBack { scaleIndex: Int -> val scale = scaleIndex.toFloat()
            if (bloodPressureDayData.size > 0 && mBinding.chart.data.dataSetCount > 0) {
                val highlights = arrayOf(
                    Highlight(scale, Float.NaN, 0, -1),
                    Highlight(scale, Float.NaN, 1, -1)
                )
                mBinding.chart.highlightValues(highlights, true)
            }
        }
        // 1441 scale marks, so both x = 0 and x = 1440 have a mark.
        mBinding.waveView.setScaleNumber(60 * 24 + 1)
    }


    /**
     * Each reading becomes one point on the high line and one on the low line at its
     * bloodPressureTime, with the bean attached for the selection listener.
     */
    private fun setData() {
        val values1 = ArrayList<Entry>()
        val values2 = ArrayList<Entry>()
        for (data: BloodPressureDataBean in bloodPressureDayData) {
            values1.add(
                Entry(
                    data.bloodPressureTime.toFloat(),
                    data.hightBloodPressure.toFloat(),
                    data
                )
            )
            values2.add(
                Entry(
                    data.bloodPressureTime.toFloat(),
                    data.lowBloodPressure.toFloat(),
                    data
                )
            )
        }
        // With two datasets already present their entries are swapped, and the data, the chart and
        // then the drawing are refreshed in that order; otherwise new sets are built and assigned.
        if (mBinding.chart.data != null && mBinding.chart.data.dataSetCount > 1) {
            val set1 = mBinding.chart.data.getDataSetByIndex(0) as LineDataSet?
            val set2 = mBinding.chart.data.getDataSetByIndex(1) as LineDataSet?
            set1!!.entries = values1
            set2!!.entries = values2
            mBinding.chart.data.notifyDataChanged()
            mBinding.chart.notifyDataSetChanged()
            mBinding.chart.invalidate()
        } else {
            // The high line gets the fill_shape_2 fill and the low line the shape_white_10 fill.
            val set1 = initSet(values1, requireContext().getColor(R.color.color_FB43C1), true)
            val set2 = initSet(values2, requireContext().getColor(R.color.color_FF8E4A), false)
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1)
            dataSets.add(set2)
            val data = LineData(dataSets)
            data.setValueTextSize(9f)
            data.setDrawValues(false)
            mBinding.chart.data = data
        }
        // Runs 200 ms later: converts x = 0 and x = 1440 to pixels to give the wave view its span,
        // then highlights the last reading in the list, moves the wave view onto it, shows the
        // value text and hides the placeholder.
        myHandler.postDelayed({
            val startScalePosition = mBinding.chart.getPixelForValues(
                0f,
                0f,
                mBinding.chart.axisLeft.axisDependency
            ).x
            val endScalePosition = mBinding.chart.getPixelForValues(
                (60 * 24).toFloat(),
                0f,
                mBinding.chart.axisLeft.axisDependency
            ).x
            mBinding.waveView.setStartPosition(startScalePosition, endScalePosition)
            if (bloodPressureDayData.size > 0 && mBinding.chart.data.dataSetCount > 0) {
                val scale: Float =
                    bloodPressureDayData[bloodPressureDayData.size - 1].bloodPressureTime.toFloat()
                val position = mBinding.chart.getPixelForValues(
                    scale,
                    0f,
                    mBinding.chart.axisLeft.axisDependency
                ).x.toFloat()
                val highlights = arrayOf(
                    Highlight(scale, Float.NaN, 0, -1),
                    Highlight(scale, Float.NaN, 1, -1)
                )
                mBinding.chart.highlightValues(highlights, true)
                mBinding.waveView.setPosition(position)
            }
            mBinding.data.visibility = View.VISIBLE
            mBinding.unit.visibility = View.VISIBLE
            mBinding.noDataTv.visibility = View.GONE
            stopAnimator()
        }, 200)
    }

    /**
     * Builds a smoothed line without point circles whose highlight line has the line's colour; the
     * fill formatter fills down to the left axis minimum, and fillAlpha is 18 for both fills.
     */
    private fun initSet(values: ArrayList<Entry>, color: Int, isDrawFill: Boolean): LineDataSet {
        val set1 = LineDataSet(values, "")
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.cubicIntensity = 0.1f
        set1.setDrawFilled(true)
        set1.setDrawCircles(false)
        set1.lineWidth = 1.8f
        set1.circleRadius = 4f
        set1.highLightColor = color
        set1.highlightLineWidth = 0.5f
        set1.color = color
        if (isDrawFill) {
            set1.fillDrawable = requireContext().getDrawable(R.drawable.fill_shape_2)
            set1.fillAlpha = 18
        } else {
            set1.fillDrawable = requireContext().getDrawable(R.drawable.shape_white_10)
            set1.fillAlpha = 18
        }
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setFillFormatter { dataSet, dataProvider -> mBinding.chart.axisLeft.axisMinimum }
        return set1
    }

    /**
     * Starts the summary row from the default list of SummaryBeanUtils, shown before any data
     * arrives.
     */
    override fun initSummary() {
        mSummaryAdapter = SummaryAdapter()
        mBinding.summaryRecycler.adapter = mSummaryAdapter
        mBinding.summaryRecycler.addItemDecoration(SpacesItemDecoration(20))
        mBinding.summaryRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        summaryList = SummaryBeanUtils.getBloodPressureDailyList(requireContext()).toMutableList()
        mSummaryAdapter.setList(summaryList)
    }

    /**
     * setEmptyData passes null here; the list is updated and then given back to the adapter.
     */
    private fun setSummaryData(watchData: WatchDataBean?) {
        SummaryBeanUtils.setBloodPressureDailyList(summaryList, watchData)
        mSummaryAdapter.setList(summaryList)
    }

    /**
     * A null date is ignored; otherwise a new 14-date list is built from the chosen date, its last
     * entry is selected and that day is loaded.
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
        // After the sync-ok event the currently selected day is fetched again.
        if (message.code == EventBusMessage.EVENT_WATCH_BPVCHANGE_SYNCOK) {
            initData()
        }
    }
}
