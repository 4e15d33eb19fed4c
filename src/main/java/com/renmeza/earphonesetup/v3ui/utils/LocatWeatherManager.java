/*
 * Gets the device position on demand, fans each fix out to every registered AddressCallback, and
 * keeps the latest coordinates in a single LitePal row with id 1. getLocation stores the given
 * context and chooses GPS or the network provider for the update subscription. It takes the
 * initial fix from whichever enabled provider has the most accurate last-known one. When there is
 * no fix, it subscribes the network provider as well; if that has no fix either, it replays the
 * coordinates saved in the database. Listener updates go through the same callback-then-save path,
 * and cleareAddressCallback stops updates and empties the callback list but keeps the singleton.
 */
package com.renmeza.earphonesetup.v3ui.utils;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.renmeza.earphonesetup.v3ui.bean.LocationBean;
import com.renmeza.utils.LoggerUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

public class LocatWeatherManager {
    public static final String TAG = "LocatWeatherManager";
    /**
     * Created by the first getLocation call that passes the permission check, and reused
     * afterwards.
     */
    private LocationManager mLocationManager;
    /**
     * Last fix read by getLocation or getLngAndLatWithNetwork; listener updates do not change it.
     */
    private Location mLocation;
    /**
     * Replaced on every getLocation call, so the permission checks, getAddress and
     * getLngAndLatWithNetwork use whichever context was passed last.
     */
    private Context mContext;
    /**
     * Most recently added callback. Only getAddress uses it; fixes go to addressCallbackList.
     */
    private AddressCallback mAddressCallback;
    /**
     * Minimum movement in metres and minimum interval in milliseconds between updates, shared by
     * both subscriptions.
     */
    private static final float MIN_DISTANCE_M = 2;
    private static final long MIN_TIME_MS = 2000;

    /**
     * Double-checked lazy singleton that is never reset, so the callback list and manager persist
     * until cleared.
     */
    private static volatile LocatWeatherManager sInstance;

    public static LocatWeatherManager getInstance() {
        if (sInstance == null) {
            synchronized (LocatWeatherManager.class) {
                if (sInstance == null) {
                    sInstance = new LocatWeatherManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * Does no work; the lookup waits for getLocation, which supplies the context.
     */
    private LocatWeatherManager() {
    }

    /**
     * Stops updates and removes every callback, including ones added by other callers; the
     * singleton, last fix and saved row remain.
     */
    public void cleareAddressCallback() {
        removeLocationUpdatesListener();
    }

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

        @Override
        public void onLocationChanged(Location loc) {
            // Each update is delivered to registered callbacks and then persisted.
            if (loc != null) {
                Log.e(TAG, "locationListener--onLocationChanged" + "--Latitude:" + loc.getLatitude() + "--Longitude:" + loc.getLongitude());
                // Callbacks run before the save, so a callback that reads getLocationDB still sees
                // the previous fix.
                onGetLocationCallback(loc.getLatitude(), loc.getLongitude());
                saveLocation(loc.getLatitude(), loc.getLongitude());
            }

        }
    };

    //获取最精准的位置提供器
    public String getBestProvider() {
        // Unlike getLocation's own choice, this accepts low accuracy and only enabled providers.
        // It returns null until getLocation has created the manager, and getLocation does not call
        // it.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_LOW); //低精度
        criteria.setPowerRequirement(Criteria.POWER_HIGH); //高功耗
        criteria.setAltitudeRequired(false);//不要求海拔
        criteria.setSpeedRequired(false);// 不要求速度
        criteria.setCostAllowed(false); //不允许有话费
        String bestProvider = null;
        if (mLocationManager != null) {
            bestProvider = mLocationManager.getBestProvider(criteria, true);
            Log.e(TAG, "getBestProvider：" + bestProvider);
        }
        return bestProvider;

    }


    /**
     * A call made before permission is granted just returns; calling again after a grant performs
     * the lookup.
     */
    public void getLocation(Context context) {
        LoggerUtil.e(TAG, "--------------------getLocation");
        try {
            // Set before the permission check, so even a refused call replaces the stored context.
            mContext = context;
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "没有权限，退出");
                return;
            }
            if (mLocationManager == null) {
                mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            }
            if (mLocationManager != null) {
                String provider = null;
                // Enabled providers only. GPS is preferred for the subscription, and with neither
                // GPS nor network enabled the method returns before reading any fix, even if
                // another provider is enabled.
                List<String> providers = mLocationManager.getProviders(true);
                // provider starts as null, so this branch always runs and the GPS or network
                // choice is made on every call.
                if (TextUtils.isEmpty(provider)) {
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
                }


                //获得位置
                mLocation = getLastKnownLocation(mLocationManager);
                // The initial fix can come from any enabled provider, not only the subscribed one.
                // For example, with GPS at 30 m and network at 15 m, the network fix is delivered
                // while updates still come from GPS.
                if (mLocation != null) {
                    Log.e(TAG, "显示当前设备的位置信息" + "--Latitude:" + mLocation.getLatitude() + "--Longitude:" + mLocation.getLongitude());
                    double latitude = mLocation.getLatitude();
                    double longitude = mLocation.getLongitude();
                    onGetLocationCallback(latitude, longitude);
                    saveLocation(latitude, longitude);
                } else {
                    //Google服务被墙的解决办法
                    Log.e(TAG, "Google服务被墙的解决办法");
                    // The fallback adds a network subscription and may replay the saved
                    // coordinates.
                    getLngAndLatWithNetwork();
                }

                /**
                 * 监听位置变化 ，达到更新的实时性
                 */
                //locationListener是监听器
                mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, locationListener, Looper.getMainLooper());

            } else {
                Log.e(TAG, "locationManager为空");
            }
        } catch (Exception e) {
            // Every exception is only logged, so callers get no error signal.
            Log.e(TAG, "错误：" + e.getMessage());
        }
    }

