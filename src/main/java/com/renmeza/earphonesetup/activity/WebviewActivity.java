/*
 * Shows a BridgeWebView under the "Title" extra, with a progress bar that tracks loading. Either
 * the "url" extra is loaded directly, or loadProtocol fetches the protocol list and shows the
 * entry matching protocolType. Messages from the page reach onMessageReceive. One with actionType
 * 2 sends a mini program request named by its ghId, and newWxReceiver supplies the receiver
 * registered for it. Back first walks page history, but only when both the WebView and the bridge
 * view allow it.
 */
package com.renmeza.earphonesetup.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.view.BridgeWebView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;

/**
 * Web page screen: the "url" extra, or with "isProtocol" the agreement of "protocolType" (1 privacy
 * policy, 2 user agreement, 4 account deletion) from user/acquisitionprotocol. A page can ask
 * (event 20, actionType 2) for a WeChat mini program.
 */
public class WebviewActivity extends BaseActivity {
    TextView titleTextView;
    BridgeWebView webView;
    ProgressBar loadProgress;
    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTextView = findViewById(R.id.title_text);
        titleTextView.setText(getIntent().getStringExtra("Title"));
        webView = findViewById(R.id.webview);
        loadProgress = findViewById(R.id.load_progress);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bar stays visible while progress is below 100 and hides at 100. For example, 40
        // shows the bar at 40, and 100 removes it from the layout.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                loadProgress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                loadProgress.setProgress(newProgress);
            }
        });
        // protocolType is a string matched against each entry's "type" read with optString. A
        // numeric type 1 therefore reads as "1" and matches "1".
        if (getIntent().getBooleanExtra("isProtocol", false)) {
            loadProtocol(getIntent().getStringExtra("protocolType"));
        } else {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_webview;
    }

    /**
     * data is a list of {type, url, content}; the entry of the type is shown, its url if it has
     * one, else its HTML content.
     */
    private void loadProtocol(String type) {
        HTTPApi.onUserProtocol(new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code, String msg) {
                // On failure the error text itself is rendered as the page's HTML.
                runOnUiThread(() -> webView.loadDataWithBaseURL(null, msg, "text/html", "utf-8", null));
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                JSONArray list = jsonObject.optJSONArray("data");
                // A missing data array, or no entry of the type, leaves the page blank. The return
                // after the first match means later entries of the same type are ignored.
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    if (item != null && item.optString("type").equals(type)) {
                        runOnUiThread(() -> {
                            // An empty url means the entry carries its text inline, so content is
                            // loaded as HTML with no base URL.
                            if (item.optString("url").isEmpty()) {
                                webView.loadDataWithBaseURL(null, item.optString("content"), "text/html", "utf-8", null);
                            } else {
                                webView.loadUrl(item.optString("url"));
                            }
                        });
                        return;
                    }
                }
            }
        });
    }

    /**
     * This is a package-private hook: WebviewBackActivity overrides it to supply its own receiver
     * class.
     */
    BroadcastReceiver newWxReceiver(String appId) {
        return new WebviewActivityWxReceiver(this, appId);
    }

    @Override
    protected void onMessageReceive(EventBusMessage event) {
        super.onMessageReceive(event);
        // Other event codes are left to BaseActivity alone.
        if (event.getCode() != EventBusMessage.EVENT_JS_CALLBACK) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(event.getMessage());
            // optInt gives 0 when actionType is absent, so only an explicit 2 acts. Text that is
            // not valid JSON is caught below and only printed.
            if (jsonObject.optInt("actionType") == 2) {
                // Each such message creates and registers a new API object and a new receiver
                // before the request is sent.
                api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");
                ContextCompat.registerReceiver(this, newWxReceiver("YOUR_WECHAT_APP_ID"),
                        new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), ContextCompat.RECEIVER_EXPORTED);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = jsonObject.optString("ghId");
                // The request asks for the release build of the mini program named by ghId.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both click handlers only close the screen.
     */
    public void onReturn(View view) {
        finish();
    }

    public void closeClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Going back needs both the WebView's own history and the bridge view's isCanBack.
        // Otherwise back leaves the screen.
        if (webView.canGoBack() && webView.isCanBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
