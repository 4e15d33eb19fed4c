// Stands in for the Wear protocol SDK's ephemeris and phone GPS (com.quataza.protocol.api.component.location): data classes with the fields
// the app and the stand-in watch use.
package com.quataza.protocol.api.component.location

data class EphemerisRequest(var type: Int = 0, var timestamp: Int = 0, var status: Int = 0)

data class EphemerisParams(var type: Int = 0, var timestamp: Int = 0, var fileName: String = "")

data class Gps(
    var speed: Int = 0,
    var qDistance: Int = 0,
    var qAltitude: Int = 0,
    var qTotalDistance: Int = 0,
    var startTime: Int = 0,
    var endTime: Int = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var course: Float = 0f,
    var accuracy: Float = 0f
)

data class GpsParam(var gpsList: List<Gps> = emptyList())
