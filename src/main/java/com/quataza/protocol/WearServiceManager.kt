/*
 * Keeps one shared protocol manager for the whole process, holding the application context and the
 * service loader for the current protocol mode. The instance is created lazily on first access.
 * initialize must run before anything reads mContext, because mContext is lateinit and would
 * throw. injectProtocol replaces the loader only when the mode string changes. getDeviceService
 * returns the WearDeviceService instance whatever the mode.
 */
package com.quataza.protocol

import android.content.Context

import com.quataza.protocol.api.DeviceService
import com.quataza.protocol.api.ProtocolModeEnum
import com.quataza.protocol.api.component.ServiceLoader
import com.quataza.protocol.apiimpl.device.WearDeviceService
import com.quataza.protocol.apiimpl.rtt.component.RttServiceLoader
import com.quataza.utils.LogUtil

class WearServiceManager private constructor() {
    /**
     * Stays null until injectProtocol is given the RT_THREAD type string; only this class assigns
     * it.
     */
    internal var serviceLoader: ServiceLoader? = null
        private set
    /**
     * An unknown mode string leaves this null, so repeating that string never hits the early
     * return.
     */
    private var protocolMode: ProtocolModeEnum? = null
    lateinit var mContext: Context


    internal fun getDeviceService(): DeviceService {
        return WearDeviceService.instance
    }
    companion object {

        val instance: WearServiceManager
            get() = Helper.get()
    }
    private object Helper {
        private var instance: WearServiceManager? = null

        // 双重检查加锁的单例
        fun get(): WearServiceManager {
            // The fast path skips the lock, and the check is repeated inside the lock so that two
            // racing threads cannot both construct a manager.
            return instance ?: synchronized(this) {
                instance ?: WearServiceManager().also { instance = it }
            }
        }
    }

    /**
     * 初始化，保存应用上下文
     */
    fun initialize(context: Context) {
        LogUtil.instance.logBtI("protocol sdk version 20241016-1")
        // Holding the application context rather than the caller's context keeps this long-lived
        // singleton from pinning an Activity.
        mContext = context.applicationContext
    }


    /**
     * 更换协议
     */
    internal fun injectProtocol(mode: String) {
        LogUtil.instance.logBtI("WearServiceManager.injectProtocol $mode，beforeMode: ${this.protocolMode?.type}")
        // Injecting the same mode again returns here, so the existing loader is neither rebuilt
        // nor initialised a second time.
        if (mode == protocolMode?.type){
            return
        }
        // The loader is cleared before the switch, so any mode other than RT_THREAD leaves no
        // loader at all.
        serviceLoader = null
        protocolMode = ProtocolModeEnum.entries.firstOrNull { it.type == mode }
        when (mode) {
            ProtocolModeEnum.RT_THREAD.type -> {
                // The loader is built through reflection from a constructor that takes no
                // arguments. If there is none, or the result is not a ServiceLoader, serviceLoader
                // stays null and init is skipped by the safe call.
                serviceLoader = RttServiceLoader::class.constructors.firstOrNull {
                    it.parameters.isEmpty() // 选择没有参数的构造函数
                }?.call() as? ServiceLoader
                serviceLoader?.init()
            }
        }
    }


}
