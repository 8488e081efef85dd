package com.dormelor.sdk.library

/** Short toasts; hands on to AdLogger. */
object ToastUtil {
    @JvmStatic
    fun showShort(message: String) = AdLogger.show(message)
}
