/*
 * Holds one lazily created SingleLiveEvent for each kind of UI request: refresh, load, showing and
 * dismissing the loading dialog, starting pages, and finishing. Each accessor creates its event on
 * first call through createLiveData and returns that same instance afterwards. Observers and
 * posted values therefore meet on one object. The fields stay null until their accessor runs, so
 * reading a field directly before then gives null.
 */
package com.evterio.mvvmlibs.event

/**
 * 定义UI更新的事件
 */
class UIChangeLiveData {
    /**
     * 刷新布局
     */
    var refreshEvent: SingleLiveEvent<Boolean?>? = null
    /**
     * This is a separate event from refreshEvent and is created only by initLoadEvent.
     */
    var loadEvent :SingleLiveEvent<Boolean?>?= null


    /**
     * 加载对话框
     */
    var showLoadDialogEvent :SingleLiveEvent<String?>? = null
    /**
     * Typed Any?, so any value, including null, can be posted to signal a dismiss.
     */
    var dismissLoadDialogEvent :SingleLiveEvent<Any?>? = null

    /**
     * 跳转页面
     */
    var startActivityEvent :SingleLiveEvent<Map<String,Any>>? = null

    /**
     * 跳转并关闭页面
     */
    var startActivityFinishEvent :SingleLiveEvent<Map<String,Any>>? = null

    /**
     * 跳转使用容器展示的Fragment
     */
    var startContainerActivityEvent: SingleLiveEvent<Map<String, Any>>? = null

    /**
     * 关闭页面
     */
    var finishEvent: SingleLiveEvent<Void>? = null

    /**
     * 注册刷新布局事件
     */
    fun initRefreshEvent(): SingleLiveEvent<Boolean?> {
        // The cast after assignment cannot fail, because createLiveData never returns null.
        refreshEvent = createLiveData(refreshEvent)
        return refreshEvent as SingleLiveEvent<Boolean?>
    }

    /**
     * 注册加载事件
     */
    fun initLoadEvent(): SingleLiveEvent<Boolean?> {
        loadEvent=  createLiveData(loadEvent)
        return loadEvent as SingleLiveEvent<Boolean?>
    }

    /**
     * 显示加载对话框
     */
    fun getLoadingDialogEvent(): SingleLiveEvent<String?> {
        showLoadDialogEvent = createLiveData(showLoadDialogEvent)
        return  showLoadDialogEvent as SingleLiveEvent<String?>
    }

    /**
     * 关闭加载对话框
     */
    fun getDismissDialogEvent(): SingleLiveEvent<Any?> {
        dismissLoadDialogEvent = createLiveData(dismissLoadDialogEvent)
        return  dismissLoadDialogEvent as SingleLiveEvent<Any?>
    }

    /**
     * 注册跳转页面事件
     */
    fun initStartActivityEvent(): SingleLiveEvent<Map<String, Any>> {
        startActivityEvent = createLiveData(startActivityEvent)
        return startActivityEvent as SingleLiveEvent<Map<String, Any>>
    }

    /**
     * 注册跳转并关闭页面事件
     */
    fun initStartActivityFinishEvent(): SingleLiveEvent<Map<String, Any>> {
        startActivityFinishEvent = createLiveData(startActivityFinishEvent)
        return startActivityFinishEvent as SingleLiveEvent<Map<String, Any>>
    }


    /**
     * 注册跳转使用容器展示的Fragment
     */
    fun initStartContainerActivityEvent(): SingleLiveEvent<Map<String, Any>> {
        startContainerActivityEvent = createLiveData(startContainerActivityEvent)
        return startContainerActivityEvent as SingleLiveEvent<Map<String, Any>>
    }

    /**
     * 注册关闭页面事件
     */
    fun initFinishEvent(): SingleLiveEvent<Void> {
        finishEvent = createLiveData(finishEvent)
        return finishEvent as SingleLiveEvent<Void>
    }

    /**
     * Returns the given event unchanged if it exists, otherwise a new one. Callers must store the
     * result back in their field, or each call would yield a fresh event and earlier observers
     * would be lost.
     */
    private fun <T> createLiveData(liveData: SingleLiveEvent<T>?): SingleLiveEvent<T> {
        // The parameter is shadowed by a var so it can be replaced when null.
        var liveData = liveData
        if (liveData == null) {
            liveData = SingleLiveEvent()
        }
        return liveData
    }
}
