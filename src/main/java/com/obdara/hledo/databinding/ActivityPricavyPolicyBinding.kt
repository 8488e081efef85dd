/*
 * Binds only the toolbar, from a PricavyPolicyViewModel. progressBar and webView are exposed as
 * fields and not bound here.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.PricavyPolicyViewModel

/** Binding of R.layout.activity_pricavy_policy. */
class ActivityPricavyPolicyBinding(root: View) : ViewDataBinding(root) {
    @JvmField val progressBar: ProgressBar = find(R.id.progressBar)
    @JvmField val webView: WebView = find(R.id.webView)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // A value of another type returns false before the toolbar call.
        BindingAdapters.toolbar(root, value as? PricavyPolicyViewModel ?: return false)
        return true
    }
}
