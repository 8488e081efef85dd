/*
 * Stores continuations and their values in parallel fixed-size arrays. resumeAll then resumes them
 * with the caller's context.
 */
package com.dormelor.sdk.library

import kotlin.coroutines.CoroutineContext

class ResumeStack(
    @JvmField val context: CoroutineContext,
    capacity: Int
) {
    @JvmField var index: Int = 0
    @JvmField val values: Array<Any?> = arrayOfNulls<Any>(capacity)
    @JvmField val continuations: Array<Continuation2<Any>?> = arrayOfNulls<Continuation2<Any>>(capacity)

    @Suppress("UNCHECKED_CAST")
    fun push(continuation: Continuation2<*>, value: Any?) {
        values[index] = value
        // Pushing past capacity throws ArrayIndexOutOfBoundsException.
        continuations[index++] = continuation as Continuation2<Any>
    }

    fun resumeAll(caller: CoroutineContext) {
        // Walks every slot from the highest index down, so later pushes resume first.
        for (i in continuations.indices.reversed()) {
            continuations[i]!!.resume(caller, values[i])
        }
    }
}
