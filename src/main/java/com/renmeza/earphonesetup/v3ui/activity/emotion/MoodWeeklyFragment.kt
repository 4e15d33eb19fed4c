/*
 * Shows mood data one week at a time. A horizontal strip lists the weeks from TimeUtils.get8Week,
 * and initData requests type 7 watch data for the selected week's first-to-last day. The reply
 * leads either to setData, which draws stacked bars and fills the summary, or to setEmptyData. A
 * breathing empty image runs while a request is pending and is hidden only once the bars are
 * drawn. dateList and calenderPosition are shared by the strip, the request, the chart listener
 * and setData, so both must be set before initData runs.
 */
package com.renmeza.earphonesetup.v3ui.activity.emotion

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.evterio.mvvmlibs.tools.NumberUtil
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentEmotionWeeklyBinding
import com.renmeza.earphonesetup.utils.LogUtils
import com.renmeza.earphonesetup.v3ui.adapter.CalenderWeekAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SummaryAnalysisAdapter
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.SummaryBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataCollection
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.SummaryBeanUtils
import com.renmeza.earphonesetup.v3ui.view.BaseChartFragment
import com.renmeza.earphonesetup.v3ui.view.BreatheInterpolator
import com.renmeza.earphonesetup.v3ui.weight.ScrollSpeedLinearLayoutManger
import com.renmeza.earphonesetup.v3ui.weight.TimeDialog
import com.renmeza.manager.ToastManager
import com.renmeza.utils.TimeUtils
import java.util.ArrayList
import java.util.Calendar
import org.joda.time.LocalDate

/**
 * description : 情绪周视图
 *
 */
