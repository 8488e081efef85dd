/*
 * Binds the seniority fragment: the tab bar and pager are exposed for the fragment to set up. Only
 * the loading image follows the model, shown while showLoading is true.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.fgame.eye.R
import com.google.android.material.tabs.TabLayout
import com.obdara.hledo.simpleui.viewmodel.SeniorityViewModel

/** Binding of R.layout.fragment_seniority. */
class FragmentSeniorityBinding(root: View) : ViewDataBinding(root) {
    @JvmField val tabLayout: TabLayout = find(R.id.tabLayout)
    @JvmField val viewPager: ViewPager = find(R.id.viewPager)
    @JvmField val loadingImage: ImageView = find(R.id.loadingImage)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? SeniorityViewModel ?: return false
        // The image takes the flag's current value at once and again on every later change.
        BindingAdapters.visible(loadingImage, model.showLoading)
        return true
    }
}
