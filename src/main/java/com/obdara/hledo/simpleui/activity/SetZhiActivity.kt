/*
 * Runs a settings screen that shows the cache size and clears two cache folders, switches the
 * stored qsn flag, confirms logout, and opens system settings or a permission dialog. The view
 * model raises events, and initFootViewObservable turns each event into a dialog call. Each
 * dialog's binding is inflated once in onBindingReady, while its Dialog is built on first show and
 * then reused. During cache clearing, files are deleted on the main thread inside a posted
 * runnable while a timer polls onCacheClearTick; the two sides share cacheDeleteFailed and the
 * folder fields. Two hidden actions, a counter log and an anti-capture switch, fire after four
 * quick taps tracked in one shared array.
 */
package com.obdara.hledo.simpleui.activity

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.obdara.hledo.databinding.ActivitySetZhiBinding
import com.obdara.hledo.databinding.DialogOwnSetCacheClearBinding
import com.obdara.hledo.databinding.DialogOwnSetCacheDeleteBinding
import com.obdara.hledo.databinding.DialogOwnSettingLogoutBinding
import com.obdara.hledo.databinding.DialogOwnSettingQsnBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.viewmodel.SetZhiViewModel
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.AppManager as ActivityStack
import com.obdara.hledo.simpleui.activity.AdCountDownTimer
import com.dormelor.sdk.library.AdLogger
import com.dormelor.sdk.library.AppHelper
import com.dormelor.sdk.library.ClickUtil
import com.dormelor.sdk.library.CacheStore as CacheManager
import com.dormelor.sdk.library.CacheSizeUtil
import com.dormelor.sdk.library.DialogHelper
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.LoadingDialog
import com.dormelor.sdk.library.LogoutEvent
import com.dormelor.sdk.library.EventBus as MessageBus
import com.dormelor.sdk.library.NetworkUtils as NetworkUtil
import com.dormelor.sdk.library.PermissionDialog
import com.dormelor.sdk.library.ActivityHelper as ViewBinder
import java.io.File

/**
 * The layout and the binding variable are passed to the base class, which supplies binding and
 * viewModel. Most code here dereferences both with !!, so they must be set before onBindingReady
 * and initFootViewObservable run.
 */
