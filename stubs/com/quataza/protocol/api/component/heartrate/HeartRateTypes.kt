// Stands in for the Wear protocol SDK's heart rate data and settings (com.quataza.protocol.api.component.heartrate): data classes with the fields
// the app and the stand-in watch use.
package com.quataza.protocol.api.component.heartrate

data class HeartRateZone(
    var warmUp: Int = 0,
    var fatBurn: Int = 0,
    var aerobic: Int = 0,
    var anaerobic: Int = 0,
    var lowerLimit: Int = 0,
    var upperLimit: Int = 0
)

data class HeartSportWarn(var enable: Int = 0, var remindHeart: Int = 0, var maxHeart: Int = 0)

data class StressFrame(var stressList: List<Stress> = emptyList()) {
    data class Stress(var timestamp: Int = 0, var score: Int = 0)
}

data class WarningEvent(var timestamp: Int = 0, var heartRate: Int = 0)

data class HeartRateConfig(var enable: Int = 0, var interval: Int = 0)
