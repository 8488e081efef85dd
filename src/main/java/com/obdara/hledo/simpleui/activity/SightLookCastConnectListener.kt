/*
 * Handles cast connection results for SightLookActivity through the shared castManager on
 * BattenTopTableActivity. A connection starts playback of the current episode and reports the
 * outcome to SightLookCastPlayCallback. A failure shows the failed title and clears the manager's
 * device and controller.
 */
package com.obdara.hledo.simpleui.activity

import com.dormelor.sdk.library.CastEventValue
import com.dormelor.sdk.library.CastConnectListener
import com.dormelor.sdk.library.LogUtil
import com.dormelor.sdk.library.CastDevices
import com.dormelor.sdk.library.CastDevice

class SightLookCastConnectListener(private val activity: SightLookActivity): CastConnectListener {
    override fun onConnected(device: CastDevice<*, *, *>) {
        LogUtil.log("zhangsan", "连接成功")
        val castManager = BattenTopTableActivity.castManager
        val controller = castManager.controller
        if (controller != null) {
            // If there is no controller, play is skipped without notice. videoPosition must index
            // videoBeanList and videoDetail must be set; a name "Show" with title "Ep 3" casts as
            // "Show Ep 3".
            controller.play(activity.videoBeanList[activity.videoPosition].vod_url,
                activity.videoDetail!!.vod_name + " " + activity.videoBeanList[activity.videoPosition].title,
                SightLookCastPlayCallback(activity)
            )
        }
    }

    override fun onConnectFailed(device: CastDevice<*, *, *>) {
        LogUtil.log("zhangsan", "连接失败")
        activity.mTitleView!!.text = "投屏失败"
        val castManager = BattenTopTableActivity.castManager
        if (castManager.controller != null) {
            if (castManager.device != null) {
                CastDevices.release(castManager.device!!)
                castManager.device = null
            }
            castManager.controller = null
        }
    }

    override fun onEventedValue(eventedValue: CastEventValue<*>) {

    }
}
