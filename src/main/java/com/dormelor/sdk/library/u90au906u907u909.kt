package com.dormelor.sdk.library

import android.content.Context

/** Network check; hands on to NetworkUtils. */
object u90au906u907u909 {
    @JvmStatic
    fun इआउइ(context: Context): Boolean = NetworkUtils.isNetworkAvailable(context)
}
