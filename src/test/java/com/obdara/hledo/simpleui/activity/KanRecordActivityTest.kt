/*
 * Robolectric tests of the watch history screen, filled by inserting history rows into
 * VideoDownloadDbHelper before it starts. Rows are listed newest first, each with a status text
 * worked out from duration and position. A row tap opens its episode until edit mode turns on;
 * then taps select rows, select-all toggles, and delete removes the selected rows from the
 * database.
 */
package com.obdara.hledo.simpleui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.sdk.library.VideoDownloadDbHelper
import com.obdara.hledo.Screens
import com.obdara.hledo.data.database.local.table.VideoLookHistoryEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KanRecordActivityTest {
    /**
     * updateTime is set from the id, so a larger id sorts as newer.
     */
    private fun entry(id: Int, name: String, duration: Long, position: Long) = VideoLookHistoryEntry().apply {
        this.id = id; this.name = name; this.duration = duration; contentPosition = position; updateTime = id.toLong()
    }

    @Test
    fun rowsEditSelectAllDeleteAndPlay() {
        val db = VideoDownloadDbHelper.getInstance()
        db.insert(entry(2003, "流浪地球", 7_000_000, 6_999_950))
        db.insert(entry(2001, "山海情 第3集", 2_400_000, 600_000))
        db.insert(entry(2002, "山河令 第1集", 0, 0))
        val activity = Screens.start(KanRecordActivity::class.java)
        Screens.settle(100)
        val model = activity.viewModel!!
        // Rows run 2003, 2002, 2001; 2001 has 2_400_000 − 600_000 = 1_800_000 ms, or 30:00, left,
        // and 2002 with no duration reads as watched to 00:00.
        assertEquals(listOf("已看完", "已观看至00:00", "剩余30:00未看"), model.items.map { it.statusText.get() })
        val rows = Screens.byName<RecyclerView>(activity, "rvRecords")
        // Row 2 is the oldest entry, 2001.
        rows.getChildAt(2).performClick()
        assertEquals(2001, Screens.nextStarted(activity)!!.getIntExtra("id", 0))
        // The action bar's right button turns on edit mode.
        Screens.byName<View>(activity, "tv_actionbar_right").performClick()
        val selectAll = Screens.byName<View>(activity, "tvSelectAll")
        selectAll.performClick()
        assertEquals(listOf("取消全选", 3), listOf(model.selectAllText.get(), model.selectedItems.size))
        selectAll.performClick()
        assertEquals(listOf("全选", 0), listOf(model.selectAllText.get(), model.selectedItems.size))
        rows.getChildAt(0).performClick()
        rows.getChildAt(1).performClick()
        // In edit mode the taps on rows 0 and 1 select them and start no screen.
        assertNull(Screens.nextStarted(activity))
        Screens.byName<View>(activity, "tvDelete").performClick()
        // Entries 2003 and 2002 are deleted, and the list keeps only 2001.
        assertEquals(listOf(2001), db.queryHistory().map { it.id })
        assertEquals(listOf("山海情 第3集"), model.items.map { it.entry.name })
    }

    @Test
    fun rowsOpenTheirEpisodeAndShortDramasTheShortVideoScreen() {
        VideoDownloadDbHelper.getInstance().insert(entry(2001, "大江大河 第3集", 0, 0).apply { current = 2 })
        // videoType 6 routes to the short video screen; 3001 is newer, so it is row 0.
        VideoDownloadDbHelper.getInstance().insert(entry(3001, "逆袭人生 第2集", 0, 0).apply { videoType = 6; current = 1 })
        val activity = Screens.start(KanRecordActivity::class.java)
        Screens.settle(100)
        val rows = Screens.byName<RecyclerView>(activity, "rvRecords")
        rows.getChildAt(0).performClick()
        assertEquals(listOf(ShortLookActivity::class.java.name, 3001), Screens.nextStarted(activity)!!.let { listOf(it.component!!.className, it.getIntExtra("id", 0)) })
        rows.getChildAt(1).performClick()
        // The regular episode opens SightLookActivity with its current value as the position, 2.
        assertEquals(listOf(SightLookActivity::class.java.name, 2001, 2),
            Screens.nextStarted(activity)!!.let { listOf(it.component!!.className, it.getIntExtra("id", 0), it.getIntExtra("position", 0)) })
    }
}
