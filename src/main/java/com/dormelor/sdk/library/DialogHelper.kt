package com.dormelor.sdk.library

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window

object DialogHelper {
    /** Shows the view in a dialog; a tap outside it closes the dialog only when cancelable. */
    @JvmStatic
    fun show(activity: Activity, view: View, cancelable: Boolean): Dialog = Dialog(activity).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        setCanceledOnTouchOutside(cancelable)
        show()
    }
}
