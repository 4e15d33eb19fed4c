/*
 * Reads the earbud's version, battery and pairing information, then decides whether the upgrade
 * can go on to OffsetOTAState. init sends the request. receiveDeblockingResponse parses the reply
 * and fills the shared messages and flags. When a warning applies, it sets upgradeStatus to -2 so
 * that nextState stops and the UI asks the user. resume calls nextState again to continue from
 * that pause.
 */
package org.beldetec.android.wuqibluetooth.upgrade

import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.UpgradeContext
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import org.beldetec.android.wuqibluetooth.utils.ProtocolUtil

/**
 * 读取设备信息
 */
class AttachDeviceInformationState :UpgradeOTAState() {
    private val TAG = AttachDeviceInformationState::class.java.simpleName


    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)
        // Reset before the request so that the flag comes only from this reply.
        isDual = false
        countRunTime = System.currentTimeMillis()
        // Both timers start now, and nextState later subtracts thisStepStartTime to report this
        // step's duration in seconds.
        thisStepStartTime = countRunTime
        upgradeStatus = 1
        sendData(context.attachDeviceInformation())
    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        Log.d(TAG, TAG + " " +ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response, false)))
        // A null result means the reply could not be parsed. Otherwise indexes 0 to 4 hold the
        // versions, the battery levels, the pairing flag, the left-ear flag and the dual flag, as
        // read below.
        val res = context.tranDeviceInformationResponse(response)
        if(res == null){
            context.updateUI?.updateUI(200000,TAG + " 命令异常")
             return
        }

        UpgradeOTAState.isDoubleDeviceBranchReady = res[2] as Boolean
        val isLeftEar = res[3] as Boolean
        isDual = res[4] as Boolean

        val electricity = res[1] as Array<Int?>

        var deviceStatus = true

        // Example: a paired device with levels [60, 45] fails because the second level is below
        // 50. An unpaired device with [60, null] passes because only the first level is checked.
        if (isDoubleDeviceBranchReady) {
            // TWS设备时，两只耳机的电量都需要不低于50
            if(electricity[0] == null){
                deviceStatus = false
            }else{
                if (electricity[0]!! < 50) {
                    deviceStatus = false
                }else{
                    if (electricity[1] == null) {
                        deviceStatus = false
                    } else {
                        if (electricity[1]!! < 50) {
                            deviceStatus = false
                        }
                    }
                }
            }
        } else {
            if(electricity[0] == null){
                deviceStatus = false
            }else{
                if (electricity[0]!! < 50) {
                    deviceStatus = false
                }
            }
        }

        // The side name is recorded only for a paired, non-dual upgrade, and when the pair is
        // disconnected messages[0] is left unchanged.
        if(!isDual) {
            if (isDoubleDeviceBranchReady) switchDeviceLog[0] = if (isLeftEar) "Left" else "Right"
            if (isDoubleDeviceBranchReady) messages[0] = "第一次升级的是" + switchDeviceLog[0]
        }else{
            if (isDoubleDeviceBranchReady) messages[0] = "目前正在TWS同步升级过程中"
        }

        val versions = res[0] as Array<String?>
        messages[2] = "主版本：" + versions[0] + " 副版本：" + versions[1]
        
        // Either warning sets the status to -2, so the nextState call below returns without
        // switching state and the flow waits for the user's answer.
        if(!isDoubleDeviceBranchReady || !deviceStatus) {

            upgradeStatus = -2

            var message = ""
            if(!isDoubleDeviceBranchReady){
                message += "TWS设备主附耳连接断开了，如果继续升级以后可能在使用中造成未知问题，还需要继续进行OTA升级吗？\n"
            }
            if(!deviceStatus){
                message += "目前的电量低于50%可能升级失败，继续OTA升级吗？"
            }
            context.updateUI?.updateUI(100013,message)
        }
        nextState()
    }

    override fun handlerProgress() {
    }

    /**
     * Status -2 pauses, -1 reports failure code -100001, and any other value logs the elapsed time
     * and moves on to OffsetOTAState.
     */
    override fun nextState() {
        super.nextState()
        if(upgradeStatus == -2){
            return
        }

        if(upgradeStatus == -1){
            context.updateUI?.updateUI(-100001)
            return
        }

        upgradePartTimeStr.add("完成读取固件信息耗时 "+(System.currentTimeMillis() - thisStepStartTime) / 1000f)

        context.updateUI?.updateUI(100016,arrayOf(upgradePartTimeStr))
        context.otaState = OffsetOTAState()
        context.otaState!!.init(context)
    }

    override fun resume() {
        super.resume()
        nextState()
    }
}
