/*
 * Item view model for one extra-list entry. It exposes the entry's name and a selection flag as
 * observable fields. Its click command asks the parent SightLookViewModel to select a collection.
 * The selected flag starts false and is never changed here.
 */
package com.dormelor.sdk.library

import androidx.databinding.ObservableField

import com.obdara.hledo.data.entry.vd.ExtraListEntry
import com.obdara.hledo.simpleui.viewmodel.SightLookViewModel

class ExtraListItemViewModel(
        viewModel: SightLookViewModel,
        bean: ExtraListEntry,
        index: Int
) : BaseViewModel<SightLookViewModel>(viewModel) {
    @JvmField
    var name = ObservableField<String?>()
    @JvmField
    var selected = ObservableField<Boolean>(false)
    @JvmField
    var entry: ExtraListEntry = bean
    @JvmField
    var position: Int = index
    @JvmField
    var command: BindingCommand<*>

    init {
        name.set(bean.getExtra_name())

        //条目点击事件
        command = BindingCommand<Any>({ viewModel.selectCollection(entry.getPosition()) })
    }

    fun getName(): ObservableField<String?> {
        return name
    }

    fun getCommand(): BindingCommand<*> {
        return command
    }

    fun getEntry(): ExtraListEntry {
        return entry
    }

    fun getSelected(): ObservableField<Boolean> {
        return selected
    }
}
