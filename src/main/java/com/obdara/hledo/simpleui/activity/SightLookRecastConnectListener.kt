/*
 * Handles connection results for a repeated cast from SightLookActivity through
 * BattenTopTableActivity's shared castManager. On connection it plays the current episode and
 * passes the outcome to SightLookRecastPlayCallback. On failure it shows the failed text and
 * clears the manager's device and controller.
 */
package com.obdara.hledo.simpleui.activity

import com.dormelor.sdk.library.CastEventValue
import com.dormelor.sdk.library.CastConnectListener
import com.dormelor.sdk.library.LogUtil
import com.dormelor.sdk.library.CastDevices
import com.dormelor.sdk.library.CastDevice

class SightLookRecastConnectListener(private val activity: SightLookActivity): CastConnectListener {

    override fun onConnected(device: CastDevice<*, *, *>) {
        LogUtil.log("zhangsan", "连接成功")
        val castManager = BattenTopTableActivity.castManager
        val controller = castManager.controller
        if (controller != null) {
            // The title sent is vod_name, then a space, then the episode title.
            controller.play(activity.videoBeanList[activity.videoPosition].vod_url,
                activity.videoDetail!!.vod_name + " " + activity.videoBeanList[activity.videoPosition].title,
                SightLookRecastPlayCallback(activity))
        }
    }

    override fun onConnectFailed(device: CastDevice<*, *, *>) {
        LogUtil.log("zhangsan", "连接失败")
        // A null mTitleView is skipped here, where SightLookCastConnectListener would throw.
        activity.mTitleView?.text = "投屏失败"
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
