/*
 * Loads the user's invite records and shows them as a data-bound list of
 * PartnerRecordItemViewModel rows. loadRecords, which refreshCommand also runs, shows a dialog and
 * fetches the records with retries. On an ok response it replaces recordItems through addRecords.
 * emptyVisible and placeholderVisible are set so that at most one is true: empty when there are no
 * records, placeholder when the request fails. itemBinding ties each row to the item layout.
 */
package com.obdara.hledo.simpleui.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdara.hledo.data.entry.partner.PartnerRecordEntry
import com.obdara.hledo.data.netData.RetrofitUtil
import com.obdara.hledo.simpleui.toolbar.ToolbarCommonViewModel
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.BindingAction
import com.dormelor.sdk.library.BindingCommand
import com.dormelor.sdk.library.ItemBinding
import com.dormelor.sdk.library.PartnerRecordItemViewModel
import com.dormelor.sdk.library.RetryWithDelay as RetryHandler
import com.dormelor.sdk.library.RxUtil as SchedulerUtils
import com.whtlh.cchnn.httpCommon.BaseInitResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class PartnerRecordPageViewModel(application: Application) :
    ToolbarCommonViewModel(application) {


    /**
     * Both flags start false, so neither the empty view nor the placeholder shows before the first
     * response.
     */
    val placeholderVisible = ObservableField(false)

    val emptyVisible = ObservableField(false)

    val refreshCommand = BindingCommand<Any>(BindingAction { loadRecords() })

    val recordItems = ObservableArrayList<PartnerRecordItemViewModel>()

    /**
     * Each row's layout gets its PartnerRecordItemViewModel through the BR.viewModel binding
     * variable.
     */
    val itemBinding: ItemBinding<PartnerRecordItemViewModel> =
        ItemBinding.of(BR.viewModel, R.layout.item_partner_record_list)

    init {
        title.set("推广记录")
    }

    fun loadRecords() {
        showDialog()
        RetrofitUtil.getService()
            .getPartnerRecords()
            .retryWhen(RetryHandler())
            .compose(SchedulerUtils::toSimpleSingle)
            .compose(SchedulerUtils::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<PartnerRecordEntry>> {
                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onSuccess(t: BaseInitResponse<PartnerRecordEntry>) {
                    dismissDialog()
                    if (t.isOk) {
                        // A reload replaces the records shown, so none is listed twice.
                        recordItems.clear()
                        // A missing result and an empty invited_list are both treated as no
                        // records and show the empty view.
                        if (t.result != null) {
                            if (t.result?.invited_list.isNullOrEmpty()) {
                                emptyVisible.set(true)
                                placeholderVisible.set(false)
                            } else {
                                emptyVisible.set(false)
                                placeholderVisible.set(false)
                                t.result?.invited_list?.let { addRecords(it) }
                            }
                        }else{
                            emptyVisible.set(true)
                            placeholderVisible.set(false)
                        }
                    }
                }

                // Since clearing happens only on an ok response, a failure keeps the previously
                // loaded rows while the placeholder is shown.
                override fun onError(e: Throwable) {
                    dismissDialog()
                    emptyVisible.set(false)
                    placeholderVisible.set(true)
                }

            })
    }

    /**
     * Appends rows in list order without clearing; each row gets this view model and its entry.
     */
    fun addRecords(records: List<PartnerRecordEntry.InvitedList>) {
        (0 until records.size).forEach {
            val item = records[it]
            recordItems.add(PartnerRecordItemViewModel(this, item))
        }
    }
}
