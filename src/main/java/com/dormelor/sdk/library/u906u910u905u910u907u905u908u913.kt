package com.dormelor.sdk.library

/** The result of a cast command. */
interface u906u910u905u910u907u905u908u913<T> {
    fun onSuccess(unit: T)

    fun onFailure(s: String)
}
