/*
 * Robolectric tests of the free-ad screen. Each test puts its ad entries into the position-12 list
 * of MyApplication.adInfo, starts the screen against TestServer's backend and runs the view
 * model's watch command. Results are read from the view model's texts, toasts, the click listener
 * on the ad container, EventBus events and the server's db. The server lives in a JVM-wide object,
 * so its db keeps changes between tests; tests that change reward data set it back in finally
 * blocks.
 */
package com.obdara.hledo.simpleui.activity

import android.widget.PopupWindow
import com.dormelor.sdk.library.AdStateEvent
import com.dormelor.sdk.library.CacheStore
import com.dormelor.sdk.library.DateUtil
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.EventBus
import com.dormelor.sdk.library.PopupShowFocusableListener
import com.dormelor.sdk.library.RewardPopupShowListener
import com.dormelor.sdk.library.SplashPrefs
import com.dormelor.sdk.library.RewardWatchedEvent
import com.google.gson.JsonParser
import com.obdara.hledo.Screens
import com.obdara.hledo.TestServer
import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry
import com.obdara.hledo.data.entry.adenter.AdInfoEntry
import com.obdara.hledo.root.init.MyApplication
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class BattenTopFreeAdActivityTest {
    /**
     * Fetched again on each use, so it always reads the running test's application;
     * "download_count_store" is the preference file the login writes to, as EntryOnActivityTest
     * checks.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("download_count_store", 0)

    /**
     * Several screens may be opened in one test; destroying them all stops their subscriptions
     * from reacting to a later test's events.
     */
    @After
    fun close() = Screens.closeAll()

    /**
     * num defaults to 0 and ad_type to 1; ad_source_id 4 or 5 decides which listener and report
     * code the screen uses, as the timeout test asserts.
     */
    private fun ad(id: Int, source: Int, sdkId: String, num: Int = 0, type: Int = 1) =
        AdInfoDetailEntry().apply { ad_id = id; ad_source_id = source; sdk_ad_id = sdkId; this.num = num; ad_type = type }

    /**
     * The server starts first so the base URL property is set before the screen sends requests;
     * calling this with no entries leaves position 12 empty.
     */
    private fun open(vararg ads: AdInfoDetailEntry): BattenTopFreeAdActivity {
        TestServer.start()
        MyApplication.adInfo = AdInfoEntry().apply { ad_position_12 = ads.toMutableList() }
        return Screens.start(BattenTopFreeAdActivity::class.java)
    }

    /**
     * The text ends in "(watched/required)", e.g. "(3/3)", which the assertions compare.
     */
    private fun text(activity: BattenTopFreeAdActivity) = activity.viewModel!!.watchCountText.get()

    /**
     * Null when the screen attached no ad to the container; otherwise the listener object, whose
     * type shows which kind of ad was chosen.
     */
    private fun listener(activity: BattenTopFreeAdActivity) = shadowOf(activity.binding!!.adContainer).onClickListener

    @Test
    fun showsTheLoggedInUsersCountsFromTheServerAndLoadsAMissingAdConfiguration() {
        // The local preferences claim 5 of 5 watched with status 2, yet alice sees 3/3 and bob
        // 0/3, so the counts come from the server for the logged-in user.
        prefs.edit().putInt("reward_required", 5).putInt("reward_watched", 5).putInt("status", 2).apply()
        // This record gives user 1001 (alice, per the login test) a count of 3 for today, and
        // nothing for bob.
        val reward = TestServer.start().db.getAsJsonObject("reward")
        reward.add("watched", JsonParser.parseString("""{"1001": {"date": "${LocalDate.now()}", "count": 3}}"""))
        try {
            TestServer.login("alice", "alice123")
            val alice = open()
            Screens.settle()
            assertEquals("每日观看3个视频广告后，免除当日全部位置的广告(3/3)", text(alice))
            assertEquals("已完成", alice.viewModel!!.statusText.get())
            TestServer.login("bob", "bob123")
            val bob = open()
            Screens.settle()
            assertEquals("每日观看3个视频广告后，免除当日全部位置的广告(0/3)", text(bob))
            assertEquals("去观看", bob.viewModel!!.statusText.get())
            // Both screens were opened with an empty position 12, so the screen loaded the
            // configuration from the server and cached it under "AdInfoEntry".
            assertEquals("mq-reward-1", CacheStore.read("AdInfoEntry", AdInfoEntry::class.java)!!.ad_position_12!![0].sdk_ad_id)
        } finally {
            // Removed even when an assertion fails, so later tests see the server's reward data
            // unchanged.
            reward.remove("watched")
        }
    }

    @Test
    fun aDayWithEveryEntryCappedOffersNoAdUntilTheNextDay() {
        // The counts below apply to the saved date; with it set to today, both entries (num 1
        // each) match their count of 1 and none is offered.
        DownloadCountStore.setSavedDate(DateUtil.today())
        SplashPrefs.getInstance().setCount(15, 1)
        SplashPrefs.getInstance().setCount(16, 1)
        val ads = arrayOf(ad(1, 4, "r1", num = 1), ad(2, 5, "p1", num = 1))
        val capped = open(*ads)
        capped.viewModel!!.watchCommand.execute()
        Screens.settle(100)
        assertEquals("暂无视频广告", ShadowToast.getTextOfLatestToast())
        // No listener means no ad was attached after the toast.
        assertEquals(null, listener(capped))
        // An older saved date makes the same counts belong to a past day, so the next screen
        // attaches an ad again.
        DownloadCountStore.setSavedDate("2000-01-01")
        val nextDay = open(*ads)
        nextDay.viewModel!!.watchCommand.execute()
        assertTrue(listener(nextDay) != null)
    }

    @Test
    fun aSkippedAdClosesWithoutItsReward() {
        // Subscribed before the loop so a reward from either ad source would be counted.
        val rewards = EventBus.toObservable(RewardWatchedEvent::class.java).test()
        for (entry in listOf(ad(1, 4, "r1"), ad(2, 5, "p1"))) {
            val activity = open(entry)
            activity.viewModel!!.watchCommand.execute()
            Screens.settle(100)
            assertTrue(Screens.tap("跳过"))
            // Moves the looper clock past the delayed close, so the popup has gone before the
            // windows are searched.
            Screens.elapse(6000)
            assertTrue("跳过" !in Screens.windows().flatMap(Screens::texts))
        }
        // Neither skipped ad posted a reward.
        rewards.assertValueCount(0)
    }

    @Test
    fun watchPicksTheNextEntrySkipsUsedUpOnesAndHandlesNoAdsAndAModeChange() {
        DownloadCountStore.setSavedDate(DateUtil.today())
        SplashPrefs.getInstance().setCount(26, 0)
        SplashPrefs.getInstance().setCount(16, 2)
        // With the count of 2 under 16, the num-2 entry p1 counts as used up; the test expects a
        // reward popup from a source-4 entry and a value of 2 under 26 afterwards.
        val activity = open(ad(1, 4, "r1"), ad(2, 5, "p1", num = 2), ad(3, 4, "r2"))
        activity.viewModel!!.watchCommand.execute()
        assertTrue(listener(activity) is RewardPopupShowListener)
        assertEquals(2, SplashPrefs.getInstance().getSplashCount(26))

        // An empty position-12 list gives the no-ad toast; settle(100) lets the toast post.
        val empty = open()
        empty.viewModel!!.watchCommand.execute()
        Screens.settle(100)
        assertEquals("暂无视频广告", ShadowToast.getTextOfLatestToast())

        // The mode is stored before the screen opens; with it changed, the watch attaches no ad
        // yet still raises the watched count above zero.
        prefs.edit().putInt("reward_mode", 7).apply()
        val changed = open(ad(1, 4, "r1"))
        changed.viewModel!!.watchCommand.execute()
        Screens.settle()
        assertEquals(null, listener(changed))
        assertTrue(DownloadCountStore.rewardWatched() > 0)
    }

    @Test
    fun finishedAdsCountUntilTheDayIsAdFree() {
        TestServer.login("alice", "alice123")
        // Requiring 2 lets two finished ads reach the ad-free day; the finally block restores the
        // 3 the first test asserts.
        TestServer.server.db.getAsJsonObject("reward").addProperty("required", 2)
        try {
            val activity = open(ad(1, 4, "r1"))
            activity.viewModel!!.watchCommand.execute()
            // 3100 ms of looper time lets the ad run to its end; settle then lets the server's
            // count reply and the toast arrive, giving (1/2) after the first and completion after
            // the second.
            Screens.elapse(3100)
            Screens.settle()
            assertEquals("再观看1个视频广告可享全天免广告", ShadowToast.getTextOfLatestToast())
            assertEquals("每日观看2个视频广告后，免除当日全部位置的广告(1/2)", text(activity))
            activity.viewModel!!.watchCommand.execute()
            Screens.elapse(3100)
            Screens.settle()
            assertEquals("可以享全天免广告特权", ShadowToast.getTextOfLatestToast())
            assertEquals("已完成", activity.viewModel!!.statusText.get())
            assertTrue(DownloadCountStore.isNoAdDay())
        } finally {
            TestServer.server.db.getAsJsonObject("reward").addProperty("required", 3)
        }
    }

    @Test
    fun timeoutsCloseThePopupPostTheStateAndReport() {
        val states = EventBus.toObservable(AdStateEvent::class.java).test()
        // Source 5 (type 2) times out after 12000 ms, source 4 after 8000 ms; the empty sdk id
        // means no ad ever loads.
        for ((entry, wait) in listOf(ad(5, 5, "", type = 2) to 12000L, ad(6, 4, "") to 8000L)) {
            SplashPrefs.getInstance().setCount(26, 1)
            val activity = open(entry)
            activity.viewModel!!.watchCommand.execute()
            val listener = listener(activity)!!
            if (entry.ad_source_id == 5) assertTrue(listener is PopupShowFocusableListener)
            // The popup is read through the listener's public popupWindow field.
            val popup = listener.javaClass.getField("popupWindow").get(listener) as PopupWindow
            assertTrue(popup.isShowing)
            // Stopping 200 ms before the wait shows the popup still open; 300 ms more passes the
            // timeout, e.g. 7800 then 8100 ms for source 4.
            Screens.elapse(wait - 200)
            assertTrue(popup.isShowing)
            Screens.elapse(300)
            Screens.settle(500)
            assertTrue(!popup.isShowing)
            val report = TestServer.server.db.getAsJsonArray("ad_reports").last().asJsonObject
            // Each timeout sends report event "6" with code "10" for source 5 or "4" for source 4,
            // plus the entry's ad id.
            assertEquals(listOf("6", if (entry.ad_source_id == 5) "10" else "4", entry.ad_id.toString()),
                listOf(report["event"].asString, report["code"].asString, report["ad_id"].asString))
        }
        // One state event per timeout, and the first does not carry a close action.
        states.assertValueCount(2)
        assertEquals(false, states.values()[0].closeAction)
    }
}
