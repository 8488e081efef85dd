/*
 * Holds static helpers that check random ranges and do bit arithmetic. The range checks treat
 * until as exclusive, so equal bounds are rejected.
 */
package com.dormelor.sdk.library

object RandomRangeUtils {
    @JvmStatic
    fun emptyRangeMessage(from: Any, until: Any): String {
        return "Random range is empty: [$from, $until)."
    }

    @JvmStatic
    fun checkDoubleRangeNotEmpty(from: Double, until: Double) {
        // require throws IllegalArgumentException and builds the message only on failure.
        require(until > from) { emptyRangeMessage(from, until) }
    }

    @JvmStatic
    fun checkLongRangeNotEmpty(from: Long, until: Long) {
        require(until > from) { emptyRangeMessage(from, until) }
    }

    @JvmStatic
    fun checkIntRangeNotEmpty(from: Int, until: Int) {
        require(until > from) { emptyRangeMessage(from, until) }
    }

    @JvmStatic
    fun floorLog2(value: Int): Int = 31 - value.countLeadingZeroBits()

    @JvmStatic
    fun takeHighBits(value: Int, bitCount: Int): Int = (value ushr (32 - bitCount)) and (-bitCount shr 31)

}
