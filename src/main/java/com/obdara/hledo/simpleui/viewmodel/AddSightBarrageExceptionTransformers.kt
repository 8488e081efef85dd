/*
 * Wraps RxHelper.exceptionTransformers of a bound RxHelper instance as a one-argument function
 * over Single<BaseInitResponse<String>>, returning a Single of the same type.
 */
package com.obdara.hledo.simpleui.viewmodel

import com.dormelor.sdk.library.RxUtil as RxHelper
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AddSightBarrageExceptionTransformers(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        RxHelper::class.java,
        "exceptionTransformers",
        "exceptionTransformers(Lio/reactivex/Single;)Lio/reactivex/Single;",
        0
    ),
    kotlin.jvm.functions.Function1<@kotlin.ParameterName("p0") io.reactivex.Single<com.whtlh.cchnn.httpCommon.BaseInitResponse<kotlin.String>>, Any?> {
    override fun invoke(p0: io.reactivex.Single<com.whtlh.cchnn.httpCommon.BaseInitResponse<kotlin.String>>): io.reactivex.Single<com.whtlh.cchnn.httpCommon.BaseInitResponse<kotlin.String>> {
        // The receiver is cast only here, so a receiver that is not an RxHelper fails with
        // ClassCastException when called.
        return (receiver as RxHelper).exceptionTransformers(p0)
    }
}
