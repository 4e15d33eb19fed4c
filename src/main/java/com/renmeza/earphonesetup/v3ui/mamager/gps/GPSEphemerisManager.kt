/*
 * Keeps an in-memory list of soft ephemeris entries and their downloaded files, and refreshes both
 * from the watch API when the cache is stale or incomplete. downloadEphemeris chooses between the
 * cached list and a network fetch. On a fetch it replaces elpoList, then for each entry gets a
 * local file under an "Elpo" folder from getPathFile and streams the entry's URL into it with
 * downFile. getFlag checks that every entry still has its file, and that result feeds the cache
 * decision; elpoList and elpoUpdateTime are shared object state.
 */
package com.renmeza.earphonesetup.v3ui.mamager.gps

import android.os.Environment
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.MyApplication
import com.renmeza.earphonesetup.http.CommonObserver
import com.renmeza.earphonesetup.http.WatchAPI
import com.renmeza.earphonesetup.v3ui.listener.OnElpoCallBack
import com.renmeza.utils.SPManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object GPSEphemerisManager {

    /**
     * Seconds since the epoch, reloaded from SPManager under "elpoUpdateTime" on every
     * downloadEphemeris call, so this field only mirrors the stored value.
     */
    var elpoUpdateTime = 0L // 更新星历时间
    val elpoList: MutableList<Elpo> = ArrayList() // 软星历

    fun downloadEphemeris(onElpoCallBack: OnElpoCallBack) {
        try {
            val time: Long = System.currentTimeMillis() / 1000
            val flagCount = getFlag()
            Logs.i("flagCount:$flagCount, elpoList.size:${elpoList.size}, diffTime:${time - elpoUpdateTime}")
            elpoUpdateTime = SPManager.getInstance().getLongValueFromSP("elpoUpdateTime")
            // The cache is used only when the stored time is under an hour old and every entry has
            // its file. Example: stored 1000, now 4000 gives 3000 < 3600, and five entries all on
            // disk give flagCount 5 = size, so no request is made. getFlag returns either 0 or the
            // list size, so an empty list never passes.
            if (time - elpoUpdateTime < 3600 && flagCount != 0 && flagCount == elpoList.size) {
                // 如果星历信息列表不为空且本地软星历数量和星历列表数量一致则使用读本地软星历
                Logs.i("用本地的缓存星历数据")
                onElpoCallBack.onResponse(elpoList)
            } else {
                // The time is stored before the request runs, so a later call within the hour
                // still refetches when getFlag finds a missing file.
                SPManager.getInstance().setLongValueToSP("elpoUpdateTime", time)
                WatchAPI.getWatchService()
                    .findWatchElpo()
                    .subscribeOn(Schedulers.io())
                    .doOnNext {
                        // This runs on the io scheduler, so the list update and every blocking
                        // download finish before onResult is delivered on the main thread.
                        if (it.data != null) {
                            val result: MutableList<Elpo> = it.data as MutableList<Elpo>
                            if (result.isNotEmpty()) {
                                // An empty response keeps the previous list, and its files are
                                // downloaded again below.
                                elpoList.clear() // 更新列表
                                elpoList.addAll(result)
                            }
                            // 下载星历文件到本地
                            if (elpoList.isNotEmpty()) {
                                for (elpo: Elpo in elpoList) {
                                    val file = getPathFile(elpo.name, "Elpo")
                                    elpo.filePath = file.absolutePath
                                    downFile(elpo.url, file)
                                }
                            }
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CommonObserver<MutableList<Elpo>, com.evterio.mvvmlibs.BaseViewModel>() {
                        override fun onResult(result: MutableList<Elpo>) {
                            // Passes the shared elpoList rather than the response, so callers get
                            // entries with filePath filled in.
                            onElpoCallBack.onResponse(elpoList)
                        }
                    })
            }
        } catch (e: Exception) {
            Logs.e("下载星历数据, downloadEphemeris Exception: $e")
        }
    }

    /**
     * 星历文件是否成功下载到本地
     * 不为0的话，查看是否和星历文件列表数量是否相等，不相等的话，重新下载
     */
    fun getFlag(): Int {
        var count = 0
        for (elpo: Elpo in elpoList) {
            // One missing path or file makes the whole result 0, which forces a refetch in
            // downloadEphemeris.
            if (elpo.filePath.isNullOrBlank() || !File(elpo.filePath).exists()) return 0
            count++
        }
        return count
    }

    /**
     * @param fileName 文件名
     * @param storagePath 文件存储路径
     */
    fun getPathFile(fileName: String, storagePath: String): File {
        val dir: String =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                val externalPath = MyApplication.instance.externalCacheDir ?: return MyApplication.instance.cacheDir
                externalPath.absolutePath + "/" + storagePath + "/"
            } else {
                // 没外部存储
                MyApplication.instance.filesDir.absolutePath + "/" + storagePath + "/"
            }
        val file = File(dir + fileName)
        val baseDir = File(dir).canonicalFile
        // Rejects names that resolve outside the folder; for example "../x" canonicalizes to the
        // parent of Elpo and throws IllegalArgumentException.
        if (!file.canonicalPath.startsWith(baseDir.path + File.separator)) {
            throw IllegalArgumentException("Invalid file name: $fileName")
        }
        // An empty file is created ahead of the download; downFile deletes it if the download
        // fails, so a failed entry leaves no file for getFlag to count.
        if (!file.exists()) {
            File(dir).mkdirs()
            file.createNewFile()
        }
        return file
    }

    /**
     * 下载文件
     * @param fileUrl 下载路径
     * @param file 目标文件
     */
    fun downFile(fileUrl: String, file: File) {
        try {
            val connection: HttpURLConnection = URL(fileUrl).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            // A non-200 response is logged and the file is removed. Exceptions are caught here too,
            // so the caller's loop goes on to the next entry.
            if (connection.responseCode == 200) {
                val inputStream: InputStream = connection.inputStream
                // FileOutputStream truncates the file, so a rerun overwrites an older copy instead
                // of appending to it.
                val outputStream = FileOutputStream(file)
                val buffer = ByteArray(1024)
                var len: Int
                // Copies in 1024-byte chunks and writes only len bytes of each read, since the
                // last read is usually short.
                while (inputStream.read(buffer).also { len = it } != -1) {
                    outputStream.write(buffer, 0, len)
                }
                outputStream.close()
                inputStream.close()
            } else {
                Logs.e("下载Elpo文件 fail: $fileUrl")
                file.delete()
            }
        } catch (e: Exception) {
            Logs.e("下载Elpo文件, fail: $fileUrl, Exception: $e")
            file.delete()
        }
    }
}
