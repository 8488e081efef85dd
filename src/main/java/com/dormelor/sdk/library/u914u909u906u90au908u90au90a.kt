package com.dormelor.sdk.library

import android.app.Activity

/** The reward screen's ad popup. */
class u914u909u906u90au908u90au90a(activity: Activity) : AdPopupWindow(activity)
