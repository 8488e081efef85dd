package com.dormelor.sdk.library

import com.google.gson.JsonSyntaxException

/** JSON helpers; hand on to GsonUtil. */
object u910u913u913u906u906u913u90bu908u906u90a {
    /** Whether [json] reads as an object of [type]. */
    @JvmStatic
    fun <T> एएउइ(json: String?, type: Class<T>): Boolean = try {
        json != null && GsonUtil.fromJson(json, type) != null
    } catch (e: JsonSyntaxException) {
        false
    }

    @JvmStatic
    fun <T> ईआईऊऋईऐ(json: String?, type: Class<T>): T = GsonUtil.fromJson(json, type)
}
