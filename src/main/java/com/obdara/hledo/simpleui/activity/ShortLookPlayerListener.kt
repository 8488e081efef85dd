/*
 * Handles playback events for the videos in ShortLookActivity. When a video finishes, it either
 * loops the last video or scrolls the list to the next one. On a player error, it hides both
 * loading views, moves the playback position and sets the activity's ad-ready flag. Source errors
 * are also reported through the view model. It reads and writes the activity's fields directly, so
 * videoView, binding, the view model and the layout manager must be non-null when events arrive,
 * or the !! calls throw.
 */
package com.obdara.hledo.simpleui.activity

import android.view.View
import com.obdara.hledo.simpleui.adapter.ShortLookListAdapter
import com.obdara.hledo.widget.exo.dkPlayer.player.VideoView
import com.dormelor.sdk.library.NetworkUtils
import com.google.android.exoplayer2.ExoPlaybackException

class ShortLookPlayerListener(private val holder: ShortLookListAdapter.VideoHolder,
                              private val activity: ShortLookActivity) : VideoView.PlayerEventListener() {
    override fun onPlayStateChanged(playState: Int) {
        // 5: playback completed
        if (playState == 5) {
            // 如果是最后一个短视频
            if (activity.curPos >= activity.videoBeanList.size - 1) {
                // Looping is switched on only at the last index, so the final video replays
                // instead of advancing.
                activity.videoView!!.setLooping(true)
            } else {
                // 不是最后一个
                activity.getPagerLayoutManager()!!.smoothScrollToPosition(
                    activity.binding!!.recyclerView, null,
                    activity.curPos + 1
                )
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        holder.binding.loadingView.visibility = View.GONE
        activity.binding!!.loadingView.visibility = View.GONE
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Skip past the failing spot unless close to the end, otherwise restart
            if (activity.videoView!!.videoDuration > activity.videoView!!.curPosition + 10000) {
                activity.videoView!!.curPosition = activity.videoView!!.curPosition + 5000
            } else {
                activity.videoView!!.curPosition = 0L
            }
            when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> {
                    // A source error whose message contains "403" marks the ad ready and cancels
                    // any running countdown; one with no message does not.
                    if (error.sourceException.message?.contains("403") == true) {
                        activity.setAdReady(true)
                        if (activity.countDownTimer != null) {
                            activity.countDownTimer?.cancel()
                            activity.countDownTimer = null
                        }
                    } else {
                        activity.setAdReady(false)
                    }
                    // The last argument is the position in whole seconds by integer division, so
                    // 12345 ms gives "12"; a null error message throws here.
                    activity.viewModel!!.ShortLookFKSubmit(
                        3,
                        "",
                        error.message!!,
                        activity.shortId,
                        activity.collectionId,
                        "${activity.videoView!!.currentPosition / 1000}"
                    )
                }

                else -> {
                    // Non-source errors only clear the flag and send no report.
                    activity.setAdReady(false)
                }
            }
        } else {
            // Without a network the flag is cleared and the playback position is left unchanged.
            activity.setAdReady(false)
        }
    }
}
