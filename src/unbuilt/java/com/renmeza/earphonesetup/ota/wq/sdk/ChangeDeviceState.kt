/*
 * Runs the device-switch step of an OTA upgrade. It sends a switch command, and when the device's
 * reply parses as valid it drops the Bluetooth link. It then retries reconnecting on a timer until
 * connectStatus reads 2 or the retries run out. On success it restarts the receive thread and
 * hands the context to ReConnectAfterAttachDeviceInformationState with resentCommon.
 */
package com.renmeza.earphonesetup.ota.wq.sdk

import android.os.Handler
import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ProtocolUtil

class ChangeDeviceState() : UpgradeOTAState() {
    val TAG = "ChangeDeviceState"
    /**
     * Bound to the looper of the thread that builds this state. The repeating reconnect runnable
     * and its one-shot checks are both queued here, so cancel's removeCallbacksAndMessages(null)
     * drops them all.
     */
    private var reconnectHandler = Handler()
    private var reconnectRunnable: Runnable? = null
    private var resentCommon = 0


    constructor(resentCommon: Int) : this() {
        Log.e(TAG, "重发--进入到切换状态 $resentCommon")
        this.resentCommon = resentCommon
    }

    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)

        Log.e(TAG, "进入到切换状态 $resentCommon")
        sendData(context.attachChangeDevice())

        // The runnable and its checks capture this counter, so each init call starts counting from
        // zero.
        var reConnectCount = 0
        reconnectRunnable = Runnable {
            Log.e(TAG, "发出重连命令")
            context.reConnectBluetooth()
            reConnectCount++
            reconnectHandler.postDelayed(reconnectRunnable!!, 12000)
            reconnectHandler.postDelayed({
                Log.e(
                    TAG,
                    "重连成功？失败 " + (connectStatus == 2) + "」"
                )
                // Runs 8 s after each attempt, before the next one, so it sees that attempt's
                // count; the third check ends the flow as failed unless connectStatus is 2.
                if (reConnectCount > 2 && connectStatus != 2) {
                    context.upgradeFlow = false
                    Log.e(TAG, "重连超过次数")
                    context.updateUI?.updateUI(200000, "升级失败，重连超过次数")
                    reconnectHandler.removeCallbacks(reconnectRunnable!!)
                    reSendListen.cancel()
                    return@postDelayed
                }
                if (connectStatus == 2) {
                    context.upgradeFlow = false
                    Log.e(TAG, "重连成功 --> 取消重连命令")
                    reconnectHandler.removeCallbacks(reconnectRunnable!!)

                    context.startThread()//开启接收数据线程

                    upgradePartTimeStr.add("完成重连耗时 " + ((System.currentTimeMillis() - thisStepStartTime) / 1000f))
                    context.updateUI?.updateUI(100016, arrayOf(upgradePartTimeStr))
                    context.otaState = ReConnectAfterAttachDeviceInformationState(resentCommon)
                    context.otaState!!.init(context)
                }
            }, 8000)

        }
    }

    /**
     * Only a valid reply leads to the disconnect and the reconnect timer, and
     * doubleDeviceBranchReady is cleared after nextState returns. An invalid reply ends the flow
     * with code 200000 and schedules nothing.
     */
    override fun receiveDeblockingResponse(response: ByteArray) {
        Log.d(TAG, TAG + " " + ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response, false)))
        val responseArr: Boolean = context.tranDeviceChangeDeviceResponse(response)
        if (responseArr) {
            Log.e(TAG, "收到切换回执")
            nextState()
            doubleDeviceBranchReady = false
        } else {
            Log.e(TAG, "收到切换回执异常")
            context.upgradeFlow = false
            context.updateUI?.updateUI(200000, "收到切换回执--状态异常")
        }

    }


    override fun cancel() {
        super.cancel()
        reconnectHandler.removeCallbacksAndMessages(null)
    }

    override fun nextState() {
        super.nextState()
        if (upgradeStatus == -2) {
            return
        }

        if (upgradeStatus == -1) {
            context.updateUI?.updateUI(-100001)
            return
        }
        //断开后 10s 开始发送重连命令
        context.upgradeFlow = true
        // With a 10 s first delay and a 12 s repeat, attempts come 10, 22 and 34 s after
        // disconnecting, with checks at 18, 30 and 42 s. An upgradeStatus of -2 or -1 skips all of
        // this.
        context.disconnectBluetooth()
        reconnectHandler.postDelayed(reconnectRunnable!!, 10000)
    }


    override fun handlerProgress() {
    }
}
