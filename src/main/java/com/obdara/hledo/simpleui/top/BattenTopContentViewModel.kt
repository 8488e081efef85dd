/*
 * Home screen view model that exposes observable loading, error and retry flags plus one-shot
 * events for the view, and loads the home tab titles, hot searches and the current user's profile
 * through RetrofitUtil. Titles are read from CacheStore first, and the network is used only when
 * that cache is empty. loadCachedTitles should run before loadSouYeTitleData, because the title
 * request's error path falls back to the titleList it fills. A successful profile response writes
 * VIP, feedback and profile values into DownloadCountStore and posts a FeedbackEvent on the
 * message bus.
 */
package com.obdara.hledo.simpleui.top

import android.app.Application

import androidx.databinding.ObservableField

import com.obdara.hledo.data.entry.my.MySelfUserInfoEntry
import com.obdara.hledo.data.entry.top.BattenTopTitleEntry
import com.obdara.hledo.data.entry.top.HotSearchEntry
import com.obdara.hledo.data.netData.RetrofitUtil
import com.obdara.hledo.root.utils.init.ApiBaseUtil
import com.obdara.hledo.simpleui.activity.CushionActivity
import com.obdara.hledo.simpleui.activity.KanRecordActivity
import com.obdara.hledo.simpleui.activity.ScoutAroundActivity
import com.dormelor.sdk.library.AdLogger
import com.dormelor.sdk.library.BindingCommand
import com.dormelor.sdk.library.CacheStore
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.FeedbackEvent
import com.dormelor.sdk.library.EventBus as MessageBus
import com.dormelor.sdk.library.NetworkUtils
import com.dormelor.sdk.library.PermissionUtils
import com.dormelor.sdk.library.RetryWithDelay as RetryFunction
import com.dormelor.sdk.library.RxUtil as SingleTransformers
import com.dormelor.sdk.library.UserSession
import com.whtlh.cchnn.busgen.event.SingleLiveEvent
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import com.whtlh.cchnn.stem.root.BaseFootViewModel

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

//首页
class BattenTopContentViewModel(application: Application) : BaseFootViewModel(application) {

    //正在加载
    val loading = ObservableField(false)

    //请求失败时显示
    val errorVisible = ObservableField(false)

    //错误提示容器显示
    val retryVisible = ObservableField(true)

    /**
     * Cleared when refreshCommand starts a reload; nothing else in this class sets it.
     */
    val hintVisible = ObservableField(false)

    //网络请求 标题成功后 通知界面刷新数据
    val titleListEvent = SingleLiveEvent<List<BattenTopTitleEntry>>()

    //网络请求 热门搜索成功后 通知界面刷新数据
    val hotSearchEvent = SingleLiveEvent<List<HotSearchEntry>>()

    /**
     * Fired by reloadCommand so the view can react to the reload itself.
     */
    val refreshEvent = SingleLiveEvent<Void>()

    //缓存和网络都没有数据
    val emptyEvent = SingleLiveEvent<Void>()

    //标题缓存数据
    var titleList: List<BattenTopTitleEntry> = ArrayList()
        /**
         * Written only by loadCachedTitles, so it keeps the list from the last cache read, not
         * from later network results.
         */
        private set

    /**
     * 检查网络后 未登录时重新请求首页数据
     */
    val refreshCommand = BindingCommand<Any>({
        // Offline taps only show a message and leave every flag as it is.
        if (!NetworkUtils.isNetworkAvailable(getApplication<Application>())) {
            AdLogger.show("网络不可用，请检查网络")
            return@BindingCommand
        }
        // The reload path runs only when UserSession reports no login, so logged-in users trigger
        // nothing here.
        if (!UserSession.isLoggedIn()) {
            loading.set(true)
            errorVisible.set(false)
            hintVisible.set(false)
            // The two permission checks are independent: either, both or neither ApiBaseUtil call
            // may run before the requests go out.
            if (PermissionUtils.isGranted(DownloadCountStore.getPrimaryPermission())) {
                ApiBaseUtil.updateSignature("")
            }
            if (PermissionUtils.isGranted(DownloadCountStore.getSecondaryPermission())) {
                ApiBaseUtil.setFlag(true)
            }
            //刷新标题
            loadSouYeTitleData()
            //刷新热门搜索
            loadSouYeHotSearchData()
            //加载个人中心
            getSouYeWdInfo()
            ApiBaseUtil.refreshUser()
            // The status check compares against the literal 2 and calls updateStatus(false, false)
            // only on an exact match.
            if (DownloadCountStore.getStatus() == 2) {
                ApiBaseUtil.updateStatus(false, false)
            }
        }
    })

    /**
     * 侦探 未登录时在跳转到侦探活动
     */
    val scoutCommand = BindingCommand<Any>({
        // Navigation happens only for users who are not logged in, matching the guard in
        // refreshCommand.
        if (!UserSession.isLoggedIn()) {
            startActivity(ScoutAroundActivity::class.java)
        }
    })

    //发送 refreshEvent 事件
    val reloadCommand = BindingCommand<Any>({
        refreshEvent.call()
    })

    //跳转到 CushionActivity
    val cushionCommand = BindingCommand<Any>({
        startActivity(CushionActivity::class.java)
    })

