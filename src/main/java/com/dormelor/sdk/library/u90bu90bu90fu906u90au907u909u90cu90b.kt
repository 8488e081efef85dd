package com.dormelor.sdk.library

import okhttp3.Response
import java.io.IOException

/** Plain GET requests; hands on to HttpUtil. */
object u90bu90bu90fu906u90au907u909u90cu90b {
    interface u908u906u908u90au90bu908u910 {
        fun onFailure(e: IOException)

        fun इआउइ(response: Response)
    }

    @JvmStatic
    fun इआउइ(url: String, callback: u908u906u908u90au90bu908u910) = HttpUtil.enqueue(url, object : HttpUtil.Callback {
        override fun onFailure(e: IOException) = callback.onFailure(e)

        override fun onResponse(response: Response) = callback.इआउइ(response)
    })
}
