package com.garrilix.common.bean.walk

/** Posted by the SMS auth page: whether the phone was verified, for the page at position. */
class UserVerityEvent(val isSuccess: Boolean, val position: String?)
