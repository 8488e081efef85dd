package com.dormelor.sdk.library

import android.content.Context
import android.content.pm.ApplicationInfo
import com.torvolio.ad.BuildConfig

/** Refuses the launch of a release build that was made debuggable. */
class SecurityGate private constructor(private val context: Context) {
    fun isBlocked(): Boolean = !BuildConfig.DEBUG && context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    companion object {
        @JvmStatic
        fun forContext(context: Context) = SecurityGate(context)
    }
}
