/*
 * Drives the search screen's action button through its modes. With hot words already cached, the
 * list shows them. With the search label set and an empty keyword, a click neither finishes nor
 * shows results. With a keyword, the click fetches suggestions from the test server and hides the
 * placeholder. Clearing the keyword brings the placeholder back, hides the results and relabels
 * the button as cancel, so the next click finishes the activity.
 */
package com.obdara.hledo.simpleui.activity

import android.view.View
import com.dormelor.sdk.library.CacheStore
import com.obdara.hledo.Screens
import com.obdara.hledo.TestServer
import com.obdara.hledo.data.entry.top.HotSearchEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScoutAroundActivityTest {
    @Test
    fun hotWordsSuggestionsAndTheActionButton() {
        TestServer.start()
        // The hot words are cached under the key the screen reads before the activity starts,
        // since the model's list is checked right after start without settling.
        CacheStore.put("CACHE_HOT_SEARCH_SY", listOf("山海情", "流浪地球").map { HotSearchEntry().apply { name = it } })
        val activity = Screens.start(ScoutAroundActivity::class.java)
        val model = activity.viewModel!!
        val action = Screens.byName<View>(activity, "tvAction")
        assertEquals(listOf("山海情", "流浪地球"), model.hotSearchItems.map { it.name })
        // The label is set by hand to the search mode, so the first click runs the search branch
        // while the keyword is still empty.
        model.actionLabel.set("搜索")
        action.performClick()
        assertFalse(activity.isFinishing)
        assertEquals(false, model.showResults.get())
        activity.binding!!.etKeyword.setText("山")
        action.performClick()
        Screens.settle()
        assertEquals(listOf("山海情", "山河令"), model.extendItems.map { it.name })
        assertEquals(View.GONE, Screens.byName<View>(activity, "llPlaceholder").visibility)
        activity.binding!!.etKeyword.setText("")
        assertEquals(listOf(true, false, "取消"), listOf(model.showPlaceholder.get(), model.showResults.get(), model.actionLabel.get()))
        action.performClick()
        assertTrue(activity.isFinishing)
    }
}
