package com.garrilix.common.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import com.blankj.utilcode.util.Utils

/**
 * The application: holds the app context and the app-wide flags the screens read.
 */
class AppConfig : Application() {
    private var isRunning = false

    /** Set while the app hands the user to another app or check (sign-in, captcha) and waits. */
    private var awaitingReturn = false

    val isDebug: Boolean get() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun onCreate() {
        super.onCreate()
        appContext = this
        instance = this
        AppHolder.application = this
        Utils.init(this)
    }

    fun setIsRunning(running: Boolean) {
        isRunning = running
    }

    fun setFlag(flag: Boolean) {
        awaitingReturn = flag
    }

    companion object {
        const val EVENT_CATEGORY = "app"
        lateinit var appContext: Context
        lateinit var instance: AppConfig
        private var vip = false

        fun isVip() = vip

        /** In-page ads are hidden for a VIP. */
        fun isAdHidden() = vip
    }
}
