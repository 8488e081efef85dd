package com.dormelor.sdk.library

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/** Plain GET requests outside the API (parse lines, the p2p engine); the callbacks run off the main thread. */
object OkHttpUtil {
    @JvmStatic
    val client: OkHttpClient = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()

    interface ResultCallback {
        fun onFailure(e: IOException)
        fun onSuccess(response: Response)
    }

    @JvmStatic
    fun get(url: String, callback: ResultCallback) = enqueue(url, null, callback)

    /** A GET tagged "requestV", which a newer one cancels while it still waits in the queue. */
    @JvmStatic
    fun getTagged(url: String, callback: ResultCallback) = enqueue(url, "requestV", callback)

    private fun enqueue(url: String, tag: String?, callback: ResultCallback) {
        val request = try {
            Request.Builder().url(url).tag(tag).build()
        } catch (e: IllegalArgumentException) {
            return callback.onFailure(IOException(e))
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onFailure(e)
            override fun onResponse(call: Call, response: Response) = response.use { callback.onSuccess(it) }
        })
    }
}
