package com.dormelor.sdk.library

import com.obdara.hledo.root.init.MyApplication
import java.net.URLEncoder

/** The local play server (MyApplication.startLocalServer): its URLs. */
object VodHelper {
    /** The local server's URL of [url], to which a download appends its command and ck. */
    @JvmStatic
    fun vodUrl(url: String?): String = "http://127.0.0.1:${MyApplication.localPort}/vod?url=${URLEncoder.encode(url ?: "", "UTF-8")}"

    /** The URL that plays [url] through the local server; the caller appends the episode's ck. */
    @JvmStatic
    fun playUrl(url: String?): String = vodUrl(url) + "&ck="

    /** The URL that adds [url] to the local server. */
    @JvmStatic
    fun buildVodUrl(url: String?, ck: String?): String = playUrl(url) + (ck ?: "") + "&type=1"

    /** A vod ready to play without a new detail load: never, the local server keeps none between loads, so a retry loads again. */
    @JvmStatic
    fun isVodReady(): Boolean = false

    /** The source type (12: the detail request carries vi); hands on to UserSession. */
    @JvmStatic
    fun vodType(): Int = UserSession.getSourceType()

    @JvmStatic
    fun viCode(): String = UserSession.getVi()
}
