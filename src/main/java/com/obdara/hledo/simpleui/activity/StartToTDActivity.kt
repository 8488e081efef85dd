/*
 * Shows a splash ad when the launching intent carries an ad entry, then leaves either to
 * BattenTopTableActivity or by simply finishing. initData builds an MQSplashAdView inside
 * flContainer, wires its callbacks to ApiBaseUtil.reportAdEvent (first argument 4 on cache, 3 on
 * click, 1 on failure, 2 on show) and loads it; without an entry it leaves at once. There are two
 * ways out: a 3500 ms handler timeout that acts only while no ad has shown, and checkJump, which
 * needs both adDismissed and the resumed flag. On every path flagExtra chooses the exit: false
 * opens the main page, true only finishes.
 */
package com.obdara.hledo.simpleui.activity

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.FrameLayout

import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry
import com.obdara.hledo.databinding.ActivityStartToTdBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.root.utils.init.ApiBaseUtil
import com.obdara.hledo.simpleui.viewmodel.StartToTDViewModel
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.AppManager as ActivityStackManager
import com.dormelor.sdk.library.LogUtil
import com.dormelor.sdk.library.SplashPrefs
import com.dormelor.sdk.library.StatusBarUtil
import com.moqi.sdk.callback.SplashAdCallBack
import com.moqi.sdk.manager.splash.MQSplashAdView

/**
 * 启动屏
 */
