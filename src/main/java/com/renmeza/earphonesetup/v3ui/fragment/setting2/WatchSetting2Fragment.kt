/*
 * Drives the watch settings screen. It shows the current watch's icon and firmware version, picks
 * which feature rows are visible for the watch model, opens feature screens on click and shows a
 * firmware update prompt. The update path is a chain. onResume asks the watch manager to read the
 * version. When an EVENT_WATCH_VERSION_RECEIVE arrives, the handler refreshes the version text and
 * asks WatchSetting2VM for the server's firmware info. The observer registered in
 * initViewObservable then turns that result into update dialog visibility and an
 * EVENT_WATCH_SHOWUPDATEDIALOG broadcast. All watch state is read from the shared QCYWatchManager
 * singleton rather than kept in the fragment.
 */
package com.renmeza.earphonesetup.v3ui.fragment.setting2

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.CYDataBindingBaseFragment
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragWatchSettingsBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.model.KeyValueBean
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity
import com.renmeza.earphonesetup.v3ui.activity.SettingBackgroundGuideActivity
import com.renmeza.earphonesetup.v3ui.activity.SettingHealthMonitorActivity
import com.renmeza.earphonesetup.v3ui.activity.WatchInfoActivity
import com.renmeza.earphonesetup.v3ui.activity.WatchOTAActivity
import com.renmeza.earphonesetup.v3ui.activity.WeatherActivity
import com.renmeza.earphonesetup.v3ui.activity.camera.WatchCameraActivity
import com.renmeza.earphonesetup.v3ui.activity.dial.DialMarketActivity
import com.renmeza.earphonesetup.v3ui.activity.schedule.AlarmScheduleActivity
import com.renmeza.earphonesetup.v3ui.activity.schedule.s3.AlarmActivity
import com.renmeza.earphonesetup.v3ui.activity.schedule.s7.AlarmS7Activity
import com.renmeza.earphonesetup.v3ui.activity.schedule.s9.AlarmS9Activity
import com.renmeza.earphonesetup.v3ui.activity.settings2.NoticeRemindActivity
import com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting.WatchSettingMoreActivity2
import com.renmeza.earphonesetup.v3ui.activity.settings2.phone.TelephoneActivity
import com.renmeza.earphonesetup.v3ui.activity.settings2.phone.TelephoneS3Activity
import com.renmeza.earphonesetup.v3ui.activity.settings2.phone.TelephoneS9Activity
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.WeatherBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.PermissionHelper
import com.renmeza.manager.ToastManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.litepal.LitePal

/**
 * Implements View.OnClickListener, so a single onClick method dispatches every row id handled
 * below.
 */
