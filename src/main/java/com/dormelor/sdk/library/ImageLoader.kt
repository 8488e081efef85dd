package com.dormelor.sdk.library

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Image loading; hands on to Glide. */
object ImageLoader {
    /** Shows the drawable [resId] in [view] ([animated]: a GIF plays). */
    @JvmStatic
    fun load(context: Context, resId: Int, view: ImageView, animated: Boolean) {
        if (animated) Glide.with(context).asGif().load(resId).into(view) else Glide.with(context).load(resId).into(view)
    }
}
