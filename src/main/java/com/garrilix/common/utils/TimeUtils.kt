package com.garrilix.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    fun currentTimeMillis() = System.currentTimeMillis()

    /** Uploads go into one folder a day, named by the date, e.g. 20240131. */
    fun getUploadDir(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    /** Seconds as minutes and seconds, e.g. 90 gives "01:30". */
    @JvmStatic
    fun formatSeconds(seconds: Int): String = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

    /** Seconds as hours, minutes and seconds, e.g. 3725 gives "01:02:05". */
    fun formatDuration(seconds: Long): String =
        String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}
