/*
 * Keeps one process-wide instance that finds the device position and reports latitude and
 * longitude to a single AddressCallback. Building the instance runs getLocation at once.
 * getLocation picks GPS or else the network provider, reads that provider's last fix into the
 * static location, and subscribes locationListener for updates on the main looper.
 * setAddressCallback and each update push the cached fix out, through showLocation or the
 * listener. showLocation calls getLocation again when nothing is cached yet. cleareAddressCallback
 * unsubscribes the listener and drops the instance, so the next getInstance builds a fresh one and
 * repeats the lookup.
 */
package com.renmeza.earphonesetup.v3ui.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocatTrackUtils {
    public static final String TAG = "LocatTrackUtils";

    /**
     * Built lazily with double-checked locking; volatile makes the fully constructed object
     * visible to other threads. removeLocationUpdatesListener sets it back to null.
     */
    private static volatile LocatTrackUtils sInstance;
    private LocationManager locationManager;
    /**
     * Used for the permission checks, the system location service and the Geocoder.
     */
    private Context mContext;
    private AddressCallback addressCallback;
    /**
     * Separates the first setAddressCallback call, which does not retry the lookup when no fix is
     * cached, from later calls, which do.
     */
    private boolean isInit = false;

    public AddressCallback getAddressCallback() {
        return addressCallback;
    }

    /**
     * The context is used only when a new instance is built; while an instance exists, calls
     * return it unchanged and ignore their argument.
     */
    public static LocatTrackUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocatTrackUtils.class) {
                if (sInstance == null) {
                    sInstance = new LocatTrackUtils(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The first lookup runs here, before any callback can be set, so a fix found now is cached and
     * delivered when the callback is first set.
     */
    private LocatTrackUtils(Context context) {
        this.mContext = context;
        getLocation();
    }

    /**
     * The first call marks the instance as initialised and pushes any cached fix. From the second
     * call on, the cached fix is pushed to the new callback, or getLocation is retried if there is
     * no fix yet.
     */
    public void setAddressCallback(AddressCallback addressCallback) {
        this.addressCallback = addressCallback;
        if (isInit) {
            showLocation();
        } else {
            isInit = true;
            if (location != null) {
                showLocation();
            }
        }

    }
    /**
     * Unsubscribes updates and clears the singleton but leaves the static location and this
     * instance's callback in place. If getLocation never obtained a LocationManager, nothing is
     * removed and the singleton survives.
     */
    public void cleareAddressCallback() {
        removeLocationUpdatesListener();
    }


    /**
     * Static, so it is shared by every instance and kept after the singleton is dropped.
     * getLocation overwrites it with the chosen provider's last fix, which may be null.
     */
    private static Location location;
    /**
     * The same object is subscribed in getLocation and in getLngAndLatWithNetwork;
     * removeLocationUpdatesListener unsubscribes this object.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
            Log.e(TAG, "locationListener--onProviderEnabled:" + s);

        }

        @Override
        public void onProviderDisabled(String s) {
            Log.e(TAG, "locationListener--onProviderDisabled:" + s);

        }

        // Updates refresh the cached fix and are pushed to the callback.
        @Override
        public void onLocationChanged(Location loc) {
            System.out.println("==onLocationChanged==");
            Log.e(TAG, "locationListener--onLocationChanged" + "--Latitude:" + loc.getLatitude() + "--Longitude:" + loc.getLongitude());
            // The cache is written before notifying, so a later setAddressCallback replays this
            // fix.
            location = loc;
            // Updates that arrive before any callback is set are only cached.
            if (addressCallback != null) {
                addressCallback.onGetLocation(loc.getLatitude(), loc.getLongitude());
            }
        }
    };

    //获取最精准的位置提供器
    public void getBestProvider() {
        // Builds the criteria and only logs the chosen provider name; getLocation does not use it.
        // It relies on locationManager, which getLocation assigns before its permission check.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);//高精度
        criteria.setPowerRequirement(Criteria.POWER_HIGH);//电量要求
        criteria.setAltitudeRequired(false);//海拔
        criteria.setSpeedRequired(false);//速度
        criteria.setCostAllowed(false);//费用
        // Passing false lets the manager choose among disabled providers too.
        Log.e(TAG, "getBestProvider：" + locationManager.getBestProvider(criteria, false));
    }


    public void getLocation() {
        // Every exception is caught and only logged, so callers get no error signal and simply
        // receive no location.
        try {
            // The manager is fetched once and reused, before the permission check, so
            // getBestProvider can still use it when permission is missing.
            if (locationManager == null) {
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            }
            // Either fine or coarse permission is enough; with neither, no fix is read and no
            // updates are requested.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "没有权限，退出");
                return;
            }
            if (locationManager != null) {
                String provider;
                // getProviders(true) lists enabled providers only. GPS wins when both are enabled,
                // and if neither is, the method returns without subscribing.
                List<String> providers = locationManager.getProviders(true);
                if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    //如果有GPS
                    Log.e(TAG, "GPS 定位的精准度比较高，但是非常耗电。");
                    provider = LocationManager.GPS_PROVIDER;
                } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    //如果有网络
                    Log.e(TAG, "网络定位的精准度稍差，但耗电量比较少。");
                    provider = LocationManager.NETWORK_PROVIDER;
                } else {
                    Log.e(TAG, "没有位置提供器");
                    return;
                }
                //获得位置
                location = locationManager.getLastKnownLocation(provider);
                // A cached fix goes out through showLocation, which reaches the callback only if
                // one is set. With no fix, the network fallback runs and adds its own
                // subscription.
                if (location != null) {
                    Log.e(TAG, "显示当前设备的位置信息");
                    //显示当前设备的位置信息
                    showLocation();
                } else {
                    //Google服务被墙的解决办法
                    Log.e(TAG, "Google服务被墙的解决办法");
                    getLngAndLatWithNetwork();
                }

                /**
                 * 监听位置变化 ，达到更新的实时性
                 * minTime 2000毫秒
                 * minDistince 2米
                 */
                //locationListener是监听器
                locationManager.requestLocationUpdates(provider, 2000, 2, locationListener, Looper.getMainLooper());

            } else {
                Log.e(TAG, "locationManager为空");
            }
        } catch (Exception e) {
            Log.e(TAG, "错误：" + e.getMessage());
        }
    }

    //显示当前设备的位置信息
    private void showLocation() {
        // getLocation calls back here only after storing a non-null fix, so this retry cannot
        // recurse. An empty cache after the retry just ends the chain.
        if (location == null) {
            getLocation();
        } else {
            double lat = location.getLatitude();
            double log = location.getLongitude();
            if (addressCallback != null) {
                addressCallback.onGetLocation(lat, log);
            }
        }

    }

    /**
     * 根据经纬度获取详细地址
     *
     * @param lat 纬度
     * @param log 经度
     */
    private void getAddress(double lat, double log) {
        // Reverse-geocodes one result, logs each address line and hands the Address to the
        // callback. An IOException from the geocoder is printed and nothing is delivered.
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(lat, log, 1);
            if (addressList != null) {
                Address address = addressList.get(0);
                /**国际**/
                String countryName = address.getCountryName();
                String countryCode = address.getCountryCode();

                /**国内**/
                //省
                String province = address.getAdminArea();
                //市
                String city = address.getLocality();
                //街
                String street = address.getSubLocality();
                //周边
                String featureName = address.getFeatureName();

                // Address lines are indexed from 0, and reading stops at the first index that
                // returns null.
                int i = 0;
                while (true) {
                    //拿到街道详细地址
                    String adressLine = address.getAddressLine(i);
                    if (adressLine == null) {
                        break;
                    }
                    i++;
                    System.out.println("addressLine=====" + adressLine);


                }
                if (addressCallback != null) {
                    addressCallback.onGetAddress(address);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * sInstance is cleared only when a manager exists, so the next getInstance creates a new
     * instance and runs a fresh lookup.
     */
    private void removeLocationUpdatesListener() {
        if (locationManager != null) {
            sInstance = null;
            locationManager.removeUpdates(locationListener);
        }
    }

    //Google服务被墙的解决办法:用网络获取经纬度
    private void getLngAndLatWithNetwork() {
        // Without permission it returns silently and location stays null.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            //使用网络定位
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // Adds a network-provider subscription with the same 2000 ms and 2 m limits but no
            // explicit looper, so updates are delivered on the calling thread's looper.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 2, locationListener);
            //获得位置
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // A network fix goes straight to the callback without showLocation. If none is cached,
            // nothing is delivered until the listener fires.
            if (location != null) {
                double lat = location.getLatitude();
                double log = location.getLongitude();
                //显示当前设备的位置信息
                if (addressCallback != null) {
                    addressCallback.onGetLocation(lat, log);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onGetLocation receives every fix; onGetAddress is called only from getAddress.
     */
    public interface AddressCallback {
        void onGetAddress(Address address);

        void onGetLocation(double lat, double log);
    }
}
