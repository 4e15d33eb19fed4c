/*
 * Shows one day's sleep as a stage chart. Picking a day in the date strip or the date dialog sets
 * mDatePosition, and initData asks the watch manager for that day's log. The callback then either
 * fills the chart, summary and snooze list or resets them to placeholders. setData turns each
 * sleep segment into a flat two-point line whose height encodes the stage, and shifts segments
 * before a midnight crossing back by 1440 minutes so the night reads left to right; it also
 * records every minute in allSleepMap. Both the wave ruler under the chart and chart taps drive
 * highlighting, and the ruler's pixel offset is added to mStartX to find the entry under it.
 */
package com.renmeza.earphonesetup.v3ui.activity.sleep

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentSleepDailyBinding
import com.renmeza.earphonesetup.v3ui.adapter.CalenderDailyAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SnoozeAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SummaryAnalysisAdapter
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean
import com.renmeza.earphonesetup.v3ui.bean.SleepInfoBean
import com.renmeza.earphonesetup.v3ui.bean.SleepSnoozeDataBean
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

import kotlin.math.abs

import org.joda.time.LocalDate

/**
 * 单日睡眠图表
 */
class SleepDailyFragment : BaseChartFragment<FragmentSleepDailyBinding>(), TimeDialog.DateListener {

    val TAG = "SleepDailyFragment"

    private lateinit var mDailyAdapter: CalenderDailyAdapter
    /**
     * Days shown in the horizontal strip, filled by TimeUtils.get14Date; mDatePosition indexes it
     * and selects the day that initData loads.
     */
    private lateinit var dateList: MutableList<Calendar>
    /**
     * Index into dateList of the selected day; setDateList resets it to the last entry, and the
     * strip click listener sets it to the tapped position.
     */
    private var mDatePosition = 0
    /**
     * Selected day formatted as yyyyMMdd; it is both the start and end of the request range and
     * the value the returned log's createTime must equal.
     */
    private lateinit var time: String
    private lateinit var timeDialog: TimeDialog
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    private lateinit var mSummaryAnalysisAdapter: SummaryAnalysisAdapter
    private var mSleepSnoozeAdapter: SnoozeAdapter? = null
    /**
     * Sleep segments of the loaded day, each with minute-of-day start and end and a stage
     * colorIndex; setEmptyData clears it, and the delayed highlight in setData reads its first
     * item.
     */
    private var sleepData: MutableList<SleepInfoBean> = mutableListOf()
    private lateinit var watchDataCollection: WatchDataCollection
    private var analysisSleepList: List<SummaryBean> = mutableListOf()
    /**
     * Set in the block that setData posts 200 ms after drawing; until then the ruler callback
     * offsets from 0.
     */
    private var mStartX = 0.0 //图表起始点X坐标
    /**
     * Maps each whole minute on the shifted x scale to the segment covering it, start included and
     * end excluded, so a picked entry's x finds its segment.
     */
    val allSleepMap = hashMapOf<Int, SleepInfoBean>()
    /**
     * Bounds of the night in minutes from sleepAnalysiss; setData moves the start back by 1440
     * when it is later than the end, so begin 1380 and end 420 become -60 and 420.
     */
    var dayStartTime = 0
    var dayEndTime = 0
    /**
     * Set from the current watch in initData; it shows the eye-movement legend row and lowers
     * shallow sleep from y 0.5 to 0.4, below eye movement at 0.6.
     */
    var isSupportRem = false
    /**
     * Color resources for the stage lines: colorIndex 0 uses deep, 1 shallow, 3 eye movement, and
     * 2 or any other value sober; the dotted color is for connectors and the base line's
     * highlight.
     */
    val color_sleep_sober = R.color.color_E87268
    val color_sleep_eye_movement = R.color.color_5AD5F4
    val color_sleep_shallow = R.color.color_4D83D9
    val color_sleep_deep = R.color.color_8356FC
    val color_sleep_DottedLine = R.color.color_E2E2E2


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSleepDailyBinding {
        return FragmentSleepDailyBinding.inflate(inflater, container, false)
    }

