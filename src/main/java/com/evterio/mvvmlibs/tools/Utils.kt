/*
 * Sets a named field to null by reflection on the main thread, walking up the class chain from a
 * start class and acting only on the class equal to the target.
 */
package com.evterio.mvvmlibs.tools

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Utils {

    /**
     * 释放 DataBinding 中的 字段
     */
    fun releaseBinding(
        startClz: Class<*>?,
        targetClz: Class<*>?,
        obj: Any,
        filed: String
    ){
        CoroutineScope(Dispatchers.Main).launch {
            var clazz: Class<*>? = startClz
            while (clazz!= null){
                // getDeclaredField sees only fields declared by that exact class; if targetClz is
                // null or not in the chain, nothing changes, and any failure is only logged.
                if (clazz == targetClz){
                    try {
                        val dealClz = clazz.getDeclaredField(filed)
                        dealClz.isAccessible = true
                        dealClz.set(obj, null)
                    }catch (e: Exception){
                        Logs.d("releaseBinding ${e.message}")
                    }
                }
                clazz = clazz.superclass
            }
        }
    }

}
