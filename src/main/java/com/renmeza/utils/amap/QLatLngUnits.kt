/*
 * Exposes a static factory that wraps a latitude and longitude pair in a QLatLng.
 */
package com.renmeza.utils.amap

import android.content.Context
import com.renmeza.earphonesetup.model.QLatLng

import java.util.Locale

object QLatLngUnits {

    /**
     * Lets Java call QLatLngUnits.getQLatLng without going through INSTANCE.
     */
    @JvmStatic
    fun getQLatLng(context: Context, latitude: Double, longitude: Double): QLatLng {
        // 获取系统语言
        val language = Locale.getDefault().language
        val qLatLng = QLatLng(latitude, longitude)
        // 语言判断结果当前未被使用，无论何种语言都返回原始坐标
        val isChineseLanguage = language.contains("zh")
        return qLatLng
    }
}
