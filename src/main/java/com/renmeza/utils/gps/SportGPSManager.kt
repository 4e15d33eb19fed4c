/*
 * Wraps the system LocationManager as a process-wide singleton that streams GPS fixes to one
 * OnLatLngChangeListener. registerLocation builds a LocationListener that copies each Location
 * into a QLatLng and forwards it, then subscribes that listener to the GPS provider on the main
 * looper. unRegisterLocation removes the subscription and clears the stored reference. The
 * permission lint check is suppressed, so callers must already hold location permission before
 * registering.
 */
package com.renmeza.utils.gps

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.google.gson.Gson
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.MyApplication
import com.renmeza.earphonesetup.model.QLatLng

class SportGPSManager {
    private var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null
    var lastLocation: Location? = null
    var temp = 0.0

    companion object {
        /**
         * Volatile, so a fully built instance published by one thread is seen by the others.
         */
        @Volatile
        private var INSTANCE: SportGPSManager? = null

        @JvmStatic
        fun getInstance(): SportGPSManager =
            INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                INSTANCE ?: SportGPSManager().also {
                    INSTANCE = it
                }
            }
    }

    init {
        // Uses the application context, so the singleton does not hold on to an activity.
        locationManager =
            MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    @SuppressLint("MissingPermission")
    fun registerLocation(listener: OnLatLngChangeListener?) {
        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // Any exception from building the QLatLng or from the listener is caught and
                // logged, so it does not escape into the main-looper callback.
                try {
                    val lat = location.latitude
                    val lng = location.longitude
                    val altitude = location.altitude
                    val speed = location.speed
                    val bearing = location.bearing
                    val accuracy = location.accuracy // 精度
                    val qLatLng = QLatLng(lat, lng)
                    qLatLng.altitude = altitude
                    qLatLng.speed = speed
                    qLatLng.bearing = bearing
                    qLatLng.accuracy = accuracy
                    Logs.i("onLocationChanged--qLatLng: ${Gson().toJson(qLatLng)}")
                    listener?.onLocationChanged(qLatLng)
                } catch (e: Exception) {
                    Logs.i("onLocationChanged--e: ${e.message}")
                }
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                listener?.onStatusChanged(provider, status, extras)
            }

            override fun onProviderEnabled(provider: String) {
            }

            override fun onProviderDisabled(provider: String) {
            }
        }
        // 开始监听位置更新
        // 这里我们使用的是GPS提供者，并设置最小位置更新时间为1000毫秒（1秒）
        // 第三个参数是最小位置更新距离，这里设置为0表示不考虑距离变化
        locationManager?.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, 1000, 0f,
            locationListener!!,
            Looper.getMainLooper()
        )
    }

    @SuppressLint("MissingPermission")
    fun unRegisterLocation() {
        // Without a registered listener there is nothing to remove. Clearing the field afterwards
        // makes a repeat call a no-op.
        locationListener?: return
        locationManager?.removeUpdates(locationListener!!)
        locationListener = null
    }

    /**
     * 获取最佳定位提供者
     */
    private fun getBestProvider(): String {
        // Asks for fine accuracy with altitude, speed and bearing, and no cost. Passing true
        // limits the search to enabled providers, and GPS is the fallback when none matches.
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE
        // 设置电量要求
        criteria.powerRequirement = Criteria.POWER_HIGH
        // 设置是否需要海拔信息
        criteria.setAltitudeRequired(true)
        // 设置是否需要速度信息
        criteria.setSpeedRequired(true)
        // 设置是否允许运营商收费
        criteria.setCostAllowed(false)
        // 设置是否需要方位信息
        criteria.setBearingRequired(true)
        return locationManager?.getBestProvider(criteria, true) ?: LocationManager.GPS_PROVIDER
    }
}
