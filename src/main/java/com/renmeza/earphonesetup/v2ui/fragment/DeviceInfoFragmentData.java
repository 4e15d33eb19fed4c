/*
 * Holds mutable flags for the earphone page, each set and read through its own setter and getter.
 * The only derived value is `isShowDisconnect`, which combines the two link flags.
 */
package com.renmeza.earphonesetup.v2ui.fragment;

import android.graphics.Color;

/**
 * State of the earphone page shown by its layout: the page (tab) in view, the earphone's link state and whether
 * Bluetooth, location and the floating window are available.
 */
public class DeviceInfoFragmentData {
    /**
     * A fresh object has every flag false and tab 0. It therefore reads as disconnected, with
     * Bluetooth, location, permission and floating window all unavailable.
     */
    private int currentTab;
    private boolean bleConnected;
    private boolean bleConnecting;
    private boolean bluetoothOpen;
    private boolean GPSOpen;
    private boolean locationPermission;
    private boolean flowWindowOpen;
    /**
     * Null until set, so `getIconBoardColor` returns null on a fresh object.
     */
    private Color iconBoardColor;

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    public boolean isBleConnected() {
        return bleConnected;
    }

    public void setBleConnected(boolean bleConnected) {
        this.bleConnected = bleConnected;
    }

    public boolean isBleConnecting() {
        return bleConnecting;
    }

    public void setBleConnecting(boolean bleConnecting) {
        this.bleConnecting = bleConnecting;
    }

    /** Neither connected nor connecting: the page shows its "disconnected" state. */
    public boolean isShowDisconnect() {
        // Example: connected false and connecting true gives false, so a link in progress does not
        // count as disconnected; both false gives true.
        return !bleConnected && !bleConnecting;
    }

    public boolean isBluetoothOpen() {
        return bluetoothOpen;
    }

    public void setBluetoothOpen(boolean bluetoothOpen) {
        this.bluetoothOpen = bluetoothOpen;
    }

    public boolean isGPSOpen() {
        return GPSOpen;
    }

    public void setGPSOpen(boolean GPSOpen) {
        this.GPSOpen = GPSOpen;
    }

    public boolean isLocationPermission() {
        return locationPermission;
    }

    public void setLocationPermission(boolean locationPermission) {
        this.locationPermission = locationPermission;
    }

    public boolean isFlowWindowOpen() {
        return flowWindowOpen;
    }

    public void setFlowWindowOpen(boolean flowWindowOpen) {
        this.flowWindowOpen = flowWindowOpen;
    }

    public Color getIconBoardColor() {
        return iconBoardColor;
    }

    public void setIconBoardColor(Color iconBoardColor) {
        this.iconBoardColor = iconBoardColor;
    }
}
