/*
 * Plays a title's episodes in a vertically paged list through one shared ExoVideoView, gating
 * playback behind server verification, periodically refreshed play URLs and optional ads. Startup
 * reads the intent id and watch history, builds the pager, then asks the view model for details
 * either at once or after config loads; the entity result fills the list and scrolls to the
 * remembered episode. Each page binding moves the player into the visible holder and requests a
 * play URL, whose result either goes through the VIP, seen-episode and ad rules or only refreshes
 * the URL on a timer. Slide or phone verification, raised by checkInfo or collectionCheck,
 * resubmits through the detail or URL request depending on isAutoPlay. Fields such as curPos,
 * currentHolder, bannerTimer and timeInterval are shared by these callbacks, and the lifecycle
 * methods save history, cancel timers and release the player.
 */
package com.obdara.hledo.simpleui.activity

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.obdara.hledo.data.database.local.table.VideoLookHistoryEntry
import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry
import com.obdara.hledo.data.entry.adenter.AdInfoEntry
import com.obdara.hledo.data.entry.sight.SightLookVerifyEntry
import com.obdara.hledo.data.entry.vd.VideoDetailBean
import com.obdara.hledo.data.entry.vd.VideoDetailEntity
import com.obdara.hledo.databinding.ActivityShortLookBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.root.player.controller.TikTokController
import com.obdara.hledo.root.player.viewpagerlayoutmanager.ViewPagerLayoutManager
import com.obdara.hledo.root.utils.init.ApiBaseUtil
import com.obdara.hledo.simpleui.adapter.ShortLookListAdapter
import com.obdara.hledo.simpleui.viewmodel.ShortLookViewModel
import com.obdara.hledo.widget.dialogs.shortlook.ShortLookEpisodePop
import com.obdara.hledo.widget.dialogs.shortlook.ShortLookSetSpeedPop
import com.obdara.hledo.widget.exo.ExoVideoView
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.EpisodeSelectEvent
import com.dormelor.sdk.library.MainThreadTimer
import com.dormelor.sdk.library.AdHelper
import com.dormelor.sdk.library.VodHelper
import com.dormelor.sdk.library.WatchHistory
import com.dormelor.sdk.library.EpisodeAdOverEvent
import com.dormelor.sdk.library.ImageLoader
import com.dormelor.sdk.library.SeenEpisodes
import com.dormelor.sdk.library.EventBus
import com.dormelor.sdk.library.PopupAdCallback
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.RewardAdLauncher
import com.dormelor.sdk.library.NetworkUtils
import com.dormelor.sdk.library.VideoLayoutEvent
import com.dormelor.sdk.library.PlayerLoadingDialog
import com.dormelor.sdk.library.AdCounters
import com.dormelor.sdk.library.HttpUtil
import com.dormelor.sdk.library.ViewUtil
import com.dormelor.sdk.library.LogUtil
import com.dormelor.sdk.library.EntityCache
import com.dormelor.sdk.library.AdDisplay
import com.dormelor.sdk.library.LightStatusBar
import com.dormelor.sdk.library.OnViewPagerListener
import com.dormelor.sdk.library.StringUtil
import com.dormelor.sdk.library.JsonUtil
import com.dormelor.sdk.library.RenderViewFactory
import com.dormelor.sdk.library.AppManager
import com.dormelor.sdk.library.EpisodeAdSeenEvent
import com.dormelor.sdk.library.AdLogger
import com.dormelor.sdk.library.AdPopupWindow
import com.dormelor.sdk.library.DialogHelper
import com.moqi.sdk.manager.MQRewardProperty
import com.moqi.sdk.manager.MQRewardVideoLoader
import okhttp3.Response
import java.io.IOException
import kotlin.math.abs

