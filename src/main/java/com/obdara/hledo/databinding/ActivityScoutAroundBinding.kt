/*
 * Binds the search layout to a ScoutAroundViewModel. The keyword box is bound two-way, and one
 * action label shows actionLabel and runs searchCommand. Three panels follow their own flags, and
 * two lists show the hot and extended items.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.ScoutAroundViewModel

/** Binding of R.layout.activity_scout_around. */
class ActivityScoutAroundBinding(root: View) : ViewDataBinding(root) {
    @JvmField val etKeyword: EditText = find(R.id.etKeyword)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? ScoutAroundViewModel ?: return false
        BindingAdapters.textTwoWay(etKeyword, model.keyword)
        BindingAdapters.text(find(R.id.tvAction), model.actionLabel)
        BindingAdapters.click(find(R.id.tvAction), model.searchCommand)
        // showPlaceholder, showResults and emptyState are separate flags. Which of llPlaceholder,
        // llResults and tvEmpty show at the same time is therefore decided by the model alone.
        BindingAdapters.visible(find(R.id.llPlaceholder), model.showPlaceholder)
        BindingAdapters.visible(find(R.id.llResults), model.showResults)
        BindingAdapters.visible(find(R.id.tvEmpty), model.emptyState)
        BindingAdapters.items(find(R.id.rvHot), model.hotSearchItems, model.hotSearchBinding)
        BindingAdapters.items(find(R.id.rvExtend), model.extendItems, model.extendBinding)
        return true
    }
}
