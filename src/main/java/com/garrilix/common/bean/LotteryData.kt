package com.garrilix.common.bean

/** One cell of the nine-grid lottery: selected or not, its kind ("money" shows the coin) and its image. */
class LotteryData(var isSelect: Boolean, val type: String?, val url: String)
