/*
 * Base class for the stages of a firmware upgrade. Each subclass handles one stage and is attached
 * to an UpgradeContext by init. Outgoing bytes go through sendData, which adds the header and
 * footer for the protocol chosen by UpgradeContext.upgradeType and writes them through the
 * context's modeHandle. Incoming bytes go the other way, through receiveOriginalData into the
 * subclass's receiveDeblockingResponse. Status and bookkeeping live in the companion, so every
 * stage instance shares them, and cancel resets most of them.
 */
package com.renmeza.earphonesetup.ota.wq.sdk

import android.util.Log
import com.renmeza.base.MyApplication
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ProtocolUtil

abstract class UpgradeOTAState {
    companion object {
        // 升级流程发生了异常，此时需要通知外层
        const val ERROR_MESSAGE = 200000

        // OTA升级空闲
        const val UPGRADE_IDLE = 0

        // OTA升级正式开始
        const val UPGRADE_IN_SERVICE = 1

        // OTA升级暂停
        const val UPGRADE_PAUSE = -2

        // OTA升级取消
        const val UPGRADE_CANCEL = -1

        // 往外界告知升级成功
        const val MESSAGE_UPGRADE_FINISH_SUCCESS = 100000

        // 往外界告知升级失败
        const val MESSAGE_UPGRADE_FINISH_FAIL = -100000

        // 往外界告知用户放弃了升级
        const val MESSAGE_UPGRADE_FINISH_BY_USER = -100001

        // 往外界告知要重连设备
        const val MESSAGE_UPGRADE_RECONNECT_DEVICE = 100010

        const val MESSAGE_INFORMATION = 100015

        // 往外界告知升级用时
        const val MESSAGE_UPGRADE_TIME = 100016

        // 往外界告知重启状态
        const val MESSAGE_UPGRADE_RESTART = 100014
        const val MESSAGE_UPGRADE_PAUSE = 100013
        const val MESSAGE_UPGRADE_PROGRESS = 100012

        /**
         * Shared flag that cancel resets to false.
         */
        var isDoubleDeviceBranchReady = false

        /**
         * Shared list that cancel empties in place, so any holder of this list sees it cleared.
         */
        var upgradePartTimeStr = mutableListOf<String>()


        var isDual = false

        /**
         * Shared three-slot array; cancel swaps in a new empty array instead of clearing this one.
         */
        var messages = arrayOfNulls<String>(3)

        var switchDeviceLog = arrayOfNulls<String>(2)
        var countRunTime: Long = 0
        /**
         * Shared status, set only by pause, resume and cancel in the code shown here; nextState
         * logs it.
         */
        var upgradeStatus: Int = UPGRADE_IDLE
        /**
         * sendData treats -1 as disconnected and refuses to write.
         */
        var connectStatus: Int = 0
    }

    private val TAG = "UpgradeOTAState"

    //同一个步骤的开始时间
    var thisStepStartTime = 0L

    /**
     * This must be set by init before sendData, receiveOriginalData or reSendListen runs;
     * otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var context: UpgradeContext

    open fun init(upgradeContext: UpgradeContext) {
        // Marks when this stage began, so a subclass can time its step.
        thisStepStartTime = System.currentTimeMillis()
        context = upgradeContext
        // Registers this stage with the context's modeHandle, the same object sendData writes
        // through.
        context.modeHandle.initState(this)
    }

    /**
     * 暂停升级
     */
    open fun pause() {
        upgradeStatus = UPGRADE_PAUSE
    }

    /**
     * 恢复升级
     */
    open fun resume() {
        upgradeStatus = UPGRADE_IN_SERVICE
    }

    /**
     * 取消升级
     */
    open fun cancel() {
        upgradeStatus = UPGRADE_CANCEL
        // A fresh array replaces the old one, so a reference taken earlier keeps its old contents.
        messages = arrayOfNulls<String>(3)
        isDoubleDeviceBranchReady = false
        switchDeviceLog = arrayOfNulls<String?>(2)
        upgradePartTimeStr.clear()
    }

