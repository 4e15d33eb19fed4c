/*
 * Sends the reboot command that ends the upgrade and reports completion. An EventBus message is
 * posted before the command goes out. A reply whose first parsed value is 0 leads to nextState,
 * which reports success, clears dual and reports per-step and total times.
 */
package com.renmeza.earphonesetup.ota.wq.sdk

import android.util.Log
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ProtocolUtil
import org.greenrobot.eventbus.EventBus

/**
 *
 * 重启设备
 */
class RestartState : UpgradeOTAState() {

    val TAG = "RestartState"

    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)
        EventBus.getDefault().post(EventBusMessage(103, 1L))
        sendData(context.attachSetDeviceReboot())
    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        Log.d(TAG, TAG + " " + ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response, false)))
        val results = context.tranDeviceSetDeviceRebootResponse(response)
        if (results != null && results[0] == 0) {
            nextState()
            return
        }
        // On failure, the second parsed value is shown as text when present; otherwise a fixed
        // message says the device state after the upgrade is unknown.
        context.updateUI?.updateUI(
            200000,
            results?.getOrNull(1)?.toString() ?: "升级完成之后设备状态未知"
        )
    }

    override fun nextState() {
        super.nextState()

        context.updateUI?.updateUI(100000)
        dual = false

        messages[0] = "TWS升级成功"

        upgradePartTimeStr.add("完成升级完成之后耗时 ${(System.currentTimeMillis() - thisStepStartTime) / 1000.0f}")
        // Total run time in seconds, measured from countRunTime rather than from this step's
        // start.
        val totalTime = (System.currentTimeMillis() - countRunTime) / 1000.0F
        Log.i(TAG, "Android 端运行时间 $totalTime")
        context.updateUI?.apply { updateUI(100016, upgradePartTimeStr, totalTime) }
    }

    override fun handlerProgress() {

    }
}
