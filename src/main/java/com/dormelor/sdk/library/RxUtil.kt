package com.dormelor.sdk.library

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The Rx transformers every request goes through. */
object RxUtil {
    /** Works off the main thread and answers on it. */
    @JvmStatic
    fun <T> toSimpleSingle(single: Single<T>): SingleSource<T> =
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Logs a failure before it reaches the error callback. */
    @JvmStatic
    fun <T> exceptionTransformers(single: Single<T>): Single<T> =
        single.doOnError { LogUtil.log("RxUtil", "request failed: $it") }
}
