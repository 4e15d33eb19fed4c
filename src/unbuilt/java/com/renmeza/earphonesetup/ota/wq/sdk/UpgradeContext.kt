/*
 * Runs one firmware upgrade session. It holds the current OTA state object, a mapper built from
 * the firmware path, and a background thread that watches for sent frames that got no reply. start
 * picks a state from the shared upgradeType, hands this context to that state, then launches the
 * resend checker. cancel, disconnectBluetooth and reStart stop or replace that thread. The attach
 * and tran methods pass straight to the mapper or its inquireAndAnalyze to build outgoing commands
 * and parse replies, while the checker reads static maps in OTAProtocolInquireAndAnalyze, keyed by
 * a Byte, that the protocol layer fills.
 */
package com.renmeza.earphonesetup.ota.wq.sdk

import android.os.Message
import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.communication.CommunicationMode
import com.renmeza.earphonesetup.ota.wq.sdk.mapper.UpgradeFileMapper
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil

/**
 * Build this with a non-blank filePath for any mapper-backed method to work, because
 * upgradeFileMapper is left unassigned otherwise and reading an unassigned lateinit property
 * throws UninitializedPropertyAccessException.
 */
class UpgradeContext(modeHandle: HandleUpgrade, filePath: String?) {

    var modeHandle: HandleUpgrade

    var otaState: UpgradeOTAState? = null

    /**
     * Assigned only in init when filePath is non-blank; cancel checks filePath before it touches
     * this.
     */
    private lateinit var upgradeFileMapper: UpgradeFileMapper

    var updateUI: UpdateUIListener? = null

    /**
     * 蓝牙操作监听（主要是链接）
     */
    var bluetoothOperationListen: BluetoothOperationListen? = null

    /**
     * Replaced by initThread on each start and set to null by stopThread.
     */
    var reSendCheckThread: ReSendCheckThread? = null

    /**
     * When true, cancel does nothing; this class only reads it and never sets it.
     */
    var isUpgradeFlow: Boolean = false

    init {
        this.modeHandle = modeHandle
        // A null, empty or whitespace-only path leaves the mapper unassigned.
        if (!filePath.isNullOrBlank()) {
            Log.d("WQOTA", "生成的Mapper的路径 $filePath")
            upgradeFileMapper = UpgradeFileMapper(filePath)
        }
    }

    private val TAG = "UpgradeContext"


    companion object {
        /**
         * Shared by every UpgradeContext, so it must be set before start, where initOTA reads it
         * to pick the first state.
         */
        var upgradeType: Int = 0
    }

    interface BluetoothOperationListen {

        fun reConnectBluetooth()

        fun disconnectBluetooth()
    }

    /**
     * Polls about once per second and counts, for each pending key, how many ticks a sent frame
     * has gone without a reply, then resends or cancels through reSendListen.
     */
    class ReSendCheckThread(var reSendListen: UpgradeOTAState.ReSendListen) : Thread() {

        private val TAG = ReSendCheckThread::class.java.simpleName

        /**
         * Tick threshold: a key fires once its count goes above 10, that is on the 11th tick,
         * roughly 11 seconds after it first appears.
         */
        private val intervalTime = 10
        /**
         * For each key, how many timeouts have fired since the pending map was last empty.
         */
        private var sameOpCodeSnReSendCountHashMap = hashMapOf<Byte, Long>()
        /**
         * Timeout count at which reSendListen.cancel is called.
         */
        private val reSendCount = 3

        init {
            // Clears the shared tick counters so a new checker does not inherit counts left by an
            // earlier one.
            OTAProtocolInquireAndAnalyze.opCodeSnCountHashMap.clear()
        }

