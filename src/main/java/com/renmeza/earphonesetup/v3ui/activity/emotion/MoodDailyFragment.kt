/*
 * Shows one day of mood readings from the current watch as stacked hourly bars, with a scrollable
 * strip of dates above and a summary list below. initCalendar fills the date strip and selects its
 * last entry; initData reads dateList and mDatePosition, so it must run after initCalendar, and
 * its callbacks write to the summary adapter that initSummary creates. A successful fetch sorts
 * the readings by time, refreshes the summary and hands them to setData; an empty result, or an
 * error before any data has arrived, goes to setEmptyData. setData groups the readings into hour
 * buckets, turns each bucket into three integer percentages and draws them, then after a short
 * delay highlights the latest reading's hour. Choosing a date in the strip or in the dialog
 * changes the selected day and runs initData again.
 */
package com.renmeza.earphonesetup.v3ui.activity.emotion

import android.animation.ObjectAnimator
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentEmotionDailyBinding
import com.renmeza.earphonesetup.v3ui.activity.measure2.PeacefulMeasureActivity
import com.renmeza.earphonesetup.v3ui.adapter.CalenderDailyAdapter
import com.renmeza.earphonesetup.v3ui.adapter.SummaryAnalysisAdapter
import com.renmeza.earphonesetup.v3ui.bean.EmotionAnalyse
import com.renmeza.earphonesetup.v3ui.bean.MoodPressBean
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.SummaryBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.SummaryBeanUtils
import com.renmeza.earphonesetup.v3ui.view.BaseChartFragment
import com.renmeza.earphonesetup.v3ui.view.BreatheInterpolator
import com.renmeza.earphonesetup.v3ui.weight.ScrollSpeedLinearLayoutManger
import com.renmeza.earphonesetup.v3ui.weight.TimeDialog
import com.renmeza.manager.ToastManager
import com.renmeza.utils.TimeUtils
import org.joda.time.LocalDate
import java.util.Calendar

class MoodDailyFragment : BaseChartFragment<FragmentEmotionDailyBinding>(), TimeDialog.DateListener {
    /**
     * Index into dateList of the selected day; set to the last entry by setDateList and to the
     * tapped position by the strip's click handler.
     */
    private var mDatePosition = 0;
    private lateinit var mDailyAdapter: CalenderDailyAdapter
    private lateinit var mSummaryAdapter: SummaryAnalysisAdapter ;
    private lateinit var mLayoutManger: ScrollSpeedLinearLayoutManger
    private lateinit var dateList: MutableList<Calendar>
    /**
     * Selected day as yyyyMMdd; used as both ends of the query range and compared with the
     * returned log's createTime.
     */
    private lateinit var time: String
    /**
     * Readings for the selected day, sorted by time; replaced on each matching fetch and cleared
     * by setEmptyData.
     */
    private var emotionBaseData = ArrayList<MoodPressBean>()
    private lateinit var qcyWatchBean: QCYWatchBean
    private var summaryList: List<SummaryBean> = ArrayList()
    /**
     * Both are rebuilt on every setData call: the map groups readings by hour bucket and this list
     * holds the same objects sorted by hour.
     */
    private val emotionAnalyseList = mutableListOf<EmotionAnalyse>()
    private val emotionMap: HashMap<Int, EmotionAnalyse> = hashMapOf()

    private lateinit var timeDialog: TimeDialog

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEmotionDailyBinding {
        return FragmentEmotionDailyBinding.inflate(inflater, container, false)
    }

    override fun initAnimator() {
        // Pulses the empty placeholder between 20% and full opacity every 3 seconds, without end,
        // while a day is loading.
        alphaAnimator =
            ObjectAnimator.ofFloat(mBinding.emptyImage, "alpha", 0.2f, 1f)
        alphaAnimator.duration = 3000
        alphaAnimator.interpolator = BreatheInterpolator()
        alphaAnimator.repeatCount = Animation.INFINITE
    }

