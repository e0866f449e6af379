package com.garrilix.common.bean

/**
 * A round's result: the gold it gave (u_gold) and the total (result_gold), their worth in yuan, the
 * gold left over below 0.01 yuan (gold_yu_shu), the balance (allMoney) and what it still lacks of 100
 * yuan, in yuan and in gold; last 1 when no chance is left.
 */
class RedUpdateInfoBean {
    var u_gold: String? = null
    var result_gold: String? = null
    var goldYuan: String? = null
    var gold_yu_shu = 0
    var allMoney: String? = null
    var chaYuan: String? = null
    var chaGold: String? = null
    private var type = 0
    private var last = 0

    fun is_type() = type
    fun is_last() = last
}
