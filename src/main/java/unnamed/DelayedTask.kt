package unnamed

import android.os.Handler
import android.os.Looper

/** A task posted to run later on the main thread. */
abstract class DelayedTask : Runnable

object ThreadUtils {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        main.postDelayed(task, delayMillis)
    }
}

object ParseUtil {
    /** Gold kept as text; 0 when it is no number. */
    @JvmStatic
    fun parseGold(text: String?): Int = text?.trim()?.toDoubleOrNull()?.toInt() ?: 0
}

/** Marks a click handler whose clicks are traced. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ClickTrace
