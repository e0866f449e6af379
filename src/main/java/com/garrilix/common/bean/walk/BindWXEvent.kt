package com.garrilix.common.bean.walk

/** Posted on EventBus when WeChat hands back an authorization code for the bind asked at position. */
class BindWXEvent(val code: String, val position: String)
