/*
 * Runs the launch screen StartToActivity under Robolectric on a build faked as a Pixel phone. A
 * first start shows the privacy popup: declining finishes the screen, while agreeing counts the
 * launch, reports the invite id found on the clipboard, caches the home tab titles and opens
 * BattenTopTableActivity. Later starts are seeded through the "download_count_store" preferences
 * and open StartToTDActivity with the configured splash ad, or the main screen when "qsn" is set.
 * An emulator fingerprint finishes the screen without starting another.
 */
package com.obdara.hledo.simpleui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.dormelor.sdk.library.CacheStore
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.PrivacyPopup
import com.google.gson.JsonArray
import com.obdara.hledo.Screens
import com.obdara.hledo.TestServer
import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry
import com.obdara.hledo.data.entry.top.BattenTopTitleEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class StartToActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read again on each use, so the test sees the values the activity wrote after the test's own
     * edits.
     */
    private val prefs get() = app.getSharedPreferences("download_count_store", 0)

    @Before
    fun phone() {
        TestServer.start()
        // The fingerprint, model, hardware and product together describe a real phone;
        // emulatorExitsTheApp replaces only the fingerprint, with an emulator one.
        ShadowBuild.setFingerprint("google/oriole/oriole:14/UQ1A/1:user/release-keys")
        ShadowBuild.setModel("Pixel 6")
        ShadowBuild.setHardware("oriole")
        ShadowBuild.setProduct("oriole")
    }

    /**
     * Reads the private popupWindow field by reflection, so renaming that field breaks these
     * tests.
     */
    private fun popup(activity: StartToActivity): PrivacyPopup =
        StartToActivity::class.java.getDeclaredField("popupWindow").apply { isAccessible = true }.get(activity) as PrivacyPopup

    private fun reports(name: String) = TestServer.server.db.getAsJsonArray(name) ?: JsonArray()

    @Test
    fun firstStartAsksDeclineFinishesAgreeGoesOn() {
        val declined = Screens.start(StartToActivity::class.java)
        Screens.settle(300)
        popup(declined).binding.tvCancel.performClick()
        assertTrue(declined.isFinishing)

        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", "x#invited#42#@#"))
        // Counting the rows first makes [invites] below the index of the row this start adds.
        val invites = reports("invite_reports").size()
        val activity = Screens.start(StartToActivity::class.java)
        Screens.settle(300)
        popup(activity).binding.tvSure.performClick()
        Screens.settle(1500)
        assertEquals(1, DownloadCountStore.launchCount())
        assertEquals("42", reports("invite_reports")[invites].asJsonObject["invite_id"].asString)
        assertEquals(listOf("排行榜", "推广"), CacheStore.readData("CACHE_HOME_TITLE_LIST_SY", BattenTopTitleEntry::class.java).map { it.name })
        assertEquals(BattenTopTableActivity::class.java.name, Screens.nextStarted(activity)!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterStartsShowTheConfiguredSplashAdUnlessTeenModeDropsItAndCountTheAgeFromTheFirst() {
        // The first launch is set eight days back so that the age check has a known span to work
        // from.
        val firstLaunch = System.currentTimeMillis() - 8 * 24 * 60 * 60 * 1000L
        prefs.edit().putInt("launch_count", 1).putInt("agreement_state", 1).putString("saved_date", "2020-01-01").putInt("flag_a", 3)
            .putLong("first_launch_time", firstLaunch).putBoolean("anti_capture", true).apply()
        val withAd = Screens.start(StartToActivity::class.java)
        Screens.settle(1500)
        val intent = Screens.nextStarted(withAd)!!
        assertEquals(StartToTDActivity::class.java.name, intent.component!!.className)
        assertEquals("mq-splash-1", (intent.getSerializableExtra("adInfoDetailEntry") as AdInfoDetailEntry).sdk_ad_id)
        // flag_a was seeded as 3 and must come back as 0 after this start.
        assertEquals(0, prefs.getInt("flag_a", -1))
        Screens.closeAll()

        // anti-capture turned off since: the receiver the first start registered is not unregistered again
        prefs.edit().putBoolean("qsn", true).putBoolean("anti_capture", false).apply()
        val teen = Screens.start(StartToActivity::class.java)
        Screens.settle(1500)
        assertEquals(BattenTopTableActivity::class.java.name, Screens.nextStarted(teen)!!.component!!.className)
        Screens.closeAll()
        // age_flag must read 1, and first_launch_time must still hold the seeded time rather than
        // be overwritten by the later starts.
        assertEquals(listOf(1L, firstLaunch), listOf(prefs.getInt("age_flag", -1).toLong(), prefs.getLong("first_launch_time", 0)))
    }

    @Test
    fun emulatorExitsTheApp() {
        prefs.edit().putInt("launch_count", 1).apply()
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic:11/RSR1/1:userdebug/dev-keys")
        val activity = Screens.start(StartToActivity::class.java)
        Screens.settle(500)
        assertTrue(activity.isFinishing)
        assertEquals(null, Screens.nextStarted(activity))
    }
}
