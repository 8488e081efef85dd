package com.dormelor.sdk.library

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/** JSON helpers on Gson. */
object u910u913u913u906u906u913u90bu908u906u90a {
    private val gson = Gson()

    /** Whether [json] reads as an object of [type]. */
    @JvmStatic
    fun <T> एएउइ(json: String?, type: Class<T>): Boolean = try {
        json != null && gson.fromJson(json, type) != null
    } catch (e: JsonSyntaxException) {
        false
    }

    @JvmStatic
    fun <T> ईआईऊऋईऐ(json: String?, type: Class<T>): T = gson.fromJson(json, type)
}
