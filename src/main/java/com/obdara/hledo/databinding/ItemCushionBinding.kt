package com.obdara.hledo.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.data.database.local.table.VideoDownloadEntity
import com.obdara.hledo.simpleui.activity.CushionActivity

/** Binding of R.layout.item_cushion, a download record: a tap checks it while its list is in edit mode. */
class ItemCushionBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val record = value as? VideoDownloadEntity ?: return false
        val screen = root.context as CushionActivity
        find<TextView>(R.id.tvName).text = record.complete_name
        find<View>(R.id.tvSelected).visibility = if (record in screen.checked) View.VISIBLE else View.GONE
        root.setOnClickListener { screen.check(record) }
        return true
    }
}
