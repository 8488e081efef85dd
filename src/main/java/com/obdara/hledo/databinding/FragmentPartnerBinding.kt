/*
 * Binds the partner fragment. The invite code, invited count and reward texts follow the model's
 * fields, and the loading image and empty view show by their flags. The share, record and empty
 * views run the model's commands. The QR image and extension row are exposed for the fragment to
 * fill.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.PartnerViewModel

/** Binding of R.layout.fragment_partner. */
class FragmentPartnerBinding(root: View) : ViewDataBinding(root) {
    @JvmField val ivQrCode: ImageView = find(R.id.ivQrCode)
    @JvmField val llExtension: LinearLayout = find(R.id.llExtension)
    @JvmField val ivLoading: ImageView = find(R.id.ivLoading)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? PartnerViewModel ?: return false
        BindingAdapters.text(find(R.id.tvInviteCode), model.inviteCodeText)
        BindingAdapters.text(find(R.id.tvInvitedCount), model.invitedCountText)
        BindingAdapters.text(find(R.id.tvReward), model.rewardText)
        BindingAdapters.visible(ivLoading, model.loadingVisible)
        // The empty view is both shown by emptyVisible and tapped to run loadCommand, so it is
        // looked up once for both.
        val empty = find<View>(R.id.tvEmpty)
        BindingAdapters.visible(empty, model.emptyVisible)
        BindingAdapters.click(empty, model.loadCommand)
        BindingAdapters.click(find(R.id.tvShare), model.shareCommand)
        BindingAdapters.click(find(R.id.tvRecord), model.recordCommand)
        return true
    }
}
