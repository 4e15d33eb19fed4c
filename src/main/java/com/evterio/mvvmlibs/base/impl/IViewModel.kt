package com.evterio.mvvmlibs.base.impl

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * 模型层的接口
 */
interface IViewModel : DefaultLifecycleObserver {
    /**
     * 注册RxBus
     */
    fun registerRxBus()
    {

    }

    /**
     * 移除RxBus
     */
    fun removeRxBus(){

    }
}
