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
import com.dormelor.sdk.library.u905u913u905u910u90cu906u908u914u909u90a
import com.dormelor.sdk.library.u907u910u90cu90bu90au908u90bu90bu910
import com.dormelor.sdk.library.u908u90bu914u913u906u907u905u914u909
import com.dormelor.sdk.library.u909u90au908u914u910u913u910u910u913u913
import com.dormelor.sdk.library.u909u90bu90fu905u910
import com.dormelor.sdk.library.u90au90au905u90fu90cu90bu90cu908u90f
import com.dormelor.sdk.library.u90bu909u90au914u913u906u906u910u909u905
import com.dormelor.sdk.library.u90bu90cu913u910u90fu90fu914u914u90cu90a
import com.dormelor.sdk.library.u90cu910u909u914u905u90au908u905u907u907
import com.dormelor.sdk.library.u90fu905u905u907u90au910u910u90bu909
import com.dormelor.sdk.library.u913u910u905u90bu914u913u909u90bu907u90b
import com.dormelor.sdk.library.u914u905u910u905u90cu905u908u913u905
import com.dormelor.sdk.library.u914u906u90bu914u907u910u908u90c
import com.dormelor.sdk.library.u914u909u906u90au908u90au90a
import com.dormelor.sdk.library.u914u909u914u90au90b
import com.moqi.sdk.manager.MQRewardProperty
import com.moqi.sdk.manager.MQRewardVideoLoader

class BattenTopFreeAdActivity : BaseFootCompatActivity<ActivityBattenTopFreeAdBinding, BattenTopFreeAdViewModel>(R.layout.activity_batten_top_free_ad, BR.viewModel) {

    private var rewardVideoLoader: MQRewardVideoLoader? = null
    private var handler: Handler? = null
    private var rewardCallback: u908u90bu914u913u906u907u905u914u909? = null
    private var popupWindow: u914u909u906u90au908u90au90a? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        u90cu910u909u914u905u90au908u905u907u907.ईआईऊऋईऐ(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        // 清理 Handler 引用
        handler?.removeCallbacksAndMessages(null)
        handler = null
        if (popupWindow != null) {
            // The popup is dismissed before the activity goes away, so its window is not left
            // attached.
            popupWindow!!.dismiss()
            popupWindow = null
        }
        if (rewardVideoLoader != null) {
            rewardVideoLoader!!.onDestroy() // 释放引用
            rewardVideoLoader = null
        }
        if (rewardCallback != null) {
            rewardCallback!!.ऋअऊअअओऔऐ()
            rewardCallback = null
        }
    }

    override fun createViewModel(): BattenTopFreeAdViewModel {
        return BattenTopFreeAdViewModel(MyApplication.instance)
    }

    override fun onBindingReady() {
        super.onBindingReady()
        // Throws if no config is available; this screen assumes one always is.
        val config = u913u910u905u90bu914u913u909u90bu907u90b.इआउइ.इआउइ()!!

        // 当前页面就是宿主页面时，展示奖励入口
        if (config.ऐइऔअऔइआ() == this) {
            viewModel!!.showRewardEntry()
        }
    }

