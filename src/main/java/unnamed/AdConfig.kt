package unnamed

/**
 * The app's settings for the pages it opens.
 */
object AdConfig {
    /** The measuring tutorial, a page the app ships in its assets. */
    val zncj_jaocheng_url = "file:///android_asset/measure_tutorial.html"
}
