package com.garrilix.common.bean.qcjb

class AlipayAuthBean {
    /** The signed string that starts the Alipay authorization. */
    class Result {
        var auth_str: String? = null
    }
}
