package com.garrilix.common.bean.qcjb

/** The task-withdraw wallet: the balance, the withdraw tasks and what the withdraw flow checks. */
class AnswerWithdrawBean {
    class Result(
        val money: String? = null,
        val level_withdraw: Level_withdraw? = null,
        var bmCgStatus: Int? = null,
        val lives: Int? = null,
        val video_day_num: Int? = null,
        var bind_wx: Boolean? = null,
        var bind_zfb: Boolean? = null,
        val yzsm: String? = null,
        val ctivity_rules_link: String? = null
    ) {
        class Level_withdraw(val title: String? = null, val desc: String? = null, val rule_list: List<Rule_list>? = null)

        /** One withdraw task: status 1 still to play for, 2 ready to withdraw, 3 withdrawn. */
        class Rule_list(
            val withdraw_id: String? = null,
            val money: Float? = null,
            val withdraw_status: Int? = null,
            var jlsp_num: Int? = null,
            var is_verify_phone: Int? = null,
            var is_verify_captcha: Boolean? = null,
            val is_big: Boolean? = null,
            val captcha_id: String? = null,
            val verify_mode: String? = null
        )
    }
}
