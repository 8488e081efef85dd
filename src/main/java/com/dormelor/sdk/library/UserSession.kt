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

    /** The p2p engine's play URL of a source; the caller appends ck. */
    @JvmStatic
    fun getP2pPlayUrl(url: String?): String =
        DownloadCountStore.getP2pConfig() + "play?url=" + java.net.URLEncoder.encode(url ?: "", "UTF-8") + "&ck="

    /** The p2p engine's URL that adds a source (to download it). */
    @JvmStatic
    fun buildVideoAddUrl(url: String?, ck: String?): String =
        DownloadCountStore.getP2pConfig() + "add?url=" + java.net.URLEncoder.encode(url ?: "", "UTF-8") + "&ck=" + ck
}
