/*
 * Shows the details of one finished workout, received through the launching intent as a serialized
 * SportData under the key "SportData". onCreate styles the system bars, inflates the binding, then
 * runs initView, initData and initListener in that order. initView must come before initData,
 * because updateRvData hands its items to the adapter that initView creates. initData fills the
 * title, a two-column grid of metric items, the heart-rate analysis chart and the average heart
 * rate label.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivitySportDetailBinding
import com.renmeza.earphonesetup.utils.DimenUtil
import com.renmeza.earphonesetup.v3ui.adapter.SportDataAdapter
import com.renmeza.earphonesetup.v3ui.bean.SportData
import com.renmeza.earphonesetup.v3ui.bean.SportItemData
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.SportManager
import com.renmeza.earphonesetup.v3ui.utils.SportUtil
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration
import com.renmeza.qcylibrary.utils.LogToFile

class SportDetailActivity : AppCompatActivity() {

    private lateinit var mBinding: ActivitySportDetailBinding
    /**
     * This one list instance is reused: updateRvData clears it, refills it and passes it to the
     * adapter on every call.
     */
    private val mSportItemDataList: MutableList<SportItemData> = mutableListOf()
    private lateinit var mAdapter: SportDataAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .navigationBarColor(com.evterio.mvvmlibs.R.color.white)
            .statusBarDarkFont(true)  //可修改状态栏字体为深色
            .statusBarColor(com.evterio.mvvmlibs.R.color.white)   //状态栏颜色
            .init()
        mBinding = ActivitySportDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initData()
        initListener()
    }

    private fun initListener() {
        mBinding.titleLayout.backImg.setOnClickListener {
            finish()
        }
    }


    private fun initData() {
        try {
            // The cast throws if the extra is missing or of another type, and the catch below then
            // ends initData with nothing after that point applied.
            val data = intent.getSerializableExtra("SportData") as SportData
            mBinding.titleLayout.titleTv.text = data.currentSportsModeName
            //刷新sport item
            updateRvData(data)

            val bleAllRateList = SportUtil.getBleAllRateList(data.bleAllRate)
            val heartRateAvg = data.bleAverageRate

            // The zone-based chart is used only when the watch manager flag is set and the record
            // carries non-empty zone time. In every other case the view falls back to the plain
            // sample-based chart.
            var isUpdateHeartRateZoneTime = false
            if (QCYWatchManager.getInstance().isSportHeartRateAnalysisMins) {
                val heartRateZoneTime = data.heartRateZoneTime
                if (heartRateZoneTime != null && !heartRateZoneTime.isEmpty()) {
                    isUpdateHeartRateZoneTime = true
                }
            }
            if (isUpdateHeartRateZoneTime) {
                mBinding.layoutHeartRateAnalysis.visibility = View.VISIBLE
                // Both the per-sample rates and the zone times go to the chart, so that it can
                // show time per heart-rate zone.
                mBinding.heartrateDistributionView.updateHeartRateUI(bleAllRateList?.toMutableList(),data.heartRateZoneTime)
            } else {
                updateHeartRateDistributionView(bleAllRateList, heartRateAvg)
            }

            updateHeartRateAvg(heartRateAvg)
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the chart only when there are rate samples. For example, an empty list with an average
     * of 72 hides the chart but keeps the heart-rate tab text visible, while an empty list with an
     * average of 0 hides both.
     */
    fun updateHeartRateDistributionView(
        bleAllRateList: MutableList<Int>,
        heartRateAvg: Int
    ) {
        val isHaveData = bleAllRateList.isNotEmpty()
        if (isHaveData) {
            mBinding.layoutHeartRateAnalysis.visibility = View.VISIBLE
            mBinding.heartrateDistributionView.updateHeartRateUI(bleAllRateList)
        } else {
            mBinding.layoutHeartRateAnalysis.visibility = View.GONE
            if (heartRateAvg == 0) {
                mBinding.heartRateTabText.visibility = View.GONE
            } else {
                mBinding.heartRateTabText.visibility = View.VISIBLE
            }
        }
    }


    private fun initView() {
        mBinding.dataRv.layoutManager = GridLayoutManager(this, 2)
        mAdapter = SportDataAdapter()
        // The same 6dp value is used for all four sides of the decoration, in pixels for this
        // device's density.
        val topDistance = DimenUtil.dp2px(this, 6.0F)
        val leftDistance = DimenUtil.dp2px(this, 6.0F)
        val baseDecoration = BaseDecoration(
            top = topDistance,
            bottom = topDistance,
            leftSpaceWidth = leftDistance,
            rightSpaceWidth = leftDistance
        )
        mBinding.dataRv.addItemDecoration(baseDecoration)
        mBinding.dataRv.adapter = mAdapter
    }

    /**
     * Rebuilds the metric items in a fixed order: duration always comes first, then steps,
     * distance, pace or speed, and count, each included only when SportUtil reports it for the
     * current sports mode.
     */
    fun updateRvData(sportData: SportData) {
        mSportItemDataList.clear()
        LogToFile.e("SportManager","stopSport mSportsModesInfo:" + Gson().toJson(sportData))
        var countStep = sportData.bleStepCount
        var count = sportData.bleSportsCount
        var currentSportsModes = sportData.currentSportsModes
        var calorie = sportData.bleSportsCalories
        var distance = sportData.bleSportsDistance
        val speed = sportData.bleAveragePace
        // Calories are shown as the raw value converted to text, with no unit or formatting.
        mBinding.tvCalories.text = "" + calorie
        //添加数据
        val timeItem = SportManager.getDurationItem(this, sportData.time.toLong())
        mSportItemDataList.add(timeItem)
        //运动时间 步数 距离 配速 次数
        if (SportUtil.showSteps(currentSportsModes)) {
            val stepCountItem = SportManager.getStepCountItem(this, countStep)
            mSportItemDataList.add(stepCountItem)
        }
        if (SportUtil.showDistance(currentSportsModes)) {
            val item =
                SportManager.getDistanceItem(this, distance.toFloat())
            mSportItemDataList.add(item)
        }
        // Speed and pace share the single bleAveragePace value. Inside the pace branch, showSpeed
        // decides which of the two item types presents it.
        if (SportUtil.showPace(currentSportsModes)) {
            if (SportUtil.showSpeed(currentSportsModes)) {
                val item = SportManager.getSpeedItem(this, speed, null)
                mSportItemDataList.add(item)
            } else {
                val item = SportManager.getPaceItem(this, speed, null)
                mSportItemDataList.add(item)
            }
        }
        if (SportUtil.showCount(currentSportsModes)) {
            val item = SportManager.getCountItem(this, count)
            mSportItemDataList.add(item)
        }
        // The list is rebuilt in full before setList, so no items from an earlier call remain.
        mAdapter.setList(mSportItemDataList)
    }

    /**
     * Joins the label, the number and the unit text directly. For example, 85 gives the average
     * label, then "85", then the bpm text. Any value of 0 or below hides the label instead.
     */
    fun updateHeartRateAvg(heartRateAvg: Int) {
        val avgText = this.resources.getString(R.string.heart_rate_avg)
        val heartText = this.resources.getString(R.string.bpm)
        val tvString = "$avgText$heartRateAvg$heartText"
        if (heartRateAvg > 0) {
            val text = tvString
            mBinding.heartRateAvgTv.visibility = View.VISIBLE
            mBinding.heartRateAvgTv.text = text
        } else {
            mBinding.heartRateAvgTv.visibility = View.GONE
        }
    }


}
