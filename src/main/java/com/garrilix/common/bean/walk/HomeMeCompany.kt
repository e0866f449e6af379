package com.garrilix.common.bean.walk

/** The operator's line at the foot of the me page. */
class HomeMeCompany : HomeTextItem()