        override fun run() {
            super.run()

            while (true) {

                try {

                    // Checked on each pass, together with the InterruptedException from sleep, so
                    // an interrupt ends the loop whether it arrives while working or while
                    // sleeping.
                    if (isInterrupted) {
                        break
                    }

                    if (OTAProtocolInquireAndAnalyze.sentDataFramesHashMap.isNotEmpty()) {
                        Log.i(TAG, "$this   正在运行 $reSendListen")
                        // 把现有的还未收到回应的内容个数+1
                        OTAProtocolInquireAndAnalyze.sentDataFramesHashMap.forEach {
                            // Only keys still in sentDataFramesHashMap gain a tick, so a key that
                            // got its reply stops counting.
                            OTAProtocolInquireAndAnalyze.opCodeSnCountHashMap[it.key] =
                                1L + (OTAProtocolInquireAndAnalyze.opCodeSnCountHashMap[it.key]
                                    ?: 0L)
                            Log.i(
                                TAG,
                                "$this opCodeSnCountHashMap key ${it.key} timeCount |${OTAProtocolInquireAndAnalyze.opCodeSnCountHashMap[it.key]}  ${OTAProtocolInquireAndAnalyze.opCodeSnCountHashMap}".trimMargin()
                            )
                        }

                        OTAProtocolInquireAndAnalyze.opCodeSnCountHashMap.forEach {
                            // The second condition skips counters whose frame has already been
                            // answered and removed.
                            if (it.value > intervalTime && OTAProtocolInquireAndAnalyze.sentDataFramesHashMap[it.key] != null) {
                                // A key with a whole-frame entry is not resent directly; instead a
                                // message with what=3 goes to CommunicationMode.sendResultHandler,
                                // and nothing is sent if that handler is null.
                                if (OTAProtocolInquireAndAnalyze.sendDataWholeFramesHashMap[it.key] != null) {
                                    Log.e(TAG, "下一条是重发升级大包数据 opCodeSn")

                                    val wholeMessage = Message.obtain()
                                    wholeMessage.what = 3
                                    CommunicationMode.sendResultHandler?.sendMessage(wholeMessage)

                                }else {
                                    reSendListen.reSend(
                                        it.key,
                                        OTAProtocolInquireAndAnalyze.sentDataFramesHashMap[it.key]!!
                                    )
                                }
                                // Example: the first timeout stores 1, the second and third raise
                                // it to 2 and 3, and the fourth sees 3 >= 3, calls cancel, then
                                // stores 4; each later timeout calls cancel again.
                                if (!sameOpCodeSnReSendCountHashMap.containsKey(it.key)) {
                                    sameOpCodeSnReSendCountHashMap[it.key] = 1
                                } else {
                                    Log.i(
                                        TAG,
                                        "$this sameOpCodeSnReSendCountHashMap key ${it.key} timeCount ${sameOpCodeSnReSendCountHashMap[it.key]}  $sameOpCodeSnReSendCountHashMap".trimMargin()
                                    )
                                    if (sameOpCodeSnReSendCountHashMap[it.key]!! >= reSendCount) {
                                        reSendListen.cancel()
                                    }
                                    sameOpCodeSnReSendCountHashMap[it.key] =
                                        sameOpCodeSnReSendCountHashMap[it.key]!! + 1
                                }
                                // Setting the count back to zero makes the next resend of this key
                                // wait another 11 ticks.
                                OTAProtocolInquireAndAnalyze.opCodeSnCountHashMap[it.key] = 0L
                            }
                        }
                    } else {
                        // Once nothing is pending, both counters are dropped, so a later frame
                        // with the same key starts from zero.
                        if (OTAProtocolInquireAndAnalyze.opCodeSnCountHashMap.isNotEmpty()) {
                            OTAProtocolInquireAndAnalyze.opCodeSnCountHashMap.clear()
                        }
                        if (sameOpCodeSnReSendCountHashMap.isNotEmpty()) {
                            sameOpCodeSnReSendCountHashMap.clear()
                        }
                    }
                    sleep(1 * 1000L)
                } catch (e: InterruptedException) {
                    break
                }
            }
        }
    }

    /**
     * 开始升级流程
     */
    fun start() {
        // The order matters: the state must exist and be given this context before startThread,
        // because initThread dereferences otaState and its reSendListen with !! and throws
        // NullPointerException if either is null.
        initOTA()
        otaState?.init(this)
        startThread()
    }

    fun resume() {
        otaState?.resume()
    }

    fun pause() {
        otaState?.pause()
    }

    /**
     * 不在升级流程中时才可以取消
     */
    fun cancel() {
        // While isUpgradeFlow is true the whole call does nothing, so the checker thread keeps
        // running.
        if (!isUpgradeFlow) {
            //取消正在进行中的流程
            otaState?.cancel()
            stopThread()
            // Guards the lateinit mapper, which exists only when the path is non-blank.
            if (!filePath.isNullOrBlank()) {
                upgradeFileMapper.cancel()
            }
        }
    }

    /**
     * 取消后重新开始
     */
    fun reStart() {
        // If cancel is skipped because isUpgradeFlow is true, start still runs, and initThread
        // then interrupts the old checker before it creates a new one.
        cancel()
        start()
    }

