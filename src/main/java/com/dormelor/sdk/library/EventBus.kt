package com.dormelor.sdk.library

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app's event bus: post an event, and observe the events of one type. */
object EventBus {
    private val bus = PublishSubject.create<Any>().toSerialized()

    @JvmStatic
    fun getDefault(): EventBus = this

    fun post(event: Any) = bus.onNext(event)

    fun <T> toObservable(type: Class<T>): Observable<T> = bus.ofType(type)
}

class LoginSuccessEvent

class FinishEvent
