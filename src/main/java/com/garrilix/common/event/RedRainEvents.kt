package com.garrilix.common.event

/** Posted when the user closes the red-envelope rain. */
class RedRainCloseEvent

/** Posted when the rain page goes away; withdrawDone tells whether a withdraw finished on it. */
class RedRainExitEvent(val withdrawDone: Boolean)

/** Posted after a withdraw's payout popup closed. */
class WithdrawSuccessEvent
