package com.dormelor.sdk.library

import android.app.Dialog
import android.content.Context

/** The loading dialog of the player screens; made by LoadingDialog. */
class u90au908u906u90au90f(context: Context) {
    val dialog: Dialog = LoadingDialog.create(context, "加载中...", true, null)

    companion object {
        @JvmStatic
        fun ईऊऔऊऋइऌइउ(context: Context) = u90au908u906u90au90f(context)
    }
}
