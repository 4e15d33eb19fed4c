package com.renmeza.earphonesetup.model

/**
 * One GPS fix: position, and the altitude, speed, bearing and accuracy the location gave.
 */
class QLatLng(var latitude: Double, var longitude: Double) {
    var altitude: Double = 0.0
    var speed: Float = 0f
    var bearing: Float = 0f
    var accuracy: Float = 0f
}