    /**
     * 初始化Thread
     */
    private fun initThread() {
        Log.e(TAG, " 初始化 initThread")
        // Interrupting the previous checker makes its loop exit at its next check or sleep; it is
        // not joined, so it may finish one more pass after this returns.
        reSendCheckThread?.interrupt()
        // The thread is created here but not started; startThread starts it.
        reSendCheckThread = ReSendCheckThread(otaState!!.reSendListen!!)
        Log.e(TAG,"reSendCheckThread  $reSendCheckThread")
    }

    /**
     * 开始检测重发线程
     */
    fun startThread() {
        Log.i(TAG, " 开始线程")
        initThread()
        reSendCheckThread?.start()
    }

    /**
     * 停止重发线程
     */
    private fun stopThread() {
        Log.i(TAG, " 停止线程")
        // Setting the field to null means a later interrupt or start no longer reaches the old
        // thread.
        reSendCheckThread?.interrupt()
        reSendCheckThread = null
    }

    /**
     * 重连蓝牙
     */
    fun reConnectBluetooth() {
        bluetoothOperationListen?.reConnectBluetooth()
    }

    /**
     * 断开蓝牙
     */
    fun disconnectBluetooth() {
        bluetoothOperationListen?.disconnectBluetooth()
        // Stops the resend checker after asking the listener to disconnect, so timeouts no longer
        // lead to resends or cancel; if the listener is null, only the thread is stopped.
        stopThread()
    }

    /**
     * Kept for cancel, which uses it to tell whether the mapper was created.
     */
    private var filePath: String? = filePath

    /**
     * 根据升级类型生成OTAState对象
     */
    private fun initOTA() {
        // Both known types start at AttachDeviceInformationState, and only type 0 also sets
        // UpgradeOTAState.upgradeStatus to 1; any other value leaves otaState as it was, which is
        // null on a first start.
        when (upgradeType) {
            0 -> {
                otaState = AttachDeviceInformationState()
                UpgradeOTAState.upgradeStatus = 1
            }

            1 -> {
                otaState = AttachDeviceInformationState()
            }
        }
    }

    fun getDelayTime(): Int {
        // Reads the delay from the bytes of sendFirmwareUpdateBlockDelayTime through
        // ByteUtil.unIntFrom2Bytes, starting at offset 0.
        return ByteUtil.unIntFrom2Bytes(
            upgradeFileMapper.inquireAndAnalyze.sendFirmwareUpdateBlockDelayTime,
            0,
            false
        )
    }

    /**
     * 封装一条带协议开头和结尾的数据
     */
    fun packagingHeaderAndFooterByWuQi(data: ByteArray): ByteArray =
        upgradeFileMapper.inquireAndAnalyze.packagingHeaderAndFooterByWuQi(data)

    /**
     * 封装一条带协议开头和结尾的数据
     */
    fun packagingHeaderAndFooterByXiaoMi(data: ByteArray): ByteArray =
        upgradeFileMapper.inquireAndAnalyze.packagingHeaderAndFooterByXiaoMi(data)

    /**
     * 拆解协议的开头和结尾，直接返回真实的数据
     */
    fun deblockingHeaderAndFooterByWuQi(response: ByteArray): ByteArray =
        upgradeFileMapper.inquireAndAnalyze.deblockingHeaderAndFooterByWuQi(response)

    /**
     * 拆解协议的开头和结尾，直接返回真实的数据
     */
    fun deblockingHeaderAndFooterByXiaoMi(response: ByteArray): ByteArray =
        upgradeFileMapper.inquireAndAnalyze.deblockingHeaderAndFooterByXiaoMi(response)


    /**
     * 封装设备信息
     */
    fun attachDeviceInformation(): ByteArray =
        upgradeFileMapper.inquireAndAnalyze.attachDeviceInformation()

    /**
     * 解析设备信息
     */
    fun tranDeviceInformationResponse(response: ByteArray): Array<Any> =
        upgradeFileMapper.tranDeviceInformationResponse(response)

    /**
     * 封装固件拆包听偏移命令
     */
    fun attachDeviceUpdateFileInfoOffset(): ByteArray =
        upgradeFileMapper.inquireAndAnalyze.attachDeviceUpdateFileInfoOffset()

    /**
     * 解析固件拆包听偏移命令
     */
    fun tranDeviceUpdateFileInfoOffsetResponse(response: ByteArray): Array<Any> =
        upgradeFileMapper.tranDeviceUpdateFileInfoOffsetResponse(response)

