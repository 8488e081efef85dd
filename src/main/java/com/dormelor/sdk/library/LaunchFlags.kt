package com.dormelor.sdk.library

/** The app's launch state (1 once the launch screen starts). */
class LaunchFlags private constructor() {
    var state = 0
        private set

    fun setState(state: Int) {
        this.state = state
    }

    companion object {
        private val flags = LaunchFlags()

        @JvmStatic
        fun instance() = flags
    }
}
