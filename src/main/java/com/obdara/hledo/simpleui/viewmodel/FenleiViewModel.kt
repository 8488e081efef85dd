/*
 * Drives a category browsing screen: it fetches a list of channels with their filter options,
 * shows the first channel's filters and results, and reloads a paged result list when a channel,
 * filter or sort option is tapped. loadShaiXuanChannelFilter fetches the channels and passes them
 * to populateChannels. That method fills the channel row, copies the first entry's filter groups
 * into the four filter lists and starts the first result load. Each select method updates the
 * shared query fields (type_id, type, area, year, sort) and calls loadShaiXuanResult(true), which
 * builds the query from those fields and page_number. The loading flag links the steps: a refresh
 * sets it, each response clears it, and every select method ignores taps while it is true.
 */
package com.obdara.hledo.simpleui.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdara.hledo.data.entry.fenlei.FenLeiResultEntry
import com.obdara.hledo.data.entry.fenlei.FenLeiTypeItemEntry
import com.obdara.hledo.data.entry.vd.VideoDetailEntity
import com.obdara.hledo.data.netData.RetrofitUtil
import com.fgame.eye.R
import com.dormelor.sdk.library.AdLogger
import com.dormelor.sdk.library.BindingCommand
import com.dormelor.sdk.library.ClickHelper
import com.dormelor.sdk.library.CollectHelper
import com.dormelor.sdk.library.ItemBinding
import com.dormelor.sdk.library.ItemFenleiResultViewModel
import com.dormelor.sdk.library.ItemFenleiTypeCommonViewModel
import com.dormelor.sdk.library.ItemFenleiTypeViewModel
import com.dormelor.sdk.library.NetworkHelper
import com.dormelor.sdk.library.RetryWithDelay
import com.dormelor.sdk.library.RxUtils
import com.dormelor.sdk.library.StringHelper
import com.whtlh.cchnn.busgen.event.SingleLiveEvent
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import com.whtlh.cchnn.stem.root.BaseFootViewModel
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Item view models built here receive this instance as their first argument, so the item lists and
 * the query fields stay on one object.
 */
