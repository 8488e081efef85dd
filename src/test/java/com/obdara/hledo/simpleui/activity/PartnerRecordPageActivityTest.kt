/*
 * Covers the three outcomes of the invited-users list screen: a user with invitees sees their
 * names, also after a reload; a user with none sees the empty view; a failed request shows a
 * placeholder whose click loads again. Each test sets up the server state (a login, or only a
 * started server) before the activity starts, and settles before reading the list.
 */
package com.obdara.hledo.simpleui.activity

import android.view.View
import com.fgame.eye.R
import com.obdara.hledo.Screens
import com.obdara.hledo.TestServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PartnerRecordPageActivityTest {
    /**
     * Only VISIBLE counts as shown. INVISIBLE and GONE both read as false.
     */
    private fun shown(activity: PartnerRecordPageActivity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun listsTheInvitedUsersOnceAReloadToo() {
        TestServer.login("alice", "alice123")
        val activity = Screens.start(PartnerRecordPageActivity::class.java)
        Screens.settle()
        assertEquals(listOf("Carol", "Dave"), activity.viewModel!!.recordItems.map { it.name.get() })
        assertEquals(false, shown(activity, R.id.tvEmpty))
        activity.viewModel!!.refreshCommand.execute()
        Screens.settle()
        // The same two names after the refresh show that a reload replaces the items rather than
        // appending them.
        assertEquals(listOf("Carol", "Dave"), activity.viewModel!!.recordItems.map { it.name.get() })
    }

    @Test
    fun noInvitedUsersShowsTheEmptyView() {
        TestServer.login("bob", "bob123")
        val activity = Screens.start(PartnerRecordPageActivity::class.java)
        Screens.settle()
        assertEquals(true, shown(activity, R.id.tvEmpty))
        assertEquals(false, shown(activity, R.id.tvPlaceholder))
    }

    @Test
    fun failedRequestShowsThePlaceholderWhoseRefreshLoadsAgain() {
        // Only the server is started, with no login, so the first request fails. Logging in before
        // the placeholder click lets the retry load alice's two invitees.
        TestServer.start()
        val activity = Screens.start(PartnerRecordPageActivity::class.java)
        Screens.settle()
        assertEquals(true, shown(activity, R.id.tvPlaceholder))
        TestServer.login("alice", "alice123")
        activity.findViewById<View>(R.id.tvPlaceholder).performClick()
        Screens.settle()
        assertEquals(false, shown(activity, R.id.tvPlaceholder))
        assertEquals(2, activity.viewModel!!.recordItems.size)
    }
}
