/*
 * Binds this layout to a SetZhiViewModel: the toolbar, the cache size row, the permission, service
 * and privacy rows, the version label and logout. A value of another type returns false and binds
 * nothing.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.SetZhiViewModel

/** Binding of R.layout.activity_set_zhi. */
class ActivitySetZhiBinding(root: View) : ViewDataBinding(root) {
    /**
     * qsnToggle is exposed as a field, but setVariable binds nothing to it.
     */
    @JvmField val qsnToggle: ImageView = find(R.id.qsnToggle)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? SetZhiViewModel ?: return false
        BindingAdapters.toolbar(root, model)
        BindingAdapters.text(find(R.id.tvCacheSize), model.cacheSizeText)
        // The size text sits on tvCacheSize, but the tap target for clearCacheCommand is the whole
        // llCache row.
        BindingAdapters.click(find(R.id.llCache), model.clearCacheCommand)
        BindingAdapters.click(find(R.id.tvPermission), model.permissionCommand)
        // Each row opens its own page: userAgreementCommand flag 1 (用户协议), privacyPolicyCommand flag 2 (隐私政策).
        BindingAdapters.click(find(R.id.tvService), model.userAgreementCommand)
        BindingAdapters.click(find(R.id.tvPrivacy), model.privacyPolicyCommand)
        BindingAdapters.text(find(R.id.tvVersion), model.versionText)
        // tvVersion shows versionText and also runs channelInfoCommand when tapped.
        BindingAdapters.click(find(R.id.tvVersion), model.channelInfoCommand)
        BindingAdapters.click(find(R.id.tvLogout), model.logoutCommand)
        return true
    }
}
