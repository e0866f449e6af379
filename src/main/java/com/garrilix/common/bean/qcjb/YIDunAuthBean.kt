package com.garrilix.common.bean.qcjb

/** The server's answer to a one-tap phone check. */
class YIDunAuthBean {
    var result = false
}
