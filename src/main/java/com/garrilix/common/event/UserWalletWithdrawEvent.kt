package com.garrilix.common.event

/** Posted when the wallet's withdraw video, requested with code, was watched. */
class UserWalletWithdrawEvent(val code: Int)
