/*
 * Shows the watch sport screen: a horizontal list of sport types, this month's total distance and
 * a start button that launches the selected sport. Data arrives through the view model's three
 * live events. The group event fills the adapter and selects the first type, the totals event
 * fills the distance labels, and the selection event moves the highlight and scrolls the list. The
 * chosen type is kept in mSportType, which only updateSportImage sets, and the start button reads
 * it after a 2-second tap gate, a battery check and, for GPS sports, a location permission check.
 * EventBus messages either reload everything through getData or show or hide the update view.
 */
package com.renmeza.earphonesetup.v3ui.fragment.exercise2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PermissionUtils
import com.renmeza.base.CYDataBindingBaseFragment
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragWatchExerciseBinding
import com.renmeza.earphonesetup.http.res.SportsGroupVO
import com.renmeza.earphonesetup.http.res.SportsTypes
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.activity.sport.SportActivity
import com.renmeza.earphonesetup.v3ui.activity.sport.SportGoalActivity
import com.renmeza.earphonesetup.v3ui.activity.sport.SportSettingActivity
import com.renmeza.earphonesetup.v3ui.activity.sport.group.SportsGroupActivity
import com.renmeza.earphonesetup.v3ui.activity.sport.group.adapter.SportsTypesAdapter
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.SportManager
import com.renmeza.earphonesetup.v3ui.utils.SportUtil
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls
import com.renmeza.earphonesetup.v3ui.utils.checkLocationExplain
import com.renmeza.earphonesetup.view.LowBatteryDialog
import com.renmeza.utils.StringUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 运动
 */
