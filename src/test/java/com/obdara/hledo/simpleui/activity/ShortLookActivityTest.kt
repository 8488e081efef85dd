/*
 * Exercises the short-video paging screen against the first entry of the test server's
 * "short_dramas". It covers loading and resuming from history, the error view and its retry, the
 * clock-mismatch dialog, paging on completion, the episode and speed popups, player errors and
 * their feedback reports, server verification, pre-roll ads and watch-time reporting. Tests change
 * the server's JSON in place; tearDown closes all screens and puts back "verify", "server_time"
 * and "forbidden", so each test starts from the same drama. Playback is awaited through
 * assertPlays, which polls the player's private state.
 */
package com.obdara.hledo.simpleui.activity

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.VideoDownloadDbHelper
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.obdara.hledo.Screens
import com.obdara.hledo.TestServer
import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry
import com.obdara.hledo.data.entry.adenter.AdInfoEntry
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.adapter.ShortLookListAdapter
import com.obdara.hledo.widget.exo.dkPlayer.player.VideoView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ShortLookActivityTest {
    /**
     * Getters re-read the server database on each access, so they always point at its current
     * first drama and that drama's first episode.
     */
    private val drama get() = TestServer.server.db.getAsJsonArray("short_dramas")[0].asJsonObject
    private val episode1 get() = drama.getAsJsonArray("vod_collection")[0].asJsonObject

    @Before
    fun setUp() {
        TestServer.start()
        // A fresh, empty AdInfoEntry for each test, so no ad position is filled unless a test sets
        // one.
        MyApplication.adInfo = AdInfoEntry()
    }

    @After
    fun tearDown() {
        Screens.closeAll()
        // Undoes what the tests change: verify goes back to 0, and server_time and forbidden are
        // removed.
        drama.addProperty("verify", 0)
        drama.remove("server_time")
        episode1.remove("forbidden")
    }

    /**
     * Opens drama 3001 and settles, so the episode list and the first play attempt have run before
     * the test looks.
     */
    private fun open(): ShortLookActivity = Screens.start(ShortLookActivity::class.java, "id" to 3001).also { Screens.settle() }

    /**
     * The first child of the recycler view carries its VideoHolder as its tag, which gives the
     * holder of the page on screen.
     */
    private fun page(a: ShortLookActivity) = a.binding!!.recyclerView.getChildAt(0).tag as ShortLookListAdapter.VideoHolder

    /** Plays episode [collection] of the drama now (its media loaded, the player's clock running). */
    private fun assertPlays(a: ShortLookActivity, collection: Int) {
        // playState is private, so it is read by reflection. The loop calls settle(50) while the
        // state is not STATE_PLAYING, at most 100 rounds, and then checks the current bean. For
        // collection 3 the expected ck is "ck" + 300103.
        val state = VideoView::class.java.getDeclaredField("playState").apply { isAccessible = true }
        for (i in 0 until 100) if (state.get(a.videoView) != VideoView.STATE_PLAYING) Screens.settle(50)
        assertEquals(collection, a.videoBeanList[a.curPos].collection)
        assertEquals("ck" + (300100 + collection), a.videoBeanList[a.curPos].ck)
        assertTrue(a.videoView!!.isPlaying)
    }

    /**
     * Objects stored under that name on the server, or an empty list while the server has no such
     * array.
     */
    private fun reports(name: String) = TestServer.server.db.getAsJsonArray(name)?.map { it.asJsonObject } ?: emptyList()

    @Test
    fun loadsTheEpisodesPlaysTheCurrentOneAndResumesFromTheHistory() {
        val a = open()
        assertEquals(3, a.binding!!.recyclerView.adapter!!.itemCount)
        assertEquals(listOf("逆袭人生", "3集全", "倍速"), Screens.texts(a.binding!!.rlVideoLayout))
        assertPlays(a, 1)
        // After 12000 of play and closing, history holds exactly one row: drama 3001, episode 1,
        // duration 60000 and a position of at least 12000.
        Screens.elapse(12000)
        Screens.settle(100)
        Screens.closeAll()
        val entry = VideoDownloadDbHelper.getInstance().queryHistory().single()
        assertEquals("3001 1 60000", "${entry.id} ${entry.collection} ${entry.duration}")
        assertTrue(entry.contentPosition >= 12000)
        val again = open()
        assertPlays(again, 1)
        // Reopening resumes at or after the stored position, not from 0.
        assertTrue(again.videoView!!.currentPosition >= entry.contentPosition)
    }

    @Test
    fun aFailedLoadOrAMissingDramaShowsTheErrorWhoseRetryAsksAgain() {
        val conf = TestServer.server.db.getAsJsonObject("sys_conf")
        // Without p2p_config the load fails and the error view shows. The finally puts the config
        // back right after opening, so the retry click then succeeds.
        val p2p = conf.remove("p2p_config")
        MyApplication.startLocalServer()
        val a = try { open() } finally { conf.add("p2p_config", p2p) }
        assertEquals(View.VISIBLE, Screens.byName<View>(a, "tvNetError").visibility)
        Screens.byName<View>(a, "tvNetError").performClick()
        Screens.settle()
        assertEquals(View.GONE, Screens.byName<View>(a, "tvNetError").visibility)
        assertPlays(a, 1)
        // Id 3999, not present in the server data, also ends on the error view.
        val missing = Screens.start(ShortLookActivity::class.java, "id" to 3999).also { Screens.settle() }
        assertEquals(View.VISIBLE, Screens.byName<View>(missing, "tvNetError").visibility)
    }

    @Test
    fun aServerClockFarFromThePhonesShowsTheTimeDialogBeforePlaying() {
        // A server time 100 seconds behind the phone's clock raises the time dialog. Nothing plays
        // until its confirm button is tapped.
        drama.addProperty("server_time", System.currentTimeMillis() / 1000 - 100)
        val a = open()
        assertEquals(listOf("手机时间与网络时间不一致，请校准手机时间后观看", "取消", "确定"), Screens.dialogTexts())
        assertFalse(a.videoView!!.isPlaying)
        Screens.tap("确定")
        Screens.settle()
        assertPlays(a, 1)
    }

    @Test
    fun completionMovesToTheNextPageAndTheLastOneLoops() {
        val a = open()
        assertPlays(a, 1)
        // Advancing 60000, the length stored for these episodes, finishes each one in turn: 1
        // pages to 2, and 2 pages to 3. Finishing 3, the last, replays 3 from the start, so its
        // position is under 10000.
        for (collection in listOf(2, 3)) {
            Screens.elapse(60000)
            Screens.settle()
            assertPlays(a, collection)
        }
        Screens.elapse(60000)
        Screens.settle()
        assertPlays(a, 3)
        assertTrue(a.videoView!!.currentPosition < 10000)
    }

    @Test
    fun theEpisodePopScrollsToTheChosenEpisodeAndTheSpeedPopAppliesItsSpeed() {
        val a = open()
        a.binding!!.tvEpisode.performClick()
        assertTrue(Screens.tap("第3集"))
        Screens.settle()
        assertPlays(a, 3)
        Screens.byName<View>(a, "rl_speed").performClick()
        // Opening the speed control hides rlVideoLayout. Choosing 1.5X shows it again and sets the
        // speed label.
        assertEquals(View.GONE, a.binding!!.rlVideoLayout.visibility)
        Screens.tap("倍速播放")
        assertTrue(Screens.tap("1.5X"))
        assertEquals(View.VISIBLE, a.binding!!.rlVideoLayout.visibility)
        assertEquals("1.5X", a.binding!!.tvSpeed.text.toString())
        val from = a.videoView!!.currentPosition
        Screens.elapse(10000)
        Screens.settle(100)
        // At 1.5X, 10000 of elapsed time moves the position by 15000, allowed to be off by up to
        // 500.
        assertEquals(15000.0, (a.videoView!!.currentPosition - from).toDouble(), 500.0)
    }

    @Test
    fun aPlayerErrorSeeksOnAndIsReportedWithOrWithoutAMessageA403MarksTheAdReadyAndOfflineNothingIsReported() {
        val a = open()
        assertPlays(a, 1)
        // The listener is built by hand for the visible page and activity, so errors can be fed in
        // without the player raising them.
        val listener = ShortLookPlayerListener(page(a), a)
        val error = ExoPlaybackException.createForSource(IOException("timeout"), PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT)
        val from = a.videoView!!.currentPosition
        listener.onPlayerError(error)
        // An error seeks 5000 ahead of where playback was, within 100.
        assertEquals(from + 5000.0, a.videoView!!.currentPosition.toDouble(), 100.0)
        Screens.settle(500)
        val report = reports("short_feedback").last()
        // The report stores type 3, drama 3001, episode 1 and the error's message as content. An
        // IOException with no message still adds one row.
        assertEquals(listOf("3", "3001", "1", error.message), listOf("type", "vod_id", "collection", "content").map { report[it].asString })
        val reported = reports("short_feedback").size
        listener.onPlayerError(ExoPlaybackException.createForSource(IOException(), PlaybackException.ERROR_CODE_IO_UNSPECIFIED))
        Screens.settle(500)
        assertEquals(reported + 1, reports("short_feedback").size)

        val count = reports("short_feedback").size
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        // With no active network, the error adds no report. The count taken before stays the same.
        shadowOf(manager).setActiveNetworkInfo(null)
        listener.onPlayerError(error)
        Screens.settle(500)
        assertEquals(count, reports("short_feedback").size)
        shadowOf(manager).setActiveNetworkInfo(network)

        // With episode 1 marked forbidden, no ad plays at first. After five rounds of settle(300)
        // and 1000 elapsed, an ad plays, the page's error layout shows, and exactly one more
        // feedback row exists.
        episode1.addProperty("forbidden", true)
        val forbidden = open()
        assertFalse(forbidden.isPlayingAd())
        repeat(5) { Screens.settle(300); Screens.elapse(1000) }
        assertTrue(forbidden.isPlayingAd())
        assertEquals(View.VISIBLE, page(forbidden).tikTokView.errorLayout.visibility)
        assertEquals(count + 1, reports("short_feedback").size)
    }

    @Test
    fun theServersChecksShowTheSlidePageOrThePhoneFormAndPassingThemLoadsTheDrama() {
        // verify 1 shows the slide page's container with the slide URL for drama 3001.
        drama.addProperty("verify", 1)
        val a = open()
        val web = Screens.byName<WebView>(a, "wb_verify")
        assertEquals(View.VISIBLE, (web.parent as View).visibility)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/verify/slide?vod_id=3001"))
        // The JS interface is called directly with a session, sig and token, the same way the
        // page's script would call it. Its container then hides and episode 1 plays.
        a.SlideVerifyJsInterface().getSlideVerifyData("""{"session_id":"s1","sig":"sig-s1","nc_token":"n1"}""")
        Screens.settle()
        assertEquals(View.GONE, (web.parent as View).visibility)
        assertPlays(a, 1)

        drama.addProperty("verify", 2)
        val b = open()
        val form = Screens.byName<View>(b, "llVerifyPhone")
        assertEquals(View.VISIBLE, form.visibility)
        // verify 2 shows the phone form, which toasts one message for an empty number and another
        // for a malformed one.
        for ((phone, toast) in listOf("" to "手机号不能为空", "123" to "手机号格式不对")) {
            b.binding!!.etVerifyPhone.setText(phone)
            b.binding!!.tvVerifyGetcode.performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        b.binding!!.etVerifyPhone.setText("13800000000")
        b.binding!!.tvVerifyGetcode.performClick()
        Screens.settle(500)
        b.binding!!.tvVerifySubmit.performClick()
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast())
        // The expected code is read from the server's verify_codes for that number, which exists
        // only after the get-code click, hence settle(500). A submit with no code toasts instead.
        b.binding!!.etVerifyCode.setText(TestServer.server.db.getAsJsonObject("verify_codes")["13800000000"].asString)
        assertTrue(b.binding!!.tvVerifySubmit.isEnabled)
        b.binding!!.tvVerifySubmit.performClick()
        Screens.settle()
        assertEquals(View.GONE, form.visibility)
        assertPlays(b, 1)
    }

    @Test
    fun anAdPlaysBeforeTheEpisodeByTheStoredRulesThenTheEpisodeStartsAndOnceSeenOnlyIfAdAgain() {
        // Ad rules are read from the "download_count_store" preferences: status 1 here, and
        // ad_again set per round.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("download_count_store", 0)
        prefs.edit().putInt("status", 1).apply()
        // Two rounds, source 5 with 5000 and source 4 with 3000 of elapsed time. In each, the ad
        // layout covers the page with the player stopped, then goes away and episode 1 plays.
        for ((source, seconds) in listOf(5 to 5000L, 4 to 3000L)) {
            MyApplication.adInfo.ad_position_10 = mutableListOf(AdInfoDetailEntry().apply { ad_id = 31; ad_source_id = source; sdk_ad_id = "ad-1" })
            prefs.edit().putInt("ad_again", if (source == 4) 1 else 0).apply()
            val a = open()
            assertEquals(View.VISIBLE, page(a).tikTokView.adLayout.visibility)
            assertFalse(a.videoView!!.isPlaying)
            Screens.elapse(seconds)
            Screens.settle()
            assertEquals(View.GONE, page(a).tikTokView.adLayout.visibility)
            assertPlays(a, 1)
        }
        // With ad_again 0 after the ads above, reopening shows no ad layout and plays at once.
        prefs.edit().putInt("ad_again", 0).apply()
        val seen = open()
        assertEquals(View.GONE, page(seen).tikTokView.adLayout.visibility)
        assertPlays(seen, 1)
    }

    @Test
    fun leavingAfterTenSecondsAddsTheTimeAndReportsIt() {
        open()
        Screens.closeAll()
        // A visit closed with no elapsed play time adds nothing to watchTimeMs.
        assertEquals(0L, DownloadCountStore.watchTimeMs())
        val a = open()
        assertPlays(a, 1)
        Screens.elapse(12000)
        Screens.settle(100)
        // lastResumeTime is moved back by the same 12000 that was elapsed. After closing, the
        // stored time must be at least 12000 and the reported times at least 12.
        a.lastResumeTime -= 12000
        Screens.closeAll()
        Screens.settle(500)
        assertTrue(DownloadCountStore.watchTimeMs() >= 12000)
        val report = reports("stay_times").last()
        // The stay report stores drama 3001, episode 1 and the episode length of 60, while
        // view_time and total_time are in whole seconds.
        assertEquals(listOf("3001", "1", "60"), listOf("vod_id", "collection_id", "vod_time").map { report[it].asString })
        assertTrue(report["view_time"].asInt >= 12 && report["total_time"].asInt >= 12)
    }
}
