package com.dormelor.sdk.library

/** Stored ad flags and counters; hands on to DownloadCountStore. */
object u909u90au908u914u910u913u910u910u913u913 {
    /** Whether today is ad-free. */
    @JvmStatic
    fun ऊइओऋइऔऐऌइई(): Boolean = DownloadCountStore.isNoAdDay()

    /** Stores when an ad last showed. */
    @JvmStatic
    fun एएऋउइऐ(time: Long) = DownloadCountStore.setLastAdTime(time)
}
