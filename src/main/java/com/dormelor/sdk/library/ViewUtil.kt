package com.dormelor.sdk.library

import android.view.View
import android.view.ViewGroup

/** View helpers of the player. */
object ViewUtil {
    /** Takes [view] out of its parent, if it has one. */
    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
