package com.dormelor.sdk.library

import android.app.Activity
import android.app.Dialog
import android.view.View

/** Dialogs of a custom view; hands on to DialogHelper. */
object u914u90bu909u906u906u90c {
    @JvmStatic
    fun ईआईऊऋईऐ(activity: Activity, view: View, cancelable: Boolean): Dialog = DialogHelper.show(activity, view, cancelable)
}
