package com.dormelor.sdk.library

import android.app.Activity

/** The activity stack; hands on to AppManager. */
class u913u910u905u90bu914u913u909u90bu907u90b private constructor() {
    fun इआउइ() = AppManager.getInstance()!!.onPageInit()

    fun ऐइऔअऔइआ(): Activity? = AppManager.getInstance()!!.currentActivity()

    companion object {
        private val stack = u913u910u905u90bu914u913u909u90bu907u90b()

        val इआउइ get() = this

        @JvmStatic
        fun इआउइ(): u913u910u905u90bu914u913u909u90bu907u90b? = stack
    }
}
