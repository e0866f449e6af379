package com.garrilix.common.event

/** The steps that wait behind an ad: the ad request carries one, and ContinueEvent hands it back. */
object ActionCode {
    const val ADD_LIFE = 101
    const val SKIP_REWARD = 102
    const val SUBMIT_TEXT = 103
    const val CONTINUE_ANSWER = 104
    const val NEXT_QUESTION = 105
    const val REVIVE = 106
    const val WIN_WITHDRAW_VIDEO = 1301
}
