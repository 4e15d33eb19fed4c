/*
 * Reports whether the GPS or the network location provider is switched on; it reads provider state
 * only and makes no runtime-permission check.
 */
package com.renmeza.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 系统定位服务（GPS/网络定位）是否打开
 */
public class LocationPermissionChecker {

    public static boolean checkLocationPermission(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
