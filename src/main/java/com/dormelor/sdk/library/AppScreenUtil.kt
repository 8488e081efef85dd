package com.dormelor.sdk.library

import android.content.Context

object AppScreenUtil {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
