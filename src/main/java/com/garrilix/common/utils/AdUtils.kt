package com.garrilix.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.garrilix.common.app.AppConfig
import unnamed.SpHelper

/** Once-a-day ad states: each ad type keeps, under its key, the date it was last recorded. */
object AdUtils {
    private val dateKeys = mapOf(63 to "KEY_ad_type_3", 7 to "KEY_CP_AD_LIFE", 8 to "KEY_CP_AD_PASS_RED")

    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** Whether the date recorded for this ad type is today. */
    @JvmStatic
    fun isToday(adType: Int): Boolean {
        val key = dateKeys[adType] ?: return false
        return SpHelper.getString(key) == getCurrentDate()
    }

    /** Whether the ad slot shows its ad: every slot does, for users who don't pay for no ads. */
    @JvmStatic
    fun isAdEnabled(adType: Int) = !AppConfig.isVip()
}
