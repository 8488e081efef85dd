/*
 * Robolectric tests of the login screen against TestServer. Each test gets a fresh screen from
 * open; submit fills the account and password fields, runs submitCommand and settles so the
 * server's reply and toast have arrived. Results are read from toasts, the submit button,
 * DownloadCountStore, the "download_count_store" preferences, the LoginSuccessEvent stream and
 * whether the screen finishes.
 */
package com.obdara.hledo.simpleui.activity

import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.EventBus
import com.dormelor.sdk.library.LoginSuccessEvent
import com.obdara.hledo.Screens
import com.obdara.hledo.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EntryOnActivityTest {
    /**
     * Set in open before each test.
     */
    private lateinit var activity: EntryOnActivity

    @Before
    fun open() {
        TestServer.start()
        activity = Screens.start(EntryOnActivity::class.java)
    }

    private fun submit(account: String, password: String) {
        activity.binding!!.etttEntryLoginAccount.setText(account)
        activity.binding!!.edtEntryLoginPassword.setText(password)
        activity.viewModel!!.submitCommand.execute()
        Screens.settle()
    }

    @Test
    fun emptyFieldsAreRefusedAndSubmitFollowsTheFields() {
        // An empty account is refused before any request, and the button stays disabled while a
        // field is empty.
        submit("", "x")
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.binding!!.btnEntryLoginSubmit.isEnabled)
        submit("alice", "")
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.binding!!.btnEntryLoginSubmit.isEnabled)
        // Once both fields hold text, the button is enabled without submitting.
        activity.binding!!.edtEntryLoginPassword.setText("p")
        assertTrue(activity.binding!!.btnEntryLoginSubmit.isEnabled)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        submit("alice", "nope")
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        // A wrong password leaves the user state at 0 and keeps the screen open.
        assertEquals(0, DownloadCountStore.getUserState())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun rightPasswordStoresTheUserAndCloses() {
        // Subscribed before submitting so the single login event is caught.
        val events = EventBus.getDefault().toObservable(LoginSuccessEvent::class.java).test()
        submit("alice", "alice123")
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertEquals("1001", DownloadCountStore.getUserId())
        assertEquals(1, DownloadCountStore.getUserState())
        assertTrue(DownloadCountStore.getToken().isNotEmpty())
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("download_count_store", 0)
        // Account and nickname are joined so one assertion checks both.
        assertEquals("alice|Alice", prefs.getString("account", "") + "|" + prefs.getString("nickname", ""))
        events.assertValueCount(1)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun commandsOpenTheirScreens() {
        val model = activity.viewModel!!
        val opened = listOf(model.registerCommand, model.reportCommand, model.privacyCommand, model.userAgreementCommand).map {
            it.execute()
            // The "flag" extra is appended to the simple class name, 0 where absent, e.g.
            // "FdReportActivity3".
            Screens.nextStarted(activity)!!.let { i -> i.component!!.shortClassName.substringAfterLast('.') + i.getIntExtra("flag", 0) }
        }
        assertEquals(listOf("EntryZCActivity0", "FdReportActivity3", "PricavyPolicyActivity2", "PricavyPolicyActivity1"), opened)
    }
}
