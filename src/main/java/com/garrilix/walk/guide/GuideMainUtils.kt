package com.garrilix.walk.guide

/** The guides of the home page, each known by the position its HomeGuideEvent carries. */
object GuideMainUtils {
    enum class GuideType { MONEY_FORCE_WITHDRAW_GUIDE }

    @JvmStatic
    fun getPosition(type: GuideType) = type.ordinal + 1
}
