package com.garrilix.common.bean

/** Whether this is the user's first visit of the red-envelope rain (1), a later one (2) or its sign phase (0). */
class FirstEnterInfoBean {
    var firstEnter = 2
    var zf = false
    var wx = false
}
