package com.dormelor.sdk.library

import com.cast.standin.StandInRenderer

/** The cast device the video screen casts to, and its controller. */
class CastManager {
    var device: u914u90bu90cu90fu907u906u905u913u90fu908<*, *, *>? = null
    var controller: CastController? = null

    /** Connects to the first device found: a controller for it, and the listener told the result. */
    fun connect(listener: u907u913u914u90fu90cu909u906u90bu90bu90f) {
        val renderer = StandInRenderer.discover().firstOrNull()
        if (renderer == null) return
        val found = u914u90bu90cu90fu907u906u905u913u90fu908<Any, Any, Any>(renderer)
        device = found
        controller = CastController(found)
        listener.ईआईऊऋईऐ(found)
    }
}

/** Plays and stops a video on a cast device. */
class CastController(private val device: u914u90bu90cu90fu907u906u905u913u90fu908<*, *, *>) {
    /** Plays [url] titled [title] on the device. */
    fun ईआईऊऋईऐ(url: String?, title: String, callback: u906u910u905u910u907u905u908u913<u905u914u90fu914u90fu90au910u907>) {
        if (device.renderer.play(url, title)) callback.onSuccess(u905u914u90fu914u90fu90au910u907()) else callback.onFailure("play failed")
    }

    fun stop(callback: u906u910u905u910u907u905u908u913<u905u914u90fu914u90fu90au910u907>) {
        if (device.renderer.stop()) callback.onSuccess(u905u914u90fu914u90fu90au910u907()) else callback.onFailure("stop failed")
    }
}
