package com.garrilix.common.bean

/** Gold granted by a claim. */
class GoldBean(var gold: Int = 0)
