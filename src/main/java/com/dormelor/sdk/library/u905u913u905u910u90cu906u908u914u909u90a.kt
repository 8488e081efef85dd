package com.dormelor.sdk.library

import android.app.Activity
import android.content.Context

/** Ad and app helpers of the screens. */
object u905u913u905u910u90cu906u908u914u909u90a {
    /** The user id the ad SDKs are given. */
    @JvmStatic
    fun ओईएईऔअओऌ(context: Context): String = DownloadCountStore.getUserId()

    /** Starts a new day's ad counters when the stored date is not today. */
    @JvmStatic
    fun ईआईऊऋईऐ() {
        if (DownloadCountStore.savedDate() != DateUtil.today()) {
            DownloadCountStore.setSavedDate(DateUtil.today())
            AdStatisticsManager.instance().update()
        }
    }

    /** The play URL of [url] on the local play server; hands on to VodHelper. */
    @JvmStatic
    fun ऌआईओएऐए(url: String?): String = VodHelper.playUrl(url)

    /** Whether [phone] is a mobile number (11 digits from 13 to 19). */
    @JvmStatic
    fun इऌओऊऔ(phone: String): Boolean = phone.matches(Regex("1[3-9]\\d{9}"))

    /** Tells the user, on the screen's thread, that the failing link was reported. */
    @JvmStatic
    fun ऊइओऋइऔऐऌइई(activity: Activity) = activity.runOnUiThread { AdLogger.show("已反馈，请重试") }

    /** Whether the last ad at [lastTime] (ms) is less than [intervalSeconds] ago. */
    @JvmStatic
    fun ऊएऋउउऌ(lastTime: Long, intervalSeconds: Int): Boolean = System.currentTimeMillis() - lastTime < intervalSeconds * 1000L
}
