package com.obdara.hledo.root.player.controller

import android.content.Context
import android.widget.FrameLayout

/** The short-video player's controller: lies over the video and passes each play state to its components. */
class TikTokController(context: Context) : FrameLayout(context) {
    private val components = LinkedHashSet<TikTokView>()

    /** A private component stays where it is (in the page's own layout); another is laid over the video. */
    fun addControlComponent(component: TikTokView, isPrivate: Boolean) {
        if (components.add(component) && !isPrivate) addView(component)
    }

    fun setPlayState(playState: Int) {
        for (component in components) component.onPlayStateChanged(playState)
    }
}
