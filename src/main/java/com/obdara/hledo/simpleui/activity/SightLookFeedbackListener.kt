package com.obdara.hledo.simpleui.activity

import com.dormelor.sdk.library.u906u90bu907u914

class SightLookFeedbackListener(private val activity: SightLookActivity): u906u90bu907u914.u907u906u909u907 {
    override fun इआउइ(tag: String, content: String) {
        activity.feedbackDialog?.dismiss()
        // The dialog is dismissed before submitting. viewModel and videoDetail must be
        // non-null here.
        activity.viewModel!!.SightFKSubmit(1, tag, content, activity.videoDetail!!.id, activity.episodeNumber, "", "")
    }

}
