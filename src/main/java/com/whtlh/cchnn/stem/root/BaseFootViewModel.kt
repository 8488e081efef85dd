/*
 * Gives view models one-shot events that a screen observes to show or hide a progress dialog, open
 * an activity or finish. It also keeps a container of Rx subscriptions that is emptied when the
 * model is cleared.
 */
package com.whtlh.cchnn.stem.root

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import com.whtlh.cchnn.busgen.event.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The base of every view model: the UI requests its screen observes, and its subscriptions. */
open class BaseFootViewModel(application: Application) : AndroidViewModel(application) {
    val showDialogEvent = SingleLiveEvent<String>()
    val dismissDialogEvent = SingleLiveEvent<Void>()
    val startActivityEvent = SingleLiveEvent<Pair<Class<*>, Bundle?>>()
    val finishEvent = SingleLiveEvent<Void>()
    private val disposables = CompositeDisposable()

    @JvmOverloads
    fun showDialog(title: String = "请稍后...") {
        showDialogEvent.postValue(title)
    }

    fun dismissDialog() {
        dismissDialogEvent.call()
    }

    @JvmOverloads
    fun startActivity(clz: Class<*>, bundle: Bundle? = null) {
        // Assigning value directly means this must be called on the main thread, unlike
        // showDialog.
        startActivityEvent.value = Pair(clz, bundle)
    }

    fun finish() {
        finishEvent.call()
    }

    fun addSubscribe(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every subscription added through addSubscribe, so none outlives the
        // model.
        disposables.clear()
    }
}
