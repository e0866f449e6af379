package com.garrilix.common.bean.walk

/** Posted when the message check of the page at position ended, passed or not. */
class UserVerityEvent(val position: String?, val isSuccess: Boolean)
