package com.dormelor.sdk.library

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.obdara.hledo.root.init.MyApplication

/** The app's data cache: values kept as Gson JSON in SharedPreferences. */
object CacheStore {
    private val gson = Gson()
    private val prefs get() = MyApplication.instance.getSharedPreferences("cache_store", Context.MODE_PRIVATE)

    @JvmStatic
    fun put(key: String, value: Any?) = prefs.edit().putString(key, gson.toJson(value)).apply()

    /** The list stored under [key], empty when there is none. */
    @JvmStatic
    fun <T> readData(key: String, type: Class<T>): List<T> {
        val json = prefs.getString(key, null) ?: return emptyList()
        val tree = JsonParser.parseString(json)
        return if (tree.isJsonArray) tree.asJsonArray.map { gson.fromJson(it, type) } else emptyList()
    }

    /** The one value stored under [key], null when there is none. */
    @JvmStatic
    fun <T> read(key: String, type: Class<T>): T? = prefs.getString(key, null)?.let { gson.fromJson(it, type) }

    @JvmStatic
    fun clear() = prefs.edit().clear().apply()
}
