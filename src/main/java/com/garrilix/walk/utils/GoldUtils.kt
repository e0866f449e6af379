package com.garrilix.walk.utils

object GoldUtils {
    /** The gold as a whole number to show; "0" when the text is no number. */
    @JvmStatic
    fun parseGold(gold: String?): String = gold?.trim()?.toDoubleOrNull()?.toLong()?.toString() ?: "0"
}