class StartToTDActivity :
    BaseFootCompatActivity<ActivityStartToTdBinding, StartToTDViewModel>(
        R.layout.activity_start_to_td,
        BR.viewModel,
    ) {
    private var sdkAdId: String? = null
    private var splashAdView: MQSplashAdView? = null
    /**
     * True between onResume and onPause. checkJump also clears it when it acts, so a second
     * trigger does nothing.
     */
    private var resumed = false
    private var adContainer: FrameLayout? = null
    /**
     * Set by onAdShow and never reset, so once an ad shows the timeout can no longer leave the
     * page.
     */
    private var adShown = false
    private var adId :Int = 0
    /**
     * Read from the "flag" extra and false when it is absent. Every exit path checks it: false
     * opens BattenTopTableActivity, true only finishes.
     */
    private var flagExtra: Boolean = false
    /**
     * Set by both click and close. checkJump leaves only when this is true and the page is
     * resumed.
     */
    private var adDismissed = false

    private fun getTag(): String {
        return "test"
    }

    override fun createViewModel(): StartToTDViewModel = StartToTDViewModel(MyApplication.instance)

    override fun initParam() {
        super.initParam()
         ActivityStackManager.getInstance()?.onPageInit()
    }

    override fun checkRefresh() {
        super.checkRefresh()
        // Refreshes only when ActivityStackManager reports this activity as the current one.
        if (ActivityStackManager.getInstance()?.currentActivity() == this) refreshPage()

    }

    override fun initData() {
        super.initData()
        flagExtra = intent.getBooleanExtra("flag", false)
        // A missing extra gives null, which skips the ad and goes to one of the else branches
        // below.
        val extra = intent.getSerializableExtra("adInfoDetailEntry") as AdInfoDetailEntry?
        adContainer = findViewById(R.id.flContainer)
        if (extra != null) {
            adInfo = extra
            sdkAdId = adInfo.sdk_ad_id
            adId = adInfo.ad_id
            val adView = MQSplashAdView(this, "" + sdkAdId, adContainer)
            splashAdView = adView
            adView.setSplashAdCallBack(object : SplashAdCallBack {
                override fun onAdCached() {
                    // Cached is not shown: the timeout still moves on if the ad never shows.
                    ApiBaseUtil.reportAdEvent(4, adInfo.ad_type, adInfo.ad_source_id, 1, adId, 1, 0, 0)
                    LogUtil.log(getTag(), "开屏广告缓存成功")
                }

                override fun onAdClick() {
                    LogUtil.log(getTag(), "开屏广告被点击了")
                    ApiBaseUtil.reportAdEvent(3, adInfo.ad_type, adInfo.ad_source_id, 1, adId, 1, 0, 0)
                    // A click counts as dismissal, so the next onResume that runs checkJump takes
                    // the user out of the splash.
                    markAdDismissed(true)
                }

                override fun onAdClose() {
                    LogUtil.log(getTag(), "开屏广告关闭了")
                    markAdDismissed(true)
                    // This leaves only if the page is resumed right now; otherwise onResume calls
                    // checkJump later.
                    checkJump()
                }

                override fun onAdComplete() {
                    LogUtil.log(getTag(), "开屏广告播放完成")
                }

                override fun onAdFail(i: Int, errorMsg: String) {
                    LogUtil.log(getTag(), "开屏广告加载失败" + errorMsg)
                    // Passes the SDK error code i where the other reports pass adId. Nothing
                    // leaves here: adShown stays false, so the timeout ends the page.
                    ApiBaseUtil.reportAdEvent(1, adInfo.ad_type, adInfo.ad_source_id, 1, i, 0, 0, 0)
                }

                override fun onAdShow() {
                    adShown = true
                    // Hides the loading indicator once the ad covers the screen.
                    viewModel!!.showLoading.set(false)
                    SplashPrefs.getInstance().setSplashCount(SplashPrefs.getInstance().getSplashCount(28) + 1)
                    ApiBaseUtil.reportAdEvent(2, adInfo.ad_type, adInfo.ad_source_id, 1, adId, 1, 0, 0)
                    LogUtil.log(getTag(), "开屏广告展示了")
                }

                override fun onAdSkipped() {
                    LogUtil.log(getTag(), "开屏广告跳过了")
                }

                override fun onAdColseType(i: Int) {}
            })
            adContainer?.addView(splashAdView)
            splashAdView?.loadAd()
        } else if (!flagExtra) {
            jumpToMain()
        } else {
            finish()
        }
        // The timeout is started on every branch, including those that already finished. The
        // isFinishing check inside it makes that a no-op.
        startTimeout()
    }

    /**
     * Starts as an empty entry and is replaced in initData only when the intent carries one; the
     * ad callbacks read it.
     */
    private var adInfo: AdInfoDetailEntry = AdInfoDetailEntry()
    // 定时器处理
    private var handler: Handler? = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(this, false, R.color.black)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler?.apply {
            // Drops the pending timeout so its jump or finish cannot run on a destroyed page.
            removeCallbacksAndMessages(null)
            handler = null
        }

        splashAdView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Covers the case where the ad closed while the page was paused and checkJump found
        // resumed false.
        checkJump()
    }

    /**
     * 广告未展示时，延时后直接跳转
     */
    fun startTimeout() {
        // Fires after 3500 ms. It only leaves the page if onAdShow has not set adShown. Once an ad
        // shows, leaving depends on close plus resume.
        handler?.postDelayed({
            if (!adShown) {
                if (isFinishing) {
                    return@postDelayed
                }
                if (!flagExtra) {
                    jumpToMain()
                } else {
                    finish()
                }
            }
        }, 3500L)
    }

    /**
     * 广告关闭且页面可见时跳转
     */
    private fun checkJump() {
        if (resumed && adDismissed) {
            // Cleared before leaving so a close followed by a resume cannot run the jump twice.
            resumed = false
            if (isFinishing) {
                return
            }
            if (!flagExtra) {
                jumpToMain()
            } else {
                finish()
            }
        }
    }

    fun jumpToMain() {
        // Guards against a second start when the timeout and checkJump both reach this method.
        if (isFinishing) {
            return
        }
        startActivity(BattenTopTableActivity::class.java)
        finish()
    }

    fun markAdDismissed(dismissed: Boolean) {
        adDismissed = dismissed
    }

    /**
     * 重写 onKeyDown 方法，监听按键事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 判断按下的键码是否等于返回键（KEYCODE_BACK）或者 HOME 键（KEYCODE_HOME)
        return if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果是返回键或者 HOME 键，则直接返回 true，消耗掉这个事件，使得不会触发默认的行为
            true
        } else {
            // 如果不是返回键或者 HOME 键，则继续调用父类的 onKeyDown 方法处理事件
            super.onKeyDown(keyCode, event)
        }
    }

}
