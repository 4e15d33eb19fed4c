/*
 * Supplies the settings screen for one watch model: the list of setting rows, the languages it can
 * offer, and read/set handlers for vibration, do-not-disturb, password and standby dial. The
 * vibrate and do-not-disturb setters work on the current watch bean from QCYWatchManager. They
 * save the change locally, push it to the watch, then report it to the server through
 * WatchHttpAPI, whose result is only logged. The password and standby-dial setters just open their
 * own activities. Read handlers return a display string or flag and fall back to an empty string
 * or false when no watch is current. The single instance is created lazily under a lock and relies
 * on mContext and fragmentManager from WatchSettingInfoManager.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting.WatchMoreSettingBean
import com.renmeza.earphonesetup.v3ui.activity.settings2.password.PasswordSwitchActivity
import com.renmeza.earphonesetup.v3ui.activity.standby.StandbyDialActivity
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI
import com.renmeza.earphonesetup.v3ui.mamager.WatchSettingInfoManager
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.jlwatch.JLWatchUtils
import com.renmeza.earphonesetup.v3ui.weight.CommonChooseDialog
import com.renmeza.manager.ToastManager
import com.renmeza.utils.LogToFile
import com.valrevia.smable3.entity.BleDeviceLanguages
import okhttp3.Call
import org.json.JSONObject

/**
 * 捷麟的设置界面信息管理类
 */
class JLSettingInfoManager private constructor(): WatchSettingInfoManager() {

