// Stands in for the JL watch SDK's cache (com.valrevia.smable3.component.BleCache): what the watch last
// reported or was sent, by key.
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.entity.BleDeviceInfo

object BleCache {
    var mDeviceInfo: BleDeviceInfo? = null
    var mAGpsFileUrl: String = ""
    var mBleAddress: String = ""
    var mDfuAddress: String = ""
    var mSupport2DAcceleration: Int = 0

    internal val mObjects = HashMap<BleKey, Any>()

    fun <T> getObject(key: BleKey, clazz: Class<T>): T? = mObjects[key]?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }

    fun <T> getList(key: BleKey, clazz: Class<T>): List<T> =
        (mObjects[key] as? List<*>)?.filterIsInstance(clazz) ?: emptyList()
}
