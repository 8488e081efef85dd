package com.dormelor.sdk.library

import androidx.databinding.ObservableField
import com.obdara.hledo.data.entry.vd.VideoDetailBean
import com.obdara.hledo.simpleui.viewmodel.SightLookViewModel

/** An issue of the video screen's variety list; a tap chooses it. */
class SightLookVarietySetNumItemViewModel(viewModel: SightLookViewModel, bean: VideoDetailBean, selectedIndex: Int, cover: String) :
    BaseViewModel<SightLookViewModel>(viewModel) {
    val title = ObservableField(bean.title ?: "")
    val selected = ObservableField(false)
    val command = BindingCommand<Any>({ viewModel.selectVarietyEpisode(bean.position) })
}
