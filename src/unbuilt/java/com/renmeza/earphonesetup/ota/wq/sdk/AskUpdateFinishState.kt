/*
 * Queries the device's firmware status after the data transfer and picks the state that follows.
 * tranDeviceRefreshFirmwareStatusResponse parses the reply. If its first element is 0 the state
 * advances. Otherwise code 200000 is reported with the second element, or with a fixed fallback
 * text when there is no data.
 */
package com.renmeza.earphonesetup.ota.wq.sdk

import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ProtocolUtil

class AskUpdateFinishState : UpgradeOTAState() {
    val TAG = "AskUpdateFinishState"

    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)
        sendData(context.attachDeviceRefreshFirmwareStatus())
    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        Log.d(TAG, TAG + " " + ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response, false)))
        val data = context.tranDeviceRefreshFirmwareStatusResponse(response)
        if (data != null && data[0] == 0) {
            nextState()
            Log.d(TAG, "询问发送升级数据完成之后状态--状态正常")
        } else {
            // getOrNull keeps a one-element or null reply from throwing and falls back to the
            // fixed message instead.
            context.updateUI?.updateUI(
                200000,
                data?.getOrNull(1)?.toString() ?: "升级完成之后设备状态未知"
            )
        }
    }

    override fun handlerProgress() {}

    override fun nextState() {
        super.nextState()
        if (UpgradeOTAState.upgradeStatus == -2) {
            return
        }
        if (UpgradeOTAState.upgradeStatus == -1) {
            context.updateUI?.updateUI(-100001)
            return
        }
        // A ready two-device branch with no second switchDeviceLog entry and no dual mode goes to
        // ChangeDeviceState. Dual mode goes to SyncDeviceState(0). Any other case goes to
        // RestartState.
        if (UpgradeOTAState.isDoubleDeviceBranchReady
            && UpgradeOTAState.switchDeviceLog[1] == null
            && !UpgradeOTAState.isDual
        ) {
            context.otaState = ChangeDeviceState()
            context.otaState!!.init(context)
        } else if (UpgradeOTAState.isDual) {
            //开始同步升级
            context.otaState = SyncDeviceState(0)
            context.otaState!!.init(context)
        } else {
            context.otaState = RestartState()
            context.otaState!!.init(context)
        }
    }

}