class SetZhiActivity :
    BaseFootCompatActivity<ActivitySetZhiBinding, SetZhiViewModel>(R.layout.activity_set_zhi, BR.viewModel) {

    /**
     * Both folders sit under the app's external files dir: cacheDir is the _hc/26 subfolder and
     * hcDir is its parent _hc. They are set in onBindingReady and read with !! by the deletion and
     * polling code.
     */
    private var cacheDir: File? = null
    private var hcDir: File? = null
    private var watchDuration = 0L
    /**
     * Set by either deletion method when delete() returns false or an exception is caught.
     * startCacheClear resets it, and each tick reads it to end the wait as a failure.
     */
    private var cacheDeleteFailed = false
    private var countDownTimer: AdCountDownTimer? = null
    private var cacheDeleteDialog: Dialog? = null
    private var cacheClearDialog: Dialog? = null
    private var qsnDialog: Dialog? = null
    private var logoutDialog: Dialog? = null
    private var loadingDialog: Dialog? = null
    /**
     * These bindings are inflated once and kept, so every show reuses the same views, and any text
     * set on them stays until it is changed again.
     */
    private var cacheDeleteBinding: DialogOwnSetCacheDeleteBinding? = null
    private var qsnBinding: DialogOwnSettingQsnBinding? = null
    private var cacheClearBinding: DialogOwnSetCacheClearBinding? = null
    private var logoutBinding: DialogOwnSettingLogoutBinding? = null
    private var channelCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewBinder.injectBase(this)
        ViewBinder.bindLifecycle(this)
    }

    override fun createViewModel(): SetZhiViewModel {
        return SetZhiViewModel(MyApplication.instance)
    }

    override fun initParam() {
        super.initParam()
        ActivityStack.getInstance()!!.onPageInit()
    }

    override fun onBindingReady() {
        super.onBindingReady()

        cacheDir = File(getExternalFilesDir("")?.absolutePath + "/_hc/26")
        hcDir = File(getExternalFilesDir("")?.absolutePath + "/_hc")

        // Read once from app metadata and used only in the showChannelInfo log.
        channelCode = AppHelper.getAppMetaData(MyApplication.instance)

        // Stored milliseconds become whole seconds through integer division, so 125900 ms gives
        // 125. If the stored value is not positive, watchDuration stays 0.
        if (DownloadCountStore.watchTimeMs() > 0) {
            watchDuration = DownloadCountStore.watchTimeMs() / 1000
        }

        // Each dialog binding gets the same view model, so its buttons can raise the events
        // observed in initFootViewObservable.
        cacheClearBinding =
            DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_own_set_cache_clear, null, false)
        cacheClearBinding?.viewModel = viewModel!!

        logoutBinding =
            DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_own_setting_logout, null, false)
        logoutBinding?.viewModel = viewModel!!

        cacheDeleteBinding =
            DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_own_set_cache_delete, null, false)
        cacheDeleteBinding?.viewModel = viewModel!!

        qsnBinding =
            DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_own_setting_qsn, null, false)
        qsnBinding?.viewModel = viewModel!!

        // If measuring the cache fails, the error is only printed and the size text keeps its
        // previous value.
        try {
            viewModel!!.cacheSizeText.set(CacheSizeUtil.cacheSize(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The toggle's tag string mirrors the stored flag. The click handler reads the tag, not
        // the store, to decide which way to switch.
        if (DownloadCountStore.getIsQsn()) {
            binding!!.qsnToggle.tag = "check"
            binding!!.qsnToggle.setImageResource(R.drawable.ic_my_self_qsn_open)
        } else {
            binding!!.qsnToggle.tag = "unCheck"
            binding!!.qsnToggle.setImageResource(R.drawable.ic_my_self_qsn_close)
        }

        // Each click flips the tag, the icon and the stored flag together. It then writes the
        // message into the reused qsn dialog before showing it, and that text says a restart is
        // needed.
        binding!!.qsnToggle.setOnClickListener {
            if (binding!!.qsnToggle.tag == "check") {
                binding!!.qsnToggle.tag = "unCheck"
                binding!!.qsnToggle.setImageResource(R.drawable.ic_my_self_qsn_close)
                DownloadCountStore.setQsnEnabled(false)
                qsnBinding!!.root.findViewById<TextView>(R.id.tv_qsn_message).text = "青少年模式已关闭，重启才能生效"
                showQsnDialog(true)
            } else {
                binding!!.qsnToggle.tag = "check"
                binding!!.qsnToggle.setImageResource(R.drawable.ic_my_self_qsn_open)
                DownloadCountStore.setQsnEnabled(true)
                qsnBinding!!.root.findViewById<TextView>(R.id.tv_qsn_message).text = "青少年模式已开启，重启才能生效"
                showQsnDialog(true)
            }
        }

        // Taps on the action-bar title feed the hidden four-tap counter in toggleAntiCapture.
        findViewById<TextView>(R.id.tv_actionbar_title_middle).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                toggleAntiCapture()
            }
        })
    }

    /**
     * Shown on success by onCacheClearTick. The Dialog is built from cacheDeleteBinding on first
     * show and reused afterwards; hiding it before any show does nothing.
     */
    fun showDeleteDialog(show: Boolean) {
        if (show) {
            if (cacheDeleteDialog == null) {
                cacheDeleteDialog = DialogHelper.show(this, cacheDeleteBinding!!.root, false)
            }
            cacheDeleteDialog?.show()
        } else {
            cacheDeleteDialog?.let {
                it.dismiss()
            }
        }
    }

    /**
     * Resets the failure flag before the deletion in the same posted runnable runs, so a failure
     * left from an earlier attempt cannot end this one on its first tick. Each call replaces the
     * timer field with a new timer.
     */
    fun startCacheClear() {
        cacheDeleteFailed = false
        countDownTimer = AdCountDownTimer()
        countDownTimer?.start(1000L) {
            onCacheClearTick()
        }
    }

    // Polls until both cache folders are gone (success) or a deletion error was recorded (failure).
    private fun onCacheClearTick() {
        // With no failure set, the tick does nothing while either folder still exists, and polling
        // simply continues. For example, if _hc/26 is gone but _hc remains, it keeps waiting.
        if (!cacheDeleteFailed) {
            if (!cacheDir!!.exists()) {
                if (!hcDir!!.exists()) {
                    countDownTimer!!.cancel()
                    countDownTimer = null
                    if (loadingDialog != null) {
                        if (loadingDialog!!.isShowing) {
                            loadingDialog!!.dismiss()
                        }
                    }
                    // The stores are cleared only after both folders are confirmed gone. The size
                    // text is then recomputed, and any error there is ignored.
                    CacheManager.clear()
                    CacheSizeUtil.clearAll(this)
                    try {
                        viewModel!!.cacheSizeText.set("" + CacheSizeUtil.cacheSize(this))
                    } catch (e: Exception) {
                    }
                    showDeleteDialog(true)
                }
            }
        } else {
            // On failure the timer stops and the reused clear dialog reopens with its close button
            // and the failure text, but without the confirm button.
            countDownTimer!!.cancel()
            countDownTimer = null
            loadingDialog?.dismiss()
            showCacheClearDialog(true, true, false)
        }
    }

    /**
     * One dialog serves both cases. showCloseButton controls the close button, and allowConfirm picks
     * the confirm prompt or the failure text. Both are set on every show because the dialog is
     * reused.
     */
    fun showCacheClearDialog(show: Boolean, showCloseButton: Boolean, allowConfirm: Boolean) {
        if (show) {
            if (cacheClearDialog == null) {
                cacheClearDialog = DialogHelper.show(this, cacheClearBinding!!.root, true)
            }
            if (showCloseButton) {
                cacheClearBinding!!.closeButton.visibility = View.VISIBLE
            } else {
                cacheClearBinding!!.closeButton.visibility = View.GONE
            }
            if (allowConfirm) {
                cacheClearBinding!!.messageText.text = "确定要清除缓存？"
                cacheClearBinding!!.confirmButton.visibility = View.VISIBLE
            } else {
                cacheClearBinding!!.messageText.text = "缓存清理失败请重新清理"
                cacheClearBinding!!.confirmButton.visibility = View.GONE
            }
            cacheClearDialog?.show()
        } else {
            cacheClearDialog?.let {
                it.dismiss()
            }
        }
    }

    /**
     * The qsnRestartState observer dismisses this dialog when that state is false.
     */
    fun showQsnDialog(show: Boolean) {
        if (show) {
            if (qsnDialog == null) {
                qsnDialog = DialogHelper.show(this, qsnBinding!!.root, true)
            }
            qsnDialog!!.show()
        } else {
            qsnDialog?.let {
                it.dismiss()
            }
        }
    }

    /**
     * The dialog stays open if logout is confirmed without network. Only a successful logout or a
     * cancel dismisses it.
     */
    fun showLogoutDialog(show: Boolean) {
        if (show) {
            if (logoutDialog == null) {
                logoutDialog = DialogHelper.show(this, logoutBinding!!.root, true)
            }
            logoutDialog!!.show()
        } else {
            logoutDialog?.let {
                it.dismiss()
            }
        }
    }

    /**
     * Each dialog is dismissed and dropped, and the timer is cancelled so that no later tick
     * touches this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        cacheClearDialog?.let {
            it.dismiss()
            cacheClearDialog = null
        }
        logoutDialog?.let {
            it.dismiss()
            logoutDialog = null
        }
        cacheDeleteDialog?.let {
            it.dismiss()
            cacheDeleteDialog = null
        }
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }
        qsnDialog?.let {
            it.dismiss()
            qsnDialog = null
        }
        countDownTimer?.let { timer ->
            timer.cancel()
            countDownTimer = null
        }
    }

    override fun checkRefresh() {
        super.checkRefresh()
        val activityStack = ActivityStack.getInstance()!!
        // refreshPage runs only when this activity is the top of ActivityStack.
        if (activityStack.currentActivity() == this) {
            refreshPage()
        }
    }

    override fun initFootViewObservable() {
        super.initFootViewObservable()
        // Opens the clear dialog in confirm mode, with the close button and the confirm prompt
        // both visible.
        viewModel!!.clearCacheEvent.observe(this) {
            showCacheClearDialog(true, true, true)
        }
        // On confirm, the loading dialog appears first and the work starts 100 ms later. Handler()
        // binds to the current thread's looper, so the deletion itself runs on the main thread.
        // The clear dialog is dismissed whether or not the user confirmed.
        viewModel!!.clearCacheConfirmState.observe(this) { shouldClear ->
            if (shouldClear) {
                try {
                    loadingDialog = LoadingDialog.create(this, "缓存清除中,请勿关闭应用", false, null)
                    loadingDialog?.show()
                    Handler().postDelayed({
                        startCacheClear()
                        // If _hc/26 exists, deleteCacheFiles removes it and then _hc; otherwise
                        // only _hc is removed. If neither folder exists, nothing is deleted and
                        // the first tick reports success.
                        if (cacheDir!!.exists()) {
                            deleteCacheFiles((getExternalFilesDir("")?.absolutePath + "/_hc/26"), true)
                        } else if (hcDir!!.exists()) {
                            deleteRecursively(getExternalFilesDir("")!!.absolutePath + "/_hc", true)
                        }
                    }, 100)
                } catch (e: Exception) {
                }
            }
            cacheClearDialog?.dismiss()
        }
        viewModel!!.openSettingsEvent.observe(this) {
            AppHelper.openSettings(this)
        }
        viewModel!!.logoutEvent.observe(this) {
            showLogoutDialog(true)
        }
        // A confirmed logout needs network. It disables enabledState, zeros the play and total
        // counts, empties the token and user id, posts LogoutEvent and closes the dialog. Without
        // network, only a message is logged.
        viewModel!!.logoutConfirmState.observe(this) { confirmed ->
            if (confirmed) {
                if (NetworkUtil.isNetworkAvailable(this)) {
                    AdLogger.log("已退出当前账号")
                    viewModel!!.enabledState.set(false)
                    DownloadCountStore.setPlayCount(0)
                    DownloadCountStore.setTotalCount(0)
                    DownloadCountStore.setToken("")
                    DownloadCountStore.setUserId("")
                    MessageBus.getDefault().post(LogoutEvent())
                    logoutDialog?.dismiss()
                } else {
                    AdLogger.log("网络不可用，请检查网络")
                }
            } else {
                logoutDialog?.dismiss()
            }
        }
        viewModel!!.permissionEvent.observe(this) {
            // isFastClick filters rapid repeats, so a burst of taps opens at most one permission
            // dialog.
            if (!ClickUtil.isFastClick()) {
                PermissionDialog().show(this, this, true)
            }
        }
        // true sends the user to system settings through AppHelper; false only closes the qsn
        // dialog.
        viewModel!!.qsnRestartState.observe(this) { shouldRestart ->
            if (shouldRestart) {
                AppHelper.openSettings(this)
            } else {
                qsnDialog?.dismiss()
            }
        }
        viewModel!!.channelInfoEvent.observe(this) {
            showChannelInfo()
        }
    }

    private val handler = Handler()
    /**
     * An action fires when maxClickCount taps land within clickWindowMs. clickTimes holds the last
     * maxClickCount tap times in uptimeMillis, oldest first, and showChannelInfo and
     * toggleAntiCapture share it.
     */
    private val maxClickCount: Int = 4
    private val clickWindowMs: Long = 3000
    private var clickTimes: LongArray = LongArray(maxClickCount)

    /**
     * Each call shifts the window left, stores now as the newest tap, then fires if the oldest of
     * the last four taps is at most 3000 ms old. Example: taps at 10000, 10800, 11500 and 12200
     * give clickTimes[0]=10000 >= 12200-3000=9200, so it fires. The array is then zeroed, so four
     * new taps are needed; zero entries only pass while uptime is at most 3000 ms.
     */
    private fun showChannelInfo() {
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.size - 1)
        clickTimes[clickTimes.size - 1] = SystemClock.uptimeMillis()
        if (clickTimes[0] >= SystemClock.uptimeMillis() - clickWindowMs) {
            clickTimes = LongArray(maxClickCount)
            // The logged text lists the channel code, download count, watch seconds, total play
            // count and play count, all from DownloadCountStore.
            val message = (" " + ("渠道号为：" + channelCode +
                    "\n                            下载次数：" + DownloadCountStore.downloadCount() +
                    "\n                            观看时长：" + watchDuration +
                    "\n                           播放总次数：" + DownloadCountStore.totalPlayCount() +
                    "\n                          ").trimIndent() +
                    "\n                             播放次数：" + DownloadCountStore.playCount() +
                    "\n                               ").trimIndent()
            AdLogger.log(message)
        }
    }

    fun toggleAntiCapture() {
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.size - 1)
        clickTimes[clickTimes.size - 1] = SystemClock.uptimeMillis()
        // This uses the same 4-taps-in-3000-ms rule and the same clickTimes array as
        // showChannelInfo.
        if (clickTimes[0] >= SystemClock.uptimeMillis() - clickWindowMs) {
            clickTimes = LongArray(maxClickCount)
            if (DownloadCountStore.getLocalVpn()) {
                DownloadCountStore.setAntiCapture(false)
                AdLogger.log("防抓包已关闭")
            } else {
                DownloadCountStore.setAntiCapture(true)
                AdLogger.log("防抓包已开启")
            }
        }
    }

    /**
     * Walks depth-first: children are processed before their folder, so a folder that held only
     * deletable files is empty by the time it removes itself. An empty path does nothing. An
     * exception aborts only the current call and sets cacheDeleteFailed, so a parent call goes on
     * with its remaining children.
     */
    fun deleteRecursively(path: String, deleteSelf: Boolean) {
        if (!TextUtils.isEmpty(path)) {
            try {
                val file = File(path)
                if (file.isDirectory) {
                    for (child in file.listFiles()) {
                        deleteRecursively(child.absolutePath, true)
                    }
                }
                // A folder is removed only if it is empty after its children are processed.
                // delete() reports failure by return value, not by exception, so that is recorded
                // in cacheDeleteFailed here.
                if (deleteSelf) {
                    if (!file.isDirectory) {
                        if (!file.delete()) cacheDeleteFailed = true
                    } else {
                        val files = file.listFiles()
                        if (files.size == 0) {
                            if (!file.delete()) cacheDeleteFailed = true
                        }
                    }
                }
            } catch (e: Exception) {
                cacheDeleteFailed = true
                e.printStackTrace()
            }
        }
    }

    /**
     * Performs the same walk as deleteRecursively on the _hc/26 folder, then adds one step: once
     * cacheDir no longer exists and hcDir does, it removes the whole _hc tree. Nested calls also
     * reach that check, but cacheDir still exists until the outermost call deletes it, so only
     * that call goes on to deleteRecursively.
     */
    fun deleteCacheFiles(path: String, deleteSelf: Boolean) {
        if (!TextUtils.isEmpty(path)) {
            try {
                val file = File(path)
                if (file.isDirectory) {
                    for (child in file.listFiles()) {
                        deleteCacheFiles(child.absolutePath, true)
                    }
                }
                if (deleteSelf) {
                    if (!file.isDirectory) {
                        if (!file.delete()) cacheDeleteFailed = true
                    } else {
                        val files = file.listFiles()
                        if (files.size == 0) {
                            if (!file.delete()) cacheDeleteFailed = true
                        }
                    }
                }

                if (!cacheDir!!.exists()) {
                    if (hcDir!!.exists()) {
                        deleteRecursively(getExternalFilesDir("")!!.absolutePath + "/_hc", true)
                    }
                }
            } catch (e: Exception) {
                cacheDeleteFailed = true
                e.printStackTrace()
            }
        }
    }
}
