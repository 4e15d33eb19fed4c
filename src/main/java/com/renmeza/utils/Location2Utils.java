/*
 * Wraps the system LocationManager for one listener at a time. register picks the best enabled
 * fine-accuracy provider, delivers that provider's cached last fix at once, then forwards updates
 * on the main thread. The manager and the active listener are static and shared by all callers, so
 * each register replaces the previous one.
 */
package com.renmeza.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

/**
 * 系统定位：注册后先回调最后已知位置（有的话），之后按间隔回调位置变化
 */
public class Location2Utils {

    public interface OnLocationChangeListener {
        void getLastKnownLocation(Location location);

        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }

    private static LocationManager manager;
    private static LocationListener listener;

    private static LocationManager manager() {
        if (manager == null) {
            manager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        }
        return manager;
    }

    public static boolean isGpsEnabled() {
        LocationManager lm = manager();
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** minTime 毫秒，minDistance 米；没有可用的定位源时返回 false */
    @SuppressLint("MissingPermission")
    public static boolean register(long minTime, long minDistance, OnLocationChangeListener changeListener) {
        LocationManager lm = manager();
        if (lm == null || changeListener == null) return false;
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        String provider = lm.getBestProvider(criteria, true);
        // Checked before unregister, so a failed register leaves an earlier registration running.
        if (provider == null) return false;
        unregister();
        Location last = lm.getLastKnownLocation(provider);
        // Called synchronously on the caller's thread, before any update arrives.
        if (last != null) changeListener.getLastKnownLocation(last);
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                changeListener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
                changeListener.onStatusChanged(p, status, extras);
            }

            // Provider enable and disable events are dropped.
            @Override
            public void onProviderEnabled(String p) {
            }

            @Override
            public void onProviderDisabled(String p) {
            }
        };
        // Callbacks run on the main looper whatever thread called register; the long minDistance
        // widens to float.
        lm.requestLocationUpdates(provider, minTime, minDistance, listener, Looper.getMainLooper());
        return true;
    }

    public static void unregister() {
        if (manager != null && listener != null) {
            manager.removeUpdates(listener);
        }
        // Cleared even when nothing was removed, so repeated calls are harmless.
        listener = null;
    }
}
