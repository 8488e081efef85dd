package com.dormelor.sdk.library

import com.obdara.hledo.root.init.MyApplication

/** Clears the app's temporary files, once a day. */
class AppCleaner private constructor() {
    fun clear() = CacheSizeUtil.clearAll(MyApplication.instance)

    companion object {
        private val cleaner = AppCleaner()

        @JvmStatic
        fun instance() = cleaner
    }
}
