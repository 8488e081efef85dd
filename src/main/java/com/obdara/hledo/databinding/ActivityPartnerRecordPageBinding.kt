/*
 * Binds this layout to a PartnerRecordPageViewModel: the toolbar, the record list, an empty label
 * and a placeholder. A value of another type returns false.
 */
package com.obdara.hledo.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.PartnerRecordPageViewModel

/** Binding of R.layout.activity_partner_record_page. */
class ActivityPartnerRecordPageBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? PartnerRecordPageViewModel ?: return false
        BindingAdapters.toolbar(root, model)
        BindingAdapters.items(find(R.id.rvRecords), model.recordItems, model.itemBinding)
        BindingAdapters.visible(find(R.id.tvEmpty), model.emptyVisible)
        // The placeholder is shown by placeholderVisible and runs refreshCommand when tapped. This
        // makes it a retry control, unlike tvEmpty, which only shows.
        val placeholder = find<View>(R.id.tvPlaceholder)
        BindingAdapters.visible(placeholder, model.placeholderVisible)
        BindingAdapters.click(placeholder, model.refreshCommand)
        return true
    }
}
