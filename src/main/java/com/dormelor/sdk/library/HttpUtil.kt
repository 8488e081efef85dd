package com.dormelor.sdk.library

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Plain GET requests outside the API (the local play server's URLs), answered on OkHttp's thread. */
object HttpUtil {
    interface Callback {
        fun onFailure(e: IOException)

        fun onResponse(response: Response)
    }

    private val client = OkHttpClient()

    @JvmStatic
    fun enqueue(url: String, callback: Callback) {
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            return callback.onFailure(IOException(e))
        }
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onFailure(e)

            override fun onResponse(call: Call, response: Response) = response.use { callback.onResponse(it) }
        })
    }
}
