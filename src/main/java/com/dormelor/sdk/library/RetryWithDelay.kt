package com.dormelor.sdk.library

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.io.IOException
import java.util.concurrent.TimeUnit

/** Retries a request that failed to reach the server, a few times with a delay; other errors pass. */
class RetryWithDelay(private val maxRetries: Int = 2, private val delayMillis: Long = 500) :
    Function<Flowable<Throwable>, Publisher<*>> {
    private var retries = 0

    override fun apply(errors: Flowable<Throwable>): Publisher<*> = errors.flatMap { error ->
        if (error is IOException && ++retries <= maxRetries) Flowable.timer(delayMillis, TimeUnit.MILLISECONDS)
        else Flowable.error<Any>(error)
    }
}
