package com.dormelor.sdk.library

import com.cast.standin.StandInRenderer

/** The cast device the video screen casts to, and its controller. */
class CastManager {
    var device: CastDevice<*, *, *>? = null
    var controller: CastController? = null

    /** Connects to the first device found: a controller for it, and the listener told the result. */
    fun connect(listener: CastConnectListener) {
        val renderer = StandInRenderer.discover().firstOrNull()
        if (renderer == null) return
        val found = CastDevice<Any, Any, Any>(renderer)
        device = found
        controller = CastController(found)
        listener.onConnected(found)
    }
}

/** Plays and stops a video on a cast device. */
class CastController(private val device: CastDevice<*, *, *>) {
    /** Plays [url] titled [title] on the device. */
    fun play(url: String?, title: String, callback: CastCallback<CastSuccess>) {
        if (device.renderer.play(url, title)) callback.onSuccess(CastSuccess()) else callback.onFailure("play failed")
    }

    fun stop(callback: CastCallback<CastSuccess>) {
        if (device.renderer.stop()) callback.onSuccess(CastSuccess()) else callback.onFailure("stop failed")
    }
}
