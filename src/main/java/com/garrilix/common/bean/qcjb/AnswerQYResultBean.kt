package com.garrilix.common.bean.qcjb

class AnswerQYResultBean {
    /** The challenge's outcome: bm_cg_status 2 passed, 5 failed; bm_surplus_count sign-ups left. */
    class Result {
        var bm_cg_status: Int? = null
        var bm_surplus_count: Int? = null
        var cg_num: Int? = null
        var money: String? = null
    }
}
