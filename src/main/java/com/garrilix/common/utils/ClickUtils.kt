package com.garrilix.common.utils

import android.os.SystemClock

/**
 * Guards against repeated clicks: a click is valid when the last valid one of the same tag is
 * at least interval ms ago.
 */
object ClickUtils {
    private val lastClicks = HashMap<String, Long>()

    fun isValidClick(tag: String, interval: Long): Boolean {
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

    /** A dialog opens once however fast it is asked for twice. */
    @JvmStatic
    fun canShowDialog() = isValidClick("dialog", 500)
}
