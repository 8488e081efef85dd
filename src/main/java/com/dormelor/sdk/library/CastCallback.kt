package com.dormelor.sdk.library

/** The result of a cast command. */
interface CastCallback<T> {
    fun onSuccess(unit: T)

    fun onFailure(s: String)
}
