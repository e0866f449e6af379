package com.garrilix.common.bean.qcjb

class WithdrawResultBean {
    /** One withdraw step's answer: the amount, and the texts of the result dialog. */
    class Result {
        var money: String? = null
        var tcmsg: String? = null
        /** "1" when the server asks for the second step. */
        var prepay: String? = null
        var is_big: Boolean? = null
        var withdraw_tips_title: String? = null
        var withdraw_tips: String? = null
        var withdraw_tips2: String? = null
        var detx_btn_text: String? = null
        var waiter_url: String? = null
    }
}
