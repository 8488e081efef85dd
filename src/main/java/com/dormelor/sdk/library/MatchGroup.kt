package com.dormelor.sdk.library

/**
 * A group captured during a match.
 *
 * @param value The sequence of characters captured by the group.
 * @param range The range of indices where the group matched.
 */
data class MatchGroup(@JvmField val value: String, @JvmField val range: TextRange)
