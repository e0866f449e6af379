package com.garrilix.common.utils

import android.os.SystemClock

/**
 * Guards against repeated clicks: a click is valid when the last valid one of the same tag is
 * at least interval ms ago.
 */
object ClickUtils {
    private val lastClicks = HashMap<String, Long>()

    fun isValidClick(tag: String = "", interval: Long = 500): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[tag]
        if (last != null && now - last in 0 until interval) return false
        lastClicks[tag] = now
        return true
    }

    /** Forgets the earlier clicks, as a page starts. */
    fun init() = lastClicks.clear()

    @JvmStatic
    fun canClick() = isValidClick("", 500)

    /** True when this click comes at least 500 ms after the last one let through. */
    @JvmStatic
    fun isFastClick() = isValidClick("fast", 500)

    /** Each dialog of the quiz page comes up at most once in 500 ms. */
    @JvmStatic
    fun canShowRedPack() = isValidClick("redPack", 500)

    @JvmStatic
    fun canShowAddLife() = isValidClick("addLife", 500)

    @JvmStatic
    fun canShowGuide() = isValidClick("guide", 500)

    @JvmStatic
    fun canShowTxTask() = isValidClick("txTask", 500)

    @JvmStatic
    fun canShowRewardDialog() = isValidClick("rewardDialog", 500)

    /** A dialog opens once however fast it is asked for twice. */
    @JvmStatic
    fun canShowDialog() = isValidClick("dialog", 500)

    /** A dialog shows when the last one of its kind showed at least 500 ms ago. */
    fun isValidShow() = isValidClick("show", 500)

    /** The gold popup of a watched video shows at most once in 500 ms. */
    fun needShowGold() = isValidClick("gold", 500)
}
