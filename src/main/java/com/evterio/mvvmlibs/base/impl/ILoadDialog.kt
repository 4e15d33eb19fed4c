/*
 * Supplies loading dialog defaults read from the shared GlobalConfig.LoadingDialog settings, which
 * a page can override. showLoadingDialog applies both cancel flags, shows the dialog, then writes
 * the message into the view whose id loadingDialogMsgId returns.
 */
package com.evterio.mvvmlibs.base.impl

import android.app.Dialog
import android.widget.TextView
import com.evterio.mvvmlibs.config.GlobalConfig

/***
 * 等待对话框配置
 */
interface ILoadDialog {

    /**
     * 是否需要加载进度条
     */
    fun isNeedLoadingDialog(): Boolean
    {
        return GlobalConfig.LoadingDialog.gIsNeedLoadingDialog
    }

    /***
     * 是否可以按返回键取消对话框
     * @return true,可以，false不可以
     */
    fun isDialogCancelable(): Boolean
    {
        return GlobalConfig.LoadingDialog.gDialogCancelable
    }

    /**
     * 点击对话框外部是否可以取消对话框
     * @return true,可以，false,不可以
     */
    fun isDialogCancelOutside(): Boolean
    {
        return GlobalConfig.LoadingDialog.gDialogCancelOutside
    }

    fun onCancelDialog(){}

    /**
     * 加载对话框的布局
     */
    fun loadingDialogLayout(): Int
    {
        return GlobalConfig.LoadingDialog.gLoadingDialogLayout
    }

    fun loadingDialogMsgId():Int
    {
        return GlobalConfig.LoadingDialog.gLoadingDialogMsgId
    }

    fun showLoadingDialog(dialog: Dialog,msg:String?){

        dialog.apply {
            setCancelable(isDialogCancelable())
            setCanceledOnTouchOutside(isDialogCancelOutside())
            show()
            // The cancel listener is set only when at least one cancel path is enabled, so with
            // both flags false onCancelDialog is never called.
            if(isDialogCancelable() ||isDialogCancelOutside())
                setOnCancelListener {
                    onCancelDialog()
                }

            // The lookup runs after show(). If the layout has no view with this id, the result is
            // null and the message is skipped. A null msg clears the text.
            val dg = findViewById<TextView>(loadingDialogMsgId())
            dg?.apply {
                text = msg
            }
        }
    }

    fun dismissLoadingDialog(dialog: Dialog){
       dialog.dismiss()
    }

}
