/*
 * Fetches invite data over Retrofit and exposes it to a data-bound screen. loadPartnerInfo runs
 * the request: in mode 0 it also sets the loading and empty flags, and on a non-null result it
 * passes the entry to bindEntry, which posts it on partnerEvent and fills the text fields.
 * loadCommand reruns mode 0 after network and tap checks, recordCommand opens the record page, and
 * shareCommand fires shareEvent.
 */
package com.obdara.hledo.simpleui.viewmodel

import android.app.Application

import androidx.databinding.ObservableField

import com.obdara.hledo.data.entry.partner.PartnerEntry
import com.obdara.hledo.data.netData.RetrofitUtil
import com.obdara.hledo.simpleui.activity.PartnerRecordPageActivity
import com.dormelor.sdk.library.BindingCommand
import com.dormelor.sdk.library.RxUtil as RxSingleUtils
import com.dormelor.sdk.library.ClickUtil
import com.dormelor.sdk.library.NetworkUtils as NetworkUtil
import com.dormelor.sdk.library.RetryWithDelay
import com.dormelor.sdk.library.AdLogger
import com.whtlh.cchnn.busgen.event.SingleLiveEvent
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import com.whtlh.cchnn.stem.root.BaseFootViewModel

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class PartnerViewModel(application: Application) : BaseFootViewModel(application) {
    /**
     * Starts true, so the loading state shows until the first mode-0 response or error clears it.
     */
    val loadingVisible = ObservableField<Boolean>(true)
    val emptyVisible = ObservableField<Boolean>(false)
    val partnerEvent = SingleLiveEvent<PartnerEntry>()
    val shareEvent = SingleLiveEvent<Void?>()

    val inviteTitle = ObservableField<String?>()
    val inviteCodeText = ObservableField<String?>()
    val invitedCountText = ObservableField<String>()
    val rewardText = ObservableField<String>()

    fun loadPartnerInfo(mode: Int) {

        // retryWhen resubscribes as RetryWithDelay decides before an error reaches onError, then
        // both RxSingleUtils transformers are applied.
        RetrofitUtil.getService().getInviteRel().retryWhen(RetryWithDelay())
            .compose(RxSingleUtils::toSimpleSingle)
            .compose(RxSingleUtils::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<PartnerEntry>> {
                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    // Only the mode-0 call touches the flags, so other modes fail with no visible
                    // change.
                    if (mode == 0) {
                        loadingVisible.set(false)
                        emptyVisible.set(true)
                    }
                }

                override fun onSuccess(resp: BaseInitResponse<PartnerEntry>) {
                    if (resp.isOk()) {
                        if (resp.result != null) {
                            if (mode == 0) {
                                loadingVisible.set(false)
                                emptyVisible.set(false)
                            }
                            bindEntry(resp.result)
                        } else if (mode == 0) {
                            loadingVisible.set(false)
                            emptyVisible.set(true)
                        }
                    }
                }

            })
    }

    /**
     * A null entry does nothing. For example, an invited_reward of 172800 gives 172800 / 86400 =
     * 2, so rewardText reads "人，送2天免广告", with any part day dropped by toInt.
     */
    fun bindEntry(entry: PartnerEntry?) {
        //数据回显
        entry?.apply {

            partnerEvent.value = entry

            inviteCodeText.set("我的邀请码：" + this.getInvited_by())
            invitedCountText.set("已推广：" + this.getInvited_count() + "人")
            // reward is given in seconds, shown in whole days
            rewardText.set("人，送${(entry.getInvited_reward() / (24 * 60 * 60)).toInt()}天免广告")

        }

    }

    //点击事件
    val loadCommand: BindingCommand<*> = BindingCommand<Any> {
        if (!NetworkUtil.isNetworkAvailable(getApplication<Application>())) {
            AdLogger.show("网络不可用，请检查网络")
        } else {
            // A tap that ClickUtil.isFastClick flags starts no request.
            if (!ClickUtil.isFastClick()) {
                loadPartnerInfo(0)
            }
        }
    }

    //点击事件
    val recordCommand: BindingCommand<*> = BindingCommand<Any> {
        startActivity(PartnerRecordPageActivity::class.java)
    }


    val shareCommand: BindingCommand<*> = BindingCommand<Any> {
        // Carries no data, so the observing view decides what sharing does.
        shareEvent.call()
    }


}
