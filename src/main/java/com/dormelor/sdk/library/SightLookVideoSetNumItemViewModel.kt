package com.dormelor.sdk.library

import androidx.databinding.ObservableField
import com.obdara.hledo.data.entry.vd.VideoDetailBean
import com.obdara.hledo.simpleui.viewmodel.SightLookViewModel

/** An episode of the video screen's episode list; a tap chooses it. */
class SightLookVideoSetNumItemViewModel(viewModel: SightLookViewModel, bean: VideoDetailBean, selectedIndex: Int) :
    BaseViewModel<SightLookViewModel>(viewModel) {
    val title = ObservableField(bean.title ?: "")
    val selected = ObservableField(false)
    val command = BindingCommand<Any>({ viewModel.selectEpisode(bean.position) })
}
