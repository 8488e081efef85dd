/*
 * Wraps one comment for the video screen's list. It marks whether the stored user wrote it, and
 * its delete hands the item and its position back to the screen's model.
 */
package com.dormelor.sdk.library

import com.obdara.hledo.data.entry.sight.CommentSightLookListEntry
import com.obdara.hledo.simpleui.viewmodel.SightLookViewModel

/** A comment of the video screen: one's own can be deleted. */
class SightLookCommentItemViewModel(private val viewModel: SightLookViewModel, val entry: CommentSightLookListEntry, private var position: Int) :
    BaseViewModel<SightLookViewModel>(viewModel) {
    val isOwn = entry.user_id == DownloadCountStore.getUserId()
    val deleteCommand = BindingCommand<Any> { viewModel.loadSightCommentDelete(this, position) }

    /**
     * The delete command reads position only when it runs, so the next delete reports the value
     * set here.
     */
    fun setPosition(position: Int) {
        this.position = position
    }
}
