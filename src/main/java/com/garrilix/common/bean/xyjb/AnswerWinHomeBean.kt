package com.garrilix.common.bean.xyjb

/**
 * The 赢千元 challenge home: bmCgStatus 1 sign-up, 2 running (cgingInfo: seconds left and levels
 * passed), 3 ended, 4 ended with success; bm_count is how many times the user signed up.
 */
class AnswerWinHomeBean {
    var bmCgStatus: Int? = null
    var cgingInfo: CgingInfo? = null
    var bm_count: Int? = null
    var drawRule: DrawRule? = null
    var live: Live? = null
    var bind_ali: Boolean? = null
    var bind_wx: Boolean? = null
    var bind_phone: Boolean? = null
    var ctivity_rules_link: String? = null

    class CgingInfo {
        var remainingTime: Int? = null
        var cgNum: Int? = null
    }

    class DrawRule {
        var money: String? = null
        var num: Int? = null
        var routine_money: String? = null
    }

    class Live {
        var lives: Int? = null
    }
}
