/*
 * Maps a capacity code and overflow policy to a channel type, handing the undelivered-element
 * callback to whichever channel it builds.
 */
package com.dormelor.sdk.library

import kotlin.jvm.functions.Function1

import kotlinx.coroutines.channels.BufferOverflow

@Suppress("FunctionName")
public fun <E> createChannel(
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: Function1<E, Unit>? = null
): NaiveChannel<E> {
    return when (capacity) {
        0 -> { // rendezvous
            // A non-suspending overflow policy turns a rendezvous request into a one-element
            // ArrayChannel.
            when {
                onBufferOverflow == BufferOverflow.SUSPEND -> RendezvousChannel(onUndeliveredElement)
                else -> ArrayChannel(1, onBufferOverflow, onUndeliveredElement)
            }
        }
        -2 -> { // buffered
            // Suspending buffered channels use the default capacity, and any other policy gets a
            // single slot.
            ArrayChannel(
                if (onBufferOverflow == BufferOverflow.SUSPEND) NaiveChannel.defaultCapacity else 1,
                onBufferOverflow,
                onUndeliveredElement
            )
        }
        Int.MAX_VALUE -> UnlimitedChannel(onUndeliveredElement) // ignores onBufferOverflow
        -1 -> { // conflated
            // require throws IllegalArgumentException unless the policy is SUSPEND.
            require(onBufferOverflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedChannel(onUndeliveredElement)
        }
        else -> {
            // Capacity 1 with DROP_OLDEST uses ConflatedChannel, the same type built for code -1.
            if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST)
                ConflatedChannel(onUndeliveredElement)
            else
                ArrayChannel(capacity, onBufferOverflow, onUndeliveredElement)
        }
    }
}
