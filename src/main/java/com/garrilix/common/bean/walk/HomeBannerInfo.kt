package com.garrilix.common.bean.walk

/** A banner of the me page, opening its page. */
class HomeBannerInfo : HomeTextItem()
