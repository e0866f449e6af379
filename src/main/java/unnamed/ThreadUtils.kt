package unnamed

import android.os.Handler
import android.os.Looper

/** Runs tasks later on the main thread. */
object ThreadUtils {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(task: DelayedTask, delayMillis: Long) {
        main.postDelayed(task, delayMillis)
    }
}

/** A task posted to run later on the main thread. */
abstract class DelayedTask : Runnable
