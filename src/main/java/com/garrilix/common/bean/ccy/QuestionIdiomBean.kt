package com.garrilix.common.bean.ccy

import com.garrilix.common.bean.UserProfileBean

/** The quiz page from the server: the level's question, the player's lives, red packets and profile. */
class QuestionIdiomBean {
    var questions: QuestionsBean? = null
    var live: LiveBean? = null
    var remove_red_num = 0
    var withdrawal_limit = 0.0
    var user_profile: UserProfileBean? = null
    /** The page on lives (体力). */
    var ti_li_url = ""
}

/**
 * One level: idioms of four characters in which "_" marks a gap, the characters offered to fill the
 * gaps (the right ones among others), and the explanation shown after the answer.
 */
class QuestionsBean {
    var question_num = 0
    var idioms: List<String> = emptyList()
    var words: List<String> = emptyList()
    var explain = ""
}
