/*
 * Sends the firmware to the device block by block, then moves the upgrade to AskUpdateFinishState.
 * Each device response to a block is parsed. An accepted status fetches the next block and a delay
 * from the context and posts it, while any other status reports code 200000 and stops. In dual
 * mode a block is a list of frames, and each frame goes out only after CommunicationMode's
 * send-result handler reports that the previous one succeeded. After the last block a background
 * thread waits for sentDataFramesHashMap to empty, then posts nextState on the main thread.
 */
package com.renmeza.earphonesetup.ota.wq.sdk

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.communication.CommunicationMode
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ProtocolUtil

/*
* 双系统 进入
* */
class DoubleOsOTAState : UpgradeOTAState() {
    private val TAG = "DoubleOsOTAState"

    /**
     * Holds the frames of the current dual-mode block, and index marks the frame awaiting its
     * result. sendWholeData must set this before any send-result message arrives.
     */
    private lateinit var currentDataList: List<ByteArray>
    private var index = 0
    private var sendHandler: Handler? = null
    private var sendRunnable: SendRunnable? = null
    private var sendRunnableSync: SendRunnableSync? = null
    private var sendSplitRunnableSync: SendSplitRunnableSync? = null
    private var waitSentThread: Thread? = null

    /**
     * Runs at construction, so isDual must already have its final value. The handler is removed
     * again in cancel and nextState.
     */
    init {
        if (isDual) {
            CommunicationMode.setSendResultHandler(object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    when (msg.what) {
                        1 -> {
                            Log.e(TAG, "成功")
                            // For example, with three frames, the results for frames 0 and 1 send
                            // frames 1 and 2. The result for frame 2 moves index to 3 and sends
                            // nothing, so the next step waits for the device's block response.
                            index++
                            if (index < currentDataList.size) {
                                sendData(currentDataList[index]) //分包发送
                            }
                        }

                        0 -> {
                            Log.e(TAG, "失败 再发一次")
                            // Retries the same frame, with no count of attempts.
                            sendData(currentDataList[index]) //分包发送
                        }

                        3 -> {
                            Log.e(TAG, "重发")
                            sendWholeData(currentDataList)
                        }
                    }
                }
            })
        }
    }


    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)
        sendHandler = Handler(Looper.getMainLooper())

        Log.e(TAG, " init 发送")
        context.clearUpdateProgress()
        if (isDual) {
            // In dual mode the first block goes out as a frame list paced by send results.
            // Otherwise one block is sent, and each later block follows a device response.
            sendWholeData(context.attachFirstSendFirmwareUpdateBlockSync(true))
        } else {
            //发送第一包升级数据
            sendData(context.attachFirstSendFirmwareUpdateBlock())
        }
    }

    /**
     * Resets index so the result handler walks the new list from its start. The list must not be
     * empty, because updateData[0] is read unconditionally.
     */
    override fun sendWholeData(updateData: List<ByteArray>) {
        Log.e(TAG, "进入子类 sendWholeData")
        index = 0
        currentDataList = updateData
        sendData(updateData[index]) //分包发送
    }


    private fun handleRecvDeblockingResponseSync(response: ByteArray) {
        val responseArr = context.tranSendFirmwareUpdateBlockResponse(response)
        // Element 0 is the status, where 0 means accepted. For any other status, element 1 becomes
        // the failure text when present, and no further block is scheduled.
        if (responseArr == null || responseArr[0] != 0) {
            //回执状态异常，升级失败，更新视图
            context.updateUI?.updateUI(200000, responseArr?.getOrNull(1)?.toString() ?: "升级-错误数据帧")
            return
        }

        // Returns the next frame list with a delay in milliseconds before it is sent; an empty
        // list marks the end of the data.
        val updateDataPair = context.attachSendFirmwareUpdateBlockSync(true)
        if (updateDataPair.first.isEmpty()) {
            //数据发送完毕
            waitSentThread = object : Thread() {
                override fun run() {
                    super.run()
                    // Polls once a second until sentDataFramesHashMap is empty or the thread is
                    // interrupted. An interrupt during sleep returns without posting nextState.
                    while (!OTAProtocolInquireAndAnalyze.sentDataFramesHashMap.isEmpty() && !isInterrupted) {
                        Log.e(TAG, "还有数据没有接收等待... " + OTAProtocolInquireAndAnalyze.sentDataFramesHashMap.size)
                        try { sleep(1000) } catch (e: InterruptedException) { return }
                    }
                    Log.e(TAG, "完成发送升级数据")
                    // nextState runs on the main thread. If cancel has already set sendHandler to
                    // null, nothing is posted.
                    sendHandler?.postDelayed({
                        nextState()
                        if (waitSentThread != null) waitSentThread!!.interrupt()
                    }
                        , updateDataPair.second
                        .toLong())
                }
            }
            waitSentThread!!.start()
        } else {
            //发送下一帧数据
            sendRunnableSync = SendRunnableSync(updateDataPair.first)
            sendHandler?.postDelayed(sendRunnableSync!!, updateDataPair.second.toLong())
        }

        //更新进度
        handlerProgress()
    }

    /**
     * Single-block counterpart of the dual handler: a null block ends the data, and otherwise one
     * block is posted after the returned delay.
     */
    private fun handleRecvDeblockingResponse(response: ByteArray) {
        val responseArr = context.tranSendFirmwareUpdateBlockResponse(response)
        if (responseArr == null || responseArr[0] != 0) {
            //回执状态异常，升级失败，更新视图
            context.updateUI?.updateUI(200000, responseArr?.getOrNull(1)?.toString() ?: "升级-错误数据帧")
            return
        }

        val updateDataPair =
            context.attachSendFirmwareUpdateBlock()
        if (updateDataPair.first == null) {
            //数据发送完毕
            waitSentThread = object : Thread() {
                override fun run() {
                    super.run()
                    while (!OTAProtocolInquireAndAnalyze.sentDataFramesHashMap.isEmpty() && !isInterrupted) {
                        Log.e(TAG, "还有数据没有接收等待... " + OTAProtocolInquireAndAnalyze.sentDataFramesHashMap.size)
                        try { sleep(1000) } catch (e: InterruptedException) { return }
                    }
                    Log.e(TAG, "完成发送升级数据")
                    sendHandler?.postDelayed({
                        nextState()
                        if (waitSentThread != null) waitSentThread!!.interrupt()
                    }
                        , updateDataPair.second
                        .toLong())
                }
            }
            waitSentThread!!.start()
        } else {
            //发送下一帧数据
            sendRunnable = SendRunnable(updateDataPair.first!!)
            sendHandler?.postDelayed(sendRunnable!!, updateDataPair.second.toLong())
        }

        //更新进度
        handlerProgress()
    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        if (isDual) {
            handleRecvDeblockingResponseSync(response)
        } else {
            handleRecvDeblockingResponse(response)
        }
    }

    /**
     * Removes any block still waiting out its delay and interrupts an ongoing completion wait. It
     * also detaches the send-result handler so that late frame results no longer reach this state.
     */
    override fun cancel() {
        super.cancel()
        if (sendRunnable != null) {
            sendHandler?.removeCallbacks(sendRunnable!!)
        }
        if (sendRunnableSync != null) {
            sendHandler?.removeCallbacks(sendRunnableSync!!)
        }
        if (sendSplitRunnableSync != null) {
            sendHandler?.removeCallbacks(sendSplitRunnableSync!!)
        }
        sendRunnable = null
        sendHandler = null
        sendRunnableSync = null
        sendSplitRunnableSync = null
        if (waitSentThread != null) waitSentThread!!.interrupt()
        waitSentThread = null
        CommunicationMode.setSendResultHandler(null)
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

        upgradePartTimeStr.add("完成数据发送耗时 " + ((System.currentTimeMillis() - thisStepStartTime) / 1000f))
        context.updateUI?.updateUI(100016, arrayOf(upgradePartTimeStr))
        // Detached before switching states so that frame results stop advancing this state's
        // index.
        CommunicationMode.setSendResultHandler(null)

        //进入升级完成状态
        context.otaState = AskUpdateFinishState()
        context.otaState!!.init(context)
    }


    override fun handlerProgress() {
        // Reports -2 when delayTime is positive and -3 otherwise under code 100012, then sends the
        // handleUpdateProgress value under the same code.
        if (context.delayTime > 0) {
            context.updateUI?.updateUI(100012, -2)
        } else {
            context.updateUI?.updateUI(100012, -3)
        }

        context.updateUI?.updateUI(100012, context.handleUpdateProgress())
    }


    /**
     * Queued on sendHandler so that cancel can remove it while it waits out its delay.
     */
    inner class SendRunnable(private val updateData: ByteArray) :
        Runnable {
        override fun run() {
            sendData(this.updateData)
        }
    }

    /**
     * Goes through sendWholeData, so index restarts at 0 for the new list.
     */
    inner class SendRunnableSync(private val updateDataList: List<ByteArray>) :
        Runnable {
        override fun run() {
            sendWholeData(this.updateDataList)
        }
    }

    inner class SendSplitRunnableSync(private val updateData: ByteArray) :
        Runnable {
        override fun run() {
            Log.e("SendSplitRunnable", " " + ProtocolUtil.byteFormatString(updateData))
            sendData(this.updateData) //分包发送
        }
    }
}
