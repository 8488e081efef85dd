package com.dormelor.sdk.library

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object StatusBarUtil {
    /** Draws the screen under a transparent status bar. */
    @JvmStatic
    fun setTransparent(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** Dark status bar icons, for a light screen. */
    @JvmStatic
    fun setLightMode(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** A status bar of the given colour, with dark or light icons. */
    @JvmStatic
    fun setStatusBar(activity: Activity, darkIcons: Boolean, colorRes: Int) {
        activity.window.statusBarColor = activity.resources.getColor(colorRes, null)
        if (darkIcons) setLightMode(activity)
    }
}
