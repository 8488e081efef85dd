package com.obdara.hledo.simpleui.activity

import com.dormelor.sdk.library.u905u90au914u906u910u909u90c
import com.dormelor.sdk.library.u907u913u914u90fu90cu909u906u90bu90bu90f
import com.dormelor.sdk.library.u90bu90cu90cu90f
import com.dormelor.sdk.library.u90fu90cu909u914u90f
import com.dormelor.sdk.library.u914u90bu90cu90fu907u906u905u913u90fu908

class SightLookRecastConnectListener(private val activity: SightLookActivity): u907u913u914u90fu90cu909u906u90bu90bu90f {

    /**
     * Casts the item at videoPosition, using its vod_url and a title joined with a space, such as
     * "Show Ep 2".
     */
    override fun ईआईऊऋईऐ(device: u914u90bu90cu90fu907u906u905u913u90fu908<*, *, *>) {
        u90bu90cu90cu90f.ऐइऔअऔइआ("zhangsan", "连接成功")
        val castManager = BattenTopTableActivity.castManager
        val controller = castManager.controller
        if (controller != null) {
            controller.ईआईऊऋईऐ(activity.videoBeanList[activity.videoPosition].vod_url,
                activity.videoDetail!!.vod_name + " " + activity.videoBeanList[activity.videoPosition].title,
                SightLookRecastPlayCallback(activity))
        }
    }

    /**
     * Unlike the other handler, this one skips the title update when mTitleView is null instead of
     * throwing.
     */
    override fun ऋअऊअअओऔऐ(device: u914u90bu90cu90fu907u906u905u913u90fu908<*, *, *>) {
        u90bu90cu90cu90f.ऐइऔअऔइआ("zhangsan", "连接失败")
        activity.mTitleView?.text = "投屏失败"
        val castManager = BattenTopTableActivity.castManager
        // Nothing is torn down when no controller is set, even if a device is still held.
        if (castManager.controller != null) {
            if (castManager.device != null) {
                u90fu90cu909u914u90f.ऌआऐऊऐओ(castManager.device!!)
                castManager.device = null
            }
            castManager.controller = null
        }
    }

    override fun इआउइ(eventedValue: u905u90au914u906u910u909u90c<*>) {

    }
}
