/*
 * Robolectric tests of the feedback screen. start stores a tag list in the preferences and opens
 * the screen with a "flag" extra; submit types the content, clicks tvSubmit, settles and returns
 * the latest toast. pick answers the image picker with a registered content uri, so the upload
 * reaches TestServer and its stored name lands in the view model. Results are checked against the
 * toasts, the server's uploads folder and its feedback records.
 */
package com.obdara.hledo.simpleui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.obdara.hledo.Screens
import com.obdara.hledo.TestServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class FdReportActivityTest {
    private fun start(flag: Int): FdReportActivity {
        TestServer.start()
        // commit writes at once, so the tags are stored before the screen reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("download_count_store", 0).edit()
            .putString("feedback_tags", "播放问题,广告问题,账号问题,其他").commit()
        return Screens.start(FdReportActivity::class.java, "flag" to flag)
    }

    private fun submit(activity: FdReportActivity, text: String): String? {
        activity.binding!!.etContent.setText(text)
        Screens.byName<View>(activity, "tvSubmit").performClick()
        Screens.settle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun contentRulesTagsAndTheRecordPage() {
        val activity = start(1)
        // The flag picks the checked tag by index: flag 1 checks the second of four.
        assertEquals(listOf(false, true, false, false), activity.viewModel!!.items.map { it.checked.get() })
        // Blank content is refused, and " abc  " is too short.
        assertEquals("请输入内容", submit(activity, "   "))
        assertEquals("至少输入6个字", submit(activity, " abc  "))
        // The counter counts the untrimmed text: 1 + 3 + 2 spaces = 6 characters.
        assertEquals("6/200", activity.viewModel!!.countText.get())
        // While an upload is marked running, submit is refused with its own toast.
        activity.viewModel!!.setUploading(true)
        assertEquals("图片正在上传中...", submit(activity, "播放时画面卡住"))
        Screens.byName<View>(activity, "tv_actionbar_right").performClick()
        assertEquals(FdReportRecordActivity::class.java.name, Screens.nextStarted(activity)!!.component!!.className)
    }

    /** Picks the image [name] with [bytes]; the name the upload stored, where it worked. */
    private fun pick(activity: FdReportActivity, name: String, bytes: ByteArray): String {
        // The bytes are registered under this uri, so the screen reads them through its content
        // resolver.
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADCIM%2FCamera%2F$name")
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        activity.binding!!.tvPickImage.performClick()
        // Answers the picker request the click started with the uri, as if the user picked the
        // image.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        Screens.settle()
        return activity.viewModel!!.imageNames
    }

    @Test
    fun uploadedImageIsSentWithTheSubmitAndRefusalsKeepTheScreen() {
        val activity = start(0)
        val name = pick(activity, "IMG_0412.jpg", byteArrayOf(1, 2, 3))
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast())
        // The server keeps the original name after an underscore-led prefix.
        assertTrue(name.endsWith("_IMG_0412.jpg"))
        assertArrayEquals(byteArrayOf(1, 2, 3), TestServer.server.uploads().resolve(name).toFile().readBytes())
        // a report the server refuses (its image gone) keeps the screen; a refused (empty) upload holds no submit back
        TestServer.server.uploads().resolve(name).toFile().delete()
        assertEquals("图片不存在", submit(activity, "播放时画面卡住"))
        assertFalse(activity.isFinishing)
        // The empty image is refused by the server, and the submit fails as before.
        pick(activity, "IMG_0413.jpg", byteArrayOf())
        assertEquals("图片不存在", submit(activity, "播放时画面卡住"))
        val again = pick(activity, "IMG_0414.jpg", byteArrayOf(1, 2, 3))
        // With a fresh upload the report is accepted and the screen closes.
        assertEquals("提交成功，感谢您的反馈", submit(activity, "播放时画面卡住"))
        assertTrue(activity.isFinishing)
        val report = TestServer.server.feedback().last().asJsonObject
        // The record holds type "1" for flag 0, the first tag and only the last upload's name.
        assertEquals(listOf("1", "播放时画面卡住", "播放问题", again), listOf("type", "content", "tags", "imgs").map { report[it].asString })
    }

    @Test
    fun tagsComeFromTheConfigurationLoadedAtLaunch() {
        TestServer.start()
        // The launch screen loads the configuration once its dialog is agreed to; no tags are
        // stored in the preferences here.
        Screens.start(StartToActivity::class.java)
        Screens.settle(300)
        Screens.tap("同意")
        Screens.settle()
        val texts = Screens.texts(Screens.start(FdReportActivity::class.java, "flag" to 2).window.decorView)
        // The feedback screen then shows the server's tags.
        assertTrue(texts.containsAll(listOf("播放卡顿", "广告太多", "账号问题", "其他")))
    }
}
