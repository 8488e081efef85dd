/*
 * Renders a referral screen: the view model's partnerEvent delivers a PartnerEntry, which is
 * cached and drawn as a QR code plus a list of reward-rule rows. The shareEvent observer opens a
 * share dialog built from that cached entry. initData makes the first request with
 * loadPartnerInfo(0), and each time the fragment is shown again it requests with
 * loadPartnerInfo(1).
 */
package com.obdara.hledo.simpleui.fragment

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.widget.TextView

import com.bumptech.glide.Glide
import com.obdara.hledo.data.entry.partner.PartnerEntry
import com.obdara.hledo.databinding.FragmentPartnerBinding
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.viewmodel.PartnerViewModel
import com.obdara.hledo.widget.dialogs.partner.PartnerShareDialog
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.AppScreenUtil
import com.dormelor.sdk.library.LightStatusBar
import com.dormelor.sdk.library.QRCodeUtil
import com.dormelor.sdk.library.StringUtil
import com.whtlh.cchnn.stem.root.FootCompatFragment

class PartnerFragment :
        FootCompatFragment<FragmentPartnerBinding, PartnerViewModel>(R.layout.fragment_partner, BR.viewModel) {

    /**
     * Created on the first share event and then reused, so it keeps the entry it was built with
     * even if a newer partnerEvent arrives later.
     */
    var shareDialog: PartnerShareDialog? = null
    /**
     * Stays null until the first partnerEvent, so share events before that open nothing.
     */
    private var partnerEntry: PartnerEntry? = null

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only runs when the fragment becomes visible again; the initial load happens in initData
        // instead.
        if (!hidden) {
            LightStatusBar
                    .setOn(activity)
            viewModel!!.loadPartnerInfo(1)
        }
    }

    override fun initFootViewObservable() {
        super.initFootViewObservable()
        viewModel!!.shareEvent.observe(this) {
            if (partnerEntry != null) {
                if (shareDialog == null) shareDialog = PartnerShareDialog(requireActivity(), requireActivity(), partnerEntry!!)
                shareDialog?.show()
            }
        }
        viewModel!!.partnerEvent.observe(this) {
            partnerEntry = it
            // The QR code is drawn only for a non-empty URL, at 180dp square with the launcher
            // icon passed in; otherwise ivQrCode keeps whatever it showed before.
            if (!StringUtil
                            .isEmpty(it.wx_app_url))
                binding!!.ivQrCode.setImageBitmap(
                        QRCodeUtil
                                .createQRCode(
                                        it.wx_app_url,
                                        AppScreenUtil
                                                .dp2px(activity!!, 180f),
                                        AppScreenUtil
                                                .dp2px(activity!!, 180f),
                                        BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                                )
                )
            if (it.invited_conf != null && it.invited_conf.isNotEmpty()) {
                // Clearing first stops repeated events from stacking duplicate rows; with a null
                // or empty invited_conf, old rows stay.
                binding!!.llExtension.removeAllViews()
                var view = LayoutInflater.from(activity)
                        .inflate(R.layout.item_partner_extension_tv, null)
                // Rewards are given in seconds and shown in days
                view.findViewById<TextView>(R.id.tv_name)
                        .text = "每成功推广1人，送${it.invited_reward.toInt() / 86400}天免广告，可无限叠加~"
                binding!!.llExtension.addView(view)
                for (index in 0 until it.invited_conf.size) {
                    view =  LayoutInflater.from(activity)
                            .inflate(R.layout.item_partner_extension_tv, null)
                    val tvContent = view.findViewById<TextView>(R.id.tv_name)
                    // A zero invited_reward_vip selects the lifetime wording. Any other value is
                    // divided by 86400 using integer division, so 604800 gives 7 days and 100000
                    // gives 1.
                    if (it.invited_conf[index].invited_reward_vip.toInt() == 0)
                        tvContent.text = "累计推广${it.invited_conf[index].invited_user}人，送终身免广告特权~"
                    else
                        tvContent.text = "累计推广${it.invited_conf[index].invited_user}人，额外送${it.invited_conf[index].invited_reward_vip.toInt() / 86400}天免广告~"
                    binding!!.llExtension.addView(view)
                }
            }
        }
    }

    override fun createViewModel() = PartnerViewModel(MyApplication.instance)

    /**
     * Glide shows the loading animation in ivLoading before the first request goes out.
     */
    override fun initData() {
        super.initData()
        Glide.with(this)
                .load(R.drawable.ic_common_is_loading)
                .into(binding!!.ivLoading)
        viewModel!!.loadPartnerInfo(0)
    }
}
