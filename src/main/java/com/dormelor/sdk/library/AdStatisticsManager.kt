package com.dormelor.sdk.library

import android.content.Context
import com.obdara.hledo.root.init.MyApplication

/** The day's ad show counts, kept in preferences and reset when a new day starts. */
class AdStatisticsManager private constructor() {
    private val prefs get() = MyApplication.instance.getSharedPreferences("ad_statistics", Context.MODE_PRIVATE)

    /** Starts the day's statistics when none are kept. */
    fun init() {
        if (!prefs.contains("date")) prefs.edit().putString("date", DateUtil.today()).apply()
    }

    /** A new day: the counts start again, the show counters the daily caps read too. */
    fun update() {
        prefs.edit().clear().putString("date", DateUtil.today()).apply()
        listOf(15, 16).forEach { SplashPrefs.getInstance().setCount(it, 0) }
    }

    /** Counts a show of ad counter [id] (15 reward videos, 16 popups). */
    fun recordAdShow(id: Int) = SplashPrefs.getInstance().setCount(id, SplashPrefs.getInstance().getSplashCount(id) + 1)

    companion object {
        private val manager = AdStatisticsManager()

        @JvmStatic
        fun instance() = manager
    }
}
