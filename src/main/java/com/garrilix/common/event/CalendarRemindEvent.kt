package com.garrilix.common.event

/** Whether the sign reminder went into the calendar. */
class CalendarRemindEvent(val isSuccess: Boolean)
