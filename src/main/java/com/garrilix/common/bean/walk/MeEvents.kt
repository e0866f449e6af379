package com.garrilix.common.bean.walk

/** Posted when the user's gold (SpHelper KEY_USER_GOLD) changed. */
class GoldUpdateEvent

/** Posted when the WeChat account was synchronised; the me page reloads on its next resume. */
class SynWeChatEvent(val isSynWeChat: Boolean)

/** Posted when a page refreshes: the app's configuration is loaded again. */
class TabConfigEvent
