/*
 * Binds this layout to a PartnerPageViewModel: the toolbar, the invite code, invited count and
 * reward texts, and the share action. Each text view is looked up by id when setVariable runs. A
 * value of another type returns false.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.PartnerPageViewModel

/** Binding of R.layout.activity_partner_page. */
class ActivityPartnerPageBinding(root: View) : ViewDataBinding(root) {
    /**
     * setVariable binds neither ivQrCode nor llExtension. They can be reached only through these
     * fields.
     */
    @JvmField val ivQrCode: ImageView = find(R.id.ivQrCode)
    @JvmField val llExtension: LinearLayout = find(R.id.llExtension)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? PartnerPageViewModel ?: return false
        BindingAdapters.toolbar(root, model)
        BindingAdapters.text(find(R.id.tvInviteCode), model.inviteCodeText)
        BindingAdapters.text(find(R.id.tvInvitedCount), model.invitedCountText)
        BindingAdapters.text(find(R.id.tvReward), model.rewardText)
        BindingAdapters.click(find(R.id.tvShare), model.shareCommand)
        return true
    }
}
