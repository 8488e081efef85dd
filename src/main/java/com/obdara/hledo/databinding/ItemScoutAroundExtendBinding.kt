/*
 * Binds one row of the extended list: the name is written once, and a tap anywhere on the row runs
 * the item's clickCommand.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.dormelor.sdk.library.ScoutAroundExtendItemViewModel
import com.fgame.eye.R

/** Binding of R.layout.item_scout_around_extend. */
class ItemScoutAroundExtendBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val item = value as? ScoutAroundExtendItemViewModel ?: return false
        find<TextView>(R.id.tvName).text = item.name
        // A rebind replaces both the text and the root's click listener.
        BindingAdapters.click(root, item.clickCommand)
        return true
    }
}
