package com.dormelor.sdk.library

import android.app.Activity

/** Status bar of a shown page; hands on to StatusBarUtil. */
object LightStatusBar {
    @JvmStatic
    fun setOn(activity: Activity?) {
        if (activity != null) StatusBarUtil.setLightMode(activity)
    }
}
