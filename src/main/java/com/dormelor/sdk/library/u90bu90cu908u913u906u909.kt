package com.dormelor.sdk.library

import android.view.View
import android.view.ViewGroup

/** View helpers of the player. */
object u90bu90cu908u913u906u909 {
    /** Takes [view] out of its parent, if it has one. */
    @JvmStatic
    fun इआउइ(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
