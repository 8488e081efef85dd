package com.obdara.hledo.widget.dialogs.shortlook

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ObservableField
import com.dormelor.sdk.library.EventBus
import com.dormelor.sdk.library.VideoLayoutEvent
import com.fgame.eye.R
import com.obdara.hledo.widget.exo.ExoVideoView

/**
 * The play speed: its title opens the list of speeds; a chosen speed is kept in [speed], applied to
 * the player and shown on [speedText]. While it shows, the screen hides its bars (VideoLayoutEvent 1); when it
 * closes they come back with the chosen speed (2).
 */
class ShortLookSetSpeedPop(activity: Activity, videoView: ExoVideoView?, speedText: TextView, speed: ObservableField<Float>) : Dialog(activity) {
    val speedTitleLayout: View
    val speedListLayout: LinearLayout

    init {
        setContentView(R.layout.pop_short_look_speed)
        speedTitleLayout = findViewById(R.id.speedTitleLayout)
        speedListLayout = findViewById(R.id.speedListLayout)
        speedTitleLayout.setOnClickListener {
            speedTitleLayout.visibility = View.GONE
            speedListLayout.visibility = View.VISIBLE
        }
        for (value in floatArrayOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f)) {
            speedListLayout.addView(TextView(activity).apply {
                text = "${value}X"
                setPadding(16, 24, 16, 24)
                setOnClickListener {
                    speed.set(value)
                    videoView?.setSpeed(value)
                    speedText.text = "${value}X"
                    dismiss()
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.post(VideoLayoutEvent(1))
    }

    override fun onStop() {
        super.onStop()
        EventBus.post(VideoLayoutEvent(2))
    }
}
