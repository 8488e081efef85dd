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
            callOnUndelivered()
            return true
        }
        return false
    }

    override fun callOnUndelivered() = onUndeliveredHandler.callUndeliveredElement(pollResult, cont.context)
}
