// Stands in for the UTE pedometer SDK's service binder (com.yc.pedometer.sdk.BLEServiceOperate): the BLE service
// is ready at once (status 39), and connect/disConnect link the stand-in watch.
package com.yc.pedometer.sdk;

import android.content.Context;

import com.yc.pedometer.utils.SPUtil;

public class BLEServiceOperate {
    public static final int SERVICE_READY = 39;
    private static BLEServiceOperate instance;
    private final Context context;

    private BLEServiceOperate(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BLEServiceOperate getInstance(Context context) {
        if (instance == null) {
            instance = new BLEServiceOperate(context);
        }
        return instance;
    }

    public void setServiceStatusCallback(ServiceStatusCallback callback) {
        if (callback != null) callback.OnServiceStatuslt(SERVICE_READY);
    }

    public BluetoothLeService getBleService() {
        return BluetoothLeService.instance();
    }

    public void connect(String address) {
        UtePedWatch.command("connect", address);
        SPUtil.getInstance(context).setBleConnectStatus(true);
        ICallback callback = BluetoothLeService.instance().callback;
        if (callback != null) callback.OnResult(true, ICallback.CONNECTED);
    }

    public void disConnect() {
        UtePedWatch.command("disConnect");
        SPUtil.getInstance(context).setBleConnectStatus(false);
        ICallback callback = BluetoothLeService.instance().callback;
        if (callback != null) callback.OnResult(false, ICallback.DISCONNECTED);
    }
}
