/*
 * Holds the start_to layout's root and web view so the screen can drive them directly. No model is
 * bound.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.webkit.WebView
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R

/** Binding of R.layout.activity_start_to. */
class ActivityStartToBinding(root: View) : ViewDataBinding(root) {
    @JvmField val rootLayout: View = find(R.id.rootLayout)
    @JvmField val webView: WebView = find(R.id.webView)

    /**
     * Accepts every variable, null included, and wires nothing.
     */
    override fun setVariable(variableId: Int, value: Any?) = true
}
