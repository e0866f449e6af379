package com.garrilix.common.bean.ccy

/**
 * The server's verdict on an answer: right or wrong, the lives left, the red packet a right answer
 * earns, the level's reward type (0 for none) and the withdraw rule message.
 */
class AnswerResultBean {
    var isRight = false
    var user_live: LiveBean? = null
    var red = 0.0
    var reward_type = 0
    var withdraw_rule_msg: String? = null
}
