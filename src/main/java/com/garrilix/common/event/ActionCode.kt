package com.garrilix.common.event

/**
 * The steps that wait behind an ad, a bind or a verification: the request carries one, and what
 * answers (ContinueEvent, a WeChat authorization's position) hands it back, so that only the page
 * that asked goes on.
 */
object ActionCode {
    const val ADD_LIFE = 101
    const val SKIP_REWARD = 102
    const val SUBMIT_TEXT = 103
    const val CONTINUE_ANSWER = 104
    const val NEXT_QUESTION = 105
    const val REVIVE = 106
    const val WALLET = 3007
    const val BIND_WX = 3008
    const val WITHDRAW = 3009
    const val MESSAGE_AUTH = 3010
    const val TASK_CLICK = 3011
    const val HOME_TASK = 3013
    const val TASK_AD = 3015
    const val START_RED_RAIN = 3016
    const val BIND_WECHAT = 3018
    const val WECHAT_BIND = 3019
    const val RED_RAIN_CONTINUE = 3020
    const val REWARD_COIN = 3021
    const val EXTRA_GOLD_DIALOG = 3022
    const val GOLD_DIALOG = 3023
    const val WITHDRAW_TASK = 3024
    const val WIN_WITHDRAW_VIDEO = 3025
    const val WIN_BIND_WX = 3026
    const val WITHDRAW_UNLOCK = 3027
    const val WITHDRAW_SIGN = 3028
    const val WITHDRAW_COIN = 3029
    const val WITHDRAW_BIND_WX = 3030
}
