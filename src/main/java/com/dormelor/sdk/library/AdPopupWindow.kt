package com.dormelor.sdk.library

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.fgame.eye.R

/** The popup an ad plays in: its content, a loading animation and a countdown of the seconds left. */
open class AdPopupWindow(activity: Activity, seconds: Int = 5) : PopupWindow(activity) {
    private val countdownText: TextView
    private val countdown: Countdown

    init {
        contentView = activity.layoutInflater.inflate(R.layout.pop_ad, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        countdownText = contentView.findViewById(R.id.tvCountdown)
        countdown = Countdown(seconds)
    }

    fun getCountdown() = countdown

    fun getLoadingAnimation() = loading

    private val loading = LoadingAnimation(contentView.findViewById(R.id.pbAdLoading))

    /** The loading indicator shown until the ad appears. */
    class LoadingAnimation(private val view: View) {
        fun stop() {
            view.visibility = View.GONE
        }
    }

    /** The countdown shown in the popup; [onFinish] runs when it reaches 0. */
    inner class Countdown(private val seconds: Int) {
        var onFinish: (() -> Unit)? = null
        private var timer: CountDownTimer? = null

        fun start() {
            stop()
            timer = object : CountDownTimer(seconds * 1000L, 1000L) {
                override fun onTick(left: Long) {
                    countdownText.text = "${(left + 999) / 1000}s"
                }

                override fun onFinish() {
                    countdownText.text = "0s"
                    onFinish?.invoke()
                }
            }.start()
        }

        fun stop() {
            timer?.cancel()
            timer = null
        }
    }
}
