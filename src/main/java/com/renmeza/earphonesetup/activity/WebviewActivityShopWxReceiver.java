/*
 * Broadcast receiver that, on each broadcast it gets, registers its app id again through the api
 * field of the WebviewActivityShop it was built with.
 */
package com.renmeza.earphonesetup.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WebviewActivityShopWxReceiver extends BroadcastReceiver {
    final String appId;
    final WebviewActivityShop activity;

    WebviewActivityShopWxReceiver(WebviewActivityShop activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.api.registerApp(appId);
    }
}