    /**
     * Keeps exactly one row, id 1. The first save inserts it, and later saves overwrite its
     * coordinates and timestamp in place. A failure is logged and the previous row stays.
     */
    private void saveLocation(double latitude, double longitude) {
        //缓存
        try {
            LocationBean locationBean = LitePal.find(LocationBean.class, 1);
            if (locationBean == null) {
                locationBean = new LocationBean(1, latitude, longitude, System.currentTimeMillis());
            } else {
                locationBean.setID(1);
                locationBean.setLatitude(latitude);
                locationBean.setLongitude(longitude);
                locationBean.setUpdateTimeMillis(System.currentTimeMillis());
            }
            locationBean.save();
        } catch (Exception exception) {
            Log.e(TAG, "saveLocation，Exception:" + exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Returns the last saved coordinates, or null when nothing has been saved, which is why the
     * callers check for null.
     */
    public LocationBean getLocationDB() {
        //缓存
        return LitePal.find(LocationBean.class, 1);
    }


    /**
     * Callbacks are notified in insertion order, and a callback added twice is notified twice.
     * Only cleareAddressCallback empties the list.
     */
    private ArrayList<AddressCallback> addressCallbackList = new ArrayList<>();

    /**
     * Also makes this the callback that getAddress reports to.
     */
    public void addCallbacks(AddressCallback addressCallback) {
        this.mAddressCallback = addressCallback;
        if (addressCallbackList != null) {
            addressCallbackList.add(mAddressCallback);
        }
    }

    /**
     * Runs on the thread that supplies the fix: the main looper for listener updates, and the
     * caller's thread for the initial fix.
     */
    public void onGetLocationCallback(double latitude, double longitude) {
        if (addressCallbackList != null) {
            for (int i = 0; i < addressCallbackList.size(); i++) {
                addressCallbackList.get(i).onGetLocation(latitude, longitude);

            }
        }
    }


    /**
     * onGetLocation receives every fix; onGetAddress is called only from getAddress, and only on
     * mAddressCallback.
     */
    public interface AddressCallback {
        void onGetAddress(Address address);

        void onGetLocation(double lat, double log);
    }

    //  获取最后一次成功的地理位置
    @SuppressLint("MissingPermission")
    private Location getLastKnownLocation(LocationManager locationManager) {
        // Without permission the result is null, and getLocation treats that like a missing fix.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "没有权限，退出");
            return null;
        }

        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        // Keeps the fix with the smallest accuracy radius and skips providers with no fix. For
        // example, gps at 20 m and network at 50 m gives the gps fix; if gps has none, the network
        // fix wins.
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null) {
                bestLocation = l;
                continue;
            }
            // Strictly smaller only, so on a tie the provider listed earlier keeps its fix.
            if (l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    /**
     * 根据经纬度获取详细地址
     *
     * @param lat 纬度
     * @param log 经度
     */
    private void getAddress(double lat, double log) {
        // Reverse-geocodes one result, logs each address line until getAddressLine returns null,
        // and passes the Address only to mAddressCallback, not the list. An IOException from the
        // geocoder is printed and nothing is delivered.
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
                if (mAddressCallback != null) {
                    mAddressCallback.onGetAddress(address);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The manager stays allocated, and a later getLocation reuses it and subscribes again.
     */
    private void removeLocationUpdatesListener() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(locationListener);//删除监听
        }
        if (addressCallbackList != null) {
            addressCallbackList.clear();
        }
    }

    //Google服务被墙的解决办法:用网络获取经纬度
    @SuppressLint("MissingPermission")
    private void getLngAndLatWithNetwork() {
        // Without permission it returns before even the database replay, so callbacks get nothing.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "getLngAndLatWithNetwork 申请权限");

            return;
        }
        try {
            //使用网络定位
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // Subscribes the network provider on the main looper in addition to getLocation's
            // subscription, using a manager fetched fresh from the context.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, locationListener, Looper.getMainLooper());
            //获得位置
            mLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (mLocation != null) {
                double latitude = mLocation.getLatitude();
                double longitude = mLocation.getLongitude();
                Log.e(TAG, "从网络获取经纬度--latitude：" + latitude + ",longitude:" + longitude);

                //显示当前设备的位置信息
                onGetLocationCallback(latitude, longitude);
                saveLocation(latitude, longitude);

            } else {
                Log.e(TAG, "从网络获取经纬度 location == null");
                // Saved coordinates are replayed without a new save, so the row's timestamp still
                // shows when they were first stored.
                LocationBean locationBean = getLocationDB();
                if (locationBean != null) {
                    //显示本地数据库位置信息
                    onGetLocationCallback(locationBean.getLatitude(), locationBean.getLongitude());

                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getLngAndLatWithNetwork Exception--" + "错误：" + e.getMessage());
            e.printStackTrace();

        }
    }


}
