/*
 * Keeps link navigation inside the given WebView by loading the URL there and returning true.
 */
package com.obdara.hledo.simpleui.activity

import android.webkit.WebView
import android.webkit.WebViewClient

class SightLookWebViewClient: WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }

}
