package com.obdara.hledo.simpleui.toolbar

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.dormelor.sdk.library.BindingCommand
import com.whtlh.cchnn.stem.root.BaseFootViewModel

/** A view model whose layout holds the common toolbar: back, title and right text. */
open class ToolbarCommonViewModel(application: Application) : BaseFootViewModel(application) {
    val title = ObservableField("")
    val showBack = ObservableBoolean(true)
    val showRightIcon = ObservableBoolean(false)
    val rightText = ObservableField("")

    val backCommand = BindingCommand<Any>({ finish() })
    val rightTextCommand = BindingCommand<Any>({ openRecordPage() })

    /** The right text's click. */
    open fun openRecordPage() {}
}
