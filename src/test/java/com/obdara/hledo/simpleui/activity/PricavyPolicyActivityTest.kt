/*
 * Opens the web page screen with different "flag" extras and reads back both the URL the WebView
 * last loaded and the action bar title, joined into one string. Flags 1, 2 and 4 each give a page
 * and a title, with flag 4 taking its URL from the "type_url" extra. Flag 3 and a missing flag
 * give an empty title and an empty URL. The last test drives the chrome client's progress callback
 * by hand and checks that the back button finishes the activity.
 */
package com.obdara.hledo.simpleui.activity

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.fgame.eye.R
import com.obdara.hledo.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PricavyPolicyActivityTest {
    /**
     * Returns the activity and "url|title". An expected "|" therefore means that both the loaded
     * URL and the title are empty strings.
     */
    private fun open(vararg extras: Pair<String, Any?>): Pair<PricavyPolicyActivity, String?> {
        val activity = Screens.start(PricavyPolicyActivity::class.java, *extras)
        val title = activity.findViewById<TextView>(R.id.tv_actionbar_title_middle).text.toString()
        return activity to (shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl + "|" + title)
    }

    @Test
    fun userAgreementFlag1() = assertEquals("file:///android_asset/tiane_user_policy.html|用户协议", open("flag" to 1).second)

    @Test
    fun privacyPolicyFlag2() = assertEquals("file:///android_asset/tiane_user_agreement.html|隐私政策", open("flag" to 2).second)

    @Test
    fun emptyPageFlag3() = assertEquals("|", open("flag" to 3).second)

    @Test
    fun outsideLinkFlag4() =
        assertEquals("https://example.org/faq|常见问题", open("flag" to 4, "type_url" to "https://example.org/faq").second)

    @Test
    fun noFlagGivesNoTitleAndEmptyLink() = assertEquals("|", open().second)

    @Test
    fun progressBarHidesAt100AndBackCloses() {
        val activity = open("flag" to 1).first
        val webView = activity.findViewById<WebView>(R.id.webView)
        val chrome = shadowOf(webView).webChromeClient
        // The WebChromeClient is called directly instead of loading a page. At 40 the bar shows
        // that progress and stays visible; at 100 it becomes GONE.
        chrome.onProgressChanged(webView, 40)
        assertEquals(40, activity.binding!!.progressBar.progress)
        assertEquals(View.VISIBLE, activity.binding!!.progressBar.visibility)
        chrome.onProgressChanged(webView, 100)
        assertEquals(View.GONE, activity.binding!!.progressBar.visibility)
        activity.findViewById<View>(R.id.iv_actionbar_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
