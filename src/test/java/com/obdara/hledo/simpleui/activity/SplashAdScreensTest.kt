/*
 * Runs the two splash-ad screens, StartToTDActivity and StartToAnotherActivity, under Robolectric
 * through the Screens helpers against TestServer, whose db keeps the reported ad events in
 * "ad_reports". A shown ad must report event "2" and its skip must open BattenTopTableActivity.
 * With the "flag" extra the screen only finishes and starts nothing. Without an ad entry it moves
 * straight on, and with a blank sdk id it moves on once its timeout passes.
 */
package com.obdara.hledo.simpleui.activity

import android.app.Activity
import android.view.KeyEvent
import com.obdara.hledo.Screens
import com.obdara.hledo.TestServer
import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashAdScreensTest {
    /**
     * Every entry has the same fixed ids and differs only in sdk_ad_id, which the timeout test
     * sets to "" to get a load that fails.
     */
    private fun entry(sdkId: String) = AdInfoDetailEntry().apply { ad_id = 11; ad_type = 1; ad_source_id = 4; sdk_ad_id = sdkId }

    /**
     * Gives an empty list while the server has no "ad_reports" array yet, so a count taken before
     * any report is 0.
     */
    private fun events(): List<String> = TestServer.server.db.getAsJsonArray("ad_reports")?.map { it.asJsonObject["event"].asString } ?: emptyList()

    /**
     * Gives the simple class name of the screen the activity started last, for example
     * "BattenTopTableActivity", or null when it started none.
     */
    private fun next(activity: Activity) = Screens.nextStarted(activity)?.component?.shortClassName?.substringAfterLast('.')

    @Test
    fun adShowsIsReportedAndItsCloseOpensTheMainScreen() {
        TestServer.start()
        for (screen in listOf(StartToTDActivity::class.java, StartToAnotherActivity::class.java)) {
            // Both screens report to one server, so only the rows added after this count are
            // checked, through drop(before).
            val before = events().size
            val activity = Screens.start(screen, "adInfoDetailEntry" to entry("ad-1"))
            Screens.settle(800)
            // Back must be consumed (true) while the ad shows, so the splash is not left that way.
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
            assertTrue(Screens.tap("跳过"))
            Screens.settle(300)
            assertTrue(events().drop(before).contains("2"))
            assertEquals("BattenTopTableActivity", next(activity))
        }
        val onlyCloses = Screens.start(StartToTDActivity::class.java, "adInfoDetailEntry" to entry("ad-1"), "flag" to true)
        Screens.settle(800)
        Screens.tap("跳过")
        assertTrue(onlyCloses.isFinishing)
        assertEquals(null, next(onlyCloses))
    }

    @Test
    fun withoutAnAdEachSplashOpensTheMainScreenOrWithTheFlagCloses() {
        TestServer.start()
        for (screen in listOf(StartToTDActivity::class.java, StartToAnotherActivity::class.java)) {
            assertEquals("BattenTopTableActivity", next(Screens.start(screen)))
            val flagged = Screens.start(screen, "flag" to true)
            assertTrue(flagged.isFinishing)
            assertEquals(null, next(flagged))
        }
    }

    @Test
    fun failingAdMovesOnAtTheTimeout() {
        TestServer.start()
        for ((screen, timeout) in listOf(StartToTDActivity::class.java to 3500L, StartToAnotherActivity::class.java to 4500L)) {
            val activity = Screens.start(screen, "adInfoDetailEntry" to entry(""))
            // For StartToTDActivity the clock stands at 3500 - 200 = 3300 ms and nothing may be
            // started yet; after 400 ms more it is at 3700, past the timeout.
            Screens.elapse(timeout - 200)
            if (screen == StartToTDActivity::class.java) assertEquals(null, next(activity))
            Screens.elapse(400)
            assertEquals("BattenTopTableActivity", next(activity))
        }
    }
}
