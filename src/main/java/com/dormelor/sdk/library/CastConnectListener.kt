package com.dormelor.sdk.library

/** A cast device connection: connected, failed, or a value it reported. */
interface CastConnectListener {
    fun onConnected(device: CastDevice<*, *, *>)

    fun onConnectFailed(device: CastDevice<*, *, *>)

    fun onEventedValue(eventedValue: CastEventValue<*>)
}