class MoodWeeklyFragment : BaseChartFragment<FragmentEmotionWeeklyBinding>(),
    TimeDialog.DateListener {

    val TAG = "EmotionWeeklyFragment"

    private lateinit var timeDialog: TimeDialog
    private lateinit var mSummaryAdapter: SummaryAnalysisAdapter
    /**
     * Holds the records of the loaded week; setData writes chartPosition on each, and the
     * selection listener reads it to match a tapped bar to its record.
     */
    var emotionDataList : MutableList<WatchDataCollection> = ArrayList()
    /**
     * Index into dateList of the week shown; setDateList sets it to the last index.
     */
    var calenderPosition: Int = 0
    private lateinit var mWeekAdapter: CalenderWeekAdapter
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    /**
     * Each inner list holds the Calendar days of one week; its first and last days form the
     * request range, and a day's index is its bar's x value.
     */
    var dateList: MutableList<MutableList<Calendar>> = ArrayList()
    private var summaryList = mutableListOf<SummaryBean>()
    private lateinit var qcyWatchBean: QCYWatchBean

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEmotionWeeklyBinding {
        return FragmentEmotionWeeklyBinding.inflate(inflater, container, false)
    }

    /**
     * Fades the empty image from 0.2 to 1 alpha over 3000 ms, repeating without end; startAnimator
     * starts it, while stopAnimator and setEmptyData only pause it.
     */
    override fun initAnimator() {
        val alpha = ObjectAnimator.ofFloat(
            mBinding.emptyImage,
            "alpha",
            0.2f,
            1f
        )
        alphaAnimator = alpha
        alphaAnimator.duration = 3000
        alphaAnimator.interpolator = BreatheInterpolator()
        alphaAnimator.repeatCount = ObjectAnimator.INFINITE
    }

    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.emptyImage.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the chart's size and place in the layout while it is
        // hidden.
        mBinding.chart.visibility = View.INVISIBLE
    }

    private fun stopAnimator() {
        alphaAnimator.pause()
        mBinding.emptyImage.visibility = View.INVISIBLE
        mBinding.chart.visibility = View.VISIBLE
    }

    override fun initCalendar() {
        // Reads the current watch from QCYWatchManager, builds the week list and wires the strip's
        // adapter and layout manager before selecting the last week.
        qcyWatchBean = QCYWatchManager.getInstance().curWatchBean
        dateList = TimeUtils.get8Week()
        mWeekAdapter = CalenderWeekAdapter()
        mLayoutManger = ScrollSpeedLinearLayoutManger(context, RecyclerView.HORIZONTAL, false)
        mBinding.calenderRecycler.adapter = mWeekAdapter
        mBinding.calenderRecycler.layoutManager = mLayoutManger
        setDateList()
        mWeekAdapter.setOnItemClickListener { adapter, view, position ->
            calenderPosition = position
            mWeekAdapter.setPosition(calenderPosition)
            // Aims the scroll near the centre of the strip; for example, a width of 1000 and an
            // item width of 200 give 1000/200/2 = 2 by integer division, so position 5 scrolls to
            // 3. Position 0 gets no scroll.
            if (calenderPosition > 0) {
                mLayoutManger.smoothScrollToPosition(
                    mBinding.calenderRecycler,
                    null,
                    calenderPosition - (mBinding.calenderRecycler.width/view.width /2))
            }
            initData()
        }
        mBinding.calenderTable.setOnClickListener {
            // A new dialog is built on every click; the fragment itself receives the picked date
            // in onClickCallBack.
            timeDialog = TimeDialog()
            timeDialog.setSelectTimeType(7)
            timeDialog.setDateListener(this)
            timeDialog.show(requireActivity().supportFragmentManager, "")

        }
    }

    private fun setDateList() {
        mWeekAdapter.setList(dateList)
        // Selecting the last index makes the last week in the list the default, and
        // scrollToPosition jumps there without animation.
        calenderPosition = dateList.size - 1
        mWeekAdapter.setPosition(calenderPosition)
        mBinding.calenderRecycler.scrollToPosition(calenderPosition)
    }

    override fun initData() {
        // Both ends are formatted as yyyyMMdd strings, the same format setData compares against
        // each record's createTime.
        val startDate =
            TimeUtils.TimeFormat(dateList[calenderPosition][0], "yyyyMMdd")
        val endDate = TimeUtils.TimeFormat(dateList[calenderPosition][dateList[calenderPosition].size - 1], "yyyyMMdd")
        startAnimator()
        // Remembers whether a reply arrived, so an onError that follows a successful reply leaves
        // the shown data in place instead of clearing it.
        var watchTempBean: WatchDataBean? = null
        QCYWatchManager.getInstance().getWatchData(
            7, startDate, endDate,
            object : QCYWatchManager.GetDataCallback {
                override fun onDataReceive(type: Int, watchDataBean: WatchDataBean?, pageComponentBean: PageComponentBean?) {
                    // The callback can arrive after the fragment is detached; returning early
                    // avoids requireActivity throwing.
                    if (!isAdded) {
                        return
                    }
                    requireActivity().runOnUiThread {
                        watchTempBean = watchDataBean
                        // A null mongoUserWatchLogs is treated as a week with no data.
                        if (watchDataBean!!.mongoUserWatchLogs != null) {
                            emotionDataList = watchDataBean.mongoUserWatchLogs
                            setSummaryData(watchDataBean)
                            mBinding.selectTime.visibility = View.VISIBLE
                            setData()
                        } else {
                            setEmptyData()
                        }
                    }
                }

                override fun onError(error: String?) {
                    if (!isAdded) {
                        return
                    }
                    requireActivity().runOnUiThread {
                        ToastManager.show(context, error)
                        // Clears the view only when no data reply has arrived for this request.
                        if (watchTempBean == null){
                            setEmptyData()
                        }
                    }
                }
            })
    }

    /**
     * Resets the view to its no-data state: the summary gets null, the list is emptied, the image
     * stops at full opacity and dashes replace the three values. The chart stays invisible because
     * stopAnimator is not called.
     */
    private fun setEmptyData(){
        setSummaryData(null)
        emotionDataList.clear()
        alphaAnimator.pause()
        mBinding.emptyImage.alpha = 1f
        mBinding.detailLayout.positiveData.setText("--")
        mBinding.detailLayout.normalData.setText("--")
        mBinding.detailLayout.negativeData.setText("--")
        mBinding.selectTime.visibility = View.GONE
        mBinding.detailLayout.scaleLayout.visibility = View.INVISIBLE
        mBinding.noDataTv.visibility = View.VISIBLE
    }

    override fun initChart() {
        // An x range of -0.5 to 6.5 leaves half a unit on each side of the seven day slots 0 to 6.
        initChartBase(mBinding.chart, -0.5F, 6.5F, 0F, 0F, 0F)
        //点击item
        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener{
            // Moves the wave view to the bar's pixel x, shows that day's month and day, then fills
            // the three mood values from the record at the same chartPosition.
            override fun onValueSelected(e: Entry?, h: Highlight?){
                try {
                    mBinding.waveView.setPosition(
                        mBinding.chart.getPixelForValues(
                            e!!.x, 0f,
                            mBinding.chart.axisLeft.axisDependency
                        ).x.toFloat()
                    )
                    val x = e.x.toInt()
                    // Guards the lookup, so a bar x beyond the week's length leaves the date label
                    // unchanged.
                    if (x < dateList[calenderPosition].size){
                        val data =
                            dateList[calenderPosition][x].get(Calendar.DAY_OF_MONTH)
                        val month =
                            TimeUtils.getMonth(dateList[calenderPosition][x])
                        mBinding.selectTime.text = TimeUtils.getMonthDayByDefault(data, month)
                    }
                    // Every record that matches overwrites the labels, so the last match in list
                    // order is the one shown.
                    for (data in emotionDataList){
                        if (data.chartPosition == x){
                            val negative_data = NumberUtil.format(data.moodNegative,1)
                            val calm_data = NumberUtil.format(data.moodCalm,1)
                            val positive_data = NumberUtil.format(data.moodPositive,1)
                            mBinding.detailLayout.negativeData.text = negative_data
                            mBinding.detailLayout.positiveData.text = positive_data
                            mBinding.detailLayout.normalData.text = calm_data
                        }
                    }
                }catch (e: Exception){
                    // Any failure, such as a null entry, is only logged, and the labels keep
                    // whatever was set before it.
                    LogUtils.eTag("测试", "initChart--Exception$e")
                }
            }
            override fun onNothingSelected() {
            }
        })
        mBinding.waveView.setScrollBack {
            if (mBinding.chart.data.dataSetCount > 0) {
                // Passing true as the last argument fires onValueSelected, so dragging the wave
                // view also updates the date and the values.
                mBinding.chart.highlightValue(it.toFloat(), 0, true)
            }
        }
        // Seven scale marks, one for each day slot.
        mBinding.waveView.setScaleNumber(7)
    }

    /**
     * For each day index i, every record whose createTime equals that day's yyyyMMdd gets
     * chartPosition i and one stacked bar of negative, calm and positive values, each rounded to
     * one decimal. Records that match no day get no bar and keep their previous chartPosition.
     */
    private fun setData() {
        val barEntryList = mutableListOf<BarEntry>()
        for (i in dateList[calenderPosition].indices) {
            for (data in emotionDataList){
                if (TimeUtils.TimeFormat(dateList[calenderPosition][i], "yyyyMMdd") == data.createTime) {
                    try {
                        data.chartPosition = i
                        // If formatting or parsing fails, only this record's bar is skipped.
                        val yVal0 = NumberUtil.format(data.moodNegative,1).toFloat()
                        val yVal1 = NumberUtil.format(data.moodCalm,1).toFloat()
                        val yVal2= NumberUtil.format(data.moodPositive,1).toFloat()
                        barEntryList.add(BarEntry(i.toFloat(), floatArrayOf(yVal0, yVal1, yVal2),data))
                    }catch (e: Exception){
                        LogUtils.eTag("测试", "setData--Exception$e")
                    }
                }
            }
        }
        // The background entries are color resource IDs, while the bar colors are resolved color
        // ints; both arrays keep the same order as the three stacked values.
        val backgroundColors = intArrayOf(R.color.color_FED466_emotion_30,R.color.color_4F91F2_emotion_30, R.color.color_1FD3D5_emotion_30)
        val colors = intArrayOf( resources.getColor(R.color.color_FED466_emotion,null),
            resources.getColor(R.color.color_4F91F2_emotion,null),
            resources.getColor(R.color.color_1FD3D5_emotion,null))
        setBarData(mBinding.chart, barEntryList, backgroundColors, colors, 0.15f)
        // Pixel positions are read 200 ms later on myHandler, and only after that is the chart
        // revealed and the animation paused.
        myHandler.postDelayed({
            // The pixel x of slots 0 and 6 bounds the wave view to the first and last day of the
            // week.
            val startX = mBinding.chart.getPixelForValues(0f, 0f,
                mBinding.chart.axisLeft.axisDependency).x
            val endX = mBinding.chart.getPixelForValues(6f, 0f,
                mBinding.chart.axisLeft.axisDependency).x
            mBinding.waveView.setStartPosition(startX, endX)
            //默认选中点
            if (emotionDataList.isNotEmpty()
                && mBinding.chart.data.dataSetCount > 0){
                // The default highlight is the first record in list order, at the chartPosition
                // setData gave it, which is not necessarily the earliest day.
                val xPosition: Float = emotionDataList[0].chartPosition.toFloat()
                val positionX = mBinding.chart.getPixelForValues(xPosition, 0f,
                    mBinding.chart.axisLeft.axisDependency).x
                mBinding.chart.highlightValue(xPosition, 0,true)
                mBinding.waveView.setPosition(positionX.toFloat())
            }
            mBinding.detailLayout.scaleLayout.visibility = View.VISIBLE
            mBinding.noDataTv.visibility = View.GONE
            stopAnimator()
        }, 200)
    }

    override fun initSummary() {
        // Builds the summary list once; setSummaryData later updates this same list and hands it
        // back to the adapter.
        mSummaryAdapter = SummaryAnalysisAdapter()
        mBinding.layoutEmotiomAnalyze.summaryRecycler.adapter = mSummaryAdapter
        mBinding.layoutEmotiomAnalyze.summaryRecycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        summaryList = SummaryBeanUtils.getEmotionAnalysisList(requireContext()).toMutableList()
        mSummaryAdapter.setList(summaryList)
        mBinding.layoutEmotiomAnalyze.analyzeTv.text = resources.getString(R.string.emotion_analysis_week)
    }

    private fun setSummaryData(watchData: WatchDataBean?) {
        // Receives null from setEmptyData and the week's reply from onDataReceive.
        SummaryBeanUtils.setEmotionAnalysisList(summaryList, watchData)
        mSummaryAdapter.setList(summaryList)
    }

    override fun onClickCallBack(localDate: LocalDate?) {
        // A null date is ignored; otherwise the weeks are rebuilt from the picked date, the
        // selection returns to the last week and data is requested again.
        localDate?.let {
            dateList.clear()
            dateList = TimeUtils.get8Week(localDate.toDate())
            LogUtils.e("dateList---" + Gson().toJson(dateList))
            setDateList()
            initData()
        }
    }
}