    /**
     * 封装请求设备固件进入升级
     */
    fun attachDeviceIfCanUpdate(): ByteArray =
        upgradeFileMapper.attachDeviceIfCanUpdate()

    /**
     * 解析请求设备固件进入升级
     */
    fun tranDeviceIfCanUpdateResponse(response: ByteArray): Array<Any> =
        upgradeFileMapper.tranDeviceIfCanUpdateResponse(response)

    /**
     * 封装要求设备进入升级模式
     */
    fun attachEnterUpdateMode(): ByteArray =
        upgradeFileMapper.inquireAndAnalyze.attachEnterUpdateMode()

    /**
     * 解析要求设备进入升级模式
     */
    fun tranDeviceEnterUpdateModeResponse(response: ByteArray): Array<Any> =
        upgradeFileMapper.tranDeviceEnterUpdateModeResponse(response)

    /**
     * 封装第一条升级命令（分包列表）
     */
    fun attachFirstSendFirmwareUpdateBlockSync(
        needSplitData: Boolean = false,
    ): List<ByteArray> =
        upgradeFileMapper.attachFirstSendFirmwareUpdateBlockSync(needSplitData)

    /**
     * 封装第一条升级命令
     */
    fun attachFirstSendFirmwareUpdateBlock(): ByteArray =
        upgradeFileMapper.attachFirstSendFirmwareUpdateBlock()

    /**
     * 解析升级命令
     */
    fun tranSendFirmwareUpdateBlockResponse(response: ByteArray): Array<Any> =
        upgradeFileMapper.tranSendFirmwareUpdateBlockResponse(response)

    /**
     * 封装1个升级命令（分包列表）
     */
    fun attachSendFirmwareUpdateBlockSync(
        needSplitData: Boolean = false,
    ): Pair<List<ByteArray>, Long> =
        upgradeFileMapper.attachSendFirmwareUpdateBlockSync(needSplitData)

    /**
     * 封装1个升级命令
     */
    fun attachSendFirmwareUpdateBlock(needSplitData: Boolean = false): Pair<ByteArray, Long> =
        upgradeFileMapper.attachSendFirmwareUpdateBlock()

    /**
     * 处理升级进度
     */
    fun handleUpdateProgress(): Int =
        upgradeFileMapper.handleUpdateProgress()

    /**
     * 封装刷新固件升级状态
     */
    fun attachDeviceRefreshFirmwareStatus(): ByteArray =
        upgradeFileMapper.inquireAndAnalyze.attachDeviceRefreshFirmwareStatus()

    /**
     * 封装同步固件升级状态
     */
    fun attachDeviceSyncFirmwareStatus(): ByteArray =
        upgradeFileMapper.inquireAndAnalyze.attachDeviceSyncFirmwareStatus()

    /**
     * 解析刷新固件升级状态
     */
    fun tranDeviceRefreshFirmwareStatusResponse(response: ByteArray): Array<Any> =
        upgradeFileMapper.tranDeviceRefreshFirmwareStatusResponse(response)

    /**
     * 解析同步状态
     */
    fun tranDeviceSyncFirmwareStatusResponse(response: ByteArray): Array<Any> =
        upgradeFileMapper.tranDeviceSyncFirmwareStatusResponse(response)

    /**
     * 封装更换设备
     */
    fun attachChangeDevice(): ByteArray =
        upgradeFileMapper.inquireAndAnalyze.attachChangeDevice()

    /**
     * 解析更换设备
     */
    fun tranDeviceChangeDeviceResponse(response: ByteArray): Boolean =
        upgradeFileMapper.tranDeviceChangeDeviceResponse(response)

    /**
     * 封装重启设备
     */
    fun attachSetDeviceReboot(): ByteArray =
        upgradeFileMapper.inquireAndAnalyze.attachSetDeviceReboot()

    /**
     * 解析重启设备
     */
    fun tranDeviceSetDeviceRebootResponse(response: ByteArray): Array<Any> =
        upgradeFileMapper.tranDeviceSetDeviceRebootResponse(response)

    /**
     * This method and resetAffiliate only pass through to the mapper, so both throw if the context
     * was built without a file path.
     */
    fun clearUpdateProgress() {
        upgradeFileMapper.clearUpdateProgress()
    }

    fun resetAffiliate() {
        upgradeFileMapper.resetAffiliate()
    }
}
