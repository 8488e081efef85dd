/*
 * Keeps link navigation inside the WebView that shows the page.
 */
package com.obdara.hledo.simpleui.activity

import android.webkit.WebView
import android.webkit.WebViewClient

class ShortLookWebViewClient : WebViewClient() {
    /**
     * Returning true skips WebView's default handling after loading the URL here.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}
