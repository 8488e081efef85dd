/*
 * Copies any list into a new ArrayList, for callers that need that concrete type.
 */
package com.dormelor.sdk.library

object ListUtils {
    @JvmStatic
    fun <T> toArrayList(list: List<T>): ArrayList<T> = ArrayList(list)
}
