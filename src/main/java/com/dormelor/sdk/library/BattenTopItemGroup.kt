/*
 * Builds a list of video item view models from the first block of a multiple-entry. It pairs the
 * list with a binding that renders every item with one hot-list layout. The list is filled once in
 * the constructor, so later changes to the entry do not rebuild it.
 */
package com.dormelor.sdk.library

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList

import com.obdara.hledo.data.entry.top.BattenTopMultipleEntry
import com.obdara.hledo.simpleui.top.BattenTopContentListViewModel
import com.fgame.eye.R

class BattenTopItemGroup(viewModel: BattenTopContentListViewModel, entry: BattenTopMultipleEntry, multiType: String) : BaseViewModel2<BattenTopContentListViewModel>(viewModel) {
    @JvmField
    var items: ObservableList<BattenTopVideoItem> = ObservableArrayList<BattenTopVideoItem>()

    @JvmField
    var entry: BattenTopMultipleEntry

    @JvmField
    var itemBinding: ItemBinding<BattenTopVideoItem?> = ItemBinding.of { itemBinding, i, item ->              //映射ViewModel的类型
        itemBinding.set(5, R.layout.item_batten_top_content_list_item_hot)
    }


    init {
        this.entry = entry
        this.multiType = multiType
        // Only the first block's vod list is read. A null or empty block list or vod list leaves
        // items empty rather than failing.
        if (entry.getBlock_list() != null && entry.getBlock_list().size > 0) {
            if (entry.getBlock_list().get(0).getVod_list() != null && entry.getBlock_list().get(0).getVod_list().size > 0) {
                items.clear()
                for (i in 0 until entry.getBlock_list().get(0).getVod_list().size) {
                    // Each item gets the parent view model, its own vod entry and the entry's
                    // module id.
                    items.add(BattenTopVideoItem(viewModel, entry.getBlock_list().get(0).getVod_list().get(i), entry.getModule_id()))
                }
            }
        }
    }

    fun getItemBinding(): ItemBinding<BattenTopVideoItem?> {
        return itemBinding
    }

    fun getEntry(): BattenTopMultipleEntry {
        return entry
    }

    fun getItems(): ObservableList<BattenTopVideoItem> {
        return items
    }
}
