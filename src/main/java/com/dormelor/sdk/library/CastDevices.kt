package com.dormelor.sdk.library

/** Cast devices. */
object CastDevices {
    /** Releases a device: it stops playing. */
    @JvmStatic
    fun release(device: CastDevice<*, *, *>) {
        device.renderer.stop()
    }
}
