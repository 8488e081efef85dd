/*
 * Runs a screen where the user watches reward ads toward a day without ads. initView prepares a
 * Handler and, when the stored status calls for it, requests config and ad info. A rewardEvent
 * from the view model goes through loadAds, which picks a start index in ad_position_12.
 * loadNextAd then walks that list, skipping entries whose daily cap is used, and launches a reward
 * video for source 4 or a popup ad for source 5. Each RewardCountedEvent refreshes the progress
 * texts and marks the ad-free day once the watched count reaches the required count, and the
 * handler, popup, loader and callback are released in onDestroy.
 */
package com.obdara.hledo.simpleui.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry
import com.obdara.hledo.data.entry.adenter.AdInfoEntry
import com.obdara.hledo.databinding.ActivityBattenTopFreeAdBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.root.utils.init.ApiBaseUtil
import com.obdara.hledo.simpleui.top.BattenTopFreeAdViewModel
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.AdHelper
import com.dormelor.sdk.library.EventBus
import com.dormelor.sdk.library.PopupAdCallback
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.RewardAdLauncher
import com.dormelor.sdk.library.AdCounters
import com.dormelor.sdk.library.RewardCountedEvent
import com.dormelor.sdk.library.EntityCache
import com.dormelor.sdk.library.LightStatusBar
import com.dormelor.sdk.library.RewardWatchedEvent
import com.dormelor.sdk.library.AppManager
import com.dormelor.sdk.library.FreeAdRewardItem
import com.dormelor.sdk.library.AdLogger
import com.dormelor.sdk.library.AdPopupWindow
import com.moqi.sdk.manager.MQRewardProperty
import com.moqi.sdk.manager.MQRewardVideoLoader

class BattenTopFreeAdActivity : BaseFootCompatActivity<ActivityBattenTopFreeAdBinding, BattenTopFreeAdViewModel>(R.layout.activity_batten_top_free_ad, BR.viewModel) {

    /**
     * Created in showRewardVideoAd and destroyed in onDestroy; each new video replaces the
     * previous reference.
     */
    private var rewardVideoLoader: MQRewardVideoLoader? = null
    /**
     * Created in initView, used to post toasts and handed to both ad launchers.
     */
    private var handler: Handler? = null
    /**
     * Both this callback and the popup window are set by showPopupAd; onDestroy dismisses the
     * window and releases the callback.
     */
    private var rewardCallback: PopupAdCallback? = null
    private var popupWindow: AdPopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LightStatusBar.setOn(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        // 清理 Handler 引用
        handler?.removeCallbacksAndMessages(null)
        handler = null
        if (popupWindow != null) {
            popupWindow!!.dismiss()
            popupWindow = null
        }
        if (rewardVideoLoader != null) {
            rewardVideoLoader!!.onDestroy() // 释放引用
            rewardVideoLoader = null
        }
        if (rewardCallback != null) {
            rewardCallback!!.release()
            rewardCallback = null
        }
    }

    override fun createViewModel(): BattenTopFreeAdViewModel {
        return BattenTopFreeAdViewModel(MyApplication.instance)
    }

    override fun onBindingReady() {
        super.onBindingReady()
        val config = AppManager.getInstance()!!

        // 当前页面就是宿主页面时，展示奖励入口
        if (config.currentActivity() == this) {
            viewModel!!.showRewardEntry()
        }
    }

    fun showPopupAd(
        itemViewModel: FreeAdRewardItem,
        adCfg: AdInfoDetailEntry,
        activity: Activity?,
        container: View?,
        handler: Handler?,
        cfgPosition: Int
    ) {
        AdCounters.getInstance().setLastRewardPosition(cfgPosition)
        popupWindow = AdPopupWindow(this)

        // The callback is keyed by the entry's sdk_ad_id and kept in a field so onDestroy can
        // release it.
        rewardCallback = PopupAdCallback(this, adCfg.sdk_ad_id)
        RewardAdLauncher.startPopupAd(
            popupWindow,
            itemViewModel,
            rewardCallback,
            adCfg,
            activity,
            container,
            handler,
            cfgPosition
        )
    }

