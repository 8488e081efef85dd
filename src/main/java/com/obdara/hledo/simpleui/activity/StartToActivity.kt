/*
 * Runs the launch screen: it picks between showing a privacy popup and going straight into the
 * main flow, updates stored launch and daily counters, and then moves on to
 * BattenTopTableActivity. initData creates uiHandler before it calls checkAndNavigate, because
 * every delayed step (popup, invite check, navigation, fallback) is posted through that handler.
 * The ad events from the view model set adEventReceived and schedule navigation. A posted 3.5 s
 * fallback checks that flag and navigates only if neither event has arrived. onDestroy clears
 * pending callbacks and the popup, so no posted step runs after the screen is gone.
 */
package com.obdara.hledo.simpleui.activity

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import com.obdara.hledo.databinding.ActivityStartToBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.root.serivce.NetBroadcastReceiver
import com.obdara.hledo.root.utils.init.ApiBaseUtil
import com.obdara.hledo.simpleui.viewmodel.StartToViewModel
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.AdDisplay
import com.dormelor.sdk.library.ActivityHelper as ActivityHooks
import com.dormelor.sdk.library.AdStatisticsManager
import com.dormelor.sdk.library.AppCleaner
import com.dormelor.sdk.library.ClipboardUtil
import com.dormelor.sdk.library.DateUtil
import com.dormelor.sdk.library.DeviceChecks
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.LaunchFlags
import com.dormelor.sdk.library.PrivacyPopup
import com.dormelor.sdk.library.RootGate
import com.dormelor.sdk.library.SecurityGate
import com.dormelor.sdk.library.StringUtil as StringUtils
import com.dormelor.sdk.library.ThemeHelper
import com.dormelor.sdk.library.AppManager as Tracker
import com.dormelor.sdk.library.ViewTracker
import java.text.ParseException
import java.util.regex.Pattern

