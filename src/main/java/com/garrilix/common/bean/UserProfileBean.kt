package com.garrilix.common.bean

/** The quiz player's profile: money, and how many level red packets were closed (levels passed). */
class UserProfileBean {
    var money = 0.0
    var close_red_num = 0
}
