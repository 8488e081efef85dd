package com.dormelor.sdk.library

/** Numbered ad counters; hands on to SplashPrefs. */
class AdCounters private constructor() {
    fun getCount(key: Int): Int = SplashPrefs.getInstance().getSplashCount(key)

    /** Stores counter 100, the splash exposures. */
    fun setSplashExposures(count: Int) = SplashPrefs.getInstance().setCount(100, count)

    /** Stores counter 26, the reward ad position used last. */
    fun setLastRewardPosition(position: Int) = SplashPrefs.getInstance().setCount(26, position)

    companion object {
        private val counters = AdCounters()

        @JvmStatic
        fun getInstance() = counters
    }
}
