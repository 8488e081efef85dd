/*
 * Turns a hot search word into a list item whose click writes the word into the search screen's
 * keyword and runs the search again.
 */
package com.dormelor.sdk.library

import com.obdara.hledo.data.entry.top.HotSearchEntry
import com.obdara.hledo.simpleui.viewmodel.ScoutAroundViewModel

/** A hot search word; a click searches it. */
class ScoutAroundHotItemViewModel(viewModel: ScoutAroundViewModel, entry: HotSearchEntry) {
    /**
     * A null word becomes an empty string, so its click searches an empty keyword.
     */
    val name = entry.name ?: ""
    val clickCommand = BindingCommand<Any>({
        viewModel.keyword.set(name)
        viewModel.retryCommand.execute()
    })
}
