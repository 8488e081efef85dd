/*
 * Backs a short-video screen by fetching server config and video or collection details through
 * Retrofit Singles. Results reach the UI as data-binding flags (loading, netError, showCheckPage,
 * showTip, titles) and as one-shot SingleLiveEvents. The p2p_config fetch fires confLoaded, and
 * the udp_url fetch chains into the reload_count fetch, whose outcome lands in reloadState. Detail
 * and collection responses go through the same gate: vid 1 with a check page URL, or vid 2,
 * diverts to a check or tip instead of the content. Only the collection request is tracked in its
 * own field, so a new one cancels the previous one.
 */
package com.obdara.hledo.simpleui.viewmodel

import android.app.Application
import android.content.Context
import android.widget.TextView
import androidx.databinding.ObservableField
import com.obdara.hledo.data.entry.vd.VideoDetailBean
import com.obdara.hledo.data.entry.vd.VideoDetailEntity
import com.obdara.hledo.data.netData.RetrofitUtil
import com.obdara.hledo.root.init.MyApplication
import com.fgame.eye.R
import com.dormelor.sdk.library.AdLogger
import com.dormelor.sdk.library.BindingCommand
import com.dormelor.sdk.library.CheckInfo
import com.dormelor.sdk.library.DetailResult
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.HttpUtil
import com.dormelor.sdk.library.NetworkUtils
import com.dormelor.sdk.library.RetryWithDelay as RetryPolicy
import com.dormelor.sdk.library.RxUtil as SingleTransformers
import com.dormelor.sdk.library.LogUtil as TagLog
import com.dormelor.sdk.library.StringUtil as UrlChecks
import com.dormelor.sdk.library.VodHelper
import com.whtlh.cchnn.busgen.event.SingleLiveEvent
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import com.whtlh.cchnn.stem.root.BaseFootViewModel
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.io.IOException
import okhttp3.Response

/**
 * Is constructed with the Application, which resetCommand reads back through getApplication() for
 * the network check.
 */
