package com.dormelor.sdk.library

import com.obdara.hledo.simpleui.viewmodel.ScoutAroundViewModel

/** A search suggestion (a video name matching the keyword); a click searches it. */
class ScoutAroundExtendItemViewModel(viewModel: ScoutAroundViewModel, val name: String, keyword: String) {
    val clickCommand = BindingCommand<Any>({
        viewModel.keyword.set(name)
        viewModel.retryCommand.execute()
    })
}
