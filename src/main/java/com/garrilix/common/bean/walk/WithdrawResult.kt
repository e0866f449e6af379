package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/** The server's answer to a withdraw that went through. */
class WithdrawResult {
    var prepay: String? = null
    @SerializedName("is_big")
    var isIs_big = false
    var withdraw_tips2: String? = null
    var detx_btn_text: String? = null
    var waiter_url: String? = null
}
