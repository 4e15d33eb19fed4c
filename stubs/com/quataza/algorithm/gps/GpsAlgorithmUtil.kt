// Stands in for the Wear protocol SDK's workout GPS file reader (com.quataza.algorithm.gps.GpsAlgorithmUtil):
// one point a line, "timestamp,latitude,longitude"; lines that don't parse are skipped.
package com.quataza.algorithm.gps

import com.quataza.algorithm.model.GpsPoint
import com.quataza.algorithm.model.WorkoutGps
import java.io.File

object GpsAlgorithmUtil {
    @JvmStatic
    fun formatGpsFile(file: File): WorkoutGps {
        if (!file.isFile) return WorkoutGps(emptyList())
        val points = file.readLines().mapNotNull { line ->
            val parts = line.split(',')
            if (parts.size < 3) return@mapNotNull null
            val t = parts[0].trim().toIntOrNull()
            val lat = parts[1].trim().toDoubleOrNull()
            val lon = parts[2].trim().toDoubleOrNull()
            if (t == null || lat == null || lon == null) null else GpsPoint(t, lat, lon)
        }
        return WorkoutGps(points)
    }
}
