package com.dormelor.sdk.library

import android.app.Activity
import android.content.Intent
import com.obdara.hledo.data.entry.adenter.AdInfoDetailEntry
import com.obdara.hledo.simpleui.activity.StartToAnotherActivity
import com.obdara.hledo.simpleui.activity.StartToTDActivity

/** Starts the splash-ad screen of the first configured entry: its ad source names the screen. */
object AdDisplay {
    /** [openMain]: whether the ad screen goes on to the main screen (else it only closes). */
    @JvmStatic
    @JvmOverloads
    fun show(activity: Activity, entries: List<AdInfoDetailEntry>, openMain: Boolean = true) {
        val entry = entries.firstOrNull() ?: return
        val screen = if (entry.ad_source_id == 4) StartToTDActivity::class.java else StartToAnotherActivity::class.java
        activity.startActivity(Intent(activity, screen).putExtra("adInfoDetailEntry", entry).putExtra("flag", !openMain))
    }
}
