package com.dormelor.sdk.library

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Keeps an activity in AppManager's stack for as long as it lives. */
object ActivityHelper {
    @JvmStatic
    fun injectBase(activity: Activity) = AppManager.getInstance()!!.addActivity(activity)

    @JvmStatic
    fun <A> bindLifecycle(activity: A) where A : Activity, A : LifecycleOwner =
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) AppManager.getInstance()!!.removeActivity(activity)
        })
}
