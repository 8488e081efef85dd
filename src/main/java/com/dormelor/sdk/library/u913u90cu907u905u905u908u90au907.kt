package com.dormelor.sdk.library

import android.content.Context
import android.view.TextureView

/** The render-view factory of the short-video player: makes the view the video is drawn into. */
class u913u90cu907u905u905u908u90au907 {
    fun createRenderView(context: Context): TextureView = TextureView(context)

    companion object {
        @JvmStatic
        fun ईआईऊऋईऐ() = u913u90cu907u905u905u908u90au907()
    }
}
