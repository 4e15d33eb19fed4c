// Stands in for the Wear protocol SDK's workout GPS file reader (com.quataza.algorithm GpsAlgorithmUtil,
// model.WorkoutGps): a GPS file of a workout, one point a line "timestamp,latitude,longitude".
package com.quataza.algorithm.model

data class GpsPoint(val timestamp: Int, val latitude: Double, val longitude: Double)

data class WorkoutGps(val gpsList: List<GpsPoint>)
