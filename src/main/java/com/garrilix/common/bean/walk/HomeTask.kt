package com.garrilix.common.bean.walk

/** A list of tasks, each paying its gold once done. */
class HomeTask(var data: DataBean? = null) {
    class DataBean(var list: List<ListBean> = emptyList()) {
        class ListBean(var id: Int = 0, var title: String = "", var gold: Int = 0, var done: Boolean = false)
    }
}
