/*
 * Requests the offset of the device's update-file info and moves on to CanUpdateOTAState once the
 * reply parses. init resets the context's affiliate data before sending the request. A non-null
 * parse result advances through nextState, and a null one reports code 200000 with TAG-prefixed
 * error text. resume skips the exchange and advances directly.
 */
package org.beldetec.android.wuqibluetooth.upgrade

import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.UpgradeContext
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import org.beldetec.android.wuqibluetooth.utils.ProtocolUtil

class OffsetOTAState : UpgradeOTAState() {

    private val TAG = OffsetOTAState::class.simpleName

    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)

        context!!.resetAffiliate()
        sendData(context!!.attachDeviceUpdateFileInfoOffset())
    }

    /**
     * 接收设备升级文件信息OFFSET回复
     */
    override fun receiveDeblockingResponse(response: ByteArray) {
        // Logs the raw reply as spaced hex before parsing, so a rejected reply can still be
        // inspected.
        Log.d(TAG, "$TAG ${ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response, false))}")
        val deviceStatus = context!!.tranDeviceUpdateFileInfoOffsetResponse(response)
        if (deviceStatus != null) {
            nextState()
        } else {
            context!!.updateUI?.updateUI(200000, "$TAG 命令异常")
        }
    }

    /**
     * Status -2 stops silently and -1 reports -100001. Otherwise the elapsed seconds are recorded
     * and the next state's init starts at once.
     */
    override fun nextState() {
        super.nextState()
        if (upgradeStatus == -2) {
            return
        }

        if (upgradeStatus == -1) {
            context!!.updateUI?.updateUI(-100001)
            return
        }
        upgradePartTimeStr.add("完成读取设备升级文件标识信息偏移耗时 " + (System.currentTimeMillis() - thisStepStartTime) / 1000f)
        context!!.updateUI?.updateUI(100016, upgradePartTimeStr)
        context!!.otaState = CanUpdateOTAState()
        context!!.otaState!!.init(context!!)
    }

    /**
     * Always reports -1 under code 100012, because this step has no progress value of its own.
     */
    override fun handlerProgress() {
        context!!.updateUI?.updateUI(100012, -1)
    }

    /**
     * Calls nextState without sending the offset request again.
     */
    override fun resume() {
        super.resume()
        nextState()
    }
}
