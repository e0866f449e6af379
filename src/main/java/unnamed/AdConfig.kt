package unnamed

/** The app's configuration; each value keeps its default until the server sends another. */
object AdConfig {
    val config = Config()
    val instance get() = this
    private val userData = UserData()

    fun getUserData() = userData

    class UserData {
        /** Whether the user counts as an old one (set by the server's config). */
        var is_old = false

        fun isOld() = is_old
    }

    class Config {
        /** Address prefix of the object storage that uploads go to. */
        var oss_region = ""
    }

    /** The measuring tutorial, a page the app ships in its assets. */
    val zncj_jaocheng_url = "file:///android_asset/measure_tutorial.html"
}
