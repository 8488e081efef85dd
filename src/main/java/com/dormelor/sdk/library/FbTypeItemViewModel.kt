package com.dormelor.sdk.library

import androidx.databinding.ObservableField
import com.obdara.hledo.data.entry.my.report.FBTypeEntry
import com.obdara.hledo.simpleui.viewmodel.FdReportViewModel

/** A feedback tag; a click checks it and unchecks the others. */
class FbTypeItemViewModel(viewModel: FdReportViewModel, val entry: FBTypeEntry, items: List<FbTypeItemViewModel>, index: Int) :
    BaseViewModel<FdReportViewModel>(viewModel) {
    val checked = ObservableField(entry.checked)
    val clickCommand = BindingCommand<Any>({ items.forEach { it.checked.set(it === this) } })
}
