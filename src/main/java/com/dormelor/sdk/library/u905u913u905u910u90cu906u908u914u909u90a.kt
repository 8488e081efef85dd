package com.dormelor.sdk.library

/** Ad and app helpers of the screens. */
object u905u913u905u910u90cu906u908u914u909u90a {
    /** The user id the ad SDKs are given. */
    @JvmStatic
    fun ओईएईऔअओऌ(context: android.content.Context): String = DownloadCountStore.getUserId()

    /** Starts a new day's ad counters when the stored date is not today. */
    @JvmStatic
    fun ईआईऊऋईऐ() {
        if (DownloadCountStore.savedDate() != DateUtil.today()) {
            DownloadCountStore.setSavedDate(DateUtil.today())
            AdStatisticsManager.instance().update()
        }
    }
}
