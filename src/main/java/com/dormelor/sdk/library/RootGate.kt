package com.dormelor.sdk.library

import android.os.Debug

/** Refuses the launch while a debugger is attached. */
class RootGate private constructor() {
    fun isBlocked(): Boolean = Debug.isDebuggerConnected()

    companion object {
        private val gate = RootGate()

        @JvmStatic
        fun instance() = gate
    }
}