    /**
     * Shows the pulsing placeholder in place of the chart; stopAnimator does the reverse once the
     * bars are drawn.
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
        qcyWatchBean = QCYWatchManager.getInstance().curWatchBean
        dateList = TimeUtils.get14Date()
        mDailyAdapter = CalenderDailyAdapter()
        mLayoutManger = ScrollSpeedLinearLayoutManger(context, RecyclerView.HORIZONTAL, false)
        mBinding.calenderRecycler.adapter = mDailyAdapter
        mBinding.calenderRecycler.layoutManager = mLayoutManger
        setDateList()
        mDailyAdapter.setOnItemClickListener { adapter, view, position ->
            mDatePosition = position
            mDailyAdapter.position = mDatePosition
            // Scrolls so the tapped date sits near the middle: the target is the position minus
            // half the number of items that fit across. Example: with a 1080 px strip and 154 px
            // items, 1080 / 154 = 7 and 7 / 2 = 3 in integer division, so tapping position 10
            // scrolls to 7.
            if (mDatePosition > 0) {
                mLayoutManger.smoothScrollToPosition(
                    mBinding.calenderRecycler,
                    null,
                    mDatePosition - mBinding.calenderRecycler.width / view.width / 2
                )
            }
            initData()
        }
        // The chosen date comes back through onClickCallBack, which this fragment implements.
        mBinding.calenderTable.setOnClickListener {
            val dialog = TimeDialog()
            dialog.setSelectTimeType(7)
            timeDialog = dialog
            dialog.setDateListener(this)
            dialog.show(requireActivity().supportFragmentManager, "")
        }
        mBinding.flMoodMeasure.setOnClickListener {
            // The checks run in order (mood support, connected BLE device, no sync running); the
            // first failing one shows a toast and stops, and only when all pass does the measure
            // screen open.
            if (!QCYWatchManager.getInstance().isSupportMoodPressure) {
                ToastManager.show(context, getString(R.string.device_not_support_function))
                return@setOnClickListener
            }
            val currentDevice = QCYWatchManager.getInstance().currentDevice
            if (currentDevice == null || !currentDevice.isBleConnected) {
                ToastManager.show(
                    context,
                    resources.getString(R.string.function_needs_connected_watch)
                )
                return@setOnClickListener
            }
            if (QCYWatchManager.getInstance().isSyncing) {
                ToastManager.show(context, R.string.device_sync_data)
                return@setOnClickListener
            }
            startActivity(Intent(requireContext(), PeacefulMeasureActivity::class.java))
        }
    }

    private fun setDateList() {
        mDailyAdapter.setList(dateList)
        // Selects the last date in the list and scrolls it into view.
        mDatePosition = dateList.size - 1
        mDailyAdapter.position = mDatePosition
        mBinding.calenderRecycler.scrollToPosition(mDatePosition)
    }

    override fun initData() {
        time = TimeUtils.TimeFormat(dateList[mDatePosition], "yyyyMMdd")
        // The placeholder keeps pulsing until setData's delayed block stops it or setEmptyData
        // pauses it.
        startAnimator()
        // Set once any data callback has arrived, so a later onError does not clear what is
        // already on screen.
        var watchTempBean: WatchDataBean?=null
        QCYWatchManager.getInstance()
            .getWatchData(7, time, time, object : QCYWatchManager.GetDataCallback {
                override fun onDataReceive(
                    dataType: Int,
                    watchDataBean: WatchDataBean?,
                    pagerInfo: PageComponentBean?
                ) {
                    // The callback may arrive after the fragment is detached, when requireActivity
                    // would throw.
                    if (!isAdded) {
                        return
                    }
                    requireActivity().runOnUiThread {
                        watchTempBean = watchDataBean
                        watchDataBean!!.also { watchData ->
                            val list = watchData.mongoUserWatchLogs
                            if (list == null || list.size == 0) {
                                setEmptyData()
                                return@runOnUiThread
                            }
                            if (list.size > 0) {
                                // Only the first log is read; when its createTime differs from the
                                // requested day or it has no readings, neither setData nor
                                // setEmptyData runs.
                                val bean = list[0]
                                val measureTime = bean.createTime
                                val emotionamls = bean.moodPressureFatigueInfos
                                if (measureTime == time && emotionamls != null) {
                                    emotionBaseData = emotionamls
                                    if (emotionBaseData.size > 1) {
                                        // Sorting by time makes the last element the latest
                                        // reading, which setData's delayed block highlights.
                                        emotionBaseData.sortBy { it.time }
                                    }
                                    setSummaryData(watchData)
                                    mBinding.selectTime.visibility = View.VISIBLE
                                    setData()
                                }
                            }
                        }
                    }
                }

                override fun onError(e: String?) {
                    if (!isAdded) {
                        return
                    }
                    requireActivity().runOnUiThread {
                        ToastManager.show(context, e)
                        // Falls back to the empty state only if no data callback has stored a
                        // bean.
                        if (watchTempBean==null){
                            setEmptyData()
                        }
                    }
                }
            })
    }

    private fun setEmptyData() {
        // A null bean is passed on to SummaryBeanUtils for the summary rows; the placeholder is
        // paused at full opacity and the detail values show dashes.
        setSummaryData(null)
        alphaAnimator.pause()
        emotionBaseData.clear()
        mBinding.emptyImage.alpha = 1f
        mBinding.detailLayout.positiveData.text = "--"
        mBinding.detailLayout.normalData.text = "--"
        mBinding.detailLayout.negativeData.text = "--"
        mBinding.selectTime.visibility = View.GONE
        mBinding.detailLayout.scaleLayout.visibility = View.INVISIBLE
        mBinding.noDataTv.visibility = View.VISIBLE
    }

    override fun initChart() {
        initChartBase(mBinding.chart, -0.5f, 24.5f, 0f, 0f)
        // Moves the wave marker to the selected bar, shows its time, and fills the three
        // percentages from the EmotionAnalyse that setData attached to each entry.
        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e!!.x > 0) {
                    val point = mBinding.chart.getPixelForValues(
                        e.x, 0f, mBinding.chart.axisLeft.axisDependency
                    )
                    mBinding.waveView.setPosition(point.x.toFloat())
                    mBinding.selectTime.text = TimeUtils.getTimeStringByScaleHour(e.x.toInt())
                    val emotionAnalyse = e.data as EmotionAnalyse

                    mBinding.detailLayout.negativeData.text = emotionAnalyse.negativeScale.toString()
                    mBinding.detailLayout.positiveData.text = emotionAnalyse.positiveScale.toString()
                    mBinding.detailLayout.normalData.text = emotionAnalyse.normalScale.toString()
                }
            }

            override fun onNothingSelected() {
            }

        })
        // Dragging the wave view reports an x value; highlighting it on data set 0 with the
        // listener flag set runs onValueSelected, which updates the rest of the screen.
        mBinding.waveView.setScrollBack {
            val set = mBinding.chart.data as BarData
            if (set.dataSetCount > 0) {
                mBinding.chart.highlightValue(it.toFloat(), 0, true)
            }
        }
        // 25 marks, one for each whole x value from 0 to 24.
        mBinding.waveView.setScaleNumber(25)
    }


    private fun setData() {
        val values = ArrayList<BarEntry>()
        emotionMap.clear()
        emotionAnalyseList.clear()
        emotionBaseData.forEach {
            // Readings fall into buckets from their time: time / 60 + 1 in integer division, so a
            // time of 125 goes to bucket 3.
            val hour = it.time!! / 60 + 1
            val emotionAnalyse = emotionMap[hour]
            if (emotionAnalyse == null) {
                val newTemp = EmotionAnalyse()
                addEmotionList(it, newTemp)
                emotionMap[hour] = newTemp
            } else {
                addEmotionList(it, emotionAnalyse)
            }
        }

        // Each share is truncated to an integer percent. Example: one negative, one normal and one
        // positive reading give all = 3 and 33 for each; minBar ends at 3, so normal takes the
        // remaining 1 and the bar reads 33, 34, 33.
        for ((key, value) in emotionMap.entries) {
            try {
                val all =
                    (value.emotionNegativeList.size + value.emotionNormalList.size + value.emotionPositiveList.size)
                        .toDouble()
                var negativeScale = ((value.emotionNegativeList.size * 100) / all).toInt()
                // minBar records the last non-zero share in the order negative, positive, normal:
                // 1, 2 or 3, or 0 if all are zero.
                var minBar = if (negativeScale != 0) 1 else 0
                var positiveScale = ((value.emotionPositiveList.size * 100) / all).toInt()
                minBar = if (positiveScale != 0) 2 else minBar
                var normalScale = ((value.emotionNormalList.size * 100) / all).toInt()
                minBar = if (normalScale != 0) 3 else minBar
                // The rounding remainder goes to the last non-zero share so the bar sums to 100
                val allScale = 100 - negativeScale - positiveScale - normalScale
                negativeScale += if (minBar == 1) allScale else 0
                positiveScale += if (minBar == 2) allScale else 0
                normalScale += if (minBar == 3) allScale else 0
                value.negativeScale = negativeScale
                value.positiveScale = positiveScale
                value.normalScale = normalScale
                value.hour = key
                emotionAnalyseList.add(value)
                Log.e(
                    "测试",
                    "积极-- it.negativeScale:${value.negativeScale}, it.normalScale:${value.normalScale}," +
                            "it.positiveScale:${value.positiveScale} "
                )
            } catch (e: Exception) {
            }
        }
        // HashMap iteration order is not sorted, so the list is sorted by hour before the bars are
        // built.
        if (emotionAnalyseList.size > 1) {
            emotionAnalyseList.sortBy { it.hour }
        }
        for (it in emotionAnalyseList) {
            // The stacked segments go in the order negative, normal, positive, and the two color
            // arrays below follow that same order.
            values.add(
                BarEntry(
                    it.hour.toFloat(), floatArrayOf(
                        it.negativeScale.toFloat(),
                        it.normalScale.toFloat(),
                        it.positiveScale.toFloat()
                    ), it
                )
            )
        }
        // This array holds color resource ids, while the next one holds resolved color values;
        // both go to setBarData.
        val colors30 = intArrayOf(
            R.color.color_FED466_emotion_30,
            R.color.color_4F91F2_emotion_30,
            R.color.color_1FD3D5_emotion_30
        )
        val colors = intArrayOf(
            resources.getColor(R.color.color_FED466_emotion, null),
            resources.getColor(R.color.color_4F91F2_emotion, null),
            resources.getColor(R.color.color_1FD3D5_emotion, null)
        )
        setBarData(mBinding.chart, values, colors30, colors, 0.36f)
        // After 200 ms, the pixel positions of x 0 and 24 set the ends of the wave view's track.
        // The latest reading's bucket is then highlighted and the marker placed on it, and the
        // placeholder is replaced by the chart.
        myHandler.postDelayed({
            val startPoint = mBinding.chart.getPixelForValues(
                0f, 0f, mBinding.chart.axisLeft.axisDependency
            )
            val endPoint = mBinding.chart.getPixelForValues(
                24f, 0f, mBinding.chart.axisLeft.axisDependency
            )
            mBinding.waveView.setStartPosition(startPoint.x, endPoint.x)
            if (emotionBaseData.size > 0) {
                val set = mBinding.chart.data as BarData
                if (set.dataSetCount > 0) {
                    val index = emotionBaseData[emotionBaseData.size - 1].time!!
                    // Same bucketing as in the loop above, so the highlight falls on the bar that
                    // holds the latest reading.
                    val newTime = index/ 60 + 1
                    val point = mBinding.chart.getPixelForValues(
                        newTime.toFloat(), 0f, mBinding.chart.axisLeft.axisDependency
                    )
                    mBinding.chart.highlightValue(newTime.toFloat(), 0, true)
                    mBinding.waveView.setPosition(point.x.toFloat())
                }
            }
            mBinding.detailLayout.scaleLayout.visibility = View.VISIBLE
            mBinding.noDataTv.visibility = View.GONE
            stopAnimator()
        }, 200)
    }

    private fun addEmotionList(item: MoodPressBean, emotionAnalyse: EmotionAnalyse) {
        // A moodValue of 0 counts as negative, 1 as normal and any other value as positive.
        if (item.moodValue == 0) {
            emotionAnalyse.emotionNegativeList.add(item)
        } else if (item.moodValue == 1) {
            emotionAnalyse.emotionNormalList.add(item)
        } else {
            emotionAnalyse.emotionPositiveList.add(item)
        }
    }

    override fun initSummary() {
        mSummaryAdapter= SummaryAnalysisAdapter()
        mBinding.layoutEmotiomAnalyze.summaryRecycler.adapter= mSummaryAdapter
        mBinding.layoutEmotiomAnalyze.summaryRecycler.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        // This list is built once here; setSummaryData passes the same list to SummaryBeanUtils
        // with each day's data and then hands it to the adapter again.
        summaryList = SummaryBeanUtils.getEmotionAnalysisList(requireContext())
        mSummaryAdapter.setList(summaryList)
        mBinding.layoutEmotiomAnalyze.analyzeTv.text=resources.getString(R.string.emotion_analysis_today)
    }

    private fun setSummaryData(watchData: WatchDataBean?) {
        SummaryBeanUtils.setEmotionAnalysisList(summaryList, watchData)
        mSummaryAdapter.setList(summaryList)
    }

    override fun onClickCallBack(localDate: LocalDate?) {
        // A null date is ignored; otherwise the strip is rebuilt with TimeUtils.get14Date from the
        // chosen date, its last entry is selected and that day is loaded.
        localDate?.also {
            dateList.clear()
            dateList = TimeUtils.get14Date(localDate.toDate())
            setDateList()
            initData()
        }
    }
}
