/*
 * Plain data holder whose only mutable fields are is_verify_phone, is_verify_captcha and bind_wx.
 */
package com.garrilix.common.bean.walk

/**
 * As a data class, copy and equality cover all twelve fields.
 */
data class StepTxData(
        val captcha_id: String,
        //是否需要验证手机号：true-是  false-否
        var is_verify_phone: Boolean,
        //是否需要验证验证码：true-是  false-否
        var is_verify_captcha: Boolean,
        val verify_mode: String,
        val money: String,
        //是否绑定微信
        var bind_wx: Boolean,
        val bind_zfb: Boolean,
        val type: String,
        val withdraw_id: String,
        val tixian_id: Int,
        val isBig: Boolean,
        val pay_type: Int
)
