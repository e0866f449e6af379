package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    /** The day format of the step records (TodayStepData.today). */
    const val DEFAULT_PATTERN = "yyyy-MM-dd"

    /** Reads [text] in [pattern]. */
    fun parse(text: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.getDefault()).parse(text)!!

    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** The label of a day on the step chart, e.g. 12.17. */
    fun formatDay(date: Date) = format(date, "MM.dd")
}
