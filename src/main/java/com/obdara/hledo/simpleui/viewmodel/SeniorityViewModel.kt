package com.obdara.hledo.simpleui.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import com.dormelor.sdk.library.ItemBinding
import com.dormelor.sdk.library.RxUtil
import com.fgame.eye.BR
import com.fgame.eye.R
import com.obdara.hledo.data.entry.top.SeniorityEntry
import com.obdara.hledo.data.netData.RetrofitUtil
import com.whtlh.cchnn.busgen.event.SingleLiveEvent
import com.whtlh.cchnn.stem.root.BaseFootViewModel

/** The ranking pages: the rank tabs, and one rank's list of videos. */
class SeniorityViewModel(application: Application) : BaseFootViewModel(application) {
    val listLiveEvent = SingleLiveEvent<List<SeniorityEntry>>()
    val items = ObservableArrayList<SeniorityEntry>()
    val itemBinding: ItemBinding<SeniorityEntry> = ItemBinding.of(BR.viewModel, R.layout.item_seniority_video)
    /** The loading image, shown until the rank tabs have loaded. */
    val showLoading = ObservableBoolean(true)

    /** Loads the rank tabs; the loading image hides when they have come. */
    fun loadData() {
        addSubscribe(RetrofitUtil.getService().rankTabs.compose(RxUtil::toSimpleSingle).compose(RxUtil::exceptionTransformers)
            .doFinally { showLoading.set(false) }
            .subscribe({ if (it.isOk && it.result != null) listLiveEvent.value = it.result }, {}))
    }

    /** Loads the videos of rank [id]. */
    fun loadList(id: Int) {
        addSubscribe(RetrofitUtil.getService().getRankList(id).compose(RxUtil::toSimpleSingle).compose(RxUtil::exceptionTransformers)
            .subscribe({ if (it.isOk && it.result != null) items.addAll(it.result) }, {}))
    }
}
