// Stand-in for TodayStepCounter's TodayStepManager (com.today.step.lib, not served).
package com.today.step.lib

import android.content.Context
import android.content.Intent

object TodayStepManager {
    /** Starts the step-counting service. */
    @JvmStatic
    fun startTodayStepService(context: Context) {
        context.startService(Intent(context, TodayStepService::class.java))
    }
}
