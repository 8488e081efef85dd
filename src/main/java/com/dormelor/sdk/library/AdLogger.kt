package com.dormelor.sdk.library

import android.util.Log
import android.widget.Toast
import com.obdara.hledo.root.init.MyApplication

object AdLogger {
    /** Shows a short toast. */
    @JvmStatic
    fun show(message: String?) {
        Toast.makeText(MyApplication.instance, message ?: "", Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun log(tag: String, message: String?) {
        Log.d(tag, message ?: "null")
    }

    @JvmStatic
    fun log(message: String?) = log("AdLogger", message)
}
