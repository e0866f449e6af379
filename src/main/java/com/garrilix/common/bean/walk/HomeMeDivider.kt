package com.garrilix.common.bean.walk

/** A gap between the sections of a list. */
class HomeMeDivider
