/*
 * Callback that hands a location, as a QLatLng, to its implementer.
 */
package com.renmeza.earphonesetup.v3ui.listener

import com.renmeza.earphonesetup.model.QLatLng

interface OnLocationListener {
    fun onLocation(qLatLng: QLatLng)
}
