/*
 * Continuation wrapper that sets the coroutine thread context around a resume and then puts it
 * back. The constructor adds ContextMarker.INSTANCE unless it is already present. saveState keeps
 * one context and old value per thread. afterResume first restores and drops that saved pair. It
 * then switches the thread to the continuation's context, resumes, and restores the previous value
 * in finally.
 */
package com.dormelor.sdk.library

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.internal.ThreadContextKt

class ThreadContextContinuation<T>(context: CoroutineContext, continuation: Continuation<in T>) :
        DispatchedTask<T>(
                if (context.get(ContextMarker.INSTANCE) != null) context else context + ContextMarker.INSTANCE, continuation) {
    @JvmField
    var savedContext = ThreadLocal<Pair<CoroutineContext, Any?>>();

    /**
     * 设置context
     */
    fun saveState(context: CoroutineContext, oldValue: Any?) {
        savedContext.set(Tuples.pairOf(context, oldValue))
    }

    /**
     * 清除context
     */
    fun clearSavedState(): Boolean {
        // Reports whether a pair was saved on this thread, and afterResume uses that answer to
        // decide whether to restore.
        if (savedContext.get() == null) {
            return false
        }
        savedContext.set(null)
        return true
    }

    override fun afterResume(result: Any?) {
        val state = savedContext.get()
        if (state != null) {
            ThreadContextKt.restoreThreadContext(state.first, state.second)
            savedContext.set(null)
        }
        val result = CompletionStates.recoverResult(result, continuation)
        val context = continuation.context
        val oldValue: Any? = ThreadContextKt.updateThreadContext(context, null)
        val countOrElement: ThreadContextContinuation<*>? = if (oldValue !== ThreadContextKt.NO_THREAD_ELEMENTS) CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue) else null
        try {
            continuation.resumeWith(result)
        } finally {
            // Restores the context when no undispatched completion was found, or when that
            // completion still held a saved pair, which clearing consumes.
            if (countOrElement == null || countOrElement.clearSavedState()) {
                ThreadContextKt.restoreThreadContext(context, oldValue)
            }
        }
    }
}
