package com.dormelor.sdk.library

import com.obdara.hledo.simpleui.activity.AdCountDownTimer

/** A timer on the main thread; hands on to AdCountDownTimer (its actions cancel it to run once). */
class u905u910u905u906u90fu90cu914u90cu914 {
    private val timer = AdCountDownTimer()

    fun ऋअऊअअओऔऐ(delayMs: Long, action: () -> Unit) = timer.start(delayMs, action)

    fun ईऊऔऊऋइऌइउ(delayMs: Long, action: () -> Unit) = timer.start(delayMs, action)

    /** Cancels it. */
    fun ईआईऊऋईऐ() = timer.cancel()
}
