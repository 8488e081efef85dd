package com.dormelor.sdk.library

import android.content.Context
import android.content.SharedPreferences
import com.obdara.hledo.root.init.MyApplication

/** The app's stored values (user, counters, flags), in SharedPreferences. */
object DownloadCountStore {
    private val prefs: SharedPreferences
        get() = MyApplication.instance.getSharedPreferences("download_count_store", Context.MODE_PRIVATE)

    private fun put(key: String, value: Any) = prefs.edit().apply {
        when (value) {
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            else -> putString(key, value.toString())
        }
    }.apply()

    @JvmStatic fun setUserId(id: Int) = put("user_id", id.toString())
    @JvmStatic fun setUserId(id: String) = put("user_id", id)
    @JvmStatic fun getUserId(): String = prefs.getString("user_id", "") ?: ""
    @JvmStatic fun setAccount(account: String?) = put("account", account ?: "")
    @JvmStatic fun setNickname(nickname: String?) = put("nickname", nickname ?: "")
    @JvmStatic fun setHeadImg(headImg: String?) = put("head_img", headImg ?: "")
    @JvmStatic fun setToken(token: String?) = put("token", token ?: "")
    @JvmStatic fun getToken(): String = prefs.getString("token", "") ?: ""
    @JvmStatic fun setUserState(state: Int) = put("user_state", state)
    @JvmStatic fun getUserState(): Int = prefs.getInt("user_state", 0)
    @JvmStatic fun setTempValue(value: String) = put("temp_value", value)
}
