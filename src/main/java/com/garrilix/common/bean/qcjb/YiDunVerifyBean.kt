package com.garrilix.common.bean.qcjb

/**
 * Holds the server's verdict on a captcha check.
 */
class YiDunVerifyBean {
    class Result {
        /**
         * Null until the answer sets it; it is neither true nor false.
         */
        var result: Boolean? = null
    }
}
