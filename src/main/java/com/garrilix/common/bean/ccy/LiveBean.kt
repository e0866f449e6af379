package com.garrilix.common.bean.ccy

/**
 * The player's lives: how many, and the seconds until the next one comes back (0 due now, below 0
 * when full); free_power_num lives may be added without an ad while free_power_num_admin is "1".
 */
class LiveBean {
    var lives = 0
    var next_live_time = -1
    var free_power_num = 0
    var free_power_num_admin: String? = null
}
