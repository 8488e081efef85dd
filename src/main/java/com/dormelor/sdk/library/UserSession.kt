package com.dormelor.sdk.library

/** The login state and the user's type and signature. */
object UserSession {
    @JvmStatic
    fun isLoggedIn(): Boolean = DownloadCountStore.getUserState() == 1

    @JvmStatic
    fun getUserType(): Int = DownloadCountStore.getUserType()

    @JvmStatic
    fun getSignature(): String = DownloadCountStore.getSignature()
}
