package com.dormelor.sdk.library

import io.reactivex.Observable

/** The event bus; hands on to EventBus. */
class u907u910u90cu90bu90au908u90bu90bu910 private constructor() {
    fun <T> ईऊऔऊऋइऌइउ(type: Class<T>): Observable<T> = EventBus.toObservable(type)
    fun ईआईऊऋईऐ(event: Any) = EventBus.post(event)

    companion object {
        private val bus = u907u910u90cu90bu90au908u90bu90bu910()

        @JvmStatic
        fun इआउइ() = bus
    }
}
