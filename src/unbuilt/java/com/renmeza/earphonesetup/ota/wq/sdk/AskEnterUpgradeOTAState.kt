/*
 * Asks the device to enter update mode and, once the reply parses, moves the context on to
 * DoubleOsOTAState. init sends the request built by the context, and receiveDeblockingResponse
 * parses the reply with tranDeviceEnterUpdateModeResponse. nextState checks the shared static
 * upgradeStatus, logs this step's elapsed seconds into the shared upgradePartTimeStr list, and
 * installs the next state.
 */
package com.renmeza.earphonesetup.ota.wq.sdk

import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ProtocolUtil

class AskEnterUpgradeOTAState : UpgradeOTAState() {
    val TAG = "AskEnterUpgradeOTAState"
    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)
        sendData(context.attachEnterUpdateMode())
    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        Log.d(TAG, TAG + " " + ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response, false)))
        // A null parse result reports code 200000 and leaves this state in place.
        context.tranDeviceEnterUpdateModeResponse(response)?.let {
            nextState()
        } ?: run {
            context.updateUI?.updateUI(200000, "${TAG} 命令异常")
        }
    }

    override fun nextState() {
        super.nextState()
        if (UpgradeOTAState.upgradeStatus == -2) {
            return
        }
        if (upgradeStatus == -1) {
            context.updateUI?.updateUI(-100001)
            return
        }
        UpgradeOTAState.upgradePartTimeStr.add(
            "完成询问设备进入升级状态耗时 ${(System.currentTimeMillis() - thisStepStartTime).toFloat() / 1000}"
        )
        context.updateUI?.updateUI(100016, arrayOf(UpgradeOTAState.upgradePartTimeStr))

        context.otaState = DoubleOsOTAState()
        context.otaState!!.init(context)
    }

    override fun handlerProgress() {
    }
}
