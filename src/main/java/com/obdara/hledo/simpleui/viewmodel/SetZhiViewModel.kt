package com.obdara.hledo.simpleui.viewmodel

import android.app.Application
import android.os.Bundle

import androidx.databinding.ObservableField

import com.obdara.hledo.simpleui.activity.PricavyPolicyActivity
import com.obdara.hledo.simpleui.toolbar.ToolbarCommonViewModel
import com.dormelor.sdk.library.AppVersionUtils
import com.dormelor.sdk.library.BindingCommand
import com.dormelor.sdk.library.DownloadCountStore
import com.whtlh.cchnn.busgen.event.SingleLiveEvent

/**
 * View model for the settings screen. Each command only sets a state or fires an event, and the
 * observing view does the actual work.
 */
class SetZhiViewModel @JvmOverloads constructor(
    application: Application
) : ToolbarCommonViewModel(application) {

    var enabledState: ObservableField<Boolean> = ObservableField(false)
    var versionText                : ObservableField<String> = ObservableField() // ui显示的数据
    var agreementEvent: SingleLiveEvent<Void> = SingleLiveEvent<Void>()
    var privacyEvent: SingleLiveEvent<Void> = SingleLiveEvent<Void>()
    var subtitleText: ObservableField<String> = ObservableField() // ui显示数据

    var dismissEvent: SingleLiveEvent<Void> = SingleLiveEvent<Void>()

    var logoutEvent: SingleLiveEvent<Void> = SingleLiveEvent<Void>()
    /**
     * These commands have no initializer, so each must be assigned in init or the class will not
     * compile.
     */
    var agreementCommand: BindingCommand<*>
    var dismissCommand: BindingCommand<*>
    var logoutCommand: BindingCommand<*>
    var privacyCommand: BindingCommand<*>
    var serviceCommand: BindingCommand<*>
    var privacyPolicyCommand: BindingCommand<*>
    var noopCommand: BindingCommand<*>

    var loadingState: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var progressState: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var refreshEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    var toastState: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var hideLoadingCommand: BindingCommand<*>
    var showLoadingCommand: BindingCommand<*>
    var hideProgressCommand: BindingCommand<*>
    var showProgressCommand: BindingCommand<*>
    var hideToastCommand: BindingCommand<*>
    var showToastCommand: BindingCommand<*>
    var refreshCommand: BindingCommand<*>

    init {
        title.set("设置")
        versionText.set("当前版本 " + AppVersionUtils.getVersionName(application))
        // The switch is on only when the stored count is above zero; zero or a negative count
        // leaves it off. It is read once at construction, so later changes to the count are not
        // shown until a new instance is made.
        if (DownloadCountStore.getCount() > 0) {
            enabledState.set(true)
        } else {
            enabledState.set(false)
        }
        // The companion helpers have no receiver, so the outer instance is passed in explicitly.
        agreementCommand = BindingCommand<Any?>({ fireAgreementEvent(this@SetZhiViewModel) })
        dismissCommand = BindingCommand<Any?>({ fireDismissEvent(this@SetZhiViewModel) })
        logoutCommand = BindingCommand<Any?>({ fireLogoutEvent(this@SetZhiViewModel) })
        privacyCommand = BindingCommand<Any?>({ firePrivacyEvent(this@SetZhiViewModel) })
        serviceCommand = BindingCommand<Any?>({ openServicePage(this@SetZhiViewModel) })
        privacyPolicyCommand = BindingCommand<Any?>({ openPrivacyPage(this@SetZhiViewModel) })
        // Gives a bound view a click that does nothing.
        noopCommand = BindingCommand<Any?>({ doNothing() })

        hideLoadingCommand = BindingCommand<Any?>({ hideLoading(this@SetZhiViewModel) })
        showLoadingCommand = BindingCommand<Any?>({ showLoading(this@SetZhiViewModel) })
        hideProgressCommand = BindingCommand<Any?>({ hideProgress(this@SetZhiViewModel) })
        showProgressCommand = BindingCommand<Any?>({ showProgress(this@SetZhiViewModel) })
        hideToastCommand = BindingCommand<Any?>({ hideToast(this@SetZhiViewModel) })
        showToastCommand = BindingCommand<Any?>({ showToast(this@SetZhiViewModel) })
        refreshCommand = BindingCommand<Any?>({ fireRefreshEvent(this@SetZhiViewModel) })
    }

    companion object {
        private fun doNothing() {
        }

        private fun showToast(viewModel: SetZhiViewModel) {
            // postValue hands the value to the main thread later, so a show quickly followed by a
            // hide may reach observers only as the last value.
            viewModel.toastState.postValue(true)
        }

        private fun showLoading(viewModel: SetZhiViewModel) {
            viewModel.loadingState.postValue(true)
        }

        private fun showProgress(viewModel: SetZhiViewModel) {
            viewModel.progressState.postValue(true)
        }

        private fun hideLoading(viewModel: SetZhiViewModel) {
            viewModel.loadingState.postValue(false)
        }

        private fun hideProgress(viewModel: SetZhiViewModel) {
            viewModel.progressState.postValue(false)
        }

        private fun hideToast(viewModel: SetZhiViewModel) {
            viewModel.toastState.postValue(false)
        }

        private fun fireLogoutEvent(viewModel: SetZhiViewModel) {
            viewModel.logoutEvent.call()
        }

        private fun fireRefreshEvent(viewModel: SetZhiViewModel) {
            viewModel.refreshEvent.call()
        }

        private fun firePrivacyEvent(viewModel: SetZhiViewModel) {
            viewModel.privacyEvent.call()
        }

        private fun fireAgreementEvent(viewModel: SetZhiViewModel) {
            viewModel.agreementEvent.call()
        }

        // Opens PricavyPolicyActivity with flag 2
        private fun openServicePage(viewModel: SetZhiViewModel) {
            val bundle = Bundle()
            // The "flag" key and its value must match what PricavyPolicyActivity reads; here 2
            // opens the privacy policy (隐私政策) and 1 the user agreement (用户协议).
            bundle.putInt("flag", 2)
            viewModel.startActivity(PricavyPolicyActivity::class.java, bundle)
        }

        // Opens PricavyPolicyActivity with flag 1
        private fun openPrivacyPage(viewModel: SetZhiViewModel) {
            val bundle = Bundle()
            bundle.putInt("flag", 1)
            viewModel.startActivity(PricavyPolicyActivity::class.java, bundle)
        }

        private fun fireDismissEvent(viewModel: SetZhiViewModel) {
            viewModel.dismissEvent.call()
        }
    }
}
