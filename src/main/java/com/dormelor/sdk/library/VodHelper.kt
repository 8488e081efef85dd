package com.dormelor.sdk.library

import com.obdara.hledo.root.init.MyApplication
import org.json.JSONObject
import java.net.URLEncoder

/** The local play server (MyApplication.startLocalServer): its URLs, and the stored P2P configuration ({"type":..,"vi":..}). */
object VodHelper {
    /** The URL that plays [url] through the local server; the caller appends the episode's ck. */
    @JvmStatic
    fun playUrl(url: String?): String = "http://127.0.0.1:${MyApplication.localPort}/vod?url=${URLEncoder.encode(url ?: "", "UTF-8")}&ck="

    /** The URL that adds [url] to the local server. */
    @JvmStatic
    fun buildVodUrl(url: String?, ck: String?): String = playUrl(url) + (ck ?: "") + "&type=1"

    @JvmStatic
    fun isVodReady(): Boolean = MyApplication.localPort >= 7000

    @JvmStatic
    fun vodType(): Int = config().optInt("type")

    @JvmStatic
    fun viCode(): String = config().optString("vi")

    private fun config() = try {
        JSONObject(DownloadCountStore.p2pConfig())
    } catch (e: org.json.JSONException) {
        JSONObject()
    }
}
