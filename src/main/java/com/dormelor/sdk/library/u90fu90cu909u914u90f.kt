package com.dormelor.sdk.library

/** Cast devices. */
object u90fu90cu909u914u90f {
    /** Releases a device: it stops playing. */
    @JvmStatic
    fun ऌआऐऊऐओ(device: u914u90bu90cu90fu907u906u905u913u90fu908<*, *, *>) {
        device.renderer.stop()
    }
}
