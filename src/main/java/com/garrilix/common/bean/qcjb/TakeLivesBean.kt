package com.garrilix.common.bean.qcjb

class TakeLivesBean {
    /** The lives after taking the free ones. */
    class Result {
        var lives: Int? = null
    }
}
