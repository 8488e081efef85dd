package com.dormelor.sdk.library

/** An episode chosen in the episode pop: its position in the screen's list, and the index kept as current. */
class u905u907u90au914u90au90au913u90a(val इआउइ: Int, val ईआईऊऋईऐ: Int)
