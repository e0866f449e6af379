package com.garrilix.common.bean.walk

/** Posted when a withdraw went through, so that the pages showing the balance reload. */
class withDrawSuccessEvent
