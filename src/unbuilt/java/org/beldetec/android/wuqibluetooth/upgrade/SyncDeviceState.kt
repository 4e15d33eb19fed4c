/*
 * Polls whether the earbuds have finished syncing firmware. init sends one status query and builds
 * SyncRunnable but does not post it. Each reply is parsed into result and handed to nextState. A
 * status of 0 at index 0 moves the flow to RestartState. Any other status schedules SyncRunnable 5
 * s later. Each poll raises sentSyncCount and re-sends the query. A check 100 ms later either
 * gives up after too many polls or replaces this state with a fresh SyncDeviceState. The count is
 * passed on, so the limit spans all instances.
 */
package org.beldetec.android.wuqibluetooth.upgrade

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.UpgradeContext
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import org.beldetec.android.wuqibluetooth.utils.ProtocolUtil

/**
 * 判断耳机数据是否同步
 */
class SyncDeviceState(private var sentSyncCount: Int) : UpgradeOTAState() {
    /**
     * Posting through the main looper runs every poll on the main thread.
     */
    private var SyncHandler = Handler(Looper.getMainLooper())
    private var SyncRunnable: Runnable? = null
    private var result: Array<out Any>? = null
    val TAG = SyncDeviceState::class.java.simpleName
    override fun init(upgradeContext: UpgradeContext) {
        super.init(upgradeContext)
        sendData(context.attachDeviceSyncFirmwareStatus())
        SyncRunnable = Runnable {
            Log.e(TAG, "查询设备同步状态")
            sentSyncCount++
            sendData(context.attachDeviceSyncFirmwareStatus())
            // Handler() binds to the current thread's looper. That is the main looper, since
            // SyncRunnable only runs through SyncHandler.
            Handler().postDelayed({
                // The count starts from the constructor value. Starting at 0, the 61st poll fails,
                // about five minutes at 5 s per poll.
                if (sentSyncCount > 60) {
                    Log.e(TAG, "查询设备同步状态超过次数")
                    context.updateUI?.updateUI(200000, "升级失败，查询设备同步状态超过次数")
                    SyncHandler.removeCallbacks(SyncRunnable!!)
                    return@postDelayed
                }
                // result comes from the most recent reply. It may predate the query sent 100 ms
                // earlier.
                if (result != null && result!![0] != 0) {
                    SyncHandler.removeCallbacks(SyncRunnable!!)
                    upgradePartTimeStr.add("继续完成同步耗时 ${(System.currentTimeMillis() - thisStepStartTime) / 1000.0F}")
                    context.updateUI?.updateUI(100016, arrayOf(upgradePartTimeStr))
                    // The new instance re-sends the query in its own init. Its count continues
                    // from this one.
                    context.otaState = SyncDeviceState(sentSyncCount)
                    context.otaState!!.init(context)
                }
            }, 100)
        }
    }

    override fun receiveDeblockingResponse(response: ByteArray) {
        Log.e(TAG, TAG + " " + ProtocolUtil.insertSpace(ByteUtil.bytesToHexString(response, false)))
        result = context.tranDeviceSyncFirmwareStatusResponse(response)
        nextState()
    }

    override fun nextState() {
        super.nextState()
        if (result != null && result!![0] == 0) {
            // Removing the pending poll stops further queries once sync is done.
            SyncHandler.removeCallbacks(SyncRunnable!!)
            upgradePartTimeStr.add("完成同步耗时 ${(System.currentTimeMillis() - thisStepStartTime) / 1000.0F}")
            context.updateUI?.updateUI(100016, arrayOf(upgradePartTimeStr))
            // Both timing entries use the same start time. Each one is reported as soon as it is
            // added.
            upgradePartTimeStr.add("完成升级完成之后状态确认耗时 ${(System.currentTimeMillis() - thisStepStartTime) / 1000.0F}")
            context.updateUI?.updateUI(100016, arrayOf(upgradePartTimeStr))
            context.otaState = RestartState()
            context.otaState!!.init(context)
        } else {
            // Removing before posting keeps at most one poll pending, even when replies arrive in
            // quick succession.
            SyncHandler.removeCallbacks(SyncRunnable!!)
            SyncHandler.postDelayed(SyncRunnable!!, 5000)
        }
    }

    override fun handlerProgress() {

    }
}
