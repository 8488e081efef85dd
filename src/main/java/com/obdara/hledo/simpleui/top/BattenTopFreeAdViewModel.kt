package com.obdara.hledo.simpleui.top

import android.app.Application
import androidx.databinding.ObservableField
import com.dormelor.sdk.library.BindingCommand
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.EventBus
import com.dormelor.sdk.library.RxUtil
import com.dormelor.sdk.library.RewardCountedEvent
import com.dormelor.sdk.library.FreeAdRewardItem
import com.obdara.hledo.data.entry.adenter.RewardCountEntry
import com.obdara.hledo.data.netData.RetrofitUtil
import com.whtlh.cchnn.busgen.event.SingleLiveEvent
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import com.whtlh.cchnn.stem.root.BaseFootViewModel
import io.reactivex.Single

/** The ad-free reward screen: watch the day's reward ads to have no ads for the rest of the day. */
class BattenTopFreeAdViewModel(application: Application) : BaseFootViewModel(application) {
    private val entry = FreeAdRewardItem(this)
    val rewardEvent = SingleLiveEvent<FreeAdRewardItem>()
    val watchCountText = ObservableField("")
    val statusText = ObservableField("")

    /** The watch button: offers the reward entry. */
    val watchCommand = BindingCommand<Any>({ rewardEvent.value = entry })

    /** Shows the reward entry with the logged-in user's counts that the server holds. */
    fun showRewardEntry() = loadCounts(RetrofitUtil.getService().getRewardConfig()) {
        val required = DownloadCountStore.rewardRequired()
        val watched = DownloadCountStore.rewardWatched()
        watchCountText.set("每日观看" + required + "个视频广告后，免除当日全部位置的广告(" + watched + "/" + required + ")")
        statusText.set(if (watched >= required) "已完成" else "去观看")
    }

    /** Asks the server to count a watched reward ad; the new counts are stored and announced. */
    fun requestReward() = loadCounts(RetrofitUtil.getService().requestReward()) { result ->
        DownloadCountStore.setRewardMode(result.mode)
        DownloadCountStore.setUsedRewardMode(result.mode)
        EventBus.post(RewardCountedEvent())
    }

    /** Stores the user's reward counts that [call] answers, then hands the answer to [then]. */
    private fun loadCounts(call: Single<BaseInitResponse<RewardCountEntry>>, then: (RewardCountEntry) -> Unit) {
        addSubscribe(call.compose(RxUtil::toSimpleSingle).compose(RxUtil::exceptionTransformers)
            .subscribe({ resp ->
                val result = resp.result
                if (resp.isOk && result != null) {
                    DownloadCountStore.setRewardRequired(result.required)
                    DownloadCountStore.setRewardWatched(result.watched)
                    then(result)
                }
            }, {}))
    }
}
