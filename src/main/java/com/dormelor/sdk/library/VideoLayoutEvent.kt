package com.dormelor.sdk.library

/** The short-video layout: 1 hide it, 2 show it again (with the chosen speed). */
class VideoLayoutEvent(val type: Int)
