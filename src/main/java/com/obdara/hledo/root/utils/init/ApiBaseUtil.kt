package com.obdara.hledo.root.utils.init

/** The app's calls to the backend that belong to no one screen. */
object ApiBaseUtil {
    private var cachedValue = ""

    /** The value cached between requests; a login clears it. */
    @JvmStatic
    fun setCachedValue(value: String) {
        cachedValue = value
    }
}
