package com.evterio.mvvmlibs.widget

import android.app.Dialog
import android.content.Context
import androidx.annotation.LayoutRes
import com.evterio.mvvmlibs.R

/**
 * The loading dialog of the base activities and fragments: shows layoutId (by default
 * view_dialog_loading, whose tv_msg ILoadDialog fills with the message).
 */
class CustomLoadingDialog(context: Context, @LayoutRes layoutId: Int) :
    Dialog(context, R.style.BaseDialogStyle) {

    init {
        setContentView(layoutId)
    }
}
