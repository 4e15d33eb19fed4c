/*
 * Callback for a resolved address and its city name, with optional error handling.
 */
package com.renmeza.utils.gps

import android.location.Address

interface GeoCityListener {
    fun onError(errorMessage: String) {}
    fun onGeoCity(address: Address,cityName:String)
}
