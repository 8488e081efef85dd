package com.dormelor.sdk.library

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

object AppHelper {
    /** The channel named by the manifest's meta-data CHANNEL. */
    @JvmStatic
    fun getAppMetaData(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.get("CHANNEL")?.toString() ?: ""

    /** Opens the system settings page of the app. */
    @JvmStatic
    fun openSettings(activity: Activity) =
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
}
