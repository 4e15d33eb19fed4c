/*
 * Asks the device whether it can be updated and branches on the answer. The parsed reply is kept
 * in result so resume can repeat the same decision. A first element of 0x03 leads to
 * AskEnterUpgradeOTAState and 0x00 leads to SingleOsOTAState. Any other value, or a null parse,
 * reports code 200000.
 */
package com.renmeza.earphonesetup.ota.wq.sdk

import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ProtocolUtil

class CanUpdateOTAState : UpgradeOTAState() {
    /**
     * Overwritten on every reply, even with null. nextState reads it with !!, so it must be
     * non-null before nextState runs.
     */
    var result: Array<Any?>? = null
    private val TAG = "CanUpdateOTAState"
    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)
        sendData(context.attachDeviceIfCanUpdate())
    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        val mTag = TAG
        Log.d(mTag, "$mTag ${ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response, false))}")
        result = context.tranDeviceIfCanUpdateResponse(response)

        handleNextState()
    }

    private fun handleNextState() {
        result?.let { data ->
            Log.e(TAG, "handleNextState " + data[0])
            if (result!![0] == 0x03 || result!![0] == 0x00) {
                nextState()
            } else {
                context.updateUI?.updateUI(
                    200000,
                    "$TAG 命令异常 ${result!![1]}"
                )
            }
        } ?: run {
            context.updateUI?.updateUI(200000, "$TAG 命令异常")
        }
    }

    override fun resume() {
        super.resume()
        // With no stored reply, resume only logs and stays in this state.
        result?.let{
            handleNextState()
        } ?: run {
            Log.e(TAG, "resume 数据为空")
        }
    }

    override fun handlerProgress() {
        // Reports progress code 100012 with -1 rather than a real percentage.
        context.updateUI?.updateUI(100012, -1)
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
            "完成询问是否能够升级耗时 ${(System.currentTimeMillis() - thisStepStartTime).toFloat() / 1000}"
        )
        context.updateUI?.updateUI(100016, arrayOf(UpgradeOTAState.upgradePartTimeStr))


        // handleNextState lets only 0x03 and 0x00 through to here. Each branch replaces
        // context.otaState and then initializes it.
        if (result!![0] == 0x03) {
            Log.e(TAG, "result!![0] == 0x03")
            context.otaState = AskEnterUpgradeOTAState()
            context.otaState!!.init(context)
        } else if (result!![0] == 0x00) {
            context.otaState = SingleOsOTAState()
            context.otaState!!.init(context)
        }
    }
}