    /**
     * Builds the pulse for the empty image: alpha 0.2 to 1 over 3 s through BreatheInterpolator,
     * repeating without end; startAnimator, stopAnimator and setEmptyData all act on this one
     * instance.
     */
    override fun initAnimator() {
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1f);
        alphaAnimator.setDuration(3000)
        alphaAnimator.setInterpolator(BreatheInterpolator())
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    /**
     * Loading state: pulse the empty image and hide the chart with isInvisible, which keeps the
     * chart's layout size while hidden.
     */
    private fun startAnimator() {
        alphaAnimator.start()
        mBinding.emptyImage.isVisible = true
        mBinding.chart.isInvisible = true
    }

    /**
     * Reverse of startAnimator, called only from the block that setData posts after drawing.
     */
    private fun stopAnimator() {
        alphaAnimator.pause()
        mBinding.emptyImage.isInvisible = true
        mBinding.chart.isVisible = true
    }

    /**
     * Fills the date strip and wires both ways of picking a day; each path ends in initData, which
     * reloads from mDatePosition.
     */
    override fun initCalendar() {
        dateList = TimeUtils.get14Date()
        mDailyAdapter = CalenderDailyAdapter()
        mLayoutManger = ScrollSpeedLinearLayoutManger(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        mBinding.calenderRecycler.adapter = mDailyAdapter
        mBinding.calenderRecycler.layoutManager = mLayoutManger
        setDateList()
        // For a position above 0, move aims to put the tapped cell near the middle: with a 1080 px
        // strip and 120 px cells, 1080 / 120 / 2 = 4 by integer division, so tapping 10 scrolls to
        // 6.
        mDailyAdapter.setOnItemClickListener { ada, view, position ->
            mDatePosition = position
            mDailyAdapter.setPosition(position)
            if (position > 0) {
                val move = position - mBinding.calenderRecycler.width / view.width / 2
                mLayoutManger.smoothScrollToPosition(mBinding.calenderRecycler, null, move)
            }
            initData()
        }
        // Opens the date dialog with select type 4; the chosen date returns through
        // onClickCallBack.
        mBinding.calenderTable.setOnClickListener {
            timeDialog = TimeDialog()
            timeDialog.setSelectTimeType(4)
            timeDialog.setDateListener(this)
            timeDialog.show(requireActivity().supportFragmentManager, "")
        }

    }

    /**
     * Loads the strip, selects its last entry and scrolls there; used at set-up and after a dialog
     * pick rebuilds dateList.
     */
    private fun setDateList() {
        mDailyAdapter.setList(dateList)
        mDatePosition = dateList.size - 1
        mDailyAdapter.setPosition(mDatePosition)
        mBinding.calenderRecycler.scrollToPosition(mDatePosition)
    }


    /**
     * Requests data type 4 for one day, with start and end both set to time, and handles the reply
     * on the UI thread. The pulse starts before the request and stops only in setData's delayed
     * block. An empty reply pauses it over the placeholders, and a reply for another date leaves
     * it running.
     */
    override fun initData() {
        // Without a current watch, isSupportRem keeps its previous value and the eye-movement row
        // its last visibility.
        if (QCYWatchManager.getInstance().curWatchBean != null) {
            isSupportRem = QCYWatchManager.getInstance().curWatchBean.isSupportRem
            mBinding.layoutEyeMovement.isVisible = isSupportRem
        }
        time = TimeUtils.TimeFormat(dateList[mDatePosition], "yyyyMMdd")
        startAnimator()

        // Holds the reply once the data callback has run, so onError can tell whether data already
        // arrived for this request.
        var watchTempBean: WatchDataBean? = null
        val instance = QCYWatchManager.getInstance()
        instance.getWatchData(
            4, time, time,
            object : QCYWatchManager.GetDataCallback {
                override fun onDataReceive(dataType: Int, watchDataBean: WatchDataBean?, pagerInfo: PageComponentBean?) {
                    // isAdded is checked first because requireActivity throws once the fragment is
                    // detached; the check runs on the callback's thread, not again inside the
                    // posted block.
                    if (!isAdded) return
                    requireActivity().runOnUiThread {
                        watchTempBean = watchDataBean
                        val bean = watchDataBean!!
                        // Only the first log is read; a null or empty log list goes to the
                        // placeholder branch and hides the snooze section.
                        if (!bean.mongoUserWatchLogs.isNullOrEmpty()) {
                            if (bean.mongoUserWatchLogs.size > 0) {
                                val createTime = bean.mongoUserWatchLogs[0].createTime
                                // When the logs belong to another date, nothing changes and the
                                // empty-state animation keeps running.
                                if (createTime == time) {
                                    watchDataCollection = bean.mongoUserWatchLogs[0]
                                    // Chart and summary are filled only when sleepInfos is
                                    // present, otherwise placeholders are shown; snoozes are
                                    // applied in both cases.
                                    if (watchDataCollection.sleepAnalysiss.sleepInfos != null) {
                                        sleepData = watchDataCollection.sleepAnalysiss.sleepInfos
                                        setData()
                                        setSummaryData(bean)
                                    } else {
                                        setEmptyData()
                                        setEmptySleepDuration()
                                    }
                                    setSnoozeData(watchDataCollection.sleepAnalysiss.snoozes)
                                }
                            }
                        } else {
                            setEmptyData()
                            setEmptySleepDuration()
                            mBinding.layoutSnooze.isVisible = false
                        }
                    }
                }

                // Shows the message, and resets the view only when no data callback has arrived
                // for this request, so an error after a good reply keeps what was drawn.
                override fun onError(e: String?) {
                    if (!isAdded) return
                    requireActivity().runOnUiThread {
                        ToastManager.show(context, e)
                        if (watchTempBean == null) {
                            setEmptyData()
                            mBinding.layoutSnooze.isVisible = false
                        }
                    }
                }
            })
    }

    /**
     * Resets to the no-data state: the pulse is paused with the image at full alpha, text fields
     * show --, the detail layout is hidden and the no-data label shown. The chart stays hidden,
     * because startAnimator hid it and only stopAnimator shows it again.
     */
    private fun setEmptyData() {
        alphaAnimator.pause()
        sleepData.clear()
        mBinding.apply {
            emptyImage.alpha = 1f
            dreamHourData.text = "--"
            dreamMinutesData.text = "--"
            startData.text = "--"
            endData.text = "--"
            detailLayout.isInvisible = true
            noDataTv.isVisible = true
            waveView.setStartPosition("", "")
        }
    }


    /**
     * Sets up the chart and its two input paths: picking a chart value fills the detail fields,
     * and scrolling the wave ruler becomes a chart highlight that fires that same listener.
     */
    override fun initChart() {
        val mChart = mBinding.chart
        initChartBase(mChart, -240f, 1200f, 0f, 1f)
        //设置chart的点击是否有交互
        mBinding.chart.setHighlightPerTapEnabled(true)
        //设置Y轴
        mBinding.chart.axisRight.isEnabled = false

        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // Looks up the segment by the entry's x truncated to a whole minute in allSleepMap, so
            // any x inside a segment maps to it; x 95.7 reads key 95.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.let {
                    Log.e(TAG, "onValueSelected--me.x:${e.x}")
                    val sleepInfoBean = allSleepMap[e.x.toInt()]
                    sleepInfoBean?.let {
                        // Duration in minutes split into hours and minutes: a segment from -30 to
                        // 95 gives 125, shown as 2 and 5; with 0 hours the hour field and its unit
                        // are hidden.
                        val minutes = abs(it.endTime - it.startTime)
                        val hour = minutes / 60
                        val minute = minutes % 60
                        if (hour == 0) {
                            mBinding.dreamHourData.isVisible = false
                            mBinding.hourUnit.isVisible = false
                        } else {
                            mBinding.dreamHourData.isVisible = true
                            mBinding.hourUnit.isVisible = true
                            mBinding.dreamHourData.text = "$hour"
                        }
                        mBinding.dreamMinutesData.text = "$minute"

                        // colorIndex 0 to 3 pick the dream, restful, awake and eye-movement
                        // strings; any other value also shows awake.
                        val stringId = when (it.colorIndex) {
                            0 -> R.string.dream
                            1 -> R.string.restful
                            2 -> R.string.awake
                            3 -> R.string.sleep_eye_movement
                            else -> R.string.awake
                        }
                        mBinding.dream.text = requireContext().getString(stringId)
                        // These times are on the shifted scale, so a start before midnight can be
                        // negative when passed to getTimeByScale.
                        mBinding.startData.text = TimeUtils.getTimeByScale(it.startTime)
                        mBinding.endData.text = TimeUtils.getTimeByScale(it.endTime)
                    }
                }
            }

