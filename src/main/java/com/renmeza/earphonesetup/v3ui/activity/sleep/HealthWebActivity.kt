/*
 * Shows one article screen: it sets up a WebView, then fetches an entry by a fixed type through
 * WatchHttpAPI. The response's title fills the title bar, and its HTML content is loaded straight
 * into the WebView. On failure nothing is shown, and the page stays blank.
 */
package com.renmeza.earphonesetup.v3ui.activity.sleep

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.databinding.ActivityHealthWebBinding
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI
import okhttp3.Call
import org.json.JSONObject

class HealthWebActivity : BaseActivity() {
    /**
     * Passed unchanged to getWatchFAQ to choose which entry is fetched.
     */
    private var type = 3
    private lateinit var mBinding: ActivityHealthWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityHealthWebBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.titleLayout.backImg.setOnClickListener {  //返回键
            finish()
        }
        mBinding.webView.setHorizontalScrollBarEnabled(false) //水平不显示
        mBinding.webView.setVerticalScrollBarEnabled(false) //垂直不显示
        val webSettings: WebSettings = mBinding.webView.getSettings()
        //设置支持js
        webSettings.setJavaScriptEnabled(true)
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setDomStorageEnabled(true);

        // A bare WebViewClient makes link clicks load inside this WebView instead of being handed
        // to an external browser.
        mBinding.webView.setWebViewClient(object : WebViewClient() {})
        WatchHttpAPI.getWatchFAQ(type,object : WatchHttpAPI.JsonCallback {
            override fun onResponse(call: Call, jsonObject: JSONObject) {
                // The views are touched only on the main thread, whatever thread the HTTP callback
                // arrives on.
                runOnUiThread() {
                    try {
                        // A missing "data", "title" or "content" throws a JSONException that is
                        // caught below, leaving the title and page unchanged.
                        val data: JSONObject = jsonObject.getJSONObject("data")
                        mBinding.let {
                            it.titleLayout.titleTv.setText(data.getString("title"))
                            // With a null base URL, relative links inside the HTML have nothing
                            // real to resolve against, so the content must be self-contained.
                            it.webView.loadDataWithBaseURL(null, data.getString("content"), "text/html", "utf-8", null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Failures are ignored, and the user just sees an empty page.
            override fun onFailure(call: Call, error: Int, errorMsg: String) {

            }

        })
    }
}
