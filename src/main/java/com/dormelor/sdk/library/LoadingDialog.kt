/*
 * Builds, but does not show, a platform ProgressDialog with a message and cancel behaviour.
 */
package com.dormelor.sdk.library

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface

object LoadingDialog {
    /** A spinning dialog with the message. */
    @JvmStatic
    fun create(context: Context, message: String, cancelable: Boolean, onCancel: DialogInterface.OnCancelListener?): Dialog =
        ProgressDialog(context).apply {
            setMessage(message)
            setCancelable(cancelable)
            // A null onCancel means nothing extra runs when the user cancels.
            setOnCancelListener(onCancel)
        }
}
