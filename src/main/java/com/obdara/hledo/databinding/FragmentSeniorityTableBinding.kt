/*
 * Fills the table's list from the model's items, using the model's item binding.
 */
package com.obdara.hledo.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.SeniorityViewModel

/** Binding of R.layout.fragment_seniority_table. */
class FragmentSeniorityTableBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? SeniorityViewModel ?: return false
        // A linear layout manager is added only if the list has none. Each call installs a new
        // adapter over the same items list.
        BindingAdapters.items(find(R.id.rvList), model.items, model.itemBinding)
        return true
    }
}
