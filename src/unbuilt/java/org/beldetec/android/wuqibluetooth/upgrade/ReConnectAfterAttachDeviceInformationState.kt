/*
 * Checks, after the device switch, which earbud is now connected and whether the pair link is
 * ready. It does this by sending the device-information request on init and parsing the reply. The
 * reply's side is stored in switchDeviceLog[1] and compared with switchDeviceLog[0], the side
 * recorded for the first pass. If the sides differ and the link is ready, control moves to
 * OffsetOTAState. If the sides match or either is missing, the switch is retried through
 * ChangeDeviceState. If the link is not ready, a failure is reported and the flow stops.
 */
package org.beldetec.android.wuqibluetooth.upgrade

import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.UpgradeContext
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import org.beldetec.android.wuqibluetooth.utils.ProtocolUtil

/**
 * 判断切换后状态
 */
class ReConnectAfterAttachDeviceInformationState(private val resentCommon: Int = 0) : UpgradeOTAState() {
    val TAG = ReConnectAfterAttachDeviceInformationState::class.java.simpleName

    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)
        sendData(context.attachDeviceInformation())
    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        Log.d(TAG, TAG + " " + ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response, false)))
        val objects = context.tranDeviceInformationResponse(response)
        if (objects == null) {
            context.updateUI?.updateUI(200000, "$TAG 命令异常")
            return
        } else {
            // The casts assume the parsed array holds Booleans at indexes 2 and 3. Any other type
            // makes the cast throw.
            isDoubleDeviceBranchReady = objects[2] as Boolean
            val isLeft = objects[3] as Boolean
            switchDeviceLog[1] = if (isLeft) "Left" else "Right"
            messages[1] = "第二次升级的是" + switchDeviceLog[1]
            Log.e(TAG, " isDoubleDeviceBranchReady " + isDoubleDeviceBranchReady + " isLeft " + isLeft)
            Log.e(TAG, "第一次升级的数据 " + switchDeviceLog[0] + "  第二次升级的数据" + switchDeviceLog[1])
            // The same side twice means the switch did not reach the other earbud, so it is
            // retried rather than upgrading one earbud again.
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
    }

    private fun rollBackState() {
        // Each retry passes resentCommon + 1. Starting from 0, retries create
        // ChangeDeviceState(1), (2) and (3). A rollback reached with a count of 3 reports failure
        // instead.
        if (resentCommon > 2) {
            context.updateUI?.updateUI(200000, "切换不成功,升级失败")
            return
        }
        context.otaState = ChangeDeviceState(resentCommon + 1)
        context.otaState!!.init(context)
    }

    override fun nextState() {
        super.nextState()
        // upgradeStatus is read only after super.nextState() has run.
        if (upgradeStatus == -2) {
            return
        }
        if (upgradeStatus == -1) {
            context.updateUI?.updateUI(-100001)
            return
        }
        // The elapsed time for this step is in seconds, so 2500 ms is logged as 2.5.
        upgradePartTimeStr.add("完成重连之后设备状态判断耗时 ${(System.currentTimeMillis() - thisStepStartTime) / 1000.0F}")
        context.updateUI?.updateUI(100016, arrayOf(upgradePartTimeStr))
        context.otaState = OffsetOTAState()
        context.otaState!!.init(context)
    }

    override fun handlerProgress() {

    }
}
