/*
 * Backs a search screen with observable fields, click commands and one-shot events for data
 * binding. The action button and the retry command copy the current keyword into inputText and
 * then fire resetEvent, keywordEvent, keywordUpdate and searchTrigger in that order, leaving the
 * search itself to whoever observes those events. loadHotSearch fills the hot-search list from a
 * local cache. loadSearchExtend asks the network service for rows matching a keyword and appends
 * them to extendItems, toggling emptyState by whether any rows came back. Request subscriptions
 * are handed to the base class through addSubscribe.
 */
package com.obdara.hledo.simpleui.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.obdara.hledo.data.entry.scout.ScoutAroundExtendEntry
import com.obdara.hledo.data.entry.top.HotSearchEntry
import com.obdara.hledo.data.netData.RetrofitUtil
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.ItemBinding
import com.dormelor.sdk.library.BindingCommand
import com.dormelor.sdk.library.RxUtil
import com.dormelor.sdk.library.ScoutAroundHotItemViewModel
import com.dormelor.sdk.library.CacheStore as CacheUtil
import com.dormelor.sdk.library.StringUtil
import com.dormelor.sdk.library.ScoutAroundExtendItemViewModel
import com.whtlh.cchnn.busgen.event.SingleLiveEvent
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import com.whtlh.cchnn.stem.root.BaseFootViewModel
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.HashMap

class ScoutAroundViewModel(application: Application) : BaseFootViewModel(application) {

    /**
     * Compared against the literal "取消" in onSearchClick, where any other value, null included,
     * turns the button into a search trigger; nothing in this class changes it.
     */
    val actionLabel = ObservableField("取消")
    val keyword = ObservableField("")
    val hotSearchVisible = ObservableBoolean(true)
    /**
     * Starts true, like hotSearchVisible and showPlaceholder, while showResults starts false.
     */
    val loading = ObservableBoolean().apply { set(true) }
    val showPlaceholder = ObservableBoolean(true)
    val showResults = ObservableBoolean(false)
    val resultFlag = ObservableField(false)
    val emptyState = ObservableField(false)

    val inputText = ObservableField("")

    val searchTrigger = SingleLiveEvent<Void>()
    val keywordEvent = SingleLiveEvent<String>()
    val resetEvent = SingleLiveEvent<Void>()
    val keywordUpdate = SingleLiveEvent<String>()

    val loadingEvent = SingleLiveEvent<Boolean>()
    val emptyEvent = SingleLiveEvent<Boolean>()
    val errorFlag = ObservableField(false)
    val refreshEvent = SingleLiveEvent<Void>()

    val showCommand = BindingCommand<Any>({ showLoading() })

    val hideCommand = BindingCommand<Any>({ hideLoading() })

    val emptyCommand = BindingCommand<Any>({ showEmptyState() })

    val closeCommand = BindingCommand<Any>({ finish() })

    val searchCommand = BindingCommand<Any>({ onSearchClick() })

    val retryCommand = BindingCommand<Any>({ retrySearch() })

    /**
     * The bound text arrives as a String and is passed on unchanged to onInputChanged.
     */
    val inputChangeCommand = BindingCommand { text: String -> onInputChanged(text) }

    val resetCommand = BindingCommand<Any>({ requestReset() })

    val hotSearchItems = ObservableArrayList<ScoutAroundHotItemViewModel>()
    val hotSearchBinding: ItemBinding<ScoutAroundHotItemViewModel> =
        ItemBinding.of(BR.viewModel, R.layout.item_scout_around_hot)
    val extendItems = ObservableArrayList<ScoutAroundExtendItemViewModel>()
    val extendBinding: ItemBinding<ScoutAroundExtendItemViewModel> =
        ItemBinding.of(BR.viewModel, R.layout.item_scout_around_extend)

    private fun showLoading() {
        loadingEvent.postValue(true)
    }

    private fun hideLoading() {
        loadingEvent.postValue(false)
    }

    private fun showEmptyState() {
        emptyEvent.postValue(true)
    }

    // The action button closes the page while it reads "取消", otherwise it starts a search
    private fun onSearchClick() {
        if (actionLabel.get() == "取消") {
            finish()
        } else {
            // An empty or null keyword makes the click do nothing; otherwise the same steps run as
            // in retrySearch.
            if (!StringUtil.isEmpty(keyword.get())) {
                inputText.set(keyword.get())
                resetEvent.call()
                keywordEvent.value = keyword.get()
                keywordUpdate.value = keyword.get()
                searchTrigger.call()
            }
        }
    }

    /**
     * Ignores actionLabel, so a retry always searches when a keyword is present.
     */
    private fun retrySearch() {
        if (!StringUtil.isEmpty(keyword.get())) {
            inputText.set(keyword.get())
            resetEvent.call()
            keywordEvent.value = keyword.get()
            keywordUpdate.value = keyword.get()
            searchTrigger.call()
        }
    }

    private fun requestReset() {
        resetEvent.call()
    }

    private fun onInputChanged(text: String) {
        // Only cleared input acts here: it hides results, shows the placeholder and blanks
        // inputText, while non-empty text changes nothing and keyword is left as it was.
        if (StringUtil.isEmpty(text)) {
            showResults.set(false)
            showPlaceholder.set(true)
            inputText.set("")
        }
    }

    /**
     * Lets the anonymous observer in loadSearchExtend reach the base class's addSubscribe.
     */
    private fun addDisposable(d: Disposable){
        addSubscribe(d)
    }

    fun loadHotSearch() {
        val cacheList =
            CacheUtil.readData(
                "CACHE_HOT_SEARCH_SY",
                HotSearchEntry::class.java
            )
        // An empty cache keeps the current hot items, while a non-empty one replaces them all;
        // refreshEvent fires in both cases.
        if (cacheList.isNotEmpty()) {
            hotSearchItems.clear()
            for (item in cacheList) {
                hotSearchItems.add(ScoutAroundHotItemViewModel(this, item))
            }
        }
        refreshEvent.call()
    }


    fun loadSearchExtend(keyword: String) {
        val params = HashMap<String, Any>()
        // The service receives the keyword under the single key "kw".
        params["kw"] = keyword
        RetrofitUtil.getService().getSearchExtend(params)
            .compose(RxUtil::toSimpleSingle)
            .compose(RxUtil::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<MutableList<ScoutAroundExtendEntry>>>{
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(t: BaseInitResponse<MutableList<ScoutAroundExtendEntry>>) {
                    val result = t.result
                    // A null or empty result goes to the else branch. extendItems is not cleared
                    // here, so rows from earlier calls stay in the list.
                    if (result != null && result.isNotEmpty()) {
                        emptyState.set(false)
                        for (i in result.indices) {
                            // Each row gets the entry's vod_name and the keyword parameter, which
                            // shadows the keyword field; for example, three entries append three
                            // rows and set emptyState to false.
                            extendItems.add(
                                ScoutAroundExtendItemViewModel(
                                    this@ScoutAroundViewModel,
                                    result[i].vod_name,
                                    keyword
                                )
                            )
                        }
                        return
                    } else {
                        // Marks the empty state but leaves any rows already in extendItems in
                        // place.
                        emptyState.set(true)
                        return
                    }
                }

                // A failed request leaves extendItems and emptyState as they were.
                override fun onError(e: Throwable) {
                }

            })
    }

}
