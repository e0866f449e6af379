package com.garrilix.common.bean.walk

/** The header row of the home step page: the balances, the head tasks and today's steps. */
class NewHomeMainUserInfo {
    var data: NewHomeMainUserInfoDataBean? = null
    var taskBeanList: MutableList<MainHeaderTaskBean>? = null
    var stepSum = 0
    var headTaskLoaded = false

    class NewHomeMainUserInfoDataBean {
        var money = 0.0
        var xjhb_money = 0.0
        var gold = 0
        var kf_url: String? = null
        var pfhb_icon: String? = null
        var cgpfrk_icon: String? = null
        var isBaiyuan_guide = false
        var yundong_red_time = 0
        var lockMoneyText = false
        var lockGoldText = false
    }
}
