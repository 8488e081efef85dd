package com.dormelor.sdk.library

import android.app.Activity
import java.util.Stack

/** The stack of open activities; the base activity adds and removes each one. */
class AppManager private constructor() {
    private val activities = Stack<Activity>()

    fun addActivity(activity: Activity) {
        if (!activities.contains(activity)) activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /** Refreshes the stack record when a page initialises: drops the activities already finishing. */
    fun onPageInit() {
        activities.removeAll { it.isFinishing }
    }

    fun finishAllActivity() {
        activities.toList().forEach { it.finish() }
        activities.clear()
    }

    fun currentActivity(): Activity? = if (activities.isEmpty()) null else activities.lastElement()

    companion object {
        private val manager = AppManager()

        @JvmStatic
        fun getInstance(): AppManager? = manager
    }
}
