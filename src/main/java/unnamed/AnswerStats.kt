package unnamed

/** The answer pages' shared state: their background music. */
object AnswerStats {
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
