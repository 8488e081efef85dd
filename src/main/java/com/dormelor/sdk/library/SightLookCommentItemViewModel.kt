package com.dormelor.sdk.library

import com.obdara.hledo.data.entry.sight.CommentSightLookListEntry
import com.obdara.hledo.simpleui.viewmodel.SightLookViewModel

/** A comment of the video screen (minimal: what its model uses; its screen part comes later). */
class SightLookCommentItemViewModel(viewModel: SightLookViewModel, val entry: CommentSightLookListEntry, private var position: Int) :
    BaseViewModel<SightLookViewModel>(viewModel) {
    fun setPosition(position: Int) {
        this.position = position
    }
}
