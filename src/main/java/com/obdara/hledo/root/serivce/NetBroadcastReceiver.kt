package com.obdara.hledo.root.serivce

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dormelor.sdk.library.AppManager
import com.dormelor.sdk.library.DeviceChecks

/** Watches proxy and network changes: the app closes when a VPN comes up. */
class NetBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (DeviceChecks.isVpnActive(context)) AppManager.getInstance()!!.finishAllActivity()
    }
}
