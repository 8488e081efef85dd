package com.dormelor.sdk.library

import android.app.Activity
import android.os.Handler
import android.view.View
import com.moqi.sdk.callback.RewardVideoAdCallBack
import com.moqi.sdk.manager.MQRewardVideoLoader
import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry
import com.obdara.hledo.root.utils.init.ApiBaseUtil
import com.obdara.hledo.simpleui.adapter.ShortLookListAdapter

/**
 * Starts the reward screen's ads: creates the listener of the entry's kind (ad_type 2 the focusable
 * or close-action variant), sets it on the container and clicks it, so the listener shows the popup,
 * counts the show (counter 16 popups, 15 reward videos) and starts its timeout task.
 */
object RewardAdLauncher {
    /** The ad position these ads come from. */
    private const val SCENE = 12

    @JvmStatic
    fun startPopupAd(popup: AdPopupWindow?, item: FreeAdRewardItem, callback: PopupAdCallback?,
                 adCfg: AdInfoDetailEntry, activity: Activity?, container: View?, handler: Handler?, position: Int) {
        val shown = BooleanArray(1)
        callback!!.popupWindow = popup
        val listener = if (adCfg.ad_type == 2) {
            PopupShowFocusableListener(shown, popup, 16, handler, callback.timedOut, callback.finished, callback, adCfg, SCENE, position)
        } else {
            PopupShowWithCallbackListener(shown, popup, 16, handler, callback.timedOut, callback.finished, false, callback, adCfg, SCENE, position)
        }
        container!!.setOnClickListener(listener)
        container.performClick()
    }

    @JvmStatic
    fun startRewardVideo(item: FreeAdRewardItem, loader: MQRewardVideoLoader?, adCfg: AdInfoDetailEntry,
                 activity: Activity?, container: View?, handler: Handler?, position: Int) {
        val shown = BooleanArray(1)
        val timedOut = BooleanArray(1)
        val finished = BooleanArray(1)
        val popup = AdPopupWindow(activity!!, 8)
        listen(loader!!, popup, adCfg, SCENE, position, {
            if (!timedOut[0]) {
                finished[0] = true
                EventBus.post(RewardWatchedEvent())
            }
        }, {}, { code, msg -> LogUtil.log("RewardVideo", "$code $msg") })
        val listener = if (adCfg.ad_type == 2) {
            RewardPopupShowWithCloseListener(shown, timedOut, popup, 15, handler, finished, true, adCfg, SCENE, position, loader)
        } else {
            RewardPopupShowListener(shown, timedOut, popup, 15, handler, finished, adCfg, SCENE, position, loader)
        }
        container!!.setOnClickListener(listener)
        container.performClick()
    }

    /**
     * Sets [loader]'s callback: when the video shows, the waiting [popup] closes and the show is
     * reported; then [reward], [close] and [error] as the ad asks.
     */
    fun listen(loader: MQRewardVideoLoader, popup: AdPopupWindow, adCfg: AdInfoDetailEntry, scene: Int, position: Int,
                       reward: () -> Unit, close: () -> Unit, error: (Int, String) -> Unit) =
        loader.setRewardVideoAdCallBack(object : RewardVideoAdCallBack {
            override fun onAdLoaded() {}

            override fun onAdShow() {
                popup.getCountdown().stop()
                popup.dismiss()
                ApiBaseUtil.reportAdEvent(2, adCfg.ad_type, adCfg.ad_source_id, 1, adCfg.ad_id, 1, scene, position)
            }

            override fun onReward() = reward()

            override fun onAdClose() = close()

            override fun onAdError(code: Int, msg: String) = error(code, msg)
        })

    /** The ad position of the ads before a short-video episode. */
    private const val EPISODE_SCENE = 10

    /** Puts the page into its ad state: the ad layout shows until EpisodeAdOverEvent starts the episode. */
    private fun showAdLayout(holder: ShortLookListAdapter.VideoHolder) {
        holder.tikTokView.adLayout.visibility = View.VISIBLE
        holder.tikTokView.contentLayout.visibility = View.GONE
        holder.tikTokView.controlLayout.visibility = View.GONE
    }

    /** An episode's ad closed: the episode counts as seen (EpisodeAdSeenEvent) and starts (EpisodeAdOverEvent). */
    private fun adClosed() {
        EventBus.post(EpisodeAdSeenEvent())
        EventBus.post(EpisodeAdOverEvent())
    }

    /**
     * The popup ad before an episode: as on the reward screen (counter 102), but when the popup closes,
     * by its countdown or its timeout, the episode starts.
     */
    @JvmStatic
    fun startEpisodePopupAd(callback: PopupAdCallback?, adCfg: AdInfoDetailEntry, activity: Activity?, container: View?, aid: Int,
                 collectionId: Int, handler: Handler?, holder: ShortLookListAdapter.VideoHolder, popup: AdPopupWindow?, position: Int) {
        showAdLayout(holder)
        callback!!.popupWindow = popup
        popup!!.setOnDismissListener { adClosed() }
        container!!.setOnClickListener(PopupShowWithCallbackListener(BooleanArray(1), popup, 102, handler, callback.timedOut, callback.finished,
            false, callback, adCfg, EPISODE_SCENE, position))
        container.performClick()
        popup.getCountdown().onFinish = {
            if (!callback.timedOut[0]) {
                callback.finished[0] = true
                popup.dismiss()
            }
        }
    }

    /** The reward video before an episode (counter 29): when it closes, or fails, the episode starts. */
    @JvmStatic
    fun startEpisodeRewardVideo(loader: MQRewardVideoLoader?, adCfg: AdInfoDetailEntry, activity: Activity?, container: View?, aid: Int,
                 collectionId: Int, handler: Handler?, holder: ShortLookListAdapter.VideoHolder, popup: AdPopupWindow?, position: Int) {
        showAdLayout(holder)
        val finished = BooleanArray(1)
        val window = AdPopupWindow(activity!!, 8)
        listen(loader!!, window, adCfg, EPISODE_SCENE, position, { finished[0] = true }, ::adClosed, { _, _ ->
            finished[0] = true
            window.dismiss()
            EventBus.post(EpisodeAdOverEvent())
        })
        container!!.setOnClickListener(RewardPopupShowListener(BooleanArray(1), BooleanArray(1), window, 29, handler, finished, adCfg, EPISODE_SCENE, position, loader))
        container.performClick()
    }
}
