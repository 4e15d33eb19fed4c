/*
 * Polls the device for firmware sync status until it reports 0, then moves to RestartState. A
 * status request goes out in init. Every reply is parsed into result and passed to nextState. A
 * nonzero or unreadable status schedules SyncRunnable on the main-thread handler five seconds
 * later. sentSyncCount is passed into replacement instances through the constructor, so the limit
 * of 60 queries covers the whole sync phase.
 */
package com.renmeza.earphonesetup.ota.wq.sdk

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ProtocolUtil

/**
 *
 * 同步设备升级文件状态
 * 1.持续查询 设备同步状态
 */
class SyncDeviceState(private var sentSyncCount: Int) : UpgradeOTAState() {

    val TAG = "SyncDeviceState"

    private var result: Array<Any?>? = null
    private var SyncRunnable: Runnable? = null
    private var SyncHandler: Handler? = null

    init {
        SyncHandler = Handler(Looper.getMainLooper())
    }

    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)
        sendData(context.attachDeviceSyncFirmwareStatus())
        // The runnable is only built here; it first runs when nextState posts it, and each run
        // resends the query and checks the outcome 100 ms later.
        SyncRunnable = Runnable {
            Log.e(TAG, "查询设备同步状态")
            sentSyncCount++
            sendData(context.attachDeviceSyncFirmwareStatus())
            Handler().postDelayed({
                // Starting from 0 with a 5 s interval, the 61st poll, roughly 305 s in, trips this
                // limit and stops polling.
                if (sentSyncCount > 60) {
                    Log.e(TAG, "查询设备同步状态超过次数")
                    context.updateUI?.updateUI(
                        200000,
                        "升级失败，查询设备同步状态超过次数"
                    )
                    SyncHandler?.removeCallbacks(SyncRunnable!!)
                    return@postDelayed
                }
                if (result != null && result!![0] != 0) {
                    upgradePartTimeStr.add("继续完成同步耗时 ${(System.currentTimeMillis() - thisStepStartTime) / 1000.0f}")
                    context.updateUI?.updateUI(100016, upgradePartTimeStr)
                    SyncHandler?.removeCallbacks(SyncRunnable!!)
                    // A nonzero status restarts the step with a fresh instance that keeps the
                    // current poll count.
                    context.otaState = SyncDeviceState(sentSyncCount)
                    context.otaState!!.init(context)
                }
            }, 100)
        }
    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        Log.e(
            TAG,
            TAG + " " + ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response, false))
        )
        result = context.tranDeviceSyncFirmwareStatusResponse(response)
        nextState()
    }

    override fun nextState() {
        super.nextState()
        if (result != null && result!![0] == 0) {
            SyncHandler?.removeCallbacks(SyncRunnable!!)
            upgradePartTimeStr.add("完成同步耗时 ${(System.currentTimeMillis() - thisStepStartTime) / 1000.0f}")
            context.updateUI?.updateUI(100016, upgradePartTimeStr)
            upgradePartTimeStr.add("完成升级完成之后状态确认耗时 ${(System.currentTimeMillis() - thisStepStartTime) / 1000.0f}")
            context.updateUI?.updateUI(100016, upgradePartTimeStr)
            context.otaState = RestartState()
            context.otaState!!.init(context)
            return
        }
        // Removing before posting keeps at most one pending poll, even when replies arrive back to
        // back.
        SyncHandler?.removeCallbacks(SyncRunnable!!)
        SyncHandler?.postDelayed(SyncRunnable!!, 5000)
    }

    override fun handlerProgress() {
    }


}
