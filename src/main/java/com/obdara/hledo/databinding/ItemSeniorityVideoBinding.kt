package com.obdara.hledo.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.data.entry.top.SeniorityEntry

/** Binding of R.layout.item_seniority_video. */
class ItemSeniorityVideoBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val entry = value as? SeniorityEntry ?: return false
        find<TextView>(R.id.tvName).text = entry.name
        find<TextView>(R.id.tvScore).text = entry.score ?: ""
        return true
    }
}
