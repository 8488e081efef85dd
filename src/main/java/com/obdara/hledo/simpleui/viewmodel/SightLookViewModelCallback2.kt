package com.obdara.hledo.simpleui.viewmodel

import com.dormelor.sdk.library.HttpClient
import com.dormelor.sdk.library.NetLog
import java.io.IOException
import okhttp3.Response

/**
 * 视界观看界面 Callback2
 */
class SightLookViewModelCallback2 : HttpClient.Callback {

    /**
     * Both outcomes only log under the same tag, and the response body is never read.
     */
    override fun onFailure(e: IOException) {
        NetLog.d("wangyi", "失败")
    }

    override fun onResponse(response: Response) {
        NetLog.d("wangyi", "成功")
    }
}