    fun showPopupAd(
        itemViewModel: u914u905u910u905u90cu905u908u913u905,
        adCfg: AdInfoDetailEntry,
        activity: Activity?,
        container: View?,
        handler: Handler?,
        cfgPosition: Int
    ) {
        u90au90au905u90fu90cu90bu90cu908u90f.इआउइ().ऊऔएईआआएऋऐ(cfgPosition)
        // A new popup and callback replace the fields on every call; onDestroy releases only the
        // latest ones.
        popupWindow = u914u909u906u90au908u90au90a(this)

        rewardCallback = u908u90bu914u913u906u907u905u914u909(this, adCfg.sdk_ad_id)
        u909u90bu90fu905u910.ईआईऊऋईऐ(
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
        val config = u913u910u905u90bu914u913u909u90bu907u90b.इआउइ.इआउइ()!!
        config.इआउइ()
    }

    override fun initView() {
        super.initView()
        // Must exist before the bus subscriptions fire; until then handler?.post silently skips
        // the toasts.
        handler = Handler()
        u905u913u905u910u90cu906u908u914u909u90a.ईआईऊऋईऐ()

        if (u909u90au908u914u910u913u910u910u913u913.उआऔऐ() == 2) {
            ApiBaseUtil.requestConfig(false, false)
            val adInfoEntry = u90bu90cu913u910u90fu90fu914u914u90cu90a.ऋअऊअअओऔऐ(
                this,
                AdInfoEntry::class.java
            )
            if (adInfoEntry == null) {
                ApiBaseUtil.loadAdInfo()
            }
        }

    }

    fun showRewardVideoAd(
        itemViewModel: u914u905u910u905u90cu905u908u913u905,
        adCfg: AdInfoDetailEntry,
        activity: Activity?,
        container: View?,
        handler: Handler?,
        cfgPosition: Int
    ) {
        // The position is stored before loading, so the next loadAds call starts after this entry
        // even if this ad fails.
        u90au90au905u90fu90cu90bu90cu908u90f.इआउइ().ऊऔएईआआएऋऐ(cfgPosition)

        val rewardVideoAdProperty = MQRewardProperty()
        rewardVideoAdProperty.setUserID(u905u913u905u910u90cu906u908u914u909u90a.ओईएईऔअओऌ(MyApplication.instance))
        rewardVideoLoader = MQRewardVideoLoader(
            activity,
            "" + adCfg.sdk_ad_id,
            rewardVideoAdProperty
        )
        u909u90bu90fu905u910.ऋअऊअअओऔऐ(
            itemViewModel,
            rewardVideoLoader, adCfg, activity, container, handler, cfgPosition
        )

    }

    override fun initFootViewObservable() {
        super.initFootViewObservable()
        viewModel!!.rewardEvent.observe(this) { obj ->
            val it = obj as u914u905u910u905u90cu905u908u913u905
            // When these two values differ, the reward is requested directly and no ad is loaded.
            if (u909u90au908u914u910u913u910u910u913u913.ऐईइउऋऊअऋ() != u914u909u914u90au90b.ऐइऔअऔइआ()) {
                u905u913u905u910u90cu906u908u914u909u90a.ईआईऊऋईऐ()
                viewModel!!.requestReward()
            } else {
                loadAds(it)
            }
        }

        addSubscribe(
            u907u910u90cu90bu90au908u90bu90bu910.इआउइ().ईऊऔऊऋइऌइउ(u90bu909u90au914u913u906u906u910u909u905::class.java)
                .subscribe {
                    handler?.post(Runnable {
                        // Remaining count, e.g. 5 required and 3 watched leaves 2, giving
                        // "再观看2个…"; zero or below means the day is already ad-free.
                        if (u909u90au908u914u910u913u910u910u913u913.आऔओओऐ() - u909u90au908u914u910u913u910u910u913u913.अऋआऊऔईउउअअ() <= 0) {
                            u914u906u90bu914u907u910u908u90c.ऋअऊअअओऔऐ("可以享全天免广告特权")
                        } else {
                            u914u906u90bu914u907u910u908u90c.ऋअऊअअओऔऐ(
                                "再观看${(u909u90au908u914u910u913u910u910u913u913.आऔओओऐ() - u909u90au908u914u910u913u910u910u913u913.अऋआऊऔईउउअअ())}个视频广告可享全天免广告"
                            )
                        }
                    })
                    // Progress shows watched over required, e.g. "(3/5)". Unlike the toast, it is
                    // set straight from the subscriber, not through the handler.
                    viewModel!!.watchCountText.set(
                        "每日观看" + u909u90au908u914u910u913u910u910u913u913.आऔओओऐ() +
                                "个视频广告后，免除当日全部位置的广告(" + u909u90au908u914u910u913u910u910u913u913.अऋआऊऔईउउअअ() + "/" + u909u90au908u914u910u913u910u910u913u913.आऔओओऐ() + ")"
                    )

                    if (u909u90au908u914u910u913u910u910u913u913.अऋआऊऔईउउअअ() >= u909u90au908u914u910u913u910u910u913u913.आऔओओऐ()) {
                        viewModel!!.statusText.set("已完成")
                    }
                    // Same check as above; when the count is reached it both marks the status done
                    // and stores true.
                    if (u909u90au908u914u910u913u910u910u913u913.अऋआऊऔईउउअअ() >= u909u90au908u914u910u913u910u910u913u913.आऔओओऐ()) {
                        u909u90au908u914u910u913u910u910u913u913.अऐऋऋ(true)
                    }
                }
        )

        addSubscribe(
            u907u910u90cu90bu90au908u90bu90bu910.इआउइ().ईऊऔऊऋइऌइउ(u90fu905u905u907u90au910u910u90bu909::class.java)
                .subscribe {
                    viewModel!!.requestReward()
                }
        )
    }

    fun loadAds(it: u914u905u910u905u90cu905u908u913u905) {
        // An empty or missing list, or one whose entries all reached their daily cap, only shows a
        // toast; loadNextAd is never entered with no entry to show.
        val counters = u90au90au905u90fu90cu90bu90cu908u90f.इआउइ()
        if (MyApplication.adInfo.ad_position_12.orEmpty().any { it.num <= 0 || it.num > counters.ईआईऊऋईऐ(if (it.ad_source_id == 4) 15 else 16) }) {

            val adCfgs = MyApplication.adInfo.ad_position_12!!
            // Continues after the entry used last time, e.g. with 3 entries a stored 0 starts at
            // 1, while a stored 2 (the last entry) starts over at 0.
            val cfgPosition = u90au90au905u90fu90cu90bu90cu908u90f.इआउइ().ईआईऊऋईऐ(26)
            if (cfgPosition >= adCfgs.size - 1) {
                loadNextAd(it, adCfgs, this, binding!!.adContainer, handler, 0)
            } else {
                loadNextAd(it, adCfgs, this, binding!!.adContainer, handler, cfgPosition + 1)
            }
        } else {
            handler?.post(Runnable { u914u906u90bu914u907u910u908u90c.ऋअऊअअओऔऐ("暂无视频广告") })
        }
    }

    // 按广告来源展示广告，次数已用完的位置跳到下一个
    fun loadNextAd(
        itemViewModel: u914u905u910u905u90cu905u908u913u905,
        adCfgs: List<AdInfoDetailEntry>,
        activity: Activity?,
        container: View?,
        handler: Handler?,
        cfgPosition: Int
    ) {
        // Indexes ad_position_12 directly, while wrap-around uses adCfgs.size; the two agree only
        // when adCfgs is that same list, as passed from loadAds.
        val positionCfgs = MyApplication.adInfo.ad_position_12!!
        //循环到第一个位置

        val adCfg = positionCfgs[cfgPosition]
        // num > 0 caps how many times an entry may be shown; num <= 0 shows it with no cap.
        // Entries with any ad_source_id other than 4 or 5 end the call with nothing shown.
        if (adCfg.ad_source_id == 4) {
            if (adCfg.num > 0) {
                if (adCfg.num > u90au90au905u90fu90cu90bu90cu908u90f.इआउइ().ईआईऊऋईऐ(15)) {
                    showRewardVideoAd(
                        itemViewModel,
                        adCfg,
                        activity,
                        container,
                        handler,
                        cfgPosition
                    )
                } else {
                    // Wraps to the first entry, e.g. with 3 entries, position 2 moves on to 0.
                    // Each skip recurses once more.
                    var nextIndex = cfgPosition + 1
                    nextIndex = if (nextIndex == adCfgs.size) 0 else nextIndex
                    loadNextAd(itemViewModel, adCfgs, activity, container, handler, nextIndex)
                }
            } else {
                showRewardVideoAd(itemViewModel, adCfg, activity, container, handler, cfgPosition)
            }

        } else if (adCfg.ad_source_id == 5) {
            if (adCfg.num > 0) {
                if (adCfg.num > u90au90au905u90fu90cu90bu90cu908u90f.इआउइ().ईआईऊऋईऐ(16)) {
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
