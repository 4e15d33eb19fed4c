/*
 * Holds one shared handle to the device's default Bluetooth adapter, plus the headset and A2DP
 * profile proxies it requests from it, and offers helpers to check, switch on and switch off
 * Bluetooth. initBluetoothAdapter is meant to run first with a context: it stores the context,
 * fetches the adapter and requests both proxies, whose listener callbacks later fill or clear the
 * proxy fields. The open, close and status helpers fetch the adapter lazily if it is still
 * missing, reusing whatever context is stored for the proxy requests. The profile getters return
 * null until the system has connected the matching proxy.
 */
package com.renmeza.earphonesetup.manager;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;

public class ClassisBluetoothManager {
    private static ClassisBluetoothManager instance;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothA2dp mBluetoothA2dp;
    private BluetoothHeadset mBluetoothHeadset;
    /**
     * Context kept from initBluetoothAdapter and reused for every later getProfileProxy request,
     * including the lazy ones in the open, close and status helpers.
     */
    private Context mContext;

    public static ClassisBluetoothManager getInstance() {
        if (instance == null) {
            synchronized (ClassisBluetoothManager.class) {
                if (instance == null) {
                    instance = new ClassisBluetoothManager();
                }
            }
        }
        return instance;
    }

    private ClassisBluetoothManager() {

    }


    /**
     * On first use the adapter is fetched through initBluetoothAdapter with the stored context,
     * which also requests both profile proxies again.
     */
    public BluetoothAdapter getmBluetoothAdapter() {
        if (mBluetoothAdapter == null) {
            initBluetoothAdapter(mContext);
        }
        return mBluetoothAdapter;
    }

    public BluetoothA2dp getmBluetoothA2dp() {
        return mBluetoothA2dp;
    }

    public BluetoothHeadset getmBluetoothHeadset() {
        return mBluetoothHeadset;
    }

    public void initBluetoothAdapter(Context context) {
        mContext = context;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        getBluetoothA2DP();
    }


    /**
     * Two proxies are requested with separate listeners, and each listener only reacts to the
     * profile number it asked for: 1 is stored as a BluetoothHeadset and 2 as a BluetoothA2dp. A
     * callback for the other profile leaves the field alone. getProfileProxy answers through these
     * callbacks, so the fields are filled some time after this method returns.
     */
    private void getBluetoothA2DP() {
        Log.e("BaseActivity", "getProfileProxy " + mBluetoothHeadset);
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.getProfileProxy(mContext, new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    if (profile == 1) {
                        mBluetoothHeadset = (BluetoothHeadset) proxy;
                    }
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    if (profile == 1) {
                        mBluetoothHeadset = null;
                    }
                }
            }, 1);
            mBluetoothAdapter.getProfileProxy(mContext, new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    if (profile == 2) {
                        mBluetoothA2dp = (BluetoothA2dp) proxy;

                    }
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    if (profile == 2) {
                        mBluetoothA2dp = null;

                    }
                }
            }, 2);
        }
    }


    /**
     * Any exception from disable() is swallowed, so the caller gets no sign that switching off
     * failed; on a device with no adapter nothing happens.
     */
    public void closeBluetooth() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            getBluetoothA2DP();
        }
        if (mBluetoothAdapter != null) {
            try {
                mBluetoothAdapter.disable();
            } catch (Exception e) {
            }
        }
    }


    /**
     * Bluetooth is not switched on directly: when it is off, the system request-enable screen is
     * started through ActivityUtils so the user decides, and when it is already on nothing
     * happens.
     */
    public void openBluetooth() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            getBluetoothA2DP();
        }
        if (mBluetoothAdapter != null) {
            try {
                if (!mBluetoothAdapter.isEnabled()) {
                    // 蓝牙处于关闭状态，打开蓝牙
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    ActivityUtils.startActivity(enableBtIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The adapter comes from getmBluetoothAdapter, so the first call may initialise the adapter
     * and request the proxies.
     */
    public boolean isBluetoothEnable() {
        return getmBluetoothAdapter().isEnabled();
    }

    /**
     * When the adapter has not been fetched yet, this call fetches it first and then reports its
     * state. It reports false when the device has no adapter.
     */
    public boolean checkBluetoothStatus() {
        if (mBluetoothAdapter != null) {
            return mBluetoothAdapter.isEnabled();
        } else {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            getBluetoothA2DP();
        }
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }
}
