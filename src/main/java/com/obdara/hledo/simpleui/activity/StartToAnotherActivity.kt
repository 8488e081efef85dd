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
import com.dormelor.sdk.library.u909u90au908u914u910u913u910u910u913u913
import com.dormelor.sdk.library.u90au90au905u90fu90cu90bu90cu908u90f
import com.dormelor.sdk.library.u90bu90cu90cu90f
import com.dormelor.sdk.library.u913u910u905u90bu914u913u909u90bu907u90b
import com.dormelor.sdk.library.u913u913u90fu908u90au90cu905u908

class StartToAnotherActivity :
    BaseFootCompatActivity<ActivityStartToAnotherBinding, StartToAnotherViewModel>(
        R.layout.activity_start_to_another,
        BR.viewModel
    ) {

    private var flagExtra = false
    private var splashAd: AcSplashAd? = null
    private var adClosed = false
    private var resumed = false

    private var sdkAdId: String? = null
    private var adId = 0
    private var exposed = false


    private val tag = "SplashActivity"

    private var handler: Handler? = Handler()

    private var adInfo: AdInfoDetailEntry = AdInfoDetailEntry()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        u913u913u90fu908u90au90cu905u908.ईऊऔऊऋइऌइउ(this, false, com.kwad.sdk.R.color.black)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (handler != null) {
            // Drops the pending timeout so it cannot fire after the activity is gone.
            handler?.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (splashAd != null){
            splashAd = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Back and home are consumed (returning true) while the splash is up.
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
        // Navigation needs both: the screen in front and the ad closed or clicked. A close that
        // arrives while paused waits here until onResume.
        if (!resumed || !adClosed) {
            return
        }
        if (isFinishing) {
            return
        }
        // Cleared so a repeated call in this same resumed state cannot open or finish a second
        // time.
        resumed = false

        // flag=true returns to the caller by finishing; otherwise the next screen is opened.
        if (!flagExtra){
            openBattenTopTable()
        }else{
            finish()
        }
    }


    override fun initParam() {
        super.initParam()
        u913u910u905u90bu914u913u909u90bu907u90b.इआउइ()?.इआउइ()
    }

    override fun initData() {
        super.initData()
        // Missing extra defaults to false, which means go on to BattenTopTableActivity.
        flagExtra = intent.getBooleanExtra("flag",false)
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
       scheduleTimeout()
    }


    private fun scheduleTimeout() {
        // Fallback of 4500 ms in case the ad never shows.
        handler?.postDelayed({ this.onSplashTimeout() }, 4500)
    }

    private fun onSplashTimeout() {
        // Once shown, leaving is driven by onClose or onClick, not by the timer.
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
        // Reset so a later onResume cannot pass the check in tryProceed again.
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
                        // A click counts as closed, so returning from the clicked target proceeds
                        // in onResume.
                        adClosed = true
                        u90bu90cu90cu90f.ऐइऔअऔइआ(tag, "onSplashAdonClick")
                        ApiBaseUtil.reportAdEvent(3,adInfo.ad_type,adInfo.ad_source_id,1,adId,1,0,0)// 3是广告点击
                    }

                    override fun onExposure() {
                        u90bu90cu90cu90f.ऐइऔअऔइआ(tag, "onSplashonExposure")
                        exposed = true
                        viewModel!!.loading.set(false)
                        val rand = u90au90au905u90fu90cu90bu90cu908u90f.इआउइ().ईआईऊऋईऐ(100) + 1
                        u90au90au905u90fu90cu90bu90cu908u90f.इआउइ().आऔऐऌउओऌ(rand)
                        u909u90au908u914u910u913u910u910u913u913.एएऋउइऐ(System.currentTimeMillis())
                        ApiBaseUtil.reportAdEvent(2,adInfo.ad_type,adInfo.ad_source_id,1,adId,1,0,0)// 2是广告展示
                    }

                    override fun onClose() {
                        u90bu90cu90cu90f.ऐइऔअऔइआ(tag, "onSplashAdClose")
                        adClosed = true
                        tryProceed()
                    }

                    override fun onError(code: Int, msg: String?, sshStrategys: String?) {
                        u90bu90cu90cu90f.ऐइऔअऔइआ(tag, "onZJAdError:" + code + "--" + msg)
                        if (!flagExtra){
                            openBattenTopTable()
                        }else{
                            finish()
                        }
                        // Failure report carries ad id 0, unlike the show and click reports.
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
        if (u913u910u905u90bu914u913u909u90bu907u90b.इआउइ()?.ऐइऔअऔइआ() == this) {
            tryProceed()
        }
    }


}
