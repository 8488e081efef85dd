/*
 * Binds one collection tab: its title text, selected state and tap command all go to the same
 * title view.
 */
package com.obdara.hledo.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.dormelor.sdk.library.ExtraListItemViewModel
import com.fgame.eye.R

/** Binding of R.layout.item_sight_look_collection. */
class ItemSightLookCollectionBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val item = value as? ExtraListItemViewModel ?: return false
        // Both lookups return the one tvTitle view, so the text, the selection and the click all
        // land on it.
        val title = find<View>(R.id.tvTitle)
        BindingAdapters.text(find(R.id.tvTitle), item.name)
        BindingAdapters.selected(title, item.selected)
        BindingAdapters.click(title, item.command)
        return true
    }
}
