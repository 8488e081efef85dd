package com.dormelor.sdk.library

import com.google.gson.JsonSyntaxException

/** JSON helpers; hand on to GsonUtil. */
object JsonUtil {
    /** Whether [json] reads as an object of [type]. */
    @JvmStatic
    fun <T> canParse(json: String?, type: Class<T>): Boolean = try {
        json != null && GsonUtil.fromJson(json, type) != null
    } catch (e: JsonSyntaxException) {
        false
    }

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T = GsonUtil.fromJson(json, type)
}
