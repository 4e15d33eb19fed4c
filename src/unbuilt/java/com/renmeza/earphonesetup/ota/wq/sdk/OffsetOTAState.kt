/*
 * Queries the device for the offset of its upgrade-file identification info, then hands off to
 * CanUpdateOTAState. init clears earlier affiliate response data before sending the request. The
 * context parses the reply, and only a non-null parse moves on. nextState then stops unless
 * upgradeStatus lets it continue.
 */
package com.renmeza.earphonesetup.ota.wq.sdk

import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ProtocolUtil

/**
 *
 * 读取升级设备文件标识信息偏移
 */
class OffsetOTAState : UpgradeOTAState() {
    private val TAG = "OffsetOTAState"


    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)

        //重置所有附加响应的数据
        context.resetAffiliate()

        sendData(context.attachDeviceUpdateFileInfoOffset())

    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        Log.d(TAG, TAG + " " + ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response, false)))
        // A null parse means the reply was not understood, so the flow stays in this state and
        // reports code 200000 with the tag.
        if (context.tranDeviceUpdateFileInfoOffsetResponse(response) != null) {
            nextState()
        } else {
            context.updateUI?.updateUI(200000, "$TAG 命令异常")
        }
    }

    override fun nextState() {
        super.nextState()
        //升级状态不为准备就绪的就要退出
        if (upgradeStatus == -2) return
        if (upgradeStatus == -1) {
            context.updateUI?.updateUI(-100001)
            return
        }

        // Elapsed seconds for this step: for example, 2500 ms since thisStepStartTime gives 2.5.
        upgradePartTimeStr.add("完成读取设备升级文件标识信息偏移耗时 ${(System.currentTimeMillis() - thisStepStartTime) / 1000.0f}")
        context.updateUI?.updateUI(100016, upgradePartTimeStr)
        context.otaState = CanUpdateOTAState()
        context.otaState!!.init(context)
    }

    override fun handlerProgress() {
        context.updateUI?.updateUI(100012, -1)
    }

    override fun resume() {
        super.resume()

        // Resuming does not resend the offset request; it advances straight to the next state.
        nextState()
    }


}