    /**
     * The default does nothing; stages that send a whole list of packets override it.
     */
    open fun sendWholeData(updateData: MutableList<ByteArray>){}

    /**
     * 按升级类型包装好头尾码后发送数据
     */
    open fun sendData(data: ByteArray) {
        // -1：设备已断开
        if (connectStatus == -1) {
            // Nothing is written in this case; the failure goes only to updateUI, and if updateUI
            // is null it is reported nowhere.
            Log.e(TAG, "UpgradeOTAState STATUS_DIS_CONNECTED")
            context.updateUI?.updateUI(
                MESSAGE_UPGRADE_FINISH_FAIL, MyApplication.context.getString(
                    R.string.ota_connect_fail
                )
            )
            return
        }
        // Only 0 and 1 are handled; any other upgradeType matches no branch, so the data is
        // silently not sent.
        when (UpgradeContext.upgradeType) {
            // 0：WQ 协议
            0 -> {
                // The log shows the framed bytes as spaced hex.
                Log.e(
                    TAG,
                    "UpgradeOTAState sendData size" + context.packagingHeaderAndFooterByWuQi(data).size + " data :  " + ProtocolUtil.insertSpace(
                        ByteUtil.bytesToHexString(
                            context.packagingHeaderAndFooterByWuQi(data),
                            false
                        )
                    )
                )
                context.modeHandle.onWrite(context.packagingHeaderAndFooterByWuQi(data))
            }

            // 1：XM 协议
            1 -> {
                context.modeHandle.onWrite(context.packagingHeaderAndFooterByXiaoMi(data))
            }
        }
    }

    /**
     * reSend passes data back through sendData, so a resent packet is framed again and still stops
     * at the disconnect check. cancel clears isDual and reports failure but leaves upgradeStatus
     * unchanged.
     */
    var reSendListen: ReSendListen = object : ReSendListen {
        override fun reSend(key: Byte, data: ByteArray) {
            Log.e(
                TAG,
                "下一条是重发数据 opCodeSn " + key.toInt() + " -->  " + ProtocolUtil.insertSpace(
                    ByteUtil.bytesToHexString(data, false)
                )
            )
            sendData(data)
        }

        override fun cancel() {
            isDual = false
            context.updateUI?.updateUI(
                MESSAGE_UPGRADE_FINISH_FAIL, MyApplication.context.getString(
                    R.string.ota_connect_fail
                )
            )
        }
    }


    /**
     * 接收到芯片的返回数据，立马解包，例如去掉头和尾
     */
    fun receiveOriginalData(response: ByteArray) {
        Log.e(
            TAG,
            "UpgradeOTAState receiveOriginalData size " + response.size + " data : " + ProtocolUtil.insertSpace(
                ByteUtil.bytesToHexString(response, false)
            )
        )
        // The protocol is chosen the same way as in sendData; with any other type the response is
        // dropped.
        when (UpgradeContext.upgradeType) {
            0 -> {
                receiveDeblockingResponse(context.deblockingHeaderAndFooterByWuQi(response))
            }

            1 -> {
                receiveDeblockingResponse(context.deblockingHeaderAndFooterByXiaoMi(response))
            }
        }
    }

    /**
     * By default the next step only runs handlerProgress; stages may override it to move
     * elsewhere.
     */
    open fun nextState() {
        Log.e(TAG, "nextState upgradeStatus $upgradeStatus 下一步")
        handlerProgress()
    }

    /**
     * 处理当前通信模式发送升级数据之后的结果，成功还是失败
     */
    abstract fun handlerProgress()

    /**
     * 处理芯片的返回数据，例如响应一条什么数据
     */
    abstract fun receiveDeblockingResponse(response: ByteArray)

    interface ReSendListen {

        /**
         * 重发数据
         */
        fun reSend(key: Byte, data: ByteArray)

        /**
         *  取消升级
         */
        fun cancel()
    }
}
