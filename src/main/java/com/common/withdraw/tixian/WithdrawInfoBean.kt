/*
 * Holds one withdrawal's server state. Every field is mutable and has a default, mostly empty,
 * false or zero, with prepay defaulting to 1, so the bean can be built with no arguments. The base
 * fragment reads money as dialog text and txType, where 2 makes the dialog flag true.
 */
package com.common.withdraw.tixian

data class WithdrawInfoBean(
    var withdraw_id: String = "",  // 提现id
    var captcha_id: String = "",  // 验证码id
    var flag: String = "",
    var is_verify_captcha: Boolean = false,  // 是否做图形验证
    var is_verify_phone: Boolean = false,  // 是否做手机号验证
    var bind_zfb: Boolean = false,  // 是否绑定支付宝
    var bind_wx: Boolean = false,  // 是否绑定微信
    var money: Float = 0.0f,  // 提现金额
    var user_money: Float = 0.0f, // 用户余额
    var type: String = "",
    var verify_mode: String = "",  // 验证方式
    var winning_probability_ad: String = "",  // 用户提现中奖概率
    var x_time: Int = 0,
    var txType: Int = 0,
    var tips: String = "",
    var answerTips: String = "",
    var isNeedWithdrawVideo: Boolean = false,//是否需要提现前看视频
    var is_last_tx: Boolean = false,//是否是最后一次提现
    var prepay: Int = 1,
    var isBig: Boolean = false, // 是否是大额认证
    var bigVerifyContent: String = "", // 大额认证文案
    var waiter_url: String = "",
    var big_success_desc: String = "", // 大额认证提现成功文案
    var big_success_btn: String = "" // 大额认证提现成功按钮
)
