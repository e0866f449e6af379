package com.garrilix.common.bean.ccy

/** One red packet of the open-red grid: its index on the server, and status 1 while still closed. */
class AnswerRedBean {
    var index = 0
    var status = 1
}
