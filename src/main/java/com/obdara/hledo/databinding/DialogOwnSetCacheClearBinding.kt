/*
 * Binds the clear-cache confirmation dialog to a SetZhiViewModel. Assigning viewModel wires the
 * close button to the model's cancel command and the confirm button to its confirm command. The
 * message text is exposed for the dialog to set.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.fgame.eye.BR
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.SetZhiViewModel

/** Binding of R.layout.dialog_own_set_cache_clear: confirm starts the clear, close closes. */
class DialogOwnSetCacheClearBinding(root: View) : ViewDataBinding(root) {
    @JvmField val closeButton: TextView = find(R.id.closeButton)
    @JvmField val confirmButton: TextView = find(R.id.confirmButton)
    @JvmField val messageText: TextView = find(R.id.messageText)
    /**
     * The setter stores the model before binding it, so viewModel reads back the model whose
     * commands the buttons run.
     */
    var viewModel: SetZhiViewModel? = null
        set(value) {
            field = value
            setVariable(BR.viewModel, value)
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Null or another type returns false and wires nothing. Listeners from an earlier model
        // stay in place.
        val model = value as? SetZhiViewModel ?: return false
        BindingAdapters.click(closeButton, model.cancelClearCacheCommand)
        BindingAdapters.click(confirmButton, model.confirmClearCacheCommand)
        return true
    }
}
