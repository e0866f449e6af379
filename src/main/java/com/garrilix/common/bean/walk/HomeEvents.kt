package com.garrilix.common.bean.walk

/** The user's gold changed: it is kept under KEY_USER_GOLD. */
class GoldUpdateEvent

/** Asks the home host for the tab configuration again. */
class TabConfigEvent

class HomeShowListTitleEvent(val show: Boolean)

class HomeGuideEvent(val position: Int, val status: Status) {
    enum class Status { START, END }
}

/** Switches the home host to one of its pages. */
class HomeViewPageEvent(val page: Int) {
    companion object {
        const val HOME_MAIN_PAGE = 0
        const val HOME_CCY_PAGE = 1
    }
}

/** Asks the home host to reload the page at position when refresh is set. */
class RefreshHomeEvent(val refresh: Boolean, val position: Int) {
    companion object {
        const val POSITION_HOME_MAIN = 0
    }
}
