package com.dormelor.sdk.library

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

/** Tells that the app's permissions are managed in the system settings, and opens them. */
class PermissionDialog {
    fun show(context: Context, activity: Activity, cancelable: Boolean) {
        AlertDialog.Builder(context)
            .setMessage("应用权限请在系统设置中管理")
            .setCancelable(cancelable)
            .setPositiveButton("去设置") { _, _ -> AppHelper.openSettings(activity) }
            .setNegativeButton("取消", null)
            .show()
    }
}