class ShortLookActivity :
    BaseFootCompatActivity<ActivityShortLookBinding, ShortLookViewModel>(R.layout.activity_short_look, BR.viewModel),
    View.OnClickListener {
    /**
     * Read from the intent extra "id" in initData, 0 when absent; it keys the watch history
     * lookup, the seen-episode key and the detail and URL requests.
     */
    var shortId = 0
    /**
     * Id of the item on the bound page, set by playVideoAt and playFromHistory and passed as the
     * second argument of requestVerifyInternal.
     */
    private var videoId = 0
    /**
     * Holds the value passed to setCurrentIndex: 0 after checkInfo, or the event's own value
     * after collectionCheck.
     */
    private var verifyRetryCount = 0
    /**
     * Episode index stored as current in history and handed to the episode popup; it comes from
     * history, from page binding, or from EpisodeSelectEvent's currentIndex.
     */
    private var currentIndexPosition = 0
    /**
     * Collection of the bound item; joined as text after shortId it forms the seen-episode key, so
     * shortId 12 and collection 3 give "123".
     */
    var collectionId = 0
    /**
     * Adapter data; loadVideoList refills it with the same item objects held by videoBeanListCopy,
     * so vod_url and isView changes made through one list show in the other.
     */
    var videoBeanList = mutableListOf<VideoDetailBean>()
    var videoBeanListCopy = mutableListOf<VideoDetailBean>()
    private var videoDetail: VideoDetailEntity? = null
    var videoView: ExoVideoView? = null
    /**
     * Position of the bound page; URL results, retries, history saving and verification all read
     * videoBeanList[curPos], which needs a non-empty list.
     */
    var curPos = 0
    /**
     * Null until a page is bound; the URL-error branch, onStopCleanup and onVideoItemClick callers
     * check it, while the ad and play paths assume it is set.
     */
    private var currentHolder: ShortLookListAdapter.VideoHolder? = null
    /**
     * One-shot timer that asks for a fresh play URL; it is cancelled and nulled before each new
     * schedule and in onPause, and onResume treats null as the signal to restart the countdown.
     */
    var bannerTimer: MainThreadTimer? = null
    var episodePop: ShortLookEpisodePop? = null
    private var listAdapter: ShortLookListAdapter? = null
    var webViewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Start of the current viewing session in millis, reset by onStart and EpisodeAdSeenEvent;
     * onStop reports the time since it, and the free-watch checks add it to the stored total.
     */
    var lastResumeTime = System.currentTimeMillis()
    /**
     * Limits the device clock check against server_time to the first page that is bound.
     */
    private var isFirstPlay = true
    var mainHandler: Handler? = Handler()
    private var adLoaderHelper: AdPopupWindow? = null
    private var adRewardCallback: PopupAdCallback? = null
    private var rewardVideoLoader: MQRewardVideoLoader? = null
    /**
     * Millis at which the refresh timer was last scheduled; startCountdown briefly overwrites it
     * with the elapsed time before setting it back to now.
     */
    var lastShowTime: Long = 0
    /**
     * Millis left until the next URL refresh, reset to reloadCount() seconds; a reloadCount of 600
     * gives 600000.
     */
    private var timeInterval: Long = DownloadCountStore.reloadCount() * 1000L
    var timeChangeDialog: Dialog? = null
    var shortLookSetSpeedPop: ShortLookSetSpeedPop? = null
    private var videoLookHistoryEntry: VideoLookHistoryEntry? = null
    private var pagerLayoutManager: ViewPagerLayoutManager? = null

    //是否播放广告 默认不播放广告
    private var isPlayingAd = false

    //是否自动播放
    private var isAutoPlay = true
    private var exoWebView: WebView? = null
    private var exoRlMousLoading: PlayerLoadingDialog? = null
    private var tikTokController: TikTokController? = null
    private var speedLayout: RelativeLayout? = null
    /**
     * Delays restarting the refresh countdown by 1.5 seconds after onResume.
     */
    var countDownTimer: MainThreadTimer? = null

    /**
     * Builds the player and pager and starts the detail request; the list itself is filled only
     * later, when entityEvent delivers the details.
     */
    override fun initData() {
        super.initData()
        if (StringUtil.isEmpty(DownloadCountStore.getToken())) {
            ApiBaseUtil.requestVisitorLogin("")
        }
        shortId = intent.getIntExtra("id", 0)
        val exoIvLoading = binding!!.ivLoading
        ImageLoader.load(this, R.drawable.ic_common_is_loading, exoIvLoading, true)
        speedLayout = findViewById<RelativeLayout>(R.id.rl_speed)
        speedLayout?.setOnClickListener(this)
        videoView = ExoVideoView(this)
        videoView!!.setRenderViewFactory(RenderViewFactory.create())
        tikTokController = TikTokController(this)
        videoView?.setVideoController(tikTokController)
        exoRlMousLoading = PlayerLoadingDialog.create(this)
        //获取观看历史
        val temLookHistory = WatchHistory.getInstance().entriesOf(shortId)
        if (temLookHistory.size > 0) {
            //找到有历史的视频链接
            videoLookHistoryEntry = temLookHistory[0]
        }
        // The adapter must exist before the detail result arrives, because loadVideoList hands the
        // filled list to it.
        initList()
        // For status 2, ad info is fetched only when none is cached, while config is requested in
        // either case.
        if (DownloadCountStore.getStatus() == 2) {
            if (EntityCache.read(this, AdInfoEntry::class.java) == null) {
                ApiBaseUtil.loadAdInfo()
            }
            ApiBaseUtil.requestConfig(false, false)
        }
        // When this check is true, verification waits for confLoaded; otherwise it starts now.
        if (StringUtil.isEmpty(DownloadCountStore.getP2pConfig())) {
            viewModel!!.getShortLookPublicStringSysConf()
        } else {
            // The local server is started when localPort is below 7000; the other callers of
            // loadShortLookVideoDetailInfo in this class repeat this guard before requesting.
            if (MyApplication.localPort < 7000) {
                MyApplication.startLocalServer()
            }
            requestVerify("", "", "", "", "")
        }
        //短视频列表页广告
        if (!MyApplication.adInfo.ad_position_20.isNullOrEmpty()) {
            AdHelper.startNewDay()
            if (!DownloadCountStore.isNoAdDay()) {
                AdDisplay.show(this@ShortLookActivity, MyApplication.adInfo.ad_position_20!!, false)
            }
        }
    }

    /**
     * Chooses between playing now and trying an ad first. VIP users, or those whose watched
     * rewards reach the required count, play directly. For an episode already in SeenEpisodes,
     * adAgain() of 0 plays directly; otherwise episodeAdMode() 1 goes to playNextVideoOrAd and any
     * other mode to playNextByAd. An unseen item with is_ad 1 goes to playAdOrVideo, and other
     * unseen items follow the same mode split.
     */
    fun playVideoItem(holder: ShortLookListAdapter.VideoHolder, pos: Int) {
        AdHelper.startNewDay()
        if (DownloadCountStore.isVip() || DownloadCountStore.rewardWatched() >= DownloadCountStore.rewardRequired()) {
            playCurrentVideo(holder, pos)
        } else {
            if (SeenEpisodes.getInstance().contains(shortId.toString() + collectionId.toString())) {
                if (DownloadCountStore.adAgain() == 0) {
                    playCurrentVideo(holder, pos)
                } else {
                    if (DownloadCountStore.episodeAdMode() == 1) {
                        playNextVideoOrAd()
                    } else {
                        playNextByAd()
                    }
                }
            } else {
                //判断是否广告
                if (videoBeanList[pos].is_ad == 1) {
                    playAdOrVideo()
                } else {
                    if (DownloadCountStore.episodeAdMode() == 1) {
                        playNextVideoOrAd()
                    } else {
                        playNextByAd()
                    }
                }
            }

        }

    }

    /**
     * The speed popup is built once with the player, the speed label and the view model's speed,
     * then reused on later clicks.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_speed -> {
                if (shortLookSetSpeedPop == null) {
                    shortLookSetSpeedPop = ShortLookSetSpeedPop(
                        this,
                        videoView,
                        binding!!.tvSpeed,
                        viewModel!!.speed
                    )
                }
                shortLookSetSpeedPop!!.show()
                // On dismiss the speed list is hidden and the title shown, so the next show starts
                // from the title view.
                shortLookSetSpeedPop!!.setOnDismissListener {
                    if (shortLookSetSpeedPop!!.speedListLayout != null) {
                        shortLookSetSpeedPop!!.speedListLayout.visibility = View.GONE
                    }
                    if (shortLookSetSpeedPop!!.speedTitleLayout != null) {
                        shortLookSetSpeedPop!!.speedTitleLayout.visibility = View.VISIBLE
                    }
                }

            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LightStatusBar.setOn(this)
    }

    /**
     * History is saved before the pause while the player still holds its position, and both timers
     * are dropped; onResume rebuilds the countdown.
     */
    override fun onPause() {
        super.onPause()
        saveHistory()
        if (videoView != null) {
            videoView!!.pause()
            currentHolder?.tikTokView?.ivPlay?.setImageResource(R.drawable.ic_sight_look_play_arrow_64dp)
        }
        bannerTimer?.cancel()
        bannerTimer = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onResume() {
        super.onResume()
        // bannerTimer is null after onPause, so this runs on each resume once details have loaded;
        // after a 1.5 second delay startCountdown subtracts the time since the last schedule from
        // the interval.
        if (videoDetail != null && bannerTimer == null) {
            countDownTimer?.cancel()
            countDownTimer = null
            if (countDownTimer == null) {
                countDownTimer = MainThreadTimer()
                countDownTimer!!.start(1500L) {
                    countDownTimer?.cancel()
                    countDownTimer = null
                    startCountdown()
                }
            }
        }
        if (videoView != null) {
            videoView!!.resume()
            currentHolder?.tikTokView?.ivPlay?.setImageResource(R.drawable.ic_sight_look_pause_64dp)
        }
    }

    override fun initParam() {
        super.initParam()
        val appManager = AppManager.getInstance()
        appManager!!.onPageInit()
    }

    override fun onStart() {
        super.onStart()
        lastResumeTime = System.currentTimeMillis()
    }

    /**
     * Sessions shorter than 10 seconds are not counted. For a 25 second session at position 90500
     * of a 600000 ms video, 25000 is added to watchTimeMs and the report sends position 90, stay
     * 25 and duration 600 seconds.
     */
    override fun onStop() {
        super.onStop()
        //超过10秒直接统计
        if (System.currentTimeMillis() - lastResumeTime >= 10000L) {
            DownloadCountStore.setWatchTimeMs(
                System.currentTimeMillis() - lastResumeTime + DownloadCountStore.watchTimeMs()
            )
            videoView?.let {
                if (it.currentPosition > 0L) {
                    viewModel!!.ShortLookStayTime(
                        shortId,
                        collectionId,
                        (it.currentPosition / 1000).toInt(),
                        ((System.currentTimeMillis() - lastResumeTime) / 1000).toInt(),
                        (it.duration / 1000).toInt()
                    )
                }
            }
        }
    }

    override fun onStopCleanup() {
        super.onStopCleanup()
        val appManager = AppManager.getInstance()
        // Acts only when this activity is the one returned by currentActivity(). The player is released
        // only if a page was bound.
        if (appManager!!.currentActivity() == this) {
            clearFootState()
            if (currentHolder != null) {
                videoView?.release()
            }
        }
    }

    /**
     * The player, timers, handler callbacks, ad loaders and popups are dropped here; the verify
     * WebView has its chrome client removed and JavaScript turned off before destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView?.release()
        videoView = null
        listAdapter = null
        videoBeanList.clear()
        videoBeanListCopy.clear()
        timeChangeDialog?.let {
            it.dismiss()
        }
        timeChangeDialog = null
        if (exoWebView != null) {
            exoWebView!!.webChromeClient = null
            exoWebView!!.settings.javaScriptEnabled = false
            exoWebView!!.destroy()
        }
        exoWebView = null
        countDownTimer?.cancel()
        countDownTimer = null
        bannerTimer?.cancel()
        bannerTimer = null
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
        adLoaderHelper = null
        rewardVideoLoader?.onDestroy()
        rewardVideoLoader = null
        adRewardCallback?.release()
        adRewardCallback = null
        episodePop?.dismiss()
        episodePop = null
    }

    override fun initFootViewObservable() {
        super.initFootViewObservable()
        // Fires once config has loaded when initData found no p2p config, and starts verification
        // with empty credentials.
        viewModel!!.confLoaded.observe(this) {
            if (MyApplication.localPort < 7000) {
                MyApplication.startLocalServer()
            }
            requestVerify("", "", "", "", "")
        }
        // Repeats the startup path: config again for status 2, then either the config request or
        // an immediate verification.
        viewModel!!.resetEvent.observe(this) {
            if (DownloadCountStore.getStatus() == 2) {
                ApiBaseUtil.requestConfig(false, false)
            }
            if (StringUtil.isEmpty(DownloadCountStore.getP2pConfig())) {
                viewModel!!.getShortLookPublicStringSysConf()
            } else {
                if (MyApplication.localPort < 7000) {
                    MyApplication.startLocalServer()
                }
                requestVerify("", "", "", "", "")
            }
        }
        //获取短视频的详情
        viewModel!!.entityEvent.observe(this) {
            // The details are kept for the server_time check, the episode popup and history, then
            // the list is filled.
            videoDetail = it
            loadVideoList(videoDetail!!)
        }
        // Offers only items not marked isView, tagging each with its index in the full list; with
        // items 1 and 3 of 0..4 marked isView, the popup holds items 0, 2 and 4, tagged 0, 2 and
        // 4.
        viewModel!!.refreshEvent.observe(this) {
            //点击选集，打开弹窗
            val tempList = mutableListOf<VideoDetailBean>()
            for (i in videoBeanList.indices) {
                if (!videoBeanList[i].isView) {
                    //记录在完整列表中的索引
                    videoBeanList[i].setAdPosition(i)
                    tempList.add(videoBeanList[i])
                }
            }
            episodePop = ShortLookEpisodePop(this, tempList, currentIndexPosition, videoDetail)
            episodePop!!.showAsDropDown(binding!!.tvEpisode)
        }
        //选中的位置
        val selectPositionObservable = EventBus.toObservable(EpisodeSelectEvent::class.java)
        // Ignored until details have arrived; otherwise curPos and the stored index are updated
        // before the list scrolls to the chosen page.
        addSubscribe(selectPositionObservable.subscribe {
            if (videoDetail != null) {
                curPos = it.position
                currentIndexPosition = it.currentIndex
                binding!!.recyclerView.scrollToPosition(it.position)
            }
        })
        //检测视频是否需要验证
        // A verification from initial load sets auto-play on and the retry value to 0. Type 1
        // loads the slide page from the given URL, and type 2 enables phone-code verification.
        viewModel!!.checkInfo.observe(this) {
            setAutoPlay(true)
            setCurrentIndex(0)
            val type = it.type
            if (type == 1) {
                loadVerifyPage(it.url)
            } else if (type == 2) {
                enableVerifyButton()
            }
        }
        //检测切换观看线路是否需要滑动验证
        // Switching lines sets auto-play off, so a later submit requests the URL for the current
        // item with the event's retry value instead of calling checkVerify.
        viewModel!!.collectionCheck.observe(this) {
            setAutoPlay(false)
            setCurrentIndex(it.source)
            val type = it.type
            if (type == 1) {
                loadVerifyPage(it.url)
            } else if (type == 2) {
                enableVerifyButton()
            }
        }
        //获取视频播放地址
        // An empty result while a page is bound shows the error view. The retry button sends the
        // same show value again.
        viewModel!!.detailEvent.observe(this) { urlResult ->
            if (urlResult.detail == null && currentHolder != null) {
                //说明播放失败
                currentHolder!!.tikTokView.errorLayout.visibility = View.VISIBLE
                currentHolder!!.tikTokView.contentLayout.visibility = View.GONE
                binding!!.rlVideoLayout.visibility = View.GONE
                // The retry and report listeners are set again on each failure, so retry reuses
                // this result's type and the report button flags the current URL.
                val exoReloadBtnView: View = findViewById<AppCompatTextView>(R.id.exo_player_error_btn_id)
                exoReloadBtnView.setOnClickListener {
                    //点击重试
                    currentHolder!!.tikTokView.errorLayout.visibility = View.GONE
                    currentHolder!!.tikTokView.contentLayout.visibility = View.VISIBLE
                    binding!!.rlVideoLayout.visibility = View.VISIBLE
                    requestVerifyInternal(shortId, videoId, urlResult.type)
                }
                val exoReloadMesBtnView: View = findViewById<AppCompatTextView>(R.id.exo_player_restart_id)
                exoReloadMesBtnView.setOnClickListener {
                    seekRestart()
                }
                return@observe
            }
            // Shows 4 (timer refresh) and 5 (reloadState 2) only refresh the URL. It is written
            // only into items not yet marked isView, and the player is reloaded only while
            // isPlayingAd is true. Any other show value stores the URL and starts playback. Both
            // paths set lastShowTime to now before startCountdown, so the elapsed time is about 0
            // and a full interval is scheduled.
            if (urlResult.type == 4 || urlResult.type == 5) {
                //未看过的视频更新播放地址
                if (!videoBeanList[curPos].isView) {
                    // The playable URL is playUrl of the raw URL followed by ck, while orginal_url
                    // keeps the raw URL that history stores.
                    videoBeanList[curPos].vod_url = VodHelper.playUrl(urlResult.detail!!.vod_url) + urlResult.detail!!.ck
                    videoBeanList[curPos].ck = urlResult.detail!!.ck
                    videoBeanList[curPos].orginal_url = urlResult.detail!!.vod_url
                }
                if (videoView != null && isPlayingAd()) {
                    setAdReady(false)
                    videoView!!.setUrl(VodHelper.playUrl(urlResult.detail!!.vod_url) + urlResult.detail!!.ck)
                    videoView!!.replay(false)
                }
                if (bannerTimer != null) {
                    bannerTimer?.cancel()
                    bannerTimer = null
                }
                timeInterval = DownloadCountStore.reloadCount() * 1000L
                lastShowTime = System.currentTimeMillis()
                //自循环计时器
                startCountdown()
            } else {
                // Non-refresh results store the URL and hand the item to playVideoItem, which
                // applies the VIP, seen-episode and ad rules.
                videoBeanList[curPos].vod_url = VodHelper.playUrl(urlResult.detail!!.vod_url) + urlResult.detail!!.ck
                videoBeanList[curPos].ck = urlResult.detail!!.ck
                videoBeanList[curPos].orginal_url = urlResult.detail!!.vod_url
                playVideoItem(currentHolder!!, curPos)
                if (bannerTimer != null) {
                    bannerTimer?.cancel()
                    bannerTimer = null
                }
                timeInterval = DownloadCountStore.reloadCount() * 1000L
                lastShowTime = System.currentTimeMillis()
                //自循环计时器
                startCountdown()
            }
        }
        // Value 1 sets isPlayingAd and restores the content view of a bound page; value 2 requests
        // a URL refresh with show 5.
        viewModel!!.reloadState.observe(this) {
            if (it == 1) {
                setAdReady(true)
                if (currentHolder != null) {
                    currentHolder!!.tikTokView.contentLayout.visibility = View.VISIBLE
                    currentHolder!!.tikTokView.errorLayout.visibility = View.GONE
                    binding!!.rlVideoLayout.visibility = View.VISIBLE
                }
            } else if (it == 2) {
                requestVerifyInternal(shortId, videoId, 5)
            }
        }
        // Acts only while the ad layout of the bound page is visible: the ad is hidden, content
        // and controls are shown and the episode played. It assumes a page is bound.
        val speedConfigEvent = EventBus.toObservable(EpisodeAdOverEvent::class.java)
        addSubscribe(speedConfigEvent.subscribe {
            if (currentHolder!!.tikTokView.adLayout.visibility == View.VISIBLE) {
                binding!!.rlVideoLayout.visibility = View.VISIBLE
                currentHolder!!.tikTokView.adLayout.visibility = View.GONE
                currentHolder!!.tikTokView.contentLayout.visibility = View.VISIBLE
                currentHolder!!.tikTokView.controlLayout.visibility = View.VISIBLE
                if (videoView != null && currentHolder != null) {
                    playCurrentVideo(currentHolder!!, curPos)
                }
            }
        })
        // Marks the current episode as seen under the same key that playVideoItem checks, and
        // restarts the session clock.
        val loginBackEvent = EventBus.toObservable(EpisodeAdSeenEvent::class.java)
        addSubscribe(loginBackEvent.subscribe {
            lastResumeTime = System.currentTimeMillis()
            SeenEpisodes.getInstance().add(shortId.toString() + "" + collectionId)
        })
        // Type 1 hides the video layout; type 2 shows it and reapplies the speed held in the view
        // model.
        val videoSpeedEvent = EventBus.toObservable(VideoLayoutEvent::class.java)
        addSubscribe(videoSpeedEvent.subscribe {
            val type = it.type
            if (type == 1) {
                binding!!.rlVideoLayout.visibility = View.GONE
            } else if (type == 2) {
                binding!!.rlVideoLayout.visibility = View.VISIBLE
                if (videoView != null) {
                    //设置倍速
                    videoView!!.setSpeed(viewModel!!.speed.get()!!.toFloat())
                }
            }
        })
    }

    override fun createViewModel(): ShortLookViewModel {
        return ShortLookViewModel(MyApplication.instance)
    }

    /**
     * The first call sets up the WebView, its JS bridge and progress handling and loads url; later
     * calls only reload the page already loaded and do not use url.
     */
    fun loadVerifyPage(url: String?) {
        if (exoWebView != null) {
            exoWebView!!.reload()
        } else {
            exoWebView = findViewById(R.id.wb_verify)
            exoWebView!!.settings.useWideViewPort = true
            exoWebView!!.settings.loadWithOverviewMode = true
            exoWebView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            exoWebView!!.webViewClient = ShortLookWebViewClient()
            exoWebView!!.settings.javaScriptEnabled = true
            // The page calls back through the name SlideVerifyJsInterface, which reaches
            // getSlideVerifyData below.
            exoWebView!!.addJavascriptInterface(SlideVerifyJsInterface(), "SlideVerifyJsInterface")
            exoWebView!!.loadUrl(url!!)
            exoWebView!!.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // The bar shows progress below 100 and is hidden at 100.
                    if (newProgress == 100) {
                        binding!!.progressBar.visibility = View.GONE
                    } else {
                        binding!!.progressBar.progress = newProgress
                    }
                    super.onProgressChanged(view, newProgress)
                }
            }
        }
    }

    /**
     * 启用获取验证码按钮并重置验证输入
     */
    fun enableVerifyButton() {
        // Used for type 2 verification; the get-code button is re-enabled and both the code and
        // phone values in the view model are cleared.
        binding!!.tvVerifyGetcode.isEnabled = true
        binding!!.tvVerifyGetcode.setTextColor(resources.getColor(R.color.common_text_blue))
        viewModel!!.videoCode.set("")
        viewModel!!.verifyPhone.set("")
        // The submit button is enabled only while viewModel.videoCode is non-empty, and is greyed
        // out otherwise.
        binding!!.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Reads viewModel.videoCode rather than the edit text itself.
                if (viewModel!!.videoCode.get()!!.isNotEmpty()) {
                    binding!!.tvVerifySubmit.isEnabled = true
                    binding!!.tvVerifySubmit.background = resources.getDrawable(R.drawable.shape_entry_login_submit_click)
                } else {
                    binding!!.tvVerifySubmit.isEnabled = false
                    binding!!.tvVerifySubmit.background = resources.getDrawable(R.drawable.shape_entry_login_submit_no_click)
                }
            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

        })
        //验证码事件
        binding!!.tvVerifyGetcode.setOnClickListener { view: View -> requestVerifyCode(view) }
        //提交验证事件
        binding!!.tvVerifySubmit.setOnClickListener { view: View -> submitVerify(view) }
    }

    /**
     * The phone number must be non-empty and pass isMobileNumber; only then is the button disabled
     * and greyed and the code request sent, with the button handed to the view model.
     */
    private fun requestVerifyCode(view: View) {
        if (StringUtil.isEmpty(binding!!.etVerifyPhone.text.toString().trim())) {
            AdLogger.show("手机号不能为空")
            return
        }
        //判断是否符合手机格式
        if (!AdHelper.isMobileNumber(binding!!.etVerifyPhone.text.toString().trim())) {
            AdLogger.show("手机号格式不对")
            return
        }
        binding!!.tvVerifyGetcode.isEnabled = false
        binding!!.tvVerifyGetcode.setTextColor(resources.getColor(R.color.color_999999))
        viewModel!!.sendShortLookVerifyMessage(this, binding!!.etVerifyPhone.text.toString().trim(), binding!!.tvVerifyGetcode)
    }

    /**
     * Checks phone, phone format and code in that order, showing the first failure. Auto-play mode
     * retries the detail request with phone and code; otherwise the current item's token and time
     * are sent with verifyRetryCount.
     */
    private fun submitVerify(view: View) {
        val phoneNumber = binding!!.etVerifyPhone.text.toString().trim()
        val code = binding!!.etVerifyCode.text.toString().trim()
        //判断手机号码是否为空
        if (StringUtil.isEmpty(phoneNumber)) {
            AdLogger.show("手机号不能为空")
            return
        }
        //判断是否符合手机格式
        if (!AdHelper.isMobileNumber(phoneNumber)) {
            AdLogger.show("手机号格式不对")
            return
        }
        //判断验证码是否为空
        if (StringUtil.isEmpty(code)) {
            AdLogger.show("验证码不能为空")
            return
        }
        //判断点击状态
        if (binding!!.tvVerifyGetcode.isEnabled) {
            return
        }
        if (isAutoPlay) {
            if (MyApplication.localPort < 7000) {
                MyApplication.startLocalServer()
            }
            viewModel!!.loadShortLookVideoDetailInfo(shortId, "", "", "", phoneNumber, code, isAutoPlay)
        } else {
            viewModel!!.getShortLookCollectionInfo(
                videoBeanList[curPos].vod_token,
                videoBeanList[curPos].cur_time, "",
                "",
                "",
                phoneNumber,
                code,
                shortId,
                videoBeanList[curPos].id,
                verifyRetryCount, false
            )
        }
    }


    /**
     * 初始化播放列表
     */
    fun initList() {
        // The adapter shares videoBeanList, and the vertical pager layout reports the page events
        // that drive playback.
        listAdapter = ShortLookListAdapter(this, videoBeanList)
        pagerLayoutManager =
            ViewPagerLayoutManager(this, RecyclerView.VERTICAL, false)
        binding!!.recyclerView.layoutManager = pagerLayoutManager
        binding!!.recyclerView.adapter = listAdapter
        //设置回调
        pagerLayoutManager!!.setOnViewPagerListener(object : OnViewPagerListener {
            // After the first layout the page at curPos, chosen from history by loadVideoList,
            // starts from the saved position unless the item is marked isView.
            override fun onInitComplete() {
                LogUtil.log("tracer", "onInitComplete")
                if (videoBeanList[curPos].isView) {
                    return
                }
                playFromHistory(curPos)
            }

            // The player is released and detached only when the page leaving is the one it sits
            // in.
            override fun onPageRelease(isNext: Boolean, position: Int) {
                if (curPos == position && videoView != null) {
                    videoView!!.release()
                    ViewUtil.removeFromParent(videoView)
                }
            }

            // Repeated selections of the bound page are ignored; a new page becomes curPos and is
            // bound unless marked isView.
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                if (curPos == position) {
                    return
                }
                curPos = position
                if (!videoBeanList[position].isView) {
                    playVideoAt(position)
                }
            }
        })
    }

    /**
     * Moves the single player into the visible page: release, detach, add to the new container,
     * attach the page's controls, then request a URL with show 2, or show the clock dialog first
     * on the first play.
     */
    private fun playVideoAt(position: Int) {
        // The holder comes from the tag of child 0 of the list, which the adapter must set to a
        // VideoHolder.
        currentHolder = binding!!.recyclerView.getChildAt(0).tag as ShortLookListAdapter.VideoHolder
        videoView!!.release()
        videoView!!.setCacheEnabled(false)
        ViewUtil.removeFromParent(videoView)
        collectionId = videoBeanList[position].collection
        videoId = videoBeanList[position].id
        tikTokController!!.addControlComponent(currentHolder!!.tikTokView, true)
        // Index 0 puts the video below the container's other children.
        currentHolder!!.playerContainer.addView(videoView, 0)
        if (bannerTimer != null) {
            bannerTimer?.cancel()
            bannerTimer = null
        }
        currentIndexPosition = position
        //首次播放时校验本地时间
        if (isFirstPlay) {
            isFirstPlay = false
            //服务器时间和用户本地时间相差超过30秒说明更换了手机时间
            val nowTime = System.currentTimeMillis() / 1000
            val serverTime = videoDetail!!.server_time
            if (abs(nowTime - serverTime) > 30L) {
                //说明用户手机时间换过了
                showTimeChangeDialog()
            } else {
                requestVerifyInternal(shortId, videoId, 2)
            }
        } else {
            requestVerifyInternal(shortId, videoId, 2)
        }
    }

    /**
     * Retry handler: restores the content view; while isPlayingAd is set and a network is
     * available it asks for the CK config instead of replaying, otherwise it sets the stored URL
     * when non-empty and calls replay.
     */
    private fun onVideoItemClick(holder: ShortLookListAdapter.VideoHolder, view: View) {
        holder.tikTokView.contentLayout.visibility = View.VISIBLE
        holder.tikTokView.errorLayout.visibility = View.GONE
        binding!!.rlVideoLayout.visibility = View.VISIBLE
        if (isPlayingAd) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                viewModel!!.getShortLookPublicStringSysConfCK()
            } else {
                if (!StringUtil.isEmpty(videoBeanList[curPos].vod_url)) {
                    videoView!!.setUrl(videoBeanList[curPos].vod_url)
                }
                videoView!!.replay(false)
            }

        } else {
            if (!StringUtil.isEmpty(videoBeanList[curPos].vod_url)) {
                videoView!!.setUrl(videoBeanList[curPos].vod_url)
            }
            videoView!!.replay(false)
        }
    }

    /**
     * Pauses or resumes the shared player and swaps the holder's play icon to match.
     */
    private fun togglePlay(holder: ShortLookListAdapter.VideoHolder, view: View) {
        val videoView = videoView ?: return
        if (videoView.isPlaying) {
            videoView.pause()
            holder.tikTokView.ivPlay.setImageResource(R.drawable.ic_sight_look_play_arrow_64dp)
        } else {
            videoView.resume()
            holder.tikTokView.ivPlay.setImageResource(R.drawable.ic_sight_look_pause_64dp)
        }
    }

    /**
     * Loads the item's URL, starts it and applies the stored speed, then binds the holder's retry,
     * report, seek and play buttons and the state listener to this holder.
     */
    fun playCurrentVideo(holder: ShortLookListAdapter.VideoHolder, curPosInner: Int) {
        videoView!!.apply {
            //设置视频地址
            setUrl(videoBeanList[curPosInner].vod_url)
            start()
            setSpeed(viewModel!!.speed.get()!!.toFloat())
        }
        holder.tikTokView.retryButton.setOnClickListener { view: View -> onVideoItemClick(holder, view) }
        // The report button calls seekRestart, which reports the link rather than seeking.
        holder.tikTokView.reportButton.setOnClickListener { seekRestart() }
        holder.tikTokView.forwardButton.setOnClickListener { seekForward() }
        holder.tikTokView.backwardButton.setOnClickListener { seekBackward() }
        holder.tikTokView.ivPlay.setOnClickListener { view: View -> togglePlay(holder, view) }
        videoView!!.setOnStateChangeListener(ShortLookPlayerListener(holder, this))
    }

    //上报当前视频链接失效
    fun seekRestart() {
        // Sends the current URL with "&type=10" appended; failure and success both show the same
        // notice.
        if (videoBeanList.size > 0) {
            val url = videoBeanList[curPos].vod_url + "&type=10"
            LogUtil.log("tracer", "删除链接为：$url")
            HttpUtil.enqueue(url, object : HttpUtil.Callback {
                override fun onFailure(e: IOException) {
                    AdHelper.showLinkReported(this@ShortLookActivity)
                }

                override fun onResponse(response: Response) {
                    LogUtil.log("tracer", "删除成功")
                    AdHelper.showLinkReported(this@ShortLookActivity)
                }
            })
        }
    }

    //快进
    private fun seekForward() {
        val videoView = videoView ?: return
        // Needs more than 2 seconds of video. Jumps 10 seconds ahead when that stays inside the
        // video, otherwise to 1 second before the end, so at 55000 of 60000 it seeks to 59000.
        if (videoView.videoDuration > 2000L) {
            if (videoView.videoDuration > videoView.curPosition + 10000) {
                videoView.seekTo(videoView.curPosition + 10000)
            } else {
                videoView.seekTo(videoView.videoDuration - 1000)
            }
        }
    }

    //快退
    private fun seekBackward() {
        // Needs more than 2 seconds of video. Jumps back 10 seconds, or to 0 when 10 seconds or
        // less have played, so 25000 goes to 15000 and 7000 goes to 0.
        val videoView = videoView ?: return
        if (videoView.videoDuration > 2000L) {
            if (videoView.curPosition > 10000L) {
                videoView.seekTo(videoView.curPosition - 10000)
            } else {
                videoView.seekTo(0L)
            }
        }
    }

    fun getVerifyRetryCount(): Int {
        return verifyRetryCount
    }

    /**
     * Detail request for the whole title; the credential arguments are empty at startup and filled
     * after slide or phone verification, and isAutoPlay is passed along.
     */
    fun requestVerify(
        session_id: String,
        sig: String,
        nc_token: String,
        phone: String,
        code: String
    ) {
        viewModel!!.loadShortLookVideoDetailInfo(shortId, session_id, sig, nc_token, phone, code, isAutoPlay)
    }

    /**
     * Each item is marked unviewed and not loaded, keeps its raw URL in orginal_url and gets
     * vod_url rewritten by playUrl. An empty or null collection leaves the list empty and nothing
     * is scrolled.
     */
    private fun loadVideoList(it: VideoDetailEntity) {
        videoBeanList.clear()
        if (!it.vod_collection.isNullOrEmpty()) {
            videoBeanListCopy = it.vod_collection
            for (i in videoBeanListCopy.indices) {
                videoBeanListCopy[i].setView(false)
                videoBeanListCopy[i].setLoadDraw(false)
                videoBeanListCopy[i].setOrginal_url(videoBeanListCopy[i].vod_url)
                videoBeanListCopy[i].vod_url =
                    VodHelper.playUrl(videoBeanListCopy[i].vod_url)
                videoBeanList.add(videoBeanListCopy[i])
            }
            // The first item whose collection matches the history entry becomes curPos; with no
            // match curPos keeps its value.
            runOnUiThread {
                //定位到历史观看的集数
                if (videoLookHistoryEntry != null) {
                    currentIndexPosition = videoLookHistoryEntry!!.current
                    for (i in 0 until videoBeanList.size) {
                        if (videoLookHistoryEntry!!.collection == videoBeanList[i].collection) {
                            curPos = i
                            break
                        }
                    }
                }
                listAdapter!!.setList(videoBeanList)
                binding!!.recyclerView.scrollToPosition(curPos)
            }
        }
    }

    //历史播放
    private fun playFromHistory(position: Int) {
        // Same binding steps as playVideoAt, plus a start position from history when one was
        // saved; the clock check and URL request follow the same rule.
        currentHolder = binding!!.recyclerView.getChildAt(0).tag as ShortLookListAdapter.VideoHolder
        videoView!!.release()
        videoView!!.setCacheEnabled(false)
        ViewUtil.removeFromParent(videoView)
        collectionId = videoBeanList[position].collection
        videoId = videoBeanList[position].id
        tikTokController!!.addControlComponent(currentHolder!!.tikTokView, true)
        currentHolder!!.playerContainer.addView(videoView, 0)
        //从历史进度开始播放
        videoLookHistoryEntry?.let {
            if (it.contentPosition > 0L) {
                videoView!!.setCurPosition(videoLookHistoryEntry!!.contentPosition)
            }
        }
        if (bannerTimer != null) {
            bannerTimer?.cancel()
            bannerTimer = null
        }
        currentIndexPosition = position
        //首次播放时校验本地时间
        if (isFirstPlay) {
            isFirstPlay = false
            //服务器时间和用户本地时间相差超过30秒说明更换了手机时间
            val nowTime = System.currentTimeMillis() / 1000
            val serverTime = videoDetail!!.server_time
            if (abs(nowTime - serverTime) > 30L) {
                //说明用户手机时间换过了
                showTimeChangeDialog()
            } else {
                requestVerifyInternal(shortId, videoId, 2)
            }
        } else {
            requestVerifyInternal(shortId, videoId, 2)
        }
    }

    /**
     * The dialog cannot be dismissed by touch or back; either button closes it and requests the
     * URL with show 2.
     */
    fun showTimeChangeDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_sight_look_time_change, null)
        val sureView: View = view.findViewById<TextView>(R.id.tv_time_sure)
        val cancelView: View = view.findViewById<TextView>(R.id.tv_time_cancel)
        timeChangeDialog = DialogHelper.show(this, view, false)
        timeChangeDialog!!.setCanceledOnTouchOutside(false)
        timeChangeDialog!!.setCancelable(false)
        timeChangeDialog!!.show()
        sureView.setOnClickListener {
            timeChangeDialog!!.dismiss()
            requestVerifyInternal(shortId, videoId, 2)
        }
        cancelView.setOnClickListener {
            timeChangeDialog!!.dismiss()
            requestVerifyInternal(shortId, videoId, 2)
        }
    }

    //按剩余时间定时刷新播放地址
    fun startCountdown() {
        // Subtracts the time since the last schedule from the remaining interval. If the timer was
        // scheduled 200000 ms before a resume on a 600000 ms interval, the 1.5 second delay makes
        // the elapsed time about 201500, leaving about 398500 to schedule. At 5000 or less the URL
        // is refreshed at once with show 4, and the interval resets to reloadCount() seconds.
        if (bannerTimer != null) {
            bannerTimer?.cancel()
            bannerTimer = null
        }
        bannerTimer = MainThreadTimer()
        lastShowTime = System.currentTimeMillis() - lastShowTime
        val elapsed = lastShowTime
        timeInterval -= elapsed
        LogUtil.log("tracer", "剩余时间：" + timeInterval + "--" + lastShowTime)
        if (timeInterval > 5000L) {
            lastShowTime = System.currentTimeMillis()
            bannerTimer?.start(timeInterval) {
                if (bannerTimer != null) {
                    bannerTimer?.cancel()
                    bannerTimer = null
                }
                timeInterval = DownloadCountStore.reloadCount() * 1000L
                requestVerifyInternal(shortId, videoId, 4)
            }
        } else {
            if (bannerTimer != null) {
                bannerTimer?.cancel()
                bannerTimer = null
            }
            timeInterval = DownloadCountStore.reloadCount() * 1000L
            requestVerifyInternal(shortId, videoId, 4)
        }
    }

    fun isPlayingAd(): Boolean {
        return isPlayingAd
    }

    /**
     * Asks for the play URL of the current item with its vod_token and cur_time and empty
     * verification fields, passing isPlayingAd through; the callers in this class pass videoId as
     * the second argument and show 2, 4 or 5.
     */
    fun requestVerifyInternal(aid: Int, collectionId: Int, show: Int) {
        viewModel!!.getShortLookCollectionInfo(
            videoBeanList[curPos].vod_token,
            videoBeanList[curPos].cur_time, "", "", "",
            "", "",
            aid, collectionId, show, isPlayingAd
        )
    }

    fun getPagerLayoutManager(): ViewPagerLayoutManager? {
        return pagerLayoutManager
    }

    fun setAdReady(bool: Boolean) {
        isPlayingAd = bool
    }

    fun setAutoPlay(bool: Boolean) {
        isAutoPlay = bool
    }

    fun isAutoPlayEnabled(): Boolean {
        return isAutoPlay
    }

    fun setCurrentIndex(index: Int) {
        verifyRetryCount = index
    }

    /**
     * Picks the slot of ad_position_10 after counter 23, wrapping to 0. With three entries a count
     * of 0 starts at 1, a count of 1 starts at 2, and a count of 2 or more starts at 0. With no
     * entries the episode plays directly.
     */
    fun loadAdThenPlay(isVideoAd: Boolean, activity: Activity?, aid: Int, collectionId: Int, handler: Handler?, holder: ShortLookListAdapter.VideoHolder) {
        if (!MyApplication.adInfo.ad_position_10.isNullOrEmpty()) {
            val adList = MyApplication.adInfo.ad_position_10!!
            val ranDomNum = AdCounters.getInstance().getCount(23)
            if (ranDomNum >= adList.size - 1) {
                loadAdList(isVideoAd, adList, activity, aid, collectionId, handler, holder, 0)
            } else {
                loadAdList(isVideoAd, adList, activity, aid, collectionId, handler, holder, ranDomNum + 1)
            }
        } else {
            playCurrentVideo(holder, this.curPos)
        }
    }

    /**
     * The entry is read from ad_position_10 by tag. Source 4 leads to a reward video and source 5
     * to a popup ad; when num is positive but not above the counter (29 or 102), the next entry is
     * tried, wrapping after the last, so num 3 with a counter of 3 moves on.
     */
    fun loadAdList(isVideoAd: Boolean, videoAd: List<AdInfoDetailEntry>, activity: Activity?, aid: Int, collectionId: Int, handler: Handler?, holder: ShortLookListAdapter.VideoHolder, tag: Int) {
        val temVideoAd = MyApplication.adInfo.ad_position_10!![tag]
        if (temVideoAd.ad_source_id == 4) {
            //激励广告
            if (temVideoAd.num > 0) {
                val randomNumberInner = (AdCounters.getInstance().getCount(29))
                if (temVideoAd.num > randomNumberInner) {
                    showRewardAd(isVideoAd, temVideoAd, activity, aid, collectionId, handler, holder, tag)
                } else {
                    loadAdList(isVideoAd, videoAd, activity, aid, collectionId, handler, holder, if (tag + 1 == videoAd.size) 0 else tag + 1)
                }
            } else {
                showRewardAd(isVideoAd, temVideoAd, activity, aid, collectionId, handler, holder, tag)
            }
        } else if (temVideoAd.ad_source_id == 5) {
            if (temVideoAd.num > 0) {
                val randomNumberInner = (AdCounters.getInstance().getCount(102))
                if (temVideoAd.num > randomNumberInner) {
                    showFullScreenAd(isVideoAd, temVideoAd, activity, aid, collectionId, handler, holder, tag)
                } else {
                    loadAdList(isVideoAd, videoAd, activity, aid, collectionId, handler, holder, if (tag + 1 == videoAd.size) 0 else tag + 1)
                }
            } else {
                showFullScreenAd(isVideoAd, temVideoAd, activity, aid, collectionId, handler, holder, tag)
            }

        }
    }

    /**
     * Plays the episode directly when any of three checks passes: the isVideoAd rule on
     * new_user_has_ad, the interval check, or the value of getStatus() not being 1. Otherwise the
     * helper and callback are kept in fields so onDestroy can release them.
     */
    fun showFullScreenAd(isVideoAd: Boolean, adInfoDetailEntry1: AdInfoDetailEntry, activity: Activity?, aid: Int, collectionId: Int, handler: Handler?, holder: ShortLookListAdapter.VideoHolder, position: Int) {
        if (isVideoAd && adInfoDetailEntry1.new_user_has_ad != 1) {
            playCurrentVideo(holder, this.curPos)
        } else if (AdHelper.isWithinInterval(DownloadCountStore.lastAdTime(), adInfoDetailEntry1.interval_time)) {
            playCurrentVideo(holder, this.curPos)
        } else if (DownloadCountStore.getStatus() != 1) {
            playCurrentVideo(holder, this.curPos)
        } else {
            adLoaderHelper = AdPopupWindow(activity!!)
            adRewardCallback = PopupAdCallback(this@ShortLookActivity, adInfoDetailEntry1.sdk_ad_id)
            RewardAdLauncher.startEpisodePopupAd(adRewardCallback, adInfoDetailEntry1, activity, binding!!.rlVideoLayout, aid, collectionId, handler, holder, adLoaderHelper, position)
        }
    }

    fun showRewardAd(isVideoAd: Boolean, adInfoDetailEntry1: AdInfoDetailEntry, activity: Activity?, aid: Int, collectionId: Int, handler: Handler?, holder: ShortLookListAdapter.VideoHolder, position: Int) {
        // A video-ad call whose entry has new_user_has_ad other than 1 plays directly; otherwise a
        // reward loader is built with the app's user id and kept so onDestroy can free it.
        if (isVideoAd && adInfoDetailEntry1.new_user_has_ad != 1) {
            playCurrentVideo(holder, this.curPos)
        } else {
            val property = MQRewardProperty()
            property.userID = (AdHelper.userId(MyApplication.instance))
            rewardVideoLoader = MQRewardVideoLoader(this, adInfoDetailEntry1.sdk_ad_id, property)
            RewardAdLauncher.startEpisodeRewardVideo(rewardVideoLoader, adInfoDetailEntry1, activity, binding!!.rlVideoLayout, aid, collectionId, handler, holder, adLoaderHelper, position)
        }
    }

    fun playNextByAd() {
        // Plays without an ad only when freeWatchOn() is non-zero and this session's time plus the stored
        // total is below twice freeWatchMs(). This method differs from playNextVideoOrAd only in
        // passing isVideoAd as true.
        if (DownloadCountStore.freeWatchOn() != 0 && System.currentTimeMillis() - lastResumeTime + DownloadCountStore.watchTimeMs() < DownloadCountStore.freeWatchMs() * 2) {
            //直接播放视频
            playCurrentVideo(currentHolder!!, curPos)
        } else {
            loadAdThenPlay(true, this, shortId, collectionId, mainHandler, currentHolder!!)
        }
    }

    /**
     * Mode 1 passes isVideoAd as false, so showRewardAd and showFullScreenAd skip their
     * new_user_has_ad check; other modes pass true.
     */
    fun playAdOrVideo() {
        if (DownloadCountStore.episodeAdMode() == 1) {
            loadAdThenPlay(false, this, shortId, collectionId, mainHandler, currentHolder!!)
        } else {
            loadAdThenPlay(true, this, shortId, collectionId, mainHandler, currentHolder!!)
        }
    }

    /**
     * With freeWatchMs 300000, a stored 400000 and a 150000 session, the sum 550000 is under
     * 600000 and the episode plays; at 600000 or more, ads are tried with isVideoAd false.
     */
    fun playNextVideoOrAd() {
        if (DownloadCountStore.freeWatchOn() != 0 && System.currentTimeMillis() - lastResumeTime + DownloadCountStore.watchTimeMs() < DownloadCountStore.freeWatchMs() * 2) {
            //直接播放视频
            playCurrentVideo(currentHolder!!, curPos)
        } else {
            loadAdThenPlay(false, this, shortId, collectionId, mainHandler, currentHolder!!)
        }
    }

    //保存历史视频
    fun saveHistory() {
        // Saves only when the player has a position, details are loaded and the list is non-empty;
        // the entry records the raw URL, the collection that loadVideoList matches later and
        // currentIndexPosition.
        val videoView = videoView
        if (videoView != null) {
            if (videoView.currentPosition > 0L && videoDetail != null && videoBeanList.size > 0) {
                val videoLookHistoryEntry = VideoLookHistoryEntry()
                videoLookHistoryEntry.id = videoDetail!!.id
                //把集数加进来
                videoLookHistoryEntry.name =
                    videoDetail!!.vod_name + " " + videoBeanList[curPos].title
                videoLookHistoryEntry.coverUrl = videoDetail!!.vod_pic
                //原始地址
                videoLookHistoryEntry.videoDesc = videoBeanList[curPos].orginal_url
                videoLookHistoryEntry.videoType = videoDetail!!.type_pid
                videoLookHistoryEntry.collection = videoBeanList[curPos].collection
                videoLookHistoryEntry.updateTime = System.currentTimeMillis()
                videoLookHistoryEntry.current = currentIndexPosition
                //这是获取视频总时间
                if (videoView.duration <= 0L) {
                    // Without a known duration both position and duration are stored as 0, so
                    // playFromHistory will not seek.
                    videoLookHistoryEntry.contentPosition = 0L
                    videoLookHistoryEntry.duration = 0L
                } else {
                    videoLookHistoryEntry.contentPosition = videoView.currentPosition
                    videoLookHistoryEntry.duration = videoView.duration
                }
                videoLookHistoryEntry.video_is_selected = videoDetail!!.is_selected
                // 保存历史观看记录到数据库
                WatchHistory.getInstance().save(videoLookHistoryEntry)
            }
        }
    }

    inner class SlideVerifyJsInterface {
        /**
         * Called by the slide page with its result text.
         */
        @JavascriptInterface
        fun getSlideVerifyData(data: String?) {
            // Data that parses as SightLookVerifyEntry hides the check page and tip, then
            // resubmits with session_id, sig and nc_token: the detail request in auto-play mode,
            // otherwise the URL request for the current item with the retry value. Other data
            // reloads the page so the user can try again.
            if (JsonUtil.canParse(data, SightLookVerifyEntry::class.java)) { //滑动验证成功
                val entry1 = JsonUtil.fromJson(data, SightLookVerifyEntry::class.java)
                viewModel!!.showCheckPage.set(false)
                viewModel!!.showTip.set(false)
                //如果是自动播放视频
                val isAutoPlay = isAutoPlayEnabled()
                if (isAutoPlay) {
                    viewModel!!.loading.set(true)
                    if (MyApplication.localPort < 7000) {
                        MyApplication.startLocalServer()
                    }
                    viewModel!!.loadShortLookVideoDetailInfo(
                        shortId,
                        entry1.session_id,
                        entry1.sig,
                        entry1.nc_token,
                        "",
                        "",
                        isAutoPlayEnabled()
                    )
                } else {
                    viewModel!!.getShortLookCollectionInfo(
                        videoBeanList[curPos].vod_token,
                        videoBeanList[curPos].cur_time,
                        entry1.session_id,
                        entry1.sig,
                        entry1.nc_token,
                        "",
                        "",
                        shortId,
                        videoBeanList[curPos].id,
                        getVerifyRetryCount(),
                        false
                    )
                }

            } else {
                // The bridge calls in on its own thread; the WebView takes calls on the UI thread only.
                runOnUiThread { exoWebView?.reload() }
            }
        }


    }
}
