package com.garrilix.common.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import com.blankj.utilcode.util.Utils
import com.garrilix.common.network.HttpRequester
import unnamed.AdConfig
import unnamed.ResultCallback
import unnamed.SpHelper

/**
 * The application: holds the app context and the app-wide flags the screens read.
 */
class AppConfig : Application() {
    private var isRunning = false

    /** Set while the app hands the user to another app or check (sign-in, captcha) and waits. */
    private var awaitingReturn = false


    override fun onCreate() {
        super.onCreate()
        appContext = this
        instance = this
        AppHolder.application = this
        Utils.init(this)
        registerActivityLifecycleCallbacks(AppManager.getInstance())
    }

    fun isVipUser() = isVip()

    fun setIsRunning(running: Boolean) {
        isRunning = running
    }

    fun setFlag(flag: Boolean) {
        awaitingReturn = flag
    }

    /** While the captcha shows, the app's own pop-ups wait. */
    var isCaptchaShowing = false
        private set

    fun setCaptchaShowing(showing: Boolean) {
        isCaptchaShowing = showing
    }

    /** The scene a reward video is shown for (0: a withdraw). */
    var rewardScene = 0
        private set

    fun setRewardScene(scene: Int) {
        rewardScene = scene
    }

    fun isDebug() = applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0

    companion object {
        const val EVENT_CATEGORY = "app"
        /** The channel analytics events are counted under. */
        const val STAT_CHANNEL = "official"
        lateinit var appContext: Context
        lateinit var instance: AppConfig
        private var vip = false

        fun isVip() = vip

        /** In-page ads are hidden for a VIP. */
        fun isAdHidden() = vip

        /** The same companion, as the Java callers name it. */
        @JvmField
        val INSTANCE = this

        /**
         * Loads the app's configuration once (again after AdConfig.setNewConfig(false)): the
         * addresses of its pages, kept in SpHelper under their names (注销, 用户协议, …).
         */
        fun loadConfig() {
            if (AdConfig.isNewConfig()) return
            HttpRequester.post<Map<String, String>>("app_config", emptyMap(), object : ResultCallback<Map<String, String>> {
                override fun onSuccess(data: Map<String, String>, code: Int) {
                    data.forEach { (key, url) -> SpHelper.saveString(key, url) }
                    AdConfig.setNewConfig(true)
                }

                override fun onError(msg: String, code: Int) {}
            })
        }
    }
}
