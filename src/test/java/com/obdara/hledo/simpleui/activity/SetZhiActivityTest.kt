/*
 * Tests the settings screen: clearing the cache folder after a confirmation, toggling teen mode,
 * the hidden four-tap switch on the title, logging out only when a network is available, and
 * opening the service and privacy pages. The start and click helpers each call Screens.settle(100)
 * afterwards, so any dialog or UI change caused by the action is in place before an assertion
 * reads it. Results are checked in DownloadCountStore, the open dialogs' texts, toasts and the
 * intents the activity starts.
 */
package com.obdara.hledo.simpleui.activity

import android.net.ConnectivityManager
import android.view.View
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.EventBus
import com.dormelor.sdk.library.LogoutEvent
import com.fgame.eye.R
import com.obdara.hledo.Screens
import com.obdara.hledo.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SetZhiActivityTest {
    private fun start() = Screens.start(SetZhiActivity::class.java).also { Screens.settle(100) }
    private fun click(activity: SetZhiActivity, id: String) = Screens.byName<View>(activity, id).performClick().also { Screens.settle(100) }

    @Test
    fun clearCacheDeletesTheHcFoldersAndRefreshesTheSize() {
        // One nested and one top-level file under "_hc", 2048 + 1024 = 3072 bytes, so the size
        // label must read 3.0KB (3072 / 1024). After clearing it must read 0B.
        val hc = File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "_hc")
        File(hc, "26").mkdirs()
        File(hc, "26/a.ts").writeBytes(ByteArray(2048))
        File(hc, "b.ts").writeBytes(ByteArray(1024))
        val activity = start()
        assertTrue(Screens.texts(activity.window.decorView).containsAll(listOf("3.0KB", "当前版本 1.2.3")))
        click(activity, "llCache")
        assertEquals(listOf("确定要清除缓存？", "取消", "确定"), Screens.dialogTexts())
        // Cancelling closes the dialog and leaves the folder in place. The second pass through the
        // dialog confirms.
        Screens.clickDialog("取消")
        Screens.settle(100)
        assertEquals(emptyList<String>(), Screens.dialogTexts())
        click(activity, "llCache")
        Screens.clickDialog("确定")
        Screens.settle(100)
        // The clock is advanced by 1500 after confirming. Only then are the deleted folder and the
        // "cache cleared" dialog expected.
        Screens.elapse(1500)
        assertFalse(hc.exists())
        assertEquals(listOf("缓存已清除"), Screens.dialogTexts())
        assertTrue(Screens.texts(activity.window.decorView).contains("0B"))
    }

    @Test
    fun teenModeSwitchAndFourTapsOnTheTitle() {
        val activity = start()
        val toggle = activity.binding!!.qsnToggle
        toggle.performClick()
        // createdFromResId tells which drawable resource the toggle's image was built from, so the
        // open and close icons can be told apart.
        assertEquals(R.drawable.ic_my_self_qsn_open, shadowOf(toggle.drawable).createdFromResId)
        assertTrue(DownloadCountStore.getIsQsn())
        assertEquals(listOf("青少年模式已开启，重启才能生效", "知道了"), Screens.dialogTexts())
        toggle.performClick()
        assertEquals(R.drawable.ic_my_self_qsn_close, shadowOf(toggle.drawable).createdFromResId)
        assertFalse(DownloadCountStore.getIsQsn())
        assertEquals("青少年模式已关闭，重启才能生效", Screens.dialogTexts()[0])
        // The clock is advanced before the title taps. Three taps leave getLocalVpn false, and
        // only the fourth turns it on and shows its toast.
        Screens.elapse(5000)
        val title = activity.findViewById<View>(R.id.tv_actionbar_title_middle)
        repeat(3) { title.performClick() }
        assertFalse(DownloadCountStore.getLocalVpn())
        title.performClick()
        assertTrue(DownloadCountStore.getLocalVpn())
        assertEquals("防抓包已开启", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun logoutNeedsANetworkThenClearsTheUser() {
        TestServer.login("alice", "alice123")
        DownloadCountStore.setUserId("1001")
        DownloadCountStore.setPlayCount(3)
        val activity = start()
        // The subscription is made before logging out so the LogoutEvent is captured.
        // assertValueCount(1) also shows that the offline attempt posted none.
        val events = EventBus.getDefault().toObservable(LogoutEvent::class.java).test()
        val manager = activity.getSystemService(ConnectivityManager::class.java)
        val connected = manager.activeNetworkInfo
        val network = shadowOf(manager)
        // With no active network, confirming only shows the offline toast, and the confirm
        // dialog's text is still first in the list.
        network.setActiveNetworkInfo(null)
        click(activity, "tvLogout")
        Screens.clickDialog("退出")
        Screens.settle(100)
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast())
        assertEquals("确定要退出当前账号吗？", Screens.dialogTexts()[0])
        // Restoring the saved NetworkInfo lets the second confirm go through. Token and user id
        // become empty strings, and the play count, set to 3 earlier, drops to 0.
        network.setActiveNetworkInfo(connected)
        Screens.clickDialog("退出")
        Screens.settle(100)
        assertEquals("已退出当前账号", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("", "", 0), listOf(DownloadCountStore.getToken(), DownloadCountStore.getUserId(), DownloadCountStore.playCount()))
        events.assertValueCount(1)
        assertEquals(emptyList<String>(), Screens.dialogTexts())
    }

    @Test
    fun serviceAndPrivacyOpenTheWebPage() {
        val activity = start()
        val flags = listOf("tvService", "tvPrivacy").map {
            click(activity, it)
            // Each started intent becomes the activity's simple class name plus its int "flag"
            // extra, with 0 when the extra is missing. Service gives flag 1 and privacy gives flag
            // 2.
            Screens.nextStarted(activity)!!.let { i -> i.component!!.shortClassName.substringAfterLast('.') + i.getIntExtra("flag", 0) }
        }
        assertEquals(listOf("PricavyPolicyActivity1", "PricavyPolicyActivity2"), flags)
    }
}
