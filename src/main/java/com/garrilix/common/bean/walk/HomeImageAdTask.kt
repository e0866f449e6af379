package com.garrilix.common.bean.walk

/** A place in a list for an in-page ad. */
class HomeImageAdTask
