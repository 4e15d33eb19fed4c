/*
 * Shows one week of blood pressure readings as a stacked bar chart, with a horizontal week picker
 * and a summary strip. initCalendar fills dateList with weeks from TimeUtils.get8Week and selects
 * the last one. Picking a week, choosing a date in TimeDialog, or a sync event calls initData,
 * which asks QCYWatchManager for that week's records. The callback moves to the UI thread, then
 * either blanks the view through setEmptyData or fills the summary and bars through setSummaryData
 * and setData. Loading, labels and chart selection all read dateList[calenderPosition], so those
 * two fields must change together.
 */
package com.renmeza.earphonesetup.v3ui.activity.blood_pressure

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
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
import com.renmeza.earphonesetup.databinding.FragmentBloodPressureWeekBinding
import com.renmeza.earphonesetup.model.EventBusMessage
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

class  BloodPressureWeeklyFragment :
    BaseChartFragment<FragmentBloodPressureWeekBinding>(),
    TimeDialog.DateListener {
    private lateinit var mSummaryAdapter: SummaryAdapter
    private lateinit var mWeekAdapter: CalenderWeekAdapter
    private lateinit var timeDialog: TimeDialog
    /**
     * Index into dateList of the week shown; setDateList resets it to the newest week.
     */
    var calenderPosition = 0
    /**
     * Each inner list holds the Calendar days of one week; index 0 is the start of the query and
     * the last index is its end.
     */
    var dateList: MutableList<MutableList<Calendar>> = ArrayList()
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger

    /**
     * Records of the current week; setData matches them to days by createTime.
     */
    private var bloodPressureData: MutableList<WatchDataCollection> = ArrayList()
    private var summaryList: MutableList<SummaryBean> = ArrayList()
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBloodPressureWeekBinding {
        return FragmentBloodPressureWeekBinding.inflate(inflater, container, false)
    }

    override fun initAnimator() {
        // Pulses the placeholder image's alpha from 0.2 to 1 over 3 seconds, repeating until
        // paused, while a load is running.
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", .2f, 1f)
        alphaAnimator.setDuration(3000)
        alphaAnimator.setInterpolator(BreatheInterpolator())
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE)
    }

    private fun startAnimator() {
        alphaAnimator.start()

        mBinding.emptyImage.visibility = View.VISIBLE
        // INVISIBLE rather than GONE, so the chart keeps its size while hidden.
        mBinding.chart.visibility = View.INVISIBLE
    }

    private fun stopAnimator() {
        // Pausing leaves alpha wherever the pulse stopped, so setEmptyData sets alpha back to 1
        // itself.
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

        // A tapped week becomes the selection, the list scrolls to bring it near the centre, and
        // its data is reloaded.
        mWeekAdapter.setOnItemClickListener { _, v, position ->
            calenderPosition = position
            mWeekAdapter.setPosition(calenderPosition)
            if (position > 0) {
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
            timeDialog.setSelectTimeType(6)
            timeDialog.setDateListener(this)
            timeDialog.show(requireActivity().supportFragmentManager, "")
        }
    }

    private fun setDateList() {
        mWeekAdapter.setList(dateList)
        // Selects the last, newest week and scrolls to it without animation.
        calenderPosition = dateList.size - 1
        mWeekAdapter.setPosition(calenderPosition)
        mBinding.calenderRecycler.scrollToPosition(calenderPosition)
    }

    override fun initData() {
        // Both ends of the query are the first and last day of the selected week, formatted as
        // yyyyMMdd, the same format setData compares with createTime.
        val startTime = TimeUtils.TimeFormat(dateList[calenderPosition][0], "yyyyMMdd")
        val endTime = TimeUtils.TimeFormat(dateList[calenderPosition][dateList[calenderPosition].size - 1], "yyyyMMdd")
        startAnimator()
        QCYWatchManager.getInstance().getWatchData(
            6,
            startTime,
            endTime,
            object : QCYWatchManager.GetDataCallback {
                // Holds the last bean this request received, so onError blanks the view only if no
                // data ever arrived.
                private var watchTempBean: WatchDataBean? = null
                override fun onDataReceive(
                    sportType: Int,
                    watchDataBean: WatchDataBean?,
                    pagerInfo: PageComponentBean?
                ) {
                    // Results can arrive after the fragment is detached, when requireActivity
                    // would throw, so they are dropped.
                    if (!isAdded) {
                        return
                    }
                    requireActivity().runOnUiThread {
                        this.watchTempBean = watchDataBean
                        // Either a null bean or a null log list counts as no data.
                        if (null == watchDataBean || null == watchDataBean.mongoUserWatchLogs) {
                            setEmptyData()
                        } else {
                            // Replaces the list reference instead of copying; setData and the
                            // delayed highlight read this list.
                            bloodPressureData = watchDataBean.mongoUserWatchLogs
                            mBinding.selectTime.visibility = View.VISIBLE
                            setSummaryData(watchDataBean)
                            setData()
                        }
                    }
                }

                override fun onError(error: String?) {
                    if (!isAdded) {
                        return
                    }
                    requireActivity().runOnUiThread {
                        ToastManager.show(context, error)
                        if (null == watchTempBean) {
                            setEmptyData()
                        }
                    }
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun setEmptyData() {
        // Reset the summary with null data. The placeholder stays visible at full alpha, and the
        // chart stays hidden from startAnimator.
        setSummaryData(null)
        alphaAnimator.pause()
        bloodPressureData.clear()
        mBinding.selectTime.visibility = View.GONE
        mBinding.avgData.text = "--"
        mBinding.diaData.text = "--"
        mBinding.sysData.text = "--"
        mBinding.emptyImage.alpha = 1f
        mBinding.detailLayout.visibility = View.INVISIBLE
        mBinding.noDataTv.visibility = View.VISIBLE
    }

    override fun initChart() {
        // The x range from -0.5 to 6.5 lets the seven day slots at x 0 to 6 sit with half a slot
        // of margin on each side.
        initChartBase(mBinding.chart, -0.5f, 6.5f, 0f, 0f)
        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onValueSelected(e: Entry, h: Highlight) {
                // Moves the wave marker to the pixel x of the selected bar.
                mBinding.waveView.setPosition(mBinding.chart.getPixelForValues(e.x, 0f, mBinding.chart.axisLeft.axisDependency).x.toFloat())
                val index = e.x.toInt()
                // The bar's x is the day index set in setData, so it maps back to that day of the
                // selected week for the date label.
                if (index < dateList[calenderPosition].size) {
                    val day = dateList[calenderPosition][index][Calendar.DAY_OF_MONTH]
                    val month = TimeUtils.getMonth(dateList[calenderPosition][index])
                    mBinding.selectTime.text = TimeUtils.getMonthDayByDefault(day, month)
                }
                // Every entry built in setData carries its WatchDataCollection as data, so this
                // cast relies on entries coming only from there.
                val watchDataCollection = e.data as WatchDataCollection
                mBinding.avgData.text =
                    StringUtils.decimalFormat(watchDataCollection.highAvg) + "/" + StringUtils.decimalFormat(
                        watchDataCollection.lowAvg
                    )
                // Ranges are shown as min~max; lowMin 70 and lowMax 85 give "70~85".
                mBinding.diaData.text = watchDataCollection.lowMin.toString() + "~" + watchDataCollection.lowMax
                mBinding.sysData.text = watchDataCollection.highMin.toString() + "~" + watchDataCollection.highMax
            }

            override fun onNothingSelected() {}
        })

        // The wave view reports a slot index. When the chart has data, that slot is highlighted on
        // data set 0, stack index 1, which is the upper segment.
        mBinding.waveView.setScrollBack { pos: Int ->
            if ((mBinding.chart.data as BarData).dataSetCount > 0) {
                mBinding.chart.highlightValue(Highlight(pos.toFloat(), 0, 1), true)
            }
        }
        // One scale step per day of the week.
        mBinding.waveView.setScaleNumber(7)
    }

    private fun setData() {
        val entries = ArrayList<BarEntry>()
        val size = dateList[calenderPosition].size
        // Every day is compared with every record. A record whose createTime matches no day gets
        // no bar, and two records for one day give two bars at the same x.
        for (i in 0..<size) {
            for (watchDataCollection in bloodPressureData) {
                if (TimeUtils.TimeFormat(dateList[calenderPosition][i], "yyyyMMdd") == watchDataCollection.createTime) {
                    watchDataCollection.chartPosition = i
                    // The bottom segment is lowAvg and the top segment is the difference, so the
                    // bar ends at highAvg. lowAvg 80 and highAvg 120 give segments 80 and 40.
                    val vals = floatArrayOf(
                        watchDataCollection.lowAvg.toFloat(),
                        watchDataCollection.highAvg.toFloat() - watchDataCollection.lowAvg.toFloat()
                    )
                    entries.add(BarEntry(i.toFloat(), vals, watchDataCollection))
                }
            }
        }
        val backIds = intArrayOf(R.color.color_EED9CC, R.color.color_FAE0F2)
        // One colour per stack segment, in the same order as vals.
        val colors = intArrayOf(requireContext().getColor(R.color.color_FF8E4A), requireContext().getColor(R.color.color_FB43C1))
        setBarData(mBinding.chart, entries, backIds, colors, 0.15f)

        // Runs 200 ms later, after setBarData, so pixel positions are read from a chart that
        // already holds the new data.
        myHandler.postDelayed(Runnable {
            val result = mBinding.chart.getPixelForValues(0f,0f,mBinding.chart.axisLeft.axisDependency)
            val result1 = mBinding.chart.getPixelForValues(6f,0f,mBinding.chart.axisLeft.axisDependency)
            // The pixel x of slots 0 and 6 bounds the wave view's travel.
            mBinding.waveView.setStartPosition(result.x,result1.x)
            if (!bloodPressureData.isEmpty()) {
                if ((mBinding.chart.data as BarData).dataSetCount > 0) {
                    // The first record in list order is highlighted, at the chartPosition that the
                    // loop above gave it.
                    val pos = bloodPressureData[0].chartPosition.toFloat()
                    val result2 = mBinding.chart.getPixelForValues(pos,0f,mBinding.chart.axisLeft.axisDependency)
                    mBinding.chart.highlightValue(Highlight(pos, 0, 1), true)
                    mBinding.waveView.setPosition(result2.x.toFloat())
                }
            }
            mBinding.detailLayout.visibility = View.VISIBLE
            mBinding.noDataTv.visibility = View.GONE
            // Hides the placeholder and shows the chart only after the highlight is in place.
            stopAnimator()
        }, 200)
    }

    override fun initSummary() {
        mSummaryAdapter = SummaryAdapter()
        mBinding.summaryRecycler.adapter = mSummaryAdapter
        mBinding.summaryRecycler.addItemDecoration(SpacesItemDecoration(20))
        mBinding.summaryRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Builds the starting summary items; setSummaryData later fills them from loaded data.
        summaryList = SummaryBeanUtils.getBloodPressureDailyList(requireContext()).toMutableList()
        mSummaryAdapter.setList(summaryList)
    }

    private fun setSummaryData(watchData: WatchDataBean?) {
        // Updates summaryList from the bean, or resets it for null, then hands it to the adapter
        // again.
        SummaryBeanUtils.setBloodPressureDailyList(summaryList,watchData)
        mSummaryAdapter.setList(summaryList)
    }

    override fun onClickCallBack(localDate: LocalDate?) {
        // A null date from the dialog is ignored. Otherwise the weeks are rebuilt from the chosen
        // date, the last one is selected, and its data is loaded.
        if (null != localDate) {
            dateList.clear()
            dateList = TimeUtils.get8Week(localDate.toDate())
            setDateList()
            initData()
        }
    }

    override fun onMessageReceive(message: EventBusMessage) {
        super.onMessageReceive(message)
        // Reloads the selected week only for the blood pressure sync-complete event; other codes
        // are left to the superclass.
        if (message.code == EventBusMessage.EVENT_WATCH_BPVCHANGE_SYNCOK) {
            initData()
        }
    }
}
