package com.obdara.hledo.root.init

import android.app.Application
import com.obdara.hledo.data.entry.adenter.AdInfoEntry
import com.obdara.hledo.root.serivce.NetBroadcastReceiver
import com.vod.standin.LocalVodServer

/** The manifest's Application: the app instance the code reads. */
class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: MyApplication
            private set

        /** The ad configuration loaded at launch. */
        @JvmStatic
        var adInfo = AdInfoEntry()

        /** The invite text read from the clipboard at launch. */
        @JvmStatic
        var inviteCode: String? = null

        @JvmStatic
        var netReceiver: NetBroadcastReceiver? = null

        /** Stores a value in the preference file [name]. */
        @JvmStatic
        fun putSpValue(name: String, key: String, value: String?) =
            instance.getSharedPreferences(name, MODE_PRIVATE).edit().putString(key, value).apply()
        /** The port of the local play server (LocalVodServer), 0 until it is started. */
        @JvmStatic
        var localPort = 0

        @JvmStatic
        fun startLocalServer() {
            localPort = LocalVodServer.start()
        }

        /** The key-value cache, by group and key. */
        @JvmStatic
        val cache = KeyValueCache()
    }

    /** Keeps each value in the preference file of its group (putSpValue). */
    class KeyValueCache {
        fun put(group: String, key: String, value: String?) = putSpValue(group, key, value)
    }
}
