package com.garrilix.common.event

/** What a click or a watched ad goes on to do, as the pages tag it. */
object ActionCode {
    const val TASK_CLICK = 1001
}
