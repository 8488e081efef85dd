package com.obdara.hledo.simpleui.activity

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import com.cast.standin.StandInRenderer
import com.dormelor.sdk.library.CollectionDbHelper
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.VideoDownloadDbHelper
import com.dormelor.sdk.library.VideoSkipManager
import com.fgame.eye.R
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.moqi.sdk.manager.MQRewardVideoLoader
import com.obdara.hledo.Screens
import com.obdara.hledo.TestServer
import com.obdara.hledo.data.database.local.table.VideoCollectionEntry
import com.obdara.hledo.data.database.local.table.VideoSkipEntry
import com.obdara.hledo.data.entry.adenter.AdInfoEntry
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.widget.exo.dkPlayer.player.VideoView
import com.vod.standin.LocalVodServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SightLookActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Expected URLs are built from the port of the server that TestServer.start() returns.
     */
    private val base get() = "http://127.0.0.1:${TestServer.start().port()}/"

    @After
    fun close() {
        Screens.closeAll()
        MyApplication.adInfo = AdInfoEntry()
    }

    private fun open(id: Int, position: Int = 0): SightLookActivity {
        TestServer.start()
        return Screens.start(SightLookActivity::class.java, "id" to id, "position" to position).also { Screens.settle() }
    }

    /** What the player was last given (and started with). */
    private fun player(a: SightLookActivity, field: String) =
        VideoView::class.java.getDeclaredField(field).apply { isAccessible = true }.get(a.videoView)

    /**
     * offline(true) saves the current NetworkInfo in network and then sets none. offline(false)
     * restores the saved one, so each true must come before its false.
     */
    private fun offline(off: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        if (off) network = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(if (off) null else network)
    }

    private var network: NetworkInfo? = null

    @Test
    fun detailShowsTheVideoOrTheErrorCheckAndVipPages() {
        // The local collection record is written before opening, so isCollected is true as soon as
        // the page loads.
        CollectionDbHelper.getInstance().insert(VideoCollectionEntry().apply { id = 2001 })
        val a = open(2001)
        assertTrue(Screens.texts(a.window.decorView).containsAll(listOf("山海情", "9.4分", "大陆  2021  剧情", "更新至3集", "Eye官方")))
        assertEquals(true, a.viewModel!!.isCollected.get())

        // Id 9999 is unknown to the server: loading stops and the error page shows.
        val unknown = open(9999)
        assertEquals(listOf(false, true), listOf(unknown.viewModel!!.showLoading.get(), unknown.viewModel!!.showError.get()))
        offline(true)
        // Offline, retry only toasts. The error stays and no activity is started.
        Screens.byName<View>(unknown, "tvRetry").performClick()
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(true, null), listOf(unknown.viewModel!!.showError.get(), Screens.nextStarted(unknown)))
        offline(false)
        // Online, retry shows loading and starts EntryOnActivity.
        Screens.byName<View>(unknown, "tvRetry").performClick()
        assertEquals(true, unknown.viewModel!!.showLoading.get())
        assertEquals(EntryOnActivity::class.java.name, Screens.nextStarted(unknown)!!.component!!.className)

        // Opening 2008 shows the check page, whose web view loads the slide URL for that id.
        // Opening 2009 shows the VIP page.
        val check = open(2008)
        assertEquals(true, check.viewModel!!.showCheckPage.get())
        assertEquals(base + "verify/slide?vod_id=2008", shadowOf(check.binding!!.wvCheck).lastLoadedUrl)
        assertEquals(true, open(2009).viewModel!!.showVipPage.get())
    }

    @Test
    fun theChosenEpisodePlaysAndTheCollectionsSwitch() {
        val variety = open(2007)
        // Variety 2007 selects its first item and plays media/2007/1.mp4.
        assertEquals(listOf(true, false), variety.viewModel!!.varietyList.map { it.selected.get() })
        assertEquals(base + "media/2007/1.mp4", player(variety, "url"))
        // The position extra counts from 0, so position 1 of 2004 plays 2.mp4.
        val a = open(2004, 1)
        val m = a.viewModel!!
        assertEquals(base + "media/2004/2.mp4", player(a, "url"))
        // Running item 2's command plays 3.mp4 and leaves only that item selected.
        m.videoSetList[2].command.execute()
        Screens.settle()
        assertEquals(base + "media/2004/3.mp4", player(a, "url"))
        assertEquals(listOf(false, false, true), m.videoSetList.map { it.selected.get() })

        // Switching to collection 1 shows its two episodes with none selected. Switching back to
        // collection 0 restores item 2's selection with no settle in between.
        m.collectionList[1].command.execute()
        Screens.settle()
        assertEquals(listOf(false, false), m.videoSetList.map { it.selected.get() })
        m.collectionList[0].command.execute()
        assertEquals(listOf(false, false, true), m.videoSetList.map { it.selected.get() })
        m.openEpisodeCommand.execute()
        Screens.settle(100)
        // The episode popup lists three episodes, and collectionMoreCommand reuses the same popup
        // for the two collections under its own title.
        assertEquals(listOf(true, 3), listOf(m.showEpisodePopup.get(), a.binding!!.rvPopup.adapter!!.itemCount))
        m.closeEpisodeCommand.execute()
        Screens.settle(100)
        assertEquals(false, m.showEpisodePopup.get())
        m.collectionMoreCommand.execute()
        assertEquals(listOf("合集", 2), listOf(a.binding!!.tvPopupTitle.text.toString(), a.binding!!.rvPopup.adapter!!.itemCount))
        offline(true)
        // Offline, picking collection 1 leaves collection 0 selected.
        m.collectionList[1].command.execute()
        assertEquals(listOf(true, false), m.collectionList.map { it.selected.get() })
        offline(false)
        m.collectionList[1].command.execute()
        Screens.settle()
        // Inside collection 1, picking episode index 1 starts a new detail screen for 2006 at
        // position 1 and finishes this one.
        m.videoSetList[1].command.execute()
        val next = Screens.nextStarted(a)!!
        assertEquals(listOf(2006, 1), listOf(next.getIntExtra("id", 0), next.getIntExtra("position", 0)))
        assertTrue(a.isFinishing)
        // a season the server no longer has closes the loading dialog all the same
        val b = open(2004, 1)
        val season = TestServer.server.db.getAsJsonArray("videos").map { it.asJsonObject }.first { it["id"].asInt == 2006 }
        // The 2006 entry's id is set to 0 only for this click and restored in finally, even if the
        // click throws.
        season.addProperty("id", 0)
        try {
            b.viewModel!!.collectionList[1].command.execute()
            Screens.settle()
        } finally {
            season.addProperty("id", 2006)
        }
        assertEquals(emptyList<String>(), Screens.dialogTexts())
    }

    @Test
    fun theSelectionFollowsTheEpisodeThatPlaysNextAfterTheOutro() {
        val episode = TestServer.start().db.getAsJsonArray("videos").map { it.asJsonObject }.first { it["id"].asInt == 2002 }
            .getAsJsonArray("vod_collection")[0].asJsonObject
        // Episode 1 of 2002 gets a different media URL for this test, and finally puts the old one
        // back. With progress_end 50 stored for 2002, 12000 of elapsed time is enough for playback
        // to move to 2.mp4 and for the selection to follow it.
        val url = episode.remove("vod_url")
        episode.addProperty("vod_url", "{base}media/3001/1.wav")
        try {
            VideoSkipManager.getInstance().saveItem(VideoSkipEntry().apply { id = 2002; progress_end = 50 })
            val a = open(2002)
            Screens.elapse(12000)
            Screens.settle()
            assertEquals(base + "media/2002/2.mp4", player(a, "url"))
            assertEquals(listOf(false, true), a.viewModel!!.videoSetList.map { it.selected.get() })
        } finally {
            episode.add("vod_url", url)
        }
    }

    @Test
    fun theConfigurationIsReadAndStoredAndAFailureShowsTheErrorPage() {
        open(2003)
        // Opening any video stores the p2p address, reload_count 300 in "download_count_store" and
        // the ck address in "update_config". With reload_count removed from sys_conf, the next
        // open ends on the error page.
        assertEquals(base + "p2p/", DownloadCountStore.getP2pConfig())
        assertEquals(300, app.getSharedPreferences("download_count_store", 0).getInt("reload_count", 0))
        assertEquals("udp://127.0.0.1:6002", app.getSharedPreferences("update_config", 0).getString("ck", null))
        val conf = TestServer.server.db.getAsJsonObject("sys_conf")
        val count = conf.remove("reload_count")
        try {
            assertEquals(true, open(2003).viewModel!!.showError.get())
        } finally {
            conf.add("reload_count", count)
        }
    }

    @Test
    fun castSkipAndBarrageDoNothingBeforeAVideoIsLoaded() {
        val vip = open(2009)
        // On the VIP page no video is loaded. Cast, skip and barrage clicks create no barrage
        // dialog and no cast controller.
        for (name in listOf("tvCast", "tvSkip", "tvBarrageSend")) Screens.byName<View>(vip, name).performClick()
        Screens.settle(100)
        assertEquals(listOf(null, null), listOf(vip.barrageDialog, BattenTopTableActivity.castManager.controller))
    }

    @Test
    fun feedbackOpensNothingOnACheckPage() {
        val check = open(2008)
        // On the check page the feedback click creates no dialog.
        Screens.byName<View>(check, "tvFeedback").performClick()
        Screens.settle(100)
        assertEquals(null, check.feedbackDialog)
    }

    @Test
    fun aDefinitionPlaysOnThroughTheParseLinesEachAnswerReported() {
        val lines = TestServer.start().db.getAsJsonArray("parse_lines")
        val good = lines[0]
        // An extra line is put first and the original line is moved to the end. Picking the second
        // definition after 3000 of play plays the sd link from at least 3000, and the last two
        // parse_reports carry codes 3 then 4. Removing index 0 in finally drops the extra line.
        lines.set(0, JsonParser.parseString("""{"name": "旧线路", "url": "{base}api/video/old_parse?url="}"""))
        lines.add(good)
        try {
            val a = open(2001)
            Screens.settle()
            Screens.elapse(3000)
            a.viewModel!!.definitionCommand.execute()
            assertEquals(listOf("高清", "标清"), Screens.texts(a.binding!!.llDefinition))
            a.binding!!.llDefinition.getChildAt(1).performClick()
            Screens.settle()
            assertEquals(base + "media/2001/1.mp4?q=sd", player(a, "url"))
            assertTrue(player(a, "curPosition") as Long >= 3000)
            val reports = TestServer.server.db.getAsJsonArray("parse_reports").map { it.asJsonObject }
            assertEquals(listOf("3", "4"), reports.takeLast(2).map { it["code"].asString })
            assertEquals("https://v.eye.example/200101?q=sd", reports.last()["official_url"].asString)
        } finally {
            lines.remove(0)
        }
    }

    @Test
    fun fullScreenSpeedAndBackChangeThePlayerAndLeavingReportsAndSaves() {
        val a = open(2002, 1)
        val m = a.viewModel!!
        m.fullScreenCommand.execute()
        // Fullscreen asks for landscape and hides flBody. The first back only returns to portrait;
        // the second back, after a speed change, finishes.
        assertEquals(listOf(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, View.GONE), listOf(a.requestedOrientation, a.binding!!.flBody.visibility))
        m.backCommand.execute()
        assertEquals(listOf(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, View.VISIBLE), listOf(a.requestedOrientation, a.binding!!.flBody.visibility))
        m.speedCommand.execute()
        // The speed row's third child sets the player's speed to 1.5.
        a.binding!!.llSpeed.getChildAt(2).performClick()
        assertEquals(1.5f, player(a, "speed"))
        m.backCommand.execute()
        assertTrue(a.isFinishing)
        Screens.closeAll()
        Screens.settle()
        // Closing stores a stay report for 2002 with collection id 200202 (2002 × 100 + episode
        // 2), and a history row named with the title and episode.
        val stay = TestServer.server.db.getAsJsonArray("stay_times").last().asJsonObject
        assertEquals(listOf("2002", "200202"), listOf(stay["vod_id"].asString, stay["collection_id"].asString))
        assertEquals("山河令 第2集", VideoDownloadDbHelper.getInstance().queryHistory()[0].name)
    }

    @Test
    fun collectTogglesTheIconAndTheLocalRecordWhichSurvivesAReopen() {
        // Collecting writes the local record at once. After a reopen shows it, uncollecting clears
        // both the flag and the record, and the server's collects ends with 2002.
        Screens.byName<View>(open(2002), "ivCollect").performClick()
        assertTrue(CollectionDbHelper.getInstance().isCollected(2002))
        val again = open(2002)
        assertEquals(true, again.viewModel!!.isCollected.get())
        Screens.byName<View>(again, "ivCollect").performClick()
        Screens.settle()
        assertEquals(listOf(false, false), listOf(again.viewModel!!.isCollected.get(), CollectionDbHelper.getInstance().isCollected(2002)))
        assertEquals("2002", TestServer.server.db.getAsJsonArray("collects").last().asJsonObject["vod_id"].asString)
    }

    @Test
    fun castPlaysTheEpisodeOnTheDeviceAFailureClearsItAndStopStops() {
        val a = open(2001)
        val cast = BattenTopTableActivity.castManager
        val device = StandInRenderer.discover()[0]
        a.binding!!.tvCast.performClick()
        Screens.settle(100)
        assertEquals(listOf("投屏中", base + "media/2001/1.mp4", "山海情 第1集"), listOf(a.mTitleView!!.text.toString(), device.url, device.title))
        a.binding!!.tvCast.performClick()
        assertEquals(listOf(null, null), listOf(device.url, cast.controller))
        // A blank vod_url makes casting fail, and the device and controller are both cleared.
        a.videoBeanList[0].vod_url = " "
        a.binding!!.tvCast.performClick()
        assertEquals(listOf("投屏失败", null, null), listOf(a.mTitleView!!.text.toString(), cast.device, cast.controller))
    }

    @Test
    fun commentsPageToTheEndAndOnesOwnAreAddedAndDeleted() {
        TestServer.login("alice", "alice123")
        DownloadCountStore.setUserId(1001)
        val a = open(2001)
        val m = a.viewModel!!
        // Logged in as user 1001, the page shows a title count of 6 and five loaded comments. Two
        // more clicks reach all six and hide the more button.
        assertEquals(listOf("6评论", 5), listOf(m.commentTitle.get(), m.commentList.size))
        repeat(2) { a.binding!!.tvCommentMore.performClick().also { Screens.settle() } }
        assertEquals(listOf(6, View.GONE), listOf(m.commentList.size, a.binding!!.tvCommentMore.visibility))
        Screens.byName<View>(a, "tvCommentInput").performClick()
        a.commentDialog!!.findViewById<EditText>(R.id.etComment)!!.setText("新评论")
        a.commentDialog!!.findViewById<View>(R.id.tvCommentSubmit)!!.performClick()
        Screens.settle()
        // The new comment goes first, marked as the user's own, and the count rises to 7. Deleting
        // it restores 6 and the previous first comment.
        assertEquals(listOf("7评论", "新评论", true), listOf(m.commentTitle.get(), m.commentList[0].entry.content, m.commentList[0].isOwn))
        m.commentList[0].deleteCommand.execute()
        Screens.settle()
        assertEquals(listOf("6评论", "好看"), listOf(m.commentTitle.get(), m.commentList[0].entry.content))
        val single = open(2002).viewModel!!
        // On 2002, deleting its only comment empties the list and leaves the title with no number.
        single.commentList[0].deleteCommand.execute()
        Screens.settle()
        assertEquals(listOf(0, "评论"), listOf(single.commentList.size, single.commentTitle.get()))
    }

    @Test
    fun feedbackSubmitsTheChosenTagAndTheContent() {
        val a = open(2001)
        Screens.byName<View>(a, "tvFeedback").performClick()
        val d = a.feedbackDialog!!
        // The RadioGroup is checked with view id 2. The tag stored for that choice is asserted
        // below, with the content, vod id and type 1, and the dialog closes after sending.
        d.findViewById<RadioGroup>(R.id.rgFeedbackTags).check(2)
        d.findViewById<EditText>(R.id.etFeedbackContent).setText("卡住了")
        d.findViewById<View>(R.id.tvFeedbackSubmit).performClick()
        Screens.settle()
        val sent = TestServer.server.db.getAsJsonArray("video_feedback").last().asJsonObject
        assertEquals(listOf("无法播放", "卡住了", "2001", "1"), listOf(sent["tags"], sent["content"], sent["vod_id"], sent["type"]).map { it.asString })
        assertEquals(false, d.isShowing)
    }

    @Test
    fun shareOffersTheVideosShareText() {
        val a = open(2001)
        assertEquals(null, Screens.nextStarted(a))
        Screens.byName<View>(a, "tvShare").performClick()
        Screens.settle()
        val text = "《山海情》正在热播，快来看：${base}share/2001"
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        val chooser = Screens.nextStarted(a)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The same share text, with the server root and the id, goes to the clipboard and into the
        // chooser's wrapped intent.
        assertEquals(listOf(text, text), listOf(clip, chooser.getStringExtra(Intent.EXTRA_TEXT)))
        // Calling the share method with an empty second argument starts no activity.
        a.viewModel!!.videoSightInfoShare(2001, "")
        Screens.settle()
        assertEquals(null, Screens.nextStarted(a))
    }

    @Test
    fun barrageShowsTheEpisodesAndOneSentAndTheSwitchHidesIt() {
        val a = open(2001)
        val shown = a.binding!!.tvBarrage
        // The episode's barrage lines are shown joined by newlines.
        assertEquals("前方高能\n来了来了", shown.text.toString())
        a.binding!!.tvBarrageSend.performClick()
        val d = a.barrageDialog!!
        d.findViewById<EditText>(R.id.et_input)!!.setText("abc")
        val submit = d.findViewById<View>(R.id.bt_submit)!!
        // After three typed characters the counter reads 17 and submit is enabled. Sending appends
        // the line to the shown text.
        assertEquals(listOf("17", true), listOf(d.findViewById<TextView>(R.id.tv_et_num)!!.text.toString(), submit.isEnabled))
        submit.performClick()
        Screens.settle()
        assertEquals("前方高能\n来了来了\nabc", shown.text.toString())
        Screens.byName<View>(a, "tvBarrageSwitch").performClick()
        assertEquals(View.GONE, shown.visibility)
        Screens.byName<View>(a, "tvBarrageSwitch").performClick()
        assertEquals(View.VISIBLE, shown.visibility)
        // Switching to another episode clears the shown barrage.
        a.viewModel!!.videoSetList[1].command.execute()
        Screens.settle()
        assertEquals("", shown.text.toString())
    }

    @Test
    fun skipStoresTheSecondsOrDeletesThemAndPlaybackStartsAfterTheIntro() {
        val a = open(2001)
        // Opens the skip popup, takes it as the last window, sets both seek bars and confirms.
        fun setSkip(head: Int, end: Int) {
            a.binding!!.tvSkip.performClick()
            val popup = Screens.windows().last()
            popup.findViewById<SeekBar>(R.id.seekBarHead).progress = head
            popup.findViewById<SeekBar>(R.id.seekBarEnd).progress = end
            Screens.tap("确定")
        }
        setSkip(30, 20)
        val stored = VideoSkipManager.getInstance().queryItemSkip(2001)
        assertEquals(listOf(30, 20), stored.flatMap { listOf(it.progress_head, it.progress_end) })
        a.viewModel!!.videoSetList[1].command.execute()
        Screens.settle()
        // A stored head of 30 makes the next episode start at 30000 (30 × 1000). Setting both to 0
        // deletes the stored entry.
        assertEquals(30000L, player(a, "curPosition"))
        setSkip(0, 0)
        assertTrue(VideoSkipManager.getInstance().queryItemSkip(2001).isEmpty())
    }

    /**
     * Opens the download popup, taps the episode's title and settles so the request can finish.
     */
    private fun download(a: SightLookActivity, title: String) {
        Screens.byName<View>(a, "tvDownload").performClick()
        Screens.settle(100)
        Screens.tap(title)
        Screens.settle()
    }

    @Test
    fun aDownloadWhosePlayDataFailsUsesNoneOfTheCount() {
        val a = open(2001)
        val episode = TestServer.server.db.getAsJsonArray("videos").map { it.asJsonObject }.first { it["id"].asInt == 2001 }
            .getAsJsonArray("vod_collection")[1].asJsonObject
        // Episode 2's id is 0 during the first try, so its play data is not found: no count is
        // used and nothing is stored. With 200102 restored, the second try uses one and stores
        // one.
        episode.addProperty("id", 0)
        try {
            download(a, "第2集")
        } finally {
            episode.addProperty("id", 200102)
        }
        assertEquals(listOf(0, 0), listOf(DownloadCountStore.downloadCount(), VideoDownloadDbHelper.getInstance().queryDownloads().size))
        download(a, "第2集")
        assertEquals(listOf(1, 1), listOf(DownloadCountStore.downloadCount(), VideoDownloadDbHelper.getInstance().queryDownloads().size))
    }

    @Test
    fun downloadAddsTheEpisodeToTheEngineAndStoresItAndWithNoneLeftTheRewardVideoGrantsMore() {
        // The reward video is set up from the server's "ad_config".
        MyApplication.adInfo = Gson().fromJson(TestServer.start().db["ad_config"], AdInfoEntry::class.java)
        val a = open(2001)
        // One download is left, and episode 2 uses it. The local server gets commands 1 and 2 with
        // the source URL, and the record's stream id is "stream-" plus the URL's hash in hex.
        DownloadCountStore.setDownloadCount(DownloadCountStore.getTotal() - 1)
        download(a, "第2集")
        val source = base + "media/2001/2.mp4"
        assertTrue(LocalVodServer.commands.containsAll(listOf("1 $source", "2 $source")))
        val record = VideoDownloadDbHelper.getInstance().queryDownloads().single()
        assertEquals(listOf("山海情 第2集", source, "stream-" + Integer.toHexString(source.hashCode())), listOf(record.complete_name, record.url, record.streamid))
        // Episode 3 finds no download left. After the reward video plays, the total equals the
        // used count plus the step, and the toast confirms it.
        download(a, "第3集")
        Screens.tap("看视频")
        Screens.elapse(MQRewardVideoLoader.VIDEO_MS + 100)
        assertEquals(listOf(DownloadCountStore.downloadCount() + DownloadCountStore.getStep(), "已获取2次下载次数"),
            listOf(DownloadCountStore.getTotal(), ShadowToast.getTextOfLatestToast()))
    }

    @Test
    fun theCheckPagePassesWithTheSlideResultOrTheRightPhoneCode() {
        val a = open(2008)
        assertEquals(listOf(true, true), listOf(a.viewModel!!.showCheckPage.get(), a.viewModel!!.showVerifyDialog.get()))
        // The slide result hides the check page and plays 2008's first episode.
        a.SlideVerifyJsInterface().getSlideVerifyData("""{"session_id":"s1","sig":"sig-s1","nc_token":"n1"}""")
        Screens.settle()
        assertEquals(listOf(false, base + "media/2008/1.mp4"), listOf(a.viewModel!!.showCheckPage.get(), player(a, "url")))

        val b = open(2008)
        Screens.byName<EditText>(b, "etVerifyPhone").setText("13800001234")
        b.binding!!.tvVerifyGetcode.performClick()
        Screens.settle(500)
        // Code 0000 keeps the page and dialog up. Code 1234, the last four digits of the number in
        // this data, passes, and playback starts.
        for ((code, checked) in listOf("0000" to true, "1234" to false)) {
            Screens.byName<EditText>(b, "etVerifyCode").setText(code)
            b.binding!!.tvVerifySubmit.performClick()
            Screens.settle()
            assertEquals(listOf(checked, checked), listOf(b.viewModel!!.showCheckPage.get(), b.viewModel!!.showVerifyDialog.get()))
        }
        assertEquals(base + "media/2008/1.mp4", player(b, "url"))
    }

    @Test
    fun castingStartedPausesThePlayerAndReportsTheCast() {
        val a = open(2001)
        assertTrue(a.videoView!!.isPlaying)
        // Starting a cast pauses the player and adds a lelink_reports row for 2001, collection
        // 200101. Stopping the cast resumes playback.
        a.binding!!.tvCast.performClick()
        Screens.settle()
        assertFalse(a.videoView!!.isPlaying)
        val report = TestServer.server.db.getAsJsonArray("lelink_reports").last().asJsonObject
        assertEquals(listOf("2001", "200101"), listOf(report["vod_id"].asString, report["collection_id"].asString))
        a.binding!!.tvCast.performClick()
        Screens.settle()
        assertTrue(a.videoView!!.isPlaying)
    }

    @Test
    fun theEmptyCommentsTextShowsOnlyWithoutComments() {
        // 2007 has no comments, so the empty text shows. 2001 has comments and hides it.
        assertEquals(View.VISIBLE, Screens.byName<View>(open(2007), "tvCommentEmpty").visibility)
        assertEquals(View.GONE, Screens.byName<View>(open(2001), "tvCommentEmpty").visibility)
    }
}
