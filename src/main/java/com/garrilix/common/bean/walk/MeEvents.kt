package com.garrilix.common.bean.walk

/** Posted when the WeChat account was synchronised; the me page reloads on its next resume. */
class SynWeChatEvent(val isSynWeChat: Boolean)
