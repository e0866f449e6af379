package com.garrilix.common.event

/** The tab switch under the name the challenge page posts it. */
typealias SwitchTabEvent = TabSwitchEvent
