/*
 * Exposes toSimpleSingle of a bound RxHelper instance as a one-argument function that turns
 * Single<BaseInitResponse<String>> into a SingleSource of that response.
 */
package com.obdara.hledo.simpleui.viewmodel

import com.dormelor.sdk.library.RxUtil as RxHelper
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GetSightPublicStringSysConfToSimpleSingle(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        RxHelper::class.java,
        "toSimpleSingle",
        "toSimpleSingle(Lio/reactivex/Single;)Lio/reactivex/SingleSource;",
        0
    ),
    Function1<Single<BaseInitResponse<String>>, Any?> {
    /**
     * Returns SingleSource rather than Single, which is the type an RxJava flatMap mapper must
     * produce.
     */
    override fun invoke(p0: Single<BaseInitResponse<String>>): SingleSource<BaseInitResponse<String>> {
        return (receiver as RxHelper).toSimpleSingle(p0)
    }
}
