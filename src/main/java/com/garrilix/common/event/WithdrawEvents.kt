package com.garrilix.common.event

/** The extra-video withdraw dialog was closed by its close button. */
class CloseWithdrawEvent

/** The page under a withdraw dialog shows again (true) or is covered (false). */
class PageVisibleEvent(val visible: Boolean)

/** A withdraw dialog closed: the pages showing a balance load it again. */
class RefreshEvent
