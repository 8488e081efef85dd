package com.dormelor.sdk.library

import android.content.Context

/** Screen sizes; hands on to AppScreenUtil. */
object u908u90au90cu913u90au906u905u90au90fu907 {
    @JvmStatic
    fun इआउइ(context: Context?, dp: Float): Int = AppScreenUtil.dp2px(context!!, dp)
}
