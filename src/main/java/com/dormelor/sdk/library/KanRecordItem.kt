/*
 * Backs one watch-history row in a list bound to KanRecordViewModel. The row shows a
 * remaining-time label computed once at construction. In edit mode, taps toggle its selection and
 * keep the model's selected list and select-all label in step. Outside edit mode, taps play the
 * entry.
 */
package com.dormelor.sdk.library

import androidx.databinding.ObservableField
import com.obdara.hledo.data.database.local.table.VideoLookHistoryEntry
import com.obdara.hledo.simpleui.viewmodel.KanRecordViewModel

/**
 * 观看记录 Item
 */
class KanRecordItem(
    val viewModel: KanRecordViewModel,
    val entry: VideoLookHistoryEntry
) : BaseViewModel<KanRecordViewModel>(viewModel) {
    val statusText = ObservableField<String>("")

    val selected = ObservableField<Boolean>(false)

    /**
     * Does nothing outside edit mode, so a tap there only reaches playEntry.
     */
    fun toggleSelection() {
        if (viewModel.editMode.get()) {
            selected.set(!selected.get()!!)
            if (selected.get()!!) {
                viewModel.selectedItems.add(this)

                // Selecting the last unselected row switches the label to the deselect-all text.
                if (viewModel.items.size == viewModel.selectedItems.size) {
                    viewModel.selectAllText.set("取消全选")
                }

            } else {
                viewModel.selectedItems.remove(this)

                // Any deselection resets the label, since the list can no longer be fully
                // selected.
                viewModel.selectAllText.set("全选")
            }
        }
    }

    fun playEntry() {
        if (!viewModel.editMode.get()) {
            viewModel.play(entry)
        }
    }

    val toggleCommand = BindingCommand<Any>(Action0 { toggleSelection() })

    val playCommand = BindingCommand<Any>(Action0 { playEntry() })

    init {

        // Example: duration 5000 and position 4950 give t = 50, which shows the finished label; t
        // = 0 shows watched to 00:00; t above 100 shows the formatted remaining time.
        val t = entry.duration - entry.contentPosition
        if (t <= 100L) {
            if (t.toInt() == 0) {
                statusText.set("已观看至00:00")
            } else {
                statusText.set("已看完")
            }
        } else {
            statusText.set("剩余" + TimeFormatter.format(t) + "未看")
        }
    }
}
