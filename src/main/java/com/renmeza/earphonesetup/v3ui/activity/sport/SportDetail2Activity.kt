/*
 * Shows the detail screen for one recorded workout taken from the intent: a two-column grid of
 * metrics, calories, a heart-rate distribution chart with its average and, for GPS workouts, a map
 * track. initData fills the views and asks SportDetail2VM for data. The view model answers through
 * sportDetailEvent, which supplies the metric rows, and readGpxEvent, which supplies a GPX path.
 * initViewObservable turns those into adapter rows and a map fragment with the drawn track. The
 * bottom sheet stays expanded and fixed until a GPX path arrives, then becomes collapsed and
 * draggable.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.activity.BluetoothDisplayService
import com.renmeza.earphonesetup.databinding.ActivitySportDetail2Binding
import com.renmeza.earphonesetup.utils.DimenUtil
import com.renmeza.earphonesetup.v3ui.adapter.SportDataAdapter
import com.renmeza.earphonesetup.v3ui.bean.SportData
import com.renmeza.earphonesetup.v3ui.mamager.GoogleMapManager
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.SportUtil
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration
import com.renmeza.utils.LoggerUtil
import com.renmeza.utils.getHeartRateAnalysisMinutes2
import com.renmeza.utils.gps.GpxUtils
import com.renmeza.utils.gps.TrackPoint
import java.io.File

class SportDetail2Activity : CYDataBindingBaseActivity<ActivitySportDetail2Binding, SportDetail2VM>(R.layout.activity_sport_detail2) {

    private var mMapGoogleFragment: MapGoogleFragment? = null
    var isGPSSport = false
    private lateinit var mAdapter: SportDataAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turned off for the whole life of this screen; onDestroy sets it back to true.
        BluetoothDisplayService.setWindowPop(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        BluetoothDisplayService.setWindowPop(true)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .navigationBarColor(com.evterio.mvvmlibs.R.color.white)
            .statusBarDarkFont(true)
            .statusBarColor(com.evterio.mvvmlibs.R.color.white)
            .init()
    }

    override fun initData() {
        // Two items per row; the decoration below adds 6dp on each of the four sides of every
        // item.
        mBinding.dataRv.setLayoutManager(GridLayoutManager(this, 2))
        mAdapter = SportDataAdapter()
        val space = DimenUtil.dp2px(this, 6f)
        val space2 = DimenUtil.dp2px(this, 6f)
        val decoration = BaseDecoration(space, space2, space, space2)
        mBinding.dataRv.addItemDecoration(decoration)
        mBinding.dataRv.adapter = mAdapter

        // The cast requires the caller to have put a SportData under the key "SportData"; a
        // missing extra or another type fails here.
        val data = intent.getSerializableExtra("SportData") as SportData
        mBinding.titleLayout.titleTv.text = data.currentSportsModeName
        mBinding.tvCalories.text = data.bleSportsCalories.toString()
        mViewModel.initSportData(data)
        updateHeartRateDistributionView(data)   // 刷新心率分布图
        // Must run before updateGPSSetting, otherwise behavior is still null and the safe calls
        // there do nothing.
        initBehavior()
        isGPSSport = SportUtil.isGPSSport(data.currentSportsModes)
        // A failure while serialising for the log is swallowed so that it cannot stop the screen
        // from loading.
        try {
            LoggerUtil.json("运动", Gson().toJson(data))
        } catch (_: Exception) {
        }
        // Keeps the sheet expanded and fixed while no track is shown yet.
        updateGPSSetting(false)

        if (isGPSSport) {  // GPS运动
            // Requires startDateTime to print at least 12 characters; a 14-digit value keeps only
            // its first 12 digits, so the file name is tied to this workout's start.
            val startTime = data.startDateTime.toString().substring(0, 12)  // GPX文件名：开始时间前12位 + .gpx
            val fileName = "$startTime.gpx"
            val path = GpxUtils.splicingFileName(fileName)  // 获取GPX文件完整的路径
            val gpxFile = File(path)

            // Sources are tried in order: the local file, then a server file whose name contains
            // "gpx", then the device itself.
            if (gpxFile.exists()) {   // 如果本地有GPX文件，直接读取GPX文件，更新到地图，再判断接口有没有上传
                mViewModel.updateGpxOnMap(path)
                // Uploads only when the server record has no file yet but has an id to attach it
                // to.
                if (data.file.isNullOrEmpty() && !data.id.isNullOrEmpty()) {
                    mViewModel.uploadGpxFile(data.id!!, gpxFile, true)
                }
                // Returning here skips both download paths, since the local file is already
                // enough.
                return
            }
            if (!data.file.isNullOrEmpty()) { // 如果本地没有GPX文件，但接口有存储，就以服务器下载为准
                if (data.file!!.contains("gpx")) {
                    mViewModel.downloadGpxFile(data.file!!, fileName)
                    return
                }
            }
            mViewModel.downloadGpsFileFromDevice(data)  // 如果都没有，通过命令到设备下载
        }
    }

    override fun initListener() {
        mBinding.titleLayout.backImg.setOnClickListener { finish() }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        observe(mViewModel.sportDetailEvent) {
            it?.let {
                mAdapter.setList(it)
            }
        }
        observe(mViewModel.readGpxEvent) {
            it?.let {
                initMapView()
                updateGPSSetting(true)
                // 延迟500ms后读取GPX文件并绘制轨迹
                mBinding.tvCaloriesTip.postDelayed({
                    // The parsed track points come back through the listener and go to the shared
                    // GoogleMapManager instance, not to the fragment directly.
                    GpxUtils.readGpxFromPath(it, object : GpxUtils.GpxListener {
                        override fun onReadGpxResult(result: List<TrackPoint>) {
                            GoogleMapManager.instance.updatePath(result)
                        }
                    })
                }, 500)
            }
        }
    }

    /**
     * Picks the chart data in order. It uses the record's zone times when the device supports zone
     * minutes, otherwise minutes computed from the rate list and workout time, otherwise the plain
     * rate list. The average label is updated in every case.
     */
    fun updateHeartRateDistributionView(sportData: SportData) {
        val list = SportUtil.getBleAllRateList(sportData.bleAllRate)
        val heartAvg = sportData.bleAverageRate
        if (QCYWatchManager.getInstance().isSportHeartRateAnalysisMins) {   // 设备支持时长区间
            if (!sportData.heartRateZoneTime.isNullOrEmpty()) {
                mBinding.heartrateDistributionView.visibility = View.VISIBLE
                mBinding.heartrateDistributionView.updateHeartRateUI(list.toMutableList(), sportData.heartRateZoneTime)
            } else { // 用蓝牙心率列表和运动时长去计算时长区间
                val heartAnalysisMins = getHeartRateAnalysisMinutes2(sportData.time, list)
                if (heartAnalysisMins.isNotEmpty()) {
                    // Null minute entries are drawn as 0.
                    mBinding.heartrateDistributionView.updateHeartRateUI(list.toMutableList(), heartAnalysisMins.map { it ?: 0 })
                } else {
                    // Used when the computed minute list comes back empty.
                    updateHeartRateDistributionView(list!!, heartAvg)
                }
            }
        } else {
            updateHeartRateDistributionView(list!!, heartAvg)
        }
        updateHeartRateAvg(heartAvg)
    }

    /**
     * With an empty list the chart is hidden. The heart-rate tab text then stays visible only if a
     * non-zero average exists.
     */
    fun updateHeartRateDistributionView(bleAllRateList: MutableList<Int>, bleAverageRate: Int) {
        if (bleAllRateList.isNotEmpty()) {
            mBinding.heartrateDistributionView.visibility = View.VISIBLE
            mBinding.heartrateDistributionView.updateHeartRateUI(bleAllRateList)
        } else {
            mBinding.heartrateDistributionView.visibility = View.GONE
            if (bleAverageRate == 0) {
                mBinding.heartRateTabText.visibility = View.GONE
            } else {
                mBinding.heartRateTabText.visibility = View.VISIBLE
            }
        }
    }

    fun updateHeartRateAvg(heartAvg: Int) {
        // 心率平均值
        val str = resources.getString(R.string.heart_rate_avg) + " : " + heartAvg + resources.getString(R.string.bpm)
        // A zero or negative average hides the label instead of showing "0".
        if (heartAvg > 0) {
            mBinding.heartRateAvgTv.visibility = View.VISIBLE
            mBinding.heartRateAvgTv.text = str
        } else {
            mBinding.heartRateAvgTv.visibility = View.GONE
        }
    }

    private fun initMapView() {
        changeGoogleMap()
    }

    private fun changeGoogleMap() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Keeps one fragment instance, so repeated GPX events replace the container content with
        // the same object.
        if (mMapGoogleFragment == null) {
            mMapGoogleFragment = MapGoogleFragment()
        }
        mMapGoogleFragment?.let {
            transaction.replace(R.id.map_fragment, it)
            transaction.commit()
        }
    }

    private var behavior: BottomSheetBehavior<*>? = null

    fun initBehavior() {
        behavior = BottomSheetBehavior.from(mBinding.bottomSheet)
    }

    fun updateGPSSetting(isDraggable: Boolean) {
        // true gives a collapsed, draggable sheet that reveals the map; false gives an expanded
        // sheet that cannot be dragged.
        behavior?.state = if (isDraggable) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
        behavior?.isDraggable = isDraggable
    }
}
