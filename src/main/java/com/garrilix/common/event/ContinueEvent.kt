package com.garrilix.common.event

/**
 * Posted on EventBus when the ad at position was watched: the action that waited behind it goes on.
 */
class ContinueEvent(val position: Int, val action: Int = 0, private val next: (() -> Unit)? = null) {
    fun execute() {
        next?.invoke()
    }
}
