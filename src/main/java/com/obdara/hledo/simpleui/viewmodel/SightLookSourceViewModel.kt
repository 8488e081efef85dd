/*
 * Loads a user's uploaded video content one page at a time from the network and exposes it to a
 * bound list screen through item view models, observable visibility flags and one-shot events.
 * loadVisualSourceContentData sends pageNumber and uploadUserId, and its observer updates
 * videoList, the flags and the events. addItems wraps each entity, and the binding commands and
 * deleteSource start new loads. uploadUserId is read at every request, so it must hold the wanted
 * id before a load starts.
 */
package com.obdara.hledo.simpleui.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdara.hledo.data.entry.vd.VideoDetailEntity
import com.obdara.hledo.data.netData.RetrofitUtil
import com.fgame.eye.R
import com.dormelor.sdk.library.AdLogger
import com.dormelor.sdk.library.BindingAction
import com.dormelor.sdk.library.BindingCommand
import com.dormelor.sdk.library.ClickUtils
import com.dormelor.sdk.library.DeleteSourceEvent
import com.dormelor.sdk.library.EventBus
import com.dormelor.sdk.library.ItemBinding
import com.dormelor.sdk.library.NetworkUtils
import com.dormelor.sdk.library.SightLookItemViewModel
import com.dormelor.sdk.library.SingleTransformers
import com.whtlh.cchnn.busgen.event.SingleLiveEvent
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import com.whtlh.cchnn.stem.root.BaseFootViewModel
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class SightLookSourceViewModel(application: Application) : BaseFootViewModel(application) {
    var uploadUserId = 0
    /**
     * Next page to request. It is reset to 1 on refresh and incremented after each ok response, so
     * after the first ok response it is 2.
     */
    private var pageNumber = 1
    private val pageSize = 20

    val emptyText = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val loadingVisible = ObservableField<Boolean>(true)
    val loadMoreVisible = ObservableField<Boolean>(false)
    val noDataVisible = ObservableField<Boolean>(false)

    val retryEvent = SingleLiveEvent<Void>()
    val refreshEvent = SingleLiveEvent<Void>()
    val noMoreEvent = SingleLiveEvent<Void>()
    val completeEvent = SingleLiveEvent<Void>()

    val videoList = ObservableArrayList<SightLookItemViewModel>()

    /**
     * With refresh the request starts again at page 1; otherwise the current pageNumber is sent.
     */
    fun loadVisualSourceContentData(refresh: Boolean) {
        if (refresh) {
            pageNumber = 1
        }
        //用来存放property
        val mmap: MutableMap<String, Any> = HashMap()
        mmap["pn"] = pageNumber
        mmap["upload_user_id"] = uploadUserId

        RetrofitUtil.service.getVisualSourceContent(mmap)
            .compose(SingleTransformers::toSimpleSingle)
            .compose(SingleTransformers::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<List<VideoDetailEntity>>> {
                override fun onSubscribe(d: Disposable) {
                    // Each request's disposable is handed to the base class through addDisposable.
                    addDisposable(d)
                }

                override fun onSuccess(resp: BaseInitResponse<List<VideoDetailEntity>>) {
                    if (resp.isOk) {
                        // Old items are cleared only once an ok response arrives, so a refresh
                        // that fails leaves the current list in place.
                        if (refresh) {
                            videoList.clear()
                            refreshEvent.call()
                        }
                        // This runs before the empty check, so pageNumber == 2 below means page 1
                        // was just requested. For example, a first load sends pn=1, gets an empty
                        // result, and pageNumber becomes 2.
                        pageNumber++
                        if (resp.result == null || resp.result!!.isEmpty()) {
                            if (pageNumber == 2) {
                                //第一页就加载不到数据
                                loadingVisible.set(false)
                                //显示空数据
                                noDataVisible.set(false)
                                loadMoreVisible.set(true)
                            }
                            // After the increment pageNumber is at least 2, so this fires for
                            // every empty ok response, first page included.
                            if (pageNumber >= 2) {
                                //加载更多时再触发
                                noMoreEvent.call()
                            }
                        } else {
                            loadingVisible.set(false)
                            noDataVisible.set(false)
                            loadMoreVisible.set(false)
                            // Entities are appended in the order the response lists them.
                            addItems(resp.result!!)
                        }
                        // This runs for both empty and non-empty ok responses.
                        completeEvent.call()
                    } else {
                        // A response that is not ok ends the load as a failed request does.
                        completeEvent.call()
                        loadingVisible.set(false)
                        noDataVisible.set(true)
                        loadMoreVisible.set(false)
                    }
                }

                // Failures reported to onError end the load the same way as a response that is not
                // ok.
                override fun onError(e: Throwable) {
                    completeEvent.call()
                    loadingVisible.set(false)
                    noDataVisible.set(true)
                    loadMoreVisible.set(false)
                }
            })
    }

    fun addItems(result: List<VideoDetailEntity>) {
        // Each entity becomes one item holding this view model and is appended after the existing
        // items, so pages build up in request order.
        for (k in result.indices) {
            val itemVM = SightLookItemViewModel(this,result[k])
            videoList.add(itemVM)
        }
    }

    /**
     * 刷新命令
     */
    val refreshCommand = BindingCommand<Any>(BindingAction {
        reloadSource()
    })

    /**
     * 网络可用时从第一页重新加载
     */
    val loadMoreCommand = BindingCommand<Any>(BindingAction {
        // With no network the command only logs and returns, leaving every flag unchanged.
        if (!NetworkUtils.isNetworkAvailable(getApplication<Application>())) {
            AdLogger.log("网络不可用，请检查网络")
            return@BindingAction
        }
        // Fast repeated clicks are dropped. Otherwise loading is shown and the list reloads from
        // page 1.
        if (!ClickUtils.isFastDoubleClick()) {
            noDataVisible.set(false)
            loadingVisible.set(true)
            loadVisualSourceContentData(true)
        }
    })

    fun deleteSource(id: Int) {
        // The delete event is posted before the reload starts.
        EventBus.getDefault().post(DeleteSourceEvent(id))
        reloadSource()
    }

    /**
     * Every item uses the same variable id and layout whatever its position.
     */
    val itemBinding: ItemBinding<SightLookItemViewModel> = ItemBinding
        .of<SightLookItemViewModel> { itemBinding: ItemBinding<*>, position: Int, item: SightLookItemViewModel ->
            itemBinding.set(5, R.layout.item_sight_look_my_source)
        }
}