    companion object {
        val TAG = "JLSettingInfoManager"
        @JvmStatic
        val instance: JLSettingInfoManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            JLSettingInfoManager()
        }
    }

    /**
     * Rows are built in display order. Each row carries its read and set handler names as plain
     * strings, so renaming a method such as readStandbyDial or setStandbyDial is not caught by the
     * compiler. The unbind row has no read handler, only an action.
     */
    override fun getSupportSettingList(): ArrayList<WatchMoreSettingBean> {
        val itemList = ArrayList<WatchMoreSettingBean>()
        WatchMoreSettingBean(1, mContext.getString(R.string.txt_breath_screen_display)).apply {
            readValueMethodName = "readStandbyDial"
            methodName = "setStandbyDial"
            itemList.add(this)
        }

        WatchMoreSettingBean(2, mContext.getString(R.string.moresetting_fangdiu)).apply {
            readValueMethodName = "readLostSwitch"
            methodName = "setLostSwitch"
            itemList.add(this)
        }

        WatchMoreSettingBean(2, mContext.getString(R.string.watch_setting_raisbrightscreen)).apply {
            readValueMethodName = "raisbrightScreen"
            methodName = "setRaisbrightScreen"
            itemList.add(this)
        }

        WatchMoreSettingBean(1, mContext.getString(R.string.watch_setting_screen_time)).apply {
            readValueMethodName = "readScreenTime"
            methodName = "setScreenTime"
            itemList.add(this)
        }

        WatchMoreSettingBean(1, mContext.getString(R.string.watch_setting_device_language)).apply {
            readValueMethodName = "readDeviceLanguage"
            methodName = "setDeviceLanguage"
            itemList.add(this)
        }

        WatchMoreSettingBean(1, mContext.getString(R.string.watch_setting_unit)).apply {
            readValueMethodName = "readUnit"
            methodName = "setUnit"
            itemList.add(this)
        }

        WatchMoreSettingBean(1, mContext.getString(R.string.watch_setting_timesystem)).apply {
            readValueMethodName = "readHourType"
            methodName = "setHourType"
            itemList.add(this)
        }

        WatchMoreSettingBean(3, mContext.getString(R.string.watch_setting_unbind)).apply {
            readValueMethodName = null
            methodName = "setUnbind"
            itemList.add(this)
        }
        return itemList
    }

    /**
     * Returns an empty list when the device language info or its list is null. Device codes that
     * JLWatchUtils maps to a negative value are dropped; order follows the device list, and
     * duplicate mappings are kept.
     */
    override fun getSupportLanguage(): ArrayList<Int> {
        val qcyList = ArrayList<Int>()
        val bleDeviceLanguages: BleDeviceLanguages? = JLWatchUtils.bleDeviceLanguages
        bleDeviceLanguages?.let {
            it.mList?.let { list ->
                for (index: Int in list.map { it.mCode }) {
                    val qcyIndex = JLWatchUtils.jlLanguage2QCYLanguage(index)
                    if (qcyIndex >= 0) {
                        qcyList.add(qcyIndex)
                    }
                }
            }
        }
        return qcyList
    }

    /**
     * 读取手表震动
     */
    fun readVibrate(): String {
        val curWatchBean = QCYWatchManager.getInstance().curWatchBean
        return if (curWatchBean != null) {
            getVibrateString(curWatchBean.vibrate)
        } else ""
    }

    /**
     * Codes 0 to 3 map to weak, normal, strong and off; any other value gives an empty string,
     * which is also what readVibrate returns when no watch is current.
     */
    private fun getVibrateString(vibrate: Int): String {
        return when (vibrate) {
            0 -> {
                mContext.getString(R.string.watch_setting_vibrate_weak)
            }
            1 -> {
                mContext.getString(R.string.watch_setting_vibrate_normal)
            }
            2 -> {
                mContext.getString(R.string.watch_setting_vibrate_strong)
            }
            3 -> {
                mContext.getString(R.string.watch_setting_vibrate_off)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 设置震动
     */
    fun setVibrate() {
        val curWatchBean = QCYWatchManager.getInstance().curWatchBean
        // The connection is checked only here, before the dialog opens, not when the user picks a
        // value.
        if (curWatchBean == null || !curWatchBean.isBleConnected()) {
            ToastManager.show(mContext, R.string.v2_history_disconnect)
            return
        }
        // The array index equals the vibrate code, so the dialog's which index can be stored
        // directly as the new vibrate value.
        val values = arrayOf(getVibrateString(0), getVibrateString(1), getVibrateString(2), getVibrateString(3))
        val chooseDialog = CommonChooseDialog.newInstance()
        chooseDialog.setTitle(mContext.getString(R.string.watch_setting_vibrate))
        chooseDialog.setStringArray(values)
        // A stored value outside 0..3 preselects the last option, code 3.
        chooseDialog.setCurValue(values[if (curWatchBean.vibrate in 0..3) curWatchBean.vibrate else 3])
        chooseDialog.setCallBack { name, which ->
            LogToFile.e("更多设置", "设置震动完成")
            // The local save comes first, then the watch command, the bus event and the server
            // update. A server failure is only logged and does not roll back the local value.
            curWatchBean.vibrate = which
            curWatchBean.save()
            JLWatchManager.instance.setVibrate(curWatchBean.vibrate)
            RxBus.getDefault().post(BusEvent(20481, null))
            WatchHttpAPI.updateWatchInfo(curWatchBean, arrayOf("vibrate"), object : WatchHttpAPI.JsonCallback {
                override fun onFailure(call: Call, error: Int, errorMsg: String) {
                    LogUtils.e("设置震动强度失败")
                }

                override fun onResponse(call: Call, jsonObject: JSONObject) {
                    LogUtils.e("设置震动强度成功")
                }
            })
        }
        // Without a fragment manager the dialog is never shown and nothing changes.
        fragmentManager?.let {
            chooseDialog.show(it, "start")
        }
    }

    /**
     * 读取勿扰
     */
    fun readDisturbSwitch(): Boolean {
        val curWatchBean = QCYWatchManager.getInstance().curWatchBean
        return if (curWatchBean != null) {
            curWatchBean.isDisturbOpen
        } else false

    }

    /**
     * 设置勿扰内容
     */
    fun setDisturbSwitch(item: WatchMoreSettingBean, value: Boolean) {
        val curWatchBean = QCYWatchManager.getInstance().curWatchBean
        if (curWatchBean != null) {
            if (curWatchBean.isBleConnected()) {
                // The same fixed arguments 1 and 1440 are sent with every change, whether the
                // switch is turned on or off.
                curWatchBean.isDisturbOpen = value
                curWatchBean.save()
                Logs.d("JLWatchManager", "设置勿扰:$value--1--1440")
                QCYWatchManager.getInstance().setDisturbRemind(value, 1, 1440)
                WatchHttpAPI.updateWatchInfo(curWatchBean, arrayOf("disturbOpen"), object : WatchHttpAPI.JsonCallback {
                    override fun onFailure(call: Call, error: Int, errorMsg: String) {
                        LogUtils.e("勿扰设置失败")
                    }

                    override fun onResponse(call: Call, jsonObject: JSONObject) {
                        LogUtils.e("勿扰设置成功")
                    }
                })
                // The row's check state changes only after a connected update. With no current
                // watch the call does nothing and shows no toast.
                item.isChecked = value
            } else {
                ToastManager.show(mContext, R.string.v2_history_disconnect)
            }
        }
    }

    /**
     * 设置手表密码
     */
    fun setWatchPassword() {
        val intent = Intent(mContext, PasswordSwitchActivity::class.java)
        mContext.startActivity(intent)
    }

    /**
     * 读取手表密码
     */
    fun readWatchPassword(): String {
        // Always empty, so the password row shows no value.
        return ""
    }

    /**
     * 设置待机表盘
     */
    fun setStandbyDial() {
        val intent = Intent(mContext, StandbyDialActivity::class.java)
        mContext.startActivity(intent)
    }

    /**
     * 读取待机表盘
     */
    fun readStandbyDial(): String {
        // 直接读数据库值
        val curDevice: QCYWatchBean? = QCYWatchManager.getInstance().currentDevice
        // Reads currentDevice, not the curWatchBean used by the vibrate and do-not-disturb
        // handlers. A disabled standby dial shows "off" whatever allEnable holds. Otherwise the
        // start and end minutes are shown as hh:mm; for example, start 1350 and end 450 give
        // 22:30~07:30.
        return curDevice?.let {
            if (it.standbyEnable == 0) {
                mContext.getString(R.string.watch_off)
            } else if (it.allEnable == 1) {
                mContext.getString(R.string.txt_time_period1)
            } else {
                String.format(
                    "%02d:%02d~%02d:%02d",
                    it.standbyStartMinute / 60,
                    it.standbyStartMinute % 60,
                    it.standbyEndMinute / 60,
                    it.standbyEndMinute % 60
                )
            }
        } ?: ""
    }
}
