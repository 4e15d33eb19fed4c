/*
 * Downloads the firmware and resource files that a version JSON describes, then sends them to the
 * device one after another. Firmware entries go through the JL OTAManager and all other file types
 * are streamed through BleConnector. setVersionJSON fills otaFileList and downloads each entry.
 * startOta closes the BleConnector session, builds a fresh OTAManager and connects through
 * BluetoothHelper. When mOTAEventCallback reports status 1, a worker thread walks the list and
 * blocks on otaBlockingQueue, which the upgrade and stream callbacks feed. The queue,
 * isCloseConnection and mOTAStatus are shared between those callbacks and the worker.
 */
package com.renmeza.earphonesetup.v3ui.mamager.otapresenter

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.jieli.jl_bt_ota.interfaces.BtEventCallback
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback
import com.jieli.jl_bt_ota.model.base.BaseError
import com.jieli.watchtesttool.tool.bluetooth.BluetoothEventListener
import com.jieli.watchtesttool.tool.bluetooth.BluetoothHelper
import com.jieli.watchtesttool.tool.upgrade.OTAManager
import com.renmeza.base.MyApplication
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.ota.OTAListener
import com.renmeza.earphonesetup.ota.OTAPresenter
import com.renmeza.utils.LogToFile
import com.valrevia.androidblesdk3.firmware.OTAStatus
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue

import org.json.JSONObject

/**
 * isUseDfuAddress chooses which cached address startOta connects to. onNeedReconnect sets it to
 * true, and onStopOTA sets it back to false.
 */
