/*
 * Builds a QLatLng and passes both coordinates through unchanged.
 */
package com.renmeza.utils.gps

import com.renmeza.earphonesetup.model.QLatLng

fun converterQLatLng(latitude: Double, longitude: Double): QLatLng {
    return QLatLng(latitude, longitude)
}
