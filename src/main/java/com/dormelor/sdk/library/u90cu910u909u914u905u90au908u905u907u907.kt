package com.dormelor.sdk.library

import android.app.Activity

/** Status bar of a shown page; hands on to StatusBarUtil. */
object u90cu910u909u914u905u90au908u905u907u907 {
    @JvmStatic
    fun ईआईऊऋईऐ(activity: Activity?) {
        if (activity != null) StatusBarUtil.setLightMode(activity)
    }
}
