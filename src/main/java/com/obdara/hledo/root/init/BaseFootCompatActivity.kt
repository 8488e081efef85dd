package com.obdara.hledo.root.init

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dormelor.sdk.library.AppManager
import com.whtlh.cchnn.stem.root.BaseFootViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The base of every screen: inflates the layout through its binding, creates the view model, sets it
 * as the binding's variable, follows the model's UI requests, then calls the hooks in this order:
 * initParam, onBindingReady, initView, initData, initFootViewObservable, observeFinishEvent; checkRefresh when
 * the screen comes back to the front.
 */
abstract class BaseFootCompatActivity<B : ViewDataBinding, VM : BaseFootViewModel>(
    private val layoutId: Int,
    private val variableId: Int
) : AppCompatActivity() {
    var binding: B? = null
    var viewModel: VM? = null
    private var dialog: ProgressDialog? = null
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance()!!.addActivity(this)
        initParam()
        binding = DataBindingUtil.setContentView(this, layoutId)
        viewModel = createViewModel()
        binding!!.lifecycleOwner = this
        binding!!.setVariable(variableId, viewModel)
        viewModel?.let { observeUiRequests(it) }
        onBindingReady()
        initView()
        initData()
        initFootViewObservable()
        observeFinishEvent()
    }

    private fun observeUiRequests(model: VM) {
        model.showDialogEvent.observe(this) { showDialog(it) }
        model.dismissDialogEvent.observe(this) { dismissDialog() }
        model.startActivityEvent.observe(this) { startActivity(Intent(this, it.first).apply { it.second?.let(::putExtras) }) }
        model.finishEvent.observe(this) { finish() }
    }

    fun showDialog(title: String?) {
        if (dialog == null) dialog = ProgressDialog(this)
        dialog!!.setMessage(title)
        dialog!!.show()
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    /** Creates the screen's view model. */
    open fun createViewModel(): VM? = null

    /** Reads the screen's parameters, before the layout is made. */
    open fun initParam() {}

    /** Runs once the binding and its view model are set. */
    open fun onBindingReady() {}

    /** Sets up the views, before the data loads. */
    open fun initView() {}

    /** Loads the screen's data. */
    open fun initData() {}

    /** Observes the view model's events. */
    open fun initFootViewObservable() {}

    /** Subscribes to the events that close the screen. */
    open fun observeFinishEvent() {}

    /** Runs each time the screen comes back to the front. */
    open fun checkRefresh() {}

    fun startActivity(clz: Class<*>) = startActivity(Intent(this, clz))

    /** Closes every screen of the app. */
    fun exitApp() = AppManager.getInstance()!!.finishAllActivity()

    /** Keeps a subscription until the screen is destroyed. */
    fun addSubscribe(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Binds the view model to the layout again, so the views show its current values. */
    fun refreshPage() {
        binding?.setVariable(variableId, viewModel)
    }

    override fun onRestart() {
        super.onRestart()
        checkRefresh()
    }

    /** Runs when the screen is destroyed, while it is still in the activity stack. */
    open fun onStopCleanup() {}

    override fun onDestroy() {
        onStopCleanup()
        dismissDialog()
        disposables.clear()
        super.onDestroy()
        AppManager.getInstance()!!.removeActivity(this)
    }

    /** Ends the screen's subscriptions now. */
    fun clearFootState() = disposables.clear()
}
