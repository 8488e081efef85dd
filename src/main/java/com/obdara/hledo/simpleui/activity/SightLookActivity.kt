package com.obdara.hledo.simpleui.activity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableField
import com.moqi.sdk.manager.MQRewardProperty
import com.moqi.sdk.manager.MQRewardVideoLoader
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ObservableList
import com.dormelor.sdk.library.AdLogger
import com.dormelor.sdk.library.AppScreenUtil
import com.dormelor.sdk.library.CheckInfo
import com.dormelor.sdk.library.CollectionDbHelper
import com.dormelor.sdk.library.DetailResult
import com.dormelor.sdk.library.GsonUtil
import com.dormelor.sdk.library.ItemBinding
import com.dormelor.sdk.library.UrlParseResult
import com.dormelor.sdk.library.LogUtil
import com.dormelor.sdk.library.UserSession
import com.dormelor.sdk.library.AdPopupWindow
import com.dormelor.sdk.library.DownloadCountClickListener
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.EventBus
import com.dormelor.sdk.library.SkipHeadEndPopup
import com.dormelor.sdk.library.VideoDownloadDbHelper
import com.dormelor.sdk.library.VideoSkipEvent
import com.dormelor.sdk.library.VideoSkipManager
import com.dormelor.sdk.library.VodHelper
import com.dormelor.sdk.library.FeedbackDialog
import com.dormelor.sdk.library.RewardAdLauncher
import com.dormelor.sdk.library.CastStartedEvent
import com.dormelor.sdk.library.JsonUtil
import com.fgame.eye.BR
import com.fgame.eye.R
import com.obdara.hledo.data.database.local.table.VideoCollectionEntry
import com.obdara.hledo.data.database.local.table.VideoLookHistoryEntry
import com.obdara.hledo.data.database.local.table.VideoSkipEntry
import com.obdara.hledo.data.entry.sight.SightLookShareDataEntry
import com.obdara.hledo.data.entry.sight.SightLookVerifyEntry
import com.obdara.hledo.data.entry.vd.VideoDetailBean
import com.obdara.hledo.data.entry.vd.VideoDetailEntity
import com.obdara.hledo.databinding.ActivitySightLookBinding
import com.obdara.hledo.databinding.BindingAdapters
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.viewmodel.SightLookViewModel
import com.obdara.hledo.widget.dialogs.sightlook.SightLookBarrageDialog
import com.obdara.hledo.widget.dialogs.sightlook.SightLookBarrageHorizalDialog
import com.obdara.hledo.widget.dialogs.sightlook.SightLookCommentDialog
import com.obdara.hledo.widget.exo.ExoVideoView

/**
 * The video screen, started with the extras "id" (the video) and "position" (the episode to play):
 * the configuration, then the detail, its episodes and collections, and the chosen episode played.
 */
