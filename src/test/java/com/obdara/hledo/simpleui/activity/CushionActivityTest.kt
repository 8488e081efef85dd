package com.obdara.hledo.simpleui.activity

import android.view.View
import com.dormelor.sdk.library.VideoDownloadDbHelper
import com.obdara.hledo.Screens
import com.obdara.hledo.data.database.local.table.VideoDownloadEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CushionActivityTest {
    @Test
    fun listsTheRecordsAndTogglesEachEditLabel() {
        VideoDownloadDbHelper.getInstance().insert(VideoDownloadEntity().apply { collection_id = 1; complete_name = "山海情 第1集"; complete = 1 })
        VideoDownloadDbHelper.getInstance().insert(VideoDownloadEntity().apply { collection_id = 2; complete_name = "山海情 第2集" })
        val activity = Screens.start(CushionActivity::class.java)
        Screens.settle(100)
        val texts = { Screens.texts(activity.window.decorView).drop(2) }
        assertEquals(listOf("下载中", "编辑", "山海情 第2集", "已下载", "编辑", "山海情 第1集"), texts())
        Screens.byName<View>(activity, "tvFirstEdit").performClick()
        assertEquals(listOf("下载中", "取消", "山海情 第2集", "已下载", "编辑", "山海情 第1集"), texts())
        Screens.byName<View>(activity, "tvSecondEdit").performClick()
        Screens.byName<View>(activity, "tvFirstEdit").performClick()
        val model = activity.viewModel!!
        assertEquals(listOf(false, true), listOf(model.firstEditing.get(), model.secondEditing.get()))
        assertEquals(listOf("编辑", "取消"), listOf(model.firstEditText.get(), model.secondEditText.get()))
    }
}
