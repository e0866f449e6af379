package com.garrilix.common.bean.walk

import java.io.Serializable

/** The me page's feature rows; each opens its page. */
class HomeMeFeatures(var data: DataBean? = null) {
    class DataBean(var list: List<ListBean> = emptyList()) {
        class ListBean(
            var text: String = "", var url: String = "", var icon: String = "", var tip: String? = null
        ) : Serializable {
            var first = false
        }
    }
}
