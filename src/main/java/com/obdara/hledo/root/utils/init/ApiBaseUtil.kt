package com.obdara.hledo.root.utils.init

import com.dormelor.sdk.library.CacheStore
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.RxUtil
import com.obdara.hledo.data.netData.RetrofitUtil
import com.obdara.hledo.root.init.MyApplication
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** The app's calls to the backend that belong to no one screen, and the flags they keep. */
object ApiBaseUtil {
    /** A login clears the value cached between requests; nothing here caches one. */
    @JvmStatic
    fun setCachedValue(value: String) {
    }

    private fun send(request: Single<*>) {
        RxUtil.exceptionTransformers(request.subscribeOn(Schedulers.io())).subscribe({}, {})
    }

    /** Reports the inviter read from the clipboard ("" for none). */
    @JvmStatic
    fun reportInvite(inviteId: String) = send(RetrofitUtil.getService().reportInvite(mapOf("invite_id" to inviteId)))

    /** Reports an ad event: 1 failed, 2 shown, 3 clicked, 4 cached (and the codes the callers name). */
    @JvmStatic
    fun reportAdEvent(event: Int, adType: Int, sourceId: Int, code: Int, adId: Int, success: Int, scene: Int, position: Int) =
        send(RetrofitUtil.getService().reportAdEvent(mapOf("event" to event, "ad_type" to adType, "ad_source_id" to sourceId,
            "code" to code, "ad_id" to adId, "success" to success, "scene" to scene, "position" to position)))

    /** Loads the user's profile and keeps its flags. */
    @JvmStatic
    fun refreshUser() {
        RxUtil.exceptionTransformers(RetrofitUtil.getService().userInfo.subscribeOn(Schedulers.io()))
            .subscribe({ if (it.isOk && it.result != null) DownloadCountStore.setVip(it.result.is_vip == 1) }, {})
    }

    /** Loads the reward ads' configuration (required count and mode) and stores it. */
    @JvmStatic
    fun requestConfig(refreshUser: Boolean, refreshAds: Boolean) {
        if (refreshUser) refreshUser()
        if (refreshAds) loadAdInfo()
        RxUtil.exceptionTransformers(RetrofitUtil.getService().rewardConfig.subscribeOn(Schedulers.io()))
            .subscribe({
                if (it.isOk && it.result != null) {
                    DownloadCountStore.setRewardRequired(it.result.required)
                    DownloadCountStore.setRewardMode(it.result.mode)
                }
            }, {})
    }

    /** Loads the feedback tags (config feedback_tags) and stores them for the feedback screen. */
    @JvmStatic
    fun loadFeedbackTags() {
        RxUtil.exceptionTransformers(RetrofitUtil.getService().getConfig(mapOf("conf_key" to "feedback_tags")).subscribeOn(Schedulers.io()))
            .subscribe({ if (it.isOk && it.result != null) DownloadCountStore.setFeedbackTags(it.result) }, {})
    }

    /** Loads the ad configuration, kept in MyApplication.adInfo and the cache. */
    @JvmStatic
    fun loadAdInfo() {
        RxUtil.exceptionTransformers(RetrofitUtil.getService().dkEnterAdInfo.subscribeOn(Schedulers.io()))
            .subscribe({
                if (it.isOk && it.result != null) {
                    MyApplication.adInfo = it.result
                    CacheStore.put("AdInfoEntry", it.result)
                }
            }, {})
    }

    @JvmStatic
    fun updateSignature(signature: String) = DownloadCountStore.setSignature(signature)

    @JvmStatic
    fun setFlag(flag: Boolean) = DownloadCountStore.setFlag("api_flag", flag)

    @JvmStatic
    fun setPrivacyFlag(flag: Boolean) = DownloadCountStore.setFlag("privacy_flag", flag)

    /** Leaves the status 2 (to 0), keeping the two flags. */
    @JvmStatic
    fun updateStatus(flag1: Boolean, flag2: Boolean) {
        DownloadCountStore.setStatus(0)
        DownloadCountStore.setFlag("status_flag_1", flag1)
        DownloadCountStore.setFlag("status_flag_2", flag2)
    }

    /** Reports a parse line's answer for an episode's definition: 4 parsed, 3 failed (with the answer's text). */
    @JvmStatic
    fun reportSourceParse(code: Int, officialUrl: String, jxUrl: String, result: String, vodId: Int, collectionId: Int) =
        send(RetrofitUtil.getService().reportSourceParse(mapOf("code" to code, "official_url" to officialUrl, "jx_url" to jxUrl,
            "result" to result, "vod_id" to vodId, "collection_id" to collectionId)))
    /** Logs in as a visitor (with the inviter's code, "" for none) and keeps the token. */
    @JvmStatic
    fun requestVisitorLogin(inviteCode: String) {
        RxUtil.exceptionTransformers(RetrofitUtil.getService().visitorLogin(mapOf("invite_code" to inviteCode)).subscribeOn(Schedulers.io()))
            .subscribe({
                if (it.isOk && it.result != null) {
                    DownloadCountStore.setUserId(it.result.user_id)
                    DownloadCountStore.setToken(it.result.token)
                }
            }, {})
    }
}
