/*
 * Shares an existing file through an application/zip send intent, using a FileProvider content Uri
 * on API 24 and up and a file Uri below. The intent is limited to the first installed of two
 * hard-coded packages, or else shown in an open chooser.
 */
package com.renmeza.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import com.evterio.mvvmlibs.tools.Logs

import java.io.File

object ZipFileShareUtil {

    /**
     * 分享或保存 ZIP 文件
     * @param context 上下文
     * @param zipFile 要分享的 ZIP 文件
     */
    fun shareZipFile(context: Context, zipFile: File) {
        // 检查文件是否存在且为普通文件
        if (!zipFile.exists() || !zipFile.isFile) {
            // Invalid input is only logged, and nothing reaches the caller.
            Logs.e("提供的文件不存在或不是有效文件。")
            return
        }

        // 根据 Android 版本获取 Uri
        val fileUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0 及以上使用 FileProvider
            FileProvider.getUriForFile(context, "${context.packageName}.provider", zipFile)
        } else {
            // Android 7.0 以下可以直接使用 Uri
            Uri.fromFile(zipFile)
        }

        // 创建分享意图
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "application/zip" // ZIP 文件的 MIME 类型
            putExtra(Intent.EXTRA_STREAM, fileUri) // 添加文件的 Uri
            // The read grant lets the receiving app open the content Uri without holding storage
            // permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // 赋予读取权限
        }

        // 创建并启动选择器
        // 判断是否安装了微信
        if (isAppInstalled(context, "com.tencent.mm")) {
            shareIntent.setPackage("com.tencent.mm")
            context.startActivity(Intent.createChooser(shareIntent, "导出日志"))
        }
        // 判断是否安装了钉钉
        else if (isAppInstalled(context, "com.alibaba.android.rimet")) {
            shareIntent.setPackage("com.alibaba.android.rimet")
            context.startActivity(Intent.createChooser(shareIntent, "导出日志"))
        } else {
            context.startActivity(Intent.createChooser(shareIntent, "导出日志"))
        }


    }

    // 方法：判断应用是否安装
    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            // Any exception, not only a missing package, counts as not installed.
            context.packageManager.getPackageInfo(packageName, 0)
            true // 如果成功获取包信息，说明应用已安装
        } catch (e: Exception) {
            false // 如果抛出异常，说明应用未安装
        }
    }
}
