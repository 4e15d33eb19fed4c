/*
 * An upgrade step that asks for the device's firmware status once upgrade data has been sent. A
 * reply whose first value is 0 advances the upgrade, and any other reply reports an error text to
 * the UI. `nextState` then picks device change, sync or restart as the next state.
 */
package org.beldetec.android.wuqibluetooth.upgrade

import android.util.Log

import com.renmeza.earphonesetup.ota.wq.sdk.UpgradeContext
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil

import org.beldetec.android.wuqibluetooth.utils.ProtocolUtil

class AskUpdateFinishState:UpgradeOTAState() {
    val TAG: String = AskUpdateFinishState::class.java.simpleName
    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)
        sendData(context.attachDeviceRefreshFirmwareStatus())
    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        Log.d(TAG,"${TAG} ${ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response,false))}")
        val r= context.tranDeviceRefreshFirmwareStatusResponse(response)
        // If `r` is null or `r[0]` is not 0, the UI gets `r[1]` as text, or the fallback message
        // when `r` or `r[1]` is missing; for example, a reply of [1, 5] reports "5".
        if (r!=null&&r[0]==0){
            nextState()
            // This log runs after `nextState`, which has already initialised the following state.
            Log.d(TAG, "询问发送升级数据完成之后状态--状态正常")
        }else context.updateUI?.updateUI(200000,(r?.getOrNull(1)?.toString()?:"升级完成之后设备状态未知"))

    }

    override fun handlerProgress() {

    }

    override fun nextState() {
        super.nextState()
        // Status -2 returns silently and -1 reports -100001, so no next state is chosen.
        if (upgradeStatus == -2) return else if (upgradeStatus == -1){
            context.updateUI?.updateUI(-100001);return}
        // `ChangeDeviceState` needs three things: the double-device branch is ready,
        // `switchDeviceLog[1]` is still null, and the upgrade is not dual. A dual upgrade always
        // goes to `SyncDeviceState(0)`, and every other case ends in `RestartState`.
        if (isDoubleDeviceBranchReady()&& switchDeviceLog[1]==null&&!isDual()){
            context.otaState= ChangeDeviceState()
            context.otaState!!.init(context)
        }else if (isDual()){
            context.otaState= SyncDeviceState(0)
            context.otaState!!.init(context)
        }else{
            context.otaState= RestartState()
            context.otaState!!.init(context)
        }
    }
}
