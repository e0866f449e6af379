package com.garrilix.common.bean.walk

/** A block of the home task list; each row is claimed for its gold once its countdown is over. */
class HomeTask {
    var data = DataBean()

    class DataBean {
        var title: String? = null
        var list: MutableList<ListBean>? = null

        class ListBean {
            var id: String? = null
            var title: String? = null
            var gold = 0
            var countdown = 0
            var status = 0
        }
    }
}
