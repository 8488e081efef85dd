package com.obdara.hledo.simpleui.viewmodel

import android.app.Application
import com.dormelor.sdk.library.BindingCommand
import com.obdara.hledo.simpleui.toolbar.ToolbarCommonViewModel
import com.whtlh.cchnn.busgen.event.SingleLiveEvent

/** The upload screen: its command asks the screen to show the upload popup. */
class UploadScViewModel(application: Application) : ToolbarCommonViewModel(application) {
    private val showPopupEvent = SingleLiveEvent<Void>()
    val showPopupCommand = BindingCommand<Any>({ showPopupEvent.call() })

    init {
        title.set("上传视频")
    }

    fun getShowPopupEvent() = showPopupEvent
}