class SightLookActivity :
    BaseFootCompatActivity<ActivitySightLookBinding, SightLookViewModel>(R.layout.activity_sight_look, BR.viewModel) {
    /** The shown video's episodes; videoPosition is the one playing. */
    var videoBeanList: MutableList<VideoDetailBean> = ArrayList()
    var videoPosition = 0
    var videoDetail: VideoDetailEntity? = null
    /** The title over the player. */
    var mTitleView: TextView? = null
    /** The shown video's id (the "id" extra), what its comments belong to. */
    var videoId = 0
    /** The playing episode's number. */
    var episodeNumber = 0
    var videoView: ExoVideoView? = null
    /** The playing episode's play data (its definitions and parse lines). */
    private var videoBean: VideoDetailBean? = null
    private var isFullScreen = false
    var commentDialog: SightLookCommentDialog? = null
    /** The feedback dialog. */
    var feedbackDialog: FeedbackDialog? = null
    var barrageDialog: Dialog? = null
    /** The video's stored intro and outro seconds, skipped in playback. */
    private var skip: VideoSkipEntry? = null
    private val skipEnd = Runnable { checkSkipEnd() }
    private val openTime = System.currentTimeMillis()
    private val speeds = listOf(1f, 1.25f, 1.5f, 2f)
    /** The share data (asked for with the detail, or on the tap of 分享), shared once 分享 is tapped. */
    private var shareData: SightLookShareDataEntry? = null
    private var shareTapped = false

    override fun createViewModel() = SightLookViewModel(MyApplication.instance)

    override fun initParam() {
        videoId = intent.getIntExtra("id", 0)
        videoPosition = intent.getIntExtra("position", 0)
    }

    override fun initView() {
        mTitleView = binding!!.tvPlayerTitle
        videoView = ExoVideoView(this)
        videoView!!.setRenderViewFactory(SightLookRenderViewFactoryMaker().createRenderViewFactory())
        binding!!.playerContainer.addView(videoView)
        binding!!.wvCheck.addJavascriptInterface(SlideVerifyJsInterface(), "SlideVerifyJsInterface")
        binding!!.tvVerifyGetcode.setOnClickListener { sendCode() }
        binding!!.tvVerifySubmit.setOnClickListener { reloadChecked("", "", "", viewModel!!.phoneText.get()!!, viewModel!!.codeText.get()!!) }
        binding!!.wvCheck.settings.javaScriptEnabled = true
        binding!!.wvCheck.webViewClient = SightLookWebViewClient()
        // cast, barrage and skip do nothing until a video is loaded
        binding!!.tvCast.setOnClickListener { if (videoPosition in videoBeanList.indices) cast() }
        binding!!.tvBarrageSend.setOnClickListener { if (videoDetail != null) sendBarrage() }
        binding!!.tvSkip.setOnClickListener { videoDetail?.let { SkipHeadEndPopup(this, this, it.id).showAsDropDown(binding!!.flPlayer) } }
        binding!!.tvCommentMore.setOnClickListener { viewModel!!.loadSightCommentList(false, videoId) }
    }

    /** The local play server (the engine that p2p episodes and downloads go through), the configuration (p2p_config, then udp_url and reload_count), then the detail. */
    override fun initData() {
        if (MyApplication.localPort < 7000) MyApplication.startLocalServer()
        viewModel!!.getSightPublicStringSysConf()
    }

    /** Back from the login a retry asked for: loads again. */
    override fun checkRefresh() {
        if (viewModel!!.showLoading.get() == true) initData()
    }

    override fun initFootViewObservable() {
        val model = viewModel!!
        model.p2pConfigLoadedEvent.observe(this) { model.getSightPublicStringSysConfCK() }
        model.configStateEvent.observe(this) {
            if (it == 2) model.loadSightDetailInfo(videoId, "", "", "", "", "", false) else showErrorPage()
        }
        model.loadErrorEvent.observe(this) { showErrorPage() }
        model.loginRequiredEvent.observe(this) { startActivity(EntryOnActivity::class.java) }
        model.detailCheckPageEvent.observe(this) { showCheckPage(it) }
        model.collectionCheckPageEvent.observe(this) { showCheckPage(it) }
        model.videoDetailEvent.observe(this) { showDetail(it) }
        model.collectionItemEvent.observe(this) { showEpisodes(it, -1) }
        model.sameCollectionEvent.observe(this) { showEpisodes(videoDetail!!, videoPosition) }
        model.episodeSelectEvent.observe(this) { playEpisode(it) }
        model.episodePositionEvent.observe(this) {
            binding!!.rvEpisode.scrollToPosition(it)
            binding!!.rvVariety.scrollToPosition(it)
        }
        model.collectionPositionEvent.observe(this) { binding!!.rvCollection.scrollToPosition(it) }
        model.collectionInfoEvent.observe(this) { onCollectionInfo(it) }
        model.urlParseEvent.observe(this) { onUrlParsed(it) }
        model.episodePanelEvent.observe(this) { if (it) openEpisodes() else model.showEpisodePopup.set(false) }
        model.episodeMoreEvent.observe(this) { openEpisodes() }
        model.varietyMoreEvent.observe(this) { openPopup("选集", model.varietyList, model.varietyItemBinding) }
        model.collectionMoreEvent.observe(this) { openPopup("合集", model.collectionList, model.collectionItemBinding) }
        model.closePopupEvent.observe(this) { model.showEpisodePopup.set(false) }
        model.speedEvent.observe(this) {
            choose(binding!!.llSpeed, model.showSpeedPanel, speeds.map { s -> "${s}X" }) { i ->
                model.speedIndex.set(i)
                videoView!!.setSpeed(speeds[i])
            }
        }
        model.definitionEvent.observe(this) {
            val bean = videoBean
            if (bean == null || bean.official_json.isNullOrEmpty() || bean.jx_json_instance.isNullOrEmpty()) return@observe
            choose(binding!!.llDefinition, model.showDefinitionPanel, bean.official_json.map { d -> d.name }) { i ->
                model.definitionIndex.set(i)
                model.parseVideoUrl(this, bean, i, 0)
            }
        }
        model.fullScreenEvent.observe(this) { setFullScreen(!isFullScreen) }
        model.backEvent.observe(this) { if (isFullScreen) setFullScreen(false) else finish() }
        model.collectClickEvent.observe(this) { toggleCollect() }
        model.downloadEvent.observe(this) { chooseDownloads() }
        addSubscribe(EventBus.toObservable(VideoSkipEvent::class.java).subscribe { skip = it.entry })
        // casting started: the screen's own player gives way, and the cast is reported
        addSubscribe(EventBus.toObservable(CastStartedEvent::class.java).subscribe {
            videoView!!.pause()
            model.videoSightLeLink(videoDetail!!.id, videoBeanList[videoPosition].id)
        })
        model.commentInputEvent.observe(this) {
            commentDialog = SightLookCommentDialog(this)
            commentDialog!!.setOnSubmitListener(SightLookCommentSubmitListener(this))
            commentDialog!!.show()
        }
        model.noMoreCommentEvent.observe(this) { binding!!.tvCommentMore.visibility = View.GONE }
        model.commentClearEvent.observe(this) { model.loadSightCommentList(true, videoId) }
        model.feedbackEvent.observe(this) {
            if (videoDetail == null) return@observe
            feedbackDialog = FeedbackDialog(this)
            feedbackDialog!!.setListener(SightLookFeedbackListener(this))
            feedbackDialog!!.show()
        }
        model.shareEvent.observe(this) {
            shareTapped = true
            val data = shareData
            if (data != null) share(data.content) else model.videoSightInfoShare(videoId, videoDetail?.vod_from_id.orEmpty())
        }
        model.shareDataEvent.observe(this) {
            shareData = it
            if (shareTapped) share(it.content)
        }
        model.barrageListEvent.observe(this) { list -> binding!!.tvBarrage.text = list.joinToString("\n") { it.content } }
        model.barrageAddEvent.observe(this) { binding!!.tvBarrage.append(if (binding!!.tvBarrage.text.isEmpty()) it else "\n" + it) }
        model.barrageSwitchEvent.observe(this) { model.showBarrage.set(model.showBarrage.get() != true) }
    }

    /** The barrage input (the landscape one in full screen); what is sent shows over the player. */
    private fun sendBarrage() {
        val dialog = if (isFullScreen) SightLookBarrageHorizalDialog(this) else SightLookBarrageDialog(this, this)
        val listener = object : SightLookBarrageDialog.OnSubmitListener, SightLookBarrageHorizalDialog.OnSubmitListener {
            override fun onSubmit(content: String?) {
                if (content.isNullOrEmpty()) return
                dialog.dismiss()
                viewModel!!.addSightBarrage(videoDetail!!.id, episodeNumber, content, videoView!!.currentPosition)
            }
        }
        if (dialog is SightLookBarrageDialog) dialog.setSubmitListener(listener) else (dialog as SightLookBarrageHorizalDialog).setSubmitListener(listener)
        barrageDialog = dialog
        dialog.show()
    }

    /** Offers the share text: copied to the clipboard and handed to the system share; the next share waits for its own tap. */
    private fun share(text: String) {
        shareTapped = false
        getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("share", text))
        AdLogger.show("分享内容已复制")
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), "分享"))
    }

    /** Collects the video in the local database (or removes it), shows it on the icon and reports it. */
    private fun toggleCollect() {
        val detail = videoDetail ?: return
        val model = viewModel!!
        val collected = model.isCollected.get() != true
        if (collected) CollectionDbHelper.getInstance().insert(VideoCollectionEntry().apply { id = detail.id; type_pid = detail.type_pid })
        else CollectionDbHelper.getInstance().delete(detail.id)
        model.isCollected.set(collected)
        model.collectionIcon.set(getDrawable(if (collected) R.drawable.ic_sight_look_collection_select else R.drawable.ic_sight_look_collection))
        model.videoSightCollection(detail.id, detail.type_pid, 0)
    }

    private fun showErrorPage() {
        viewModel!!.showLoading.set(false)
        viewModel!!.showError.set(true)
    }

    /** vid 1 loads the check page (the model shows it) with the phone form under it; vid 2's VIP page needs nothing more. */
    private fun showCheckPage(info: CheckInfo) {
        if (info.type != 1) return
        binding!!.wvCheck.loadUrl(info.url!!)
        viewModel!!.showVerifyDialog.set(true)
        binding!!.tvVerifyGetcode.isEnabled = true
        binding!!.tvVerifyGetcode.setTextColor(resources.getColor(R.color.common_text_blue))
        binding!!.tvVerifySubmit.isEnabled = true
        binding!!.tvVerifySubmit.background = getDrawable(R.drawable.shape_entry_login_submit_click)
    }

    /** Sends the phone code (the button waits until the model gives it back on a failure). */
    private fun sendCode() {
        binding!!.tvVerifyGetcode.isEnabled = false
        binding!!.tvVerifyGetcode.setTextColor(resources.getColor(R.color.color_999999))
        viewModel!!.sendSightVerifyMessage(this, viewModel!!.phoneText.get()!!, binding!!.tvVerifyGetcode)
    }

    /** The check answered (the slide's session and signature, or a phone and its code): the detail is asked again with it. */
    private fun reloadChecked(session: String, sig: String, token: String, phone: String, code: String) {
        val model = viewModel!!
        model.showCheckPage.set(false)
        model.showVerifyDialog.set(false)
        model.loadSightDetailInfo(videoId, session, sig, token, phone, code, false)
    }

    /** The check page's JS bridge: a slide result asks for the detail with it; anything else loads the page again. */
    inner class SlideVerifyJsInterface {
        @JavascriptInterface
        fun getSlideVerifyData(data: String?) = runOnUiThread {
            if (!JsonUtil.canParse(data, SightLookVerifyEntry::class.java)) binding!!.wvCheck.reload()
            else JsonUtil.fromJson(data, SightLookVerifyEntry::class.java).let { reloadChecked(it.session_id, it.sig, it.nc_token, "", "") }
        }
    }

    /** The detail: its episodes (the "position" one selected and played) and its collections. */
    private fun showDetail(detail: VideoDetailEntity) {
        videoDetail = detail
        videoBeanList = detail.vod_collection ?: ArrayList()
        val model = viewModel!!
        model.selectedTypeId = detail.id
        model.currentVideoId = detail.id
        val extras = detail.extra_list.orEmpty()
        model.setCollectionList(extras, extras.indexOfFirst { it.id == detail.id })
        showEpisodes(detail, videoPosition)
        if (videoPosition in videoBeanList.indices) playEpisode(videoPosition)
        model.loadSightCommentList(true, videoId)
    }

    /** A video's episodes (or variety issues), with the one at [position] selected (none for another collection). */
    private fun showEpisodes(detail: VideoDetailEntity, position: Int) {
        val list = detail.vod_collection.orEmpty()
        val variety = detail.type_pid == 3
        binding!!.rvVariety.visibility = if (variety) View.VISIBLE else View.GONE
        binding!!.rvEpisode.visibility = if (variety) View.GONE else View.VISIBLE
        val model = viewModel!!
        BindingAdapters.click(binding!!.tvEpisodeMore, if (variety) model.varietyMoreCommand else model.episodeMoreCommand)
        when {
            variety && position < 0 -> model.setVarietyList(list, position)
            variety -> model.setVarietyListWith(list, position, detail.vod_pic ?: "")
            position < 0 -> model.setVideoSetItems(list, position)
            else -> model.setVideoSetListSelected(list, position)
        }
    }

    /** Asks for the episode's play data (request type 2, play); the answer plays. */
    private fun playEpisode(position: Int) {
        videoPosition = position
        viewModel!!.updateEpisodeSelection(videoDetail!!.type_pid, position)
        val bean = videoBeanList[position]
        episodeNumber = bean.collection
        mTitleView!!.text = videoDetail!!.vod_name + " " + bean.title
        viewModel!!.getSightCollectionInfo(bean.vod_token.orEmpty(), bean.cur_time.orEmpty(), "", "", "", "", "",
            videoDetail!!.id, bean.id, PLAY)
    }

    /** An episode's play data: a download's (the model has added it to the engine) is counted and downloaded; a play's plays. */
    private fun onCollectionInfo(result: DetailResult) {
        val bean = result.detail
        if (result.type == DOWNLOAD && bean != null) {
            DownloadCountStore.setDownloadCount(DownloadCountStore.downloadCount() + 1)
            bean.setOrginal_url(bean.vod_url)
            viewModel!!.postDownloadVideo(VodHelper.vodUrl(bean.vod_url), videoDetail!!, videoBeanList.indexOfFirst { it.id == bean.id }, bean)
        }
        if (result.type != PLAY) return
        if (bean == null) {
            mTitleView!!.text = "播放失败"
            return
        }
        if (bean.jx_json != null) bean.jx_json_instance = GsonUtil.fromJson(bean.jx_json, SightLookParseLineListType().type)
        videoBean = bean
        binding!!.tvBarrage.text = ""
        viewModel!!.loadSightBarrageList(videoDetail!!.id, episodeNumber)
        videoBeanList[videoPosition].setOrginal_url(bean.vod_url)
        play(if (bean.is_p2p == 1) UserSession.getP2pPlayUrl(bean.vod_url) + bean.ck else bean.vod_url)
    }

    /** A parse line's answer: its URL plays; a failed line hands on to the next, the last one tells. */
    private fun onUrlParsed(result: UrlParseResult) {
        val bean = videoBean ?: return
        val entry = result.entry
        when {
            entry?.url != null -> play(entry.url!!, true)
            result.index + 1 < bean.jx_json_instance.size ->
                viewModel!!.parseVideoUrl(this, bean, viewModel!!.definitionIndex.get()!!, result.index + 1)
            else -> AdLogger.show("解析失败，请换个清晰度")
        }
    }

    /** Plays [url]: a new episode from its stored intro, a new URL of the playing one ([sameEpisode]) from where it is. */
    private fun play(url: String, sameEpisode: Boolean = false) {
        val at = videoView!!.currentPosition
        videoBeanList[videoPosition].vod_url = url
        videoView!!.setUrl(url)
        skip = VideoSkipManager.getInstance().queryItemSkip(videoDetail!!.id).firstOrNull()
        videoView!!.setCurPosition(if (sameEpisode) at else (skip?.progress_head ?: 0) * 1000L)
        videoView!!.start()
        videoView!!.removeCallbacks(skipEnd)
        videoView!!.postDelayed(skipEnd, 1000)
        if (BattenTopTableActivity.castManager.controller != null) BattenTopTableActivity.castManager.connect(SightLookRecastConnectListener(this))
    }

    /** The episode to download, picked in a list. */
    private fun chooseDownloads() {
        AlertDialog.Builder(this).setTitle("选择下载的剧集")
            .setItems(videoBeanList.map { it.title }.toTypedArray()) { _, i -> download(i) }
            .show()
    }

    /** The episode's play data asked for (request type 4; the download counts when it arrives); with none left the reward is offered. */
    private fun download(position: Int) {
        if (DownloadCountStore.downloadCount() >= DownloadCountStore.getTotal()) return offerReward()
        val bean = videoBeanList[position]
        viewModel!!.getSightCollectionInfo(bean.vod_token.orEmpty(), bean.cur_time.orEmpty(), "", "", "", "", "",
            videoDetail!!.id, bean.id, DOWNLOAD)
    }

    /** No downloads left: the configured reward video (ad position 5) grants the extra ones when it rewards (its timeout's fallback otherwise). */
    private fun offerReward() {
        val ad = MyApplication.adInfo.ad_position_5?.firstOrNull() ?: return AdLogger.show("下载次数已用完")
        val property = MQRewardProperty()
        property.userID = DownloadCountStore.getUserId()
        val loader = MQRewardVideoLoader(this, "" + ad.sdk_ad_id, property)
        val popup = AdPopupWindow(this, 8)
        val listener = DownloadCountClickListener(BooleanArray(1), BooleanArray(1), BooleanArray(1), Handler(Looper.getMainLooper()),
            loader, ad, REWARD_SCENE, 0, popup)
        val dialog = AlertDialog.Builder(this).setMessage("下载次数已用完，看视频可再得" + DownloadCountStore.getStep() + "次")
            .setPositiveButton("看视频", null).show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(listener)
        popup.setOnDismissListener { dialog.dismiss() }
        RewardAdLauncher.listen(loader, popup, ad, REWARD_SCENE, 0, {
            if (!listener.timedOut[0]) {
                listener.finished[0] = true
                DownloadCountStore.setTotal(DownloadCountStore.downloadCount() + DownloadCountStore.getStep())
                AdLogger.show("已获取" + DownloadCountStore.getStep() + "次下载次数")
            }
        }, {}, { code, msg -> LogUtil.log("RewardVideo", "$code $msg") })
    }

    /** Within the stored outro the next episode plays (the last one stops); otherwise looks again in a second. */
    private fun checkSkipEnd() {
        val player = videoView!!
        val end = (skip?.progress_end ?: 0) * 1000L
        if (end == 0L || player.duration == 0L || player.currentPosition < player.duration - end) player.postDelayed(skipEnd, 1000)
        else if (videoPosition + 1 < videoBeanList.size) playEpisode(videoPosition + 1)
        else player.pause()
    }

    /** Casts the playing episode to the device found; while casting, stops it there and the screen's player plays on. */
    private fun cast() {
        val castManager = BattenTopTableActivity.castManager
        val controller = castManager.controller
        if (controller == null) castManager.connect(SightLookCastConnectListener(this))
        else {
            controller.stop(SightLookCastStopCallback())
            castManager.controller = null
            castManager.device = null
            videoView!!.resume()
            mTitleView!!.text = videoDetail!!.vod_name + " " + videoBeanList[videoPosition].title
        }
    }

    /** The episode panel, with the list shown (episodes or variety issues). */
    private fun openEpisodes() {
        val model = viewModel!!
        if (videoDetail?.type_pid == 3) openPopup("选集", model.varietyList, model.varietyItemBinding)
        else openPopup("选集", model.videoSetList, model.videoSetItemBinding)
    }

    private fun <T> openPopup(title: String, list: ObservableList<T>, itemBinding: ItemBinding<T>) {
        binding!!.tvPopupTitle.text = title
        BindingAdapters.items(binding!!.rvPopup, list, itemBinding)
        viewModel!!.showEpisodePopup.set(true)
    }

    /** Shows the choices in the panel (a second tap hides it); a chosen one closes it. */
    private fun choose(panel: LinearLayout, shown: ObservableField<Boolean>, labels: List<String>, onPick: (Int) -> Unit) {
        shown.set(shown.get() != true)
        panel.removeAllViews()
        labels.forEachIndexed { i, label ->
            panel.addView(TextView(this).apply {
                text = label
                setTextColor(resources.getColor(R.color.white))
                setPadding(0, 12, 0, 12)
                setOnClickListener {
                    shown.set(false)
                    onPick(i)
                }
            })
        }
    }

    private fun setFullScreen(full: Boolean) {
        isFullScreen = full
        requestedOrientation = if (full) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding!!.flBody.visibility = if (full) View.GONE else View.VISIBLE
        binding!!.flPlayer.layoutParams.height = if (full) ViewGroup.LayoutParams.MATCH_PARENT else AppScreenUtil.dp2px(this, 210f)
        binding!!.flPlayer.requestLayout()
    }

    /** Leaving: the stay time is reported and the episode saved in the watch history. */
    override fun onStopCleanup() {
        val detail = videoDetail
        val player = videoView!!
        if (detail != null && videoPosition in videoBeanList.indices) {
            val bean = videoBeanList[videoPosition]
            viewModel!!.videoSightStayTime(detail.id, bean.id, (player.currentPosition / 1000).toInt(),
                ((System.currentTimeMillis() - openTime) / 1000).toInt(), (player.duration / 1000).toInt())
            VideoDownloadDbHelper.getInstance().insert(VideoLookHistoryEntry().apply {
                id = detail.id
                name = detail.vod_name + " " + bean.title
                coverUrl = detail.vod_pic
                videoDesc = bean.orginal_url
                videoType = detail.type_pid
                collection = bean.collection
                updateTime = System.currentTimeMillis()
                current = videoPosition
                contentPosition = player.currentPosition
                duration = player.duration
            })
        }
        player.release()
    }

    companion object {
        /** The collection-info request types of playing an episode and of adding it to the downloads. */
        const val PLAY = 2
        const val DOWNLOAD = 4
        /** The ad position of the download reward. */
        const val REWARD_SCENE = 5
    }
}
