/*
 * Robolectric tests of the tab screen, whose titles come from the CacheStore key
 * "CACHE_HOME_TITLE_LIST_SY" or else from the "titles" array in the server's db. Tests swap that
 * array to drive the error view, retry and refresh paths, then put it back since the db is shared
 * by all tests. Other tests check the buttons' target screens, the partner tab, leaving before the
 * ranking's ad delay and opening ranking rows.
 */
package com.obdara.hledo.simpleui.activity

import android.view.View
import com.dormelor.sdk.library.CacheStore
import com.fgame.eye.R
import com.google.gson.JsonArray
import com.obdara.hledo.Screens
import com.obdara.hledo.TestServer
import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry
import com.obdara.hledo.data.entry.adenter.AdInfoEntry
import com.obdara.hledo.data.entry.top.BattenTopTitleEntry
import com.obdara.hledo.root.init.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BattenTopTableActivityTest {
    /**
     * Reads the tab labels of tabTitles in tab order.
     */
    private fun tabs(activity: BattenTopTableActivity) = (0 until activity.binding!!.tabTitles.tabCount).map { activity.binding!!.tabTitles.getTabAt(it)!!.text.toString() }

    @Test
    fun titlesFromTheCacheFirstElseTheServerAndRefreshAfterAFailure() {
        CacheStore.put("CACHE_HOME_TITLE_LIST_SY", listOf(BattenTopTitleEntry().apply { name = "缓存"; type = 1 }))
        // The cached list is shown as soon as the screen starts, with no settle needed.
        assertEquals(listOf("缓存"), tabs(Screens.start(BattenTopTableActivity::class.java)))
        // Clearing the cache forces the next screen to request titles from the server.
        CacheStore.clear()
        val db = TestServer.start().db
        val titles = db.get("titles")
        // An empty title list from the server makes the screen show tvError.
        db.add("titles", JsonArray())
        val activity = Screens.start(BattenTopTableActivity::class.java)
        Screens.settle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvError).visibility)
        // The real titles are restored before the retry click, so the reload succeeds, hides
        // tvError and shows the server's two tabs.
        db.add("titles", titles)
        activity.findViewById<View>(R.id.tvError).performClick()
        Screens.settle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvError).visibility)
        assertEquals(listOf("排行榜", "推广"), tabs(activity))
        val texts = Screens.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("流浪地球 / 狂飙 / 三体", "热播榜", "高分榜", "山海情", "9.4")))
    }

    @Test
    fun buttonsOpenTheirScreensAndThePartnerTabShowsThePartnerPage() {
        TestServer.login("alice", "alice123")
        val activity = Screens.start(BattenTopTableActivity::class.java)
        Screens.settle()
        // Each button starts one screen; the class name is cut to its simple name after the last
        // dot.
        val opened = listOf(R.id.tvHotSearch, R.id.tvDownload, R.id.tvHistory).map {
            activity.findViewById<View>(it).performClick()
            Screens.nextStarted(activity)!!.component!!.shortClassName.substringAfterLast('.')
        }
        assertEquals(listOf("ScoutAroundActivity", "CushionActivity", "KanRecordActivity"), opened)
        // The second tab shows alice's invite code and hides the ranking lists.
        activity.binding!!.tabTitles.getTabAt(1)!!.select()
        Screens.settle()
        val texts = Screens.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.contains("我的邀请码：A1001") && !texts.contains("热播榜"))
        // The share button opens a dialog whose first text holds the same code.
        assertTrue(Screens.tap("立即分享"))
        assertTrue(Screens.dialogTexts().first().contains("邀请码：A1001"))
    }

    @Test
    fun theFirstTabShowsItsOwnPage() {
        // A type 2 title first and a type 1 title second; only PartnerFragment is visible in
        // flContent.
        CacheStore.put("CACHE_HOME_TITLE_LIST_SY", listOf(BattenTopTitleEntry().apply { name = "邀请有礼"; type = 2 }, BattenTopTitleEntry().apply { name = "排行榜"; type = 1 }))
        val activity = Screens.start(BattenTopTableActivity::class.java)
        Screens.settle(200)
        assertEquals(listOf("PartnerFragment"), activity.supportFragmentManager.fragments.filter { it.id == R.id.flContent && !it.isHidden }.map { it.javaClass.simpleName })
    }

    @Test
    fun leavingTheRankingBeforeItsAdDelayEndsDoesNotCrash() {
        TestServer.start()
        CacheStore.put("CACHE_HOME_TITLE_LIST_SY", listOf(BattenTopTitleEntry().apply { name = "排行榜"; type = 1 }))
        // A position-18 ad gives the ranking a delayed ad; the finally block empties adInfo so
        // later tests do not inherit it.
        MyApplication.adInfo = AdInfoEntry().apply { ad_position_18 = mutableListOf(AdInfoDetailEntry().apply { ad_id = 81; ad_source_id = 5; sdk_ad_id = "pop-18" }) }
        try {
            Screens.start(BattenTopTableActivity::class.java)
            // The screen is destroyed before the delay ends; the 600 ms elapse then runs the
            // delayed work, and the test passes if nothing throws.
            Screens.closeAll()
            Screens.elapse(600)
        } finally {
            MyApplication.adInfo = AdInfoEntry()
        }
    }

    @Test
    fun rankingItemsOpenTheirVideoOnceLoadedAndTheRefreshButtonReloadsTheTitles() {
        TestServer.login("alice", "alice123")
        val activity = Screens.start(BattenTopTableActivity::class.java)
        Screens.settle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingImage).visibility)
        val opened = listOf("山海情", "逆袭人生").map {
            assertTrue(Screens.tap(it))
            Screens.nextStarted(activity)!!.let { i -> listOf(i.component!!.shortClassName.substringAfterLast('.'), i.getIntExtra("id", -1), i.getIntExtra("position", -1)) }
        }
        // Each row opens its screen with its id and position 0: SightLookActivity for 2001 and
        // ShortLookActivity for 3001.
        assertEquals(listOf(listOf("SightLookActivity", 2001, 0), listOf("ShortLookActivity", 3001, 0)), opened)
        val db = TestServer.start().db
        val titles = db.get("titles")
        // Only the first title is left on the server, so the refresh yields one tab; the full
        // array is restored once the reload has settled.
        db.add("titles", JsonArray().apply { add(titles.asJsonArray[0]) })
        activity.findViewById<View>(R.id.tvRefresh).performClick()
        Screens.settle()
        db.add("titles", titles)
        assertEquals(listOf("排行榜"), tabs(activity))
    }
}
