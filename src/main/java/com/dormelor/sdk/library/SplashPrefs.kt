/*
 * Keeps integer ad counters in a private preferences file, each under its numeric key written as
 * text, with the splash counter under key 28.
 */
package com.dormelor.sdk.library

import android.content.Context
import com.obdara.hledo.root.init.MyApplication

/** Stored ad counters by number: 28 the splash shows, others per ad position. */
class SplashPrefs private constructor() {
    private val prefs get() = MyApplication.instance.getSharedPreferences("splash_prefs", Context.MODE_PRIVATE)

    /**
     * A key never written reads as 0.
     */
    fun getSplashCount(key: Int): Int = prefs.getInt(key.toString(), 0)

    fun setSplashCount(count: Int) = setCount(28, count)

    /**
     * apply() writes in the background, so the call returns before the value reaches disk.
     */
    fun setCount(key: Int, count: Int) = prefs.edit().putInt(key.toString(), count).apply()

    companion object {
        private val splashPrefs = SplashPrefs()

        @JvmStatic
        fun getInstance() = splashPrefs
    }
}
