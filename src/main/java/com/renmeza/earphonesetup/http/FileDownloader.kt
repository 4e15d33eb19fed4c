/*
 * Downloads a URL into a local file through a lazily built Retrofit service and reports success as
 * a Boolean. downloadFile fetches the body as a stream, then saveToFile copies it in 4096-byte
 * chunks and closes both streams. Any exception in either step is printed and turned into false.
 */
package com.renmeza.earphonesetup.http

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

object FileDownloader {

    private val BASE_URL = System.getProperty("app.url.files") ?: "https://api.watch.example/"

    /**
     * No converter factory is added, because Retrofit's built-in converter handles ResponseBody
     * return types.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .build()
    }

    private val service: DownloadService by lazy {
        retrofit.create(DownloadService::class.java)
    }

    /**
     * 下载文件进行存储.
     */
    suspend fun downloadFile(fileUrl: String, outputFile: File): Boolean {
        return try {
            val responseBody: ResponseBody = service.downloadFile(fileUrl)
            saveToFile(responseBody.byteStream(), outputFile)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 存储文件.
     */
    private fun saveToFile(inputStream: InputStream, outputFile: File): Boolean {
        var fos: FileOutputStream? = null
        return try {
            val buffer = ByteArray(4096)
            var byteRead: Int
            fos = FileOutputStream(outputFile)
            // read returns -1 at end of stream, and each write uses only byteRead bytes, so a
            // final partial chunk is not padded.
            while (inputStream.read(buffer).also { byteRead = it } != -1) {
                fos.write(buffer, 0, byteRead)
            }
            fos.flush()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            // This runs on both success and failure, and the input stream is closed even when the
            // output file could not be opened.
            fos?.close()
            inputStream.close()
        }
    }

    /**
     * 下载接口.
     */
    interface DownloadService {
        @Streaming
        @GET
        suspend fun downloadFile(
            @Url fileUrl: String
        ): ResponseBody
    }
}
