package com.garrilix.common.bean.ccy

/** A titled text the older wallet shows in its failure dialog. */
class RuleBean {
    var title: String? = null
    var content: String? = null
}
