package com.garrilix.common.bean.qcjb

class YiDunVerifyErrorBean {
    /** A failed captcha: captcha_verify_out ends the captcha, with the text to show. */
    class Result {
        var captcha_verify_out: Boolean? = null
        var captcha_verify_out_text: String? = null
    }
}
