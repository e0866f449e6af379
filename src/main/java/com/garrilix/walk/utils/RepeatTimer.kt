package com.garrilix.walk.utils

import android.os.Handler
import android.os.Looper

/** Runs an action on the main thread after delay ms and then every period ms, until stopped. */
class RepeatTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    /** A running timer is restarted with the new action. */
    fun start(delay: Long, period: Long, action: () -> Unit) {
        stop()
        val runnable = object : Runnable {
            override fun run() {
                action()
                if (tick === this) handler.postDelayed(this, period)
            }
        }
        tick = runnable
        handler.postDelayed(runnable, delay)
    }

    fun stop() {
        tick?.let { handler.removeCallbacks(it) }
        tick = null
    }
}
