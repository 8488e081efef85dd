/*
 * Binds the teen-mode notice, whose OK text runs the model's qsnCloseCommand once a model is
 * assigned.
 */
package com.obdara.hledo.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.fgame.eye.BR
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.SetZhiViewModel

/** Binding of R.layout.dialog_own_setting_qsn, the teen-mode restart notice. */
class DialogOwnSettingQsnBinding(root: View) : ViewDataBinding(root) {
    var viewModel: SetZhiViewModel? = null
        set(value) {
            field = value
            setVariable(BR.viewModel, value)
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only a SetZhiViewModel wires the button. Null or another type returns false.
        BindingAdapters.click(find(R.id.tvQsnOk), (value as? SetZhiViewModel ?: return false).qsnCloseCommand)
        return true
    }
}
