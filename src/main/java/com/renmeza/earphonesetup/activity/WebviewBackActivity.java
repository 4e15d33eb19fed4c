package com.renmeza.earphonesetup.activity;

import android.content.BroadcastReceiver;

/**
 * The web page screen whose back key first walks back through the page history (the app help
 * pages).
 */
public class WebviewBackActivity extends WebviewActivity {

    @Override
    BroadcastReceiver newWxReceiver(String appId) {
        return new WebviewBackActivityWxReceiver(this, appId);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
