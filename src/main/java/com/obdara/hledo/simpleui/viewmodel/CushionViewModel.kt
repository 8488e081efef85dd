/*
 * Holds observable state for a screen with two independently editable lists, each with a button
 * label, a visibility flag, an editing flag and a one-shot event. A click command flips that
 * list's editing flag through toggle, swaps its label and fires its event.
 */
package com.obdara.hledo.simpleui.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.obdara.hledo.simpleui.toolbar.ToolbarCommonViewModel
import com.dormelor.sdk.library.BindingCommand
import com.whtlh.cchnn.busgen.event.SingleLiveEvent

class CushionViewModel(application: Application) : ToolbarCommonViewModel(application) {
    /**
     * Both labels start on the literal that toggle restores when editing ends, so the initial
     * label matches the non-editing state.
     */
    val firstEditText = ObservableField("编辑")
    val secondEditText = ObservableField("编辑")

    /**
     * Only the first list's edit control starts visible, and this class never changes either flag.
     */
    val firstEditVisible = ObservableField(true)
    val secondEditVisible = ObservableField(false)

    val firstEditing = ObservableBoolean(false)
    val secondEditing = ObservableBoolean(false)

    val firstToggleEvent = SingleLiveEvent<Void>()
    val secondToggleEvent = SingleLiveEvent<Void>()

    /**
     * The Boolean argument selects which list's fields toggle updates.
     */
    val firstClickCommand = BindingCommand<Any> { toggle(this, true) }
    val secondClickCommand = BindingCommand<Any> { toggle(this, false) }

    init {
        title.set("我的下载")
    }

    // Switches the first (firstList = true) or second list between edit and normal mode and notifies the view.
    private fun toggle(viewModel: CushionViewModel, firstList: Boolean) {
        if (firstList) {
            if (viewModel.firstEditing.get()) {
                viewModel.firstEditText.set("编辑")
                viewModel.firstEditing.set(false)
            } else {
                viewModel.firstEditText.set("取消")
                viewModel.firstEditing.set(true)
            }
            // The event fires after both fields change, so an observer reading them sees the new
            // state.
            viewModel.firstToggleEvent.call()
        } else {
            if (viewModel.secondEditing.get()) {
                viewModel.secondEditText.set("编辑")
                viewModel.secondEditing.set(false)
            } else {
                viewModel.secondEditText.set("取消")
                viewModel.secondEditing.set(true)
            }
            viewModel.secondToggleEvent.call()
        }
    }
}
