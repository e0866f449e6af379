/*
 * Turns the system's once-a-minute ACTION_TIME_TICK broadcast into a LiveData of wall-clock
 * millis. register starts the ticks, each onReceive sets the current time, and unregister ends
 * them.
 */
package com.garrilix.walk.sleep.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The system's minute tick while registered: timeChanged gets the time of each tick.
 */
class TimeChangeReceiver : BroadcastReceiver() {
    private val changed = MutableLiveData<Long>()
    val timeChanged: LiveData<Long> get() = changed

    override fun onReceive(context: Context, intent: Intent) {
        changed.value = System.currentTimeMillis()
    }

    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter(Intent.ACTION_TIME_TICK))
    }

    fun unregister(context: Context) {
        // Android throws if this receiver is not registered, so call this only after register.
        context.unregisterReceiver(this)
    }
}
