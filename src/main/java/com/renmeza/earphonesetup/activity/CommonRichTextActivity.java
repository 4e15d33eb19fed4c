/*
 * Shows web content in a ScrollWebView, either by loading an address or by wrapping an HTML
 * fragment from the intent in a full page, depending on jumpType. onCreate reads the intent extras
 * into fields, then initView sets up the WebView, starts the load and installs the clients. The
 * WebViewClient keeps http(s) navigation inside this view and hands other schemes to
 * shouldOverrideUrlLoadingByApp, which launches them as browsable intents. The WebChromeClient
 * drives the progress bar, the title text and full-screen custom views. When opened with
 * isAdvertise, the back key and the return button go to the main or login screen instead of going
 * back.
 */
package com.renmeza.earphonesetup.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.ui.user.LoginActivity;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.view.ScrollWebView;

import java.net.URISyntaxException;

public class CommonRichTextActivity extends BaseActivity {

    /**
     * Set from the "Title" extra only when jumpType is 1; in that mode page titles never replace
     * it.
     */
    String titleString;
    private String url;
    /**
     * Values 0 and 2 treat url as an address to load; any other value treats url as HTML body
     * markup.
     */
    private int jumpType;
    ScrollWebView webView;
    private TextView titleTextView;
    private ProgressBar loadProgress;
    /**
     * True when the screen was opened with the "isAdvertise" extra; leaving then goes forward to
     * the main or login screen instead of just closing.
     */
    private boolean isAdvertise;
    /**
     * Appended after the fragment inside body, so by the time it runs the images above it exist;
     * each is stretched to the page width with its height scaled to keep the aspect ratio.
     */
    private String js = "<script type=\"text/javascript\">" +
            "var imgs = document.getElementsByTagName('img');" +
            "for(var i = 0; i<imgs.length; i++){" +
            "imgs[i].style.width = '100%';" +
            "imgs[i].style.height = 'auto';" +
            "}" +
            "</script>";

