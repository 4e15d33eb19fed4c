package com.renmeza.earphonesetup.v3ui.listener

/**
 * Callbacks for a staged task: prepare, progress as count of total, then success or failure.
 */
interface MultiCallBack {

    /**
     * 执行程
     *
     * @return
     */
    fun onPrepare(): Boolean

    /**
     * 成功
     */
    fun onSuccess()

    /**
     * 失败
     */
    fun onFail(errorCode: Int)

    /**
     * 进度
     *
     * @param progress
     * @param total
     */
    fun onProgress(progress: Int, total: Int)
}
