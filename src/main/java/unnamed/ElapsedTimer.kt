/*
 * The timer measures time with elapsedRealtime, so changes to the wall clock do not move it. It
 * keeps the finished runs in accumulated and the current run from startedAt. Ticks run on the main
 * looper. Call start to reset, then call pause and resume any number of times.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A stopwatch that can pause and resume; while running it calls onTick every second.
 */
class ElapsedTimer(private val onTick: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private var startedAt = 0L
    private var accumulated = 0L
    var isRunning = false
        private set

    private val tick = object : Runnable {
        override fun run() {
            onTick()
            // The runnable posts itself again, so ticks go on until pause removes it.
            handler.postDelayed(this, 1000)
        }
    }

    fun start() {
        accumulated = 0L
        resume()
    }

    fun pause() {
        if (!isRunning) return
        // For example, running from 10000 to 13500 ms adds 3500.
        accumulated += SystemClock.elapsedRealtime() - startedAt
        isRunning = false
        handler.removeCallbacks(tick)
    }

    fun resume() {
        if (isRunning) return
        startedAt = SystemClock.elapsedRealtime()
        isRunning = true
        // The first tick comes a full second after resume, and each resume starts its second anew.
        handler.postDelayed(tick, 1000)
    }

    fun stop() {
        pause()
    }

    fun elapsedMillis(): Long =
        accumulated + if (isRunning) SystemClock.elapsedRealtime() - startedAt else 0L
}
