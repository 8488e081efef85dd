/*
 * Binds this layout to a BattenTopContentViewModel. The tab bar and the hot-search label are
 * fields, and setVariable wires four action labels plus the loading and error views. Any other
 * value makes setVariable return false and bind nothing.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.google.android.material.tabs.TabLayout
import com.obdara.hledo.simpleui.top.BattenTopContentViewModel

/** Binding of R.layout.activity_batten_top_table. */
class ActivityBattenTopTableBinding(root: View) : ViewDataBinding(root) {
    @JvmField val tabTitles: TabLayout = find(R.id.tabTitles)
    @JvmField val tvHotSearch: TextView = find(R.id.tvHotSearch)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? BattenTopContentViewModel ?: return false
        BindingAdapters.click(tvHotSearch, model.scoutCommand)
        BindingAdapters.click(find(R.id.tvRefresh), model.reloadCommand)
        BindingAdapters.click(find(R.id.tvDownload), model.cushionCommand)
        BindingAdapters.click(find(R.id.tvHistory), model.recordCommand)
        BindingAdapters.visible(find(R.id.pbLoading), model.loading)
        // The error view also acts as the retry control: it shows while errorVisible holds, and a
        // tap runs refreshCommand. This is separate from tvRefresh, which runs reloadCommand.
        val error = find<View>(R.id.tvError)
        BindingAdapters.visible(error, model.errorVisible)
        BindingAdapters.click(error, model.refreshCommand)
        return true
    }
}