    override fun initData() {
        super.initData()
        val config = AppManager.getInstance()!!
        config.onPageInit()
    }

    override fun initView() {
        super.initView()
        // The no-argument Handler binds to the Looper of the thread calling initView, so posted
        // toasts run on that thread.
        handler = Handler()
        AdHelper.startNewDay()

        // Config is requested only when the download status is 2, and ad info is loaded only when
        // the cache read below returns null.
        if (DownloadCountStore.getStatus() == 2) {
            ApiBaseUtil.requestConfig(false, false)
            val adInfoEntry = EntityCache.read(
                this,
                AdInfoEntry::class.java
            )
            if (adInfoEntry == null) {
                ApiBaseUtil.loadAdInfo()
            }
        }

    }

    fun showRewardVideoAd(
        itemViewModel: FreeAdRewardItem,
        adCfg: AdInfoDetailEntry,
        activity: Activity?,
        container: View?,
        handler: Handler?,
        cfgPosition: Int
    ) {
        AdCounters.getInstance().setLastRewardPosition(cfgPosition)

        val rewardVideoAdProperty = MQRewardProperty()
        rewardVideoAdProperty.setUserID(AdHelper.userId(MyApplication.instance))
        // The SDK id is turned into a String by concatenation, and the user id set on the property
        // goes with the load.
        rewardVideoLoader = MQRewardVideoLoader(
            activity,
            "" + adCfg.sdk_ad_id,
            rewardVideoAdProperty
        )
        RewardAdLauncher.startRewardVideo(
            itemViewModel,
            rewardVideoLoader, adCfg, activity, container, handler, cfgPosition
        )

    }

    override fun initFootViewObservable() {
        super.initFootViewObservable()
        viewModel!!.rewardEvent.observe(this) { obj ->
            val it = obj as FreeAdRewardItem
            // When the stored reward mode differs from the one last used, AdHelper.startNewDay is
            // called and the reward state is re-requested instead of showing an ad.
            if (DownloadCountStore.usedRewardMode() != DownloadCountStore.rewardMode()) {
                AdHelper.startNewDay()
                viewModel!!.requestReward()
            } else {
                loadAds(it)
            }
        }

        addSubscribe(
            EventBus.toObservable(RewardCountedEvent::class.java)
                .subscribe {
                    // Posted through the handler; once onDestroy has cleared it, the toast is
                    // skipped but the texts below still update.
                    handler?.post(Runnable {
                        // Remaining is required minus watched: with 5 required and 3 watched it
                        // tells the user 2 more, and at 0 or below it announces the all-day
                        // privilege.
                        if (DownloadCountStore.rewardRequired() - DownloadCountStore.rewardWatched() <= 0) {
                            AdLogger.show("可以享全天免广告特权")
                        } else {
                            AdLogger.show(
                                "再观看${(DownloadCountStore.rewardRequired() - DownloadCountStore.rewardWatched())}个视频广告可享全天免广告"
                            )
                        }
                    })
                    // With the same numbers the text ends in (3/5).
                    viewModel!!.watchCountText.set(
                        "每日观看" + DownloadCountStore.rewardRequired() +
                                "个视频广告后，免除当日全部位置的广告(" + DownloadCountStore.rewardWatched() + "/" + DownloadCountStore.rewardRequired() + ")"
                    )

                    // Once watched reaches required, the status reads as done and the ad-free day
                    // flag is set.
                    if (DownloadCountStore.rewardWatched() >= DownloadCountStore.rewardRequired()) {
                        viewModel!!.statusText.set("已完成")
                    }
                    if (DownloadCountStore.rewardWatched() >= DownloadCountStore.rewardRequired()) {
                        DownloadCountStore.setNoAdDay(true)
                    }
                }
        )

        addSubscribe(
            EventBus.toObservable(RewardWatchedEvent::class.java)
                .subscribe {
                    // Each watched reward re-requests the reward state from the view model.
                    viewModel!!.requestReward()
                }
        )
    }

