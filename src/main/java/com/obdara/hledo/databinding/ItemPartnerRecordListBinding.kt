/*
 * Binds one invite record row, whose name and time texts follow the item's observable fields.
 */
package com.obdara.hledo.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.dormelor.sdk.library.PartnerRecordItemViewModel
import com.fgame.eye.R

/** Binding of R.layout.item_partner_record_list. */
class ItemPartnerRecordListBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val item = value as? PartnerRecordItemViewModel ?: return false
        // A field holding null shows as empty text, because the text adapter writes "" for null.
        BindingAdapters.text(find(R.id.tvName), item.name)
        BindingAdapters.text(find(R.id.tvTime), item.time)
        return true
    }
}
