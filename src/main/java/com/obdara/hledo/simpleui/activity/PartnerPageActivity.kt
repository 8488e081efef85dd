/*
 * Shows the partner invitation page: once the view model delivers a partner entry, the activity
 * draws a QR code for its wx_app_url and fills the extension list with reward text. A share event
 * then opens a share dialog for that entry. initData starts the load with loadShareInfo, and
 * initFootViewObservable registers both observers. The entry field links the two observers, so
 * share events that arrive before the first entry do nothing.
 */
package com.obdara.hledo.simpleui.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.obdara.hledo.data.entry.partner.PartnerEntry
import com.obdara.hledo.databinding.ActivityPartnerPageBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.viewmodel.PartnerPageViewModel
import com.obdara.hledo.widget.dialogs.partner.PartnerShareDialog
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.AppManager
import com.dormelor.sdk.library.AppScreenUtil
import com.dormelor.sdk.library.QRCodeUtil
import com.dormelor.sdk.library.StatusBarUtil
import com.dormelor.sdk.library.StringUtil

/**
 * 合伙人系统；
 */
class PartnerPageActivity :
    BaseFootCompatActivity<ActivityPartnerPageBinding, PartnerPageViewModel>(
        R.layout.activity_partner_page, BR.viewModel
    ) {

    /**
     * Built on the first share event that finds an entry, then reused for later ones; the
     * reference is cleared in onDestroy.
     */
    var shareDialog: PartnerShareDialog? = null
    /**
     * Latest entry from partnerEntryEvent; it stays null until the first one arrives, and while it
     * is null sharing does nothing.
     */
    var entry: PartnerEntry? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
    }

    override fun checkRefresh() {
        super.checkRefresh()
        // 仅当本页面处于栈顶时刷新
        if (AppManager.getInstance()?.currentActivity() == this) {
            refreshPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (shareDialog != null) {
            shareDialog = null
        }
    }

    override fun initParam() {
        super.initParam()
        AppManager.getInstance()?.onPageInit()
    }

    override fun createViewModel() = PartnerPageViewModel(MyApplication.instance)

    override fun initData() {
        super.initData()
        viewModel!!.loadShareInfo()
    }

    override fun initFootViewObservable() {
        super.initFootViewObservable()

        viewModel!!.shareEvent.observe(this) {
            // The dialog is constructed with the entry present on the first share event and is not
            // rebuilt when a newer entry arrives.
            if (entry != null) {
                if (shareDialog == null) {
                    shareDialog = PartnerShareDialog(this, this, entry!!)
                }
                shareDialog?.show()
            }
        }

        viewModel!!.partnerEntryEvent.observe(this) { newEntry ->
            entry = newEntry
            if (!StringUtil.isEmpty(newEntry.wx_app_url)) {
                // The QR code is 180dp square, converted to pixels, with the launcher icon bitmap
                // passed along; an empty URL leaves the image view unchanged.
                val qrCode = QRCodeUtil.createQRCode(
                    newEntry.wx_app_url,
                    AppScreenUtil.dp2px(this, 180F),
                    AppScreenUtil.dp2px(this, 180F),
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                )
                binding!!.ivQrCode.setImageBitmap(qrCode)
            }
            if (newEntry.invited_conf != null && newEntry.invited_conf!!.isNotEmpty()) {
                // Clearing first keeps repeated entry events from stacking duplicate rows; the
                // first row states the per-invite reward, then one row follows per invited_conf
                // tier.
                binding!!.llExtension.removeAllViews()
                val view =
                    LayoutInflater.from(this).inflate(R.layout.item_partner_extension_tv, null)
                val tv = view.findViewById<TextView>(R.id.tv_name)
                // invited_reward is divided by 86400 seconds per day using integer division, so
                // 259200 gives 3 days and 100000 gives 1.
                tv.text =
                    "每成功推广1人，送${(newEntry.invited_reward.toInt()) / (24 * 3600)}天免广告，可无限叠加~"
                binding!!.llExtension.addView(view)
                for (i in 0 until newEntry.invited_conf!!.size) {
                    val view = LayoutInflater.from(this)
                        .inflate(R.layout.item_partner_extension_tv, null)
                    val tv = view.findViewById<TextView>(R.id.tv_name)
                    val data = newEntry.invited_conf!![i]
                    // A zero invited_reward_vip selects the lifetime text; any other value is
                    // converted to whole days, so 604800 gives 7.
                    if (data.invited_reward_vip.toInt() == 0) {
                        tv.text = "累计推广${data.invited_user}人，送终身免广告特权~"
                    } else {
                        tv.text =
                            "累计推广${data.invited_user}人，额外送${data.invited_reward_vip.toInt() / (24 * 3600)}天免广告~"
                    }
                    binding!!.llExtension.addView(view)
                }
            }
        }
    }
}
