/*
 * Subscribes to a Single<BaseInitResponse<String>> with no-op handlers, so results and errors are
 * dropped and the Disposable is not kept.
 */
package com.obdara.hledo.simpleui.viewmodel

/**
 * 视界观看页面 观察订阅响应
 */
class SightLookSilentObserver :io.reactivex.SingleObserver<com.whtlh.cchnn.httpCommon.BaseInitResponse<kotlin.String>> {
    override fun onSuccess(response: com.whtlh.cchnn.httpCommon.BaseInitResponse<kotlin.String>) {
    }

    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
    }

    override fun onError(e: Throwable) {
    }

}
