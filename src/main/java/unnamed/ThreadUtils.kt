package unnamed

import android.os.Handler
import android.os.Looper

/** Runs tasks on the main thread. */
object ThreadUtils {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        main.postDelayed(task, delayMillis)
    }
}
