package com.garrilix.common.bean

/**
 * One round of the rain: the gold each packet holds and the most the round can give; type 1 rains the
 * cash packet, which withdraws txInfo.
 */
class RedFallInfoBean {
    private var type = 0
    var maximumAvailable: Int? = null
    var oneGolds: Int? = null
    var txInfo: RedWithdrawInfoBean? = null

    fun isType() = type
}
