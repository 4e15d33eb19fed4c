/*
 * Downloads a dial file through the app's proxy into the external files directory as fileName plus
 * .bin, and returns the download result code.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import com.renmeza.base.MyApplication
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.qcylibrary.utils.LogToFile
import com.yc.pedometer.dial.HttpDownloader

internal class DialDownloader(
    val dialUrl: String,
    val manager: JLWatchManager,
    val fileName: String,
    val listener: QCYWatchManager.ChangeDialListener?
) : (Int) -> Int {
    override fun invoke(t: Int): Int {
        LogToFile.i("EAWatchManager", "开始下载表盘文件：$dialUrl")
        val url =
            MyApplication.getProxy(manager.mContext).getProxyUrl(dialUrl)
        val result = HttpDownloader.downloadFile(
            url,
            manager.mContext!!.getExternalFilesDir(null).toString() + "/",
            "$fileName.bin"
        )
        LogToFile.i("EAWatchManager", "表盘下载完成，结果是：$result")
        // The listener is told before the result check, so it hears of the download even when the
        // result is -1 and an exception is thrown.
        listener?.onFileDownloaded()
        if (result == -1) {
            throw Exception("down error")
        }
        return result
    }
}
