package com.obdara.hledo.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.obdara.hledo.data.database.local.table.VideoDownloadEntity

/** Binding of R.layout.item_cushion, a download record. */
class ItemCushionBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        (root as TextView).text = (value as? VideoDownloadEntity ?: return false).complete_name
        return true
    }
}