class FenleiViewModel(application: Application) :
    BaseFootViewModel(application) {

    /**
     * Sent as "pn". Each refresh load resets it to 1, and each successful response with a result
     * raises it by one, so a refresh followed by a load with refresh=false asks for page 1 and
     * then page 2.
     */
    var page_number = 1
    /**
     * Sent as "type_id". It starts at 1 and is replaced by the first channel's id in
     * populateChannels and by the tapped channel's id in selectChannel. It also picks the prefix
     * in buildFilterLabel.
     */
    var type_id = 1
    /**
     * These four filter values go with every result query, and an empty string means no filter. A
     * channel switch or refreshCommand clears all four.
     */
    var area = ""
    var type = ""
    var year = ""
    var sort = ""

    // Observable fields
    val loading: ObservableField<Boolean> = ObservableField(true)
    val empty: ObservableField<Boolean> = ObservableField(false)
    /**
     * Set true when refreshCommand starts. Set false on every error path of both loads, on each
     * successful channel-filter response and on a result response that is not ok.
     */
    val requestionError: ObservableField<Boolean> = ObservableField(true)
    /**
     * Set true when a new selection starts loading. Set false once a result response arrives or
     * the result load fails.
     */
    val containVisible: ObservableField<Boolean> = ObservableField(false)
    /**
     * Shown only when a result response is not ok or when page 1 comes back empty. Hidden when a
     * new selection starts, when a page has items or when the load fails.
     */
    val footViewVisible: ObservableField<Boolean> = ObservableField(false)

    // Single live events
    val requestErrorEvent = SingleLiveEvent<Void>()
    val emptyDataEvent = SingleLiveEvent<Void>()
    val loadCompleteEvent = SingleLiveEvent<Void>()
    val changeState = SingleLiveEvent<Void>()
    val typeClick = SingleLiveEvent<Void>()
    val toast = SingleLiveEvent<Int>()
    val requestion = SingleLiveEvent<Void>()

    // Channel result items
    val channelResultItems = ObservableArrayList<ItemFenleiResultViewModel>()
    /**
     * Each list has its own ItemBinding, which maps every item to a fixed layout under the same
     * variable id.
     */
    val channelResultBinding = ItemBinding.of<ItemFenleiResultViewModel> { itemBinding, _, _ ->
        itemBinding.set(5, R.layout.item_fenlie_channel_result)
    }

    val channelTypeItems = ObservableArrayList<ItemFenleiTypeViewModel>()
    val channelTypeBiding = ItemBinding.of<ItemFenleiTypeViewModel> { itemBinding, _, _ ->
        itemBinding.set(5, R.layout.item_fenlie_channel_type)
    }

    // Filter items
    val typeFilterItems = ObservableArrayList<ItemFenleiTypeCommonViewModel?>()
    val typeFilterBinding = ItemBinding.of<ItemFenleiTypeCommonViewModel?> { itemBinding, _, _ ->
        itemBinding.set(5, R.layout.item_fenlie_channel_type_common)
    }

    val areaFilterItems = ObservableArrayList<ItemFenleiTypeCommonViewModel?>()
    val areaFilterBinding = ItemBinding.of<ItemFenleiTypeCommonViewModel?> { itemBinding, _, _ ->
        itemBinding.set(5, R.layout.item_fenlie_channel_type_common)
    }

    val yearFilterItems = ObservableArrayList<ItemFenleiTypeCommonViewModel?>()
    val yearFilterBinding = ItemBinding.of<ItemFenleiTypeCommonViewModel?> { itemBinding, _, _ ->
        itemBinding.set(5, R.layout.item_fenlie_channel_type_common)
    }

    val sortFilterItems = ObservableArrayList<ItemFenleiTypeCommonViewModel?>()
    val sortFilterBinding = ItemBinding.of<ItemFenleiTypeCommonViewModel?> { itemBinding, _, _ ->
        itemBinding.set(5, R.layout.item_fenlie_channel_type_common)
    }

    // Retry command
    val retryCommand: BindingCommand<*> = BindingCommand<Any> {
        // Only fires the requestion event; whoever observes that event does the reload.
        requestion.call()
    }

    // Refresh command
    val refreshCommand: BindingCommand<*> = BindingCommand<Any> {
        // Without a network the refresh is dropped with a message and no state changes.
        if (!NetworkHelper.isNetworkAvailable(application)) {
            AdLogger.show("网络不可用，请检查网络")
            return@BindingCommand
        }
        // Repeated taps inside the fast-click window are ignored, so one gesture cannot start two
        // filter loads.
        if (ClickHelper.isFastClick()) {
            return@BindingCommand
        }
        // The filters are cleared because the channel list, and with it the filter options, is
        // fetched again from scratch.
        empty.set(false)
        requestionError.set(true)
        area = ""
        type = ""
        year = ""
        sort = ""
        loadShaiXuanChannelFilter()
    }

    // Populate channels from network response
    fun populateChannels(entryList: List<FenLeiResultEntry>) {
        // The channel row is rebuilt here, but the result list is not cleared. It is emptied when
        // the first page of the new load succeeds.
        channelTypeItems.clear()
        for (i in entryList.indices) {
            val fenLeiEntry = entryList[i]
            // Each item gets its index and the type_id current at that moment. Item 0 sees the
            // value from before this call, and later items see the first entry's id, which is set
            // just below.
            val channelType = ItemFenleiTypeViewModel(this@FenleiViewModel, fenLeiEntry, i, type_id)
            channelTypeItems.add(channelType)
            // Only the first channel is treated as selected: it sets type_id, starts a refresh
            // load and fills the filters. The other entries only add their row item.
            if (i == 0) {
                type_id = fenLeiEntry.id
                containVisible.apply { set(true) }
                loadShaiXuanResult(true)

                val msgList = fenLeiEntry.msg
                if (msgList != null && msgList.isNotEmpty()) {
                    for (j in fenLeiEntry.msg.indices) {
                        // Each msg element is cast to FenLeiTypeItemEntry and dispatched by its
                        // name. Unknown names are skipped, and a repeated name replaces the
                        // earlier list because each populate method clears its list first.
                        if ((fenLeiEntry.msg[j] as FenLeiTypeItemEntry).name == "type") {
                            populateTypeFilters((fenLeiEntry.msg[j] as FenLeiTypeItemEntry).data)
                        } else if ((fenLeiEntry.msg[j] as FenLeiTypeItemEntry).name == "area") {
                            populateAreaFilters((fenLeiEntry.msg[j] as FenLeiTypeItemEntry).data)
                        } else if ((fenLeiEntry.msg[j] as FenLeiTypeItemEntry).name == "year") {
                            populateYearFilters((fenLeiEntry.msg[j] as FenLeiTypeItemEntry).data)
                        } else if ((fenLeiEntry.msg[j] as FenLeiTypeItemEntry).name == "sort") {
                            populateSortFilters((fenLeiEntry.msg[j] as FenLeiTypeItemEntry).data)
                        }
                    }
                }
            }
        }
    }

    // Select channel by position
    fun selectChannel(position: Int, entry: FenLeiResultEntry) {
        // Taps are dropped while a load runs, so the query fields cannot change under a request in
        // flight. Because loading starts true, taps before the first response are ignored too.
        if (loading.get() == true) {
            return
        }
        for (i in channelTypeItems.indices) {
            // One pass selects the tapped item and clears the rest. Tapping the already selected
            // item returns here, before any field changes or reload.
            if (position == i && !channelTypeItems[position].selected.get()!!) {
                channelTypeItems[position].selected.set(true)
            } else if (position == i) {
                return
            } else {
                channelTypeItems[i].selected.set(false)
            }
        }
        // A new channel brings its own filter options, so the old filter values are discarded
        // before the new lists are shown.
        area = ""
        type = ""
        year = ""
        sort = ""
        type_id = entry.id
        val msgList = entry.msg
        if (msgList != null && msgList.isNotEmpty()) {
            for (j in entry.msg.indices) {
                if ((entry.msg[j] as FenLeiTypeItemEntry).name == "type") {
                    populateTypeFilters((entry.msg[j] as FenLeiTypeItemEntry).data)
                } else if ((entry.msg[j] as FenLeiTypeItemEntry).name == "area") {
                    populateAreaFilters((entry.msg[j] as FenLeiTypeItemEntry).data)
                } else if ((entry.msg[j] as FenLeiTypeItemEntry).name == "year") {
                    populateYearFilters((entry.msg[j] as FenLeiTypeItemEntry).data)
                } else if ((entry.msg[j] as FenLeiTypeItemEntry).name == "sort") {
                    populateSortFilters((entry.msg[j] as FenLeiTypeItemEntry).data)
                }
            }
        }
        footViewVisible.apply { set(false) }
        containVisible.apply { set(true) }
        typeClick.call()
        // channelResultItems is not cleared here. The refresh resets page_number to 1, and the
        // success handler clears the list before adding the new page.
        loadShaiXuanResult(true)
    }
    fun selectType(position: Int, content: String) {
        if (loading.get() == true) {
            return
        }
        // Uses the same single-selection pass as selectChannel, here over the type filter list.
        // The other three select methods repeat it for their own lists.
        for (i in typeFilterItems.indices) {
            if (position == i && !typeFilterItems[position]!!.selected.get()!!) {
                typeFilterItems[position]!!.selected.set(true)
            } else if (position == i) {
                return
            } else {
                typeFilterItems[i]!!.selected.set(false)
            }
        }
        // The label compared here maps to an empty value, which the query treats as no type
        // filter. selectArea and selectYear use the same rule.
        type = if (content == "全部") "" else content
        // Old results are removed at once, so the list stays empty while the filtered page loads.
        channelResultItems.clear()
        footViewVisible.set(false)
        containVisible.set(true)
        typeClick.call()
        loadShaiXuanResult(true)
    }
    fun selectArea(position: Int, content: String) {
        if (loading.get()!!) {
            return
        }
        for (i in areaFilterItems.indices) {
            if (position == i && !areaFilterItems[position]!!.selected.get()!!) {
                areaFilterItems[position]!!.selected.set(true)
            } else if (position == i) {
                return
            } else {
                areaFilterItems[i]!!.selected.set(false)
            }
        }
        area = if (content == "全部") "" else content
        footViewVisible.set(false)
        channelResultItems.clear()
        containVisible.set(true)
        typeClick.call()
        loadShaiXuanResult(true)
    }
    fun selectYear(position: Int, content: String) {
        if (loading.get()!!) {
            return
        }
        for (i in yearFilterItems.indices) {
            if (position == i && !yearFilterItems[position]!!.selected.get()!!) {
                yearFilterItems[position]!!.selected.set(true)
            } else if (position == i) {
                return
            } else {
                yearFilterItems[i]!!.selected.set(false)
            }
        }
        year = if (content == "全部") "" else content
        footViewVisible.set(false)
        channelResultItems.clear()
        containVisible.set(true)
        typeClick.call()
        loadShaiXuanResult(true)
    }
    fun selectSort(position: Int, content: String) {
        if (loading.get()!!) {
            return
        }
        for (i in sortFilterItems.indices) {
            if (position == i && !sortFilterItems[position]!!.selected.get()!!) {
                sortFilterItems[position]!!.selected.set(true)
            } else if (position == i) {
                return
            } else {
                sortFilterItems[i]!!.selected.set(false)
            }
        }
        // Sort compares against a different label than the other filters. That label's option is
        // the one that clears the sort value.
        sort = if (content == "排序") "" else content
        footViewVisible.apply { set(false) }
        channelResultItems.clear()
        containVisible.set(true)
        typeClick.call()
        loadShaiXuanResult(true)
    }
    // Collect toggle
    fun doCollect(entry: VideoDetailEntity) {
        // Unlike refreshCommand, the action runs only when the tap is not a fast click; otherwise
        // nothing happens.
        if (!ClickHelper.isFastClick()) {
            CollectHelper.toggleCollect(this, entry.id, -1, entry.is_selected)
        }
    }

    // Load channel page
    fun loadShaiXuanResult(refresh: Boolean) {
        // Only a refresh resets paging and sets loading. A load with refresh=false keeps
        // page_number and leaves loading unchanged, so the select guards stay open during it.
        if (refresh) {
            page_number = 1
            loading.set(true)
        }
        // Every call sends all six parameters, with empty strings for unset filters.
        val params = HashMap<String, Any>()
        params["type_id"] = type_id
        params["type"] = type
        params["area"] = area
        params["year"] = year
        params["sort"] = sort
        params["pn"] = page_number
        val observable = RetrofitUtil.getInstance()
            .getShaiXuanResult(params)
            .retryWhen(RetryWithDelay())

        // The retry wrapper sits before these transformers, so onError sees only a failure that
        // outlasts the retries.
        observable.compose(RxUtils::toSimpleSingle)
            .compose(RxUtils::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<List<VideoDetailEntity>>> {
            override fun onError(e: Throwable) {
                // A failed load clears loading so taps work again, and it shows the empty state
                // with the error flag and footer reset.
                loading.set(false)
                footViewVisible.apply { set(false) }
                requestionError.apply { set(false) }
                empty.apply { set(true) }
                containVisible.apply { set(false) }
            }

            override fun onSubscribe(d: Disposable) {
                addSubscribe(d)
            }

            override fun onSuccess(response: BaseInitResponse<List<VideoDetailEntity>>) {
                // The load has ended, so the channel and filter taps that wait on it work again.
                loading.set(false)
                if (response.isOk) {
                    if (response.result != null) {
                        // Clearing here rather than at request time keeps old results visible
                        // until a first page arrives. Later pages are appended.
                        if (page_number == 1) {
                            channelResultItems.clear()
                        }
                        if (refresh) {
                            requestErrorEvent.call()
                        }
                        containVisible.set(false)
                        empty.set(false)
                        val videoList = response.result
                        // A non-empty page is appended as item view models. An empty page shows
                        // the footer only when it is page 1, and it fires emptyDataEvent either
                        // way.
                        if (videoList != null && videoList.isNotEmpty()) {
                            footViewVisible.apply { set(false) }
                            for (k in videoList.indices) {
                                channelResultItems.add(ItemFenleiResultViewModel(this@FenleiViewModel, videoList[k]))
                            }
                        } else {
                            if (page_number == 1) {
                                containVisible.set(false)
                                footViewVisible.apply { set(true) }
                            }
                            emptyDataEvent.call()
                        }
                        // page_number rises even after an empty page, so the next non-refresh load
                        // asks for the page after it; for example, an empty page 3 leaves
                        // page_number at 4.
                        page_number++
                        loadCompleteEvent.call()
                    }
                } else {
                    // A response that is not ok leaves page_number and the current results
                    // unchanged.
                    requestErrorEvent.call()
                    footViewVisible.apply { set(true) }
                    requestionError.apply { set(false) }
                    empty.apply { set(false) }
                    containVisible.set(false)
                }
            }
        })
    }

    fun populateTypeFilters(list: List<String>) {
        // Each filter list is replaced, not merged. Each item gets its index and the list's own
        // constant (1 to 4 across the four methods) as arguments.
        typeFilterItems.clear()
        for (i in list.indices) {
            typeFilterItems.add(list[i]?.let { ItemFenleiTypeCommonViewModel(this, it, i, 1) })
        }
    }
    fun populateAreaFilters(list: List<String>) {
        areaFilterItems.clear()
        for (i in list.indices) {
            areaFilterItems.add(list[i]?.let { ItemFenleiTypeCommonViewModel(this, it, i, 2) })
        }
    }
    fun populateYearFilters(list: List<String>) {
        yearFilterItems.clear()
        for (i in list.indices) {
            yearFilterItems.add(list[i]?.let { ItemFenleiTypeCommonViewModel(this, it, i, 3) })
        }
    }
    fun populateSortFilters(list: List<String>) {
        sortFilterItems.clear()
        for (i in list.indices) {
            sortFilterItems.add(list[i]?.let { ItemFenleiTypeCommonViewModel(this, it, i, 4) })
        }
    }


    // Load filter items and populate
    fun loadShaiXuanChannelFilter() {
        // On success the channel list goes to populateChannels, which starts the first result
        // load, so a refresh makes two requests in sequence.
        val observable = RetrofitUtil.getInstance()
            .getShaiXuanChannelFilter()
            .retryWhen(RetryWithDelay())

        observable.compose(RxUtils::toSimpleSingle)
            .compose(RxUtils::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<List<FenLeiResultEntry>>> {
            override fun onError(e: Throwable) {
                // On failure only the flags change; the previous channel row and filters stay in
                // place.
                requestionError.set(false)
                empty.set(true)
            }

            override fun onSubscribe(d: Disposable) {
                addSubscribe(d)
            }

            override fun onSuccess(response: BaseInitResponse<List<FenLeiResultEntry>>) {
                empty.set(false)
                requestionError.apply { set(false) }
                val resultList = response.result
                // An empty or missing channel list shows the empty state and starts no result
                // load, so loading keeps whatever value it had.
                if (resultList == null || resultList.isEmpty()) {
                    requestionError.apply { set(false) }
                    empty.set(true)
                } else {
                    populateChannels(response.result as List<FenLeiResultEntry>)
                }
            }
        })
    }

    // Build filter label
    fun buildFilterLabel(): String {
        // Known type_id values map to fixed labels, and any other id gives an empty prefix.
        val typeLabel = when (type_id) {
            1 -> "电影"
            2 -> "电视剧"
            3 -> "综艺"
            4 -> "动漫"
            31 -> "短剧"
            else -> ""
        }
        // Each non-empty filter is appended after a space, in the order type, area, year, sort.
        // For example, with type "A", area empty, year "B" and sort empty, the result is the
        // channel label followed by " A B".
        return typeLabel +
                (if (StringHelper.isEmpty(type)) "" else " " + type) +
                (if (StringHelper.isEmpty(area)) "" else " " + area) +
                (if (StringHelper.isEmpty(year)) "" else " " + year) +
                (if (StringHelper.isEmpty(sort)) "" else " " + sort)
    }
}
