package com.garrilix.common.event

/** Posted on EventBus when the reward video of the step at position was watched. */
class WatchVideoEvent(val position: Int)
