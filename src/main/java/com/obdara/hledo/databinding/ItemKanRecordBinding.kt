/*
 * Binds one record row. The name is written once, while the status text and the selection mark
 * follow the item's fields.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.dormelor.sdk.library.KanRecordItem
import com.fgame.eye.R

/** Binding of R.layout.item_kan_record: a tap selects the row in edit mode, else plays it. */
class ItemKanRecordBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val item = value as? KanRecordItem ?: return false
        find<TextView>(R.id.tvName).text = item.entry.name
        BindingAdapters.text(find(R.id.tvStatus), item.statusText)
        BindingAdapters.visible(find(R.id.tvSelected), item.selected)
        // Each tap runs toggleCommand and then playCommand, both every time. This binding does not
        // choose between them.
        root.setOnClickListener {
            item.toggleCommand.execute()
            item.playCommand.execute()
        }
        return true
    }
}
