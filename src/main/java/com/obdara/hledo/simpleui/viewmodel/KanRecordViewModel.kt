/*
 * Keeps the watch history. load fills items from the stored history, the toolbar's right text
 * toggles edit mode, and in edit mode selectedItems holds the rows that delete removes.
 * selectedItems is a plain list kept beside each item's observable selected flag, and setAll
 * rewrites both at once along with the select-all label.
 */
package com.obdara.hledo.simpleui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.dormelor.sdk.library.BindingCommand
import com.dormelor.sdk.library.ItemBinding
import com.dormelor.sdk.library.KanRecordItem
import com.dormelor.sdk.library.VideoDownloadDbHelper
import com.fgame.eye.BR
import com.fgame.eye.R
import com.obdara.hledo.data.database.local.table.VideoLookHistoryEntry
import com.obdara.hledo.simpleui.activity.ShortLookActivity
import com.obdara.hledo.simpleui.activity.SightLookActivity
import com.obdara.hledo.simpleui.toolbar.ToolbarCommonViewModel

/** The watch history: a row per stored entry; in edit mode rows are selected and deleted. */
class KanRecordViewModel(application: Application) : ToolbarCommonViewModel(application) {
    val editMode = ObservableBoolean(false)
    val items = ObservableArrayList<KanRecordItem>()
    val selectedItems = ArrayList<KanRecordItem>()
    val selectAllText = ObservableField("全选")
    val itemBinding: ItemBinding<KanRecordItem> = ItemBinding.of(BR.viewModel, R.layout.item_kan_record)
    /**
     * Compares counts. With 2 of 5 rows selected, 2 < 5 and all rows are selected. With 5 of 5 the
     * selection is cleared. An empty list gives 0 < 0 and clears.
     */
    val selectAllCommand = BindingCommand<Any>({ setAll(selectedItems.size < items.size) })
    val deleteCommand = BindingCommand<Any>({ deleteSelected() })

    init {
        title.set("观看记录")
        rightText.set("编辑")
    }

    fun load() {
        // Clearing first means a repeated load replaces the rows instead of appending duplicates.
        items.clear()
        VideoDownloadDbHelper.getInstance().queryHistory().forEach { items.add(KanRecordItem(this, it)) }
    }

    /** The right text switches edit mode; leaving it drops the selection. */
    override fun openRecordPage() {
        editMode.set(!editMode.get())
        rightText.set(if (editMode.get()) "取消" else "编辑")
        // Leaving edit mode clears every selected flag, empties selectedItems and resets the label
        // to "全选".
        if (!editMode.get()) setAll(false)
    }

    private fun setAll(selected: Boolean) {
        selectedItems.clear()
        for (item in items) {
            item.selected.set(selected)
            if (selected) selectedItems.add(item)
        }
        selectAllText.set(if (selected) "取消全选" else "全选")
    }

    private fun deleteSelected() {
        // Deletes each selected entry's id from storage and removes its row. The setAll(false)
        // call after the loop then empties selectedItems, which is being iterated here.
        for (item in selectedItems) {
            VideoDownloadDbHelper.getInstance().deleteHistory(item.entry.id)
            items.remove(item)
        }
        setAll(false)
    }

    /** Opens the entry's video at its episode; a short drama (videoType 6) opens the short-video screen. */
    fun play(entry: VideoLookHistoryEntry) = startActivity(if (entry.videoType == 6) ShortLookActivity::class.java else SightLookActivity::class.java,
        Bundle().apply { putInt("id", entry.id); putInt("position", entry.current) })
}
