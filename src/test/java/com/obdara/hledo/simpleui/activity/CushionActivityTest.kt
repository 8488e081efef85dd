/*
 * Robolectric tests of the download records screen, filled by inserting rows into
 * VideoDownloadDbHelper before it starts. Rows with complete = 1 are listed in the second list and
 * the others in the first, each list with its own edit label. Edit mode toggles per list, row taps
 * check rows only while it is on, and delete removes the checked rows from the database.
 */
package com.obdara.hledo.simpleui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
        // A lambda so each call reads the current views; the first two texts are dropped from
        // every comparison.
        val texts = { Screens.texts(activity.window.decorView).drop(2) }
        assertEquals(listOf("下载中", "编辑", "山海情 第2集", "已下载", "编辑", "山海情 第1集"), texts())
        // Turning on the first list's edit mode changes its label and adds the delete text at the
        // end.
        Screens.byName<View>(activity, "tvFirstEdit").performClick()
        assertEquals(listOf("下载中", "取消", "山海情 第2集", "已下载", "编辑", "山海情 第1集", "删除"), texts())
        Screens.byName<View>(activity, "tvSecondEdit").performClick()
        // Second on, then first off: only the second list is editing, and the labels follow each
        // flag.
        Screens.byName<View>(activity, "tvFirstEdit").performClick()
        val model = activity.viewModel!!
        assertEquals(listOf(false, true), listOf(model.firstEditing.get(), model.secondEditing.get()))
        assertEquals(listOf("编辑", "取消"), listOf(model.firstEditText.get(), model.secondEditText.get()))
    }

    @Test
    fun editModeChecksRowsAndDeletesTheCheckedRecords() {
        val db = VideoDownloadDbHelper.getInstance()
        for (id in 1..3) db.insert(VideoDownloadEntity().apply { collection_id = id; complete_name = "山海情 第${id}集"; complete = 1 })
        val activity = Screens.start(CushionActivity::class.java)
        Screens.settle(100)
        val rows = Screens.byName<RecyclerView>(activity, "rvSecond")
        // This tap comes before edit mode, so it checks nothing.
        rows.getChildAt(0).performClick()
        Screens.byName<View>(activity, "tvSecondEdit").performClick()
        rows.getChildAt(0).performClick()
        // Row 2 is checked and then unchecked, so after row 1 only rows 0 and 1 carry a check
        // mark.
        rows.getChildAt(2).performClick()
        rows.getChildAt(2).performClick()
        rows.getChildAt(1).performClick()
        Screens.settle(100)
        assertEquals(listOf("✔", "山海情 第1集", "✔", "山海情 第2集", "山海情 第3集", "删除"), Screens.texts(rows.parent as View).drop(5))
        Screens.byName<View>(activity, "tvDelete").performClick()
        // Records 1 and 2 are deleted, leaving only record 3.
        assertEquals(listOf(3), db.queryDownloads().map { it.collection_id })
        Screens.byName<View>(activity, "tvSecondEdit").performClick()
        rows.getChildAt(0).performClick()
        Screens.settle(100)
        // After one more label tap and a row tap, the list shows its plain label and no check
        // mark.
        assertEquals(listOf("已下载", "编辑", "山海情 第3集"), Screens.texts(rows.parent as View).drop(3))
    }
}
