/*
 * Receives location fixes already converted to QLatLng, plus provider status changes, as
 * SportGPSManager forwards them.
 */
package com.renmeza.utils.gps

import android.os.Bundle
import com.renmeza.earphonesetup.model.QLatLng

interface OnLatLngChangeListener {
    /**
     * 位置变化通知
     *
     * @param qLatLng 当前位置
     */
    @Throws(InterruptedException::class)
    fun onLocationChanged(qLatLng: QLatLng)

    /**
     * 状态变化通知
     */
    fun onStatusChanged(provider: String?, status: Int, extras: Bundle?)
}
