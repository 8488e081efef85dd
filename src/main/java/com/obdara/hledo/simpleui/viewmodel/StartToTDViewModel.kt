package com.obdara.hledo.simpleui.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.whtlh.cchnn.stem.root.BaseFootViewModel

/** The model of the moqi splash-ad screen: the loading indicator until the ad shows. */
class StartToTDViewModel(application: Application) : BaseFootViewModel(application) {
    val showLoading = ObservableField(true)
}
