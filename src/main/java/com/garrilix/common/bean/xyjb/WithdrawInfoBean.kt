package com.garrilix.common.bean.xyjb

/** The withdraw grid of the 赢千元 home (list) and the winners ticker (lb_list). */
class WithdrawInfoBean {
    var list: List<WithdrawList>? = null
    var lb_list: List<Lb_list>? = null

    /** One amount: txfs 1 WeChat / 2 Alipay; the verify flags are cleared as each step passes. */
    class WithdrawList {
        var withdraw_id: Int? = null
        var money: String? = null
        var place: Int? = null
        var txfs: Int? = null
        var is_verify_phone: Int? = null
        var is_verify_captcha: Boolean? = null
        var captcha_id: String? = null
        var verify_mode: String? = null
        var jlsp_num: Int? = null
    }

    class Lb_list {
        var nickname: String? = null
        var money: String? = null
    }
}
