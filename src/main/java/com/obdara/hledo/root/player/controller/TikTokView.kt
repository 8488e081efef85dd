/*
 * Holds a short-video page's controls, each found by id on first use, and switches the play icon
 * and the error panel as the play state changes.
 */
package com.obdara.hledo.root.player.controller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.fgame.eye.R
import com.obdara.hledo.widget.exo.dkPlayer.player.VideoView

/** The controls of a short-video page: play/pause, seek, the error and ad panels. */
class TikTokView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Each view is looked up on first use rather than in the constructor, because children
     * inflated from XML are added only after the constructor runs.
     */
    val ivPlay: ImageView by lazy { findViewById(R.id.ivPlay) }
    val errorLayout: View by lazy { findViewById(R.id.errorLayout) }
    val contentLayout: View by lazy { findViewById(R.id.contentLayout) }
    val adLayout: View by lazy { findViewById(R.id.adLayout) }
    val controlLayout: View by lazy { findViewById(R.id.controlLayout) }
    val retryButton: View by lazy { findViewById(R.id.exo_player_error_btn_id) }
    val reportButton: View by lazy { findViewById(R.id.exo_player_restart_id) }
    val forwardButton: View by lazy { findViewById(R.id.forwardButton) }
    val backwardButton: View by lazy { findViewById(R.id.backwardButton) }

    /** Playing shows the pause button, a stop shows play, and an error shows the error panel. */
    fun onPlayStateChanged(playState: Int) {
        // For example, STATE_PAUSED or STATE_PLAYBACK_COMPLETED shows the play arrow and
        // STATE_PLAYING shows the pause icon, while any other state changes nothing. An error
        // hides the content and shows the error panel, and no state handled here reverses that.
        when (playState) {
            VideoView.STATE_PLAYING -> ivPlay.setImageResource(R.drawable.ic_sight_look_pause_64dp)
            VideoView.STATE_PAUSED, VideoView.STATE_PLAYBACK_COMPLETED -> ivPlay.setImageResource(R.drawable.ic_sight_look_play_arrow_64dp)
            VideoView.STATE_ERROR -> {
                errorLayout.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
            }
        }
    }
}
