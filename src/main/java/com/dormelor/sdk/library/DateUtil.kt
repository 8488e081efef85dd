package com.dormelor.sdk.library

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    private fun format() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    @JvmStatic
    fun today(): String = format().format(Date())

    /** The time of a yyyy-MM-dd date; throws ParseException when it is not one. */
    @JvmStatic
    fun parse(date: String): Long = format().parse(date)!!.time
}