    //观看记录
    val recordCommand = BindingCommand<Any>({
        startActivity(KanRecordActivity::class.java)
    })

    /**
     * 请求标题
     */
    fun loadSouYeTitleData() {
        // The map stays empty unless the user type is 5, in which case the session signature is
        // sent under "cgl".
        val param = HashMap<String, Any>()
        if (UserSession.getUserType() == 5) {
            param["cgl"] = UserSession.getSignature()
        }
        // Failed attempts are retried through RetryFunction before onError is reached; the other
        // two requests have no retry.
        RetrofitUtil.getService().getHomeTitles(param)
            .retryWhen(RetryFunction())
            .compose(SingleTransformers::toSimpleSingle)
            .compose(SingleTransformers::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<List<BattenTopTitleEntry>?>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(response: BaseInitResponse<List<BattenTopTitleEntry>?>) {
                    // A response counts as usable only if it is OK and holds at least one title;
                    // an OK but empty list shows the error and retry views just like a failure.
                    if (response.isOk && !response.getResult().isNullOrEmpty()) {
                        loading.set(false)
                        retryVisible.set(false)
                        errorVisible.set(false)
                        // The result is emitted and cached under the key that loadCachedTitles
                        // reads, but titleList itself is not updated here.
                        titleListEvent.setValue(response.getResult())
                        //缓存标题
                        CacheStore.put("CACHE_HOME_TITLE_LIST_SY", response.getResult())
                    } else {
                        loading.set(false)
                        retryVisible.set(true)
                        errorVisible.set(true)
                    }
                }

                override fun onError(e: Throwable) {
                    // On failure, any titles from the last cache read are re-emitted with the
                    // error hidden; if none were read, emptyEvent reports that neither cache nor
                    // network had data.
                    if (titleList.size > 0) {
                        loading.set(false)
                        retryVisible.set(false)
                        errorVisible.set(false)
                        titleListEvent.postValue(titleList)
                    } else {
                        emptyEvent.call()
                    }
                }
            })
    }

    /**
     * 请求热门搜索
     */
    fun loadSouYeHotSearchData() {
        // Hot searches never touch the loading or error flags, and empty results and errors are
        // dropped silently.
        RetrofitUtil.getService().hotSearch
            .compose(SingleTransformers::toSimpleSingle)
            .compose(SingleTransformers::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<List<HotSearchEntry>?>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(response: BaseInitResponse<List<HotSearchEntry>?>) {
                    if (response.isOk && !response.getResult().isNullOrEmpty()) {
                        //缓存热门搜索
                        CacheStore.put("CACHE_HOT_SEARCH_SY", response.getResult())
                        hotSearchEvent.setValue(response.getResult())
                    }
                }

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * 先读取缓存 缓存为空时再请求标题
     */
    fun loadCachedTitles() {
        // Each call replaces titleList with whatever the cache holds under the title key.
        titleList = CacheStore.readData("CACHE_HOME_TITLE_LIST_SY", BattenTopTitleEntry::class.java)
        if (!titleList.isNullOrEmpty()) {
            retryVisible.set(false)
            errorVisible.set(false)
            // A cache hit shows cached titles without any network request, so the next refresh
            // must come from refreshCommand.
            titleListEvent.setValue(titleList)
        } else {
            // On a cache miss while offline, the error and retry views are shown and no request is
            // made; online, loading is turned on and loadSouYeTitleData takes over.
            if (!NetworkUtils.isNetworkAvailable(getApplication<Application>())) {
                loading.set(false)
                retryVisible.set(true)
                errorVisible.set(true)
            } else {
                loading.set(true)
                loadSouYeTitleData()
            }
        }
    }

    /**
     * 刷新用户信息
     */
    fun getSouYeWdInfo() {
        RetrofitUtil.getService().userInfo
            .compose(SingleTransformers::toSimpleSingle)
            .compose(SingleTransformers::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<MySelfUserInfoEntry?>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(resp: BaseInitResponse<MySelfUserInfoEntry?>) {
                    // A non-OK response or a null result leaves every stored value and the
                    // feedback state unchanged.
                    if (resp.isOk) {
                        val result = resp.getResult()
                        if (result != null) {
                            // Only a value of exactly 1 counts as true here and for is_vip below;
                            // any other number posts or stores false.
                            if (result.has_feedback == 1) {
                                MessageBus.getDefault().post(FeedbackEvent(true))
                            } else {
                                MessageBus.getDefault().post(FeedbackEvent(false))
                            }
                            if (result.is_vip == 1) {
                                DownloadCountStore.setVip(true)
                            } else {
                                DownloadCountStore.setVip(false)
                            }
                            // The raw is_update value is always stored, but sex and birthday are
                            // saved only when it equals 1.
                            DownloadCountStore.setIsUpdate(result.is_update)
                            if (result.is_update == 1) {
                                // With is_update at 1, a sex of 1 stores "1" and any other sex
                                // stores an empty string; the birthday is copied as received.
                                val sex: String
                                sex = if (result.is_update == 0) {
                                    "2"
                                } else if (result.sex == 1) {
                                    "1"
                                } else {
                                    ""
                                }
                                DownloadCountStore.setSex(sex)
                                DownloadCountStore.setBirthday(result.birthday)
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {}
            })
    }
}
