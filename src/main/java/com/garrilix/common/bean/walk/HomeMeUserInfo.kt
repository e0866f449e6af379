package com.garrilix.common.bean.walk

/** The me page's header: the user and the gold. */
class HomeMeUserInfo(var data: DataBean? = null) {
    class DataBean(var gold: String = "0", var nickname: String = "", var uid: String = "")
}
