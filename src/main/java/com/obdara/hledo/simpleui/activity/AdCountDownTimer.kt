package com.obdara.hledo.simpleui.activity

import android.os.Handler
import android.os.Looper

/** Runs a tick on the main thread every interval until cancelled. */
class AdCountDownTimer {
    private val handler = Handler(Looper.getMainLooper())

    fun start(interval: Long, tick: () -> Unit) {
        handler.postDelayed(object : Runnable {
            override fun run() {
                handler.postDelayed(this, interval)
                tick()
            }
        }, interval)
    }

    fun cancel() = handler.removeCallbacksAndMessages(null)
}
