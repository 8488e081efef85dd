package com.dormelor.sdk.library

object ClickUtil {
    private var lastClick = 0L

    /** Whether this click came within 500 ms of the last one. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        val fast = now - lastClick < 500
        lastClick = now
        return fast
    }
}
