package com.dormelor.sdk.library

import android.content.Context
import com.obdara.hledo.root.init.MyApplication

/** The day's counts of viewed pages; reset each new day. */
class ViewTracker private constructor() {
    fun reset() = MyApplication.instance.getSharedPreferences("view_tracker", Context.MODE_PRIVATE).edit().clear().apply()

    companion object {
        private val tracker = ViewTracker()

        @JvmStatic
        fun instance() = tracker
    }
}
