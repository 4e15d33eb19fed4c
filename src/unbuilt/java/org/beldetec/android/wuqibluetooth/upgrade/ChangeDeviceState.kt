/*
 * Asks the device to switch, then, once it confirms, drops the Bluetooth link and reconnects on a
 * timer before handing over to ReConnectAfterAttachDeviceInformationState. init() sends the switch
 * command and builds the reconnect runnable. receiveDeblockingResponse() checks the reply and
 * calls nextState(), which disconnects and starts that runnable 10 s later. Each run reconnects,
 * reschedules itself 12 s on and checks connectStatus 8 s after, so init() must run before
 * nextState(). cancel() clears every pending reconnect and check.
 */
package org.beldetec.android.wuqibluetooth.upgrade

import android.os.Handler
import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.UpgradeContext
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import org.beldetec.android.wuqibluetooth.utils.ProtocolUtil

/**
 * 切换设备
 * */
class ChangeDeviceState(): UpgradeOTAState() {

    /**
     * Passed unchanged into the next state; the secondary constructor sets it when this state is
     * entered again.
     */
    private var resentCommon = 0

    constructor(resentCommon: Int):this(){
        Log.e(TAG,"重发--进入到切换状态 ${resentCommon}")
        this.resentCommon  = resentCommon
    }

    val TAG = ChangeDeviceState::class.java.simpleName

    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)
        var reConnectCount = 0
        Log.e(TAG,"进入到切换状态 ${resentCommon}")
        sendData(context.attachChangeDevice())
        reconnectRunnable = Runnable {
            Log.e(TAG, "发出重连命令")
            context.reConnectBluetooth()
            reConnectCount++
            reconnectHandler.postDelayed(reconnectRunnable!!, 12000)
            //8S后读取连接状态
            reconnectHandler.postDelayed({
                Log.e(TAG, "重连成功？失败 " + (connectStatus == 2) + "」")
                // The count rises before each check, so if the third attempt is still not
                // connected (count 3 > 2), the upgrade fails and the self-repeating reconnect is
                // removed.
                if (reConnectCount > 2 && connectStatus != 2) {
                    context.upgradeFlow = false
                    Log.e(TAG, "重连超过次数")
                    context.updateUI?.updateUI(200000,"升级失败，重连超过次数")
                    reconnectHandler.removeCallbacks(reconnectRunnable!!)
                    reSendListen.cancel()
                } else {
                    // A connectStatus of 2 counts as connected; any other value waits for the next
                    // attempt, which runs 12 s after the previous one.
                    if (connectStatus == 2) {
                        context.upgradeFlow = false
                        Log.e(TAG, "重连成功 --> 取消重连命令")
                        reconnectHandler.removeCallbacks(reconnectRunnable!!)
                        context.startThread()

                        //重连成功后 直接进入交换设备信息环节
                        upgradePartTimeStr.add("完成重连耗时 "+(System.currentTimeMillis() - thisStepStartTime) / 1000f)
                        context.updateUI?.updateUI(100016,arrayOf(upgradePartTimeStr))
                        context.otaState = ReConnectAfterAttachDeviceInformationState(resentCommon)
                        context.otaState!!.init(context)
                    }
                }
            }, 8000)
        }

    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        Log.d(TAG, TAG + " " +ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response, false)))

        if(context.tranDeviceChangeDeviceResponse(response)){
            Log.e(TAG,"收到切换回执")
            nextState()
            isDoubleDeviceBranchReady = false
        }else{
            Log.e(TAG,"收到切换回执异常")
            context.upgradeFlow = false
            context.updateUI?.updateUI(200000,"收到切换回执--状态异常")
        }
    }

    override fun handlerProgress() {

    }

    override fun cancel() {
        super.cancel()
        reconnectHandler.removeCallbacksAndMessages(null)
    }

    override fun nextState() {
        super.nextState()
        if(upgradeStatus == -2){
            return
        }

        if(upgradeStatus == -1){
            context.updateUI?.updateUI(-100001)
            return
        }
        context.upgradeFlow = true
        // upgradeFlow is set true before disconnecting, and set false again when reconnection ends
        // in either success or failure.
        context.disconnectBluetooth()

        reconnectHandler.postDelayed(reconnectRunnable!!, 10000)
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this state, so the
     * reconnect runnable and its checks run on that thread.
     */
    private var reconnectHandler = android.os.Handler()
    private var reconnectRunnable: Runnable? = null

}
