/*
 * Hands out increasing numbers atomically through a shared field updater. The first nextNumber
 * call returns 2, because number starts at 1.
 */
package com.dormelor.sdk.library

import java.util.concurrent.atomic.AtomicLongFieldUpdater

class SequenceCounter {

    companion object {
        @JvmField
        val numberUpdater: AtomicLongFieldUpdater<SequenceCounter> =
            AtomicLongFieldUpdater.newUpdater(SequenceCounter::class.java, "number")
    }

    @Volatile
    private var number = 1L
    fun nextNumber() = numberUpdater.incrementAndGet(this)
}
