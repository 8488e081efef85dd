package com.dormelor.sdk.library

/** Numbered ad counters; hands on to SplashPrefs. */
class u90au90au905u90fu90cu90bu90cu908u90f private constructor() {
    fun ईआईऊऋईऐ(key: Int): Int = SplashPrefs.getInstance().getSplashCount(key)

    /** Stores counter 100, the splash exposures. */
    fun आऔऐऌउओऌ(count: Int) = SplashPrefs.getInstance().setCount(100, count)

    /** Stores counter 26, the reward ad position used last. */
    fun ऊऔएईआआएऋऐ(position: Int) = SplashPrefs.getInstance().setCount(26, position)

    companion object {
        private val counters = u90au90au905u90fu90cu90bu90cu908u90f()

        @JvmStatic
        fun इआउइ() = counters
    }
}
