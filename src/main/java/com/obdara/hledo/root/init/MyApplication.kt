package com.obdara.hledo.root.init

import android.app.Application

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
    }
}
