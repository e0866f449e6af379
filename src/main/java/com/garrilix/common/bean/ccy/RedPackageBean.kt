package com.garrilix.common.bean.ccy

/** A red packet's amount in yuan. */
class RedPackageBean {
    var red = 0.0
}