    fun loadAds(it: FreeAdRewardItem) {
        // An empty or missing list, or one whose entries all reached their daily cap, only shows a
        // toast; loadNextAd is never entered with no entry to show.
        val counters = AdCounters.getInstance()
        // An entry qualifies when its num is 0 or less, meaning no cap, or above its counter:
        // counter 15 for source 4 and counter 16 for any other source.
        if (MyApplication.adInfo.ad_position_12.orEmpty().any { it.num <= 0 || it.num > counters.getCount(if (it.ad_source_id == 4) 15 else 16) }) {

            val adCfgs = MyApplication.adInfo.ad_position_12!!
            // Counter 26 gives the last index, and the search starts one past it and wraps: with 3
            // entries, a value of 2 or more starts at 0 and a value of 1 starts at 2.
            val cfgPosition = AdCounters.getInstance().getCount(26)
            if (cfgPosition >= adCfgs.size - 1) {
                loadNextAd(it, adCfgs, this, binding!!.adContainer, handler, 0)
            } else {
                loadNextAd(it, adCfgs, this, binding!!.adContainer, handler, cfgPosition + 1)
            }
        } else {
            handler?.post(Runnable { AdLogger.show("暂无视频广告") })
        }
    }

    // 按广告来源展示广告，次数已用完的位置跳到下一个
    fun loadNextAd(
        itemViewModel: FreeAdRewardItem,
        adCfgs: List<AdInfoDetailEntry>,
        activity: Activity?,
        container: View?,
        handler: Handler?,
        cfgPosition: Int
    ) {
        // Entries are read from the global list while wrapping uses adCfgs.size; loadAds passes
        // that same list, so the two agree.
        val positionCfgs = MyApplication.adInfo.ad_position_12!!
        //循环到第一个位置

        val adCfg = positionCfgs[cfgPosition]
        // Only sources 4 and 5 are handled; for any other source the call returns without showing
        // anything.
        if (adCfg.ad_source_id == 4) {
            if (adCfg.num > 0) {
                // A capped entry is shown only while num exceeds counter 15, so num 3 with a count
                // of 3 moves on to the next entry.
                if (adCfg.num > AdCounters.getInstance().getCount(15)) {
                    showRewardVideoAd(
                        itemViewModel,
                        adCfg,
                        activity,
                        container,
                        handler,
                        cfgPosition
                    )
                } else {
                    var nextIndex = cfgPosition + 1
                    // Stepping past the last index wraps to 0, so index 2 of 3 entries goes to 0;
                    // each skip recurses once.
                    nextIndex = if (nextIndex == adCfgs.size) 0 else nextIndex
                    loadNextAd(itemViewModel, adCfgs, activity, container, handler, nextIndex)
                }
            } else {
                // A num of 0 or less means no daily cap, so the entry is shown without checking
                // counter 15.
                showRewardVideoAd(itemViewModel, adCfg, activity, container, handler, cfgPosition)
            }

        } else if (adCfg.ad_source_id == 5) {
            if (adCfg.num > 0) {
                // Same cap rule as source 4, but checked against counter 16.
                if (adCfg.num > AdCounters.getInstance().getCount(16)) {
                    showPopupAd(
                        itemViewModel,
                        adCfg,
                        activity,
                        container,
                        handler,
                        cfgPosition
                    )
                } else {
                    var nextIndex = cfgPosition + 1
                    nextIndex = if (nextIndex == adCfgs.size) 0 else nextIndex
                    loadNextAd(itemViewModel, adCfgs, activity, container, handler, nextIndex)
                }
            } else {
                showPopupAd(itemViewModel, adCfg, activity, container, handler, cfgPosition)
            }

        }
    }
}
