/*
 * Subscribes to a Single<BaseInitResponse<String>> and discards everything: the success,
 * subscription and error handlers all do nothing.
 */
package com.obdara.hledo.simpleui.viewmodel

class SightLookDiscardingObserver :io.reactivex.SingleObserver<com.whtlh.cchnn.httpCommon.BaseInitResponse<kotlin.String>> {
    override fun onSuccess(response: com.whtlh.cchnn.httpCommon.BaseInitResponse<kotlin.String>) {
    }

    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
    }

    override fun onError(e: Throwable) {
    }

}
