/*
 * Checks connectivity through the system ConnectivityManager.
 */
package com.dormelor.sdk.library

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /** Whether the device has a connected network. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the info is null, so the result is false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
