/*
 * Asks the device whether it can be upgraded and picks the next state from the answer. init sends
 * the query, and the reply is parsed into result. handleNextState accepts only codes 3 and 0 and
 * reports 200000 for anything else. nextState then moves to AskEnterUpgradeOTAState for 3 or
 * SingleOsOTAState for 0. The parsed result is kept in a field so that resume can repeat the
 * decision without querying again.
 */
package org.beldetec.android.wuqibluetooth.upgrade

import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.UpgradeContext
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import org.beldetec.android.wuqibluetooth.utils.ProtocolUtil

/**
 * 是否能够升级
 */
class CanUpdateOTAState : UpgradeOTAState() {
    private val TAG = CanUpdateOTAState::class.java.simpleName
    /**
     * Holds the parsed reply: index 0 is the status code and index 1 appears in the error text for
     * unaccepted codes. It stays null until a reply arrives or when parsing fails.
     */
    var result: Array<Any?>? = null

    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)
        sendData(context.attachDeviceIfCanUpdate())
    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        Log.d(TAG, TAG + " " +ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response, false)))
        result = context.tranDeviceIfCanUpdateResponse(response)

        handleNextState()

    }

    private fun handleNextState() {
        if(result != null){
            Log.e(TAG,"handleNextState ${result!![0]}")
            // Example: code 3 or 0 proceeds, while any other code, such as 1, reports "命令异常"
            // followed by result[1].
            if(result!![0] == 3 || result!![0] == 0){
                nextState()
            }else{
                context.updateUI?.updateUI(200000, TAG + " 命令异常 ${result!![1]}")
            }
        }else{
            context.updateUI?.updateUI(200000,TAG + " 命令异常")
        }
    }

    override fun nextState() {
        super.nextState()
        // Status -2 pauses here and -1 reports failure code -100001.
        if(upgradeStatus == -2){
            return
        }

        if(upgradeStatus == -1){
            context.updateUI?.updateUI(-100001)
            return
        }

        upgradePartTimeStr.add("完成询问是否能够升级耗时 "+(System.currentTimeMillis() - thisStepStartTime) / 1000f)
        context.updateUI?.updateUI(100016,arrayOf(upgradePartTimeStr))
        // On the path through handleNextState only codes 3 and 0 reach this point, so one of these
        // branches is taken.
        if(result!![0] == 3){
            Log.e(TAG,"result!![0] == 0x03")
            context.otaState = AskEnterUpgradeOTAState()
            context.otaState!!.init(context)
        }else if(result!![0] == 0){
            context.otaState = SingleOsOTAState()
            context.otaState!!.init(context)
        }
    }

    override fun handlerProgress() {
        // Reports -1 under code 100012 instead of a progress value.
        context.updateUI?.updateUI(100012, -1)
    }

    override fun resume() {
        super.resume()
        // Without a stored reply there is nothing to decide, so resume only logs.
        if(result != null){
            handleNextState()
        }else{
            Log.e(TAG,"resume 数据为空")
        }
    }
}
