/*
 * Reports the outcome of a feedback submission through AdLogger, but only when showToast is 1.
 */
package com.obdara.hledo.simpleui.viewmodel

import com.dormelor.sdk.library.AdLogger
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * 视界观看界面  提交反馈意见请求
 */
class SightLookFeedbackObserver(val showToast: Int) : SingleObserver<BaseInitResponse<String>> {
    override fun onSuccess(response: BaseInitResponse<String>) {
        // Any delivered response counts as success because isOk is not checked, while a showToast
        // of 0 or 2 stays silent.
        if (showToast == 1) {
            AdLogger.show("反馈成功")
        }
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        if (showToast == 1) {
            AdLogger.show("反馈失败")
        }

    }
}
