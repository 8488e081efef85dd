package com.dormelor.sdk.library

import android.app.Dialog
import android.content.Context

/** The loading dialog of the player screens; made by LoadingDialog. */
class PlayerLoadingDialog(context: Context) {
    val dialog: Dialog = LoadingDialog.create(context, "加载中...", true, null)

    companion object {
        @JvmStatic
        fun create(context: Context) = PlayerLoadingDialog(context)
    }
}
