package com.garrilix.common.event

/** Codes that tell which place an action, ad or bind came from. */
object ActionCode {
    const val HOME_TASK = 1001
}
