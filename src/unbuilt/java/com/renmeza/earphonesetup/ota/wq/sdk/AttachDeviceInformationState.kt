/*
 * Opens an upgrade run. It resets the shared dual flag, starts the run timer, sets upgradeStatus
 * to 1 and requests device information. tranDeviceInformationResponse parses the reply into an
 * array of versions, battery levels, branch-ready flag, left flag and dual flag. These fill the
 * shared messages and switchDeviceLog. The run then either halts with status -2 and a prompt or
 * moves on to OffsetOTAState.
 */
package com.renmeza.earphonesetup.ota.wq.sdk

import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ProtocolUtil

class AttachDeviceInformationState : UpgradeOTAState() {
    private val TAG = "AttachDeviceInformationState"

    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)
        UpgradeOTAState.isDual = false

        // countRunTime and this step's start share one timestamp, so the whole-run timing and the
        // step timing begin together.
        UpgradeOTAState.countRunTime = System.currentTimeMillis()
        thisStepStartTime = UpgradeOTAState.countRunTime
        UpgradeOTAState.upgradeStatus = 1

        sendData(context.attachDeviceInformation())
    }

    /**
     * resume skips the reply and advances directly through nextState. While upgradeStatus is still
     * -2, that call returns without changing state.
     */
    override fun resume() {
        super.resume()
        nextState()
    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        Log.d(TAG, TAG + " " + ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response, false)))
        val data = context.tranDeviceInformationResponse(response)

        data?.let {
            UpgradeOTAState.isDoubleDeviceBranchReady = it[2] as Boolean
            val isLeft = it[3] as Boolean
            UpgradeOTAState.isDual = it[4] as Boolean

            val bat = it[1] as Array<Int?>
            // A missing battery level counts as 0. With the branch ready, levels [80, null] fail;
            // with it not ready, [80, null] pass, because only the first level is checked.
            val isAllMin50 = if (UpgradeOTAState.isDoubleDeviceBranchReady) {
                (bat[0] ?: 0) >= 50 && (bat[1] ?: 0) >= 50
            } else {
                (bat[0] ?: 0) >= 50
            }
            if (UpgradeOTAState.isDual) {
                if (UpgradeOTAState.isDoubleDeviceBranchReady) {
                    UpgradeOTAState.messages[0] = "目前正在TWS同步升级过程中"
                }
            } else {
                // The side is recorded only outside dual mode and only when the branch is ready,
                // so switchDeviceLog[0] can stay unset.
                if (UpgradeOTAState.isDoubleDeviceBranchReady) UpgradeOTAState.switchDeviceLog[0] =
                    if (isLeft) "Left" else "Right"
                if (UpgradeOTAState.isDoubleDeviceBranchReady) UpgradeOTAState.messages[0] =
                    "第一次升级的是${UpgradeOTAState.switchDeviceLog[0]}"
            }
            val version1 = it[0] as Array<String?>
            UpgradeOTAState.messages[2] = "主版本：${version1[0]} 副版本：${version1[1]}"


            // Either failure sets status -2 and sends code 100013 with the prompts joined. The
            // nextState call below then returns early, so the run holds in this state.
            if (!UpgradeOTAState.isDoubleDeviceBranchReady || !isAllMin50) {

                UpgradeOTAState.upgradeStatus = -2

                var error = ""
                if (!UpgradeOTAState.isDoubleDeviceBranchReady) {
                    error += "TWS设备主附耳连接断开了，如果继续升级以后可能在使用中造成未知问题，还需要继续进行OTA升级吗？\n"
                }
                if (!isAllMin50) {
                    error += "目前的电量低于50%可能升级失败，继续OTA升级吗？"
                }
                context.updateUI?.updateUI(100013, error)
            }
            nextState()
        } ?: run {
            context.updateUI?.updateUI(200000, "${TAG} 命令异常")
        }
    }

    override fun handlerProgress() {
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
            "完成读取固件信息耗时 ${(System.currentTimeMillis() - thisStepStartTime).toFloat() / 1000}"
        )
        context.updateUI?.updateUI(100016, arrayOf(UpgradeOTAState.upgradePartTimeStr))
        context.otaState = OffsetOTAState()
        context.otaState!!.init(context)

    }
}
