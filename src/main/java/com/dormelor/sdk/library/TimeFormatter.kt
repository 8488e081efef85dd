package com.dormelor.sdk.library

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats play times. */
object TimeFormatter {
    /** Milliseconds as mm:ss, or HH:mm:ss from an hour on. */
    @JvmStatic
    fun format(millis: Long): String {
        val s = millis / 1000
        return if (s >= 3600) "%02d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%02d:%02d".format(s / 60, s % 60)
    }

    /** Now, as yyyy-MM-dd HH:mm:ss (the time a new comment shows). */
    @JvmStatic
    fun getCurrentTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
}
