/*
 * Logs one fixed message on HTTP failure and another on success under a fixed tag, and reads
 * neither the exception nor the response.
 */
package com.obdara.hledo.simpleui.viewmodel

import com.dormelor.sdk.library.OkHttpUtil as HttpClient
import com.dormelor.sdk.library.LogUtil as NetLog
import java.io.IOException
import okhttp3.Response

/**
 * 视界观看界面 网络请求回调
 */
class SightLookLoggingCallback : HttpClient.ResultCallback {

    override fun onFailure(e: IOException) {
        NetLog.log("wangyi", "失败")
    }

    override fun onSuccess(response: Response) {
        NetLog.log("wangyi", "成功")
    }
}
