/*
 * Shows a full-screen popup over an activity from a data-bound layout. The privacy link starts the
 * policy activity with a flag extra of 2, and the cancel and confirm views call the listener's
 * onDecline and onAgree.
 */
package com.dormelor.sdk.library

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.PopupWindow
import com.obdara.hledo.simpleui.activity.PricavyPolicyActivity
import com.torvolio.ad.databinding.VPopupAccountPrivacyBinding

/** The first start's privacy prompt: agree or decline; its link opens the privacy page. */
class PrivacyPopup(activity: Activity) : PopupWindow(activity) {
    interface Listener {
        fun onAgree()
        fun onDecline()
    }

    val binding: VPopupAccountPrivacyBinding = VPopupAccountPrivacyBinding.inflate(activity.layoutInflater)
    private var listener: Listener? = null

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isOutsideTouchable = false
        binding.tvClickPrivacy.setOnClickListener {
            activity.startActivity(Intent(activity, PricavyPolicyActivity::class.java).putExtra("flag", 2))
        }
        // Clicks before setListener do nothing, and neither choice dismisses the popup here.
        binding.tvCancel.setOnClickListener { listener?.onDecline() }
        binding.tvSure.setOnClickListener { listener?.onAgree() }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
