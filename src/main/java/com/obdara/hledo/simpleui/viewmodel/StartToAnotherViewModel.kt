package com.obdara.hledo.simpleui.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.whtlh.cchnn.stem.root.BaseFootViewModel

/** The model of the adcash splash-ad screen: the loading indicator until the ad shows. */
class StartToAnotherViewModel(application: Application) : BaseFootViewModel(application) {
    val loading = ObservableField(true)
}