class StartToActivity :
    BaseFootCompatActivity<ActivityStartToBinding, StartToViewModel>(R.layout.activity_start_to, BR.viewModel) {
    private var uiHandler: Handler? = null
    private var popupWindow: PrivacyPopup? = null
    private var adEventReceived = false

    // 判断是否需要自动关闭
    override fun checkRefresh() {
        // The app exits only when the tracker reports this launch screen as the current activity.
        super.checkRefresh()
        if (Tracker.getInstance()!!
                .currentActivity() == this
        ) {
            exitApp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch state is set before super.onCreate, which may run the base class's init
        // hooks.
        LaunchFlags.instance().setState(1)
        super.onCreate(savedInstanceState)
        // When the task already holds other activities, a second launch screen closes here and
        // does not start another flow.
        if (!isTaskRoot()) {
            finish(); return
        }
        ThemeHelper.applyTo(this)
        ActivityHooks.bindLifecycle(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending runnables stops a delayed navigation or popup from running against
        // a destroyed activity.
        uiHandler?.let {
            it.removeCallbacksAndMessages(null)
            uiHandler = null
        }
        popupWindow?.let {
            it.dismiss()
            popupWindow = null
        }
    }

    /**
     * Returns true once the activity has been finished or the app exited, so callers stop before
     * they enter the main flow. The first two gates only finish this screen, while the device
     * checks call exitApp.
     */
    private fun checkVpnAndExit(): Boolean {
        if (RootGate.instance().isBlocked()) {
            finish()
            return true
        }
        if (SecurityGate.forContext(this).isBlocked()) {
            finish()
            return true
        }
        if (DeviceChecks.isVpnActive(this) || DeviceChecks.isEmulator() || DeviceChecks.isRooted()) {
            exitApp()
            return true
        }
        if (DownloadCountStore.getLocalVpn()) {
            // The receiver is kept in MyApplication.netReceiver so onStopCleanup can unregister
            // it.
            MyApplication.netReceiver = NetBroadcastReceiver()
            val filter = IntentFilter().apply {
                addAction("android.intent.action.PROXY_CHANGE")
                addAction("android.net.conn.CONNECTIVITY_CHANGE")
            }
            registerReceiver(MyApplication.netReceiver, filter)
        }
        return false
    }

    override fun onStopCleanup() {
        super.onStopCleanup()
        MyApplication.netReceiver?.let {
            unregisterReceiver(it)
            // Cleared, so no later stop unregisters it a second time.
            MyApplication.netReceiver = null
        }
        Tracker.getInstance()!!.removeActivity(this)
    }

    override fun initData() {
        super.initData()
        // This must come before checkAndNavigate, because its postDelayed calls do nothing while
        // uiHandler is null.
        uiHandler = Handler()
        AdStatisticsManager.instance().init()
        checkAndNavigate()
        // The first launch's time is stored once, so the age flag tells the time since it.
        if (DownloadCountStore.firstLaunchTime() > 0) {
            // 7*24*60*60*1000 = 604,800,000 ms, which still fits in an Int. A first launch 8 days
            // ago gives age flag 1, and one 2 days ago gives 0.
            if (System.currentTimeMillis() - DownloadCountStore.firstLaunchTime() > 7 * 24 * 60 * 60 * 1000) {
                DownloadCountStore.setAgeFlag(1)
            } else {
                DownloadCountStore.setAgeFlag(0)
            }
        } else {
            DownloadCountStore.setFirstLaunchTime(System.currentTimeMillis())
        }
        // An empty saved date is set to today first, so the reset below is skipped on the first
        // run and only fires when the day changes.
        if (StringUtils.isEmpty(DownloadCountStore.savedDate())) {
            DownloadCountStore.setSavedDate(DateUtil.today())
        }
        if (!DownloadCountStore.savedDate().equals(DateUtil.today())) {
            DownloadCountStore.setFlagA(0)
            DownloadCountStore.setFlagB(0)
            DownloadCountStore.setSavedDate(DateUtil.today())
            ViewTracker.instance().reset()
            DownloadCountStore.setTimeA(0)
            DownloadCountStore.setCountB(0)
            DownloadCountStore.setCountC(0)
            DownloadCountStore.setCountD(0)
            DownloadCountStore.setFlagC(false)
            DownloadCountStore.setCountE(0)
            AdStatisticsManager.instance().update()
            AppCleaner.instance().clear()
        }
        try {
            // If the last run date is more than 86,400,000 ms (one day) ago, invite state 1 is set
            // unless the invite date is already today. A date that cannot be parsed leaves the
            // invite state unchanged.
            if (!StringUtils.isEmpty(DownloadCountStore.lastRunDate()) && System.currentTimeMillis() - DateUtil.parse(
                    DownloadCountStore.lastRunDate()
                ) > (24 * 60 * 60 * 1000)
            ) {
                if (StringUtils.isEmpty(DownloadCountStore.inviteDate())) {
                    DownloadCountStore.setInviteState(1)
                } else {
                    if (!DownloadCountStore.inviteDate().equals(DateUtil.today())) {
                        DownloadCountStore.setInviteState(1)
                    }
                }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    private fun checkAndNavigate() {
        val counter = DownloadCountStore.launchCount()
        // A count of exactly 1 skips the popup. Any other count shows it after 100 ms, and the
        // delay lets the root view be attached before the popup is placed on it.
        if (counter == 1) {
            if (checkVpnAndExit()) return
            enterMainFlow()
        } else {
            uiHandler?.postDelayed({ showPrivacyPopup() }, 100)
        }
    }

    private fun enterMainFlow() {
        // A count of 0 means the popup was just accepted, so the counter is set to 1 and the
        // device checks run here.
        if (DownloadCountStore.launchCount() == 0) {
            DownloadCountStore.setCounter(1)
            if (checkVpnAndExit()) {
                return
            }
        }
        DownloadCountStore.setUserAgent(binding?.webView?.settings?.userAgentString)
        ApiBaseUtil.setPrivacyFlag(false)
        viewModel?.loadSouYeTitle()
        ApiBaseUtil.loadFeedbackTags()
        scheduleInviteCheck()
    }

    private fun scheduleInviteCheck() {
        uiHandler?.postDelayed({ handleInviteCode() }, 30)
    }

    /**
     * The whole clipboard text is stored as the invite code even when it does not match the
     * pattern, and reportInvite runs once on every path.
     */
    private fun handleInviteCode() {
        val clipboardText = ClipboardUtil.read(this)
        viewModel?.loadDkEnterAdInfo()
        // Fallback: after 3.5 s, leave the screen if neither ad event has set adEventReceived.
        uiHandler?.postDelayed({
            openBattenTopIfNotReady()
        }, 3500)
        if (!StringUtils.isEmpty(clipboardText)) {
            MyApplication.inviteCode = clipboardText
            val p = Pattern.compile("#invited#(.+)#@#")
            val m = p.matcher(clipboardText)
            // For "#invited#abc#@#" the group is "abc". Because ".+" is greedy,
            // "#invited#a#@#b#@#" gives "a#@#b".
            if (m.find()) {
                val inviteId = m.group(1)
                if (!StringUtils.isEmpty(inviteId)) {
                    ApiBaseUtil.reportInvite(inviteId)
                } else {
                    ApiBaseUtil.reportInvite("")
                }
            } else {
                ApiBaseUtil.reportInvite("")
            }
        } else {
            ApiBaseUtil.reportInvite("")
        }
    }

    override fun initFootViewObservable() {
        super.initFootViewObservable()
        viewModel!!.noAdEvent.observe(this) {
            adEventReceived = true
            // Here the screen has no ad to show, so navigation follows after 500 ms.
            uiHandler?.postDelayed({ openBattenTopTable() }, 500)
        }
        viewModel!!.adInfoEvent.observe(this) { adInfo ->
            adEventReceived = true
            // On the first ad event the agreement state is set to 1 and no ad is shown, so only
            // later launches can reach the ad branch.
            if (DownloadCountStore.agreementState() == 0) {
                DownloadCountStore.setAgreementState(1)
                uiHandler?.postDelayed({ openBattenTopTable() }, 200)
            } else {
                if (!DownloadCountStore.isPrivacyAccepted()) {
                    if (!adInfo.ad_position_1.isNullOrEmpty()) {
                        AdDisplay.show(this, adInfo.ad_position_1!!)
                        // No navigation is posted on this path, and adEventReceived also blocks the
                        // 3.5 s fallback.
                        return@observe
                    }
                }
                uiHandler?.postDelayed({ openBattenTopTable() }, 200)
            }
        }
    }

    override fun createViewModel(): StartToViewModel {
        return StartToViewModel(MyApplication.instance)
    }

    private fun openBattenTopIfNotReady() {
        if (!adEventReceived) {
            openBattenTopTable()
        }
    }

    private fun openBattenTopTable() {
        // Finishing after the start keeps the launch screen out of the back stack.
        startActivity(BattenTopTableActivity::class.java)
        finish()
    }

    private fun showPrivacyPopup() {
        // The listener is attached just after the popup is shown. Both callbacks dismiss the popup
        // themselves.
        popupWindow = PrivacyPopup(this)
        popupWindow!!.showAtLocation(binding?.rootLayout, Gravity.NO_GRAVITY, 0, 0)
        popupWindow?.setListener(object : PrivacyPopup.Listener {
            override fun onDecline() {
                popupWindow?.dismiss()
                // Declining closes the launch screen without entering the main flow or running the
                // device checks.
                finish()
            }

            override fun onAgree() {
                popupWindow?.dismiss()
                // Agreeing enters the main flow, and when the stored count is 0 that flow also
                // runs the device checks.
                enterMainFlow()
            }
        })
    }
}
