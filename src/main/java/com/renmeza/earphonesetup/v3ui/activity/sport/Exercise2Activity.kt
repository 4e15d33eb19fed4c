/*
 * Runs the live workout screen for a connected watch. After a start countdown it begins periodic
 * location tracking through the view model and shows heart rate, distance, steps, pace and goal
 * progress from the watch's real-time samples. A callback registered with QCYWatchManager delivers
 * those samples along with start, pause, resume and stop status. initSportModes fixes which values
 * are shown, using the "SportType" intent extra and the stored goal, so initData calls it before
 * the title, goal and zero-data rendering. Stopping from the watch, by long press or by Back
 * stores the final data in SportManager, unregisters the callback, finishes, and may open
 * SportFinishActivity.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityExercise2Binding
import com.renmeza.earphonesetup.http.res.SportsTypes
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.utils.DialogUtilsV2
import com.renmeza.earphonesetup.utils.DimenUtil
import com.renmeza.earphonesetup.utils.LogUtils
import com.renmeza.earphonesetup.v3ui.adapter.SportDataAdapter
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.QSportsDataInfo
import com.renmeza.earphonesetup.v3ui.bean.SportGoal
import com.renmeza.earphonesetup.v3ui.bean.SportItemData
import com.renmeza.earphonesetup.v3ui.dialogview.TopTipPopup2
import com.renmeza.earphonesetup.v3ui.listener.WatchSportsCallBack
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.SportManager
import com.renmeza.earphonesetup.v3ui.utils.CountTimerUtil
import com.renmeza.earphonesetup.v3ui.utils.SportUtil
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls
import com.renmeza.earphonesetup.v3ui.utils.checkBgLocation
import com.renmeza.earphonesetup.v3ui.utils.isGrantedBGLocation
import com.renmeza.earphonesetup.v3ui.utils.showTopTipPopup
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration
import com.renmeza.earphonesetup.v3ui.view.MyCircleProgress
import com.renmeza.utils.getSpeedItem2
import com.renmeza.utils.StringUtils
import com.renmeza.utils.TimeUtils
import com.yc.pedometer.utils.CalendarUtils

class Exercise2Activity : CYDataBindingBaseActivity<ActivityExercise2Binding, Exercise2VM>(
    R.layout.activity_exercise2
) {
    val TAG = "Exercise2Activity"
    private var mAdapter: SportDataAdapter? = null
    /**
     * Goal kind copied from the stored SportGoal; it stays 2 when no goal is stored. With 2,
     * elapsed time is the top value (see updateTimes); getUnitMsg labels 1 as distance and 3 as
     * calories.
     */
    private var mSportGoalType = 2
    private var mSportType: SportsTypes? = null
    /**
     * Numeric sport mode parsed from SportsTypes.type. It stays 0 when the extra is missing and
     * becomes 1 when the type is not a number.
     */
    private var sportsModes = 0
    private var mQcyWatchBean: QCYWatchBean? = null
    /**
     * These flags come from SportUtil for sportsModes and decide which tiles and top values
     * appear; all stay false if parsing fails.
     */
    private var showDistance = false
    private var showCount = false
    private var showSteps = false
    private var showPace = false
    private var showSpeed = false
    private var mSportGoal: SportGoal? = null
    /**
     * Latest sample from the watch; its duration may be overwritten with the view model's seconds
     * before it is used or stored.
     */
    private var mSportsModesInfo: QSportsDataInfo? = null
    /**
     * Latched on the first time the goal reaches 100%, so the reach-goal sound plays only once.
     */
    private var mSportReachGoalFlag = false
    /**
     * Set when the user confirms a stop in a dialog, so a later stop status from the watch does
     * not run stopSportUI a second time.
     */
    private var isUserStop = false
    /**
     * Time of the last accepted pause/resume tap, used for the 800 ms debounce.
     */
    private var updateTimeMillis = 0L
    /**
     * The values 4 (the initial value), 3 and 1 make the next tap send pause; any other value
     * makes it send resume.
     */
    private var mLastSwitchStatus = 4//手环运动返回的状态，只有在开始或者继续时才启动定位

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location tracking here as well, in case the activity is destroyed without going
        // through stopSportUI.
        mViewModel.stopIntervalLocation()
        //设置不亮屏
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .navigationBarColor(com.evterio.mvvmlibs.R.color.white)
            .statusBarDarkFont(true).statusBarColor(R.color.color_F1F3F5)
            .init()
    }

    override fun onMessageReceive(message: EventBusMessage) {
        when (message?.code) {
            EventBusMessage.EVENT_UPDATE_EXERCISE_DURATION -> {
                val seconds = message.value
                // With watch-based timing, the shown time is the latest sample's duration and the
                // message value is ignored. Otherwise the phone's seconds are shown and pushed to
                // the watch.
                if (WatchUitls.exerciseTimeBasedOnWatch()) {
                    updateTimes(
                        TimeUtils.formatseconds((mSportsModesInfo?.duration ?: 0).toLong())
                    )
                } else {
                    updateTimes(TimeUtils.formatseconds(seconds))
                    // Sends 0 steps until a sample has arrived.
                    val phoneStepCount = mSportsModesInfo?.bleStepCount ?: 0
                    mViewModel.synsTime2Watch(seconds.toInt(), phoneStepCount, sportsModes)
                }
            }
        }
    }

    override fun initData() {
        // The countdown starts first; location tracking begins only when its animation ends.
        showCountTimerLayout()
        mQcyWatchBean = QCYWatchManager.getInstance().currentDevice
        mBinding.exerciseBottom.settingsIv.visibility = View.GONE
        mBinding.exerciseBottom.voiceIv.visibility = View.GONE
        // Data tiles are laid out in two columns, with 6 dp spacing on every side.
        val gridLayoutManager = GridLayoutManager(this, 2)
        mBinding.dataRv.layoutManager = gridLayoutManager
        mAdapter = SportDataAdapter()

        //设置item的间距
        val verticalSum = DimenUtil.dp2px(this, 6f)
        val topDecoration = DimenUtil.dp2px(this, 6f)
        val itemdecorationforgriledit = BaseDecoration(
            verticalSum, topDecoration, verticalSum,
            topDecoration
        )
        mBinding.dataRv.addItemDecoration(itemdecorationforgriledit)

        mBinding.dataRv.adapter = mAdapter
        // The order matters: the title, goal text and empty tiles below read the show flags and
        // goal type set here.
        initSportModes()
        initTopTitle(sportsModes)
        updateGoalValueMsg(sportsModes)
        updateNullData(sportsModes)
        // Clears SportManager's stored samples so this session starts from an empty list.
        SportManager.getInstance().clearSportsModesInfoList()

        QCYWatchManager.getInstance().setWatchSportsCallBack(object : WatchSportsCallBack {
            override fun onControlSportsModes(switchStatus: Int, sportsModes: Int) {
                Log.i(
                    TAG,
                    "运动状态结果回调--onControlSportsModes switchStatus2:${switchStatus}, mLastSwitchStatus:$mLastSwitchStatus, sportsModes:${sportsModes}, Thread:${Thread.currentThread().name}"
                )
                // Status 0 means the watch stopped the sport, 2 means paused and 3 means resumed;
                // other values are only recorded.
                when (switchStatus) {
                    0 -> {
                        if (!isUserStop) {
                            mSportsModesInfo?.let {
                                // getNoSaveDataFlag is true when there is too little data to save.
                                // It is inverted here, so the summary screen opens only when there
                                // is enough data; with no sample at all the activity finishes
                                // without a summary.
                                val noSaveDataFlag = !SportUtil.getNoSaveDataFlag(
                                    it.duration,
                                    it.bleSportsDistance,
                                    it.bleSportsCalories,
                                    sportsModes,
                                    it.bleStepCount,
                                    it.bleSportsCount
                                )
                                stopSportUI(noSaveDataFlag)
                            } ?: stopSportUI(false)
                        }
                    }
                    2 -> pauseSportUI()
                    3 -> restartSportUI()
                }
                // Recorded after handling, so the next button tap chooses pause or resume from the
                // latest status.
                this@Exercise2Activity.mLastSwitchStatus = switchStatus
            }

            override fun onSportsModesReal(sportsModes: Int, sportsModesInfo: QSportsDataInfo?) {
                // Null samples are ignored and the previous sample is kept.
                sportsModesInfo?.let {
                    mSportsModesInfo = sportsModesInfo
                    if (WatchUitls.exerciseTimeBasedOnWatch()) {
                        // With watch-based timing, a duration of 0 or above this bound is replaced
                        // by the phone's elapsed seconds; without it, the phone's seconds always
                        // win.
                        if (it.duration == 0 || it.duration > 1577808000) {
                            mSportsModesInfo?.duration = mViewModel.seconds.toInt()
                        }
                    } else {
                        mSportsModesInfo?.duration = mViewModel.seconds.toInt()
                    }
                    // JSON is built only for logging, and any serialization failure is swallowed.
                    try {
                        val json = Gson().toJson(it)
                        LogUtils.iTag(
                            TAG,
                            "onSportsModesReal sportsModes:$sportsModes, SportsModesInfo:$json"
                        )
                    } catch (e: Exception) {
                    }
                    updateSportsRealTimeData(sportsModesInfo)
                }
            }
        })

        try {
            // The background-location prompt appears only for GPS sports on Android 10 (Q) and
            // later, and only while that permission is missing; OK requests it and Cancel does
            // nothing.
            if (SportUtil.isGPSSport(sportsModes) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!isGrantedBGLocation()) {
                    val top = ImmersionBar.getStatusBarHeight(this)
                    val message = resources.getString(R.string.txt_location_tip)
                    showTopTipPopup(this, message, top, object : TopTipPopup2.OnClickListener {
                        override fun onOK() {
                            checkBgLocation(null)
                        }

                        override fun onCancel() {
                        }
                    })
                }
            }
        } catch (e: Exception) {
            Logs.e("后台定位权限异常：${e}")
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.exerciseBottom.pauseStopProgress.setOnCircleTouchListener(object :
            MyCircleProgress.OnCircleTouchListener {
            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Taps within 800 ms of the last accepted tap are dropped, for example a second
                // tap 500 ms later. The timestamp advances only when a tap is accepted.
                if (currentTimeMillis - updateTimeMillis > 800) {
                    Log.i(TAG, "pauseStopProgress--mLastSwitchStatus:$mLastSwitchStatus")
                    // The view only sends the command; the UI changes in pauseSportUI or
                    // restartSportUI when the watch reports the new status.
                    if (mLastSwitchStatus == 4 || mLastSwitchStatus == 3 || mLastSwitchStatus == 1) {
                        mViewModel.pauseSportCMD()
                    } else {
                        mViewModel.restartSportCMD()
                    }
                    this@Exercise2Activity.updateTimeMillis = currentTimeMillis
                }
            }

            // Finishing the long press on the ring opens the stop dialog instead of stopping at
            // once.
            override fun onLongClickFinish(view: View) {
                stopSportDialog()
            }
        })

        // Tapping the top value sends pause and tapping the bottom value sends resume, bypassing
        // the debounce.
        mBinding.valueTopTv.setOnClickListener {
            mViewModel.pauseSportCMD()
        }
        mBinding.valueBottomTv.setOnClickListener {
            mViewModel.restartSportCMD()
        }
    }

    /**
     * Warns that there is too little data to save. OK sends the stop command, records userStop and
     * finishes without a summary. Cancel resets the ring progress to 0, so the long press must be
     * repeated.
     */
    fun showNoSaveDataDialog(userStop: Boolean) {

        val noDataMsg = resources.getString(R.string.too_little_exercise_data_to_save)
        DialogUtilsV2.createMessageNoTitleDialog(
            this,
            noDataMsg,
            resources.getString(R.string.dialog_ok),
            resources.getString(R.string.dialog_cancel),
            object : DialogUtilsV2.CommonDialogListener {
                override fun onCancel(): Boolean {
                    mBinding.exerciseBottom.pauseStopProgress.setProgress(0L)
                    return true
                }

                override fun onOk(): Boolean {
                    mViewModel.stopSportCMD(sportsModes)
                    this@Exercise2Activity.isUserStop = userStop
                    stopSportUI(false)
                    return true
                }
            }).show()
    }

    /**
     * Asks for confirmation to end the workout. OK sends the stop command, records userStop, then
     * finishes and opens SportFinishActivity. Cancel resets the ring progress.
     */
    fun showFinishDialog(userStop: Boolean) {

        val finishTitle = resources.getString(R.string.end_the_movement)
        val finishTips = resources.getString(R.string.whether_to_end_campaign)
        DialogUtilsV2.createMessageDialog(
            this, finishTitle, finishTips,
            resources.getString(R.string.finish),
            resources.getString(R.string.dialog_cancel),
            object : DialogUtilsV2.CommonDialogListener {
                override fun onCancel(): Boolean {
                    mBinding.exerciseBottom.pauseStopProgress.setProgress(0L)
                    return true
                }

                override fun onOk(): Boolean {
                    mViewModel.stopSportCMD(sportsModes)
                    this@Exercise2Activity.isUserStop = userStop
                    stopSportUI(true)
                    return true
                }
            }).show()
    }

    private fun initSportModes() {

        val sportType = intent.getSerializableExtra("SportType")
        // If the extra is missing, mSportType is null and sportsModes and all show flags keep
        // their defaults.
        mSportType = sportType as SportsTypes?
        mSportType?.let {
            mBinding.exerciseNameTv.text = it.name
            sportsModes = 1
            try {
                // If parsing throws, the flags below are never assigned, so only the heart-rate
                // tile shows.
                sportsModes = Integer.parseInt(it.type)
                showDistance = SportUtil.showDistance(sportsModes)
                showCount = SportUtil.showCount(sportsModes)
                showSteps = SportUtil.showSteps(sportsModes)
                showPace = SportUtil.showPace(sportsModes)
                showSpeed = SportUtil.showSpeed(sportsModes)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        // Without a stored goal, mSportGoal stays null and the goal type stays 2.
        SportManager.getInstance().goal?.let {
            mSportGoal = it
            mSportGoalType = it.type
        }
    }

    //开始运动倒计时
    fun showCountTimerLayout() {

        // Plays the start sound and shows the countdown overlay.
        SportManager.getInstance().playSportGo(this)
        mBinding.layoutCountTimer.visibility = View.VISIBLE
        CountTimerUtil.start(mBinding.tvNumberAnim, object : CountTimerUtil.AnimationState {
            override fun start() {
            }

            // When the countdown ends, the overlay is hidden, the start time is stamped in
            // SportManager and location tracking begins.
            override fun end() {
                mBinding.layoutCountTimer.visibility = View.GONE
                SportManager.getInstance().startDateTime = CalendarUtils.getCalendarAndTime()
                mViewModel.startIntervalLocation()
            }

            override fun repeat() {
            }
        })
    }

    fun updateTopLayout(calories: Int, distance: Float, sportsModes: Int) {

        // Distance uses two decimals, or an imperial value when the device unit is 2.
        var distanceStr = StringUtils.decimalFormatLastTwo(distance)
        mQcyWatchBean?.let {
            if (it.deviceUnit == 2) {
                distanceStr = WatchUitls.getImperialValue(
                    distance.toDouble(),
                    2
                ).toString()
            }
        }
        val caloriesStr = calories.toString()
        val kcal = resources.getString(R.string.step_kcal_unit)
        val kcalStrUnit = "$calories $kcal"
        // Each goal type puts calories, distance or the "calories kcal" text in whichever top or
        // bottom slot updateTimes leaves free. With a time goal (2), time is on top and, for
        // example, 120 calories show at the bottom as 120 followed by the kcal unit. Without
        // distance, goal 1 falls back to calories.
        if (showDistance) {

            when (mSportGoalType) {
                2 -> {
                    mBinding.valueBottomTv.text = kcalStrUnit
                }
                1 -> {
                    mBinding.valueTopTv.text = distanceStr
                }
                3 -> {
                    mBinding.valueTopTv.text = caloriesStr
                }
            }
        } else {
            when (mSportGoalType) {
                1, 3 -> {
                    mBinding.valueTopTv.text = caloriesStr
                }
                2 -> {
                    mBinding.valueBottomTv.text = kcalStrUnit
                }
            }
        }
    }

    private fun initTopTitle(sportsModes: Int) {

        // The label uses SportManager's goal type for the distance setting, not mSportGoalType.
        val sportGoalType = SportManager.getInstance().getSportGoalType(showDistance)
        val unitMsg = getUnitMsg(sportGoalType)
        mBinding.valutTopUnitTv.text = unitMsg
    }

    fun getUnitMsg(sportGoalType: Int): String {

        val distanceUnit = WatchUitls.getDistanceUnit(this, mQcyWatchBean)
        var unitMsg = ""
        // 1 gives "distance(unit)", 3 gives "calories(kcal)" and 2 gives the duration label; any
        // other type returns an empty string.
        when (sportGoalType) {
            1 -> {
                val distanceMsg = resources.getString(R.string.distance)
                val distTip = "$distanceMsg($distanceUnit)"
                unitMsg = distTip
            }
            3 -> {
                val caloriesMsg = resources.getString(R.string.calories)
                val kcalStr = resources.getString(R.string.step_kcal_unit)

                val kcalUnitMsg = caloriesMsg + "(" + kcalStr + ")"
                unitMsg = kcalUnitMsg
            }
            2 -> {
                unitMsg = resources.getString(R.string.map_duration)
            }
        }
        return unitMsg
    }

    private fun updateGoalValueMsg(sportsModes: Int) {
        // The goal text comes from SportManager and is set once, at startup.
        val goalMsg = SportManager.getInstance().getGoalMsg(this, showDistance)
        mBinding.goalValueTv.text = goalMsg
    }

    private fun updateDataRv(
        bleRateReal: Int,
        bleStepCount: Int,
        bleSportsCount: Int,
        bleSportsCalories: Int,
        bleSportsDistance: Float,

        bleAveragePace: Int,
        sportsModes: Int,
        sportsSpeed: Int
    ) {
        // The tile list is rebuilt from scratch for every sample. Heart rate is always first, then
        // the running set, steps or count, in that priority.
        mSportItemDataList.clear()

        val healthRateItem = SportManager.getAverageRateItem(this, bleRateReal)
        mSportItemDataList.add(healthRateItem)

        if (showDistance) {
            initRunningTypeData(
                bleStepCount,
                bleSportsCalories,
                bleSportsDistance,
                bleAveragePace,
                sportsModes,
                sportsSpeed
            )
        } else if (showSteps) {
            val stepCountItem = SportManager.getStepCountItem(this, bleStepCount)
            mSportItemDataList.add(stepCountItem)
        } else if (showCount) {
            val countItem = SportManager.getCountItem(this, bleSportsCount)
            mSportItemDataList.add(countItem)
        }

        mAdapter?.setList(mSportItemDataList)
    }

    private fun initRunningTypeData(
        stepCount: Int,
        calories: Int,
        distance: Float,

        pace: Int,
        sportsModes: Int,
        sportsSpeed: Int
    ) {
        // The second tile complements the top value: a distance goal (1) shows calories, while
        // time (2) and calorie (3) goals show distance.
        when (mSportGoalType) {
            1 -> {
                val caloriesItem = SportManager.getCaloriesItem(this, calories)
                mSportItemDataList.add(caloriesItem)
            }
            2, 3 -> {
                val distanceItem = SportManager.getDistanceItem(this, distance)
                mSportItemDataList.add(distanceItem)
            }
        }
        if (showSteps) {
            val stepCountItem = SportManager.getStepCountItem(this, stepCount)
            mSportItemDataList.add(stepCountItem)
        }

        if (showPace) {

            // When showSpeed is also set, the pace slot shows the speed item built from pace and
            // speed; otherwise it shows the pace item.
            if (showSpeed) {
                val speedItem = getSpeedItem2(this, pace, sportsSpeed)
                mSportItemDataList.add(speedItem)
            } else {
                val paceItem = SportManager.getPaceItem(this, pace, null)
                mSportItemDataList.add(paceItem)
            }
        }
    }

    private fun updateNullData(sportsModes: Int) {
        // Renders zeros for every value, so the tiles and goal ring appear before the first
        // sample.
        updateSportsRealTimeData(0, 0, 0, 0, 0f, 0, sportsModes, 0)
    }

    private fun updateSportsRealTimeData(
        bleRateReal: Int,
        bleStepCount: Int,
        bleSportsCount: Int,
        bleSportsCalories: Int,
        bleSportsDistance: Float,

        bleAveragePace: Int,
        sportsModes: Int,
        sportsSpeed: Int
    ) {

        // post runs the update on the UI thread, because the watch callback may run on another
        // thread.
        mBinding.exerciseNameTv.post {
            try {
                updateDataRv(
                    bleRateReal,
                    bleStepCount,
                    bleSportsCount,
                    bleSportsCalories,
                    bleSportsDistance,
                    bleAveragePace,
                    sportsModes,
                    sportsSpeed
                )
                updateTopLayout(bleSportsCalories, bleSportsDistance, sportsModes)
                updateGoalLayout(bleSportsCalories, bleSportsDistance, sportsModes)
                // Before any sample has arrived, as on the zero render, the !! throws after the
                // views are already updated; the catch swallows it and nothing is added.
                mViewModel.addSportsModesInfo(bleRateReal, mSportsModesInfo!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun updateGoalLayout(
        bleSportsCalories: Int,
        bleSportsDistance: Float, sportsModes: Int
    ) {

        // SportManager turns distance, the view model's seconds and calories into a percentage,
        // depending on whether distance is shown.
        val goalPercentage = SportManager.getInstance().updateGoalPercentage(
            showDistance,
            bleSportsDistance,
            mViewModel.seconds,
            bleSportsCalories
        )
        if (goalPercentage >= 100 && !mSportReachGoalFlag) {
            mSportReachGoalFlag = true
            SportManager.getInstance().playSportReachGoal(this)
        }
        mBinding.goalProgress.setProgress(goalPercentage)
        // For example, 45 shows as "45%" next to a ring at 45.
        mBinding.goalPercentTv.text = "$goalPercentage%"
    }

    private fun updateSportsRealTimeData(sportsModesInfo: QSportsDataInfo?) {
        sportsModesInfo?.let {
            val bleRateReal = it.bleRateReal
            val bleStepCount = it.bleStepCount
            val bleSportsCount = it.bleSportsCount
            val bleSportsCalories = it.bleSportsCalories
            val bleSportsDistance = it.bleSportsDistance

            val bleAveragePace = it.bleAveragePace
            val bleAverageSpeed = it.avgSpeed

            // The activity's parsed mode is passed on, not the mode that came with the callback.
            val sportsModes = sportsModes
            updateSportsRealTimeData(
                bleRateReal,
                bleStepCount,
                bleSportsCount,
                bleSportsCalories,
                bleSportsDistance,
                bleAveragePace,
                sportsModes,
                bleAverageSpeed
            )
        }
    }

    /**
     * One list is reused and cleared on each update before it is handed to the adapter.
     */
    var mSportItemDataList: MutableList<SportItemData> = ArrayList()


    private fun pauseSportUI() {

        mBinding.exerciseNameTv.post {
            // Plays the pause sound, relabels the ring as start and stops location tracking until
            // the watch reports a resume.
            SportManager.getInstance().playSportPause(this@Exercise2Activity)
            mBinding.exerciseBottom.pauseStopProgress.setTxtAtOnce(resources.getString(R.string.map_start))
            mViewModel.stopIntervalLocation()
        }
    }

    private fun restartSportUI() {

        mBinding.exerciseNameTv.post {
            // Plays the resume sound, relabels the ring as pause and restarts location tracking.
            SportManager.getInstance().playSportRestart(this@Exercise2Activity)
            mBinding.exerciseBottom.pauseStopProgress.setTxtAtOnce(resources.getString(R.string.map_pause))
            mViewModel.startIntervalLocation()
        }
    }

    fun stopSportUI(showSportFinishActivity: Boolean) {
        mViewModel.stopIntervalLocation()
        // Final duration, the sample and the end time are stored in SportManager before finishing,
        // where the summary screen can read them.
        mSportsModesInfo?.let {
            val seconds = mViewModel.seconds
            it.duration = seconds.toInt()
            SportManager.getInstance().sportDuration = seconds
            SportManager.getInstance().lastSportsModesInfo = it
            SportManager.getInstance().endDateTime = CalendarUtils.getCalendarAndTime()
        }
        // Unregistering the callback keeps later watch status or samples from reaching this
        // finished activity.
        QCYWatchManager.getInstance().setWatchSportsCallBack(null)
        SportManager.getInstance().playSportFinish(this)
        finish()
        // The summary screen is started after finish(), so it replaces this screen rather than
        // stacking on it.
        if (showSportFinishActivity) {
            val intent = Intent(this@Exercise2Activity, SportFinishActivity::class.java)
            startActivity(intent)
        }
    }

    fun updateTimes(duration: String?) {

        // With a time goal, elapsed time is the main top value; otherwise it goes in the bottom
        // slot.
        if (mSportGoalType == 2) {
            mBinding.valueTopTv.text = duration
        } else {
            mBinding.valueBottomTv.text = duration
        }
    }

    @SuppressLint("SetTextI18n")
    fun stopSportDialog() {

        mSportsModesInfo?.let {
            try {
                val json = Gson().toJson(it)
                Log.e(TAG, "onLongClickFinish--mSportsModesInfo:$json")
            } catch (e: Exception) {
            }

            // With too little data the no-save dialog is shown; otherwise the finish dialog is
            // shown. With no sample at all, the no-save dialog is shown.
            val noSaveDataFlag = SportUtil.getNoSaveDataFlag(
                it.duration,
                it.bleSportsDistance,
                it.bleSportsCalories,
                sportsModes,
                it.bleStepCount,
                it.bleSportsCount
            )

            Logs.i("noSaveDataFlag:${noSaveDataFlag}" +
                    "  duration:${it.duration}" +
                    "  distance:${it.bleSportsDistance}" +
                    "  calories:${it.bleSportsCalories}" +
                    "  sportsModes:$sportsModes" +
                    "  stepCount:${it.bleStepCount}" +
                    "  sportsCount:${it.bleSportsCount}")

            if (noSaveDataFlag) {
                showNoSaveDataDialog(true)
            } else {
                showFinishDialog(true)
            }
        } ?: showNoSaveDataDialog(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back never leaves directly; it opens the same stop dialog as the long press.
        stopSportDialog()
    }

}
