/*
 * Fetches ad configuration and home-page titles for a start screen, caches them, and reports the
 * ad outcome through two one-shot events. loadDkEnterAdInfo sends the ad request through two
 * SingleTransformers steps. On an ok result it may strip entries with ad_source_id 4, then caches
 * the info under "AdInfoEntry", sets MyApplication.adInfo and posts adInfoEvent. A non-ok
 * response, a null result or an error fires noAdEvent instead. loadSouYeTitle builds optional
 * parameters and caches a non-empty title list; it posts no event and ignores failures.
 */
package com.obdara.hledo.simpleui.viewmodel

import android.app.Application

import com.obdara.hledo.data.entry.adenter.AdInfoEntry
import com.obdara.hledo.data.entry.top.BattenTopTitleEntry
import com.obdara.hledo.data.netData.RetrofitUtil
import com.obdara.hledo.root.init.MyApplication
import com.dormelor.sdk.library.CacheStore as CacheHelper
import com.dormelor.sdk.library.CacheStore
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.UserSession as SignatureInfo
import com.dormelor.sdk.library.RxUtil as SingleTransformers
import com.whtlh.cchnn.busgen.event.SingleLiveEvent
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import com.whtlh.cchnn.stem.root.BaseFootViewModel

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class StartToViewModel(application: Application) : BaseFootViewModel(application) {

    /**
     * Fired with no payload when the ad request fails, is not ok, or returns a null result.
     */
    val noAdEvent = SingleLiveEvent<Void>()
    /**
     * Carries the ad info, filtered or not, only after it has been written to the cache and to
     * MyApplication.adInfo.
     */
    val adInfoEvent = SingleLiveEvent<AdInfoEntry>()

    /**
     * 请求广告信息
     */
    fun loadDkEnterAdInfo() {
        // The disposable from this request is handed to addSubscribe in onSubscribe; the title
        // request below does not do this.
        RetrofitUtil.getService()
                .dkEnterAdInfo
                .compose { SingleTransformers.toSimpleSingle(it) }
                .compose { SingleTransformers.exceptionTransformers(it) }
                .subscribe(object : SingleObserver<BaseInitResponse<AdInfoEntry>> {
                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }

                    override fun onSuccess(resp: BaseInitResponse<AdInfoEntry>) {
                        // Both checks must pass, so an ok response with a null result still ends
                        // in noAdEvent.
                        if (resp.isOk && resp.result != null) {
                            // Entries are filtered only when getIsQsn() is true and isNoAdDay() is
                            // false; otherwise the else branch stores the result exactly as
                            // received.
                            if (DownloadCountStore.getIsQsn() && !DownloadCountStore.isNoAdDay()) {
                                // The lists are changed in place on the response object itself, so
                                // the stored and posted value is that same filtered object.
                                val adInfoEntry = resp.result
                                //广告来源id为4的广告不予展示
                                if (!adInfoEntry.ad_position_1.isNullOrEmpty()) {
                                    // Every entry with ad_source_id 4 is removed from each list.
                                    // The indexes run from the end, so a removal never shifts an
                                    // entry that is still to be read.
                                    for (i in adInfoEntry.ad_position_1!!.indices.reversed()) {
                                        if (adInfoEntry.ad_position_1!![i].ad_source_id == 4) {
                                            adInfoEntry.ad_position_1!!.removeAt(i)
                                        }
                                    }
                                }
                                // The same reverse-index removal repeats for positions 2, 3, 4, 5
                                // and 8. For example, source ids [4, 2, 4] are read at index 2
                                // (removed), 1 (kept) and 0 (removed), leaving [2].
                                if (!adInfoEntry.ad_position_2.isNullOrEmpty()) {
                                    for (i in adInfoEntry.ad_position_2!!.indices.reversed()) {
                                        if (adInfoEntry.ad_position_2!![i].ad_source_id == 4) {
                                            adInfoEntry.ad_position_2!!.removeAt(i)
                                        }
                                    }
                                }
                                if (!adInfoEntry.ad_position_3.isNullOrEmpty()) {
                                    for (i in adInfoEntry.ad_position_3!!.indices.reversed()) {
                                        if (adInfoEntry.ad_position_3!![i].ad_source_id == 4) {
                                            adInfoEntry.ad_position_3!!.removeAt(i)
                                        }
                                    }
                                }
                                if (!adInfoEntry.ad_position_4.isNullOrEmpty()) {
                                    for (i in adInfoEntry.ad_position_4!!.indices.reversed()) {
                                        if (adInfoEntry.ad_position_4!![i].ad_source_id == 4) {
                                            adInfoEntry.ad_position_4!!.removeAt(i)
                                        }
                                    }
                                }
                                if (!adInfoEntry.ad_position_5.isNullOrEmpty()) {
                                    for (i in adInfoEntry.ad_position_5!!.indices.reversed()) {
                                        if (adInfoEntry.ad_position_5!![i].ad_source_id == 4) {
                                            adInfoEntry.ad_position_5!!.removeAt(i)
                                        }
                                    }
                                }
                                if (!adInfoEntry.ad_position_8.isNullOrEmpty()) {
                                    for (i in adInfoEntry.ad_position_8!!.indices.reversed()) {
                                        if (adInfoEntry.ad_position_8!![i].ad_source_id == 4) {
                                            adInfoEntry.ad_position_8!!.removeAt(i)
                                        }
                                    }
                                }
                                //本地存储一下
                                CacheHelper.put("AdInfoEntry", adInfoEntry)
                                // MyApplication.adInfo and adInfoEvent receive the same object
                                // that was just filtered.
                                MyApplication.adInfo = adInfoEntry
                                // Observers receive the event only after the cache write and the
                                // global update, so both are already in place when they react.
                                adInfoEvent.value = adInfoEntry
                            } else {
                                CacheHelper.put("AdInfoEntry", resp.result)
                                MyApplication.adInfo = resp.result
                                adInfoEvent.value = resp.result
                            }
                        } else {
                            // Covers both a non-ok response and an ok response with a null result.
                            noAdEvent.call()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Every error reaching the observer is reported the same way as an empty
                        // response, so observers cannot tell the two apart.
                        noAdEvent.call()
                    }
                })
    }

    /**
     * 加载首页标题
     */
    fun loadSouYeTitle() {
        val params = HashMap<String, Any>()
        // The "cgl" parameter is added only for user type 5, with the value from getSignature();
        // for any other type the request is sent with an empty map.
        if (SignatureInfo.getUserType() == 5) {
            params["cgl"] = SignatureInfo.getSignature()
        }
        RetrofitUtil.getService()
                .getSouYeTitle(params)
                .compose { SingleTransformers.toSimpleSingle(it) }
                .compose { SingleTransformers.exceptionTransformers(it) }
                .subscribe(object : SingleObserver<BaseInitResponse<List<BattenTopTitleEntry>>> {
                    // The disposable is dropped here, so this request is not passed to
                    // addSubscribe.
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(response: BaseInitResponse<List<BattenTopTitleEntry>>) {
                        if (response.isOk) {
                            // The cache is overwritten only with a non-empty list. A null or empty
                            // list, a non-ok response, or an error leaves any previously cached
                            // titles in place.
                            if (!response.result.isNullOrEmpty()) {
                                CacheStore.put("CACHE_HOME_TITLE_LIST_SY", response.result)
                            }
                        }
                    }

                    // Errors are swallowed, and nothing tells the UI that the titles failed to
                    // load.
                    override fun onError(e: Throwable) {
                    }
                })
    }
}
