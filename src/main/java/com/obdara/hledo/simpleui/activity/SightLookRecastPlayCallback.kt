package com.obdara.hledo.simpleui.activity

import com.dormelor.sdk.library.u905u914u90fu914u90fu90au910u907
import com.dormelor.sdk.library.u906u910u905u910u907u905u908u913
import com.dormelor.sdk.library.u907u910u90cu90bu90au908u90bu90bu910
import com.dormelor.sdk.library.u90au90cu910u90fu909u906u909u90f
import com.dormelor.sdk.library.u90bu90cu90cu90f
import com.dormelor.sdk.library.u90fu90cu909u914u90f

/**
 * Handles the cast request. The success path updates the UI on the main thread, but the failure
 * path updates it directly on the calling thread.
 */
class SightLookRecastPlayCallback(private val activity: SightLookActivity): u906u910u905u910u907u905u908u913<u905u914u90fu914u90fu90au910u907> {
    override fun onSuccess(unit: u905u914u90fu914u90fu90au910u907) {
        u90bu90cu90cu90f.ऐइऔअऔइआ("zhangsan", "投屏成功")
        //更新UI
        activity.runOnUiThread { showCastingState(activity) }

    }

    companion object {
        /**
         * Static helper, so the lambda captures only the given activity.
         */
        private fun showCastingState(activity: SightLookActivity) {
            u907u910u90cu90bu90au908u90bu90bu910.इआउइ().ईआईऊऋईऐ(u90au90cu910u90fu909u906u909u90f())
            //刷新UI
            activity.mTitleView!!.text = "投屏中"
        }
    }

    /**
     * The device and controller are cleared together, and the device is released only while a
     * controller exists.
     */
    override fun onFailure(s: String) {
        u90bu90cu90cu90f.ऐइऔअऔइआ("zhangsan", "投屏失败")
        //刷新UI
        activity.mTitleView!!.text = "投屏失败"
        val castManager = BattenTopTableActivity.castManager
        if (castManager.controller != null) {
            if (castManager.device != null) {
                u90fu90cu909u914u90f.ऌआऐऊऐओ(castManager.device!!)
                castManager.device = null
            }
            castManager.controller = null
        }
    }
}