            override fun onNothingSelected() {
                Log.e(TAG, "------------onNothingSelected")
            }

        })
        mBinding.chart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(
                me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?
            ) {
                me?.let {
                    Log.e(TAG, "onChartGestureStart--me.x:${me.x}")
                }
            }

            // Finds the entry under the lift point only to log it; a miss or a payload that is not
            // a SleepInfoBean throws, and the catch ignores it.
            override fun onChartGestureEnd(
                me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?
            ) {
                try {
                    me?.let {
                        Log.e(TAG, "onChartGestureEnd--me.x:${me.x}")
                        val entry =
                            mBinding.chart.getEntryByTouchPoint(me.x, 0.8f) as Entry
                        Log.e(TAG, "onChartGestureEnd--me.x:${me.x}--sleepData:${sleepData.size}")
                        val sleepInfoBean = entry.data as SleepInfoBean
                        Log.e(
                            TAG,
                            "setScrollBack--sleepInfoBean.dataSetIndex:${sleepInfoBean.dataSetIndex}---entry.x:${entry.x}---sleepInfoBean:$sleepInfoBean"
                        )
                    }
                } catch (_: Exception) {
                }
            }

            override fun onChartDoubleTapped(me: MotionEvent?) {
            }

            override fun onChartSingleTapped(me: MotionEvent?) {
            }

            override fun onChartFling(
                me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float
            ) {
            }

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {

            }

            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {

            }

            override fun onChartLongPressed(me: MotionEvent?) {

            }

        }
        // The ruler reports an offset in pixels from its start; adding mStartX gives a chart
        // pixel, and the entry nearest that x is highlighted on the last data set's index with the
        // listener called. onValueSelected then resolves the segment from x through allSleepMap.
        mBinding.waveView.setScrollBack {
            // Guard: before any data is set there is nothing for the lookup below to hit.
            if ((mBinding.chart.data?.dataSetCount ?: 0) > 0) {
                val startX = mStartX.toFloat()
                val finalX = it + startX
                val entry =
                    mBinding.chart.getEntryByTouchPoint(finalX, 0.1f) as Entry
                Log.e(
                    TAG,
                    "setScrollBack--it:$it--entry.x:${entry.x}---mStartX:$startX---finalX:$finalX"
                )
                if (entry.data is SleepInfoBean) {
                    val sleepInfoBean = entry.data as SleepInfoBean
                    Log.e(
                        TAG,
                        "setScrollBack--sleepInfoBean.dataSetIndex:${sleepInfoBean.dataSetIndex}" +
                                "---entry.x:${entry.x}---sleepInfoBean:$sleepInfoBean---chart.data.dataSetCount:${(mBinding.chart.data as LineData).dataSetCount - 1}"
                    )
                    mBinding.chart.highlightValue(
                        entry.x, (mBinding.chart.data as LineData).dataSetCount - 1, true
                    )
                }
            }
        }
        // 1441 marks cover minutes 0 through 1440 with both ends, until setData sets the real
        // span.
        mBinding.waveView.setScaleNumber(1441) //刻度长度设置为全量刻度长度
    }

    /**
     * 睡眠状态：0深睡，1浅睡，2醒，3R睡
     * 1440分钟内,按起始位置画线,并设置对应颜色,
     * 每条线分为两个点(起始点和结束点,Y值相同),曲线具体绘制方案由MPAndroidChart控件提供
     */
    private fun setData() {
        val values: MutableList<ILineDataSet> = ArrayList<ILineDataSet>()
        // Index of the first segment whose start is later than its end, which is the one crossing
        // midnight; -1 when none does.
        var indexPlus24H = -1
        for (index in sleepData.indices) {
            val item = sleepData[index]
            if (item.startTime > item.endTime) {//跨天
                indexPlus24H = index
                break
            }
        }

        // Segments before the crossing lose 1440 at both ends, and the crossing one only at its
        // start. For segments 1380-1410, 1410-30 and 30-90, indexPlus24H is 1, which gives -60 to
        // -30, -30 to 30 and 30 to 90.
        for (index in sleepData.indices) {
            val points = ArrayList<Entry>()
            var startTime = sleepData[index].startTime
            var endTime = sleepData[index].endTime
            if (index < indexPlus24H) {
                startTime -= 1440
                endTime -= 1440
            } else if (index == indexPlus24H) {
                startTime -= 1440
            }
            // A new bean carries the shifted times and its own index as dataSetIndex, so chart
            // entries and allSleepMap hold these copies rather than the source beans.
            val sleepInfoBean = SleepInfoBean(dataSetIndex = index)
            sleepInfoBean.startTime = startTime
            sleepInfoBean.endTime = endTime
            sleepInfoBean.colorIndex = sleepData[index].colorIndex
            sleepInfoBean.timeStamp = sleepData[index].timeStamp
            // Stage sets the line height: deep 0.2, shallow 0.5 (0.4 with isSupportRem), eye
            // movement 0.6, and awake or any other index 0.8.
            val itemValue = when (sleepData[index].colorIndex) {//0深睡，1浅睡，2醒，3R睡
                0 -> {
                    points.add(Entry(startTime.toFloat(), 0.2f, sleepInfoBean))
                    points.add(Entry(endTime.toFloat(), 0.2f, sleepInfoBean))
                    setDataSet(points, color_sleep_deep)
                }
                1 -> {
                    val chartY = if (isSupportRem) 0.4f else 0.5f
                    points.add(Entry(startTime.toFloat(), chartY, sleepInfoBean))
                    points.add(Entry(endTime.toFloat(), chartY, sleepInfoBean))
                    setDataSet(points, color_sleep_shallow)
                }
                3 -> {
                    points.add(Entry(startTime.toFloat(), 0.6f, sleepInfoBean))
                    points.add(Entry(endTime.toFloat(), 0.6f, sleepInfoBean))
                    setDataSet(points, color_sleep_eye_movement)
                }
                else -> {
                    points.add(Entry(startTime.toFloat(), 0.8f, sleepInfoBean))
                    points.add(Entry(endTime.toFloat(), 0.8f, sleepInfoBean))
                    setDataSet(points, color_sleep_sober)
                }
            }
            values.add(itemValue)
            // until excludes endTime, so the next segment's first minute takes the shared
            // boundary.
            for (i in startTime until endTime) {
                allSleepMap[i] = sleepInfoBean
            }
        }
        // Adds a dashed connector between each consecutive pair of stage lines, from the end of
        // one to the start of the next. The loop bound is read before connectors are appended, so
        // only the stage sets are paired.
        try {
            //绘制虚线,各个数据段衔接的地方
            val dataSetCount = values.size
            for (dataSetIndex in 0 until dataSetCount) {
                if (dataSetIndex != 0 && dataSetIndex < values.size) {
                    val lastDataSet = values[dataSetIndex - 1] as LineDataSet
                    val firstDataSet = values[dataSetIndex] as LineDataSet
                    val lastEntry = lastDataSet.entries.last()
                    val firstEntry = firstDataSet.entries.first()
                    val lastFirstYDivide = firstEntry.y - lastEntry.y
                    //对应Y轴5px的间隔值
                    var velocityY = Math.abs(
                        mBinding.chart.getValuesByTouchPoint(
                            0f, lastDataSet.lineWidth / 2,
                            mBinding.chart.axisLeft.axisDependency
                        ).y -
                                mBinding.chart.getValuesByTouchPoint(
                                    0f,
                                    0f,
                                    mBinding.chart.axisLeft.axisDependency
                                ).y
                    ).toFloat()
                    // Spans above 0.1 become 0.02, and the sign flips when the next line sits
                    // higher. The ends are then pulled inward: going from 0.2 up to 0.5 with span
                    // 0.02 gives a dash from 0.22 to 0.48.
                    if (velocityY > 0.1) velocityY = 0.02f
                    if (lastFirstYDivide > 0) {
                        velocityY *= -1
                    }
                    //距离小于1的时候，才绘制虚线
                    if (abs(velocityY) < 1f) {
                        val entries = arrayListOf<Entry>()
                        entries.add(Entry(lastEntry.x, lastEntry.y - velocityY))
                        entries.add(Entry(firstEntry.x, firstEntry.y + velocityY))
                        values.add(setStartEndLine(entries, color_sleep_DottedLine, 0.6f))
                    }
                }
            }
        } catch (e: Exception) {
        }


        // Base line at y 0.02 with one entry per minute across the night, all pointing to one
        // SleepInfoBean whose dataSetIndex follows the last segment.
        val entriesIntensity = ArrayList<Entry>()
        dayStartTime = watchDataCollection.sleepAnalysiss.beginTime
        dayEndTime = watchDataCollection.sleepAnalysiss.endTime
        // Same midnight shift as the segments, so begin 1320 and end 480 give an axis from -120 to
        // 480.
        if (dayStartTime > dayEndTime) dayStartTime -= 1440
        //模拟画点，画每分钟
        val sleepInfoBean = SleepInfoBean(dataSetIndex = sleepData.size)
        sleepInfoBean.startTime = dayStartTime
        sleepInfoBean.endTime = dayEndTime
        sleepInfoBean.colorIndex = 3
        for (minutes in dayStartTime until dayEndTime) {
            entriesIntensity.add(Entry(minutes.toFloat(), 0.02f, sleepInfoBean))
            values.add(setIntensity(entriesIntensity, color_sleep_DottedLine))

        }

        val data = LineData(values)
        data.setValueTextSize(9f)
        data.setDrawValues(false)

        Log.e("WatchCardManager", "dayStartTime:$dayStartTime--dayEndTime:$dayEndTime")
        val xAxis = mBinding.chart.xAxis
        xAxis.isEnabled = false
        xAxis.axisMinimum = dayStartTime.toFloat()
        xAxis.axisMaximum = dayEndTime.toFloat()
        // One ruler mark per minute with both ends included: -120 to 480 gives 601.
        val scaleNumber: Int = dayEndTime - dayStartTime + 1 //跨天,绘制刻度带一条结束线
        mBinding.waveView.setScaleNumber(scaleNumber)
        mBinding.chart.data = data
        mBinding.chart.invalidate()
        // Reads the pixel x of the night's start and end 200 ms after the chart receives the data.
        // It passes both pixels with their clock labels to the ruler and keeps the start as
        // mStartX.
        myHandler.postDelayed({
            val start =
                mBinding.chart.getPixelForValues(dayStartTime.toFloat(), 0f, mBinding.chart.axisLeft.axisDependency).x
            mStartX = start
            val end =
                mBinding.chart.getPixelForValues(dayEndTime.toFloat(), 0f, mBinding.chart.axisLeft.axisDependency).x
            val startString = TimeUtils.getTimeByScale(dayStartTime)
            val endString = TimeUtils.getTimeByScale(dayEndTime)
            Log.e("SportManager", "start:$start--end:$end--startString:$startString--endString:$endString")
            mBinding.waveView.setStartPosition(start, end, startString, endString)
            if (sleepData.size > 0) {
                if ((mBinding.chart.data as LineData).dataSetCount > 0) {
                    // Preselects the first segment. A raw start after 1200 minutes is moved back
                    // 1440 to match the shifted scale, so 1380 becomes -60. Highlighting with the
                    // listener called fills the detail fields, and the ruler moves to the same
                    // pixel.
                    var highlightX = sleepData[0].startTime.toFloat()
                    if (highlightX > 20 * 60f) {//晚于20点的起始时间向前偏移1440
                        highlightX -= 1440f
                    }
                    val point = mBinding.chart.getPixelForValues(
                        highlightX, 0f,
                        mBinding.chart.axisLeft.axisDependency
                    ).x
                    mBinding.chart.highlightValue(highlightX, 0, true)
                    mBinding.waveView.setPosition(point.toFloat())
                }
            }
            // Only this block shows the details and the chart, so a reply that never reaches
            // setData leaves them hidden.
            mBinding.detailLayout.isVisible = true
            mBinding.noDataTv.isVisible = false
            stopAnimator()
        }, 200)

    }

    /**
     * 线的粗体
     */
    private fun setDataSet(values: ArrayList<Entry>, colorId: Int): LineDataSet {
        // Thick flat line for one stage segment, 10 wide; two points of equal height keep the
        // bezier straight, and highlighting is disabled on the set.
        val set1: LineDataSet
        set1 = LineDataSet(values, "")
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.cubicIntensity = 0.1f
        set1.setDrawFilled(false)
        set1.setDrawCircles(false)
        set1.lineWidth = 10f
        set1.circleRadius = 4f
        set1.highLightColor = requireContext().getColor(colorId)
        set1.highlightLineWidth = 1f //点击线宽度
        set1.isHighlightEnabled = false
        set1.color = requireContext().getColor(colorId)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setDrawVerticalHighlightIndicator(false)
        return set1
    }

    /**
     * 每分钟一个点的底部细线
     */
    private fun setIntensity(values: ArrayList<Entry>, colorId: Int): LineDataSet {
        // Base line set, 0.2 wide and drawn in white, with the dotted color used only as its
        // highlight color; unlike the stage and connector sets, highlighting stays enabled here,
        // so chart picks can land on it.
        val set1: LineDataSet
        set1 = LineDataSet(values, "")
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.setDrawFilled(false)
        set1.setDrawCircles(false)
        set1.lineWidth = 0.2f //线的宽度
        set1.circleRadius = 4f
        set1.highLightColor = requireContext().getColor(colorId)
        set1.highlightLineWidth = 1f //点击线宽度
        set1.color = requireContext().getColor(R.color.white)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.fillFormatter =
            IFillFormatter { dataSet, dataProvider -> mBinding.chart.axisLeft.axisMinimum }

        return set1


    }

    /**
     * 开始和结束的线体
     */
    private fun setStartEndLine(values: ArrayList<Entry>, colorId: Int, lineWidth: Float): LineDataSet {
        // Connector set: a dashed line with dashes and gaps of length 5, in the given color and
        // width, with highlighting disabled.
        val set1: LineDataSet
        set1 = LineDataSet(values, "")
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.setDrawFilled(false)
        set1.setDrawCircles(false)
        set1.lineWidth = lineWidth //线的宽度
        set1.circleRadius = 4f
        set1.highLightColor = requireContext().getColor(colorId)
        set1.highlightLineWidth = 1f //点击线宽度
        set1.isHighlightEnabled = false
        set1.enableDashedLine(5f, 5f, 0f)
        set1.color = requireContext().getColor(colorId)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setDrawVerticalHighlightIndicator(false)
        set1.setFillFormatter { dataSet, dataProvider -> mBinding.chart.axisLeft.axisMinimum }

        return set1
    }

    /**
     * Sets up the analysis list; tapping any row opens HealthWebActivity with no extras.
     */
    override fun initSummary() {
        mSummaryAnalysisAdapter = SummaryAnalysisAdapter()
        mBinding.analysisRecycler.adapter = mSummaryAnalysisAdapter
        mBinding.analysisRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mSummaryAnalysisAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(activity, HealthWebActivity::class.java))
        }
        mBinding.layoutAnalysisTitle.analysisIv.setImageResource(R.mipmap.icon_watch_sleep)
        mBinding.layoutAnalysisTitle.analysisTitleTv.text = requireContext().getString(R.string.sleep_analysis_today)
    }

    fun initSnoozeList() {
        mSleepSnoozeAdapter = SnoozeAdapter()
        mBinding.snoozeRecycler.adapter = mSleepSnoozeAdapter
        mBinding.snoozeRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

    }

    /**
     * Creates the snooze list on first use, then hides the section for a null or empty list, or
     * shows it with the given items.
     */
    private fun setSnoozeData(snoozes: List<SleepSnoozeDataBean>?) {
        if (mSleepSnoozeAdapter == null) {
            initSnoozeList()
        }
        if (snoozes.isNullOrEmpty()) {
            mBinding.layoutSnooze.isVisible = false
        } else {
            mBinding.layoutSnooze.isVisible = true
            mSleepSnoozeAdapter?.setList(snoozes)
        }

    }


    /**
     * Fills the sleep totals: sleepTotalTimeAvg in minutes is split, so 455 gives 7 and 35. Start
     * and end come from dayStartTime and dayEndTime, so this must run after setData has set them.
     * Any exception leaves the section as it was.
     */
    private fun setSummaryData(watchData: WatchDataBean) {
        try {
            val minutes = watchData.count.sleepTotalTimeAvg.toInt()
            val hour = minutes / 60
            val minute = minutes % 60
            analysisSleepList = SummaryBeanUtils.setSleepDailyListV2(requireContext(), watchData, isSupportRem)
            mSummaryAnalysisAdapter.setList(analysisSleepList)
            mBinding.layoutInterval.isVisible = true
            mBinding.layoutSleep.hourValue.text = "${hour}"
            mBinding.layoutSleep.minutesValue.text = "${minute}"
            mBinding.layoutSleep.startData.text = TimeUtils.getTimeByScale(dayStartTime)
            mBinding.layoutSleep.endData.text = TimeUtils.getTimeByScale(dayEndTime)
        } catch (e: Exception) {
        }

    }

    /**
     * Counterpart of setSummaryData for days without segments: hides the interval section and puts
     * -- in the duration and time fields.
     */
    fun setEmptySleepDuration() {
        try {
            mBinding.layoutInterval.isVisible = false
            mBinding.layoutSleep.hourValue.text ="--"
            mBinding.layoutSleep.minutesValue.text ="--"
            mBinding.layoutSleep.startData.text ="--"
            mBinding.layoutSleep.endData.text ="--"
        } catch (e: Exception) {
        }
    }

    /**
     * A non-null date rebuilds dateList from that date, selects its last entry and reloads; a null
     * date changes nothing.
     */
    override fun onClickCallBack(localDate: LocalDate?) {
        localDate?.let { da ->
            dateList.clear()
            dateList = TimeUtils.get14Date(da.toDate())
            setDateList()
            initData()
        }
    }


}
