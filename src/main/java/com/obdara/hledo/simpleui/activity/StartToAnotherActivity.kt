/*
 * Shows a splash ad described by the AdInfoDetailEntry passed in the intent, then leaves either by
 * opening BattenTopTableActivity or by finishing, chosen by the "flag" extra. initData reads the
 * extras, starts the ad load and arms a 4500 ms timeout on the handler. The ad listener's
 * callbacks set exposed and adClosed. tryProceed moves on only when adClosed is set and the
 * activity is resumed, so a close or click that happens while paused waits for onResume or
 * checkRefresh. Ad events are reported with type 1 for error, 2 for exposure and 3 for click.
 */
package com.obdara.hledo.simpleui.activity

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import com.adcash.sdk.api.splash.AcSplashAd
import com.adcash.sdk.api.splash.AcSplashAdListener
import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry
import com.obdara.hledo.databinding.ActivityStartToAnotherBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.root.utils.init.ApiBaseUtil
import com.obdara.hledo.simpleui.viewmodel.StartToAnotherViewModel
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.AdCounters
import com.dormelor.sdk.library.LogUtil
import com.dormelor.sdk.library.AppManager
import com.dormelor.sdk.library.StatusBarUtil

class StartToAnotherActivity :
    BaseFootCompatActivity<ActivityStartToAnotherBinding, StartToAnotherViewModel>(
        R.layout.activity_start_to_another,
        BR.viewModel
    ) {

    /**
     * True when the intent's "flag" extra is true; every exit path then only finishes instead of
     * opening BattenTopTableActivity.
     */
    private var flagExtra = false
    private var splashAd: AcSplashAd? = null
    /**
     * Set by onClick or onClose; it is one of the two conditions tryProceed requires.
     */
    private var adClosed = false
    /**
     * True between onResume and onPause; tryProceed also clears it, so it proceeds at most once
     * per resume.
     */
    private var resumed = false

    private var sdkAdId: String? = null
    private var adId = 0
    /**
     * Once true, onSplashTimeout returns early, so the ad's own close or click drives navigation.
     */
    private var exposed = false


    private val tag = "SplashActivity"

    private var handler: Handler? = Handler()

    private var adInfo: AdInfoDetailEntry = AdInfoDetailEntry()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(this, false, com.kwad.sdk.R.color.black)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending timeout, so onSplashTimeout cannot run after destroy.
        if (handler != null) {
            handler?.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (splashAd != null){
            splashAd = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Consumes Home and Back so they don't leave the splash; other keys get default
            // handling.
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()

        resumed = false
    }

    override fun onResume() {
        super.onResume()

        resumed = true
        tryProceed()
    }

    private fun tryProceed() {
        // If the ad closes while paused, adClosed is true but resumed is false, so this waits
        // until onResume calls it again.
        if (!resumed || !adClosed) {
            return
        }
        if (isFinishing) {
            return
        }
        // Cleared so a later call, such as from checkRefresh right after onResume, does not
        // navigate twice.
        resumed = false

        if (!flagExtra){
            openBattenTopTable()
        }else{
            finish()
        }
    }


    override fun initParam() {
        super.initParam()
        AppManager.getInstance()?.onPageInit()
    }

    override fun initData() {
        super.initData()
        flagExtra = intent.getBooleanExtra("flag",false)
        // A missing extra skips the ad and leaves at once.
        val extra = intent.getSerializableExtra("adInfoDetailEntry") as AdInfoDetailEntry?

        if (extra != null) {
            adInfo = extra
            sdkAdId = adInfo.sdk_ad_id
            adId = adInfo.ad_id

            loadSplashAd()
        }else{
           if (!flagExtra){
               openBattenTopTable()
           }else{
               finish()
           }
        }
       // Armed even after an immediate exit; onSplashTimeout's isFinishing check makes it a no-op
       // then.
       scheduleTimeout()
    }


    private fun scheduleTimeout() {
        // If no exposure has happened 4500 ms after initData, the screen leaves without the ad.
        handler?.postDelayed({ this.onSplashTimeout() }, 4500)
    }

    private fun onSplashTimeout() {
        if (exposed) {
            return
        }
        if (isFinishing) {
            return
        }

        if (!flagExtra){
            openBattenTopTable()
        }else{
            finish()
        }
    }

    private fun openBattenTopTable() {
        if (isFinishing) {
            return
        }
        adClosed = false
        startActivity(BattenTopTableActivity::class.java)
        finish()
    }


    private fun loadSplashAd() {
        splashAd = AcSplashAd().apply {
            loadAd(
                this@StartToAnotherActivity,
                binding!!.adContainer,
                sdkAdId,
                object : AcSplashAdListener {
                    override fun onLoaded() {}

                    override fun onClick() {
                        // A click counts as closed, so when the user comes back and onResume runs,
                        // tryProceed moves on.
                        adClosed = true
                        LogUtil.log(tag, "onSplashAdonClick")
                        ApiBaseUtil.reportAdEvent(3,adInfo.ad_type,adInfo.ad_source_id,1,adId,1,0,0)// 3是广告点击
                    }

                    override fun onExposure() {
                        LogUtil.log(tag, "onSplashonExposure")
                        exposed = true
                        viewModel!!.loading.set(false)
                        // Stores the counter's value plus one as the splash exposure count.
                        val rand = AdCounters.getInstance().getCount(100) + 1
                        AdCounters.getInstance().setSplashExposures(rand)
                        // Records when the last ad was shown.
                        DownloadCountStore.setLastAdTime(System.currentTimeMillis())
                        ApiBaseUtil.reportAdEvent(2,adInfo.ad_type,adInfo.ad_source_id,1,adId,1,0,0)// 2是广告展示
                    }

                    override fun onClose() {
                        LogUtil.log(tag, "onSplashAdClose")
                        adClosed = true
                        tryProceed()
                    }

                    override fun onError(code: Int, msg: String?, sshStrategys: String?) {
                        LogUtil.log(tag, "onZJAdError:" + code + "--" + msg)
                        // On a load or show error, leaves right away; the error report carries ad
                        // id 0.
                        if (!flagExtra){
                            openBattenTopTable()
                        }else{
                            finish()
                        }
                        ApiBaseUtil.reportAdEvent(1,adInfo.ad_type,adInfo.ad_source_id,1,0,0,0,0)
                    }
                })
        }
    }

    override fun createViewModel(): StartToAnotherViewModel {

        return StartToAnotherViewModel(MyApplication.instance)
    }

    override fun checkRefresh() {
        super.checkRefresh()
        // Proceeds only if AppManager reports this activity as the current one; tryProceed still
        // needs resumed and adClosed.
        if (AppManager.getInstance()?.currentActivity() == this) {
            tryProceed()
        }
    }


}
