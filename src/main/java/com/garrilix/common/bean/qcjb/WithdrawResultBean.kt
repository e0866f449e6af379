package com.garrilix.common.bean.qcjb

class WithdrawResultBean {
    /** One withdraw step's answer: the amount, and the texts of the result dialog. */
    class Result {
        var money: String? = null
        var tcmsg: String? = null
    }
}
