/*
 * newInstance packs a page address and a title into the fragment's arguments. onCreateView builds
 * a WebView in code, loads the address from pageUrl(), which subclasses may override, and keeps
 * the view in webView. The host drives back navigation by asking isCanBack() and then calling
 * goBack().
 */
package com.renmeza.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * A web page filling its container; links open in it, and back walks its history.
 */
open class WebViewFragment : Fragment() {

    protected var webView: WebView? = null

    companion object {
        @JvmStatic
        fun newInstance(url: String?, title: String?): WebViewFragment = WebViewFragment().apply {
            arguments = Bundle().apply {
                putString("url", url)
                putString("title", title)
            }
        }
    }

    /** The page to open; the "url" argument by default. */
    protected open fun pageUrl(): String? = arguments?.getString("url")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(requireContext())
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // With a WebViewClient set, tapped links load inside this view instead of being handed to
        // another app.
        view.webViewClient = WebViewClient()
        pageUrl()?.let { view.loadUrl(it) }
        webView = view
        return view
    }

    /**
     * Before onCreateView has run, webView is null, so this answers false and goBack() does
     * nothing.
     */
    fun isCanBack(): Boolean = webView?.canGoBack() == true

    fun goBack() {
        webView?.goBack()
    }
}
