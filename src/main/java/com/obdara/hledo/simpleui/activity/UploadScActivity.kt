/*
 * Screen with a transparent status bar that opens an UploadPopupWindow whenever its view model
 * emits a show-popup event. It registers with ActivityStackManager during initParam, and it
 * refreshes only when it is the current activity.
 */
package com.obdara.hledo.simpleui.activity

import android.os.Bundle
import android.view.Gravity

import com.obdara.hledo.databinding.ActivityUploadScBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.viewmodel.UploadScViewModel
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.AppManager as ActivityStackManager
import com.dormelor.sdk.library.StatusBarUtil as ImmersiveUtil
import com.dormelor.sdk.library.UploadPopupWindow

class UploadScActivity :
    BaseFootCompatActivity<ActivityUploadScBinding, UploadScViewModel>(
        R.layout.activity_upload_sc,
        BR.viewModel
    ) {

    override fun checkRefresh() {
        super.checkRefresh()
        if (ActivityStackManager.getInstance()?.currentActivity() == this) refreshPage()
    }

    override fun initFootViewObservable() {
        super.initFootViewObservable()
        // The observer is bound to this activity's lifecycle. Each emission builds a fresh popup,
        // which is shown at the window origin through layoutRoot with NO_GRAVITY and zero offsets.
        viewModel!!.getShowPopupEvent().observe(
            this
        ) {
            UploadPopupWindow(
                this
            ).showAtLocation(
                binding!!.layoutRoot, Gravity.NO_GRAVITY, 0, 0
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Makes the status bar transparent so the layout can draw behind it.
        ImmersiveUtil.setTransparent(this)
    }

    override fun initParam() {
        super.initParam()
         ActivityStackManager.getInstance()?.onPageInit()
    }

    override fun createViewModel(): UploadScViewModel {
        return UploadScViewModel(MyApplication.instance)
    }
}
