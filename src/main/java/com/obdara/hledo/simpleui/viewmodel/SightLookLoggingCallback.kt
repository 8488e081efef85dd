package com.obdara.hledo.simpleui.viewmodel

import com.dormelor.sdk.library.OkHttpUtil
import com.dormelor.sdk.library.LogUtil
import java.io.IOException
import okhttp3.Response

/**
 * 视界观看界面 网络请求回调
 */
class SightLookLoggingCallback : OkHttpUtil.ResultCallback {

    /**
     * Both outcomes only log under the same tag, and the response body is never read.
     */
    override fun onFailure(e: IOException) {
        LogUtil.log("wangyi", "失败")
    }

    override fun onSuccess(response: Response) {
        LogUtil.log("wangyi", "成功")
    }
}
