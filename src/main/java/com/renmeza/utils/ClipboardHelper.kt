/*
 * Wraps the system clipboard for one Context: it writes plain-text clips, reads back the first
 * item's text, and blanks the clipboard by writing an empty clip.
 */
package com.renmeza.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardHelper(private val context: Context) {
    private val clipboardManager: ClipboardManager by lazy {
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    fun copyToClipboard(label: String, text: String) {
        val cd = ClipData.newPlainText(label, text)
        clipboardManager.setPrimaryClip(cd)
    }

    fun getTextFromClipboard(): String? {
        val cd = clipboardManager.primaryClip
        // A missing clip and a clip with no items both give null.
        if (cd?.itemCount ?: 0 > 0) {
            return cd?.getItemAt(0)?.text?.toString()
        }
        return null
    }

    fun clearClipboard() {
        val cd = ClipData.newPlainText("", "")
        clipboardManager.setPrimaryClip(cd)
    }
}
