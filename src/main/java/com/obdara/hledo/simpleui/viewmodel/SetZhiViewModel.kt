/*
 * Backs a settings screen. On creation it sets the toolbar title and the version line, and sets
 * enabledState from a stored download count. Each binding command calls a private companion
 * function with the view model passed in. That function does one of three things: fires a
 * payload-free event, posts true or false to a confirm-state event, or starts
 * PricavyPolicyActivity with an integer flag. The observing view must handle these events, because
 * no dialog or cache work happens here.
 */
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
 * The Application goes to the toolbar base class and is also used to read the version name.
 */
class SetZhiViewModel @JvmOverloads constructor(
    application: Application
) : ToolbarCommonViewModel(application) {

    /**
     * Holds true only when DownloadCountStore reports a count above zero, and false otherwise.
     */
    var enabledState: ObservableField<Boolean> = ObservableField(false)
    var versionText                : ObservableField<String> = ObservableField() // ui显示的数据
    /**
     * These payload-free events only signal the view, and the view decides what to do.
     */
    var clearCacheEvent: SingleLiveEvent<Void> = SingleLiveEvent<Void>()
    var logoutEvent: SingleLiveEvent<Void> = SingleLiveEvent<Void>()
    var cacheSizeText: ObservableField<String> = ObservableField() // ui显示数据

    var permissionEvent: SingleLiveEvent<Void> = SingleLiveEvent<Void>()

    var channelInfoEvent: SingleLiveEvent<Void> = SingleLiveEvent<Void>()
    /**
     * These commands have no initializer, so Kotlin requires each one to be assigned in init;
     * adding a command means adding an assignment there.
     */
    var clearCacheCommand: BindingCommand<*>
    var permissionCommand: BindingCommand<*>
    var channelInfoCommand: BindingCommand<*>
    var logoutCommand: BindingCommand<*>
    var privacyPolicyCommand: BindingCommand<*>
    var userAgreementCommand: BindingCommand<*>
    var noopCommand: BindingCommand<*>

    /**
     * Each confirm state carries the dialog answer: the confirm command posts true and the cancel
     * command posts false to the same field.
     */
    var clearCacheConfirmState: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var logoutConfirmState: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var openSettingsEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * The restart command posts true and the close command posts false.
     */
    var qsnRestartState: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var cancelClearCacheCommand: BindingCommand<*>
    var confirmClearCacheCommand: BindingCommand<*>
    var cancelLogoutCommand: BindingCommand<*>
    var confirmLogoutCommand: BindingCommand<*>
    var qsnCloseCommand: BindingCommand<*>
    var qsnRestartCommand: BindingCommand<*>
    var openSettingsCommand: BindingCommand<*>

    init {
        title.set("设置")
        versionText.set("当前版本 " + AppVersionUtils.getVersionName(application))
        // For example, a count of 3 enables it, while a count of 0 or a negative count leaves it
        // false.
        if (DownloadCountStore.getCount() > 0) {
            enabledState.set(true)
        } else {
            enabledState.set(false)
        }
        // The qualified this@SetZhiViewModel passes this instance to the companion functions,
        // which have no instance of their own.
        clearCacheCommand = BindingCommand<Any?>({ fireClearCacheEvent(this@SetZhiViewModel) })
        permissionCommand = BindingCommand<Any?>({ firePermissionEvent(this@SetZhiViewModel) })
        channelInfoCommand = BindingCommand<Any?>({ fireChannelInfoEvent(this@SetZhiViewModel) })
        logoutCommand = BindingCommand<Any?>({ fireLogoutEvent(this@SetZhiViewModel) })
        privacyPolicyCommand = BindingCommand<Any?>({ openPrivacyPolicyPage(this@SetZhiViewModel) })
        userAgreementCommand = BindingCommand<Any?>({ openUserAgreementPage(this@SetZhiViewModel) })
        // Runs doNothing, so a view bound to this command changes no state.
        noopCommand = BindingCommand<Any?>({ doNothing() })

        cancelClearCacheCommand = BindingCommand<Any?>({ cancelClearCache(this@SetZhiViewModel) })
        confirmClearCacheCommand = BindingCommand<Any?>({ confirmClearCache(this@SetZhiViewModel) })
        cancelLogoutCommand = BindingCommand<Any?>({ cancelLogout(this@SetZhiViewModel) })
        confirmLogoutCommand = BindingCommand<Any?>({ confirmLogout(this@SetZhiViewModel) })
        qsnCloseCommand = BindingCommand<Any?>({ closeQsnDialog(this@SetZhiViewModel) })
        qsnRestartCommand = BindingCommand<Any?>({ restartForQsn(this@SetZhiViewModel) })
        openSettingsCommand = BindingCommand<Any?>({ fireOpenSettingsEvent(this@SetZhiViewModel) })
    }

    /**
     * These functions are private to the class and reach state only through the viewModel
     * argument.
     */
    companion object {
        private fun doNothing() {
        }

        private fun restartForQsn(viewModel: SetZhiViewModel) {
            // Observers of qsnRestartState must branch on the value, since closeQsnDialog posts
            // false to the same field.
            viewModel.qsnRestartState.postValue(true)
        }

        private fun confirmClearCache(viewModel: SetZhiViewModel) {
            viewModel.clearCacheConfirmState.postValue(true)
        }

        private fun confirmLogout(viewModel: SetZhiViewModel) {
            viewModel.logoutConfirmState.postValue(true)
        }

        private fun cancelClearCache(viewModel: SetZhiViewModel) {
            // Cancelling posts false rather than posting nothing, so an observer can tell a
            // declined dialog from one that was never answered.
            viewModel.clearCacheConfirmState.postValue(false)
        }

        private fun cancelLogout(viewModel: SetZhiViewModel) {
            viewModel.logoutConfirmState.postValue(false)
        }

        private fun closeQsnDialog(viewModel: SetZhiViewModel) {
            viewModel.qsnRestartState.postValue(false)
        }

        private fun fireChannelInfoEvent(viewModel: SetZhiViewModel) {
            // Fires with no value, and the view decides what channel information to show.
            viewModel.channelInfoEvent.call()
        }

        private fun fireOpenSettingsEvent(viewModel: SetZhiViewModel) {
            viewModel.openSettingsEvent.call()
        }

        private fun fireLogoutEvent(viewModel: SetZhiViewModel) {
            viewModel.logoutEvent.call()
        }

        private fun fireClearCacheEvent(viewModel: SetZhiViewModel) {
            viewModel.clearCacheEvent.call()
        }

        // Opens PricavyPolicyActivity with flag 2
        private fun openPrivacyPolicyPage(viewModel: SetZhiViewModel) {
            val bundle = Bundle()
            // The "flag" key and its value must match what PricavyPolicyActivity reads; here 2
            // opens the privacy policy (隐私政策) and 1 the user agreement (用户协议).
            bundle.putInt("flag", 2)
            // The bundle goes with the launch request, so the target activity can read the "flag"
            // key.
            viewModel.startActivity(PricavyPolicyActivity::class.java, bundle)
        }

        // Opens PricavyPolicyActivity with flag 1
        private fun openUserAgreementPage(viewModel: SetZhiViewModel) {
            val bundle = Bundle()
            // Only the flag value differs from openPrivacyPolicyPage, so both commands open the
            // same activity.
            bundle.putInt("flag", 1)
            viewModel.startActivity(PricavyPolicyActivity::class.java, bundle)
        }

        private fun firePermissionEvent(viewModel: SetZhiViewModel) {
            // Fires with no value, and the view performs the permission work.
            viewModel.permissionEvent.call()
        }
    }
}
