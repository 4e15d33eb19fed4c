/*
 * Static helpers that find a bonded device by MAC address and then query, connect or unbond it.
 * Hidden framework methods are reached by reflection, and failures are logged or replaced by a
 * fallback. Every action starts with getBTDevice, so a null adapter, an invalid address or a
 * device that is not bonded gives false or does nothing.
 */
package com.renmeza.earphonesetup.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import java.lang.reflect.Method;

/**
 * 经典蓝牙（A2DP/HFP）连接状态、配对与连接
 */
@SuppressLint("MissingPermission")
public class ClassicBtUtil {

    private static boolean valid(String mac, BluetoothAdapter adapter) {
        // checkBluetoothAddress accepts only upper-case hex such as "00:11:22:AA:BB:CC", so a
        // lower-case address fails here before any comparison.
        return adapter != null && mac != null && BluetoothAdapter.checkBluetoothAddress(mac);
    }

    /** 已配对设备里找 mac，找不到时试 otherMac */
    public static BluetoothDevice getBTDevice(BluetoothAdapter adapter, String mac, String otherMac) {
        BluetoothDevice device = getBTDevice(adapter, mac);
        // otherMac is tried only when the first lookup returns null.
        return device != null ? device : getBTDevice(adapter, otherMac);
    }

    public static BluetoothDevice getBTDevice(BluetoothAdapter adapter, String mac) {
        if (!valid(mac, adapter)) return null;
        try {
            // A SecurityException while reading bonded devices yields null, the same as not found.
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                if (mac.equalsIgnoreCase(device.getAddress())) return device;
            }
        } catch (SecurityException ignored) {
        }
        return null;
    }

    /** 设备的 A2DP 或 HFP 是否已连接（通过隐藏方法 isConnected 查询） */
    public static boolean isClassicBtConnected(String mac, BluetoothAdapter adapter) {
        BluetoothDevice device = getBTDevice(adapter, mac);
        if (device == null) return false;
        try {
            Method isConnected = BluetoothDevice.class.getMethod("isConnected");
            return (boolean) isConnected.invoke(device);
        } catch (Exception e) {
            // The fallback reads the adapter-wide A2DP state, so any connected A2DP device makes
            // this true.
            return adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED;
        }
    }

    public static boolean isClassicBtDisconnected(String mac, BluetoothAdapter adapter) {
        return !isClassicBtConnected(mac, adapter);
    }

    /** 已配对、当前未连接时才可以发起连接 */
    public static boolean isCanBtConnect(String mac, BluetoothAdapter adapter) {
        // The checks run in order and stop at the first false: adapter on, device bonded, then not
        // connected.
        return adapter != null && adapter.isEnabled() && getBTDevice(adapter, mac) != null && !isClassicBtConnected(mac, adapter);
    }

    /** 连接耳机的 HFP 和 A2DP（隐藏方法 connect） */
    public static void connectHeadsetAndA2dp(String mac, BluetoothAdapter adapter, BluetoothHeadset headset, BluetoothA2dp a2dp) {
        BluetoothDevice device = getBTDevice(adapter, mac);
        if (device == null) return;
        // Headset goes first, then A2DP; invoke catches its own errors, so a failure on one
        // profile does not stop the other.
        invoke(headset, "connect", device);
        invoke(a2dp, "connect", device);
    }

    /** 取消配对（隐藏方法 removeBond） */
    public static void unPairDevices(BluetoothAdapter adapter, String mac) {
        BluetoothDevice device = getBTDevice(adapter, mac);
        if (device == null) return;
        try {
            BluetoothDevice.class.getMethod("removeBond").invoke(device);
        } catch (Exception e) {
            LogUtils.eTag("ClassicBtUtil", "removeBond", e.getMessage());
        }
    }

    private static void invoke(Object proxy, String name, BluetoothDevice device) {
        if (proxy == null) return;
        try {
            // Looks up a public method named name that takes one BluetoothDevice, on the proxy's
            // runtime class.
            proxy.getClass().getMethod(name, BluetoothDevice.class).invoke(proxy, device);
        } catch (Exception e) {
            LogUtils.eTag("ClassicBtUtil", name, e.getMessage());
        }
    }
}
