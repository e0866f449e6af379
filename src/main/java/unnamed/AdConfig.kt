package unnamed

/** The app's configuration; each value keeps its default until the server sends another. */
object AdConfig {
    val config = Config()

    /** Whether dialogs show an ad at their bottom. */
    var isDialog_bottom_ad_switch = false

    class Config {
        /** Address prefix of the object storage that uploads go to. */
        var oss_region = ""
    }

    /** The measuring tutorial, a page the app ships in its assets. */
    val zncj_jaocheng_url = "file:///android_asset/measure_tutorial.html"
}
