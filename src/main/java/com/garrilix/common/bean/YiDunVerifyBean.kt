package com.garrilix.common.bean

/** The server's answer to a captcha check. */
class YiDunVerifyBean {
    var isResult = false
}
