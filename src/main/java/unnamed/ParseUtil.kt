package unnamed

object ParseUtil {
    /** Gold kept as text; 0 when it is no number. */
    @JvmStatic
    fun parseGold(text: String?): Int = text?.trim()?.toDoubleOrNull()?.toInt() ?: 0
}
