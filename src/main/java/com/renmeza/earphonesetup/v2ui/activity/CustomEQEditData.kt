package com.renmeza.earphonesetup.v2ui.activity

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.model.Devicebind
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted
import kotlin.jvm.internal.Ref

// The hearing-test EQ of each ear, kept per earphone (by its classic address) when it is saved to the earphone;
// EQItemView reads the same keys to apply it again.
private fun leftKey(device: Devicebind) = "LeftEQEdit:${device.mac}"
private fun rightKey(device: Devicebind) = "RightEQEdit:${device.mac}"

/**
 * Puts the left and right EQ kept for the earphone, if a test was saved for it, into the screen's items and marks
 * them loaded; otherwise the screen keeps the items it was opened with.
 */
fun loadEqDataFromDevice(device: Devicebind, isLoadEQData: Ref.BooleanRef, activity: CustomEQEdit2Activity) {
    val left = SPUtils.getInstance().getString(leftKey(device))
    val right = SPUtils.getInstance().getString(rightKey(device))
    if (left.isNullOrEmpty() || right.isNullOrEmpty()) {
        return
    }
    activity.customLeftEQItem = Gson().fromJson(left, SysEQSeted::class.java)
    activity.customRightEQItem = Gson().fromJson(right, SysEQSeted::class.java)
    isLoadEQData.element = true
}

/**
 * Sends the screen's left and right EQ to the earphone, each ear on its own, in the slot of the panel's custom EQ
 * (preOfficeEQItem), and keeps them for the earphone.
 */
fun saveEqToDevice(activity: CustomEQEdit2Activity, preOfficeEQItem: SysEQSeted, device: Devicebind) {
    val manager = QCYConnectManager.getInstance(activity)
    manager.setSideEQData(device.bleMac, true, preOfficeEQItem.index, activity.customLeftEQItem)
    manager.setSideEQData(device.bleMac, false, preOfficeEQItem.index, activity.customRightEQItem)
    SPUtils.getInstance().put(leftKey(device), Gson().toJson(activity.customLeftEQItem))
    SPUtils.getInstance().put(rightKey(device), Gson().toJson(activity.customRightEQItem))
}
