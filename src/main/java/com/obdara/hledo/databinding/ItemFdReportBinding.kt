/*
 * Binds one feedback-type row: its name, a check mark that follows the item's checked flag, and a
 * tap on the whole row that runs clickCommand.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.dormelor.sdk.library.FbTypeItemViewModel
import com.fgame.eye.R

/** Binding of R.layout.item_fd_report. */
class ItemFdReportBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val item = value as? FbTypeItemViewModel ?: return false
        // The name is written once, so a later change to the entry reaches the view only on a
        // rebind.
        find<TextView>(R.id.tvName).text = item.entry.name
        BindingAdapters.visible(find(R.id.tvChecked), item.checked)
        BindingAdapters.click(root, item.clickCommand)
        return true
    }
}
