package com.garrilix.common.bean.walk

/** Asks the home screen to show one of its pages: the home page or the idiom quiz. */
class HomeViewPageEvent(val page: Int) {
    companion object {
        const val HOME_MAIN_PAGE = 0
        const val HOME_CCY_PAGE = 1
    }
}
