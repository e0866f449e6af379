package unnamed

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

private val lastClickTimes = WeakHashMap<View, Long>()

/** A click listener that drops a click coming within interval ms of the view's last one. */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[it]
        if (last != null && now - last < interval) return@setOnClickListener
        lastClickTimes[it] = now
        action(it)
    }
}
