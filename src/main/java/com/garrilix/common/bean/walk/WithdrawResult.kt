package com.garrilix.common.bean.walk

/** The server's answer to a withdraw that went through. */
class WithdrawResult {
    var prepay: String? = null
}
