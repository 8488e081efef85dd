/*
 * An activity with account and password fields whose submit button is enabled and restyled only
 * while both fields are non-empty. The base class supplies the binding and the view model, which
 * createViewModel builds from the application instance. The screen closes itself on the view
 * model's close event, on a FinishEvent from the event bus, or in checkRefresh when the router
 * reports it as the current activity.
 */
package com.obdara.hledo.simpleui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.obdara.hledo.databinding.ActivityEntryOnBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.viewmodel.EntryOnViewModel
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.ActivityHelper
import com.dormelor.sdk.library.AppManager as EntryRouter
import com.dormelor.sdk.library.EventBus
import com.dormelor.sdk.library.FinishEvent

/**
 * 开启页面
 */
class EntryOnActivity :
    BaseFootCompatActivity<ActivityEntryOnBinding, EntryOnViewModel>(R.layout.activity_entry_on,
        BR.viewModel) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityHelper.injectBase(this)
        ActivityHelper.bindLifecycle(this)
    }

    override fun initData() {
        super.initData()
        EntryRouter.getInstance()!!.onPageInit()
    }

    override fun initFootViewObservable() {
        super.initFootViewObservable()
        // The observer is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        viewModel!!.closeEvent.observe(this) { finish() }
        // One watcher instance is shared by both fields, so an edit to either one re-checks the
        // button.
        InputTextWatcher().apply {
            binding!!.etttEntryLoginAccount.addTextChangedListener(this)
            binding!!.edtEntryLoginPassword.addTextChangedListener(this)
        }
    }

    override fun observeFinishEvent() {
        super.observeFinishEvent()
        EventBus.getDefault().toObservable(FinishEvent::class.java).subscribe { finish() }
            .apply {
                // The returned subscription is passed to addSubscribe rather than discarded.
                addSubscribe(this)
            }
    }

    inner class InputTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        /**
         * Only this callback acts, and the other two are empty.
         */
        override fun afterTextChanged(s: Editable) {
            updateSubmitButton()
        }

    }

    fun updateSubmitButton() {
        // This checks the view model's account and password values, not the edit text, and the !!
        // throws if either value is null. For example, account "a" with an empty password takes
        // the disabled branch.
        if (viewModel!!.account.get()?.length!! > 0 && viewModel!!.password.get()?.length!! > 0) {
            binding!!.btnEntryLoginSubmit.isEnabled = true
            binding!!.btnEntryLoginSubmit.background =
                resources.getDrawable(R.drawable.shape_entry_login_submit_click)
        } else {
            binding!!.btnEntryLoginSubmit.isEnabled = false
            binding!!.btnEntryLoginSubmit.background =
                resources.getDrawable(R.drawable.shape_entry_login_submit_no_click)
        }
    }

    override fun createViewModel(): EntryOnViewModel? {
        return EntryOnViewModel(MyApplication.instance)
    }

    override fun checkRefresh() {
        super.checkRefresh()
        val entryRouter = EntryRouter.getInstance()!!
        // The activity finishes only when the router's current activity is this same instance.
        if (entryRouter.currentActivity() == this) {
            finish()
        }

    }
}
