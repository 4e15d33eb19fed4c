// Stand-in for the Actions SDK (com.actions): makes connectors.
package com.actions.ibluz.factory;

import android.content.Context;

import com.actions.ibluz.device.bluzdevice.BluzDeviceBle;

public class BluzDeviceFactory {
    public static IBluzDevice getDevice(Context context, String type) {
        return new BluzDeviceBle();
    }
}
