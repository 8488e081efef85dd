package com.dormelor.sdk.library

import android.app.Activity

object ThemeHelper {
    /** The launch screen's look: drawn under a transparent status bar. */
    @JvmStatic
    fun applyTo(activity: Activity) = StatusBarUtil.setTransparent(activity)
}
