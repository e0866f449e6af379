package com.garrilix.common.event

/**
 * Posted on EventBus when the ad at position was watched: the action that waited behind it goes on.
 */
class ContinueEvent(val position: Int, private val action: (() -> Unit)? = null) {
    fun execute() {
        action?.invoke()
    }
}
