package com.garrilix.common.event

/** Posted when the withdraw page opened by the page called name closes. */
class FinishNewWithdrawEvent(val name: String?)
