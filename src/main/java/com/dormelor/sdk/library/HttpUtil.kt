package com.dormelor.sdk.library

import okhttp3.Response
import java.io.IOException

/** Plain GET requests outside the API (the local play server's URLs); hands on to OkHttpUtil. */
object HttpUtil {
    interface Callback {
        fun onFailure(e: IOException)

        fun onResponse(response: Response)
    }

    @JvmStatic
    fun enqueue(url: String, callback: Callback) = OkHttpUtil.get(url, object : OkHttpUtil.ResultCallback {
        override fun onFailure(e: IOException) = callback.onFailure(e)

        override fun onSuccess(response: Response) = callback.onResponse(response)
    })
}
