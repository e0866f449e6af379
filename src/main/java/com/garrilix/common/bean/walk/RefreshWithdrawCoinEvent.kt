package com.garrilix.common.bean.walk

/** Posted when a withdraw page changed the balance, so that the pages showing it reload. */
class RefreshWithdrawCoinEvent
