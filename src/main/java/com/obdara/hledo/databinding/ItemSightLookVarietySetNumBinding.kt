/*
 * Binds one set-number tab: its title, selected state and tap command all go to the tvTitle view.
 */
package com.obdara.hledo.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.dormelor.sdk.library.SightLookVarietySetNumItemViewModel
import com.fgame.eye.R

/** Binding of R.layout.item_sight_look_variety_set_num. */
class ItemSightLookVarietySetNumBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val item = value as? SightLookVarietySetNumItemViewModel ?: return false
        val title = find<View>(R.id.tvTitle)
        BindingAdapters.text(find(R.id.tvTitle), item.title)
        // The title and the selection follow the item's fields, so changing which item is selected
        // restyles the tabs without a rebind.
        BindingAdapters.selected(title, item.selected)
        BindingAdapters.click(title, item.command)
        return true
    }
}
