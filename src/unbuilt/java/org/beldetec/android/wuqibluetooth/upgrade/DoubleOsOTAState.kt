/*
 * Drives the sending of firmware update blocks to the device and chooses between a dual path and a
 * single path with isDual. On the dual path a main-looper handler registered with
 * CommunicationMode walks currentDataList one frame at a time, driven by send results. On the
 * single path one block is sent for each device reply. After each accepted reply the next block or
 * frame list is fetched from the context and posted on sendHandler after the delay the context
 * returns. When no data remains, a background thread waits for the sent-frame map to empty and
 * then posts nextState, which hands control to AskUpdateFinishState.
 */
package org.beldetec.android.wuqibluetooth.upgrade

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.OTAProtocolInquireAndAnalyze
import com.renmeza.earphonesetup.ota.wq.sdk.UpgradeContext
import org.beldetec.android.wuqibluetooth.communication.CommunicationMode
import org.beldetec.android.wuqibluetooth.utils.ProtocolUtil

class DoubleOsOTAState : UpgradeOTAState() {
    /**
     * Position in currentDataList of the frame whose send result is awaited; sendWholeData resets
     * it to 0.
     */
    private var index = 0
    private var sendHandler: Handler? = null
    private var sendRunnable: SendRunnable? = null
    private var sendRunnableSync: SendRunnableSync? = null
    private var sendSplitRunnableSync: SendSplitRunnableSync? = null
    private var waitSentThread: Thread? = null
    /**
     * The handler's 0 and 1 branches read this, so sendWholeData must run before any send result
     * arrives, or the lateinit access throws.
     */
    private lateinit var currentDataList: List<ByteArray>
    private val TAG = DoubleOsOTAState::class.simpleName

