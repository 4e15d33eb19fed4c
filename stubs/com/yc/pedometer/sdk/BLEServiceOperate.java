// Stands in for the UTE pedometer SDK's service binder (com.yc.pedometer.sdk.BLEServiceOperate): the BLE service
// reports itself ready (status 39) once bound, on the main thread, and connect/disConnect link the stand-in watch; on connecting the watch takes the
// phone's time.
package com.yc.pedometer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yc.pedometer.utils.SPUtil;

public class BLEServiceOperate {
    public static final int SERVICE_READY = 39;
    private static BLEServiceOperate instance;
    private final Context context;
    private String linked;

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
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.OnServiceStatuslt(SERVICE_READY));
    }

    public BluetoothLeService getBleService() {
        return BluetoothLeService.instance();
    }

    /**
     * Nothing goes over the air: CONNECTED then TIME_SYNC_OK reach the callback before connect
     * returns, while a real BLE link under Android's GATT API is reported only later,
     * asynchronously.
     */
    public void connect(String address) {
        UtePedWatch.command("connect", address);
        linked = address;
        standin.watch.WatchLinks.set(address, true);
        SPUtil.getInstance(context).setBleConnectStatus(true);
        ICallback callback = BluetoothLeService.instance().callback;
        if (callback != null) callback.OnResult(true, ICallback.CONNECTED);
        if (callback != null) callback.OnResult(true, ICallback.TIME_SYNC_OK);
    }

    public void disConnect() {
        UtePedWatch.command("disConnect");
        standin.watch.WatchLinks.set(linked, false);
        SPUtil.getInstance(context).setBleConnectStatus(false);
        ICallback callback = BluetoothLeService.instance().callback;
        if (callback != null) callback.OnResult(false, ICallback.DISCONNECTED);
    }
}
