/*
 * Binds this layout to a KanRecordViewModel: the toolbar, the records list, an edit bar shown only
 * in editMode, and its select-all and delete actions.
 */
package com.obdara.hledo.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.KanRecordViewModel

/** Binding of R.layout.activity_kan_record. */
class ActivityKanRecordBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? KanRecordViewModel ?: return false
        BindingAdapters.toolbar(root, model)
        BindingAdapters.items(find(R.id.rvRecords), model.items, model.itemBinding)
        BindingAdapters.visible(find(R.id.llEdit), model.editMode)
        // tvSelectAll gets both its label from selectAllText and its click from selectAllCommand,
        // so one view carries the label and the action.
        BindingAdapters.text(find(R.id.tvSelectAll), model.selectAllText)
        BindingAdapters.click(find(R.id.tvSelectAll), model.selectAllCommand)
        BindingAdapters.click(find(R.id.tvDelete), model.deleteCommand)
        return true
    }
}
