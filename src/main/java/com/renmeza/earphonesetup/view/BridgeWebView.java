package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web page view of the shop and web screens. While the first load runs (setFirstNoSkip(true)), every page it passes
 * through (redirects) counts as part of it, so going back never lands on such an intermediate page.
 */
public class BridgeWebView extends ScrollWebView {

    private boolean firstNoSkip;
    private int firstLoadPages;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (firstNoSkip) {
                    firstLoadPages++;
                }
            }
        });
    }

    public void setFirstNoSkip(boolean firstNoSkip) {
        this.firstNoSkip = firstNoSkip;
    }

    /** Whether going back leads to a page opened after the first load. */
    public boolean isCanBack() {
        return copyBackForwardList().getCurrentIndex() >= Math.max(1, firstLoadPages);
    }
}
