/*
 * Shows the partner record page. On create it makes the status bar transparent with light mode,
 * initData asks the view model to load records, and checkRefresh reloads the page only while this
 * activity is on top.
 */
package com.obdara.hledo.simpleui.activity

import android.os.Bundle
import com.obdara.hledo.databinding.ActivityPartnerRecordPageBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.viewmodel.PartnerRecordPageViewModel
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.AppManager
import com.dormelor.sdk.library.StatusBarUtil

/**
 * 合伙人系统；
 */
class PartnerRecordPageActivity :
    BaseFootCompatActivity<ActivityPartnerRecordPageBinding, PartnerRecordPageViewModel>(
        R.layout.activity_partner_record_page, BR.viewModel
    ) {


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

    override fun initParam() {
        super.initParam()
        AppManager.getInstance()?.onPageInit()
    }

    /**
     * Built on the application instance, like the partner page's view model, and bound to the
     * layout through BR.viewModel.
     */
    override fun createViewModel() =
        PartnerRecordPageViewModel(MyApplication.instance)

    override fun initData() {
        super.initData()
        viewModel!!.loadRecords()
    }

    /**
     * Registers no observers beyond those of the base class.
     */
    override fun initFootViewObservable() {
        super.initFootViewObservable()
    }
}
