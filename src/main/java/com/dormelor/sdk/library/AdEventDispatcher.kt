package com.dormelor.sdk.library

/** The ad events' bus; hands on to EventBus. */
object AdEventDispatcher {
    @JvmStatic
    fun getInstance() = EventBus
}

/** An ad round ended: whether by the close action, and whether the ad was rewarded. */
class AdStateEvent(val closeAction: Boolean, val rewarded: Boolean)
