package com.garrilix.common.bean.walk

/** A task shown as its picture, opening its page. */
class HomeImageTask(var image: String = "", var url: String = "")
