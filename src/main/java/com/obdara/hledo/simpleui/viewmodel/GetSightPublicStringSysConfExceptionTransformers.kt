/*
 * Exposes exceptionTransformers of a bound RxHelper instance as a one-argument function over
 * Single<BaseInitResponse<String>>, returning a Single of the same type.
 */
package com.obdara.hledo.simpleui.viewmodel

import com.dormelor.sdk.library.RxUtil as RxHelper
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import io.reactivex.Single
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and JVM descriptor given to the base class must match the method that invoke delegates
 * to.
 */
internal class GetSightPublicStringSysConfExceptionTransformers(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        RxHelper::class.java,
        "exceptionTransformers",
        "exceptionTransformers(Lio/reactivex/Single;)Lio/reactivex/Single;",
        0
    ),
    Function1<Single<BaseInitResponse<String>>, Any?> {
    override fun invoke(p0: Single<BaseInitResponse<String>>): Single<BaseInitResponse<String>> {
        return (receiver as RxHelper).exceptionTransformers(p0)
    }
}
