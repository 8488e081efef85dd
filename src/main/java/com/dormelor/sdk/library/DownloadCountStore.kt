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

    // launch flow
    @JvmStatic fun launchCount(): Int = prefs.getInt("launch_count", 0)
    @JvmStatic fun setCounter(count: Int) = put("launch_count", count)
    @JvmStatic fun setUserAgent(agent: String?) = put("user_agent", agent ?: "")
    @JvmStatic fun firstLaunchTime(): Long = prefs.getLong("first_launch_time", 0)
    @JvmStatic fun setFirstLaunchTime(time: Long) = put("first_launch_time", time)
    @JvmStatic fun setAgeFlag(flag: Int) = put("age_flag", flag)
    @JvmStatic fun savedDate(): String = prefs.getString("saved_date", "") ?: ""
    @JvmStatic fun setSavedDate(date: String) = put("saved_date", date)
    @JvmStatic fun setFlagA(value: Int) = put("flag_a", value)
    @JvmStatic fun setFlagB(value: Int) = put("flag_b", value)
    @JvmStatic fun setFlagC(value: Boolean) = put("flag_c", value)
    @JvmStatic fun setTimeA(value: Long) = put("time_a", value)
    @JvmStatic fun setCountB(value: Int) = put("count_b", value)
    @JvmStatic fun setCountC(value: Int) = put("count_c", value)
    @JvmStatic fun setCountD(value: Int) = put("count_d", value)
    @JvmStatic fun setCountE(value: Int) = put("count_e", value)
    @JvmStatic fun lastRunDate(): String = prefs.getString("last_run_date", "") ?: ""
    @JvmStatic fun inviteDate(): String = prefs.getString("invite_date", "") ?: ""
    @JvmStatic fun setInviteState(state: Int) = put("invite_state", state)
    @JvmStatic fun agreementState(): Int = prefs.getInt("agreement_state", 0)
    @JvmStatic fun setAgreementState(state: Int) = put("agreement_state", state)
    @JvmStatic fun isPrivacyAccepted(): Boolean = prefs.getBoolean("privacy_accepted", false)
    /** Whether today is ad-free (the day's reward was earned). */
    @JvmStatic fun isNoAdDay(): Boolean = prefs.getString("no_ad_day", "") == DateUtil.today()
    @JvmStatic fun setNoAdDay(noAd: Boolean) = put("no_ad_day", if (noAd) DateUtil.today() else "")
    @JvmStatic fun setLastAdTime(time: Long) = put("last_ad_time", time)
    // main screen
    @JvmStatic fun getPrimaryPermission(): String = prefs.getString("primary_permission", "") ?: ""
    @JvmStatic fun getSecondaryPermission(): String = prefs.getString("secondary_permission", "") ?: ""
    @JvmStatic fun getStatus(): Int = prefs.getInt("status", 0)
    @JvmStatic fun setStatus(status: Int) = put("status", status)
    @JvmStatic fun setVip(vip: Boolean) = put("vip", vip)
    @JvmStatic fun setIsUpdate(isUpdate: Int) = put("is_update", isUpdate)
    @JvmStatic fun setSex(sex: String) = put("sex", sex)
    @JvmStatic fun setBirthday(birthday: String?) = put("birthday", birthday ?: "")
    @JvmStatic fun getUserType(): Int = prefs.getInt("user_type", 0)
    @JvmStatic fun getSignature(): String = prefs.getString("signature", "") ?: ""
    @JvmStatic fun setSignature(signature: String) = put("signature", signature)
    @JvmStatic fun setFlag(key: String, value: Boolean) = put(key, value)
    // reward ads
    @JvmStatic fun rewardRequired(): Int = prefs.getInt("reward_required", 5)
    @JvmStatic fun setRewardRequired(count: Int) = put("reward_required", count)
    @JvmStatic fun rewardWatched(): Int = prefs.getInt("reward_watched", 0)
    @JvmStatic fun setRewardWatched(count: Int) = put("reward_watched", count)
    @JvmStatic fun rewardMode(): Int = prefs.getInt("reward_mode", 0)
    @JvmStatic fun setRewardMode(mode: Int) = put("reward_mode", mode)
    @JvmStatic fun usedRewardMode(): Int = prefs.getInt("used_reward_mode", 0)
    @JvmStatic fun setUsedRewardMode(mode: Int) = put("used_reward_mode", mode)
    // downloads: the total is the base count plus the extra earned by reward ads
    @JvmStatic fun getCount(): Int = prefs.getInt("download_ad_count", 0)
    @JvmStatic fun setCount(count: Int) = put("download_ad_count", count)
    @JvmStatic fun getBase(): Int = prefs.getInt("download_base", 3)
    @JvmStatic fun getStep(): Int = prefs.getInt("download_step", 2)
    @JvmStatic fun setTotal(total: Int) = put("download_total", total)
    @JvmStatic fun getTotal(): Int = prefs.getInt("download_total", getBase())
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
    @JvmStatic fun setFeedbackTags(tags: String) = put("feedback_tags", tags)
    // video screen
    @JvmStatic fun getNickname(): String = prefs.getString("nickname", "") ?: ""
    @JvmStatic fun getHeadImg(): String = prefs.getString("head_img", "") ?: ""
    /** The p2p engine's address (config p2p_config). */
    @JvmStatic fun getP2pConfig(): String = prefs.getString("p2p_config", "") ?: ""
    @JvmStatic fun setP2pConfig(config: String?) = put("p2p_config", config ?: "")
    @JvmStatic fun getSourceType(): Int = prefs.getInt("source_type", 0)
    @JvmStatic fun getVi(): String = prefs.getString("vi", "") ?: ""
    @JvmStatic fun getDownloadMode(): Int = prefs.getInt("download_mode", 0)
    @JvmStatic fun getDownloadFailCount(): Int = prefs.getInt("download_fail_count", 0)
    @JvmStatic fun setDownloadFailCount(count: Int) = put("download_fail_count", count)
    @JvmStatic fun getDownloadTipFlag(): Int = prefs.getInt("download_tip_flag", 0)
    @JvmStatic fun setDownloadTipFlag(flag: Int) = put("download_tip_flag", flag)
    // short videos
    /** Seconds a play URL lasts before it is requested again. */
    @JvmStatic fun reloadCount(): Int = prefs.getInt("reload_count", 300)
    @JvmStatic fun saveReloadCount(seconds: Int) = put("reload_count", seconds)
    @JvmStatic fun isVip(): Boolean = prefs.getBoolean("vip", false)
    @JvmStatic fun lastAdTime(): Long = prefs.getLong("last_ad_time", 0)
    /** The time watched in all, ms. */
    @JvmStatic fun setWatchTimeMs(ms: Long) = put("watch_time_ms", ms)
    /** The rules of the ads before short-video episodes: the mode (1 all ads, else new users' only), ads again on an episode already seen, a free watch time (ms). */
    @JvmStatic fun episodeAdMode(): Int = prefs.getInt("episode_ad_mode", 1)
    @JvmStatic fun adAgain(): Int = prefs.getInt("ad_again", 0)
    @JvmStatic fun freeWatchOn(): Int = prefs.getInt("free_watch_on", 0)
    @JvmStatic fun freeWatchMs(): Long = prefs.getLong("free_watch_ms", 0)
    @JvmStatic fun setDownloadCount(count: Int) = put("download_count", count)
}
