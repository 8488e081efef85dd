package com.dormelor.sdk.library

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings

object AppHelper {
    private var lastClick = 0L

    /** The channel named by the manifest's meta-data CHANNEL. */
    @JvmStatic
    fun getAppMetaData(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.get("CHANNEL")?.toString() ?: ""

    /** Whether this click follows the last one by less than half a second. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClick < 500
        lastClick = now
        return fast
    }

    /** Opens the system settings page of the app. */
    @JvmStatic
    fun openSettings(activity: Activity) =
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
}
