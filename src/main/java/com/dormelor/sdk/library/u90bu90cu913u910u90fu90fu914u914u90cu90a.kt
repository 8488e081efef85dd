package com.dormelor.sdk.library

import android.content.Context

/** Cached entities; hands on to CacheStore (one entity under its class name). */
object u90bu90cu913u910u90fu90fu914u914u90cu90a {
    @JvmStatic
    fun <T> ऋअऊअअओऔऐ(context: Context, type: Class<T>): T? = CacheStore.read(type.simpleName, type)
}
