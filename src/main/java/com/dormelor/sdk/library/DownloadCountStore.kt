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

    // Settings and feedback (step 4)
    @JvmStatic fun getCount(): Int = prefs.getInt("count", 0)
    @JvmStatic fun watchTimeMs(): Long = prefs.getLong("watch_time_ms", 0)
    @JvmStatic fun downloadCount(): Int = prefs.getInt("download_count", 0)
    @JvmStatic fun playCount(): Int = prefs.getInt("play_count", 0)
    @JvmStatic fun setPlayCount(count: Int) = put("play_count", count)
    @JvmStatic fun totalPlayCount(): Int = prefs.getInt("total_count", 0)
    @JvmStatic fun setTotalCount(count: Int) = put("total_count", count)
    /** Teen mode. */
    @JvmStatic fun getIsQsn(): Boolean = prefs.getBoolean("qsn", false)
    @JvmStatic fun setQsnEnabled(enabled: Boolean) = put("qsn", enabled)
    /** Anti-capture: watch for a proxy or VPN. */
    @JvmStatic fun getLocalVpn(): Boolean = prefs.getBoolean("anti_capture", false)
    @JvmStatic fun setAntiCapture(enabled: Boolean) = put("anti_capture", enabled)
    /** The feedback tags, comma-separated. */
    @JvmStatic fun getFeedbackTags(): String = prefs.getString("feedback_tags", "") ?: ""
}