class WatchExercise2Fragment : CYDataBindingBaseFragment<FragWatchExerciseBinding, WatchExercise2VM>(
    R.layout.frag_watch_exercise
) {

    /**
     * 运动类型数据
     */
    private lateinit var sportsTypesAdapter: SportsTypesAdapter
    /**
     * Replaced on every non-null group emission, even one whose list is empty. It is passed as is
     * to SportsGroupActivity, and the selection observer ignores events while it is null.
     */
    private var mSportsGroup: SportsGroupVO? = null
    /**
     * Target of the start button. Only updateSportImage writes it, so it follows the list
     * selection and becomes null if a null type is passed in.
     */
    private var mSportType: SportsTypes? = null
    /**
     * Epoch milliseconds of the last counted start tap, compared in startSports.
     */
    var lastClickStartSports = 0L

    /**
     * Kept so that showing a new low-battery dialog can first dismiss the one already showing.
     */
    private var mLowBatteryDialog: LowBatteryDialog? = null

    override fun initData() {
        // Requests both the sport groups and this month's totals. The results come back later
        // through the events observed in initViewObservable.
        mViewModel.getData()
    }

    override fun initListener() {
        mBinding.allSportIv.setOnClickListener {
            startActivity(SportsGroupActivity::class.java, Bundle().apply {
                // mSportsGroup is still null if no group has loaded yet, so the extra can be null.
                putSerializable("data", mSportsGroup)
            })
        }

        mBinding.ivGoal.setOnClickListener {
            // 跳转运动目标
            startActivity(SportGoalActivity::class.java)
        }

        mBinding.ivSettings.setOnClickListener {
            // 跳转运动设置
            startActivity(SportSettingActivity::class.java)
        }

        mBinding.layoutSportData.setOnClickListener {
            startActivity(SportActivity::class.java)
        }

        mBinding.startImage.setOnClickListener {
            startSports(mSportType)
        }
    }

    private fun startSports(sportType: SportsTypes?) {
        // Worked example: taps at 10000, 11500 and 13000 ms. The first one starts the sport. The
        // second is ignored but moves the mark to 11500. The third is ignored too, because only
        // 1500 ms have passed since the second.
        val now = System.currentTimeMillis()
        // 每次点击都会刷新计时，两次点击间隔需不少于 2 秒
        if (now - lastClickStartSports >= 2000 && sportType != null) {
            // 电量不足时提示
            if (QCYWatchManager.getInstance().watchBattery <= 12) {
                // Battery at or below 12 returns here, before lastClickStartSports is updated, so
                // a low-battery tap does not restart the 2-second window.
                showLowBatteryDialog()
                return
            } else {
                // 检测是否需要开启位置服务
                if (SportUtil.isGPSSport(sportType)) {
                    val tip = resources.getString(R.string.txt_location_tip)
                    // For GPS sports the start only happens inside onGranted, after
                    // checkLocationExplain. A denial starts nothing.
                    checkLocationExplain(tip, object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            SportManager.getInstance().startSport(requireContext(), sportType, null)
                        }

                        override fun onDenied() {
                        }
                    })
                } else {
                    SportManager.getInstance().startSport(requireContext(), sportType, null)
                }
            }
        }

        // Every tap not stopped by the low-battery return reaches this line, including ignored
        // taps and taps made with no selected type.
        lastClickStartSports = now
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // 运动类型列表
        setSportsTypesList()

        // 运动数据
        setWatchSportData()

        // The index is used to look up the type in the current group's usersports. It then
        // highlights that item, updates the start target and images, and scrolls the list to it.
        observe(mViewModel.selectSportEvent) {
            val sportsGroup = mSportsGroup ?: return@observe
            val sportsTypes = sportsGroup.usersports[it]
            sportsTypesAdapter.setSelected(it)
            updateSportImage(sportsTypes)
            smoothMoveToPosition(mBinding.sportRv, it)
        }
    }

    /**
     * 显示运动数据
     */
    private fun setWatchSportData() {
        observe(mViewModel.allSportDataEvent) { allSportDataBean ->
            allSportDataBean ?: return@observe

            try {
                // An empty total leaves the previous labels in place. An exception while
                // formatting or converting is caught below and also leaves the labels unchanged.
                if (!TextUtils.isEmpty(allSportDataBean.totalexercise.totalDistance)) {
                    val totalDistance = allSportDataBean.totalexercise.totalDistance
                    var distance = StringUtils.decimalFormatLastTwo(totalDistance)
                    var unit: String? = getString(R.string.distance_unit)

                    // 获取手表公英制信息
                    val curWatchBean = QCYWatchManager.getInstance().curWatchBean
                    // deviceUnit 2 switches to the converted value and the mile unit. Any other
                    // value, or no watch bean, keeps the two-decimal value and the default unit.
                    if (curWatchBean != null && curWatchBean.deviceUnit == 2) {
                        // 英里
                        distance = WatchUitls.getImperialValue(totalDistance.toDouble(), 2).toString()
                        unit = getString(R.string.distance_unit_mi)
                    }

                    mBinding.sportValueTv.text = distance
                    mBinding.sportValueUnitTv.text = unit
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 设置运动项列表
     */
    private fun setSportsTypesList() {
        mBinding.sportRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        observe(mViewModel.sportsGroupEvent) {
            // This assignment happens before the emptiness check, so an empty list still replaces
            // the stored group while the list and images keep their old contents.
            mSportsGroup = it ?: return@observe

            if (it.usersports.isNotEmpty()) {
                // The first non-empty emission builds the adapter and its click listener once.
                // Later emissions replace the data and reset the selection and images to the first
                // item.
                if (!this::sportsTypesAdapter.isInitialized) {
                    sportsTypesAdapter = SportsTypesAdapter(it.usersports)
                    mBinding.sportRv.adapter = sportsTypesAdapter
                    updateSportImage(it.usersports[0])
                    // A tap selects the item and updates the start target. Unlike
                    // selectSportEvent, it does not scroll the list.
                    sportsTypesAdapter.setOnItemClickListener { adapter, view, position ->
                        val sportsTypes = adapter.data[position] as SportsTypes
                        sportsTypesAdapter.setSelected(position)
                        updateSportImage(sportsTypes)
                    }
                } else {
                    sportsTypesAdapter.setNewInstance(it.usersports.toMutableList())
                    updateSportImage(it.usersports[0])
                    sportsTypesAdapter.setSelected(0)
                }
            }
        }
    }

    /**
     * 更新运动项切换的动图
     */
    private fun updateSportImage(sportsTypes: SportsTypes?) {
        // The field is assigned before the null check, so passing null clears the start target but
        // leaves the old images showing.
        mSportType = sportsTypes
        sportsTypes ?: return
        mBinding.startImage.setImageURI(sportsTypes.whiteIcon)
        mBinding.sportBgImage.setImageURI(sportsTypes.backIcon)
    }

    /**
     * 电量不足
     */
    private fun showLowBatteryDialog() {
        // Dismissing first keeps at most one dialog referenced.
        dismissLowBatteryDialog()
        mLowBatteryDialog = LowBatteryDialog(requireContext(), null)
        mLowBatteryDialog?.show()
    }

    /**
     * 移除电量不足提示框
     */
    private fun dismissLowBatteryDialog() {
        if (mLowBatteryDialog != null) {
            mLowBatteryDialog?.dismiss()
            mLowBatteryDialog = null
        }
    }

    /**
     * Takes the first and last visible layout positions from the attached children. Example with
     * positions 3 to 7 visible: target 1 takes the first branch. Target 5 gives movePosition 2 and
     * scrolls by child 2's top offset. Target 9 takes the last branch.
     */
    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        // 第一个可见位置
        val firstItem: Int = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        // 最后一个可见位置
        val lastItem: Int =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))
        when {
            position < firstItem -> {
                // 如果跳转位置 < 较前，使用smoothScrollToPosition 可以直接平滑移动到指定位置
                mRecyclerView.smoothScrollToPosition(position)
            }
            position <= lastItem -> {
                // 跳转位置在 第一个可见项之后，最后一个可见项之前
                // smoothScrollBy 来滑动到指定位置
                val movePosition: Int = position - firstItem
                // Checks that the offset is a valid child index before calling getChildAt.
                if (movePosition in 0 until mRecyclerView.childCount) {
                    val top = mRecyclerView.getChildAt(movePosition).top
                    mRecyclerView.smoothScrollBy(0, top)
                }
            }
            else -> {
                // 如果要跳转的位置在最后可见项之后，使用smoothScrollToPosition
                mRecyclerView.smoothScrollToPosition(position)
            }
        }
    }


    /**
     * Because of ThreadMode.MAIN, EventBus delivers this on the main thread, so the visibility and
     * view changes below happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageReceive(message: EventBusMessage) {
        // Codes 1021 and 1030 both reload everything. Code 1035 with value 1 shows the
        // update view using the JSONObject in obj, and anything else hides it.
        when (message.code) {
            EventBusMessage.EVENT_WATCH_SPORTDATA_UPLOADOK -> {
                mViewModel.getData()
            }

            EventBusMessage.EVENT_WATCH_DEVICE_UNIT -> {
                mViewModel.getData()
            }

            EventBusMessage.EVENT_WATCH_SHOWUPDATEDIALOG -> {
                // 是否显示手表/设备升级提示
                val hasNew = message.value.toInt()
                if (hasNew == 1) {
                    mBinding.watchUpdateDialogView.visibility = View.VISIBLE
                    // When value is 1, obj must be a JSONObject, or the cast throws.
                    mBinding.watchUpdateDialogView.setInfoJson(message.obj as JSONObject)
                } else {
                    mBinding.watchUpdateDialogView.visibility = View.GONE
                }
            }
        }
    }

}
