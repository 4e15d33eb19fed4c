package com.evterio.mvvmlibs.config

import com.evterio.mvvmlibs.R

/**
 * 一些基础配置
 */
object GlobalConfig {

    /**
     * 是否保存日志
     */
    var gIsSaveLog = true

    /**
     * 加载对话框配置
     */
    object LoadingDialog {
        /**
         * 加载对话框是否需要启动
         */
        var gIsNeedLoadingDialog = true

        /**
         * 对话框是否可以取消
         */
        var gDialogCancelable = false

        /**
         * 点击对话框外部是否可取消
         */
        var gDialogCancelOutside = false

        /**
         * 加载进度对话框的布局
         */
        var gLoadingDialogLayout = R.layout.view_dialog_loading

        /**
         * 等待对话框信息Id
         */
        var gLoadingDialogMsgId = R.id.tv_msg
    }

    /***
     * 应用标题栏布局设置
     */
    object AppTitleBar{
    /**
     * AppBar的布局layoutId, 默认使用view_app_bar.xml布局
    */
     var gAppBarLayoutId: Int?=  R.layout.view_app_bar
    }
}