    /**
     * Runs at construction, before init(upgradeContext), and registers the result handler only if
     * isDual is already true then.
     */
    init {
        if (isDual) {
            val mainLooper = Looper.getMainLooper()
            val handler: Handler = object : Handler(mainLooper) {
                override fun handleMessage(msg: Message) {
                    when (msg.what) {
                        1 -> {
                            Log.e(TAG, "成功")
                            // Example: with 3 frames, a success for frame 0 sets index to 1 and
                            // sends frame 1. A success for frame 2 sets index to 3, and nothing
                            // more is sent from this list.
                            index++
                            if (index < currentDataList.size) {
                                sendData(currentDataList[index])
                            }
                        }
                        0 -> {
                            Log.e(TAG, "失败 再发一次")
                            // The index is not advanced, so the same frame is sent again on every
                            // failure result.
                            sendData(currentDataList[index])
                        }
                        3 -> {
                            Log.e(TAG, "重发")
                            // Restarts the current list from frame 0, because sendWholeData resets
                            // index.
                            sendWholeData(currentDataList)
                        }
                    }
                }
            }
            CommunicationMode.setSendResultHandler(handler)
        }
    }

    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)
        // Created after super.init; cancel nulls it, so later safe-call posts do nothing.
        sendHandler = Handler(Looper.getMainLooper())
        Log.e(TAG, " init 发送")
        //清除计算值
        context!!.clearUpdateProgress()
        if (isDual) {
            // In dual mode the first block arrives as a frame list; only its first frame is sent
            // here, and the handler sends the rest.
            sendWholeData(context!!.attachFirstSendFirmwareUpdateBlockSync(true))
        } else {
            sendData(context!!.attachFirstSendFirmwareUpdateBlock())
        }
    }

    /**
     * Posted with a delay so that a new frame list starts only after the wait the context asks
     * for.
     */
    inner class SendRunnableSync(private val updateDataList: List<ByteArray>) : Runnable {
        override fun run() {
            sendWholeData(updateDataList)
        }
    }

    /**
     * Sends only frame 0; the result handler sends later frames one by one. An empty list throws
     * on updateData[0].
     */
    override fun sendWholeData(updateData: List<ByteArray>) {
        Log.e(TAG, "进入子类 sendWholeData")
        index = 0
        currentDataList = updateData
        sendData(updateData[index])
    }

    /**
     * Logs the frame as formatted bytes, then sends it.
     */
    inner class SendSplitRunnableSync(private val updateData: ByteArray) : Runnable {
        override fun run() {
            Log.e("SendSplitRunnable", " " + ProtocolUtil.byteFormatString(updateData))
            sendData(updateData)
        }
    }

    /**
     * A first status entry of 0 means the device accepted the block. The returned pair holds the
     * next frame list and the delay in milliseconds, and an empty list means no data remains.
     */
    private fun handleRecvDeblockingResponseSync(response: ByteArray) {
        val deviceStatus = context!!.tranSendFirmwareUpdateBlockResponse(response)
        if (deviceStatus != null && deviceStatus[0] == 0) {
            val updateDataPair = context!!.attachSendFirmwareUpdateBlockSync(true)
            if (updateDataPair.first.isEmpty()) {
                // A separate thread lets the 1-second polling loop sleep without blocking the main
                // looper.
                waitSentThread = object : Thread() {
                    override fun run() {
                        super.run()
                        // 等待当前封包发送完毕 和 监听 是否有未接收到服务端 返回的数据
                        while (!OTAProtocolInquireAndAnalyze.getSentDataFramesHashMap().isEmpty() && !isInterrupted) {
                            Log.e(TAG, "还有数据没有接收等待... " + OTAProtocolInquireAndAnalyze.getSentDataFramesHashMap().size)
                            try { sleep(1000L) } catch (e: InterruptedException) { return }
                        }
                        Log.e(TAG, "完成发送升级数据")
                        // nextState runs on the main looper after the context's delay, then
                        // interrupts this thread, which has already left its loop.
                        sendHandler?.postDelayed({
                            nextState()
                            waitSentThread?.interrupt()
                        }, updateDataPair.second!!.toLong())
                    }
                }
                waitSentThread?.start()
            } else {
                // The next list is sent after the delay, and index starts again at 0 for it.
                sendRunnableSync = SendRunnableSync(updateDataPair.first as List<ByteArray>)
                sendHandler?.postDelayed(sendRunnableSync!!, updateDataPair.second!!.toLong())
            }
            // Progress is reported after every accepted reply, whether more data follows or not.
            handlerProgress()
        } else {
            // If the status is null or rejected, code 200000 is reported with the second status
            // entry as text, or with a fixed message when that entry is missing.
            context!!.updateUI?.updateUI(
                200000,
                deviceStatus?.getOrNull(1)?.toString() ?: "升级-错误数据帧"
            )
        }
    }


    /**
     * Single-mode version of the flow above: a null block marks the end, and each non-null block
     * is one ByteArray sent through SendRunnable.
     */
    private fun handleRecvDeblockingResponse(response: ByteArray) {
        val deviceStatus = context!!.tranSendFirmwareUpdateBlockResponse(response)
        if (deviceStatus != null && deviceStatus[0] == 0) {
            val updateData = context!!.attachSendFirmwareUpdateBlock()
            if (updateData.first == null) {
                waitSentThread = object : Thread() {
                    override fun run() {
                        super.run()
                        // 等待当前封包发送完毕 和 监听 是否有未接收到服务端 返回的数据
                        while (!OTAProtocolInquireAndAnalyze.getSentDataFramesHashMap().isEmpty() && !isInterrupted) {
                            Log.e(TAG, "还有数据没有接收等待... " + OTAProtocolInquireAndAnalyze.getSentDataFramesHashMap().size)
                            try { sleep(1000L) } catch (e: InterruptedException) { return }
                        }
                        Log.e(TAG, "完成发送升级数据")
                        sendHandler?.postDelayed({
                            nextState()
                            waitSentThread?.interrupt()
                        }, updateData.second!!.toLong())
                    }
                }
                waitSentThread?.start()
            } else {
                sendRunnable = SendRunnable(updateData.first!! as ByteArray)
                sendHandler?.postDelayed(sendRunnable!!, updateData.second!!.toLong())
            }
            handlerProgress()
        } else {
            context!!.updateUI?.updateUI(
                200000,
                deviceStatus?.getOrNull(1)?.toString() ?: "升级-错误数据帧"
            )
        }
    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        if (isDual) {
            handleRecvDeblockingResponseSync(response)
        } else {
            handleRecvDeblockingResponse(response)
        }

    }

    /**
     * Removes every pending post, nulls the runnables and sendHandler, and interrupts the waiting
     * thread, so that no send or nextState runs after cancel.
     */
    override fun cancel() {
        super.cancel()
        sendRunnable?.let {
            sendHandler?.removeCallbacks(it)
        }
        sendSplitRunnableSync?.let {
            sendHandler?.removeCallbacks(it)
        }
        sendRunnableSync?.let {
            sendHandler?.removeCallbacks(it)
        }
        sendRunnable = null
        sendHandler = null
        sendRunnableSync = null
        sendSplitRunnableSync = null
        waitSentThread?.interrupt()
        waitSentThread = null
        // Unregisters the result handler so that late send results no longer move index.
        CommunicationMode.setSendResultHandler(null)
    }

    override fun nextState() {
        super.nextState()
        // Status -2 stops silently and -1 reports -100001; only other statuses advance.
        if (upgradeStatus == -2) {
            return
        }

        if (upgradeStatus == -1) {
            context!!.updateUI?.updateUI(-100001)
            return
        }
        // Elapsed step time in seconds; for example, 12500 ms since thisStepStartTime gives 12.5.
        upgradePartTimeStr.add("完成数据发送耗时 " + (System.currentTimeMillis() - thisStepStartTime) / 1000f)
        context!!.updateUI?.updateUI(100016, upgradePartTimeStr)
        //取消监听
        CommunicationMode.setSendResultHandler(null)
        // Replaces the context's state and starts it at once through its init.
        context!!.otaState = AskUpdateFinishState()
        context!!.otaState!!.init(context!!)
    }

    /**
     * Sends -2 under code 100012 when delayTime is positive and -3 otherwise, then the value from
     * handleUpdateProgress.
     */
    override fun handlerProgress() {
        if (context!!.delayTime > 0) {
            context!!.updateUI?.updateUI(100012, -2)
        } else {
            context!!.updateUI?.updateUI(100012, -3)
        }
        context!!.updateUI?.updateUI(100012, context!!.handleUpdateProgress())
    }

    inner class SendRunnable(private val updateData: ByteArray) : Runnable {
        override fun run() {
            sendData(updateData)
        }
    }
}
