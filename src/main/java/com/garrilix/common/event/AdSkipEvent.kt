package com.garrilix.common.event

/** Posted on EventBus when the ad at position was skipped or could not show. */
class AdSkipEvent(val position: Int)
