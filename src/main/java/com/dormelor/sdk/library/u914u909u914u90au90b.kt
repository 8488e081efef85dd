package com.dormelor.sdk.library

/** The reward mode the server last set, compared with the one the screen last used. */
object u914u909u914u90au90b {
    @JvmStatic
    fun ऐइऔअऔइआ(): Int = DownloadCountStore.rewardMode()
}
