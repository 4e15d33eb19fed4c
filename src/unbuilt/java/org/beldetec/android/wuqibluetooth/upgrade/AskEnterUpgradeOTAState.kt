/*
 * An upgrade step that asks the device to enter update mode. `init` sends the request built by the
 * context, and the reply is checked by the context. On success, `nextState` records the step's
 * elapsed time and hands control to `DoubleOsOTAState`.
 */
package org.beldetec.android.wuqibluetooth.upgrade

import android.util.Log

import com.renmeza.earphonesetup.ota.wq.sdk.UpgradeContext
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil

import org.beldetec.android.wuqibluetooth.utils.ProtocolUtil

class AskEnterUpgradeOTAState:UpgradeOTAState() {
    val TAG: String = AskEnterUpgradeOTAState::class.java.simpleName

    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)
        sendData(context.attachEnterUpdateMode())
    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        Log.d(TAG,"${TAG} ${ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response,false))}")
        // A null parse result reports code 200000 to the UI and leaves this state in place, so no
        // transition happens.
        if (context.tranDeviceEnterUpdateModeResponse(response) != null) {
            nextState()
        }else   context.updateUI?.updateUI(200000,"${TAG} 命令异常")
    }

    override fun handlerProgress() {

    }

    override fun nextState() {
        super.nextState()
        // After the base transition, status -2 stops silently and -1 reports -100001; in both
        // cases no next state is set.
        if (upgradeStatus == -2) return else if (upgradeStatus == -1){
            context.updateUI?.updateUI(-100001);return}
        // Elapsed milliseconds become seconds; for example, 2500 ms is logged as 2.5.
        upgradePartTimeStr.add("完成询问设备进入升级状态耗时 ${(System.currentTimeMillis()-thisStepStartTime)/1000.0f}")
        context.updateUI?.updateUI(100016, arrayOf(upgradePartTimeStr))
        // The new state is stored in the context first, then initialised with that same context.
        context.otaState=DoubleOsOTAState()
        context.otaState!!.init(context)
    }
}
