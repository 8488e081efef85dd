package com.dormelor.sdk.library

/** Toasts; hands on to AdLogger. */
object u914u906u90bu914u907u910u908u90c {
    @JvmStatic
    fun ऋअऊअअओऔऐ(message: String) = AdLogger.show(message)
}
