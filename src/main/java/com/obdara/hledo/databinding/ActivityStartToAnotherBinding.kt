/*
 * Binds the activity_start_to_another layout: it keeps the ad container for the screen to fill,
 * and shows the loading bar while the model's loading flag is true.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.StartToAnotherViewModel

/** Binding of R.layout.activity_start_to_another. */
class ActivityStartToAnotherBinding(root: View) : ViewDataBinding(root) {
    @JvmField val adContainer: FrameLayout = find(R.id.adContainer)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // A value that is not a StartToAnotherViewModel, null included, returns false before any
        // view is touched. The variable id is never checked.
        BindingAdapters.visible(find(R.id.pbLoading), (value as? StartToAnotherViewModel ?: return false).loading)
        return true
    }
}
