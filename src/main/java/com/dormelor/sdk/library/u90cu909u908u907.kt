package com.dormelor.sdk.library

import android.app.Activity
import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry

/** Shows a configured ad over a screen; hands on to AdDisplay. */
object u90cu909u908u907 {
    val इआउइ get() = this

    /** [openMain]: whether the ad screen goes on to the main screen afterwards. */
    fun एउउइऔऔ(activity: Activity, entries: List<AdInfoDetailEntry>, openMain: Boolean) = AdDisplay.show(activity, entries, openMain)
}
