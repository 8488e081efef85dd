/*
 * Binds the login layout to an EntryOnViewModel. The account and password inputs are bound two-way
 * to the model, the submit button runs submitCommand, and five text links each run their own
 * command. A value of any other type makes setVariable return false.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.EntryOnViewModel

/** Binding of R.layout.activity_entry_on. */
class ActivityEntryOnBinding(root: View) : ViewDataBinding(root) {
    /**
     * The two inputs and the submit button are exposed as fields. The five link views are looked
     * up by id only inside setVariable.
     */
    @JvmField val etttEntryLoginAccount: EditText = find(R.id.etttEntryLoginAccount)
    @JvmField val edtEntryLoginPassword: EditText = find(R.id.edtEntryLoginPassword)
    @JvmField val btnEntryLoginSubmit: TextView = find(R.id.btnEntryLoginSubmit)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? EntryOnViewModel ?: return false
        BindingAdapters.textTwoWay(etttEntryLoginAccount, model.account)
        BindingAdapters.textTwoWay(edtEntryLoginPassword, model.password)
        BindingAdapters.click(btnEntryLoginSubmit, model.submitCommand)
        BindingAdapters.click(find(R.id.tvEntryLoginClose), model.closeCommand)
        BindingAdapters.click(find(R.id.tvEntryLoginRegister), model.registerCommand)
        BindingAdapters.click(find(R.id.tvEntryLoginReport), model.reportCommand)
        BindingAdapters.click(find(R.id.tvEntryLoginPrivacy), model.privacyCommand)
        BindingAdapters.click(find(R.id.tvEntryLoginAgreement), model.userAgreementCommand)
        return true
    }
}
