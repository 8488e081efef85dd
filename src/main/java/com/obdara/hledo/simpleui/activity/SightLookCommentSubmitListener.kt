package com.obdara.hledo.simpleui.activity

import com.obdara.hledo.widget.dialogs.sightlook.SightLookCommentDialog

class SightLookCommentSubmitListener(private val activity: SightLookActivity): SightLookCommentDialog.OnSubmitListener {
    override fun onCommentSubmit(content: String) {
        activity.commentDialog?.dismiss()
        // Adds to the current videoId with a fixed last argument of 0. viewModel must
        // be set.
        activity.viewModel!!.loadSightAddComment(activity.videoId, content, 0)
    }

}
