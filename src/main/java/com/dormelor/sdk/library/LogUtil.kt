/*
 * Writes debug-level messages to the Android log under the given tag.
 */
package com.dormelor.sdk.library

import android.util.Log

object LogUtil {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
