package com.obdara.hledo.widget.dialogs.shortlook

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.dormelor.sdk.library.EventBus
import com.dormelor.sdk.library.EpisodeSelectEvent
import com.fgame.eye.R
import com.obdara.hledo.data.entry.vd.VideoDetailBean
import com.obdara.hledo.data.entry.vd.VideoDetailEntity

/**
 * The episodes not yet watched, the current one ([current], an index of the screen's full list) marked;
 * choosing one posts it (EpisodeSelectEvent) and closes the pop.
 */
class ShortLookEpisodePop(activity: Activity, episodes: List<VideoDetailBean>, current: Int, detail: VideoDetailEntity?) :
    PopupWindow(activity.layoutInflater.inflate(R.layout.pop_short_look_episode, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
    init {
        contentView.findViewById<TextView>(R.id.tvEpisodeTitle).text = "${detail?.vod_name ?: ""} 选集"
        val list = contentView.findViewById<LinearLayout>(R.id.llEpisodes)
        for (episode in episodes) {
            list.addView(TextView(activity).apply {
                text = episode.title
                setPadding(0, 24, 0, 24)
                setTextColor(activity.resources.getColor(if (episode.adPosition == current) R.color.colorPrimary else R.color.black))
                setOnClickListener {
                    EventBus.post(EpisodeSelectEvent(episode.adPosition, episode.adPosition))
                    dismiss()
                }
            })
        }
    }
}
