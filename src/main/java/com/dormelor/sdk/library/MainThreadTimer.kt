package com.dormelor.sdk.library

import com.obdara.hledo.simpleui.activity.AdCountDownTimer

/** A timer on the main thread; hands on to AdCountDownTimer (its actions cancel it to run once). */
class MainThreadTimer {
    private val timer = AdCountDownTimer()

    fun start(delayMs: Long, action: () -> Unit) = timer.start(delayMs, action)

    /** Cancels it. */
    fun cancel() = timer.cancel()
}
