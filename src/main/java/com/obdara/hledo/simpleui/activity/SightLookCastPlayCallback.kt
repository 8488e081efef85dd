/*
 * Receives the result of the play request made after a cast connection. On success it posts
 * CastStartedEvent and sets the casting title on the UI thread. On failure it shows the failed
 * title, releases the shared device and then nulls the controller, the same cleanup the connect
 * listener does.
 */
package com.obdara.hledo.simpleui.activity

import com.dormelor.sdk.library.CastSuccess
import com.dormelor.sdk.library.CastCallback
import com.dormelor.sdk.library.EventBus
import com.dormelor.sdk.library.CastStartedEvent
import com.dormelor.sdk.library.LogUtil
import com.dormelor.sdk.library.CastDevices

class SightLookCastPlayCallback(private val activity: SightLookActivity): CastCallback<CastSuccess> {
    override fun onSuccess(unit: CastSuccess) {
        LogUtil.log("zhangsan", "投屏成功")
        //更新UI
        activity.runOnUiThread { showCastingState(activity) }
    }

    companion object {
        private fun showCastingState(activity: SightLookActivity) {
            EventBus.post(CastStartedEvent())
            //刷新UI
            activity.mTitleView!!.text = "投屏中"
        }
    }

    override fun onFailure(s: String) {
        LogUtil.log("zhangsan", "投屏失败")
        activity.mTitleView!!.text = "投屏失败"
        val castManager = BattenTopTableActivity.castManager
        // Cleanup runs only while a controller exists, and the device is released before its
        // reference is cleared.
        if (castManager.controller != null) {
            if (castManager.device != null) {
                CastDevices.release(castManager.device!!)
                castManager.device = null
            }
            castManager.controller = null
        }
    }
}
