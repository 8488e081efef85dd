/*
 * Shows the start_to_td layout's loading bar while the model's showLoading flag is true.
 */
package com.obdara.hledo.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.StartToTDViewModel

/** Binding of R.layout.activity_start_to_td. */
class ActivityStartToTdBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Null or a value of another type returns false and leaves the bar as the layout set it.
        BindingAdapters.visible(find(R.id.pbLoading), (value as? StartToTDViewModel ?: return false).showLoading)
        return true
    }
}
