package com.obdara.hledo.simpleui.activity

import com.dormelor.sdk.library.FeedbackDialog

class SightLookFeedbackListener(private val activity: SightLookActivity): FeedbackDialog.OnSubmitListener {
    override fun onSubmit(tag: String, content: String) {
        activity.feedbackDialog?.dismiss()
        // The dialog is dismissed before submitting. viewModel and videoDetail must be
        // non-null here.
        activity.viewModel!!.SightFKSubmit(1, tag, content, activity.videoDetail!!.id, activity.episodeNumber, "", "")
    }

}
