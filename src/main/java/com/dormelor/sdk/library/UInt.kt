package com.dormelor.sdk.library

/**
 * An unsigned 32-bit integer, stored in two's complement format in the underlying [Int].
 */
@Suppress("EXPERIMENTAL_FEATURE_WARNING", "VIRTUAL_MEMBER_HIDDEN")
public inline class UInt @PublishedApi internal constructor(@PublishedApi internal val data: Int) : Comparable<UInt> {

    public companion object

    override fun compareTo(other: UInt): Int = UnsignedMath.compare(this.data, other.data)

    override fun toString(): String = (data.toLong() and 0xFFFFFFFFL).toString()
}
