package com.dormelor.sdk.library

import android.app.Activity
import android.view.ViewGroup
import com.ads.standin.PlaceholderAd

/**
 * The popup ad of the reward screen: once the popup shows, the ad of [sdkAdId] plays in it (a plain
 * placeholder, the popup ads having no SDK here) until the popup's countdown ends; then the ad
 * counts as finished, unless it was skipped. A blank id loads nothing, so the listener's timeout ends
 * the round.
 */
class PopupAdCallback(private val activity: Activity, private val sdkAdId: String?) : AdRewardCallback {
    var popupWindow: AdPopupWindow? = null
    var finished = BooleanArray(1)
    var timedOut = BooleanArray(1)

    override fun onPopupShown() {
        val popup = popupWindow ?: return
        if (sdkAdId.isNullOrBlank()) return
        popup.getLoadingAnimation().stop()
        (popup.contentView as ViewGroup).addView(PlaceholderAd(activity, "弹窗广告 $sdkAdId", object : PlaceholderAd.Events {
            override fun clicked() {}
            // a skipped ad closes the popup before its countdown ends: no reward
            override fun closed(skipped: Boolean) {
                if (!skipped) return
                popup.getCountdown().stop()
                popup.dismiss()
            }
        }), 0)
        popup.getCountdown().onFinish = {
            if (!timedOut[0]) {
                finished[0] = true
                popup.dismiss()
                EventBus.post(RewardWatchedEvent())
            }
        }
    }

    override fun onAdCallback() {
        LogUtil.log("AdReward", "ad round over without a finished ad")
    }

    /** Releases the popup. */
    fun release() {
        popupWindow?.getCountdown()?.stop()
        popupWindow = null
    }

}
