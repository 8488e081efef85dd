/*
 * Wraps RxHelper.exceptionTransformers of a bound RxHelper instance as a one-argument function
 * over Single<BaseInitResponse<VideoDetailBean>>, returning a Single of the same type; the payload
 * type is fixed by the Function1 type argument.
 */
package com.obdara.hledo.simpleui.viewmodel

import com.dormelor.sdk.library.RxUtil as RxHelper
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and descriptor passed to the base class must keep naming the method that invoke calls.
 */
internal class GetSightCollectionInfoExceptionTransformers(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        RxHelper::class.java,
        "exceptionTransformers",
        "exceptionTransformers(Lio/reactivex/Single;)Lio/reactivex/Single;",
        0
    ),
    kotlin.jvm.functions.Function1<@kotlin.ParameterName("p0") io.reactivex.Single<com.whtlh.cchnn.httpCommon.BaseInitResponse<com.obdara.hledo.data.entry.vd.VideoDetailBean>>, Any?> {
    override fun invoke(p0: io.reactivex.Single<com.whtlh.cchnn.httpCommon.BaseInitResponse<com.obdara.hledo.data.entry.vd.VideoDetailBean>>): io.reactivex.Single<com.whtlh.cchnn.httpCommon.BaseInitResponse<com.obdara.hledo.data.entry.vd.VideoDetailBean>> {
        return (receiver as RxHelper).exceptionTransformers(p0)
    }
}
