package com.dormelor.sdk.library

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.lang.reflect.Type

/** Reads JSON text with Gson. */
object GsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T = gson.fromJson(json, cls)

    /** Whether the text is a JSON object or array. */
    @JvmStatic
    fun isJson(text: String?): Boolean =
        try { JsonParser.parseString(text).let { it.isJsonObject || it.isJsonArray } } catch (e: Exception) { false }
}
