/*
 * Hosts a BridgeWebView for the url extra, with a load progress bar and a title bar that the
 * view's scroll listener shows and hides. When a JS callback event with actionType 2 arrives on
 * the event bus, it registers with the WeChat SDK, listens for WeChat's refresh broadcast to
 * register again, and launches a mini program named by the message's ghId. The back key moves back
 * inside the page only when the web view allows it.
 */
package com.renmeza.earphonesetup.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.view.BridgeWebView;
import com.renmeza.manager.ToastManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewActivityShop extends BaseActivity {
    private TextView titleTextView;
    /**
     * Its first-no-skip flag is set before the first load and cleared one second after a page
     * reaches 100%.
     */
    BridgeWebView webView;
    String titleString;
    private String url;
    /**
     * Set by regToWx and read by WXEntryReceiver; null until the first actionType 2 message
     * arrives.
     */
    IWXAPI api;
    private ProgressBar loadProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("Title"))
            titleString = getIntent().getStringExtra("Title");
        if (getIntent().hasExtra("url"))
            url = getIntent().getStringExtra("url");
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void regToWx(String appId) {
        // Replaces api, which the receiver below reads when the refresh broadcast arrives.
        api = WXAPIFactory.createWXAPI(this, appId, true);
        api.registerApp(appId);
        // re-register whenever WeChat asks the app to refresh
        WXEntryReceiver wxEntryReceiver = new WXEntryReceiver(appId);
        // RECEIVER_EXPORTED lets the broadcast sent by the WeChat app, a separate app, reach this
        // receiver.
        ContextCompat.registerReceiver(this, wxEntryReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), ContextCompat.RECEIVER_EXPORTED);
    }

    public void onReturn(View view) {
        finish();
    }

    private void initView() {
        titleTextView = (TextView) findViewById(R.id.title_text);
        titleTextView.setText(titleString);
        // Hidden at first; the scroll listener's onShowTitle makes it visible.
        titleTextView.setVisibility(View.GONE);
        webView = (BridgeWebView) findViewById(R.id.webview);
        // Set before loadUrl so the first page load already sees it.
        webView.setFirstNoSkip(true);
        webView.loadUrl(url);

        WebChromeClient client = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("WebActivity", "title=" + title);
                // Titles that are only a URL, or that start with the fixed can't-open-page text,
                // are skipped, so the previous title text stays.
                if (!title.startsWith("http://") && !title.startsWith("https://") && !title.startsWith("网页无法打开")) {
                    titleTextView.setText(title);
                    Log.e("WebActivity", "title44=" + title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides and first-no-skip is cleared one second later; below 100
                // the bar is shown again.
                if (newProgress >= 100) {
                    loadProgress.setVisibility(View.GONE);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.setFirstNoSkip(false);
                        }
                    }, 1000);
                } else {
                    loadProgress.setVisibility(View.VISIBLE);
                }
                loadProgress.setProgress(newProgress);
            }
        };
        webView.setWebChromeClient(client);

        webView.setChangeListener(new BridgeWebView.ScrollChangeListener() {
            @Override
            public void onHideTitle() {
                titleTextView.setVisibility(View.GONE);
            }

            @Override
            public void onShowTitle() {
                titleTextView.setVisibility(View.VISIBLE);
            }
        });
        loadProgress = (ProgressBar) findViewById(R.id.load_progress);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onMessageReceive(EventBusMessage event) {
        super.onMessageReceive(event);
        switch (event.getCode()) {
            case EventBusMessage.EVENT_JS_CALLBACK:
                try {
                    JSONObject jsonObject = new JSONObject(event.getMessage());
                    int actionType = jsonObject.optInt("actionType");
                    // Only actionType 2 is handled; optInt gives 0 for a missing key, so such a
                    // message is ignored.
                    if (actionType == 2) {
                        String appId = jsonObject.optString("appId");
                        String ghId = jsonObject.optString("ghId");
                        regToWx("YOUR_WECHAT_APP_ID");
                        startMiniApp("YOUR_WECHAT_APP_ID", ghId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void closeClick(View view) {
        finish();
    }

    /**
     * Registers again through the outer activity's current api, using the id it was built with.
     */
    class WXEntryReceiver extends BroadcastReceiver {
        private String appId;

        public WXEntryReceiver(String appId) {
            this.appId = appId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            api.registerApp(appId);
        }
    }

    @Override
    public void onBackPressed() {
        // Moves back in page history only when the WebView has history and the bridge view's
        // isCanBack also agrees; otherwise the activity handles back.
        if (webView.canGoBack()) {
            if (webView.isCanBack())
                webView.goBack();
            else
                super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public void startMiniApp(String appId, String appUserName) {
        // Uses a local API object, not the api field; if WeChat is not installed, a toast is shown
        // instead.
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        if (api.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = appUserName;
            // Opens the released build of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        } else {
            ToastManager.show(WebviewActivityShop.this, R.string.addearphone_nowx);
        }
    }
}
