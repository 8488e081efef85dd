/*
 * Checks the partner page against the test server's data for a logged-in user: the invite code,
 * the invited count, the reward rules and a generated QR code image. It then checks that the share
 * button opens a dialog showing the invite code, and that the action bar's right button starts the
 * record page. The login comes before the activity starts, and the texts are read only after
 * settling.
 */
package com.obdara.hledo.simpleui.activity

import android.view.View
import android.widget.TextView
import com.fgame.eye.R
import com.obdara.hledo.Screens
import com.obdara.hledo.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PartnerPageActivityTest {
    @Test
    fun showsThePartnerDataAndSharesIt() {
        TestServer.login("alice", "alice123")
        val activity = Screens.start(PartnerPageActivity::class.java)
        Screens.settle()
        val texts = Screens.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("推广分享", "推广记录", "我的邀请码：A1001", "已推广：2人", "人，送3天免广告",
            "每成功推广1人，送3天免广告，可无限叠加~", "累计推广5人，额外送30天免广告~", "累计推广20人，送终身免广告特权~")))
        // The reward line is split over sibling views under one parent. Joining their texts with
        // no separator must give the whole sentence, so the order of those views in the layout
        // matters.
        assertEquals("每成功推广1人，送3天免广告", Screens.texts(activity.findViewById<TextView>(R.id.tvReward).parent as View).joinToString(""))
        assertNotNull(activity.binding!!.ivQrCode.drawable)
        activity.findViewById<TextView>(R.id.tvShare).performClick()
        assertTrue(Screens.dialogTexts().first().contains("邀请码：A1001"))
        ShadowDialog.getLatestDialog().dismiss()
        activity.findViewById<TextView>(R.id.tv_actionbar_right).performClick()
        assertEquals(PartnerRecordPageActivity::class.java.name, Screens.nextStarted(activity)!!.component!!.className)
    }
}
