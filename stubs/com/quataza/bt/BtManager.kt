// Stands in for the Wear protocol SDK's classic Bluetooth manager (com.quataza.bt.BtManager): its settings only.
package com.quataza.bt

import android.content.Context

class BtManager private constructor() {
    var context: Context? = null
        private set
    var aclListenerEnable = true
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    fun setAclListenerEnable(enable: Boolean) {
        aclListenerEnable = enable
    }

    companion object {
        private val manager by lazy { BtManager() }

        @JvmStatic
        fun getInstance(): BtManager = manager
    }
}
