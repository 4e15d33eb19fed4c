/*
 * After a reconnect, asks the device for its information and checks whether the switch to the
 * other earbud really happened. The side reported here is stored in switchDeviceLog[1] and
 * compared with switchDeviceLog[0]. Equal or missing entries send the flow back through
 * ChangeDeviceState, with attempts counted in resentCommon. A real switch with the TWS link ready
 * advances to OffsetOTAState.
 */
package com.renmeza.earphonesetup.ota.wq.sdk

import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ProtocolUtil

/**
 *
 * 重连之后的设备状态判断
 */
class ReConnectAfterAttachDeviceInformationState(private val resentCommon: Int = 0) :
    UpgradeOTAState() {

    val TAG = "ReConnectAfterAttachDeviceInformationState"

    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)

        sendData(context.attachDeviceInformation())

    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        Log.d(TAG, TAG + " " + ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response, false)))

        val results = context.tranDeviceInformationResponse(response)
        if (results == null) {
            context.updateUI?.updateUI(200000, "$TAG 命令异常")
            return
        }

        // Indexes 2 and 3 of the parsed reply are cast to Boolean, so a reply holding other types
        // there throws ClassCastException.
        isDoubleDeviceBranchReady = results[2] as Boolean
        val isLeft = results[3] as Boolean

        switchDeviceLog[1] = if (isLeft) "Left" else "Right"
        messages[1] = "第二次升级的是${switchDeviceLog[1]}"

        Log.e(TAG, " isDoubleDeviceBranchReady $isDoubleDeviceBranchReady isLeft $isLeft")
        Log.e(TAG, "第一次升级的数据 ${switchDeviceLog[0]}  第二次升级的数据${switchDeviceLog[1]}")
        // The same side twice, or either side unknown, means the switch did not take effect, so it
        // is retried rather than treated as success.
        if (switchDeviceLog[0] == switchDeviceLog[1] || switchDeviceLog[0] == null || switchDeviceLog[1] == null) {
            rollBackState()
            return
        }

        if (!isDoubleDeviceBranchReady) {
            context.updateUI?.updateUI(200000, "切换之后TWS，没有连接")
            return
        }
        nextState()
    }

    /**
     * 回滚状态重新检测
     */
    private fun rollBackState() {
        // Counts 0, 1 and 2 retry through ChangeDeviceState with the count raised by one; from 3
        // upward the upgrade is reported as failed.
        if (resentCommon > 2) {
            context.updateUI?.updateUI(200000, "切换不成功,升级失败")
            return
        }

        //回滚，状态重新更新
        context.otaState = ChangeDeviceState(resentCommon + 1)
        context.otaState!!.init(context)
    }

    override fun nextState() {
        super.nextState()
        //升级状态不为准备就绪的就要退出
        if (upgradeStatus == -2) return
        if (upgradeStatus == -1) {
            context.updateUI?.updateUI(-100001)
            return
        }
        upgradePartTimeStr.add("完成重连之后设备状态判断耗时 ${(System.currentTimeMillis() - thisStepStartTime) / 1000.0f}")
        context.updateUI?.updateUI(100016, upgradePartTimeStr)

        context.otaState = OffsetOTAState()
        context.otaState!!.init(context)
    }

    override fun handlerProgress() {

    }
}
