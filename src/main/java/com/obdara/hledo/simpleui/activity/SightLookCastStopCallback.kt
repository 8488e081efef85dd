/*
 * Callback for a cast stop request: success only logs, and failure is ignored.
 */
package com.obdara.hledo.simpleui.activity

import com.dormelor.sdk.library.CastSuccess
import com.dormelor.sdk.library.CastCallback
import com.dormelor.sdk.library.LogUtil

class SightLookCastStopCallback: CastCallback<CastSuccess> {
    override fun onSuccess(unit: CastSuccess) {
        LogUtil.log("zhangsan", "停止成功：")
    }

    override fun onFailure(s: String) {
    }
}
