package com.garrilix.common.bean.walk

/** A banner that opens its page. */
class HomeBannerInfo(var title: String = "", var url: String = "")
