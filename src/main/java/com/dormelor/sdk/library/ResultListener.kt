/*
 * Listener extending BaseListener with one callback that receives a ResultData.
 */
package com.dormelor.sdk.library

interface ResultListener : BaseListener {
    fun onResult(resultData: ResultData)
}
