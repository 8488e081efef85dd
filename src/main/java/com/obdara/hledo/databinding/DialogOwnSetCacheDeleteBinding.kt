/*
 * Binds the cache-cleared dialog. Its only wiring is a tap anywhere on its root, which runs the
 * model's noopCommand.
 */
package com.obdara.hledo.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.fgame.eye.BR
import com.obdara.hledo.simpleui.viewmodel.SetZhiViewModel

/** Binding of R.layout.dialog_own_set_cache_delete, the "cache cleared" dialog. */
class DialogOwnSetCacheDeleteBinding(root: View) : ViewDataBinding(root) {
    /**
     * Assigning a model binds it at once through setVariable. Assigning null stores null but
     * leaves the earlier listener set.
     */
    var viewModel: SetZhiViewModel? = null
        set(value) {
            field = value
            setVariable(BR.viewModel, value)
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        BindingAdapters.click(root, (value as? SetZhiViewModel ?: return false).noopCommand)
        return true
    }
}
