package unnamed

/** The me page's header clicks, handled by the page's host. */
interface MeClickListener {
    fun onSettingClick()
}
