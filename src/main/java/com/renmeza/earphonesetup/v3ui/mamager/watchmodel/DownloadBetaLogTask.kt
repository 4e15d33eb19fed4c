/*
 * From a background thread, asks the wear device's setting component for its beta log files,
 * stores them under copyLog in the log cache path, and offers the finished zip to other apps
 * through a send intent. Each device event is forwarded to multiCallBack on the UI thread.
 * logFileName carries the name from onPrepare to onSuccess. If there is no setting component,
 * nothing is requested and no callback fires.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ThreadUtils
import com.evterio.mvvmlibs.tools.Logs
import com.quataza.protocol.WearExternalManager
import com.quataza.protocol.api.interfaces.MultiFileCallback
import com.quataza.utils.LogUtil
import com.renmeza.earphonesetup.v3ui.listener.MultiCallBack
import java.io.File
import java.io.IOException

class DownloadBetaLogTask(private val multiCallBack: MultiCallBack, private val context: Context) :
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
                // Canonical paths resolve ".." and links, so a name that would land outside
                // copyLog is refused with an IOException before any file is made.
                if (!file.canonicalPath.startsWith(baseDir.path + File.separator)) {
                    throw IOException("Invalid log file name: $fileName")
                }
                if (!file.exists()) {
                    // The folder is made first, as createNewFile fails when its parent is missing.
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
                ThreadUtils.runOnUiThread{
                    multiCallBack.onSuccess()
                    val zipFile = File(path + logFileName)
                    if (zipFile.exists()) {
                        val intent = Intent(Intent.ACTION_SEND)
                        // The context may not be an Activity, so a new task is needed to start the
                        // chooser target.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // The URI comes from the FileProvider with authority packageName +
                        // ".provider", and the read grant lets the receiving app open it.
                        val uri = FileProvider.getUriForFile(
                            context, context.packageName + ".provider", zipFile);
                        intent.setDataAndType(uri, "application/zip")
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        context.startActivity(intent)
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
        // Always false, and onSuccess ignores it; outcomes reach the caller only through
        // multiCallBack.
        return false
    }

    override fun onSuccess(result: Boolean?) {
    }

}
