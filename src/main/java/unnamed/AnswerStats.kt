package unnamed

/** The idiom quiz's statistics: each event goes to Analytics. */
object AnswerStats {
    private fun event(name: String) = Analytics.getInstance().onEvent("answer", name)

    @JvmStatic
    fun onPageDestroyed() = event("page_destroyed")

    fun onPageVisible() = event("page_visible")

    /** The kind of red packet the quiz page shows: the one a level or an opened packet gives. */
    @JvmStatic
    fun getRedPackType() = "answer_red"

    @JvmStatic
    fun onRedPackShown(type: String) = event("red_pack_shown_$type")

    @JvmStatic
    fun onRewardDialogShown() = event("reward_dialog_shown")

    fun reportNextClick() = event("next_click")

    /** The wallet page came up. */
    fun start() = event("wallet_start")

    /** Reports an event of the red-envelope rain, named by enterEvent, clickEvent or resultEvent. */
    @JvmStatic
    fun report(name: String) = event(name)

    /** The event of a sign balance dialog shown. */
    fun stats() = "sign_balance_shown"

    fun enterEvent() = "red_rain_enter"

    fun clickEvent() = "red_rain_click"

    fun resultEvent() = "red_rain_result"

    /** Whether the background music plays; no track ships with the app, so only the state is kept. */
    var isMusicPlaying = false
        private set

    /** Plays on unless the user switched the music off (KEY_OPEN_ANSWER_MUSIC). */
    @JvmStatic
    fun resumeMusic() {
        isMusicPlaying = SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
    }

    @JvmStatic
    fun pauseMusic() {
        isMusicPlaying = false
    }
}
