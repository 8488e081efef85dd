/*
 * Binds only the toolbar of activity_fd_report_record, from a ToolbarCommonViewModel. Any other
 * value makes setVariable return false.
 */
package com.obdara.hledo.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.obdara.hledo.simpleui.toolbar.ToolbarCommonViewModel

/** Binding of R.layout.activity_fd_report_record. */
class ActivityFdReportRecordBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        BindingAdapters.toolbar(root, value as? ToolbarCommonViewModel ?: return false)
        return true
    }
}
