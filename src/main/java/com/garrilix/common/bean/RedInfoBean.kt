package com.garrilix.common.bean

/**
 * The red-envelope rain home: the balance toward 100 yuan and its gaps, the gold still waiting to make
 * 0.01 yuan, the chances left, the cooldown, the tasks, the end state (is_over 1 chances spent, 2 all
 * 100 yuan done, 3 activity over) and the rule and service pages.
 */
class RedInfoBean {
    var updateType = 0
    var renwu: List<Renwu>? = null
    var nextTime: Long? = null
    var red: String? = null
    var is_zf: Boolean? = null
    var is_wx: Boolean? = null
    var user_pic: String? = null
    var user_name: String? = null
    var wt_gold: Int? = null
    var wt_gold_cha: Int? = null
    var cha: String? = null
    var cha_gold: Int? = null
    var shengYuTimes: String? = null
    var is_over = 0
    var is_cool = 0
    var cooling_duration: Int? = null
    var gz_url: String? = null
    var kefu_url: String? = null

    /** A task that earns a chance: status "0" to do, "1" to claim, "2" done. */
    class Renwu {
        var id: String? = null
        var renWuId: String? = null
        var title: String? = null
        var status: String? = null
        var showGuide = false
    }
}
