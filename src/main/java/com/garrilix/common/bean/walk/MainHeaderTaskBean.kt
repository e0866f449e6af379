package com.garrilix.common.bean.walk

/** A task of the home header: "signed" carries the sign data, others a countdown in times (s). */
class MainHeaderTaskBean {
    var type: String? = null
    var title: String? = null
    var times = 0
    var sign_data: SignData? = null

    class SignData {
        var today_finish: Boolean? = null
        var days = 0
        var today_money = 0.0
        var tomorrow_money = 0.0
    }
}
