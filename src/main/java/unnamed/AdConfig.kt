package unnamed

import com.garrilix.common.network.HttpRequester

/** The app's configuration; each value keeps its default until the server sends another. */
object AdConfig {
    val config = Config()
    private var newConfig = false

    /** Whether this user's configuration is loaded (AppConfig.loadConfig). */
    fun isNewConfig() = newConfig

    fun setNewConfig(loaded: Boolean) {
        newConfig = loaded
    }

    val instance get() = this

    /** Whether dialogs show an in-page ad under their content. */
    var isDialog_bottom_ad_switch = false
    private val userData = UserData()

    fun getUserData() = userData

    class UserData {
        /** Whether the user counts as an old one (set by the server's config). */
        var is_old = false

        fun isOld() = is_old
    }

    class Config {
        /** The extra-video withdraws left today (sytxcs): the withdraw sheet offers one while it is above 0. */
        var sytxcs = 1

        /** Address prefix of the object storage that uploads go to: the storage beside the app's server. */
        var oss_region = HttpRequester.baseUrl() + "oss"
    }

    /** The measuring tutorial, a page the app ships in its assets. */
    val zncj_jaocheng_url = "file:///android_asset/measure_tutorial.html"
}
