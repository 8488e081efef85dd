/*
 * Wires the upload screen: the shared toolbar comes from the model, and the upload text runs the
 * model's popup command.
 */
package com.obdara.hledo.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.UploadScViewModel

/** Binding of R.layout.activity_upload_sc. */
class ActivityUploadScBinding(root: View) : ViewDataBinding(root) {
    @JvmField val layoutRoot: View = find(R.id.layoutRoot)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? UploadScViewModel ?: return false
        // The toolbar adapter looks up its views under root, so this layout must contain the
        // toolbar's ids.
        BindingAdapters.toolbar(root, model)
        BindingAdapters.click(find(R.id.tvUpload), model.showPopupCommand)
        return true
    }
}