class WatchSetting2Fragment :
    CYDataBindingBaseFragment<FragWatchSettingsBinding, WatchSetting2VM>(
        R.layout.frag_watch_settings
    ),
    View.OnClickListener {

    override fun initData() {
        mBinding.setVariable(1, this)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The update dialog logic lives only in this observer, so it has to be registered before
        // the view model posts any firmware result.
        setFirmwareVersion()
    }

    override fun onResume() {
        super.onResume()
        // When no watch is selected, nothing below runs. The icon, version text and row visibility
        // keep whatever they last showed.
        val bean: QCYWatchBean? = QCYWatchManager.getInstance().curWatchBean
        if (bean != null) {
            mBinding.faceWatchIcon.setImageURI(bean.icon)
            mBinding.tvVersion.text = bean.showFirmwareVersionString
            // The version shown above is the cached one. The server check only starts after an
            // EVENT_WATCH_VERSION_RECEIVE reaches the handler below.
            QCYWatchManager.getInstance().readVersion()
            // There are three layouts. Model ids 0x9AF1 and 0x9AF2 get clock, schedule and the
            // find-watch switch. S3, S7 and S9 get clock, the find-watch switch and the photo text
            // row. Every other model gets only the photo and find-watch text rows.
            if (bean.modelId == 0x9AF1 || bean.modelId == 0x9AF2) {
                mBinding.tvClock.visibility = View.VISIBLE
                mBinding.tvSchedule.visibility = View.VISIBLE
                mBinding.sbFindWatch.visibility = View.VISIBLE
                mBinding.sbTakePhotos.visibility = View.GONE
                mBinding.tvTakePhotos.visibility = View.GONE
                mBinding.tvFindWatch.visibility = View.GONE
            } else {
                if (QCYWatchManager.getInstance().isS3() || QCYWatchManager.getInstance()
                        .isS7() || QCYWatchManager.getInstance().isS9()
                ) {
                    mBinding.tvClock.visibility = View.VISIBLE
                    mBinding.sbFindWatch.visibility = View.VISIBLE
                    mBinding.tvTakePhotos.visibility = View.VISIBLE
                    mBinding.tvSchedule.visibility = View.GONE
                    mBinding.tvFindWatch.visibility = View.GONE
                    mBinding.sbTakePhotos.visibility = View.GONE
                } else {
                    mBinding.tvClock.visibility = View.GONE
                    mBinding.tvSchedule.visibility = View.GONE
                    mBinding.sbTakePhotos.visibility = View.GONE
                    mBinding.sbFindWatch.visibility = View.GONE
                    mBinding.tvTakePhotos.visibility = View.VISIBLE
                    mBinding.tvFindWatch.visibility = View.VISIBLE
                }
            }

        }
    }

    private fun setFirmwareVersion() {
        // A null value means the server check failed or returned an incomplete record. It hides
        // both the dialog and the red dot.
        observe(mViewModel.firmwareVersionEvent) { firmwareVersionVO ->
            if (firmwareVersionVO == null) { // 检查失败 隐藏
                EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_WATCH_SHOWUPDATEDIALOG, "", 2, null))
                mBinding.watchUpdateDialog.visibility = View.GONE
                mBinding.viewRed.visibility = View.GONE
            } else {
                // If the watch was cleared before the result arrived, the result is dropped and no
                // event is posted.
                val curWatchBean = QCYWatchManager.getInstance().curWatchBean ?: return@observe
                var isShow = true
                // For upgradeType 1 the stored choice is never consulted, so isShow stays true and
                // the prompt is offered whenever the watch is connected.
                if (firmwareVersionVO.upgradeType != 1) {
                    // 查询数据库，是否弹出
                    val key = "${curWatchBean.mac}${firmwareVersionVO.modelId}${firmwareVersionVO.currentVersion}"
                    val bean = LitePal.where("key = ?", key)
                        .findFirst(KeyValueBean::class.java)
                    // A stored false suppresses the prompt for this key. A missing record is
                    // created as true, so a version seen for the first time is always offered.
                    if (bean != null) {
                        isShow = bean.isBooleanValue
                    } else {
                        val keyValueBean = KeyValueBean()
                        keyValueBean.key = key
                        keyValueBean.isBooleanValue = isShow // 默认true 都要显示
                        keyValueBean.save()
                    }
                }
                // The view object is serialized with Gson and re-parsed as a JSONObject. The same
                // object is sent in the event and handed to the dialog.
                val infoJson = JSONObject(GsonUtils.toJson(firmwareVersionVO))
                // Value 1 is posted only when the prompt is allowed and the watch is connected.
                // Otherwise value 2 is posted, which this fragment's own EVENT_WATCH_SHOWUPDATEDIALOG handler treats as a
                // request to hide the update dialog.
                if (isShow && curWatchBean.isBleConnected) {
                    EventBus.getDefault().post(
                        EventBusMessage(
                            EventBusMessage.EVENT_WATCH_SHOWUPDATEDIALOG,
                            "", 1, infoJson
                        )
                    )
                } else {
                    EventBus.getDefault()
                        .post(EventBusMessage(EventBusMessage.EVENT_WATCH_SHOWUPDATEDIALOG, "", 2, infoJson))
                }
                // When isShow is true but the watch is disconnected, visibility is not touched
                // here. The value-2 event posted above is what hides the dialog.
                if (isShow) {
                    if (curWatchBean.isBleConnected) {
                        mBinding.watchUpdateDialog.visibility = View.VISIBLE
                        // 设置json
                        mBinding.watchUpdateDialog.setInfoJson(infoJson)
                    }
                } else {
                    mBinding.watchUpdateDialog.visibility = View.GONE
                }
                // The red dot marks that a valid update record exists. It is shown even when the
                // prompt itself is suppressed.
                mBinding.viewRed.visibility = View.VISIBLE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventMessageReceive(message: EventBusMessage) {
        val ebmKey = message.code
        when (ebmKey) {
            EventBusMessage.EVENT_FASTSTATUS_RECEIVE -> {
                Logs.d("eventMessageReceive-- 1033")
                // Calls onResume directly, including its super call, to reapply the model-specific
                // rows and request the version again after a status change.
                onResume()
            }
            EventBusMessage.EVENT_WATCH_VERSION_RECEIVE -> {
                Logs.d("eventMessageReceive-- 1007")
                val bean = QCYWatchManager.getInstance().curWatchBean
                if (bean != null) {
                    mBinding.tvVersion.text = bean.showFirmwareVersionString
                }
                // Each version event starts a fresh server request. The result comes back through
                // firmwareVersionEvent to setFirmwareVersion.
                mViewModel.getFirmwareVersion()
            }
            EventBusMessage.EVENT_WATCH_SHOWUPDATEDIALOG -> {
                Logs.d("eventMessageReceive-- 1035")
                // The value is compared as a Long. Value 1 and any other value leave the dialog as
                // it is.
                if (message.value == 2L) {
                    mBinding.watchUpdateDialog.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Rows for health, notifications, telephone, photos, find-watch and upgrade are gated on
     * isBleConnected, which shows a toast when the watch is disconnected. The remaining rows open
     * whether or not the watch is connected.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.face_layout -> startActivity(DialMarketActivity::class.java)
            R.id.ll_health_monitor -> {
                if (isBleConnected)
                    startActivity(SettingHealthMonitorActivity::class.java)
            }
            R.id.ll_notifier -> {
                if (isBleConnected)
                    startActivity(NoticeRemindActivity::class.java)
            }
            R.id.tv_telephone -> {
                if (isBleConnected) {
                    // The checks run in order, so S3 and S5 watches share TelephoneS3Activity, S9
                    // has its own screen and every other model falls through to TelephoneActivity.
                    if (QCYWatchManager.getInstance().isS3 || QCYWatchManager.getInstance().isS5) {
                        startActivity(TelephoneS3Activity::class.java)
                    } else if (QCYWatchManager.getInstance().isS9) {
                        startActivity(TelephoneS9Activity::class.java)
                    } else {
                        startActivity(TelephoneActivity::class.java)
                    }
                }
            }
            // Every alarm screen is opened with KEY false. The schedule row opens
            // AlarmScheduleActivity with KEY true instead, so that flag is the only thing
            // separating the two uses of that activity.
            R.id.tv_clock -> {
                if (QCYWatchManager.getInstance().isS3) {
                    val bundle = Bundle()
                    bundle.putBoolean("KEY", false)
                    startActivity(AlarmActivity::class.java, bundle)
                } else if (QCYWatchManager.getInstance().isS7) {
                    val bundle = Bundle()
                    bundle.putBoolean("KEY", false)
                    startActivity(AlarmS7Activity::class.java, bundle)
                } else if (QCYWatchManager.getInstance().isS9) {
                    val bundle = Bundle()
                    bundle.putBoolean("KEY", false)
                    startActivity(AlarmS9Activity::class.java, bundle)
                } else {
                    val bundle = Bundle()
                    bundle.putBoolean("KEY", false)
                    startActivity(AlarmScheduleActivity::class.java, bundle)
                }
            }
            R.id.tv_schedule -> {
                val bundle = Bundle()
                bundle.putBoolean("KEY", true)
                startActivity(AlarmScheduleActivity::class.java, bundle)
            }
            R.id.tv_take_photos, R.id.sb_take_photos -> {
                if (isBleConnected)
                    startActivity(WatchCameraActivity::class.java)
            }
            R.id.tv_find_watch, R.id.sb_find_watch -> {
                if (isBleConnected)
                    QCYWatchManager.getInstance().findWatch()
            }
            R.id.tv_weather -> {
                // If the manager has no weather yet, the extra is put as null.
                val weatherBean: WeatherBean? = QCYWatchManager.getInstance().weatherBean
                val intent = Intent(context, WeatherActivity::class.java)
                intent.putExtra("WeatherBean", weatherBean)
                startActivity(intent)
            }
            R.id.sb_more_setting -> {
                startActivity(WatchSettingMoreActivity2::class.java)
            }
            R.id.layout_upgrade -> { // 更新
                // The bean is read before the connection check. isBleConnected returns false for a
                // null bean, so firmwareVersion is only read when the bean was present at the
                // check.
                val bean = QCYWatchManager.getInstance().curWatchBean
                if (isBleConnected) {
                    val intent = Intent(requireContext(), WatchOTAActivity::class.java)
                    intent.putExtra("curVersion", bean.firmwareVersion)
                    startActivity(intent)
                }
            }
            R.id.sb_permission -> {
                val intent =
                    Intent(requireContext(), SettingBackgroundGuideActivity::class.java)
                intent.putExtra("startType", 1)
                startActivity(intent)
                // Passing 0 for both animations makes the guide screen open without a transition.
                requireActivity().overridePendingTransition(0, 0)
            }
            R.id.sb_about_devices -> {
                startActivity(WatchInfoActivity::class.java)
            }
        }
    }

    /**
     * Returns false silently when no watch is selected. It only shows the disconnect toast when a
     * watch exists but is not connected over BLE.
     */
    private val isBleConnected: Boolean
        /**
         * 检测是否连接
         */
        private get() {
            val bean: QCYWatchBean? = QCYWatchManager.getInstance().curWatchBean
            if (bean == null) {
                return false
            }
            return if (bean.isBleConnected) {
                true
            } else {
                ToastManager.show(context, R.string.v2_history_disconnect)
                false
            }
        }

    /**
     * Returns -1 when the host activity is not V2MainActivity. Otherwise it returns whatever that
     * activity reports.
     */
    fun checkLocationPermissions():Int {
        val activity = activity
        return if (activity is V2MainActivity) {
            activity.checkLocationPermissions()
        } else -1
    }

     /**
      * Does nothing when the host activity is not V2MainActivity.
      */
     fun requestLocationPermission() {
        val activity = activity
        if (activity is V2MainActivity) {
            activity.requestLocationPermission()
        }
    }

    /**
     * Requests the STORAGE and CAMERA permission groups. The explain step shows a dialog with an
     * empty continuation, and the result callback only logs which permissions were granted or
     * denied.
     */
    fun requestCameraPerm() {
        PermissionUtils.permission("STORAGE", "CAMERA")
            .explain { activity, denied, explain ->
                PermissionHelper.showCameraExplainDialog(
                    activity, explain
                ) { }
            }
            .callback { isAllGranted, granted, _, denied ->
                Logs.d("requestPermission $granted == $isAllGranted === $denied")
            }
            .request()
    }
}