class ShortLookViewModel(application: Application) :
    BaseFootViewModel(application) {

    /**
     * Holds only the latest collection-info subscription, set from its onSubscribe. Disposing it
     * before a new request stops a slower earlier response from posting detailEvent or
     * collectionCheck over a newer one.
     */
    private var disposable: Disposable? = null

    //网络有问题
    var netError = ObservableField<Boolean>(false)
    /**
     * Starts true so the screen opens in its loading state. Every failure path and a non-null
     * detail result set it false, and resetCommand sets it back to true.
     */
    var loading = ObservableField<Boolean>(true)
    /**
     * Set true when a response has vid 1 and a non-empty check_page_url. The detail path clears it
     * again when the content is shown normally.
     */
    var showCheckPage = ObservableField<Boolean>(false)
    var showTip = ObservableField<Boolean>(false)
    var videoCode = ObservableField<String>("")
    var verifyPhone = ObservableField<String>("")
    var checkPageUrl = ObservableField<String>("")
    var videoBean = SingleLiveEvent<VideoDetailBean>()
    var vodName = ObservableField<String>("")
    var episodeText = ObservableField<String>("")
    var speed = ObservableField<Float>(1f)
    /**
     * Filled by the video-detail flow, always with sourcePage 0. collectionCheck below carries the
     * caller's sourcePage instead.
     */
    var checkInfo = SingleLiveEvent<CheckInfo>()
    var collectionCheck = SingleLiveEvent<CheckInfo>()
    /**
     * On a failed collection request this carries a null result, so the observer must handle
     * DetailResult(null, sourcePage).
     */
    var detailEvent = SingleLiveEvent<DetailResult>()
    var confLoaded = SingleLiveEvent<Void>()

    var entityEvent = SingleLiveEvent<VideoDetailEntity>()
    /**
     * 1 means the udp_url or reload_count fetch failed or was refused. 2 means the reload count
     * was stored.
     */
    var reloadState = SingleLiveEvent<Int>()
    var resetEvent = SingleLiveEvent<Void>()
    var refreshEvent = SingleLiveEvent<Void>()

    /**
     * Fire-and-forget request to the URL VodHelper builds from vod_url and ck. The outcome is only
     * logged and changes no state. It is called only for collection results with sourcePage 4.
     */
    fun reportVod(bean: VideoDetailBean) {
        HttpUtil.enqueue(VodHelper.buildVodUrl(bean.vod_url, bean.ck), object : HttpUtil.Callback {
            override fun onFailure(e: IOException) {
                TagLog.log("zhangsan", "失败")
            }

            override fun onResponse(response: Response) {
                TagLog.log("zhangsan", "成功")
            }
        })
    }

    /** 获取 reload_count 配置 */
    fun getShortLookPublicReloadCount() {
        // The config value comes back as a string and must parse as an Int before
        // DownloadCountStore can save it.
        val map = HashMap<String, Any>()
        map["conf_key"] = "reload_count"

        RetrofitUtil.getService().getConfig(map)
            .compose(SingleTransformers::toSimpleSingle)
            .compose(SingleTransformers::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    reloadState.value = 1
                }


                // A response that is not OK, or has a null result, is treated the same as a
                // transport error.
                override fun onSuccess(resp: BaseInitResponse<String>) {
                    val result = resp.result
                    if (resp.isOk() && result != null) {
                        DownloadCountStore.saveReloadCount(result.toInt())
                        reloadState.value = 2
                    } else {
                        reloadState.value = 1
                    }
                }
            })
    }

    /**
     * Unlike the other config fetches, this one retries through RetryPolicy before giving up.
     * Success fires confLoaded but leaves loading untouched, so the next step must clear it.
     * Failure switches to the error view, and configCommand can run the fetch again.
     */
    fun getShortLookPublicStringSysConf() {
        val map = HashMap<String, Any>()
        map["conf_key"] = "p2p_config"
        RetrofitUtil.getService().getConfig(map)
            .retryWhen(RetryPolicy())
            .compose(SingleTransformers::toSimpleSingle)
            .compose(SingleTransformers::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    loading.set(false)
                    netError.set(true)
                }

                override fun onSuccess(resp: BaseInitResponse<String>) {
                    val result = resp.result
                    if (resp.isOk() && result != null) {
                        DownloadCountStore.setP2pConfig(result)
                        confLoaded.call()
                    } else {
                        loading.set(false)
                        netError.set(true)
                    }
                }
            })
    }

    /**
     * Only a successful udp_url fetch starts the reload_count request, so reloadState 2 can only
     * arrive after both succeed. The value is cached under "update_config" with key "ck".
     */
    fun getShortLookPublicStringSysConfCK() {
        val map = HashMap<String, Any>()
        map["conf_key"] = "udp_url"
        RetrofitUtil.getService().getConfig(map)
            .compose(SingleTransformers::toSimpleSingle)
            .compose(SingleTransformers::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    reloadState.value = 1
                }

                override fun onSuccess(resp: BaseInitResponse<String>) {
                    val result = resp.result
                    if (resp.isOk() && result != null) {
                        // Both requests are asynchronous, so the cache put below runs right after
                        // this request is started, not after it finishes.
                        getShortLookPublicReloadCount()
                        MyApplication.cache.put("update_config", "ck", result)
                    } else {
                        reloadState.value = 1
                    }
                }
            })
    }

    /**
     * Reporting only: the subscription is not handed to addSubscribe, and every outcome is
     * ignored.
     */
    fun ShortLookStayTime(vod_id: Int,
                       collection_id: Int,
                       view_time: Int,
                       total_time: Int,
                       vod_time: Int) {
        val params = HashMap<String, Any>()
        params["vod_id"] = vod_id
        params["collection_id"] = collection_id
        params["view_time"] = view_time
        params["total_time"] = total_time
        params["vod_time"] = vod_time
        RetrofitUtil.getService().reportStayTime(params)
            .compose(SingleTransformers::toSimpleSingle)
            .compose(SingleTransformers::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                }


                override fun onSuccess(resp: BaseInitResponse<String>) {
                }
            })
    }

    fun sendShortLookVerifyMessage(context: Context, phone: String, textView: TextView) {
        val params = HashMap<String, Any>()
        params["phone"] = phone
        // dismissDialog runs on both outcomes, which balances this call.
        showDialog()
        RetrofitUtil.getService().sendVerifyCode(params)
            .compose(SingleTransformers::toSimpleSingle)
            .compose(SingleTransformers::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    dismissDialog()
                    AdLogger.log("验证码发送失败，请重新发送")
                    // The TextView is re-enabled and recoloured only on failure or a refusal. On
                    // success it is left as the caller set it.
                    textView.setEnabled(true)
                    textView.setTextColor(context.getResources().getColor(R.color.common_text_blue))
                }

                // A refused request shows the server's message rather than a fixed text.
                override fun onSuccess(stringBaseResponse: BaseInitResponse<String>) {
                    dismissDialog()
                    if (stringBaseResponse.isOk) {
                        AdLogger.log("验证码已发送")
                    } else {
                        AdLogger.log(stringBaseResponse.message)
                        textView.setEnabled(true)
                        textView.setTextColor(context.getResources().getColor(R.color.common_text_blue))
                    }
                }
            })
    }

    /**
     * 获取合集信息
     */
    fun getShortLookCollectionInfo(
        vod_token: String,
        curTime: String,
        sessionId: String,
        sig: String,
        nc_token: String,
        phone: String,
        code: String,
        vod_id: Int,
        collection_id: Int,
        sourcePage: Int,
        autoPlay: Boolean
    ) {
        // Cancels any in-flight collection request before its replacement is built.
        disposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        // sourcePage and autoPlay are not sent to the server. sourcePage only decides below how
        // the result is routed.
        val params = HashMap<String, Any>()
        params["vod_token"] = vod_token
        params["cur_time"] = curTime
        params["vod_id"] = vod_id
        params["collection_id"] = collection_id
        params["session_id"] = sessionId
        params["sig"] = sig
        params["nc_token"] = nc_token
        params["phone"] = phone
        params["code"] = code

        RetrofitUtil.getService().getCollectionInfo(params)
            .compose(SingleTransformers::toSimpleSingle)
            .compose(SingleTransformers::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<VideoDetailBean>> {
                override fun onSubscribe(d: Disposable) {
                    setDisposable(d)
                }

                override fun onError(e: Throwable) {
                    // A failure with sourcePage 4 stays silent. Every other source gets a null
                    // DetailResult.
                    if (sourcePage != 4) {
                        detailEvent.value = DetailResult(null, sourcePage)
                    }
                }

                // Routing example: sourcePage 4 reports the vod and then posts detailEvent; 5
                // posts detailEvent and skips the check. Any other page with vid 1 and a URL gets
                // a check page, with vid 2 gets a tip, and otherwise gets detailEvent. A response
                // that is not OK, or has a null result, posts nothing at all.
                override fun onSuccess(videoBeanBaseResponse: BaseInitResponse<VideoDetailBean>) {
                    val result = videoBeanBaseResponse.result
                    if (videoBeanBaseResponse.isOk() && result != null) {
                        if (sourcePage == 4) {
                            reportVod(result)
                            detailEvent.value = DetailResult(result, sourcePage)
                        } else if (sourcePage == 5) {
                            detailEvent.value = DetailResult(result, sourcePage)
                        } else {
                            // vid 1 with an empty check_page_url falls through to the final branch
                            // and is delivered as normal detail.
                            if (result.vid == 1
                                && !UrlChecks.isEmpty(result.check_page_url)
                            ) {
                                showCheckPage.set(true)
                                collectionCheck.value =
                                    CheckInfo(result.check_page_url, result.vid, sourcePage)
                            } else if (result.vid == 2) {
                                showTip.set(true)
                                collectionCheck.value =
                                    CheckInfo("", result.vid, sourcePage)
                            } else {
                                detailEvent.value = DetailResult(result, sourcePage)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Called from the collection request's onSubscribe to record the subscription that the next
     * call will dispose.
     */
    fun setDisposable(disposable: Disposable) {
        this.disposable = disposable
    }

    /**
     * The server field names differ from the parameter names: collectionId goes out as
     * "collection" and position as "score". Result messages appear only for type 1, so other types
     * submit silently.
     */
    fun ShortLookFKSubmit(
        type: Int,
        tags: String,
        content: String,
        vodId: Int,
        collectionId: Int,
        position: String
    ) {
        val params = HashMap<String, Any>()
        params["type"] = type
        params["content"] = content
        params["tags"] = tags
        params["vod_id"] = vodId
        params["collection"] = collectionId
        params["score"] = position

        RetrofitUtil.getService().submitFeedback(params)
            .compose(SingleTransformers::toSimpleSingle)
            .compose(SingleTransformers::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    if (type == 1) AdLogger.log("反馈失败")
                }


                override fun onSuccess(resp: BaseInitResponse<String>) {
                    if (type == 1) AdLogger.log("反馈成功")
                }
            })
    }

    /**
     * 获取视频详情信息
     */
    fun loadShortLookVideoDetailInfo(
        vod_id: Int,
        sessionId: String,
        sig: String,
        nc_token: String,
        phone: String,
        code: String,
        autoPlay: Boolean
    ) {
        // Unlike the collection request, no vod_token, cur_time or collection_id is sent.
        val params = HashMap<String, Any>()
        params["vod_id"] = vod_id
        params["session_id"] = sessionId
        params["sig"] = sig
        params["nc_token"] = nc_token
        params["phone"] = phone
        params["code"] = code
        // The extra "vi" field is added only when VodHelper reports vod type 12.
        if (VodHelper.vodType() == 12) {
            params["vi"] = VodHelper.viCode()
        }

        // Retries through RetryPolicy, and only the final failure reaches onError and the error
        // view.
        RetrofitUtil.getService().getVideoDetail(params)
            .retryWhen(RetryPolicy())
            .compose(SingleTransformers::toSimpleSingle)
            .compose(SingleTransformers::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<VideoDetailEntity>> {
                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    loading.set(false
                    )
                    netError.set(true)
                }

                override fun onSuccess(baseInitResponse: BaseInitResponse<VideoDetailEntity>) {
                    // Only a non-null result is required here; isOk() is not consulted, unlike the
                    // other handlers in this class.
                    if (baseInitResponse.result != null) {
                        netError.set(false)
                        loading.set(false)

                        val result = baseInitResponse.result
                        if (
                            result != null
                        ) {
                            // The check and tip branches leave vodName, episodeText and
                            // entityEvent unchanged.
                            if (result.vid == 1 && !UrlChecks.isEmpty(result.check_page_url)) {
                                showCheckPage.set(true)
                                checkInfo.value = CheckInfo(result.check_page_url, result.vid, 0)
                            } else if (result.vid == 2) {
                                showTip.set(true)
                                checkInfo.value = CheckInfo("", result.vid, 0)
                            } else {
                                // Clears both gates, so a previous check or tip does not stay on
                                // screen once content arrives.
                                showCheckPage.set(false)
                                showTip.set(false)
                                vodName.set(result.vod_name)
                                // Finished series show the total, e.g. vod_total 30 gives "30集全".
                                // Ongoing ones show the latest episode, e.g. vod_serial 12 gives
                                // "更新至12集".
                                if (result.vod_isend == 1) {
                                    episodeText.set("${result.vod_total}集全")
                                } else {
                                    episodeText.set("更新至${result.vod_serial}集")
                                }
                                entityEvent.value = result
                            }
                        }
                    } else {
                        // No detail to show: the error view and its retry stand in for it.
                        loading.set(false)
                        netError.set(true)
                    }
                }
            })
    }

    /**
     * Bound to the error view's retry and re-runs only the p2p_config fetch.
     */
    val configCommand = BindingCommand<Any> {
        getShortLookPublicStringSysConf()
    }

    /**
     * With no network it shows a message and changes nothing. With a network, it resets the flags
     * to loading and fires resetEvent only while VodHelper reports the vod as not ready; if it is
     * ready, the command does nothing.
     */
    val resetCommand = BindingCommand<Any> {
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            AdLogger.log("网络不可用，请检查网络")
            return@BindingCommand
        }

        if (!VodHelper.isVodReady()) {
            netError.set(false)
            showCheckPage.set(false)
            showTip.set(false)
            loading.set(true)
            resetEvent.call()
        }
    }

    /**
     * Only forwards to the observer of refreshEvent; no request starts here.
     */
    val refreshCommand = BindingCommand<Any> {
        refreshEvent.call()
    }
}