    @Override
    public int getLayoutID() {
        return R.layout.activity_common_rich_text;
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * Return-button handler: in advertising mode it routes onward, otherwise it closes with no
     * transition animation.
     */
    public void onReturn(View view){

        if (isAdvertise){
            onMainActivity();
        }else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Picks the next screen from the login state, then finishes this one so back does not return
     * here.
     */
    private void onMainActivity(){
        if (UserManager.getInstance().isLogin()) {
       startActivity((new Intent(this, V2MainActivity.class)));
        }else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
        overridePendingTransition(0, 0);
    }

    /***
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to defaults: not advertising, and jumpType 0, which loads url
        // as an address.
        isAdvertise = getIntent().getBooleanExtra("isAdvertise",false);
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
            Log.e("url---",url);
        }
        jumpType = getIntent().getIntExtra("jumpType", 0);
        // The intent title is only taken for HTML fragments; for addresses the page's own title is
        // shown by onReceivedTitle.
        if (jumpType == 1 && getIntent().hasExtra("Title")) {
            titleString = getIntent().getStringExtra("Title");
        }
        initView();
    }


    /***
     * 初始化view
     */
    private void initView() {
        titleTextView = findViewById(R.id.title_text);
        titleTextView.setText(titleString);
        // Starts hidden; the ScrollWebView change listener below shows and hides it afterwards.
        titleTextView.setVisibility(View.GONE);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // For example, jumpType 1 with url "<p>Hi</p><img src=...>" builds a page whose body is
        // that markup followed by the image script, with a device-width viewport and zoom locked
        // at 1.0.
        if (jumpType == 0 || jumpType == 2) {
            webView.loadUrl(url);
        } else {
            // A null base URL means relative links in the fragment have no page address to resolve
            // against.
            webView.loadDataWithBaseURL(null, "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\">\n" +
                    "</head>\n" +
                    "<body>" + url + js + "</body>\n" +
                    "</html>", "text/html", "utf-8", null);
        }
        // Always returns true, so the WebView never follows a link on its own; this client decides
        // every navigation.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                if (shouldOverrideUrlLoadingByApp(view, url)) {
                    return true;
                } else {
                    // Web links are loaded again in this same view; any other link the app did not
                    // handle is dropped.
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        webView.loadUrl(url);
                    }
                    return true;
                }

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("WebActivity", "title=" + title);
                // Skips titles that are just an address or begin with the Chinese "page cannot be
                // opened" text, and never overwrites the intent title used in jumpType 1.
                if (!title.startsWith("http://") && !title.startsWith("https://") && !title.startsWith("网页无法打开") && jumpType != 1) {
                    titleTextView.setText(title);
                    Log.e("WebActivity", "title44=" + title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Reaching 100 also clears isFirstNoSkip, so after the first complete load every
                // non-web link is handed on as an intent.
                if (newProgress >= 100) {
                    loadProgress.setVisibility(View.GONE);
                    isFirstNoSkip = false;
                } else {
                    loadProgress.setVisibility(View.VISIBLE);
                }
                loadProgress.setProgress(newProgress);
            }

            // Gives the WebView an empty full-size frame to show while a video is loading.
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(CommonRichTextActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second show request while a custom view is up is treated as a request to close
                // the current one.
                if (mCustomView != null) {
                    onHideCustomView();
                    return;
                }
                mCustomView = view;

                mCustomView.setBackgroundColor(Color.WHITE);
                // Saved so onHideCustomView can put the system bars back exactly as they were.
                mOriginalSystemUiVisibility = getWindow().getDecorView()
                        .getSystemUiVisibility();
                mCustomViewCallback = callback;
                ((FrameLayout) getWindow().getDecorView())
                        .addView(mCustomView, new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                // Hides status and navigation bars for the full-screen view; the immersive flag
                // keeps them hidden until the user swipes.
                getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_IMMERSIVE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }

            @Override
            public void onHideCustomView() {
                ((FrameLayout) getWindow().getDecorView())
                        .removeView(mCustomView);
                mCustomView = null;
                getWindow().getDecorView().setSystemUiVisibility(
                        mOriginalSystemUiVisibility);
                // Requires a prior onShowCustomView, which stored the callback that tells the
                // WebView full screen has ended.
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
            }
        });
        // Shows or hides the title when ScrollWebView reports it through these two callbacks.
        webView.setChangeListener(new ScrollWebView.ScrollChangeListener() {
            @Override
            public void onHideTitle() {
                titleTextView.setVisibility(View.GONE);
            }

            @Override
            public void onShowTitle() {
              titleTextView.setVisibility(View.VISIBLE);
            }
        });


        // onProgressChanged uses this field, so it must be set before the first progress callback
        // arrives.
        loadProgress = findViewById(R.id.load_progress);
    }

    /**
     * True until the first page finishes loading or the first non-web link is seen, whichever
     * comes first.
     */
    private boolean isFirstNoSkip = true;
    /**
     * Returns true only when it has launched an intent for the link; false lets the caller treat
     * the link as an ordinary one.
     */
    private boolean shouldOverrideUrlLoadingByApp(WebView view, String url) {
        // Any scheme starting with "http" (which includes https) or "ftp" is left to the WebView;
        // everything else, such as intent: or market: links, is handled here.
        if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
            // The first non-web link is let through once; the caller then drops it, since it is
            // not http(s), so it opens nothing.
            if (isFirstNoSkip) {
                isFirstNoSkip = false;
                return false;
            }
            final Intent intent;
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                return false;
            }
            // Only let web content open browsable activities, never a named component
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing component and selector leaves resolution to intent filters, so only
            // activities that declare BROWSABLE can match.
            intent.setComponent(null);
            intent.setSelector(null);

            // Started through a posted runnable rather than inline, so the launch runs later on
            // the main thread after this callback has returned.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // The link counts as handled even if no activity is found; that case is only logged.
            return true;
        }
        return false;
    }

    @Override
    protected void onMessageReceive(EventBusMessage messageEvent) {
        super.onMessageReceive(messageEvent);
    }

    @Override
    public void onBackPressed() {
        // In advertising mode back never walks web history; it goes to the main or login screen.
        if (isAdvertise){
            onMainActivity();
            return ;
        }
        // Walks back through pages visited inside the WebView before closing the screen.
        if (webView.canGoBack()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
            return;
        }
        super.onBackPressed();
    }

    /**
     * Set together with mCustomView while a full-screen custom view is showing, and cleared when
     * it is hidden.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private View mCustomView;
    private int mOriginalSystemUiVisibility;

}
