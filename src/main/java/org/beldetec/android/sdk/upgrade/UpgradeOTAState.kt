/*
 * Forms the base for one step of an OTA upgrade: subclasses supply handlerProgress and
 * receiveDeblockingResponse, while this class routes bytes and keeps shared status in its
 * companion object. initMethod must run first. It binds the contexts, registers the state with
 * handleUpgrade, and starts the send thread that every sendData call posts to. Incoming bytes
 * enter through receiveOriginalData, which strips the frame and hands the payload to the subclass.
 * Retries go through a replaceable ReSendListen.
 */
package org.beldetec.android.sdk.upgrade

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import kotlin.reflect.KClass
import org.beldetec.android.core.communication.BluetoothMode
import org.beldetec.android.core.utils.ByteUtil
import org.beldetec.android.core.utils.ProtocolUtils
import org.beldetec.android.core.utils.WuQiLog
import org.beldetec.android.sdk.R
import org.beldetec.android.sdk.callback.UpgradeOTAUIListener
import org.beldetec.android.sdk.context.UpgradeContext

abstract class UpgradeOTAState {
    private  val TAG = UpgradeOTAState::class.java.simpleName
    companion object {
        /**
         * 升级状态，取消升级
         */
        const val UPGRADE_CANCEL = -1
        /**
         * 升级状态，暂停升级
         */
        const val UPGRADE_PAUSE = -2
        /**
         * 升级状态，空闲状态
         */
        const val UPGRADE_IDLE = 0
        /**
         *  升级状态，正在升级服务中状态
         */
        const val UPGRADE_IN_SERVICE = 1

        /**
         * 标记升级状态
         */
        var upgradeStatus = UPGRADE_IDLE
        /**
         * 标记连接同步状态
         */
        var connectStatus: Int = 0
        /**
         * 计算升级总耗时，是这次状态开始时间戳
         */
        var countRunTime = 0L

        /**
         * 是否是双耳
         */
        var isDual: Boolean = false
        /**
         * 双耳是否更新了分支广播包
         */
        var isDouBluetoothDeviceBranchReady: Boolean = false

        /**
         * Companion state like the fields above, so it is shared by every state instance; cancel
         * swaps in a fresh two-slot array.
         */
        var switchDeviceLog: Array<String?> = arrayOfNulls<String?>(2)

        var messages: Array<String?> = arrayOfNulls<String?>(3)

        /**
         * 分段计时统计
         */
        var upgradePartTimeStr = mutableListOf<String>()
    }

    /**
     * SDK全局上下文
     */
    lateinit var upgradecontext: UpgradeContext
    lateinit var context: Context

    /**
     * 升级的每一步开始时间
     */
    var thisStepStartTime = 0L


    open fun pause() {
        // upgradeStatus lives in the companion, so pausing one state changes the status every
        // state sees.
        upgradeStatus = UPGRADE_PAUSE
    }

    open fun resume() {
        upgradeStatus = UPGRADE_IN_SERVICE
    }

    /**
     * 停止升级
     */
    open fun cancel() {
        upgradeStatus = UPGRADE_CANCEL
        // Assigns new arrays rather than clearing the old ones, so any code still holding an old
        // array reference keeps its old contents.
        messages = arrayOfNulls<String?>(3)
        isDouBluetoothDeviceBranchReady = false
        switchDeviceLog = arrayOfNulls<String?>(2)
        upgradePartTimeStr.clear()
    }


    /**
     * 初始化升级处理句柄
     */
    open fun initMethod(context: Context, upgradeContext: UpgradeContext) {
        //初始化状态开始
        // 统计升级过程的每个步骤的使用时间
        thisStepStartTime = System.currentTimeMillis()
        upgradecontext = upgradeContext
        this.context = context
        // Runs after upgradecontext and context are assigned, so the state handed over is already
        // bound.
        upgradecontext.handleUpgrade.initState(this)

        // sendData relies on osSendHandler, so calling it before initMethod throws
        // UninitializedPropertyAccessException; each initMethod call starts a new thread.
        sendHandlerThread =  HandlerThread("sendThread")
        sendHandlerThread.start()
        osSendHandler = Handler(sendHandlerThread.looper)
    }

    /**
     * 升级具体的流程
     */
    abstract fun handlerProgress()

