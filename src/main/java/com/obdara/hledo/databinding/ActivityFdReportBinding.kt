/*
 * Binds this form to an FdReportViewModel: the toolbar, the rvTags list built from items and
 * itemBinding, the content box bound two-way, the tvCount text and the submit action. A value of
 * another type returns false.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.FdReportViewModel

/** Binding of R.layout.activity_fd_report. */
class ActivityFdReportBinding(root: View) : ViewDataBinding(root) {
    @JvmField val etContent: EditText = find(R.id.etContent)
    /**
     * tvPickImage is exposed, but setVariable binds nothing to it.
     */
    @JvmField val tvPickImage: View = find(R.id.tvPickImage)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? FdReportViewModel ?: return false
        BindingAdapters.toolbar(root, model)
        BindingAdapters.items(find(R.id.rvTags), model.items, model.itemBinding)
        BindingAdapters.textTwoWay(etContent, model.content)
        BindingAdapters.text(find(R.id.tvCount), model.countText)
        BindingAdapters.click(find(R.id.tvSubmit), model.submitCommand)
        return true
    }
}
