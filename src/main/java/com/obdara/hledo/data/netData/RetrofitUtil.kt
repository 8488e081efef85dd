/*
 * Creates the one ApiService on the first call to getService() and returns that same instance
 * afterwards. The token header is read from DownloadCountStore each time a request is sent, so a
 * token stored later applies without rebuilding.
 */
package com.obdara.hledo.data.netData

import com.dormelor.sdk.library.DownloadCountStore
import com.fgame.eye.R
import com.obdara.hledo.root.init.MyApplication
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit service. Its base URL is the setting R.string.api_base_url, or the system
 * property eye.api.url where it is set; every request carries the stored login token.
 */
class RetrofitUtil {
    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first callers share one
         * instance. baseUrl() is read only here, so later changes to the property are ignored, and
         * Retrofit throws unless the URL ends in "/".
         */
        private val api: ApiService by lazy {
            val client = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("token", DownloadCountStore.getToken()).build())
                }
                .build()
            // RxJava2CallAdapterFactory.create() makes synchronous calls, so each request runs on
            // the thread that subscribes.
            Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService::class.java)
        }

        @JvmStatic
        fun baseUrl(): String = System.getProperty("eye.api.url") ?: MyApplication.instance.getString(R.string.api_base_url)

        @JvmStatic
        fun getService(): ApiService = api
    }
}
