package com.dormelor.sdk.library

/** Stored ad flags and counters; hands on to DownloadCountStore. */
object u909u90au908u914u910u913u910u910u913u913 {
    /** Whether today is ad-free. */
    @JvmStatic
    fun ऊइओऋइऔऐऌइई(): Boolean = DownloadCountStore.isNoAdDay()

    /** Stores when an ad last showed. */
    @JvmStatic
    fun एएऋउइऐ(time: Long) = DownloadCountStore.setLastAdTime(time)

    /** The reward ads to watch a day for the ad-free day. */
    @JvmStatic
    fun आऔओओऐ(): Int = DownloadCountStore.rewardRequired()

    /** The reward ads watched today. */
    @JvmStatic
    fun अऋआऊऔईउउअअ(): Int = DownloadCountStore.rewardWatched()

    /** Stores whether today is ad-free. */
    @JvmStatic
    fun अऐऋऋ(noAd: Boolean) = DownloadCountStore.setNoAdDay(noAd)

    @JvmStatic
    fun उआऔऐ(): Int = DownloadCountStore.getStatus()

    /** The reward mode the reward screen last used. */
    @JvmStatic
    fun ऐईइउऋऊअऋ(): Int = DownloadCountStore.usedRewardMode()

    /** The login token. */
    @JvmStatic
    fun उआअउऋऐईउ(): String = DownloadCountStore.getToken()

    /** The stored P2P configuration. */
    @JvmStatic
    fun ऋऌउऐऔए(): String = DownloadCountStore.getP2pConfig()

    /** Seconds a play URL lasts. */
    @JvmStatic
    fun ईईउउआऊउऌ(): Int = DownloadCountStore.reloadCount()

    @JvmStatic
    fun ओअऐऌऌऐ(): Boolean = DownloadCountStore.isVip()

    @JvmStatic
    fun उआऌऋउ(): Int = DownloadCountStore.adAgain()

    @JvmStatic
    fun एउआउ(): Int = DownloadCountStore.episodeAdMode()

    /** Stores the time watched in all (ms). */
    @JvmStatic
    fun आइएअउऔईऔ(ms: Long) = DownloadCountStore.setWatchTimeMs(ms)

    @JvmStatic
    fun इऔऊओईउएऌई(): Long = DownloadCountStore.watchTimeMs()

    /** When an ad last showed. */
    @JvmStatic
    fun उऋऌऋ(): Long = DownloadCountStore.lastAdTime()

    @JvmStatic
    fun आऔउऊ(): Int = DownloadCountStore.freeWatchOn()

    @JvmStatic
    fun ऋउऊऋईऔआ(): Long = DownloadCountStore.freeWatchMs()
}
