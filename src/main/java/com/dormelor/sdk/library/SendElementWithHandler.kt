/*
 * Extends SendElement so that a send whose resume fails passes its element to the
 * undelivered-element handler, which runs with the sending continuation's context.
 */
package com.dormelor.sdk.library

import kotlin.jvm.functions.Function1

import kotlinx.coroutines.internal.callUndeliveredElement

class SendElementWithHandler<E>(
    pollResult: E,
    cont: SendContinuation<Unit>,
    val onUndeliveredHandler: Function1<E, Unit>
) : SendElement<E>(pollResult, cont) {
    override fun tryResumeSend(): Boolean {
        if (super.tryResumeSend()) {
            return true
        }
        // The sender was cancelled, so its element never reached a receiver.
        callOnUndelivered()
        // Returning false tells the caller that the send was not resumed.
        return false
    }

    override fun callOnUndelivered() = onUndeliveredHandler.callUndeliveredElement(pollResult, cont.context)
}
