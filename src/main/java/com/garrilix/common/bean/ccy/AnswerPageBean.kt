package com.garrilix.common.bean.ccy

/** The page's counters: red packets left to open, the withdraw threshold and the lives. */
class AnswerPageBean {
    var remove_red_num = 0
    var withdrawalLimit = 0.0
    var live: LiveBean? = null
}