    lateinit var sendHandlerThread:HandlerThread
    lateinit var osSendHandler: Handler
    /**
     * 向蓝牙中发送数据包前需要封装包头包尾
     */
    open fun sendData( data: ByteArray,  needHead: Boolean = true) {
        // Posting runs writes one at a time on the send thread, in the order they were posted, and
        // keeps them off the caller's thread.
        osSendHandler.post {
            // The connection check runs when the posted task executes, not when sendData is
            // called.
            if (BluetoothMode.communicationConnectStatus == -1) {
                // 发现被断开发送失败
                WuQiLog.writeLogE(TAG, "UpgradeOTAState STATUS_DIS_CONNECTED")
                upgradecontext.upgradeOTAUIListener?.updateUI(-100002, "\u8fde\u63a5\u65ad\u5f00,\u5347\u7ea7\u5931\u8d25")
            } else {
                // With needHead false the bytes are written exactly as given, with no header or
                // footer added.
                if (needHead) {
                    val resultByte = upgradecontext.packagingHeaderAndFooterByWuQi(data)
                    WuQiLog.writeLogE(TAG, "sendData size " + resultByte.size + " data : " + ProtocolUtils.byteFormatString(resultByte, false))
                    upgradecontext.handleUpgrade.onWrite(resultByte)
                }
                else {
                    WuQiLog.writeLogE(TAG, "sendDataBlock size " + data.size + " data : " + ProtocolUtils.byteFormatString(data, false))
                    upgradecontext.handleUpgrade.onWrite(data)
                }
            }
        }
    }

    fun receiveOriginalData( response: ByteArray) {
        WuQiLog.writeLogE(TAG ,
            "receiveOriginalData size " + response.size + " data : " + ProtocolUtils.byteFormatString(response, false))
        // A null result means the frame could not be unwrapped; the subclass is then never called
        // and only the UI listener hears of it.
        val backByte = upgradecontext.deblockingHeaderAndFooterByWuQi( response);
        if(null != backByte) {
            receiveDeblockingResponse(backByte)
        }else{
            upgradecontext.upgradeOTAUIListener?.updateUI(200000,"\u534f\u8bae\u89e3\u6790\u5931\u8d25\uff0c\u683c\u5f0f\u4e0d\u6b63\u786e")
        }
    }

    /**
     * 子类处理解包后的响应数据
     * @param response 去掉包头包尾后的数据
     */
    abstract fun receiveDeblockingResponse( response: ByteArray)


    /**
     * 进入下一步骤
     */
    open fun nextState() {
        // Only re-runs handlerProgress on this same instance, so moving to another step is up to
        // the subclass.
        WuQiLog.writeLogE(TAG, "nextState upgradeStatus " + upgradeStatus + " \u4e0b\u4e00\u6b65");
        handlerProgress()
    }


    /**
     *  接口，用于在发送重发命令时接收通知
     */
    interface ReSendListen {
        fun reSendData(key: Byte, data: ByteArray)
        fun reSendCancel()
    }

    /**
     * The default listener resends through sendData, which wraps the data in a header again. On
     * cancel it reports failure through the UI listener.
     */
    private var reSendListen: ReSendListen = object : ReSendListen {
        override fun reSendData(key: Byte, data: ByteArray) {
            WuQiLog.writeLogE(TAG, "\u4e0b\u4e00\u6761\u662f\u91cd\u53d1\u6570\u636e opCodeSn " + ByteUtil.byteToHexString(key) + " \u5341\u8fdb\u5236" + key + "  -->  " + ProtocolUtils.byteFormatString(data, false))
            sendData(data)
        }

        override fun reSendCancel() {
            // Clears the shared dual flag before reporting failure.
            isDual = false
            WuQiLog.writeLogE(TAG, "\u591a\u6b21\u91cd\u53d1\uff0c\u65e0\u54cd\u5e94\uff0c\u9000\u51fa\u5347\u7ea7")
            upgradecontext.upgradeOTAUIListener?.updateUI(-100000, context.getString(R.string.reSendDes))
        }

    }

    /**
     * Replaces the default listener entirely, so a custom one must do its own resending and
     * failure reporting.
     */
    fun setReSendListen(reSendListen: ReSendListen) {
        this.reSendListen = reSendListen
    }

    fun getReSendListen(): ReSendListen {
        return reSendListen
    }

    /**
     * 记录SN校验错误日志
     */
    fun writeCheckSNResultToLog(className: KClass<out UpgradeOTAState>){
        // Only logs; taking the class lets the message name the subclass that dropped the data.
        WuQiLog.writeLogE(TAG, "${className.simpleName} \u6821\u9a8c\u5230SN\u9519\u8bef--\u5ffd\u7565\u8be5\u6761\u6570\u636e")
    }
}
