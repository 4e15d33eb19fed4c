package com.evterio.mvvmlibs.ext

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.evterio.mvvmlibs.BaseApplication
import java.io.File

/**
 * Copies this image file into the phone's album (MediaStore images) as [fileName] (a path may be
 * given: its last part is used), under [relativePath] (default Pictures) on Android 10 and later.
 * Returns the new album entry, or null when the album refused it.
 */
fun File.copyToAlbum(fileName: String, relativePath: String?): Uri? {
    val resolver = BaseApplication.getInstance().contentResolver
    val displayName = fileName.substringAfterLast('/')
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(displayName.substringAfterLast('.', ""))
            ?.let { put(MediaStore.Images.Media.MIME_TYPE, it) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.RELATIVE_PATH, relativePath ?: Environment.DIRECTORY_PICTURES)
        }
    }
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    val output = resolver.openOutputStream(uri) ?: return null
    output.use { out -> inputStream().use { it.copyTo(out) } }
    return uri
}
