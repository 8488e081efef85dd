package com.dormelor.sdk.library

import android.content.Context

object AppVersionUtils {
    @JvmStatic
    fun getVersionName(context: Context): String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