class JLWatchOTAPresenter(
    val context: FragmentActivity,
    val listener: OTAListener,
    var isUseDfuAddress: Boolean = false
) : OTAPresenter(listener) {

    val TAG = "JLWatchOTAPresenter"

    /**
     * Each download is stored here as <version>.bin. The trailing slash lets addOtaFile append the
     * file name directly.
     */
    private var otaFileDir = context.externalCacheDir.toString() + "/";
    /**
     * setVersionJSON fills this list in key order AP, H, T, G, then the R entries. The worker
     * reads it backwards, so the AP firmware is sent last.
     */
    private var otaFileList: ArrayList<QCYOtaFile> = ArrayList()

    /**
     * filePath stays null when the computed path would fall outside otaFileDir, and setVersionJSON
     * does not download such an entry.
     */
    class QCYOtaFile {
        var filePath: String? = null
        var fileUrl: String? = null
        var version: String? = null
        // The worker sends BleKey.OTA entries through startOTA and every other type through
        // streamFile.
        var otaType: BleKey = BleKey.OTA
    }

    private var mOTAManager: OTAManager? = null
    /**
     * Set by updateUpgradeStatus and directly by onProgress. canOTA and the disconnect branch read
     * it.
     */
    private var mOTAStatus: OTAStatus = OTAStatus.NONE
    private val mBluetoothHelper: BluetoothHelper = BluetoothHelper.getInstance(Utils.getApp())

    /**
     * Only logs adapter and connection changes; it does not change any OTA state.
     */
    private val mBtEventListener = object : BluetoothEventListener() {
        override fun onAdapterStatus(bEnabled: Boolean) {
            LogToFile.d(TAG, "bt onAdapterStatus $bEnabled");
        }

        override fun onConnection(device: BluetoothDevice, status: Int) {
            LogToFile.d(TAG, "bt onConnection ${device} ${status}");
        }
    }

    /**
     * Set to true by startOta once the BleConnector session is closed. streamFile and onDestroy
     * relaunch the session while it is true, and disconnects are ignored while it holds.
     */
    private var isCloseConnection = false

    //    跑通mOTAEventCallback 再回调回来执行otaQueue
    private val mOTAEventCallback: BtEventCallback = object : BtEventCallback() {
        override fun onConnection(device: BluetoothDevice, status: Int) {
            LogToFile.e(
                TAG,
                "ota onConnection -> mJLUpgradeStatus = " + mOTAStatus + ", " + device + " ,status = " + status + " ,isOTA = " + mOTAManager!!.isOTA
            )
            /* 处理设备连接状态变化*/
            if (mOTAManager!!.isOTA) return
            // Status 0 is handled as a disconnect and status 1 as a connect; any other value is
            // ignored.
            when (status) {
                0 -> {
                    LogToFile.d(TAG, "ota onConnection -> device disconnected ${isCloseConnection}");
                    if (isCloseConnection) return
                    // A disconnect during preparation sets UPGRADE_PREPARE_FAILED. canOTA then
                    // rejects later connects until startOta resets the status to NONE.
                    if (mOTAStatus == OTAStatus.UPGRADE_PREPARE) {
                        updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE_FAILED)
                    }
                }
                1 -> {
                    if (canOTA(mOTAStatus)) {
                        // The loop blocks on otaBlockingQueue.take(), so it runs on a single
                        // background thread instead of the callback thread.
                        ThreadUtils.executeBySingle(object :
                            ThreadUtils.SimpleTask<Boolean>() {
                            override fun doInBackground(): Boolean {
                                // For example, the list [AP, H, R0, R1] is sent as R1, R0, H, then
                                // AP.
                                for (i in otaFileList.size - 1 downTo 0) {
                                    val file = otaFileList[i]
                                    if (file.otaType == BleKey.OTA) {
                                        startOTA(file.filePath!!)
                                    } else {
                                        streamFile(file.otaType, file.filePath!!)
                                    }
                                    try {
                                        // The worker waits for a final value: 0 means the file
                                        // finished and -1 means it failed. Anything else, such as
                                        // a leftover 2 from a session change, is discarded.
                                        var poll = otaBlockingQueue.take()
                                        LogToFile.d(TAG, "ota finish ----" + poll);
                                        while (poll == null || poll != 0 && poll != -1) {
                                            LogToFile.d(TAG, "ota finish ----" + poll);
                                            poll = otaBlockingQueue.take()
                                        }
                                        // A -1 skips all remaining files and reports failure. A 0
                                        // moves on to the next entry.
                                        if (poll != 0) {
                                            return false
                                        }
                                    } catch (e: InterruptedException) {
                                        // After an interrupt, the loop carries on with the next
                                        // file as if this one had finished.
                                        e.printStackTrace()
                                    }
                                }
                                // Reached only when every entry ended with 0.
                                return true
                            }

                            // Forwards the worker's result to the listener as either a success
                            // message or an error.
                            override fun onSuccess(result: Boolean) {
                                if (result) {
                                    listener!!.onFinishOTA(R.string.device_ota_upgrade_success)
                                } else {
                                    listener.onError(-1, "Fail")
                                }
                            }
                        })
                    }
                }
                else -> {
                }
            }
        }
    }


    /**
     * The first stream after startOta has to relaunch the BleConnector session. The method then
     * blocks until onSessionStateChange posts 2, so it must only be called from the worker thread.
     */
    fun streamFile(fileType: BleKey, filePath: String) {
        LogToFile.e(TAG, "" + fileType + " " + filePath)
        if (isCloseConnection) {
            BleConnector.launch()
            // Cleared before waiting, so later files skip the relaunch.
            isCloseConnection = false
            LogToFile.e(TAG, "" + otaBlockingQueue.size)
            var poll = otaBlockingQueue.take()
            while (poll == null || poll != 2) {
                poll = otaBlockingQueue.take()
            }
        }
        BleConnector.sendStream(fileType, filePath)
    }


    /**
     * The capacity is 1, so offer drops a value while another one is still waiting. Each result
     * therefore has to be taken before the next callback posts.
     */
    val otaBlockingQueue: LinkedBlockingQueue<Int> = LinkedBlockingQueue<Int>(1);

    /**
     * Turns BleConnector callbacks into queue values: 2 means the session is up and 0 means a
     * stream finished.
     */
    private val handleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(status: Boolean) {
            if (status) {
                otaBlockingQueue.offer(2)
            }
        }

        // A total of 0 is skipped, which avoids dividing by zero. For example, 512 of 2048 bytes
        // reports 25, and 2048 of 2048 also posts 0.
        override fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int) {
            if (total != 0) {
                listener?.onProgressChange((completed * 100 / total))
                if (completed >= total) {
                    LogToFile.d(TAG, "offer(0)")
                    otaBlockingQueue.offer(0)
                }
            }
        }
    }

    /**
     * Listeners are registered as soon as the presenter is built, and onDestroy removes them
     * again.
     */
    init {
        mBluetoothHelper.addBluetoothEventListener(mBtEventListener)
        listener?.onSPPConnected()
        BleConnector.addHandleCallback(handleCallback)
    }

    /**
     * Points the manager's option at the file and starts the upgrade. Results reach the worker
     * through the queue: onStopOTA posts 0, while onCancelOTA and onError post -1. If mOTAManager
     * is null, both calls are skipped.
     */
    public fun startOTA(filePath: String) {
        LogToFile.e(TAG, "startFirmware :: $filePath")
        mOTAManager?.getBluetoothOption()?.setFirmwareFilePath(filePath)
        mOTAManager?.startOTA(object : IUpgradeCallback {
            override fun onStartOTA() {
                listener?.onStartOTA()

                LogToFile.e(TAG, "onStartOTA")
                updateUpgradeStatus(OTAStatus.UPGRADE_START)
            }

            override fun onProgress(type: Int, progress: Float) {
                LogToFile.e(TAG, "onProgress -> " + type + " " + progress)
                // Type 0 is treated as the check phase and any other type as the transfer phase.
                // Progress is truncated, so 42.9 becomes 42.
                if (type == 0) {
                    mOTAStatus = OTAStatus.UPGRADE_CHECKING
                    listener?.onInportantInfo(context.getString(R.string.v2_qccota_check))
                    listener?.onProgressChange(progress.toInt())
                } else {
                    mOTAStatus = OTAStatus.UPGRADEING
                    listener?.onInportantInfo(context.getString(R.string.v2_qccota_tranfer))
                    listener?.onProgressChange(progress.toInt())
                }
            }

            override fun onStopOTA() {
                LogToFile.e(TAG, "onStopOTA() upgrade ok")
                updateUpgradeStatus(OTAStatus.UPGRADE_STOP)
                // Resetting this makes the next startOta connect to the BLE address again.
                isUseDfuAddress = false
                otaBlockingQueue.offer(0)
            }

            override fun onNeedReconnect(address: String?, isDfu: Boolean) {
                LogToFile.e(TAG, "onNeedReconnect : $address, $isDfu")
                // Only records the request; the next startOta then connects to
                // BleCache.mDfuAddress.
                isUseDfuAddress = true
            }

            override fun onCancelOTA() {
                LogToFile.e(TAG, "onCancelOTA")
                updateUpgradeStatus(OTAStatus.UPGRADE_FAILED)
                listener?.onError(-1, "onCancelOTA")
                otaBlockingQueue.offer(-1)
            }

            override fun onError(error: BaseError?) {
                LogToFile.e(
                    TAG, "onError -> status = " + mOTAStatus.toString() + ", error = "
                            + error
                )
                ToastUtils.showLong(error?.message)
                updateUpgradeStatus(OTAStatus.UPGRADE_FAILED)
                otaBlockingQueue.offer(-1)
            }
        })
    }

    /**
     * The local path is built from currentVersion, so version 1.2 gives otaFileDir plus 1.2.bin. A
     * version whose segments resolve outside otaFileDir leaves filePath null.
     */
    fun addOtaFile(otaType: BleKey, infoJson: JSONObject) {
        val url = infoJson.optString("firmwareUrl")
        val version = infoJson.optString("currentVersion")
        val qcyOtaFile = QCYOtaFile()
        qcyOtaFile.otaType = otaType
        qcyOtaFile.fileUrl = url
        val path = otaFileDir + version + ".bin"
        qcyOtaFile.filePath = if (isInsideOtaFileDir(path)) path else null
        qcyOtaFile.version = version
        otaFileList.add(qcyOtaFile)
    }

    /**
     * Both paths are canonicalized so that dot segments are resolved first. Requiring a separator
     * after the base rejects the directory itself and any sibling that merely shares the prefix.
     */
    private fun isInsideOtaFileDir(path: String): Boolean {
        val base = File(otaFileDir).canonicalFile
        val target = File(path).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

    /**
     * Cleanup order: Bluetooth listener, helper, OTA manager, then relaunching the BleConnector
     * session if startOta closed it, and finally the handle callback.
     */
    override fun onDestroy() {
        mBluetoothHelper.removeBluetoothEventListener(mBtEventListener)
        mBluetoothHelper.destroy()
        destroyOTA()
        if (isCloseConnection) BleConnector.launch()
        BleConnector.removeHandleCallback(handleCallback)
    }

    /**
     * Nulling the field turns the safe calls in startOTA into no-ops until initOTA runs again.
     */
    private fun destroyOTA() {
        mOTAManager?.unregisterBluetoothCallback(mOTAEventCallback)
        mOTAManager?.release()
        mOTAManager = null
    }

    /**
     * The filePath argument is unused; the files come from otaFileList. Status is reset to NONE
     * before connecting so that canOTA passes, and UPGRADE_PREPARE is set after the connect
     * request.
     */
    override fun startOta(filePath: String?) {
        BleConnector.closeConnection(true);
        isCloseConnection = true

        listener?.onStartOTA()
        updateUpgradeStatus(OTAStatus.NONE)
        destroyOTA()
        initOTA()
        /* 连接设备 */
        if (isUseDfuAddress) {
            LogToFile.e(TAG, "upgrade -> use dfuAddress")
            connectDevice(BleCache.mDfuAddress)
        } else {
            LogToFile.e(TAG, "upgrade -> use bleAddress")
            connectDevice(BleCache.mBleAddress)
        }
        updateUpgradeStatus(OTAStatus.UPGRADE_PREPARE)
    }

    /**
     * Always returns false, whatever the Bluetooth state is.
     */
    override fun isConnected(): Boolean {
        return false
    }

    /**
     * If there is no default adapter, null is passed on to the helper.
     */
    private fun connectDevice(address: String) {
        LogToFile.e(TAG, "connectDevice: $address")
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        mBluetoothHelper.connectDevice(bluetoothAdapter?.getRemoteDevice(address))
    }

    /**
     * Registering the callback lets connection events start the transfer worker.
     */
    private fun initOTA() {
        mOTAManager = OTAManager(context)
        mOTAManager!!.registerBluetoothCallback(mOTAEventCallback)
    }

    private fun updateUpgradeStatus(status: OTAStatus) {
        LogToFile.e(TAG, "updateUpgradeStatus status = " + status)
        mOTAStatus = status
    }


    /**
     * Allows every status except the three error states and UPGRADE_STOP. For example, NONE and
     * UPGRADE_PREPARE pass, while a finished upgrade blocks a rerun.
     */
    private fun canOTA(status: OTAStatus): Boolean {
        if (isOTAError(status)) return false
        return status != OTAStatus.UPGRADE_STOP
    }

    private fun isOTAError(status: OTAStatus): Boolean {
        return when (status) {
            OTAStatus.UPGRADE_SCANNING_TIMEOUT, OTAStatus.UPGRADE_FAILED, OTAStatus.UPGRADE_PREPARE_FAILED -> true
            else -> false
        }
    }

    /**
     * Each key is optional. Calling this method again appends entries rather than replacing them.
     */
    override fun setVersionJSON(curFirmwareJson: JSONObject): Boolean {
        curFirmwareJson.optJSONObject("AP")?.let {
            addOtaFile(BleKey.OTA, it)
        }

        curFirmwareJson.optJSONObject("H")?.let {
            addOtaFile(BleKey.LANGUAGE_FILE, it)
        }

        curFirmwareJson.optJSONObject("T")?.let {
            addOtaFile(BleKey.USER_PROFILE, it)
        }

        curFirmwareJson.optJSONObject("G")?.let {
            addOtaFile(BleKey.AGPS_FILE, it)
        }

        curFirmwareJson.optJSONArray("R")?.let {
            if (it.length() > 0) {
                (0 until it.length()).forEach { index ->
                    addOtaFile(BleKey.UI_FILE, it.optJSONObject(index))
                }
            }
        }


        // Counts only downloads whose size matches the server's Content-Length.
        var resultSize = 0

        // Entries without a path or a URL are skipped and not counted, which makes the method
        // return false.
        otaFileList.mapIndexed { index, fl ->
            if (fl.filePath != null && fl.fileUrl != null) {
                // 下载地址
                // 存储地址
                val fileUrl = fl.fileUrl!!
                val filePath = fl.filePath!!
                // 删除掉旧的缓存文件重新下载
                val destination = File(filePath)
                // Any old cached file is removed so the copy below starts from an empty file.
                destination.let { if (it.exists()) it.delete() }
                // 下载文件
                var inputStream: InputStream?

                if (fileUrl.startsWith("http://") || fileUrl.startsWith("https://")) {
                    //尝试用代理连接
                    var connection: HttpURLConnection? = null
                    // Tries the proxied URL first. Any exception falls back to the direct URL, and
                    // an error in that fallback propagates out of setVersionJSON.
                    try {
                        //代理设置
                        val proxyUrl =
                            MyApplication.getProxy(context!!).getProxyUrl(fileUrl)

                        val url: URL = URL(proxyUrl)
                        LogUtils.eTag(TAG, "request URL =" + url)
                        connection = url.openConnection() as HttpURLConnection
                        //设置连接超时时间和读取超时时间
                        connection.connectTimeout = 25 * 1000;
                        // Connecting and reading each time out after 25 seconds.
                        connection.readTimeout = 25 * 1000;
                        connection.connect()
                        inputStream = connection.inputStream
                    } catch (e: Exception) {
                        val url: URL = URL(fileUrl)
                        LogUtils.eTag(TAG, "request URL =" + url)
                        connection = url.openConnection() as HttpURLConnection
                        //设置连接超时时间和读取超时时间
                        connection.connectTimeout = 25 * 1000;
                        connection.readTimeout = 25 * 1000;
                        connection.connect()
                        inputStream = connection.inputStream
                    }

                    // contentLength is -1 when the server omits the header, so that file is never
                    // counted.
                    val contentLength = connection!!.contentLength
                    destination.createNewFile()
                    destination.setReadable(true)
                    destination.setWritable(true)
                    destination.setExecutable(true)
                    val outputStream: OutputStream = FileOutputStream(destination)
                    var bytesRead = 0
                    val buffer = ByteArray(256)
                    // Copies the response in 256-byte chunks until read returns -1.
                    while (inputStream!!.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)

                    }
                    inputStream.close()
                    outputStream.flush()
                    outputStream.close()

                    connection.disconnect()
                    // For example, a header of 1048576 with 1048576 bytes written counts one file.
                    if (contentLength.toLong() == destination.length()) {
                        //判断文件大小下载完成
                        resultSize++;
                    }
                } else {
                    // A URL that is not http or https aborts the method, and later entries are not
                    // downloaded.
                    return false
                }
            }
        }

        // 判断是否下载了所有文件
        if (resultSize == otaFileList.size) {
            // Every entry must be counted. An empty list also gives 0 equal to 0, so it returns
            // true.
            return true
        }

        return false
    }
}
