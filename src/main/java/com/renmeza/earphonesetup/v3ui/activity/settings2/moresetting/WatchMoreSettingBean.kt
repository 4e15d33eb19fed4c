/*
 * One row of the more-settings list, with its view type, title, info text and switch state. If
 * readValueMethodName is set, the info and isChecked getters each call that method on the
 * WatchSettingInfoManager instance by reflection every time they are read, and ignore the stored
 * field.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting

import com.blankj.utilcode.util.ReflectUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.v3ui.mamager.WatchSettingInfoManager

data class WatchMoreSettingBean(var viewType: Int, var title: String) : MultiItemEntity {
    var methodName: String? = null
    var readValueMethodName: String? = null
    /**
     * BaseMultiItemQuickAdapter picks the row layout from this value, one of the VIEW_TYPE
     * constants.
     */
    override val itemType: Int
        get() = viewType

    var info:String = ""
        get() {
            if (readValueMethodName==null) {
                return field
            }
            // Any failure, such as a missing method or a result that is not a String, is logged
            // and yields an empty string.
            try {
                val objectValue = ReflectUtils.reflect(WatchSettingInfoManager.getManagerInstance())
                    .method(readValueMethodName).get<Any>()
                return objectValue as String
            } catch (e: Exception) {
                Logs.e("ReflectUtils","ReflectUtils--Exception:$e")
                return ""
            }
        }

    var isChecked:Boolean = false
        get() {
            if (readValueMethodName==null) {
                return field
            }
            // A missing method, or a result that is not a Boolean, is logged and gives false, so
            // the switch then shows off.
            try {
                val objectValue = ReflectUtils.reflect(WatchSettingInfoManager.getManagerInstance())
                    .method(readValueMethodName).get<Any>()
                return objectValue as Boolean
            } catch (e: Exception) {
                Logs.e("ReflectUtils","ReflectUtils--Exception:$e")
                return false
            }
        }
}
