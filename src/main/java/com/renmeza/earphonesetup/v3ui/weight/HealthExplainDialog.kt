/*
 * Fetches a health FAQ entry by type through WatchHttpAPI and shows its title and its HTML content
 * in a WebView. type must be set before the view is created, because initView sends the request
 * with it. The response is applied on the activity's UI thread only while the view still exists.
 * onDestroyView pauses and destroys the WebView.
 */
package com.renmeza.earphonesetup.v3ui.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentHealthExplainBinding
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI
import okhttp3.Call
import org.json.JSONObject

class HealthExplainDialog : DialogFragment() {

    private lateinit var mBinding: FragmentHealthExplainBinding
    var type = 1

    /**
     * The JVM name avoids a clash with the setter Kotlin generates for var type, which would have
     * the same setType(int) signature.
     */
    @JvmName("setTypeValue")
    fun setType(type: Int) {
        this.type = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = FragmentHealthExplainBinding.inflate(inflater, container, false)
        initView()
        return mBinding.root
    }

    private fun initView() {
        mBinding.closeImageView.setOnClickListener { dismiss() }

        mBinding.content.run {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            settings.run {
                // JavaScript and DOM storage are enabled so the loaded HTML can run scripts and
                // use web storage. Setting a plain WebViewClient keeps link loads inside this
                // WebView.
                this.javaScriptEnabled = true
                this.loadWithOverviewMode = true
                this.domStorageEnabled = true
            }
            this.webViewClient = object : WebViewClient() {
            }
        }

        WatchHttpAPI.getWatchFAQ(type, object : WatchHttpAPI.JsonCallback {
            override fun onResponse(call: Call, jsonNode: JSONObject) {
                activity?.runOnUiThread {
                    // The response can arrive after the view is destroyed. The activity?. call
                    // skips a detached fragment, and this check skips a destroyed view.
                    if (view == null) return@runOnUiThread
                    try {
                        // The expected shape is data.title and data.content. A missing key throws
                        // JSONException, which is printed and leaves the dialog empty.
                        val data = jsonNode.getJSONObject("data")
                        mBinding.title.text = data.getString("title")
                        // With a null base URL, relative links in the HTML do not resolve against
                        // any site.
                        mBinding.content.loadDataWithBaseURL(
                            null, data.getString("content"), "text/html", "utf-8", null
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Failures are ignored, so the dialog keeps its empty title and content.
            override fun onFailure(call: Call, errorCode: Int, msg: String) {

            }

        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding.content.run {
            this.onPause()
            this.destroy()
        }
        mBinding.unbind()
    }
}
