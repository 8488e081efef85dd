package com.dormelor.sdk.library

import android.content.ClipboardManager
import android.content.Context

object ClipboardUtil {
    /** The clipboard's text, "" when there is none. */
    @JvmStatic
    fun read(context: Context): String {
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        return if (clip == null || clip.itemCount == 0) "" else clip.getItemAt(0).coerceToText(context).toString()
    }
}
