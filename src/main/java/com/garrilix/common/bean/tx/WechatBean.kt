package com.garrilix.common.bean.tx

/** The WeChat account a bind linked: its nickname and avatar. */
class WechatBean {
    var nickname: String? = null
    var headimgurl: String? = null
}
