package com.dormelor.sdk.library

/** An episode chosen in the episode pop: its position in the screen's list, and the index kept as current. */
class EpisodeSelectEvent(val position: Int, val currentIndex: Int)
