package com.dormelor.sdk.library

import android.content.Context
import android.view.TextureView

/** The render-view factory of the short-video player: makes the view the video is drawn into. */
class RenderViewFactory {
    fun createRenderView(context: Context): TextureView = TextureView(context)

    companion object {
        @JvmStatic
        fun create() = RenderViewFactory()
    }
}
