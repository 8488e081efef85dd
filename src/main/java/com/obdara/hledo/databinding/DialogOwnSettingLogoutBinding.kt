/*
 * Binds the logout dialog: assigning viewModel wires the confirm text to confirmLogoutCommand and
 * the cancel text to cancelLogoutCommand.
 */
package com.obdara.hledo.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.fgame.eye.BR
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.SetZhiViewModel

/** Binding of R.layout.dialog_own_setting_logout: confirm logs out, cancel closes. */
class DialogOwnSettingLogoutBinding(root: View) : ViewDataBinding(root) {
    /**
     * The setter passes BR.viewModel, but setVariable ignores the id and binds whenever the value
     * is a SetZhiViewModel.
     */
    var viewModel: SetZhiViewModel? = null
        set(value) {
            field = value
            setVariable(BR.viewModel, value)
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? SetZhiViewModel ?: return false
        BindingAdapters.click(find(R.id.tvLogoutConfirm), model.confirmLogoutCommand)
        BindingAdapters.click(find(R.id.tvLogoutCancel), model.cancelLogoutCommand)
        return true
    }
}
