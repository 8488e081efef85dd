/*
 * Binds this layout to a CushionViewModel. Two lists and a delete label are exposed as fields,
 * while setVariable binds the toolbar and the two edit labels. A value of another type returns
 * false.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.CushionViewModel

/** Binding of R.layout.activity_cushion. */
class ActivityCushionBinding(root: View) : ViewDataBinding(root) {
    /**
     * setVariable binds none of rvFirst, rvSecond or tvDelete.
     */
    @JvmField val rvFirst: RecyclerView = find(R.id.rvFirst)
    @JvmField val rvSecond: RecyclerView = find(R.id.rvSecond)
    @JvmField val tvDelete: TextView = find(R.id.tvDelete)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? CushionViewModel ?: return false
        BindingAdapters.toolbar(root, model)
        // tvFirstEdit and tvSecondEdit each take text, visibility and a click command from their
        // own first* or second* members, so each label is shown, hidden and acted on
        // independently.
        val first = find<TextView>(R.id.tvFirstEdit)
        BindingAdapters.text(first, model.firstEditText)
        BindingAdapters.visible(first, model.firstEditVisible)
        BindingAdapters.click(first, model.firstClickCommand)
        val second = find<TextView>(R.id.tvSecondEdit)
        BindingAdapters.text(second, model.secondEditText)
        BindingAdapters.visible(second, model.secondEditVisible)
        BindingAdapters.click(second, model.secondClickCommand)
        return true
    }
}
