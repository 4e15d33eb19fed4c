/*
 * Starts the Bluetooth display service when this receiver gets a broadcast, but only if the stored
 * secondRun flag is true and MyApplication.isShowWindow is set. The context from onReceive is kept
 * in a field so startWindow can pass it on.
 */
package com.renmeza.earphonesetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.utils.SPManager;

public class BootBroadcastReceiver extends BroadcastReceiver {
    private Context mContext;

    public BootBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        //收到广播后启动后台服务
        if (SPManager.getInstance().getBooleanValueFromSP("secondRun",false)) {
            try {
                if (MyApplication.isShowWindow) {
                    startWindow();
                }
            } catch (Exception e) {

            }

        }
    }
private void startWindow() {
    BluetoothDisplayService.launchBluetoothServer(mContext);
}
}
