package com.garrilix.common.bean.ccy

/** One page of the quiz guide: its text and its animation in the assets. */
class IdiomGuideBannerBean(val title: String, val jsonSrcFile: String)
