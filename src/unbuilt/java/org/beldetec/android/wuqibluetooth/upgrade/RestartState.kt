/*
 * Sends the reboot command once the upgrade is done and finishes the upgrade when the device
 * confirms. A status of 0 at index 0 of the parsed reply counts as success. Success reports code
 * 100000, clears dual, stores the success message and reports per-step timings plus the total run
 * time. Any other reply reports an error text.
 */
package org.beldetec.android.wuqibluetooth.upgrade

import android.util.Log
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.ota.wq.sdk.UpgradeContext
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import org.greenrobot.eventbus.EventBus
import org.beldetec.android.wuqibluetooth.utils.ProtocolUtil

/**
 * 升级完成后设备状态确认
 */
class RestartState : UpgradeOTAState() {
    val TAG = RestartState::class.java.simpleName
    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)
        // Event 103 is posted before the reboot command goes out.
        EventBus.getDefault().post(EventBusMessage(103, 1L))
        sendData(context.attachSetDeviceReboot())
    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        Log.d(TAG, TAG + " " + ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response, false)))
        val objects = context.tranDeviceSetDeviceRebootResponse(response)
        // objects[0] is untyped, so == compares it with the boxed Int 0. A non-Int value never
        // matches.
        if (objects != null && objects[0] == 0) {
            nextState()
        } else {
            // The default text is used when parsing returned null or the array has no index 1.
            context.updateUI?.updateUI(200000, objects?.getOrNull(1)?.toString() ?: "升级完成之后设备状态未知")
        }
    }
    override fun nextState() {
        super.nextState()
        context.updateUI?.updateUI(100000)
        dual = false
        messages[0] = "TWS升级成功"
        upgradePartTimeStr.add("完成升级完成之后耗时 ${(System.currentTimeMillis() - thisStepStartTime) / 1000.0F}")
        // Total seconds since countRunTime, e.g. 90000 ms gives 90.0.
        val srv = (System.currentTimeMillis() - countRunTime) / 1000.0F
        Log.i(TAG, "Android 端运行时间 $srv")
        // The payload carries both the step timings and the total.
        context.updateUI?.updateUI(100016, arrayOf(upgradePartTimeStr, srv))
    }

    override fun handlerProgress() {

    }
}
