package com.dormelor.sdk.library

/** The login state and the user's type and signature. */
object UserSession {
    @JvmStatic
    fun isLoggedIn(): Boolean = DownloadCountStore.getUserState() == 1

    @JvmStatic
    fun getUserType(): Int = DownloadCountStore.getUserType()

    @JvmStatic
    fun getSignature(): String = DownloadCountStore.getSignature()

    /** The source type; 12 sends "vi" with a video's detail request. */
    @JvmStatic
    fun getSourceType(): Int = DownloadCountStore.getSourceType()

    @JvmStatic
    fun getVi(): String = DownloadCountStore.getVi()

    /** The p2p engine's play URL of a source; the caller appends ck. Hands on to VodHelper. */
    @JvmStatic
    fun getP2pPlayUrl(url: String?): String = VodHelper.playUrl(url)

    /** The p2p engine's URL that adds a source (to download it); hands on to VodHelper. */
    @JvmStatic
    fun buildVideoAddUrl(url: String?, ck: String?): String = VodHelper.buildVodUrl(url, ck)
}
