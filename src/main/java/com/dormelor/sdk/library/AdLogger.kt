package com.dormelor.sdk.library

import android.widget.Toast
import com.obdara.hledo.root.init.MyApplication

object AdLogger {
    /** Shows a short toast. */
    @JvmStatic
    fun show(message: String?) {
        Toast.makeText(MyApplication.instance, message ?: "", Toast.LENGTH_SHORT).show()
    }

    /** A message for the user: shows it, as [show] does. */
    @JvmStatic
    fun log(message: String?) = show(message)
}
