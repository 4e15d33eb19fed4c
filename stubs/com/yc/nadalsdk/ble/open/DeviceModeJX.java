// Stands in for the UTE nadal SDK's feature flags (com.yc.nadalsdk.ble.open.DeviceModeJX): which optional
// functions the connected watch reports; the stand-in watch reports those set with setFunctions_2.
package com.yc.nadalsdk.ble.open;

public class DeviceModeJX {
    private static int functions2;

    public static void setFunctions_2(int functions) {
        functions2 = functions;
    }

    public static boolean isHasFunction_2(int flag) {
        return (functions2 & flag) == flag;
    }
}
