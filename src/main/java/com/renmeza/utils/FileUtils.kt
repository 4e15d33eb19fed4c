/*
 * Reads and writes small local files, app assets, content Uris and an append-only log file. Every
 * whole-stream read follows one pattern: allocate a buffer of available() bytes, do a single read,
 * then decode it as UTF-8. The JSON readers build on these string readers and turn parse errors
 * into null. Most methods catch their own exceptions and return null, "" or nothing, so callers
 * must check the result instead of expecting a throw.
 */
package com.renmeza.utils

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import com.renmeza.base.MyApplication
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

object FileUtils {
    /**
     * 判断json的文件路径下的数据是否相同，不同时用参数2的文件覆盖参数1的文件
     *
     * @param filepath1 参数1的路径
     * @param filepath2 参数2的路径
     * @return 始终返回false
     */
    fun isFileSame(filepath1: String, filepath2: String): Boolean {
        // A missing file reads as null. If both files are missing, nothing is copied. If only the
        // first is missing, the second is copied into its place.
        val str1 = readJsonStrFromFile(filepath1)
        val str2 = readJsonStrFromFile(filepath2)
        if (str1 != str2) {
            copyFile(filepath2, filepath1)
        }
        return false
    }

    /**
     * The source is read in one read into a buffer sized by available(), and the count that read
     * returned is written. The target is opened, and so truncated, before reading. An empty source
     * makes read return -1, so the write throws and the target is left empty. Every exception is
     * swallowed, leaving the caller no signal.
     */
    fun copyFile(oldPath: String, newPath: String) {
        try {
            val oldfile = File(oldPath)
            val inStream = FileInputStream(oldPath) //读入原文件
            val fs = FileOutputStream(newPath)
            val buffer = ByteArray(inStream.available())
            fs.write(buffer, 0, inStream.read(buffer))
            inStream.close()
            fs.flush()
            fs.close()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns null when the file does not exist or anything is thrown, logging the stack trace in
     * the latter case.
     */
    fun readJsonStrFromFile(filepath: String): String? {
        try {
            val file = File(filepath)
            if (!file.exists()) return null
            val fileInputStream = FileInputStream(file) //读入文件
            val buffer = ByteArray(fileInputStream.available())
            fileInputStream.read(buffer)
            fileInputStream.close()
            val charset = Charset.forName("utf-8")
            return String(buffer, charset)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Closes the caller's stream. Content beyond what available() reports at the start is not
     * read.
     */
    fun readJsonStrFromInputStream(fileInputstream: InputStream): String? {
        try {
            val buffer = ByteArray(fileInputstream.available())
            fileInputstream.read(buffer)
            fileInputstream.close()

            val charset = Charset.forName("utf-8")
            return String(buffer, charset)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * First tries the asset name as given. If that fails, it cuts the name at its last underscore
     * and appends ".json", so "config_T2" falls back to "config.json". A name with no underscore
     * makes substring throw, and null is returned.
     */
    fun readJsonStrFromAsset(filename: String): String? {
        //Read json file data to String
        try {
            val ins: InputStream = MyApplication.getContext().assets.open(filename)

            val buffer = ByteArray(ins.available())
            ins.read(buffer)
            ins.close()

            val charset = Charset.forName("utf-8")
            return String(buffer, charset)
        } catch (e: Throwable) {
        }
        try {
            val realfilename: String = filename.substring(0, filename.lastIndexOf("_")) + ".json"
            val ins: InputStream = MyApplication.getContext().assets.open(realfilename)

            val buffer = ByteArray(ins.available())
            ins.read(buffer)
            ins.close()

            val charset = Charset.forName("utf-8")
            return String(buffer, charset)
        } catch (e: Throwable) {
        }
        return null
    }

    /**
     * A JSONException or NullPointerException becomes null, so a missing file and bad JSON look
     * the same to the caller.
     */
    fun readJsonFromFile(filename: String): JSONObject? {
        try {
            val json = readJsonStrFromFile(filename)
            return JSONObject(json)
        } catch (e: JSONException) {
            return null
        } catch (e: NullPointerException) {
            return null
        }
    }

    fun readJsonFromInputStream(inputStream: InputStream): JSONObject? {
        try {
            val json = readJsonStrFromInputStream(inputStream)
            return JSONObject(json)
        } catch (e: JSONException) {
            return null
        } catch (e: NullPointerException) {
            return null
        }
    }

    /**
     * Unlike the file and stream variants, missing text returns null here before any parsing is
     * attempted.
     */
    fun readJsonFromAsset(filename: String): JSONObject? {
        try {
            val json = readJsonStrFromAsset(filename) ?: return null
            return JSONObject(json)
        } catch (e: JSONException) {
            return null
        } catch (e: NullPointerException) {
            return null
        }
    }

    /**
     * RGB_565 stores two bytes per pixel and has no alpha. The result is null on an IOException or
     * when the stream cannot be decoded.
     */
    fun readBitmapFromAsset(filename: String): Bitmap? {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inPurgeable = true
        options.inInputShareable = true
        val assets = MyApplication.getContext().assets
        var bitmap: Bitmap? = null
        try {
            val ims = assets.open(filename)
            // 直接使用流会占位（本地id的话，是一样的）
            bitmap = BitmapFactory.decodeStream(ims, null, options)
            ims.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Joined after the external storage root, giving "<root>/DCS/LogAll.txt". This directory is
     * not created anywhere in this class.
     */
    private const val APP_DIR = "/DCS"

    /**
     * 日志文件名称
     */
    private const val LOG_FILE = "LogAll.txt"

    /**
     * 获取日志文件路径
     */
    val logFilePath: String
        get() = Environment.getExternalStorageDirectory().absolutePath +
                APP_DIR + File.separator +
                LOG_FILE

    /**
     * 在文件末尾追加内容
     */
    fun appendStrToFile(content: String) {
        // A path that exists but is not a regular file, such as a directory, is deleted first.
        // Deleting a directory only succeeds if it is empty.
        val file = File(logFilePath)
        if (!file.isFile) {
            file.delete()
        }

        if (!file.exists()) {
            try {
                // If the DCS directory is missing, creation fails here with a logged IOException,
                // and the write below then fails and is logged too.
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        var out: BufferedWriter? = null
        try {
            // Opened in append mode with the platform default charset, and closed in finally
            // whether or not the write succeeded.
            out = BufferedWriter(OutputStreamWriter(FileOutputStream(file, true)))
            out.write(content)
            out.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 将Uri对应的内容复制到缓存目录下的临时文件，返回该文件路径，失败时返回空串
     */
    fun getFilePathFromUrl(context: Context?, uri: Uri?): String {
        // The name comes from the current millisecond, so two calls in the same millisecond write
        // to the same cache file.
        val name = System.currentTimeMillis().toString() + ".tmp"
        try {
            // With a null context, a null uri or no stream to open, "" is returned before any
            // file is created.
            val iis = (if (uri == null || context == null) null else context.contentResolver.openInputStream(uri)) ?: return ""
            // Context is non-null here because the line above already returned for a null context.
            val cacheDir = context?.cacheDir
            val file = File("$cacheDir/$name")
            if (!file.exists()) {
                file.createNewFile()
            }
            val fos = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var len = 0
            // Copies in 1024-byte chunks until read returns -1.
            while (iis!!.read(buffer).also { len = it } != -1) {
                fos.write(buffer, 0, len)
            }
            fos.close()
            iis.close()
            Log.d("FileUtils", "文件复制成功: $name")
            return "$cacheDir/$name"
        } catch (e: IOException) {
            e.printStackTrace()
            Log.d("FileUtils", "文件复制失败: $name")
        }
        return ""
    }
    /**
     * 注意：在高版本安卓下可能无法获取到文件路径（尽量不要使用这方法来处理Uri，可能会出现权限问题）
     * 根据url获取路径
     */
    fun getPathFromUri(activity: Activity?, uri: Uri?): String? {
        if (Build.VERSION.SDK_INT >= 29) {
            var displayName: String? = null
            val cursor: Cursor? = if (uri == null) {
                null
            } else {
                activity?.contentResolver?.query(uri, null, null, null, null)
            }
            cursor?.use {
                if (it.moveToFirst()) {
                    val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (columnIndex != -1) {
                        displayName = it.getString(columnIndex)
                    }
                }
            }
            return displayName
        } else {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val cursor: Cursor? = activity?.managedQuery(uri, proj, null, null, null)
            val column_index = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor?.moveToFirst()
            val path = column_index?.let { cursor?.getString(it) }
            cursor?.close()
            return path
        }
    }

    /**
     *  key list all  file
     */
    fun listAllFilePaths(dirPath: String?): ArrayList<String> {
        // Walks depth-first and adds only files, never the directories themselves. A null, missing
        // or unlistable path gives an empty list. For example, dir holding x and subdir b with y
        // gives [dir/x, dir/b/y], in listFiles order.
        val filePaths = ArrayList<String>()
        if (dirPath != null) {
            val dir = File(dirPath)
            if (dir.exists()) {
                val files = dir.listFiles()
                if (files != null) {
                    if (files.isNotEmpty()) {
                        for (file in files) {
                            if (file.isDirectory) {
                                filePaths.addAll(listAllFilePaths(file.path))
                            } else {
                                filePaths.add(file.path)
                            }
                        }
                    }
                }
            }
        }
        return filePaths
    }
}
