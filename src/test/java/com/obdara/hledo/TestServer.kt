package com.obdara.hledo

import com.dormelor.sdk.library.DownloadCountStore
import com.google.gson.JsonParser
import com.obdara.hledo.server.BackendServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/** The backend stand-in, started once on a free port; the app's base URL is pointed at it. */
object TestServer {
    val server: BackendServer by lazy {
        BackendServer(0).also { System.setProperty("eye.api.url", "http://127.0.0.1:${it.port()}/") }
    }

    fun start(): BackendServer = server

    /** Logs in on the server and stores the token, as a login does. */
    fun login(account: String, password: String) {
        val body = FormBody.Builder().add("account", account).add("password", password).build()
        val request = Request.Builder().url("http://127.0.0.1:${start().port()}/api/user/login").post(body).build()
        val json = OkHttpClient().newCall(request).execute().body()!!.string()
        DownloadCountStore.setToken(JsonParser.parseString(json).asJsonObject["result"].asJsonObject["token"].asString)
    }
}
