package com.dormelor.sdk.library

import android.app.Activity
import android.content.Context

/** Ad and app helpers of the screens. */
object AdHelper {
    /** The user id the ad SDKs are given. */
    @JvmStatic
    fun userId(context: Context): String = DownloadCountStore.getUserId()

    /** Starts a new day's ad counters when the stored date is not today. */
    @JvmStatic
    fun startNewDay() {
        if (DownloadCountStore.savedDate() != DateUtil.today()) {
            DownloadCountStore.setSavedDate(DateUtil.today())
            AdStatisticsManager.instance().update()
        }
    }

    /** Whether [phone] is a mobile number (11 digits from 13 to 19). */
    @JvmStatic
    fun isMobileNumber(phone: String): Boolean = phone.matches(Regex("1[3-9]\\d{9}"))

    /** Tells the user, on the screen's thread, that the failing link was reported. */
    @JvmStatic
    fun showLinkReported(activity: Activity) = activity.runOnUiThread { AdLogger.show("已反馈，请重试") }

    /** Whether the last ad at [lastTime] (ms) is less than [intervalSeconds] ago. */
    @JvmStatic
    fun isWithinInterval(lastTime: Long, intervalSeconds: Int): Boolean = System.currentTimeMillis() - lastTime < intervalSeconds * 1000L
}
