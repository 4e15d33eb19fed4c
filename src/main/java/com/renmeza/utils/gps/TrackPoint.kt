/*
 * Holds one geographic fix and measures the distance in metres from it to another fix. The
 * distance is a haversine great-circle distance on a sphere of radius 6371 km. When both points
 * carry an elevation, that difference is folded in by Pythagoras.
 */
package com.renmeza.utils.gps

import java.io.Serializable
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class TrackPoint : Serializable {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var elevation: Double? = null
    var time: String? = null

    constructor(latitude: Double = 0.0, longitude: Double = 0.0, elevation: Double? = null, time: String? = null) {
        this.latitude = latitude
        this.longitude = longitude
        this.elevation = elevation
        this.time = time
    }

    fun distanceTo(point: TrackPoint): Double {

        // 地球半径（千米）
        val R = 6371.0

        // 纬度和经度转换为弧度
        val latitudeDistance = Math.toRadians(point.latitude - this.latitude)
        val longitudeDistance = Math.toRadians(point.longitude - this.longitude)

        // 使用半正矢公式计算两点之间的距离
        val a = sin(latitudeDistance / 2) * sin(latitudeDistance / 2) +
                cos(Math.toRadians(this.latitude)) * cos(Math.toRadians(point.latitude)) *
                sin(longitudeDistance / 2) * sin(longitudeDistance / 2)
        // c is the central angle in radians, and multiplying by R*1000 turns it into metres. For
        // example, points 1° of latitude apart on the same longitude give about 111,195 m.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        // 计算距离（米）
        var distance = c * R * 1000

        // 如果有高度信息，计算高度差
        point.elevation?.let {
            // The climb is added only when both elevations are non-null; otherwise the flat
            // surface distance is returned. For example, 300 m across and 400 m up give 500 m.
            this.elevation?.let {
                val newE = point.elevation
                val oldE = this.elevation
                val elevationDifference = newE!! - oldE!!
                // 使用勾股定理计算总距离
                distance = sqrt(distance.pow(2.0) + elevationDifference.pow(2.0))
            }
        }
        return distance
    }
}
