package com.garrilix.common.bean.walk

/** A bottom tab of the home screen, named by the id the pages switch to. */
class TabBean {
    var id = 0
    var name = ""
}
