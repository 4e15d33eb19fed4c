/*
 * From a background thread, requests the wear device's beta log files and writes them under
 * copyLog in the log cache path. On success the file is passed to ZipFileShareUtil.shareZipFile.
 * Every device event is forwarded to multiCallBack on the UI thread, and logFileName carries the
 * name from onPrepare to onSuccess.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import android.content.Context
import com.blankj.utilcode.util.ThreadUtils
import com.evterio.mvvmlibs.tools.Logs
import com.quataza.protocol.WearExternalManager
import com.quataza.protocol.api.interfaces.MultiFileCallback
import com.quataza.utils.LogUtil
import com.renmeza.earphonesetup.v3ui.listener.MultiCallBack
import com.renmeza.utils.ZipFileShareUtil
import java.io.File
import java.io.IOException

class DownloadBetaLogZipTask(private val multiCallBack: MultiCallBack, private val context: Context) :
    ThreadUtils.SimpleTask<Boolean>() {

    override fun doInBackground(): Boolean {
        var logFileName: String? = null
        val path = LogUtil.getInstance().catchPath + "copyLog/"
        WearExternalManager.getSettingComponent()?.downloadBetaLogFiles(object : MultiFileCallback {
            override fun onPrepare(fileName: String): File {
                ThreadUtils.runOnUiThread {
                    multiCallBack.onPrepare()
                }

                Logs.i("拉取设备日志, onPrepare, fileName:${fileName}, path:${path}")
                val file = File(path + fileName)
                val baseDir = File(path).canonicalFile
                // Canonical paths resolve ".." and links, so a name pointing outside copyLog
                // throws an IOException before anything is created.
                if (!file.canonicalPath.startsWith(baseDir.path + File.separator)) {
                    throw IOException("Invalid log file name: $fileName")
                }
                // An existing file is reused as is. Otherwise the folder and an empty file are
                // made so the transfer has a target.
                if (!file.exists()) {
                    File(path).mkdirs()
                    file.createNewFile()
                }
                logFileName = fileName
                return file
            }

            override fun onProgress(progress: Int, total: Int) {
                ThreadUtils.runOnUiThread {
                    multiCallBack.onProgress(progress, total)
                }
            }

            override fun onSuccess() {
                Logs.i("拉取设备日志, onSuccess")
                ThreadUtils.runOnUiThread {
                    multiCallBack.onSuccess()
                    val zipFile = File(path + logFileName)
                    if (zipFile.exists()) {
                        ZipFileShareUtil.shareZipFile(context,zipFile)
                    }
                }
            }

            override fun onFail(errorCode: Int) {
                Logs.i("拉取设备日志, onFail, errorCode:${errorCode}")
                ThreadUtils.runOnUiThread {
                    multiCallBack.onFail(errorCode)
                }
            }
        })
        // Always false; results travel only through multiCallBack, and onSuccess(result) does
        // nothing.
        return false
    }

    override fun onSuccess(result: Boolean?) {
    }

}
