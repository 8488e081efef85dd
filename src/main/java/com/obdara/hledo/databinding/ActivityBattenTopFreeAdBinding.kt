/*
 * Binds this layout to a BattenTopFreeAdViewModel. adContainer is exposed as a field, and
 * setVariable wires the watch count and the status line. A value of any other type returns false.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.simpleui.top.BattenTopFreeAdViewModel

/** Binding of R.layout.activity_batten_top_free_ad. */
class ActivityBattenTopFreeAdBinding(root: View) : ViewDataBinding(root) {
    @JvmField val adContainer: FrameLayout = find(R.id.adContainer)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? BattenTopFreeAdViewModel ?: return false
        BindingAdapters.text(find(R.id.tvWatchCount), model.watchCountText)
        // tvStatus carries both the status text and watchCommand, so the status line itself takes
        // the tap.
        val status = find<View>(R.id.tvStatus)
        BindingAdapters.text(find(R.id.tvStatus), model.statusText)
        BindingAdapters.click(status, model.watchCommand)
        return true
    }
}
