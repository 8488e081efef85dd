package com.dormelor.sdk.library

import android.app.Activity

/** Status bar colour; hands on to StatusBarUtil. */
object u913u913u90fu908u90au90cu905u908 {
    @JvmStatic
    fun ईऊऔऊऋइऌइउ(activity: Activity, darkIcons: Boolean, colorRes: Int) = StatusBarUtil.setStatusBar(activity, darkIcons, colorRes)
}
