/*
 * Fetches the current user's partner (invite) data from the network service and turns it into
 * display text for a data-bound share page. loadShareInfo shows a dialog and calls getPartner with
 * retries. On a successful response that has a result, it hands the result to bindEntry, which
 * posts the entry through partnerEntryEvent and fills the invite code, count and reward fields.
 * The toolbar's right action opens the record page, and shareCommand only signals the view through
 * shareEvent.
 */
package com.obdara.hledo.simpleui.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.obdara.hledo.data.entry.partner.PartnerEntry
import com.obdara.hledo.data.netData.RetrofitUtil
import com.obdara.hledo.simpleui.activity.PartnerRecordPageActivity
import com.obdara.hledo.simpleui.toolbar.ToolbarCommonViewModel
import com.dormelor.sdk.library.BindingAction
import com.dormelor.sdk.library.BindingCommand
import com.dormelor.sdk.library.RetryWithDelay as RetryHandler
import com.dormelor.sdk.library.RxUtil as SchedulerUtils
import com.whtlh.cchnn.busgen.event.SingleLiveEvent
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class PartnerPageViewModel(application: Application) : ToolbarCommonViewModel(application) {

    val placeholderVisible = ObservableField(true)
    val loadingVisible = ObservableField(false)
    val partnerEntryEvent = SingleLiveEvent<PartnerEntry>()
    val shareEvent = SingleLiveEvent<Void>()
    /**
     * The command only raises shareEvent. Whoever observes that event decides what a share does.
     */
    val shareCommand = BindingCommand<Any>(BindingAction { shareEvent.call() })

    val shareText = ObservableField<String>()
    val inviteCodeText = ObservableField<String>()
    val invitedCountText = ObservableField<String>()
    val rewardText = ObservableField<String>()

    init {
        title.set("推广分享")
        showRightIcon.set(true)
        rightText.set("推广记录")
    }

    /**
     * A null entry is ignored, so the earlier texts and the last posted entry stay as they were.
     */
    fun bindEntry(entry: PartnerEntry?) {
        if (entry != null) {
            partnerEntryEvent.value = entry
            inviteCodeText.set("我的邀请码：" + entry.invited_by)
            invitedCountText.set("已推广：" + entry.invited_count + "人")
            // The reward comes in seconds and is shown in days
            rewardText.set("人，送" + (entry.invited_reward / (24 * 60 * 60)).toInt() + "天免广告")
        }
    }

    /**
     * Runs the base toolbar handling before starting the record activity.
     */
    override fun openRecordPage() {
        super.openRecordPage()
        startActivity(PartnerRecordPageActivity::class.java)
    }

    fun loadShareInfo() {
        showDialog()
        RetrofitUtil.getService()
            .getPartner()
            .retryWhen(RetryHandler())
            .compose(SchedulerUtils::toSimpleSingle)
            .compose(SchedulerUtils::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<PartnerEntry>> {
                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onSuccess(t: BaseInitResponse<PartnerEntry>) {
                    if (t.isOk) {
                        // A successful response without a result only closes the dialog and leaves
                        // the fields unchanged.
                        if (t.result != null) {
                            dismissDialog()
                            bindEntry(t.result)
                        } else {
                            dismissDialog()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    dismissDialog()
                }

            })
    }
}
