package com.dormelor.sdk.library

import android.content.Context

/** Cached entities; hands on to CacheStore (one entity under its class name). */
object EntityCache {
    @JvmStatic
    fun <T> read(context: Context, type: Class<T>): T? = CacheStore.read(type.simpleName, type)
}
