/*
 * Fetches a single location fix. registerLocation stores the listener, resets the counter, checks
 * the fine-location permission, then registers with Location2Utils at a 2 * 1000 interval and a
 * value of 2. The first callback converts the fix to QLatLng, hands it to the listener and calls
 * unRegisterLocation, which clears the listener and the registration flag. The listener, counter
 * and flag are shared across all callers because this is a singleton object, so a new
 * registerLocation replaces any earlier listener.
 */
package com.renmeza.utils

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.Gravity
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.ToastUtils
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.MyApplication
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.model.QLatLng
import com.renmeza.earphonesetup.v3ui.listener.OnLocationListener

object Location2Manager {
    private var onLocationEventListener: OnLocationListener? = null
    /**
     * Counts last-known-location deliveries. While it is above 0, onLocationChanged does not
     * report again.
     */
    private var locationBusCount = 0

    private var isRegister = false

    /**
     * 注册位置服务，监听位置的改变。
     */
    @JvmStatic
    fun registerLocation(listener: OnLocationListener? = null) {
        // With GPS off, a toast is shown, but registration still goes ahead.
        val isGpsEnabled = Location2Utils.isGpsEnabled()
        Logs.d("isGpsEnabled:$isGpsEnabled")
        if (!isGpsEnabled) {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(R.string.gps_close)
        }
        Logs.i("注册定位registerLocation")
        onLocationEventListener = listener
        locationBusCount = 0
        // If the permission is missing, it returns before registering. If the check itself throws,
        // the exception is only logged and registration proceeds.
        try {
            if (ActivityCompat.checkSelfPermission(
                    MyApplication.getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Logs.e("没有定位权限")
                return
            }
        } catch (e: Exception) {
            Logs.e("registerLocation:异常$e")
        }
        //注册监听函数
        isRegister = Location2Utils.register(
            2 * 1000, 2, onLocationChangeListener
        )
    }

    /**
     * 解除定位服务。
     */
    @JvmStatic
    fun unRegisterLocation() {
        try {
            if (ActivityCompat.checkSelfPermission(
                    MyApplication.getContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Logs.e("没有定位权限")
                return
            }
        } catch (e: Exception) {
        }

        // Acts only if Location2Utils.register returned true. Otherwise the listener stays set.
        if (isRegister) {
            locationBusCount = 0
            Location2Utils.unregister()
            Logs.i("解除定位unregisterLocation")
            isRegister = false
            onLocationEventListener = null
        }
    }

    private val onLocationChangeListener: Location2Utils.OnLocationChangeListener =
        object : Location2Utils.OnLocationChangeListener {
            override fun getLastKnownLocation(location: Location) {
                // Every callback calls unRegisterLocation, so the listener normally receives one
                // fix per registration.
                locationBusCount++
                val qLatLng = QLatLng(location.getLatitude(), location.getLongitude())
                if (onLocationEventListener != null) {
                    onLocationEventListener!!.onLocation(qLatLng)
                }
                unRegisterLocation()
            }

            override fun onLocationChanged(location: Location) {
                // 已通过最后已知位置回调过时不再重复回调
                if (locationBusCount == 0) {
                    val qLatLng = QLatLng(location.getLatitude(), location.getLongitude())
                    if (onLocationEventListener != null) {
                        onLocationEventListener!!.onLocation(qLatLng)
                    }
                }
                unRegisterLocation()
            }

            override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            }
        }
}
